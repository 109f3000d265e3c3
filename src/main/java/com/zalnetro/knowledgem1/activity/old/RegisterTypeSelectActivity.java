package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.TitleActivity;

/**
 * 注册：选择注册类型
 */
public class RegisterTypeSelectActivity extends TitleActivity {
}
