package com.zalnetro.knowledgem1.widget;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 专家聊天页面的扩展模块
 */
public class ExpertExtensionModule extends DefaultExtensionModule {
}
