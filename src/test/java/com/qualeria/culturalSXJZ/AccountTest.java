/*
 * Drives the account screens end to end in Robolectric against the portal server that setUp
 * starts, typing into fields, tapping ripple buttons and following each newly started activity.
 * Outcomes are checked through toast texts, the stored user id with the hasLogin broadcast, and
 * direct calls to the account models, whose status shows whether a phone and password are
 * accepted. SMS codes are read from the server's own state, and newUser creates accounts through
 * the models so a test can begin from a known user.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.mvc.model.Account.LoginPswModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.RegisterModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.SendCheckMsgRegisterModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.view.Account.FixPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.ForgetPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginCheckNumActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.RegisterActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.ResetPswActivity;
import com.qualeria.culturalSXJZ.util.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // AppDriver starts the server only on the first call and reuses it afterwards, so every
        // test shares one server and its accumulated state.
        AppDriver.server();
    }

    @Test
    public void passwordLoginStartsFromTheCachedPhoneAndRefusesAWrongPassword() {
        // commit writes the cached phone synchronously, before the activity reads it during
        // launch.
        MyApplication.sharepref.edit().putString("CacheAccount", "13800000000").commit();
        LoginPswActivity login = launch(LoginPswActivity.class, null);
        assertEquals("13800000000", text(login, R.id.et1));
        type(login, R.id.et2, "654321");
        // With the wrong password the screen stays open and only the toast shows the failure.
        tapAndToast(login, R.id.tocommit_rv, "登录失败");
        type(login, R.id.et2, "123456");
        tap(rv(login, R.id.tocommit_rv));
        // The login screen finishes after a successful login, so this is the signal to check the
        // stored state.
        waitFor(login::isFinishing);
        assertLoggedIn("U0001");
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndLogsInWithIt() {
        LoginPswActivity login = launch(LoginPswActivity.class, null);
        login.findViewById(R.id.tel_login_tv).performClick();
        // follow waits for the next started activity and launches it; the cast fails if a
        // different screen was opened.
        LoginCheckNumActivity sms = (LoginCheckNumActivity) follow(login);
        type(sms, R.id.et1, "13800000000");
        tapAndToast(sms, R.id.send_msg_rv, "短信发送成功，请查收");
        // Waits for the countdown label to show a number of seconds, such as 59秒.
        waitFor(() -> text(sms, R.id.send_time_tv).matches("\\d+秒"));
        // While the countdown runs the send button is disabled, and AppDriver.tap starts no ripple
        // on a disabled view, so it cannot be resent.
        assertFalse(sms.findViewById(R.id.send_msg_rv).isEnabled());
        type(sms, R.id.et2, code("13800000000"));
        tap(rv(sms, R.id.tocommit_rv));
        waitFor(sms::isFinishing);
        assertLoggedIn("U0001");
    }

    @Test
    public void wechatLoginSignsInWithTheWechatIdentity() {
        System.setProperty("sharesdk.wechat.openid", "wx-account-test");
        System.setProperty("sharesdk.wechat.nickname", "微信文友");
        // The finally block clears both properties even when an assertion fails, so later tests in
        // the same JVM do not see this WeChat identity.
        try {
            LoginPswActivity login = launch(LoginPswActivity.class, null);
            tap(rv(login, R.id.wx_rv));
            waitFor(login::isFinishing);
            assertTrue(MyApplication.islogin());
            assertEquals("微信文友", MyApplication.getUserinfo().getUserName());
        } finally {
            System.clearProperty("sharesdk.wechat.openid");
            System.clearProperty("sharesdk.wechat.nickname");
        }
    }

    @Test
    public void registeredUserCanLogInFromTheLoginScreen() {
        LoginPswActivity login = launch(LoginPswActivity.class, null);
        // On this screen commitRv opens registration, not login; the cast on the next line depends
        // on that.
        tap(login.commitRv);
        RegisterActivity register = (RegisterActivity) follow(login);
        type(register, R.id.et1, "13900000001");
        tapAndToast(register, R.id.send_msg_rv, "短信发送成功，请查收");
        type(register, R.id.et2, code("13900000001"));
        type(register, R.id.et3, "新文友");
        type(register, R.id.et4, "abc123");
        type(register, R.id.et5, "abc123");
        tap(rv(register, R.id.tocommit_rv));
        // After registering, the register screen opens the login screen with the new phone already
        // filled in.
        LoginPswActivity back = (LoginPswActivity) follow(register);
        assertEquals("13900000001", text(back, R.id.et1));
        type(back, R.id.et2, "abc123");
        tap(rv(back, R.id.tocommit_rv));
        waitFor(back::isFinishing);
        assertEquals("新文友", MyApplication.getUserinfo().getUserName());
    }

    @Test
    public void registerRefusesAPasswordOfDigitsOnly() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.et1, "13900000002");
        tapAndToast(register, R.id.send_msg_rv, "短信发送成功，请查收");
        type(register, R.id.et2, code("13900000002"));
        type(register, R.id.et3, "新文友");
        type(register, R.id.et4, "12345678");
        type(register, R.id.et5, "12345678");
        // 12345678 has no letter, so it fails the letters-and-digits rule even though its length
        // is within 6 to 20.
        tapAndToast(register, R.id.tocommit_rv, "密码必须包含字母和数字，长度6-20位");
        // Status "1" rather than the success "0" shows that the refused form created no account
        // that can log in.
        assertEquals("1", login("13900000002", "12345678"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        newUser("13900000003", "abc123");
        LoginPswActivity login = launch(LoginPswActivity.class, null);
        login.findViewById(R.id.forgetpsw_tv).performClick();
        // The first attempt deliberately uses a wrong code; the old password must still work
        // afterwards.
        resetPassword(follow(login), false, "验证码错误");
        assertEquals("0", login("13900000003", "abc123"));
        // The second attempt opens the forget screen directly and uses the real code, so the old
        // password stops working and new456a works.
        resetPassword(launch(ForgetPswActivity.class, null), true, "修改成功");
        assertEquals("1", login("13900000003", "abc123"));
        assertEquals("0", login("13900000003", "new456a"));
    }

    /** 忘记密码页发送验证码，填入短信里的（或另一个）验证码，在重置页设新密码 new456a，等服务端的应答 */
    private static void resetPassword(Activity forget, boolean smsCode, String toast) {
        type(forget, R.id.et1, "13900000003");
        tapAndToast(forget, R.id.send_msg_rv, "短信发送成功，请查收");
        String code = code("13900000003");
        // Chooses a code sure to differ from the server's: "000000", or "111111" when the real
        // code happens to be "000000".
        type(forget, R.id.et2, smsCode ? code : "000000".equals(code) ? "111111" : "000000");
        tap(rv(forget, R.id.tocommit_rv));
        // The test expects the reset screen to open even after a wrong code; the server's verdict
        // appears only as the toast once the new password is submitted there.
        ResetPswActivity reset = (ResetPswActivity) follow(forget);
        type(reset, R.id.et3, "new456a");
        type(reset, R.id.et4, "new456a");
        tapAndToast(reset, R.id.tocommit_rv, toast);
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndThenLogsIn() {
        String userId = newUser("13900000004", "abc123");
        // Loads the new user's info from the server and stores it as the current user before the
        // change-password screen starts.
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
        FixPswActivity fix = launch(FixPswActivity.class, null);
        type(fix, R.id.et3, "wrong1");
        type(fix, R.id.et4, "new789b");
        type(fix, R.id.et5, "new789b");
        // Only et3 is retyped afterwards; et4 and et5 keep new789b from the failed attempt.
        tapAndToast(fix, R.id.tocommit_rv, "原密码错误");
        type(fix, R.id.et3, "abc123");
        tapAndToast(fix, R.id.tocommit_rv, "修改成功");
        assertTrue(fix.isFinishing());
        // Status "0" means the new password is now accepted by the server.
        assertEquals("0", login("13900000004", "new789b"));
    }

    private static RippleView rv(Activity a, int id) {
        return (RippleView) a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void tapAndToast(Activity a, int id, String toast) {
        // Clears earlier toasts so a stale one with the same text cannot end the wait. For
        // example, resetPassword's second call expects the same send-success toast as its first
        // call.
        ShadowToast.reset();
        tap(rv(a, id));
        // waitFor gives up with "timed out" after 30 seconds if this toast never appears.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertLoggedIn(String userId) {
        // The broadcast check searches every broadcast the application has sent so far, not just
        // the last one.
        assertEquals(userId, MyApplication.sharepref.getString("userid", ""));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "hasLogin".equals(i.getAction())));
    }

    /** 登录接口对这组手机号和密码的应答状态（"0" 为登录成功） */
    private static String login(String phone, String psw) {
        // The password goes to the model as its MD5 hex digest, and blockingFirst blocks until the
        // first response arrives.
        return new LoginPswModel().post(phone, MD5Utils.MD5(psw)).blockingFirst().getStatus();
    }

    /** 服务端为这个手机号记下的短信验证码（如短信送达） */
    @SuppressWarnings("unchecked")
    private static String code(String phone) {
        try {
            // Reads the server's private codes map by reflection; the result is null for a phone
            // that has been sent no code.
            return ((Map<String, String>) AppDriver.store("codes")).get(phone);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** 在服务端注册一个用户，返回其 userId */
    private static String newUser(String phone, String psw) {
        // Sends a code so that the server holds one for this phone before registering with it.
        new SendCheckMsgRegisterModel().post(phone).blockingFirst();
        new RegisterModel().post(phone, "文友", MD5Utils.MD5(psw), code(phone)).blockingFirst();
        // Logs in once only to learn the user id, which is taken from the first data entry.
        return new LoginPswModel().post(phone, MD5Utils.MD5(psw)).blockingFirst().getData().get(0).getUserId();
    }
}
