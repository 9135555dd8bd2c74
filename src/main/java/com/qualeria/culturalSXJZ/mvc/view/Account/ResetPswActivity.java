/*
 * Sets a new password for the account named by the phone number and code passed in from the
 * previous screen. setupViews reads those extras and creates the request model. The commit
 * listener checks that both entries match, are at least six characters and fit the
 * letter-and-digit pattern. It then sends the phone, the MD5Utils.MD5 digest and the code through
 * ResetPswForgetModel. The reply reaches loadDataSuccess under the model's TAG.
 */
package com.qualeria.culturalSXJZ.mvc.view.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.ResetPswForgetModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MD5Utils;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPswActivity extends BaseMvcActivity {
    private CommitRippleView toCommitRv;
    private EditText pswEt;
    private EditText psw2Et;
    private ResetPswForgetModel resetPswModel;
    private String tel;
    private String code;

    /**
     * Sets dark status-bar text and the gray background colour so the bar matches the toolbar
     * colour set in setupViews.
     */
    @Override
    protected int getLayoutId() {
        // 更改状态栏字体颜色为黑色
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, R.color.windowBackground_gray);
        return R.layout.activity_account_reset;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The starting intent must carry extras holding "tel" and "code"; getExtras() is null when
        // no extras were attached, and this line then throws.
        tel = getIntent().getExtras().getString("tel");
        code = getIntent().getExtras().getString("code");
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("重置密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        pswEt = (EditText) findViewById(R.id.et3);
        psw2Et = (EditText) findViewById(R.id.et4);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);

        resetPswModel = new ResetPswForgetModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String pswStr = pswEt.getText().toString();
                String psw2Str = psw2Et.getText().toString();
                // A mismatch is reported before length or format, so two differing short entries
                // only get the mismatch message.
                if(pswStr == null || psw2Str == null || !pswStr.equals(psw2Str)){
                    ContentUtil.makeToast(ResetPswActivity.this, "密码不一致");
                    return;
                }
                if(psw2Str.length() < 6){
                    ContentUtil.makeToast(ResetPswActivity.this, "密码不能小于6位");
                    return;
                }

                // The two lookaheads reject strings made only of digits or only of letters, and
                // the class allows ASCII letters and digits, 6 to 20 long. So "abc123" passes,
                // while "123456", "abcdef", "abc12_" and any 21-character entry fail.
                Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
                Matcher m = p.matcher(psw2Str);
                if(!m.matches()){
                    ContentUtil.makeToast(ResetPswActivity.this, "密码必须包含字母和数字，长度6-20位");
                    return;
                }
                // Only the digest of the confirmed password leaves the device; the TAG routes the
                // reply back to loadDataSuccess.
                requestNetWorkData(resetPswModel.post(tel, MD5Utils.MD5(psw2Str), code), resetPswModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object object, String TAG) {
        if (TAG.equals(resetPswModel.TAG)) {
            ResultBean bean = (ResultBean) object;
            // Status "0" means success; any other status shows the response's data field as the
            // message and keeps the form open for another try.
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(ResetPswActivity.this, "修改成功");
                finishHasAnim();

            } else {
                ContentUtil.makeToast(ResetPswActivity.this, bean.getData());
            }
        }
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }
}
