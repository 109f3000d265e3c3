/*
 * Binds the feedback screen's views into the target activity. bind looks up the text input, the
 * picture grid and the send button by resource id, casts each one and stores it in the matching
 * field. findRequiredView throws when an id is absent from the layout.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;

public class SendFeedbackActivity$$ViewBinder<T extends SendFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consult_issue_et_issue, "field 'consultIssueEtIssue'");
    target.consultIssueEtIssue = finder.castView(view, R.id.consult_issue_et_issue, "field 'consultIssueEtIssue'");
    view = finder.findRequiredView(source, R.id.consult_issue_picture, "field 'consultIssuePicture'");
    target.consultIssuePicture = finder.castView(view, R.id.consult_issue_picture, "field 'consultIssuePicture'");
    view = finder.findRequiredView(source, R.id.consult_issue_btn_ask, "field 'consultIssueBtnAsk'");
    target.consultIssueBtnAsk = finder.castView(view, R.id.consult_issue_btn_ask, "field 'consultIssueBtnAsk'");
  }

  /**
   * Clears the same three fields that bind filled, so the target no longer keeps references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.consultIssueEtIssue = null;
    target.consultIssuePicture = null;
    target.consultIssueBtnAsk = null;
  }
}
