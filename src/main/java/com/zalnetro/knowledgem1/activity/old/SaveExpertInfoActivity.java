package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 完善专家信息
 */
public class SaveExpertInfoActivity extends TitleActivity {
}
