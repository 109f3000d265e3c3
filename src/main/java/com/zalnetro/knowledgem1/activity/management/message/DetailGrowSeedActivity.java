package com.zalnetro.knowledgem1.activity.management.message;

/** 育苗消息详情 */
public class DetailGrowSeedActivity extends MsgDetailsActivity {
}
