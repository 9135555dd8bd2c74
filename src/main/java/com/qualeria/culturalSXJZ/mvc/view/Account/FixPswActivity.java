/*
 * Lets a logged-in user change their password. setupViews binds three inputs and creates the
 * ResetPswFixModel. The submit ripple validates the entries and, only when every check passes,
 * posts the user id with MD5 hashes of the first and second fields. loadDataSuccess handles the
 * reply that matches the model's TAG.
 */
package com.qualeria.culturalSXJZ.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.ResetPswFixModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MD5Utils;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FixPswActivity extends BaseMvcActivity {
   private CommitRippleView toCommitRv;
   private EditText pswEt;
   private EditText psw2Et;
   private EditText psw3Et;
   private ResetPswFixModel fixPswModel;

   /**
    * The status bar is styled here, before the layout id is returned, and its gray matches the
    * toolbar colour set in setupViews.
    */
   protected int getLayoutId() {
      StatusBarUtil.StatusBarLightMode(this);
      StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
      return R.layout.activity_account_fixpsw;
   }

   protected void setupViews(Bundle savedInstanceState) {
      this.toolbar.setBackgroundColor(this.getResources().getColor(R.color.windowBackground_gray));
      this.backRv.setVisibility(View.VISIBLE);
      this.backIv.setVisibility(View.VISIBLE);
      this.backIv.setImageResource(R.mipmap.left_arrow_black);
      this.titleTv.setText("修改密码");
      this.titleTv.setTextColor(this.getResources().getColor(R.color.text_dark));
      this.pswEt = (EditText)this.findViewById(R.id.et3);
      this.psw2Et = (EditText)this.findViewById(R.id.et4);
      this.psw3Et = (EditText)this.findViewById(R.id.et5);
      this.toCommitRv = (CommitRippleView)this.findViewById(R.id.tocommit_rv);
      this.fixPswModel = new ResetPswFixModel();
   }

   protected void setListeners() {
      this.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
         public void onComplete(RippleView rippleView) {
            FixPswActivity.this.finishHasAnim();
         }
      });
      this.toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
         public void onComplete(RippleView rippleView) {
            String psw1 = FixPswActivity.this.pswEt.getText().toString();
            String psw2 = FixPswActivity.this.psw2Et.getText().toString();
            String psw3 = FixPswActivity.this.psw3Et.getText().toString();
            // Submission stops with a prompt whenever MyUtil.isEmpty(psw1) returns false, and no
            // request is made on this branch.
            if (!MyUtil.isEmpty(psw1)) {
               ContentUtil.makeToast(FixPswActivity.this, "请输入密码");
            } else if (psw2 != null && psw3 != null && psw2.equals(psw3)) {
               if (psw2.length() < 6) {
                  ContentUtil.makeToast(FixPswActivity.this, "密码不能小于6位");
               } else {
                  // The lookaheads reject all-digit and all-letter strings, and the character
                  // class allows only 6 to 20 ASCII letters and digits. For example, "abc123"
                  // passes, while "123456", "abcdef", "abc_12" and a 21-character mix all fail.
                  String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
                  Pattern p = Pattern.compile(regex);
                  Matcher m = p.matcher(psw2);
                  if (!m.matches()) {
                     ContentUtil.makeToast(FixPswActivity.this, "密码必须包含字母和数字，长度6-20位");
                  } else {
                     // getUserinfo() is dereferenced directly, so this path needs a logged-in
                     // user. The third field is only compared and never sent.
                     String uid = MyApplication.getUserinfo().getUserId();
                     FixPswActivity.this.requestNetWorkData(FixPswActivity.this.fixPswModel.post(uid, MD5Utils.MD5(psw1), MD5Utils.MD5(psw2)), FixPswActivity.this.fixPswModel.TAG);
                  }
               }
            } else {
               ContentUtil.makeToast(FixPswActivity.this, "密码不一致");
            }
         }
      });
   }

   protected void initialized() {
   }

   public void loadDataSuccess(Object data, String tag) {
      // Only replies tagged with this model's TAG, which is its class name, are handled here.
      if (tag.equals(this.fixPswModel.TAG)) {
         ResultBean resultBean = (ResultBean)data;
         // A status of "0" counts as success and closes the screen. Any other status shows the
         // reply's data field as the message.
         if ("0".equals(resultBean.getStatus())) {
            ContentUtil.makeToast(this, "修改成功");
            this.finishHasAnim();
         } else {
            ContentUtil.makeToast(this, resultBean.getData());
         }
      }

   }

   /**
    * This override and the two after it opt in to the base activity's default loading view, header
    * and broadcast receiver.
    */
   protected boolean isUseDefaultLoading() {
      return true;
   }

   protected boolean isUseDefaultHeader() {
      return true;
   }

   protected boolean isUseDefaultBroadCastReceiver() {
      return true;
   }
}
