package com.zalnetro.knowledgem1.activity.management.message;

/** 农用品采购消息详情 */
public class DetailFarmProductActivity extends MsgDetailsActivity {
}
