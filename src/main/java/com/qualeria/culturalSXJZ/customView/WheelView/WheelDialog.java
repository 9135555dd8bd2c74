/*
 * Dialog anchored to the screen bottom that shows a string list in a WheelView. Cancel closes it.
 * OK passes the wheel's current string to OnSexCListener, then closes. The initial selection can
 * be set with setvalue before or after the dialog is created: it is stored in value and applied in
 * onCreate, or immediately if the wheel already exists.
 */
package com.qualeria.culturalSXJZ.customView.WheelView;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.customView.WheelView.adapters.WheelViewAdapter;
import com.qualeria.culturalSXJZ.customView.WheelView.views.WheelView;

import java.util.ArrayList;

/**
 * 底部滚轮选择对话框（设置页选择性别），确定后把选中的文字交给 OnSexCListener
 */
public class WheelDialog extends Dialog {
    /**
     * Never null: a null constructor argument becomes an empty list.
     */
    private ArrayList<String> list;
    /**
     * Requested initial selection; it may arrive before the wheel view exists.
     */
    private String value;
    private WheelView wheelView;
    private OnSexCListener sexListener;

    public WheelDialog(Context context, ArrayList<String> list) {
        super(context);
        this.list = list != null ? list : new ArrayList<String>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wheel);
        Window window = getWindow();
        if (window != null) {
            // Full-width panel at the bottom of the screen, as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        wheelView.setViewAdapter(new TextWheelAdapter());
        // Maps the stored value to an index; a value that is unset or not found selects item 0.
        wheelView.setCurrentItem(getProvinceItem(value));
        findViewById(R.id.wheel_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wheel_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-list guard prevents list.get on a missing index. With no listener, OK
                // just closes.
                if (sexListener != null && list.size() > 0) {
                    sexListener.onClick(list.get(wheelView.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    /** 设置初始选中的值 */
    public void setvalue(String value) {
        // When the dialog is not created yet, only the field is stored and onCreate applies it.
        this.value = value;
        if (wheelView != null) {
            wheelView.setCurrentItem(getProvinceItem(value));
        }
    }

    /** 值在列表中的下标，找不到时为 0 */
    public int getProvinceItem(String value) {
        // indexOf returns -1 when the value is absent (including null), which becomes 0. For
        // ["M","F"], "F" gives 1 and "X" gives 0.
        return Math.max(0, list.indexOf(value));
    }

    public void setSexListener(OnSexCListener listener) {
        this.sexListener = listener;
    }

    public interface OnSexCListener {
        void onClick(String value);
    }

    /**
     * Adapter over the fixed list. Observer registration does nothing, so later changes to the
     * list do not rebuild the wheel.
     */
    private class TextWheelAdapter implements WheelViewAdapter {
        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses a TextView when one is passed in; WheelView's rebuild always passes null, so
            // a new view is made each time.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(getContext().getResources().getColor(R.color.text_dark));
            tv.setText(list.get(index));
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Blank filler used for rows above the first item and below the last.
            return convertView != null ? convertView : new View(getContext());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
