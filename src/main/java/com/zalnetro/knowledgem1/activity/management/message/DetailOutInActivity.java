package com.zalnetro.knowledgem1.activity.management.message;

/** 农资出入库消息详情 */
public class DetailOutInActivity extends MsgDetailsActivity {
}
