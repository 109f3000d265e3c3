package com.zalnetro.knowledgem1.activity.management.message;

/** 种子采购消息详情 */
public class DetailSeedActivity extends MsgDetailsActivity {
}
