/*
 * Exercises SendFeedbackActivity against the test backend. A description that is too short is
 * refused with a toast; a valid one is stored, and the dialog that follows closes the screen.
 * Pictures chosen through the grid are uploaded in the order they were picked and stored with the
 * feedback. A picture removed in the preview is left out. An upload refusal shows the server's
 * text as a toast, and a send after a server restart stores the remaining pictures.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import agsrv.BackendServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zalnetro.knowledgem1.activity.old.SendFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: feedback with up to three pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends Backend {
    private SendFeedbackActivity screen;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendFeedbackActivity.class);
        screen = Robolectric.buildActivity(SendFeedbackActivity.class, intent).setup().get();
    }

    /**
     * Fills the description field and taps the send button.
     */
    private void send(String text) {
        ((EditText) screen.findViewById(R.id.consult_issue_et_issue)).setText(text);
        screen.findViewById(R.id.consult_issue_btn_ask).performClick();
    }

    /**
     * Clicks the grid cell at position and returns the intent it started: the picker when the add
     * cell is tapped, the preview when a picked picture is tapped.
     */
    private Intent tap(int position) {
        RecyclerView grid = screen.findViewById(R.id.consult_issue_picture);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The stored feedback's pictures, by their widths. */
    private String storedWidths() {
        String widths = "";
        // images holds the stored file names joined by ';'. Each file is decoded from the store
        // directory, so pictures compare by width; widths 40, 20 and 30 give "40;20;30;" with a
        // trailing separator.
        for (String name : server.list("feedbacks").getJSONObject(0).getString("images").split(";")) {
            widths += BitmapFactory.decodeFile(server.storeDir + "/" + name).getWidth() + ";";
        }
        return widths;
    }

    @Test
    public void feedbackWithoutPicturesIsStoredAndTheDialogClosesTheScreen() throws Exception {
        send("太短");
        // The text is two characters long, under the four-character minimum that the toast names.
        assertEquals("请填写不低于4个字的问题描述", ShadowToast.getTextOfLatestToast());
        send("视频打不开了");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // id and time differ on each run, so they are removed before comparing; images is empty
        // when no picture was picked.
        assertEquals("{\"content\":\"视频打不开了\",\"images\":\"\"}",
                server.list("feedbacks").getJSONObject(0).fluentRemove("id").fluentRemove("time").toJSONString());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void picturesUploadInOrderLessTheDeletedOneOrShowTheFailure() throws Exception {
        Intent picker = tap(0);
        // Tapping the add cell sets the picker's limit to three pictures.
        assertEquals(3, ImagePicker.getInstance().getSelectLimit());
        pickPictures(screen, picker, 40, 20, 30);
        send("病害图片");
        Backend.waitFor(() -> server.list("feedbacks").size() == 1);
        assertEquals("40;20;30;", storedWidths());

        Intent preview = tap(0);
        ImagePreviewDelActivity del = Robolectric.buildActivity(ImagePreviewDelActivity.class, preview).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) del.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick(); // 删除
        // Hands the preview's result back to the feedback screen, as returning from the preview
        // would; deleting the first picture leaves widths 20 and 30.
        shadowOf(screen).receiveResult(preview, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        // Every upload now ends in a refusal, and its text is expected as the toast.
        server.route("/agsrv/file/upload", r -> {
            throw new BackendServer.Refused("存储已满");
        });
        send("病害图片");
        Backend.waitFor(() -> "存储已满".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();
        // The wait for one feedback and the widths check both expect the restarted server to hold
        // no feedback yet.
        server = Backend.start();
        send("病害图片");
        Backend.waitFor(() -> server.list("feedbacks").size() == 1);
        assertEquals("20;30;", storedWidths());
    }
}
