/*
 * Lists screens by name from ENTRIES and opens the chosen one, with special paths for a few.
 * Pay-password rows pass their third element as "type", the video row goes to hobby selection
 * first, the login row opens for a result, and the consultation row asks the server for the user's
 * sessions, whose reply reaches callBack through mHandler and is offered as a choice dialog. Point
 * rewards carried by the start intent or by any returned result are shown once in a dialog.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.activity.farmTrain.TrainIndexActivity;
import com.zalnetro.knowledgem1.activity.farmTrain.TrainMyCaseActivity;
import com.zalnetro.knowledgem1.activity.farmTrain.TrainSelectAgencyActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.HobbiesSelectActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.MyCommentActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.MyPraiseListActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.MyPurchaseListActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.MyWorkManageActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.PersonActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.UpdateExpertActivity;
import com.zalnetro.knowledgem1.activity.farmVideo.VideoListActivity;
import com.zalnetro.knowledgem1.activity.mainConsult.ConsultDetailActivity;
import com.zalnetro.knowledgem1.activity.mainConsult.ConsultListVO;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.MainCosultVO;
import com.zalnetro.knowledgem1.entity.PointVO;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.xml.UserXML;

import java.util.List;

/**
 * 主页：列出其它界面不会打开的界面
 */
public class MainActivity extends BaseActivity {

    /** 条目：名称与打开的界面 */
    static final Object[][] ENTRIES = {
            // logins
            {"账号登录", LoginActivity.class},
            {"企业管理登录", LoginAdminActivity.class},
            // pay password
            {"设置支付密码", SetPayPasswordOneActivity.class, 0},
            {"修改支付密码", SetPayPasswordOneActivity.class, 1},
            // feedback
            {"意见反馈", SendFeedbackActivity.class},
            // consultation
            {"我的咨询", ConsultDetailActivity.class},
            // farm training
            {"培训需求", TrainIndexActivity.class},
            {"我的成功案例", TrainMyCaseActivity.class},
            {"已报价的机构", TrainSelectAgencyActivity.class},
            // farm video
            {"农业视频", VideoListActivity.class},
            {"个人主页", PersonActivity.class},
            {"作品管理", MyWorkManageActivity.class},
            {"我的评论", MyCommentActivity.class},
            {"我的点赞", MyPraiseListActivity.class},
            {"我购买的", MyPurchaseListActivity.class},
            {"升级收费专家", UpdateExpertActivity.class},
    };

    /**
     * Bound in setLayout, which BaseActivity runs before initMember and addListener, so both can
     * use it.
     */
    ListView listView;

    @Override
    public void setLayout() {
        setTitle(getString(R.string.app_name));
        setContentLayout(R.layout.activity_main);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    public void initMember() {
        // Names are copied from column 0 in order, so list position i maps straight back to
        // ENTRIES[i] in the click listener.
        String[] names = new String[ENTRIES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) ENTRIES[i][0];
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Rewards in the starting intent are shown once the list is filled.
        showRewards(getIntent());
    }

    /** 显示登录带来的积分奖励，只显示一次 */
    private void showRewards(Intent intent) {
        // Accepts a null intent, so onActivityResult can pass data even when the finished screen
        // returned none.
        List<?> list = intent == null ? null : (List<?>) intent.getSerializableExtra("pointVOList");
        if (list != null && !list.isEmpty()) {
            // The extra is removed from the intent itself, so a later call on the same intent
            // finds nothing and the dialog is not shown twice.
            intent.removeExtra("pointVOList");
            String text = "";
            for (Object o : list) {
                // Each element must be a PointVO; each adds a line such as "\nA +5积分", and the
                // leading newline of the first one is removed by trim before display.
                text += "\n" + ((PointVO) o).getRewardName() + " +" + ((PointVO) o).getRewardPoint() + "积分";
            }
            new MaterialDialog.Builder(this).title("积分奖励").content(text.trim()).positiveText("确定").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code, not only the login's code 1, so any finished screen that
        // returns pointVOList gets its rewards shown.
        super.onActivityResult(requestCode, resultCode, data);
        showRewards(data);
    }

    @Override
    public void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ENTRIES directly, as the adapter holds the names in the same
                // order.
                open(ENTRIES[position]);
            }
        });
    }

    private void open(Object[] entry) {
        // Every row has its Class in column 1; only the pay-password rows have a column 2.
        Class<?> screen = (Class<?>) entry[1];
        // the video entry asks for hobbies first, until they are chosen
        if (screen == VideoListActivity.class && !"1".equals(UserXML.getVal(this, "isSelectType"))) {
            // Hobby selection stands in for the video list until the stored "isSelectType" is "1";
            // any other value, including none, redirects.
            screen = HobbiesSelectActivity.class;
        }
        if (screen == SetPayPasswordOneActivity.class) {
            // entry[2] is 0 for the setting row and 1 for the changing row, passed on under
            // "type".
            go(screen, "type", entry[2]);
        } else if (screen == ConsultDetailActivity.class) {
            // the chat opens on a session that the user picks from his list
            HttpParams params = new HttpParams();
            params.put("userId", UserXML.getUserId(this));
            // The reply arrives on mHandler as what 1002 and goes to callBack; the chat itself
            // opens only after the user picks a session there.
            OkHttpUtil.post(this, "https://api.example/agsrv/expertconsultpay/getSessionList", "", params, mHandler, 1002, 1001);
        } else if (screen == LoginActivity.class) {
            // Request code 1; the login's result comes back through onActivityResult, which shows
            // any rewards in its data.
            GotoUtil.gotoForResultActivity(this, screen, 1);
        } else {
            go(screen);
        }
    }

    @Override
    public void setHandler() {
        // 1002/1001: the consultation list or its refusal; other messages (a pushed one) are not for this screen
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1002) {
                    // callBack receives the raw reply object and parses it once per bean type.
                    callBack(message.obj);
                } else if (message.what == 1001) {
                    showToast(message.obj.toString());
                }
                return false;
            }
        });
    }

    /** Lists the consultations by expert and status; the chosen one opens in the chat. */
    @Override
    public void callBack(Object object) {
        final List<MainCosultVO> sessions = FastJsonUtil.getListBean(object.toString(), "", MainCosultVO.class);
        // Both lists come from the same reply, so element i of heads describes session i; the loop
        // below takes the expert name from heads and the status from sessions by the same index.
        List<ConsultListVO> heads = FastJsonUtil.getListBean(object.toString(), "", ConsultListVO.class);
        String[] items = new String[sessions.size()];
        for (int i = 0; i < items.length; i++) {
            String status = sessions.get(i).getSessionStatus();
            // Status "3", "4" and "5" add a suffix and any other status shows just the name; for
            // example expert "A" with status "4" gives "A 已评价".
            items[i] = heads.get(i).getExpertName() + ("3".equals(status) ? " 待评价"
                    : "4".equals(status) ? " 已评价" : "5".equals(status) ? " 已失效" : "");
        }
        new MaterialDialog.Builder(this).title("我的咨询").items(items).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // The chat receives the chosen row's MainCosultVO under "vo"; sessions is final so
                // this listener can reach it.
                go(ConsultDetailActivity.class, "vo", sessions.get(position));
            }
        }).show();
    }

    @Override
    public void rightOnClick() {

    }
}
