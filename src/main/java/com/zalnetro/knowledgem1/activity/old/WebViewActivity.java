/*
 * Shows a web address handed in a "map" extra: the map's "title" becomes the screen title and its
 * "url" goes through OkHttpUtil.url before the web view loads it.
 */
package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import java.util.Map;

/**
 * 网页：打开交来的 map 中的 url，标题为其 title
 */
public class WebViewActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        Map<?, ?> map = (Map<?, ?>) getIntent().getSerializableExtra("map");
        setTitle((String) map.get("title"));
        dwebView.loadUrl(OkHttpUtil.url((String) map.get("url")));
    }

    @Override
    public void rightOnClick() {

    }
}
