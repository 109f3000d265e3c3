/*
 * Base for screens that only need a title. setLayout uses the activity's label as the title, and
 * every other hook is left empty for subclasses to fill.
 */
package com.zalnetro.knowledgem1.base;

/**
 * 只有标题的界面，标题是清单里该界面的 label
 */
public abstract class TitleActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setTitle(getTitle().toString());
    }

    @Override
    public void initMember() {
    }

    @Override
    public void addListener() {
    }

    @Override
    public void setHandler() {
    }

    @Override
    public void callBack(Object object) {
    }

    @Override
    public void rightOnClick() {
    }
}
