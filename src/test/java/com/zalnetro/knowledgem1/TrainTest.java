/*
 * Checks the farm-training screens under Robolectric: each screen is started, and the asset page
 * its WebView loaded and its title are compared with the expected ones. Bridge methods are invoked
 * through click, and the Intent each gives back is opened and checked in turn. Results between
 * screens are delivered by hand with receiveResult.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import agsrv.BackendServer;

import com.zalnetro.knowledgem1.activity.farmTrain.*;
import com.zalnetro.knowledgem1.xml.UserXML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 11: the farm-training pages. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest extends Backend {
    /** Starts the screen; checks its page (which exists) and title. */
    private static Activity open(Intent intent, String page, String title) throws Exception {
        // The class is read from the intent's component, so the intent must name its screen
        // explicitly; a class that is not an Activity fails in asSubclass.
        Activity a = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        assertEquals("file:///android_asset/html/" + page + ".html", shadowOf(web(a)).getLastLoadedUrl());
        // Opening the asset fails the test when the page does not ship with the app, which the URL
        // check alone would not catch.
        a.getAssets().open("html/" + page + ".html").close();
        assertEquals(title, title(a));
        return a;
    }

    private static Activity open(Class<?> cls, String page, String title) throws Exception {
        return open(new Intent(getApplication(), cls), page, title);
    }

    @Test
    public void indexHandsThePhoneAndOpensItsSixScreens() throws Exception {
        // Stored before the screen starts, so the setTel call checked below carries this number.
        UserXML.setVal(getApplication(), "mobilePhone", "13800000000");
        Activity index = open(TrainIndexActivity.class, "train-index", "培训需求");
        assertEquals("setTel(\"13800000000\")", js(index));
        // Each row holds a bridge method, the page it must open and that page's title.
        for (String[] b : new String[][]{{"goImproveDemand", "improve-demand", "提升培训"},
                {"goTrainSuccessCaseDetail", "success-case-detail", "成功案例"},
                {"goSuccessCaseList", "success-case-list", "成功案例列表"}, {"goOrgUpdate", "train-org-update", "机构信息"},
                {"goOrgList", "train-agency-list", "机构列表"}, {"goDemandList", "demand-list", "培训需求列表"}}) {
            open(click(index, b[0], null), b[1], b[2]);
        }
    }

    @Test
    public void addedOrEditedCaseRefreshesTheList() throws Exception {
        Activity list = open(TrainMyCaseActivity.class, "train-my-case", "成功案例");
        // The right-hand button only asks the page to add a case; the add screen it leads to is
        // taken from the started activities below.
        list.findViewById(R.id.tv_right).performClick();
        assertEquals("addCase()", js(list));
        Intent add = shadowOf(list).getNextStartedActivity();
        Activity adding = open(add, "train-add-case", "新增案例");
        click(adding, "save", "新案例");
        assertTrue(adding.isFinishing() && shadowOf(adding).getResultCode() == Activity.RESULT_OK);
        // Results are delivered by hand: a cancelled one leaves the list at addCase(), and only
        // RESULT_OK makes it call refresh().
        shadowOf(list).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals("addCase()", js(list));
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("refresh()", js(list));

        // The case name handed to goEdit comes back as the setCase argument on the add page, which
        // is now titled for editing.
        assertEquals("setCase(\"案例一\")", js(open(click(list, "goEdit", "案例一"), "train-add-case", "编辑案例")));
        open(click(list, "details", null), "train-my-case-details", "案例详情");
    }

    @Test
    public void orgPictureIsUploadedAndTypeIsShown() throws Exception {
        Activity org = open(TrainOrgUpdateActivity.class, "train-org-update", "机构信息");
        assertTrue(web(org).getSettings().getDomStorageEnabled()); // the chosen type travels in the pages' storage
        Intent pick = click(org, "selectImg", null);
        pickPictures(org, pick, 20);
        Backend.waitFor(() -> js(org).startsWith("setImg"));
        // The regex cuts the stored name out of setImg("name"), and that file must exist in the
        // server's store.
        assertTrue(new File(server.storeDir, js(org).replaceAll("setImg\\(\"(.*)\"\\)", "$1")).exists());

        // route() replaces the handler by path, so later uploads are refused with this text, which
        // the screen shows as a toast.
        server.route("/agsrv/file/upload", r -> { throw new BackendServer.Refused("上传失败"); });
        pickPictures(org, pick, 20);
        Backend.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

        Intent choose = click(org, "selectTrainType", null);
        Activity types = open(choose, "org-select-type", "培训类型");
        click(types, "selectType", null);
        assertTrue(types.isFinishing());
        shadowOf(org).receiveResult(choose, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("showTrainType()", js(org));
        click(org, "saveClose", null);
        assertTrue(org.isFinishing());
    }

    @Test
    public void choosingAnAgencyOpensItAndDialsOnlyANumber() throws Exception {
        Activity agencies = open(TrainSelectAgencyActivity.class, "train-select-agency", "已报价的机构");
        open(click(agencies, "goViewQuote", null), "train-quote-details", "报价详情");
        open(click(agencies, "goJiGou", null), "train-agency-detail", "机构详情");
        Activity chosen = open(click(agencies, "goResult", null), "train-selected-finsh", "已选中的机构");
        // Choosing an agency opens the chosen page and also closes this list with RESULT_OK.
        assertTrue(agencies.isFinishing() && shadowOf(agencies).getResultCode() == Activity.RESULT_OK);

        // An empty or null number starts nothing, so click gives null.
        assertNull(click(chosen, "callPhone", ""));
        assertNull(click(chosen, "callPhone", null));
        Intent dial = click(chosen, "callPhone", "12316");
        assertEquals(Intent.ACTION_DIAL + " tel:12316", dial.getAction() + " " + dial.getDataString());
    }
}
