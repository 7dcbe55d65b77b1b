/*
 * Wraps a content view between a header and a footer text bar that start at zero height, and lets
 * the user drag past the content's top or bottom edge to start a refresh or a load-more.
 * onInterceptTouchEvent watches each gesture and claims it once the content sits at the matching
 * edge and the Mode permits that end. onTouchEvent then grows the matching bar as the finger
 * moves, and on lift either locks the bar at triggerHeight and calls the listener, or collapses
 * it. The pulling and refreshing fields carry state between these calls, and no new pull starts
 * until onRefreshComplete() clears refreshing.
 */
package com.ralviLia.widget.refreshListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载的容器：内容视图（T）在中间，顶部、底部各有提示条。
 * 内容已到顶时下拉、已到底时上拉，拉过一定距离松手即进入刷新并通知 OnRefreshListener2，
 * 数据加载完后调用 onRefreshComplete() 收起。Mode 决定允许哪一头。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉加载更多 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * A finger travel of d pixels shows a bar d / 2 pixels tall, and the trigger test in release
     * uses the same ratio.
     */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    /**
     * 60 dp converted to pixels and truncated. At density 2 this is 120 px, which needs 240 px of
     * finger travel because of FRICTION.
     */
    private final int triggerHeight;
    /**
     * Only the top pull is enabled until setMode changes it.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    /** 正在拉的一头：1 顶部，-1 底部，0 没有 */
    private int pulling;
    /**
     * Y of the ACTION_DOWN that began the gesture. Pull distance is measured from here, so it
     * includes the touch slop.
     */
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = hint(context);
        footer = hint(context);
        // Called from the base constructor, before a subclass's own field initialisers have run,
        // so implementations must not depend on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The content takes all remaining height through weight 1, and the two bars stay at height
        // 0 until showPull or release set them.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView hint(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setTextSize(13);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已在最顶 */
    protected abstract boolean isReadyForPullStart();

    /** 内容已在最底 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** 刷新/加载完成：收起提示条 */
    public final void onRefreshComplete() {
        // Also used for a cancelled gesture and a too-short pull. Resetting both bars works
        // whichever end was pulled.
        refreshing = false;
        pulling = 0;
        setHintHeight(header, 0);
        setHintHeight(footer, 0);
    }

    /**
     * The new height only takes effect after setLayoutParams is called again, which triggers a new
     * layout pass.
     */
    private void setHintHeight(TextView hint, int height) {
        LayoutParams lp = (LayoutParams) hint.getLayoutParams();
        lp.height = height;
        hint.setLayoutParams(lp);
    }

    private void showPull(float distance) {
        // A negative distance, where the finger moved back past its start point, clamps to 0 and
        // hides the bar.
        int height = (int) Math.max(0, distance / FRICTION);
        boolean release = height >= triggerHeight;
        if (pulling > 0) {
            header.setText(release ? "松开刷新" : "下拉刷新");
            setHintHeight(header, height);
        } else {
            footer.setText(release ? "松开加载更多" : "上拉加载更多");
            setHintHeight(footer, height);
        }
    }

    private void release(float distance) {
        // Same threshold as showPull. Without a listener nothing is notified, so the bar collapses
        // even after a long pull.
        if (distance / FRICTION >= triggerHeight && listener != null) {
            // Set before the callback, so a listener that calls onRefreshComplete() synchronously
            // clears it again.
            refreshing = true;
            if (pulling > 0) {
                header.setText("正在刷新…");
                setHintHeight(header, triggerHeight);
                listener.onPullDownToRefresh(this);
            } else {
                footer.setText("正在加载…");
                setHintHeight(footer, triggerHeight);
                listener.onPullUpToRefresh(this);
            }
        } else {
            onRefreshComplete();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every touch goes to the content, so the list still scrolls but no
        // second pull can start.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Readiness comes from the subclass's edge check. A drag past touchSlop toward a
                // disallowed or non-ready end leaves pulling at 0, and the events keep flowing to
                // the child.
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                break;
            default:
                break;
        }
        // Returning true makes the framework send ACTION_CANCEL to the child and route the rest of
        // the gesture to onTouchEvent.
        return pulling != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0 || refreshing) {
            return false;
        }
        // Multiplying by pulling makes the distance positive in the pull direction for both ends.
        // An upward drag of 300 px at the bottom gives (−300) × (−1) = 300.
        float distance = (event.getY() - downY) * pulling;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showPull(distance);
                return true;
            case MotionEvent.ACTION_UP:
                release(distance);
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
