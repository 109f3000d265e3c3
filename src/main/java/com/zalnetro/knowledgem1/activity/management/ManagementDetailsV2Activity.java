/*
 * For a verified enterprise, shows a "消息搜索" right button that opens SearchMsgListActivity.
 */
package com.zalnetro.knowledgem1.activity.management;

import com.zalnetro.knowledgem1.activity.management.message.SearchMsgListActivity;
import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 企业管理（已审核企业）
 */
public class ManagementDetailsV2Activity extends TitleActivity {

    @Override
    public void initMember() {
        setRightText("消息搜索");
    }

    @Override
    public void rightOnClick() {
        go(SearchMsgListActivity.class);
    }
}
