package com.zalnetro.knowledgem1.activity.management.message;

/** 出库销售消息详情 */
public class DetailProductOutActivity extends MsgDetailsActivity {
}
