/*
 * Connects the two LinearLayout fields of MsgDetailsActivity to views found by ID. bind looks up
 * each required view in the source and casts it into the matching target field, and unbind sets
 * both fields back to null.
 */
package com.zalnetro.knowledgem1.activity.management.message;

import android.view.View;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;

public class MsgDetailsActivity$$ViewBinder<T extends MsgDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.layout_tel, "field 'layoutTel'");
        target.layoutTel = finder.castView(view, R.id.layout_tel, "field 'layoutTel'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.layoutTel = null;
    }
}
