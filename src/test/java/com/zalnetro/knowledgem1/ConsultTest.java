package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alibaba.fastjson.parser.Feature.SupportNonPublicField;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.baoyz.actionsheet.ActionSheet;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalnetro.knowledgem1.activity.mainConsult.*;
import com.zalnetro.knowledgem1.entity.MainCosultVO;
import com.zalnetro.knowledgem1.xml.UserXML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import wendu.dsbridge.DWebView;

/** Jobs 9 and 10. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends Backend {
    private ConsultDetailActivity open(String id, String user, String type) {
        var vo = JSON.parseObject(server.find("consultSessions", "id", id).toString(), MainCosultVO.class, SupportNonPublicField);
        var c = Robolectric.buildActivity(ConsultDetailActivity.class, new Intent().putExtra("vo", vo));
        UserXML.setUserId(c.get(), user);
        UserXML.setVal(c.get(), "userType", type);
        return c.setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private int type(int i) {
        return server.find("consultSessions", "id", "1").getJSONArray("messageList").getJSONObject(i).getIntValue("msgType");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatTextPictureAndPush() throws Exception {
        var a = open("1", "u1", "1");
        Backend.waitFor(() -> rows(a) == 3);
        assertEquals("2030-06-30 18:00或2次回复后问题关闭", text(a, R.id.tv_tips));
        assertEquals("李明", text(a, R.id.tv_name));
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_msg)).setText("你好");
        a.findViewById(R.id.tv_send).performClick();
        Backend.waitFor(() -> rows(a) == 4);
        a.findViewById(R.id.iv_img).performClick();
        var item = new ImageItem();
        item.path = a.getCacheDir() + "/a.png";
        try (var out = new FileOutputStream(item.path)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(item))));
        Backend.waitFor(() -> rows(a) == 5);
        assertEquals(2, type(3));
        a.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"content\":{\"msgType\":1,\"content\":\"好\"}}"));
        Backend.waitFor(() -> rows(a) == 6);
    }

    @Test
    public void evaluationRequestAndStatus() throws Exception {
        var expert = open("1", "u2", "14");
        expert.findViewById(R.id.iv_evaluate).performClick();
        Backend.waitFor(() -> rows(expert) == 3);
        assertEquals(4, type(2));
        String[][] cases = {{"2", "u2", "待评价", "Detail"}, {"3", "u1", "已评价", "Detail"},
                {"4", "u1", "已失效", "Add"}, {"2", "u1", "待评价", "Add"}};
        ConsultDetailActivity a = null;
        for (String[] c : cases) {
            a = open(c[0], c[1], "1");
            assertTrue(!a.findViewById(R.id.layout_bottom).isShown());
            assertEquals(c[2], text(a, R.id.tv_status));
            a.findViewById(R.id.layout_bottom2).performClick();
            var page = shadowOf(a).getNextStartedActivityForResult().intent.getComponent();
            assertTrue(page.getClassName().endsWith("Evaluate" + c[3] + "Activity"));
        }
        var starter = a;
        Backend.waitFor(() -> rows(starter) == 3);
        TextView request = ((RecyclerView) a.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_msg_content);
        request.performClick();
        assertEquals(89, shadowOf(a).getNextStartedActivityForResult().requestCode);
        shadowOf(a).callOnActivityResult(89, Activity.RESULT_OK, null);
        Backend.waitFor(() -> request.getText().toString().contains("已评价"));
        shadowOf(a).callOnActivityResult(90, Activity.RESULT_OK, null);
        assertEquals("已评价", text(a, R.id.tv_status));
    }

    @Test
    public void afterSalesHotlineAndRefund() throws Exception {
        var a = open("1", "u1", "1");
        Backend.waitFor(() -> rows(a) == 3);
        pick(a, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:400-800-1234", shadowOf(a).getNextStartedActivity().getDataString());
        pick(a, 1);
        var refund = Robolectric.buildActivity(ApplyRefundActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        ((DWebView) refund.findViewById(R.id.dweb_view)).call("applyRefund", "{\"data\":\"无\"}");
        Backend.waitFor(() -> shadowOf(refund).getResultCode() == Activity.RESULT_OK);
        confirm();
        shadowOf(a).callOnActivityResult(88, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
        pick(a, 1);
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("consultRefundApplyId"));
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pick(ConsultDetailActivity a, int index) {
        a.findViewById(R.id.tv_right).performClick();
        idle();
        var sheet = (ActionSheet) a.getSupportFragmentManager().findFragmentByTag(ActionSheet.TAG);
        ((AlertDialog) sheet.getDialog()).getListView().performItemClick(null, index, 0);
    }

    @Test
    public void evaluationPages() throws Exception {
        var intent = new Intent().putExtra("consultSessionId", "2");
        var add = Robolectric.buildActivity(ConsultEvaluateAddActivity.class, intent).setup().get();
        DWebView web = add.findViewById(R.id.dweb_view);
        assertTrue(web.call("getId", "{}").contains("\"data\":\"2\""));
        web.call("saveClose", "{}");
        confirm();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        var detail = Robolectric.buildActivity(ConsultEvaluateDetailActivity.class, intent).setup().get();
        assertTrue(((DWebView) detail.findViewById(R.id.dweb_view)).call("getId", "{}").contains("\"data\":\"2\""));
    }
}
