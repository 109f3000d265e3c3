/*
 * Shows a searchable, paged list of messages fetched from the server, and opens a detail screen
 * chosen by message name when an item is tapped. Refresh, search and load-more each set page,
 * keyword and dialogMsg, then call getMsgList. Its reply arrives on mHandler as what 1002 and goes
 * to callBack, which replaces or appends list items. voList carries the last page between callBack
 * and onLoadMore, which uses its size to decide whether to request another page.
 */
package com.zalnetro.knowledgem1.activity.management.message;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.zalnetro.knowledgem1.base.BaseListActivity;
import com.zalnetro.knowledgem1.entity.MsgListVO;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.viewholder.MsgListHolder;
import com.zalnetro.knowledgem1.xml.AdminXML;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索消息界面
 */

public class SearchMsgListActivity extends BaseListActivity {
    /**
     * Holds the last page returned; onLoadMore compares its size with limit to tell whether more
     * pages exist.
     */
    private List<MsgListVO> voList = new ArrayList<>();
    /**
     * Loading text passed to OkHttpUtil.post. search sets it, while refresh and load-more clear
     * it.
     */
    private String dialogMsg = "";

    @Override
    protected void setAdapter() {
        // Besides building the adapter, this shows the search bar and starts the first load
        // through onRefresh.
        setDecoration(1);
        showSearch();
        setTitle("消息搜索");

        adapter = new RecyclerArrayAdapter<MsgListVO>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MsgListHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        onRefresh();
    }

    @Override
    protected void onClick(int position) {
        super.onClick(position);
        // Sets isLook to "1" on the in-memory item and redraws the list, so the row shows as read
        // before the detail screen opens.
        MsgListVO vo = (MsgListVO) adapter.getAllData().get(position);
        //设置为已读
        vo.setIslook("1");
        adapter.notifyDataSetChanged();
        goDetail(vo);
    }

    private void goDetail(MsgListVO vo) {
        // Picks the detail screen by exact messageName and passes the item under "MsgListVO". Any
        // other name opens nothing.
        switch (vo.getMessageName()) {
            case "农用品采购":
                GotoUtil.gotoActivity(activity, DetailFarmProductActivity.class, "MsgListVO", vo);
                break;
            case "种子采购":
                GotoUtil.gotoActivity(activity, DetailSeedActivity.class, "MsgListVO", vo);
                break;
            case "农资出入库":
                GotoUtil.gotoActivity(activity, DetailOutInActivity.class, "MsgListVO", vo);
                break;
            case "出库销售":
                GotoUtil.gotoActivity(activity, DetailProductOutActivity.class, "MsgListVO", vo);
                break;
            case "育苗":
                GotoUtil.gotoActivity(activity, DetailGrowSeedActivity.class, "MsgListVO", vo);
                break;
            case "定植":
                GotoUtil.gotoActivity(activity, DetailPlantingActivity.class, "MsgListVO", vo);
                break;
            case "浇水施肥":
                GotoUtil.gotoActivity(activity, DetailWateringActivity.class, "MsgListVO", vo);
                break;
            case "中耕除草":
                GotoUtil.gotoActivity(activity, DetailWeedingActivity.class, "MsgListVO", vo);
                break;
            case "农药使用":
                GotoUtil.gotoActivity(activity, DetailPesticideActivity.class, "MsgListVO", vo);
                break;
            case "采收":
                GotoUtil.gotoActivity(activity, DetailHarvestActivity.class, "MsgListVO", vo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void search() {
        super.search();
        keyword = etSearch.getText().toString();
        // Resetting to page 1 makes callBack clear the old results before it adds the matches.
        page = 1;
        dialogMsg = "正在检索";
        getMsgList();
    }

    @Override
    protected void clearSearch() {
        super.clearSearch();
        // Reloads with an empty keyword, while page and dialogMsg keep their current values.
        keyword = "";
        getMsgList();
    }

    @Override
    public void setHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1001:
                        showToast(message.obj.toString());
                        break;
                    case 1002:
                        callBack(message.obj);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void callBack(Object o) {
        // Extracts the "messageVOList" array from the reply.
        voList = FastJsonUtil.getListBean(o.toString(), "messageVOList", MsgListVO.class);
        // Page 1 replaces the list contents, and later pages are appended.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(voList);
        // A short page ends paging: with a limit of 10, a reply of 7 items calls stopMore.
        if (voList != null && voList.size() < limit) {
            adapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        dialogMsg = "";
        getMsgList();
    }

    @Override
    public void onLoadMore() {
        // Only a full last page requests the next one: 10 items with a limit of 10 moves page from
        // 1 to 2.
        if (voList != null && voList.size() >= limit) {
            page++;
            dialogMsg = "";
            getMsgList();
        }
    }

    public void getMsgList() {
        HttpParams params = new HttpParams();
        params.put("enterpriseId", AdminXML.getEnterpriseId(activity));
        params.put("resNo", AdminXML.getResNo(activity));
        params.put("userAccId", AdminXML.getUserAccId(activity));
        // Every request carries type "0" and the current keyword, with page and limit sent as
        // strings.
        params.put("type", "0");
        params.put("keyword", keyword);
        params.put("pageNum", page + "");
        params.put("pageSize", limit + "");
        OkHttpUtil.post(activity, "https://ags.agri-service.example/agsrv/message/getAllMessage", dialogMsg, params, mHandler, 1002, 1001);
    }
}
