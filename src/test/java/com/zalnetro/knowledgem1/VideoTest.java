/*
 * Checks the farm-video screens under Robolectric: each screen's page and title, and the bridge
 * methods that start screens or shares with what they are handed. It also checks the edit screen,
 * which takes a video, uploads its cover and publishes it. pick fakes a video by writing a file
 * and registering its duration and first frame with Robolectric's media shadow, then answers the
 * screen's picker request.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import agsrv.BackendServer;

import com.zalnetro.knowledgem1.activity.farmVideo.*;
import com.zalnetro.knowledgem1.activity.old.MainActivity;
import com.zalnetro.knowledgem1.activity.old.WebViewActivity;
import com.zalnetro.knowledgem1.entity.PayVO;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.xml.UserXML;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Issues 9 and 10: the farm-video pages, and editing and uploading a video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends Backend {
    @Test
    public void eachScreenLoadsItsPageUnderItsTitle() {
        Object[] screens = {VideoListActivity.class, "video-list", "农业视频", TypeChooseActivity.class, "type-choose", "类型选择",
                HobbiesSelectActivity.class, "hobbies-select", "兴趣选择", VideoDetailActivity.class, "video-details", "视频详情",
                PersonActivity.class, "person", "个人主页", MyFansActivity.class, "my-fans", "粉丝",
                MyConcernActivity.class, "my-concern", "关注", CommentActivity.class, "comment", "评论",
                MyCommentActivity.class, "my-comment", "评论", MyPraiseListActivity.class, "my-praise-list", "点赞",
                MyPurchaseListActivity.class, "my-purchase-list", "我购买的", MyWorkManageActivity.class, "/my-work-manage", "作品管理",
                UpdateExpertActivity.class, "/update-expert", "升级收费专家"};
        // The array holds triples of class, page and title, so the loop steps by three.
        for (int i = 0; i < screens.length; i += 3) {
            Activity a = start((Class<Activity>) screens[i], null);
            // Only the end of the URL is compared; the leading slash on the last two pages makes
            // the match cover the whole file name.
            assertTrue(shadowOf(web(a)).getLastLoadedUrl().endsWith(screens[i + 1] + ".html"));
            assertEquals(screens[i + 2], title(a));
        }
    }

    @Test
    public void bridgeMethodsOpenTheirScreensWithWhatTheyHandOn() throws Exception {
        TypeChooseActivity type = start(TypeChooseActivity.class, null);
        VideoList2Activity list2 = start(VideoList2Activity.class, click(type, "goVideoList2", "种植"));
        assertEquals("种植", title(list2));
        SmallVideoActivity small = start(SmallVideoActivity.class, click(list2, "smallVideo", "v1"));
        // The id handed on through the intent comes back from getMsg as the data of
        // {"code":0,...}.
        assertEquals("{\"code\":0,\"data\":\"v1\"}", call(small, "getMsg", ""));

        MyWorkManageActivity work = start(MyWorkManageActivity.class, null);
        call(work, "addVideo", "m");
        // addVideo starts the edit screen for a result and passes its argument on as the msg
        // extra; only the RESULT_OK below makes the list refresh.
        Intent edit = shadowOf(work).getNextStartedActivityForResult().intent;
        assertEquals("m", edit.getStringExtra("msg"));
        shadowOf(work).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("refresh()", js(work));

        // the launcher's video entry asks for hobbies until they are chosen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_view);
        // Order matters here: goVideoList saves isSelectType as "1", and only after that does a
        // second tap on the same row open the list directly.
        tapRow(list, "农业视频");
        assertEquals("HobbiesSelectActivity", opened(main));
        HobbiesSelectActivity hobbies = start(HobbiesSelectActivity.class, null);
        call(hobbies, "goVideoList", "");
        assertTrue(hobbies.isFinishing());
        assertEquals("1", UserXML.getVal(hobbies, "isSelectType"));
        assertEquals("VideoListActivity", opened(hobbies));
        tapRow(list, "农业视频");
        assertEquals("VideoListActivity", opened(main));
    }

    @Test
    public void sharingSendsTheLinkAndAtMostThirtyCharacters() throws Exception {
        VideoListActivity list = start(VideoListActivity.class, null);
        // Ten characters three times make exactly thirty, then four more follow: 34 in all, of
        // which the shared text keeps the first 30.
        String intro = "一二三四五六七八九十".repeat(3) + "多出的字";
        Intent send = click(list, "share", "{\"id\":\"7\",\"title\":\"育苗\",\"introduction\":\"" + intro
                + "\",\"coverImg\":\"c.jpg\"}").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(intro.substring(0, 30) + "\nhttp://ags.example/admin/agrivideoctr/queryDetailH5?id=7",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(click(list, "share", "{\"id\":\"7\"}"));

        UpdateExpertActivity up = start(UpdateExpertActivity.class, null);
        // toFinish chooses by its argument: "1" shares the app link, "2" opens the guide page and
        // "0" only closes the screen.
        send = click(up, "toFinish", "1").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ShareUtil.APP_URL));
        WebViewActivity guide = start(WebViewActivity.class, click(up, "toFinish", "2"));
        assertEquals("文献上传引导说明", title(guide));
        String page = shadowOf(web(guide)).getLastLoadedUrl();
        assertEquals(System.getProperty(OkHttpUtil.SERVER_SETTING) + "/admin/agreementinfo/infoH5Content?type=3", page);
        // The page is fetched for real, so whatever serves the base URL in the system property
        // must answer this path with the guide's HTML.
        try (var in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<p>上传文献："));
        }
        call(up, "toFinish", "0");
        assertTrue(up.isFinishing());
    }

    @Test
    public void detailOffersStoreAndShareAndBuysByOrderAndPrice() throws Exception {
        VideoDetailActivity detail = start(VideoDetailActivity.class, null);
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.tv_right).performClick();
            // The menu dialog appears through a posted task, so the looper is idled before item i
            // is clicked: item 0 stores, item 1 shares.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            assertEquals(i == 0 ? "store()" : "share()", js(detail));
        }
        assertNull(click(detail, "buy", "A123"));
        // "A123&9.90" is split at "&" into the order number A123 and the price 9.90, which travel
        // in a PayVO extra.
        call(detail, "buy", "A123&9.90");
        // peek leaves the intent queued for the opened check below.
        PayVO vo = (PayVO) shadowOf(detail).peekNextStartedActivity().getSerializableExtra("payVO");
        assertEquals("WXPayEntryActivity", opened(detail));
        assertEquals("A123 9.90", vo.getOrderNO() + " " + vo.getPrice());
    }

    /** Picks (or records) a 100 kB video of that length, with a first frame. */
    static void pick(Activity edit, String method, String kind, String name, int seconds) throws Exception {
        File file = new File(edit.getCacheDir(), name);
        Files.write(file.toPath(), new byte[100000]);
        Uri uri = Uri.fromFile(file);
        // The duration is stored as text in milliseconds against the URI's data source, so 60
        // seconds become "60000"; the frame below is keyed by the file path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(edit, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The request the bridge method starts is answered with RESULT_OK and the file's URI, as a
        // gallery or camera would answer it.
        shadowOf(edit).receiveResult(click(edit, method, kind), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void editedVideoGetsItsCoverAndIsPublishedWithProgress() throws Exception {
        AgrVideoEditActivity edit = start(AgrVideoEditActivity.class, new Intent().putExtra("msg", "m"));
        synchronized (server) { // the stand-in answers one request at a time: the cover's reply waits
            // The server's exchange method is synchronized on the server, so holding its lock
            // keeps every reply back until setVideo has reached the page.
            pick(edit, "selectVideo", "SMALL_VIDEO", "a.mp4", 60);
            Backend.waitFor(() -> js(edit).startsWith("setVideo("));
        }
        assertTrue(js(edit).endsWith(",\"a.mp4\")"));
        Backend.waitFor(() -> js(edit).startsWith("setImg("));
        // substring(8, length - 2) strips the eight characters of setImg(" and the closing ") to
        // leave the stored file's name.
        assertTrue(new File(server.storeDir, js(edit).substring(8, js(edit).length() - 2)).isFile());
        String frame = js(edit);
        pickPictures(edit, click(edit, "selectImg", ""), 30);
        Backend.waitFor(() -> !js(edit).equals(frame));
        // The stored picture's width is the number handed to pickPictures, which shows that the
        // chosen picture has replaced the first frame.
        assertEquals(30, BitmapFactory.decodeFile(server.storeDir + "/" + js(edit).substring(8, js(edit).length() - 2)).getWidth());

        call(edit, "setSignature", "sig");
        call(edit, "upload", "");
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView percent = dialog.findViewById(R.id.textView);
        assertEquals("0%", percent.getText().toString());
        Backend.waitFor(() -> !dialog.isShowing());
        assertEquals("100%", percent.getText().toString());
        // The first entry of the server's videos list is the published record, and its stored file
        // must have the 100,000 bytes that pick wrote.
        JSONObject video = new JSONObject(server.list("videos").getString(0));
        assertEquals("setVideoID(\"" + video.get("videoId") + "\")", js(edit));
        assertEquals(100000, new File(server.storeDir, video.getString("file")).length());
        call(edit, "save", "");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void wrongLengthsAndRefusedPublishesAreShown() throws Exception {
        AgrVideoEditActivity edit = start(AgrVideoEditActivity.class, null);
        // Small videos may last at most 60 seconds and "VIDEO" ones at least 60, so 61 and 59 are
        // refused while 60 passes both limits.
        pick(edit, "selectVideo", "SMALL_VIDEO", "long.mp4", 61);
        assertEquals("请选择1分钟内的小视频！", ShadowToast.getTextOfLatestToast());
        pick(edit, "selectCamera", "VIDEO", "short.mp4", 59);
        assertEquals("请选择大于1分钟的农技视频！", ShadowToast.getTextOfLatestToast());
        pick(edit, "selectCamera", "VIDEO", "b.mp4", 60);
        Backend.waitFor(() -> js(edit).startsWith("setImg("));

        // With no signature set yet, the publish fails with code 1001 and the dialog is closed.
        call(edit, "upload", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发布失败，错误码：1001", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refusal's code 1003 goes into the reply's code and its text into msg, which the
        // screen shows as a toast.
        server.route("/vod/upload", r -> {
            throw new BackendServer.Refused(1003, "签名已过期");
        });
        call(edit, "setSignature", "sig");
        call(edit, "upload", "");
        Backend.waitFor(() -> "签名已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
