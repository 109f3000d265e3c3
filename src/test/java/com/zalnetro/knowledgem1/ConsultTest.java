/*
 * Drives the consultation chat end to end against the test backend. It logs in as a farmer or an
 * expert, opens a session from the launcher's list, sends text and pictures, receives push
 * broadcasts, and reaches the evaluation, refund and expert pages. Each test starts from the
 * launcher built in setUp. The helpers return to the launcher, tap its entry, choose a row in the
 * list dialog it shows, and build ConsultDetailActivity from the intent the launcher then started.
 * Server results are awaited with waitFor, while idle() runs the work posted to the main looper.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.actionsheet.ActionSheet;
import com.zalnetro.knowledgem1.activity.mainConsult.*;
import com.zalnetro.knowledgem1.activity.old.ExpertsDetailActivity;
import com.zalnetro.knowledgem1.activity.old.LoginActivity;
import com.zalnetro.knowledgem1.activity.old.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Jobs 9 and 10: the consultation chat, opened from the launcher's 我的咨询, and its after-sales and evaluation pages. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends Backend {
    /**
     * A push payload holding one text message of msgType 1; broadcasting it stands in for a
     * message received through JPush.
     */
    private static final String PUSH = "{\"content\":{\"msgType\":1,\"content\":\"好\"}}";
    private ActivityController<MainActivity> launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Fills the login form with the given user name and a fixed password, then waits until the
     * login screen finishes, which the tests take as a completed login.
     */
    private static void login(String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_user_name)).setText(name);
        ((TextView) login.findViewById(R.id.login_et_user_pwd)).setText("123456");
        login.findViewById(R.id.login_btn_login).performClick();
        Backend.waitFor(login::isFinishing);
    }

    /** Back on the launcher, taps 我的咨询 and waits for the list or a toast. */
    private void list() throws Exception {
        // Pausing and resuming brings the launcher back to the foreground, as when returning from
        // another screen.
        launcher.pause().resume();
        // Clears earlier toasts so the wait below can tell a new toast from an old one.
        ShadowToast.reset();
        tapRow(launcher.get().findViewById(R.id.list_view), "我的咨询");
        Backend.waitFor(() -> listShown() != null || ShadowToast.shownToastCount() > 0);
    }

    /** The chat on the session at that row of the list. */
    private ConsultDetailActivity open(int row) throws Exception {
        list();
        choose(row);
        // The intent the launcher started after the row was chosen carries the chosen session into
        // the chat.
        return Robolectric.buildActivity(ConsultDetailActivity.class, next(launcher.get())).setup().get();
    }

    private static void push(Activity from) {
        from.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, PUSH));
        // Runs the receiver's work on the main looper, so the push is handled before the caller
        // asserts.
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** The text view of the message at that row of the chat. */
    private static TextView message(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Scrolls the row into view first, because findViewHolderForAdapterPosition finds only
        // holders that are laid out; a row off screen would give null.
        list.scrollToPosition(row);
        idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_msg_content);
    }

    private int type(int i) {
        // Reads the msgType of the i-th stored message of session 1 straight from the server's
        // data, apart from what the screen shows.
        return server.find("consultSessions", "id", "1").getJSONArray("messageList").getJSONObject(i).getIntValue("msgType");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void farmerListsHisSessionsAndChatsWithTextPicturesAndPushes() throws Exception {
        list();
        // Nobody is logged in yet, so the list is refused with a toast instead of being shown.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        push(launcher.get());
        login("nonghu");
        var a = open(0);
        // The chooser lists the four sessions, the last three with their status appended to the
        // expert's name.
        assertEquals("[李明, 李明 待评价, 李明 已评价, 李明 已失效]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
        // Session 1 starts with three messages before anything is sent.
        Backend.waitFor(() -> rows(a) == 3);
        assertEquals("2030-06-30 18:00或2次回复后问题关闭", text(a, R.id.tv_tips));
        assertEquals("李明 果树", text(a, R.id.tv_name) + " " + text(a, R.id.tv_area));
        a.findViewById(R.id.layout_expert).performClick();
        // The intent for the expert's page is kept and started only at the end of the test.
        Intent expert = next(a);
        open(1); // a second chat over this one, then back to this one
        // Resumes the first chat by hand after the second chat was opened over it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        for (String msg : new String[]{"你好", "在吗"}) { // both sent before either is confirmed
            ((EditText) a.findViewById(R.id.et_msg)).setText(msg);
            a.findViewById(R.id.tv_send).performClick();
        }
        // Rows 3 and 4 must hold the two texts in the order they were typed.
        Backend.waitFor(() -> rows(a) == 5);
        assertEquals("你好在吗", message(a, 3).getText().toString() + message(a, 4).getText());
        a.findViewById(R.id.iv_img).performClick();
        // Sends one picture of width 40 through the picker intent that the image button started.
        pickPictures(a, next(a), 40);
        Backend.waitFor(() -> rows(a) == 6);
        // The picture is stored as the fifth message, index 4, with msgType 2.
        assertEquals(2, type(4));
        push(a);
        // No wait is needed here, because push has already run the main looper.
        assertEquals(7, rows(a));
        // The expert's page built from the saved intent reports, through getId, the id it was
        // given.
        assertEquals("{\"code\":0,\"data\":\"e1\"}", call(start(ExpertsDetailActivity.class, expert), "getId", ""));
    }

    @Test
    public void expertAsksForEvaluationAndEachStatusOpensItsEvaluationPage() throws Exception {
        login("zhuanjia");
        var expert = open(0);
        assertEquals(View.VISIBLE, expert.findViewById(R.id.iv_evaluate).getVisibility());
        // As an expert the evaluate button is visible; tapping it adds a request message whose
        // stored msgType is 4.
        expert.findViewById(R.id.iv_evaluate).performClick();
        Backend.waitFor(() -> rows(expert) == 3);
        assertEquals(4, type(2));
        // Each case gives the row to open, the status shown, the expected page suffix, and the id
        // that page reports. Case one runs as the expert and the rest as the farmer, so the
        // pending session at row 1 opens Detail for the expert and Add for the farmer.
        String[][] cases = {{"1", "待评价", "Detail", "2"}, {"2", "已评价", "Detail", "3"},
                {"3", "已失效", "Add", "4"}, {"1", "待评价", "Add", "2"}};
        ConsultDetailActivity a = null;
        Activity page = null;
        for (String[] c : cases) {
            if (c[3].equals("3")) { // the expert's case first, then the farmer's
                login("nonghu");
            }
            a = open(Integer.parseInt(c[0]));
            // The bottom layout stays hidden for these sessions.
            assertTrue(!a.findViewById(R.id.layout_bottom).isShown());
            assertEquals(c[1], text(a, R.id.tv_status));
            a.findViewById(R.id.layout_bottom2).performClick();
            Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
            assertTrue(opened.getComponent().getClassName().endsWith("Evaluate" + c[2] + "Activity"));
            page = start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
            assertEquals("{\"code\":0,\"data\":\"" + c[3] + "\"}", call(page, "getId", ""));
        }
        // After the loop, page is the farmer's Add page on the pending session; saving it and
        // confirming the dialog sets RESULT_OK.
        call(page, "saveClose", "");
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A final copy for the lambda, since a is reassigned in the loop.
        var starter = a;
        Backend.waitFor(() -> rows(starter) == 3);
        TextView request = message(a, 2);
        request.performClick();
        // Tapping the request message starts the evaluation page for a result, with request code
        // 89.
        assertEquals(89, shadowOf(a).getNextStartedActivityForResult().requestCode);
        shadowOf(a).callOnActivityResult(89, Activity.RESULT_OK, null);
        // Returning RESULT_OK for code 89 makes the chat refresh that message until it reads as
        // evaluated.
        Backend.waitFor(() -> request.getText().toString().contains("已评价"));
        // Request code 90 carries the page's result and updates the status line instead.
        shadowOf(a).callOnActivityResult(90, shadowOf(page).getResultCode(), null);
        assertEquals("已评价", text(a, R.id.tv_status));
    }

    @Test
    public void afterSalesHotlineRefundAndItsDetail() throws Exception {
        login("nonghu");
        var a = open(0);
        Backend.waitFor(() -> rows(a) == 3);
        // Action sheet item 0 asks to confirm a call; confirming it dials the hotline.
        pick(a, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:400-800-1234", shadowOf(a).getNextStartedActivity().getDataString());
        // Item 1 starts the refund form for a result.
        pick(a, 1);
        var refund = start(ApplyRefundActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        ShadowToast.reset();
        push(refund);
        // A push that arrives while the refund form is open shows no toast there.
        assertEquals(0, ShadowToast.shownToastCount());
        call(refund, "applyRefund", "无");
        Backend.waitFor(() -> shadowOf(refund).getResultCode() == Activity.RESULT_OK);
        confirm();
        // Hands the refund result back to the chat with request code 88. After that, item 1 opens
        // the refund detail for session 1 rather than the form.
        shadowOf(a).callOnActivityResult(88, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        pick(a, 1);
        assertEquals("{\"code\":0,\"data\":\"1\"}", call(start(ApplyRefundDetailActivity.class, next(a)), "getId", ""));
    }

    /**
     * Clicks the positive button of the latest AlertDialog and runs the main looper, so its
     * effects are done before the method returns.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Opens the title bar's action sheet, finds it by its fragment tag, and clicks its list item
     * at index.
     */
    private static void pick(ConsultDetailActivity a, int index) {
        a.findViewById(R.id.tv_right).performClick();
        idle();
        var sheet = (ActionSheet) a.getSupportFragmentManager().findFragmentByTag(ActionSheet.TAG);
        ((AlertDialog) sheet.getDialog()).getListView().performItemClick(null, index, 0);
    }
}
