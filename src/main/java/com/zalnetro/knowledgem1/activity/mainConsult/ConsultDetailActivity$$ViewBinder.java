/*
 * ButterKnife binder for ConsultDetailActivity: bind looks up each of nine views in the source by
 * resource id and casts it into the matching field of the target. unbind nulls the same fields, so
 * the activity stops holding its views. bind must run before any of those fields is used.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;

public class ConsultDetailActivity$$ViewBinder<T extends ConsultDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent from the layout, findRequiredView fails with an error that names the
        // quoted field, so a missing view shows up at bind time rather than as a later null.
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.iv_evaluate, "field 'ivEvaluate'");
        target.ivEvaluate = finder.castView(view, R.id.iv_evaluate, "field 'ivEvaluate'");
        view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
        target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_bottom2, "field 'layoutBottom2'");
        target.layoutBottom2 = finder.castView(view, R.id.layout_bottom2, "field 'layoutBottom2'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order. Views the activity finds
        // itself, such as the header's text views, are not touched here.
        target.recyclerView = null;
        target.ivImg = null;
        target.ivEvaluate = null;
        target.etMsg = null;
        target.tvSend = null;
        target.layoutBottom = null;
        target.layoutBottom2 = null;
        target.tvStatus = null;
        target.tvTips = null;
    }
}
