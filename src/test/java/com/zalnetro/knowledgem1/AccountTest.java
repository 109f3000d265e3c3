/*
 * Robolectric tests that open the login and pay-password screens through the launcher's list rows
 * and run them against the test backend. Each step is checked by its toast, dialog, started
 * screen, stored preferences or the backend's recorded data. List entry 0 opens the user login, 1
 * the enterprise login, and 2 and 3 the pay-password code step. Each test gets a fresh backend
 * from Backend, so data written by one test is not there for the next.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnetro.knowledgem1.activity.old.*;
import com.zalnetro.knowledgem1.entity.UserVO;
import com.zalnetro.knowledgem1.toolkit.*;
import com.zalnetro.knowledgem1.xml.*;

import io.rong.imkit.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 2, 3, 5 and 6: the logins and the pay password steps, opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Backend {
    /**
     * Launcher built fresh for each test; open clicks its list rows.
     */
    private MainActivity main;
    /**
     * The intent the launcher last started; the farmer test hands the login result back to the
     * launcher against it.
     */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        // Leaving only a DefaultExtensionModule means that the first module read by state reflects
        // only what this test's login registered.
        RongExtensionManager chat = RongExtensionManager.getInstance();
        for (IExtensionModule m : chat.getExtensionModules()) {
            chat.unregisterExtensionModule(m);
        }
        chat.registerExtensionModule(new DefaultExtensionModule());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends Activity> T open(int entry, Class<T> screen) {
        ((ListView) main.findViewById(R.id.list_view)).performItemClick(null, entry, entry);
        opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private String tap(Activity screen, int id) throws Exception {
        // The toast record is reset and the looper drained first, so the text returned belongs to
        // this tap alone.
        ShadowToast.reset();
        Backend.waitFor(() -> true);
        screen.findViewById(id).performClick();
        // Any visible outcome ends the wait: a toast, the screen finishing, a started screen or a
        // MaterialDialog. Callers that expect a screen or a dialog ignore the returned text.
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0 || screen.isFinishing()
                || shadowOf(screen).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return ShadowToast.getTextOfLatestToast();
    }

    private String login(Activity screen, String name, String password) throws Exception {
        ((TextView) screen.findViewById(R.id.login_et_user_name)).setText(name);
        ((TextView) screen.findViewById(R.id.login_et_user_pwd)).setText(password);
        return tap(screen, R.id.login_btn_login);
    }

    private String dialog() {
        // Reads the message of the latest dialog, which must be a MaterialDialog.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /**
     * For example, "MyExtensionModule|1" after a farmer login; the part after the bar is "" when
     * no login status has been stored.
     */
    private String state(Activity screen) {
        return RongExtensionManager.getInstance().getExtensionModules().get(0).getClass().getSimpleName()
                + "|" + UserXML.getVal(screen, "loginStatus");
    }

    @Test
    public void farmerLogsInAndTheLauncherShowsTheReward() throws Exception {
        LoginActivity screen = open(0, LoginActivity.class);
        assertEquals("登录成功", login(screen, "nonghu", "123456"));
        // The farmer account should store id usr-0001, its phone number, and today's date as
        // todayLogin.
        assertEquals("usr-0001|13800000001|" + DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD),
                UserXML.getUserId(screen) + "|" + UserXML.getMobilePhone(screen) + "|" + UserXML.getVal(screen, "todayLogin"));
        // The test expects the push alias to be the user id without its hyphen: usr-0001 becomes
        // usr0001.
        assertEquals("usr0001", screen.getSharedPreferences("jpush", 0).getString("alias", ""));
        assertEquals("MyExtensionModule|1", state(screen));
        // Returning the login result to the launcher is what makes it show the daily first-login
        // reward dialog.
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("每日首次登录 +5积分", dialog());
    }

    @Test
    public void eachKindOfUserReachesItsScreenAndTheLinksOpenTheirs() throws Exception {
        LoginActivity screen = open(0, LoginActivity.class);
        TextView name = screen.findViewById(R.id.login_et_user_name);
        name.setText("x");
        // A tap that ends at the right edge of the name field should clear it, as
        // EditTextWithClear does.
        name.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, name.getWidth() - 1, 1, 0));
        assertEquals(0, name.length());
        assertEquals("请输入用户名", login(screen, "", "123456"));
        assertEquals("请输入密码", login(screen, "nonghu", ""));
        assertEquals("用户名或密码错误", login(screen, "nonghu", "654321"));
        login(screen, "jigou", "123456");
        // This account logs in but gets the no-permission dialog instead of a screen.
        assertEquals("对不起，该用户没有权限！", dialog());
        login(screen, "zhuanjia2", "123456");
        assertEquals("SaveExpertInfoActivity", opened(screen));
        // The second expert account reaches the expert-info screen with the expert module
        // registered but no login status stored.
        assertEquals("ExpertExtensionModule|", state(screen));
        login(open(0, LoginActivity.class), "zhuanjia", "123456");
        // The same preferences file is read through the older screen; the full expert login stores
        // status 1.
        assertEquals("ExpertExtensionModule|1", state(screen));
        screen = open(0, LoginActivity.class);
        login(screen, "xinyonghu", "123456");
        // A new user is handed on with its UserVO under "userVO".
        assertEquals("xinyonghu", ((UserVO) shadowOf(screen).getNextStartedActivity().getSerializableExtra("userVO")).getLoginName());

        screen = open(0, LoginActivity.class);
        tap(screen, R.id.login_tv_forgot_pwd);
        assertEquals("ForgetPasswordStepOneActivity", opened(screen));
        tap(screen, R.id.login_tv_login_code);
        assertEquals("LoginCodeActivity", opened(screen));
        // tv_right is the title bar's right button, which opens the registration type choice.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("RegisterTypeSelectActivity", opened(screen));
    }

    @Test
    public void enterpriseLoginKeepsTheIdsAndOpensManagementOrAuth() throws Exception {
        LoginAdminActivity screen = open(1, LoginAdminActivity.class);
        assertEquals("用户名或密码错误", login(screen, "lvye", "654321"));
        login(screen, "lvye", "123456");
        assertEquals("ManagementDetailsV2Activity", opened(screen));
        // A successful enterprise login closes both the login screen and the launcher.
        assertTrue(screen.isFinishing() && main.isFinishing());
        // The backend's enterprise gives enterprise id 1, and the same adm-1001 is stored as both
        // the admin account id and the user id.
        assertEquals("1|adm-1001|adm-1001",
                AdminXML.getEnterpriseId(screen) + "|" + AdminXML.getUserAccId(screen) + "|" + UserXML.getUserId(screen));
        login(screen = open(1, LoginAdminActivity.class), "fengshou", "123456");
        assertEquals("EnterpriseAuthActivity", opened(screen));
    }

    @Test
    public void codeStepCountsDownAndChecksTheCode() throws Exception {
        // With no phone stored, asking for a code is refused before any countdown starts.
        assertEquals("手机号不能为空", tap(open(2, SetPayPasswordOneActivity.class), R.id.bt_code));
        UserXML.setVal(main, "mobilePhone", "13800000001");
        SetPayPasswordOneActivity one = open(2, SetPayPasswordOneActivity.class);
        assertEquals("13800000001", ((TextView) one.findViewById(R.id.tv_phone)).getText().toString());
        Button code = one.findViewById(R.id.bt_code);
        code.performClick();
        // The button becomes unclickable while the countdown runs.
        Backend.waitFor(() -> !code.isClickable());
        assertEquals("60秒", code.getText().toString());
        // Moving the main looper's clock 60 seconds runs the whole countdown and restores the
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", code.getText().toString());

        assertEquals("请填写验证码", tap(one, R.id.bt_next));
        TextView input = one.findViewById(R.id.et_code);
        input.setText("12345");
        assertEquals("验证码错误", tap(one, R.id.bt_next));
        // Enters the code the backend recorded for this phone.
        input.setText(server.data.getJSONObject("verifyCodes").getString("13800000001"));
        tap(one, R.id.bt_next);
        // Entry 2 passes type 0 on to step two, and step one closes itself.
        assertEquals(0, shadowOf(one).getNextStartedActivity().getSerializableExtra("type"));
        assertTrue(one.isFinishing());
    }

    /** Step two's toast|closed|stored SHA-1. */
    private String set(int type, String password, String confirm) throws Exception {
        // Builds step two directly, with type as the only extra.
        return set(new Intent(main, SetPayPasswordTwoActivity.class).putExtra("type", type), password, confirm);
    }

    private String set(Intent intent, String password, String confirm) throws Exception {
        SetPayPasswordTwoActivity two = Robolectric.buildActivity(SetPayPasswordTwoActivity.class, intent).setup().get();
        ((TextView) two.findViewById(R.id.et_password)).setText(password);
        ((TextView) two.findViewById(R.id.et_confirm_password)).setText(confirm);
        // The stored part is "null" when the backend has no password for usr-0001, because string
        // concatenation turns null into "null".
        return tap(two, R.id.bt_confirm) + "|" + two.isFinishing() + "|" + server.data.getJSONObject("payPasswords").get("usr-0001");
    }

    @Test
    public void passwordStepChecksBothFieldsAndSetsThroughThePathTheTypePicks() throws Exception {
        // Step two reads the user id from preferences, and the backend keys pay passwords by that
        // id.
        UserXML.setUserId(main, "usr-0001");
        assertEquals("新密码不能为空|false|null", set(0, "", "1"));
        assertEquals("确认新密码不能为空|false|null", set(0, "1", ""));
        assertEquals("两次输入的密码不一致|false|null", set(0, "1", "2"));
        String sha1 = EncryptUtil.SHA1("123456");
        // The backend keeps the SHA-1 of the password, not the password itself.
        assertEquals("密码设置成功!|true|" + sha1, set(0, "123456", "123456"));
        // A second set through type 0 is refused and the first hash stays.
        assertEquals("已设置过支付密码|false|" + sha1, set(0, "888888", "888888"));
    }

    @Test
    public void changeEntryReplacesTheStoredPasswordAfterTheCode() throws Exception {
        UserXML.setUserId(main, "usr-0001");
        UserXML.setVal(main, "mobilePhone", "13800000001");
        assertEquals("密码设置成功!|true|" + EncryptUtil.SHA1("123456"), set(0, "123456", "123456"));
        // Entry 3 is the change route: its code step starts a step two that replaces the stored
        // hash where type 0 refused to.
        SetPayPasswordOneActivity one = open(3, SetPayPasswordOneActivity.class);
        one.findViewById(R.id.bt_code).performClick();
        // Waiting for the backend to record a code ensures that the input below reads a code that
        // exists.
        Backend.waitFor(() -> server.data.getJSONObject("verifyCodes").containsKey("13800000001"));
        ((TextView) one.findViewById(R.id.et_code)).setText(server.data.getJSONObject("verifyCodes").getString("13800000001"));
        tap(one, R.id.bt_next);
        assertEquals("密码设置成功!|true|" + EncryptUtil.SHA1("888888"), set(shadowOf(one).getNextStartedActivity(), "888888", "888888"));
    }
}
