package com.zalnetro.knowledgem1.widget;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 普通用户聊天页面的扩展模块
 */
public class MyExtensionModule extends DefaultExtensionModule {
}
