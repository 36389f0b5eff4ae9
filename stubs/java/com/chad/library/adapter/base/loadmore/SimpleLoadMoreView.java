// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the default load-more row (built in code:
// "加载中…", "加载失败，点击重试", "没有更多数据").
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    /**
     * Layout id 0 here, unlike the library's packaged layout; this stub builds the row in
     * createView instead.
     */
    @Override public int getLayoutId() { return 0; }
    @Override protected int getLoadingViewId() { return LOADING_ID; }
    @Override protected int getLoadFailViewId() { return FAIL_ID; }
    @Override protected int getLoadEndViewId() { return END_ID; }

    /** The row's views, as a layout would give them. */
    public static View createView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        root.setPadding(0, pad, 0, pad);
        add(root, LOADING_ID, "加载中…");
        add(root, FAIL_ID, "加载失败，点击重试");
        add(root, END_ID, "没有更多数据");
        return root;
    }

    private static void add(FrameLayout root, int id, String text) {
        TextView view = new TextView(root.getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
