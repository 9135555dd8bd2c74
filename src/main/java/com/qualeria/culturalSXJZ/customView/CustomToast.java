/*
 * Shows toasts whose layout comes from a custom layout resource. A single lazily created
 * CustomToast holds one Toast, and each call reuses that Toast with a new view, so a new message
 * replaces the old one instead of queueing behind it.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeria.culturalSXJZ.R;

public class CustomToast {
	private static CustomToast customToast;
	private Toast mToast;
	public void  showToast(String infoContent, Context mContext, View view ) {
		if (mToast == null) { // 只有mToast==null时才重新创建
			mToast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
		}
		// Centres the toast vertically and shifts it 200 px down; the short duration set next
		// overrides the long one given at creation.
		mToast.setGravity(Gravity.CENTER_VERTICAL, 0,200 );
		mToast.setView(view);//自定义toast布局文件
		mToast.setDuration(Toast.LENGTH_SHORT);//显示时间
		mToast.show();
	}
	private CustomToast(){

	}
	public static CustomToast createToastConfig(){
		if (customToast == null){
			customToast = new CustomToast();
		}
		return customToast;
	}

	/**
	 * If group is not null, inflate attaches the layout to it and returns the group, so the
	 * findViewById calls search the whole group.
	 */
	public void ToastShow(Context context, ViewGroup group, String test){

		/**
		 * 替换Toast的View就行
		 */
		View layout = LayoutInflater.from(context).inflate(R.layout.applayout_custom_toast_xml, group);
		TextView text = (TextView) layout.findViewById(R.id.text);
		ImageView iv = (ImageView) layout.findViewById(R.id.iv);
		//设置内容
		text.setText(test);
		text.setTextColor(context.getResources().getColor(R.color.google_white));
		showToast(test,context,layout);
	}
}
