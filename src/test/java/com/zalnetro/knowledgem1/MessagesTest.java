/*
 * Tests the enterprise message screens against the test backend, with enterprise id 1 stored
 * before each test. The search list is opened from the management home and loads pages of ten, and
 * it stops asking after a short page. It filters by keyword and reloads when cleared; tapping a
 * row marks it read and opens the detail screen for that message's kind. The detail screens are
 * built from a MsgListVO that holds only an id and a name. The tests then check their key-value
 * rows, the phone button and the server's error text.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalnetro.knowledgem1.activity.management.ManagementDetailsV2Activity;
import com.zalnetro.knowledgem1.activity.management.message.DetailHarvestActivity;
import com.zalnetro.knowledgem1.activity.management.message.DetailOutInActivity;
import com.zalnetro.knowledgem1.activity.management.message.DetailWateringActivity;
import com.zalnetro.knowledgem1.activity.management.message.MsgDetailsActivity;
import com.zalnetro.knowledgem1.activity.management.message.SearchMsgListActivity;
import com.zalnetro.knowledgem1.entity.MsgListVO;
import com.zalnetro.knowledgem1.xml.AdminXML;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Jobs 7 and 8: the enterprise message search and the message details. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends Backend {
    @Before
    public void setUp() throws Exception {
        // The id is stored through the application context, so every activity built in these tests
        // can read it.
        AdminXML.setEnterpriseId(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void searchListPagesSearchesAndOpensTheDetailOfItsKind() throws Exception {
        ManagementDetailsV2Activity home = Robolectric.buildActivity(ManagementDetailsV2Activity.class).setup().get();
        home.findViewById(R.id.tv_right).performClick();
        SearchMsgListActivity a = Robolectric.buildActivity(SearchMsgListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EasyRecyclerView list = a.findViewById(R.id.recycler_view);
        // The adapter is read from this inner RecyclerView, since EasyRecyclerView only wraps one.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) list.getChildAt(0)).getChildAt(1); // after the refresh spinner
        RecyclerArrayAdapter<MsgListVO> adapter = (RecyclerArrayAdapter<MsgListVO>) recycler.getAdapter();
        // The first page holds ten messages, starting with m11.
        Backend.waitFor(() -> adapter.getCount() == 10);
        assertEquals("m11", adapter.getAllData().get(0).getMessageId());
        recycler.scrollToPosition(9);
        // Scrolling to the last row loads page 2, which holds a single message, for 11 in all.
        Backend.waitFor(() -> adapter.getCount() == 11);
        // page 2 was short: the end of the list asks no more, even once a page 3 exists
        for (int i = 0; i < 10; i++) {
            // Each clone of a stored message keeps its other fields but gets a new id and an
            // earlier createTime.
            JSONObject old = (JSONObject) server.list("messages").getJSONObject(0).clone();
            old.put("messageId", "old" + i);
            old.put("createTime", "2024-01-01 00:00:00");
            server.list("messages").add(old);
        }
        recycler.scrollToPosition(10);
        // The sleep and the empty wait give any page request time to finish before the count is
        // checked, and the count must still be 11.
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        assertEquals(11, adapter.getCount());

        ((EditText) a.findViewById(R.id.et_search)).setText("番茄");
        a.findViewById(R.id.tv_search).performClick();
        // The keyword matches four messages, and m11 is still first.
        Backend.waitFor(() -> adapter.getCount() == 4);
        assertEquals("m11", adapter.getAllData().get(0).getMessageId());
        a.findViewById(R.id.tv_clear).performClick();
        // Clearing the search brings back the first page: ten rows, from m11 down to m02.
        Backend.waitFor(() -> adapter.getCount() == 10 && adapter.getAllData().get(9).getMessageId().equals("m02"));

        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未读", ((TextView) row.findViewById(R.id.tv_look)).getText().toString());
        row.performClick();
        Backend.waitFor(() -> true);
        // The tapped row is bound again as read, so its holder is looked up afresh.
        row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已读", ((TextView) row.findViewById(R.id.tv_look)).getText().toString());
        Intent next = shadowOf(a).getNextStartedActivity();
        // m11 opens DetailHarvestActivity, and the row's MsgListVO is passed on as the extra.
        assertEquals(DetailHarvestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m11", ((MsgListVO) next.getSerializableExtra("MsgListVO")).getMessageId());
    }

    @Test
    public void detailShowsLabelledRowsAndCallsThePhone() throws Exception {
        Activity a = start(DetailOutInActivity.class, "m03");
        Map<String, String> rows = rows(a);
        // the flags, the stock item's id and the phone are not rows
        assertEquals(5, rows.size());
        assertEquals("2024-05-03", rows.get("日期"));
        assertEquals("出库", rows.get("操作类型"));
        assertEquals("农药", rows.get("农资出入库类型"));
        View tel = a.findViewById(R.id.layout_tel);
        assertEquals(View.VISIBLE, tel.getVisibility());
        // The phone row opens the dialer with the message's number instead of placing a call.
        tel.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // DetailWateringActivity serves both fertilising and watering messages, and the operation
        // type row tells them apart.
        assertEquals("施肥", rows(start(DetailWateringActivity.class, "m06")).get("操作类型"));
        assertEquals("浇水", rows(start(DetailWateringActivity.class, "m09")).get("操作类型"));
    }

    @Test
    public void unknownMessageShowsTheServersText() throws Exception {
        Activity a = start(MsgDetailsActivity.class, "nope");
        // An unknown id shows the server's text as a toast and leaves no rows and no phone button.
        Backend.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.layout)).getChildCount());
        assertFalse(a.findViewById(R.id.layout_tel).isShown());
    }

    private Activity start(Class<? extends Activity> screen, String messageId) {
        // Only the id and the name are set; the rows checked in these tests come from the server's
        // answer for that id.
        MsgListVO vo = new MsgListVO();
        vo.setMessageId(messageId);
        vo.setMessageName("消息");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MsgListVO", vo);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Map<String, String> rows(Activity a) throws Exception {
        ViewGroup layout = a.findViewById(R.id.layout);
        // Rows are added only after the server answers, so the wait comes before they are read.
        Backend.waitFor(() -> layout.getChildCount() > 0);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            // Labels become map keys, so if two rows had the same label, only the last value would
            // be kept.
            rows.put(((TextView) row.findViewById(R.id.tv_key)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        }
        return rows;
    }
}
