/*
 * Adds two state text lines around the single XML child once inflation completes, gives the child
 * the remaining height, and watches scroll changes for auto load-more. A vertical move past the
 * touch slop is intercepted only when the child cannot scroll further that way; releasing the drag
 * then starts a refresh or a load. The refreshing and loading flags block repeats until the owner
 * calls the matching finish method after each callback.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvania.app.shop.R;

/**
 * Wraps the one list given in XML. Pulling down at the top of the list calls onRefresh, pushing up
 * at its bottom calls onLoadMore (or reaching the bottom does, with auto load-more), each only
 * while allowed and not already running; a text line above or below the list shows the running
 * state until finishRefreshing / finishLoading. With every flag off it only lays out the list.
 */
public class PullToRefreshAndPushToLoadView6 extends LinearLayout {
    private final TextView txt_pull_refresh;
    private final TextView txt_push_load_more;
    /**
     * Minimum travel in pixels before a move counts as a drag.
     */
    private final int touchSlop;
    private View listView;
    private PullToRefreshAndPushToLoadMoreListener mListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean canAutoLoadMore;
    private boolean refreshing;
    private boolean loading;
    /**
     * Y of the last ACTION_DOWN seen while intercepting; every drag decision measures from it.
     */
    private float downY;

    public interface PullToRefreshAndPushToLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullToRefreshAndPushToLoadView6(Context context) {
        this(context, null);
    }

    public PullToRefreshAndPushToLoadView6(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against this view gives the line suitable layout params, but adding it waits
        // for onFinishInflate, when the XML child is known.
        txt_pull_refresh = (TextView) inflater.inflate(R.layout.view_pull_refresh_state, this, false);
        txt_pull_refresh.setText(R.string.view_refreshing);
        txt_push_load_more = (TextView) inflater.inflate(R.layout.view_pull_refresh_state, this, false);
        txt_push_load_more.setText(R.string.view_loading_more);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must run before the lines are added; afterwards, index 0 would be the refresh line.
        listView = getChildAt(0);
        // The list takes the height the state lines leave.
        LayoutParams params = (LayoutParams) listView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        // Final order: refresh line, list, load line.
        addView(txt_pull_refresh, 0);
        addView(txt_push_load_more);
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Fires on any scroll in the view tree. It requires the list to be scrolled off its
            // top and unable to go further down, so a list that fits on screen never auto-loads.
            if (canAutoLoadMore && listView.canScrollVertically(-1) && !listView.canScrollVertically(1)) {
                startLoading();
            }
        });
    }

    /**
     * Takes over a vertical drag that starts at the top (down) or the bottom (up) of the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // The child receives events until a qualifying move; after interception, the rest of the
        // gesture goes to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && dragOf(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The direction is checked again at release, so a drag reversed before lifting may do
            // nothing.
            int drag = dragOf(ev);
            if (drag > 0) {
                startRefreshing();
            } else if (drag < 0) {
                startLoading();
            }
        }
        return true;
    }

    /**
     * 1 for an allowed pull down at the top, -1 for an allowed push up at the bottom, else 0.
     */
    private int dragOf(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Example with touchSlop 24: a down at y=100 and up at y=130 gives dy 30, so a list at its
        // top yields 1. An up at y=120 (dy 20) yields 0.
        if (dy > touchSlop && canRefresh && !listView.canScrollVertically(-1)) {
            return 1;
        }
        if (-dy > touchSlop && canLoadMore && !listView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void startRefreshing() {
        if (canRefresh && !refreshing && mListener != null) {
            refreshing = true;
            txt_pull_refresh.setVisibility(VISIBLE);
            mListener.onRefresh();
        }
    }

    private void startLoading() {
        if (canLoadMore && !loading && mListener != null) {
            loading = true;
            txt_push_load_more.setVisibility(VISIBLE);
            mListener.onLoadMore();
        }
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Auto load-more loads as soon as the list is scrolled to its bottom; it needs canLoadMore too.
     */
    public void setCanAutoLoadMore(boolean canAutoLoadMore) {
        this.canAutoLoadMore = canAutoLoadMore;
    }

    public void finishRefreshing() {
        refreshing = false;
        txt_pull_refresh.setVisibility(GONE);
    }

    public void finishLoading() {
        loading = false;
        txt_push_load_more.setVisibility(GONE);
    }

    /**
     * Hides the load-more line, even while a load is still running.
     */
    public void hideLoadMore() {
        txt_push_load_more.setVisibility(GONE);
    }

    /**
     * @param id identifies this view among several; it is not used otherwise
     */
    public void setOnRefreshAndLoadMoreListener(PullToRefreshAndPushToLoadMoreListener listener, int id) {
        mListener = listener;
    }
}
