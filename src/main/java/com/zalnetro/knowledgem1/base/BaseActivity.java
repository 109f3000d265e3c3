/*
 * Gives every screen a shared frame: a title bar with back and right buttons, a content area for
 * the screen's own layout, toasts and a single progress dialog. onCreate runs the subclass steps
 * in a fixed order: setHandler, setLayout, view binding, initMember, addListener. Network replies
 * go to whatever handler sits in the static mHandler when a request starts; each screen remembers
 * the handler it set and restores it in onResume, so requests started from the front screen use
 * that screen's handler.
 */
package com.zalnetro.knowledgem1.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.toolkit.ActivityTaskManager;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;

/**
 * 所有界面的基类：标题栏、内容布局、提示与进度框
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Static, so all screens share one slot holding the most recently set or restored handler.
     */
    protected static Handler mHandler;
    /**
     * Kept so inner classes can pass this screen wherever a Context or Activity is needed.
     */
    protected Activity activity;
    protected ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ViewGroup mLayoutContent;
    private ProgressDialog mDialog;
    /** The handler this screen set, put back as mHandler whenever the screen comes to the front. */
    private Handler ownHandler;

    public abstract void setLayout();

    public abstract void initMember();

    public abstract void addListener();

    public abstract void setHandler();

    public abstract void callBack(Object object);

    public abstract void rightOnClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityTaskManager.getInstance().addActivity(this);
        // super.setContentView installs the frame; subclasses put their own layout into
        // layout_content with setContentLayout.
        super.setContentView(R.layout.activity_base);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLayoutContent = (ViewGroup) findViewById(R.id.layout_content);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightOnClick();
            }
        });
        setHandler();
        // Captured right after setHandler; if a subclass sets no handler, this holds whatever
        // handler was already in mHandler.
        ownHandler = mHandler;
        // The layout comes before ButterKnife.bind so the bound views exist, and initMember and
        // addListener follow so they can use them.
        setLayout();
        ButterKnife.bind(this);
        initMember();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing was captured, mHandler is left as it is.
        if (ownHandler != null) {
            mHandler = ownHandler;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen is torn down.
        dismissDialog();
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setContentLayout(int layoutId) {
        // Clears the content area first, so a second call leaves only the second layout.
        mLayoutContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutId, mLayoutContent, true);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        // The right button appears only once text has been set.
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(String msg) {
        // No dialog is shown for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and reused; the user cannot cancel it, so it stays up
        // until dismissDialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void go(Class<?> cls) {
        GotoUtil.gotoActivity(this, cls);
    }

    public void go(Class<?> cls, String key, Object value) {
        GotoUtil.gotoActivity(this, cls, key, value);
    }
}
