/*
 * Supplies a ListView as the pull container's content and answers the base class's two edge checks
 * from the list's scroll position. The list gets a fixed, unselectable header row when it is
 * created. setAdapter, getAdapter and setOnItemClickListener pass straight through to the
 * ListView.
 */
package com.ralviLia.widget.refreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的列表（内容为 ListView）
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // row 0 is the pull header's place in the list, as the item-click handlers' position - 1 expect
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        // An empty list counts as being at both edges, so either pull can start.
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // The list is at the top only if position 0 is visible and its view has not scrolled above
        // the top padding. A null first child is treated as being at the top.
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        // Takes the last attached child. Comparing its bottom with the list's inner bottom edge
        // means a partly hidden last row blocks the pull-up.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == count - 1
                && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return getRefreshableView().getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
