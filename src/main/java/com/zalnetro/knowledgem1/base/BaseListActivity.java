/*
 * Base for list screens. A subclass creates the adapter in setAdapter, and initMember then
 * registers this class for item taps, load-more at the end of the list and pull-to-refresh. Paging
 * state (keyword, page, limit) lives in protected fields for subclasses to use when they fetch.
 * The search bar stays hidden until showSearch, and its two buttons share one onClick.
 */
package com.zalnetro.knowledgem1.base;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalnetro.knowledgem1.R;

/**
 * 列表界面的基类：可显示的搜索栏，下拉刷新、到底加载更多的列表
 */
public abstract class BaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Must be assigned by the subclass in setAdapter, because initMember dereferences it straight
     * afterwards and a null fails there.
     */
    protected RecyclerArrayAdapter adapter;
    protected EasyRecyclerView recyclerView;
    protected EditText etSearch;
    protected String keyword = "";
    /**
     * Pages count from 1, and clearSearch resets to 1. limit is the page size.
     */
    protected int page = 1;
    protected int limit = 10;
    private View layoutSearch;

    protected abstract void setAdapter();

    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_base_list);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recycler_view);
        etSearch = (EditText) findViewById(R.id.et_search);
        layoutSearch = findViewById(R.id.layout_search);
    }

    @Override
    public void initMember() {
        setAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setMore(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void addListener() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
    }

    /** The search bar's buttons. */
    @Override
    public void onClick(View v) {
        // Only the two buttons registered in addListener reach this method, so any id other than
        // tv_search is treated as tv_clear.
        if (v.getId() == R.id.tv_search) {
            search();
        } else {
            clearSearch();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Forwards the adapter's tap to the overridable onClick(int), which does nothing unless a
        // subclass overrides it.
        onClick(position);
    }

    protected void onClick(int position) {
    }

    /**
     * Empty hook for the search button. A subclass overrides it to act on the search text.
     */
    protected void search() {
    }

    /** Empties the search box; the list starts again from page 1. */
    protected void clearSearch() {
        etSearch.setText("");
        page = 1;
    }

    /** Draws a divider of that height (px) under each row. */
    protected void setDecoration(int height) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(getResources().getColor(R.color.line_color));
        // A width of 0 is fine because the divider is stretched across the row. Only the height
        // sets its thickness.
        line.setSize(0, height);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(line);
        recyclerView.addItemDecoration(divider);
    }

    /** Shows the search bar, hidden until then. */
    protected void showSearch() {
        layoutSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void rightOnClick() {

    }
}
