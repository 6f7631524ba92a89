/*
 * Runs a four-state machine (reset, pull, release, refreshing) driven by touch.
 * onInterceptTouchEvent claims the gesture once a vertical move past the touch slop meets a ready
 * edge in an allowed direction. onTouchEvent then turns each move into a damped scroll offset,
 * picks the state from that offset against the strip height, and on release either refreshes or
 * snaps back. setState updates the strips and the scroll, keyed on currentMode, which records
 * whether the latest pull came from the start or the end.
 */
package com.gardetix.yuer.yisheng.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardetix.yuer.yisheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout that holds a refreshable view between a header and a footer strip kept out of
 * sight by negative padding. Pulling the view past its start (or end) reveals the strip; releasing
 * it past the strip's height starts a refresh and calls the listener. The pull directions come
 * from the ptrMode attribute (pullFromStart when not given).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Divides the finger distance, so the content moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int loadingHeight;
    private int touchSlop;

    private Mode mode;
    /**
     * Side of the pull in progress or the latest one; only PULL_FROM_START or PULL_FROM_END is
     * ever stored here.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;

    /**
     * initialY is where the drag began. lastX and lastY hold the down point until a drag starts,
     * and after that lastY follows the finger.
     */
    private float initialY;
    private float lastX;
    private float lastY;
    private boolean beingDragged;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // The attribute is an index into Mode's declaration order: 0 disabled, 1 start, 2 end, 3
        // both. A value outside 0 to 3 throws.
        mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
        a.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = getResources().getDimensionPixelSize(R.dimen.view_ptr_loading_height);

        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setVisibility(View.VISIBLE);

        // super.addView bypasses this class's override, which would forward the strips into the
        // refreshable view. The middle view takes all spare height through weight 1.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // The negative padding pushes the header above and the footer below the visible area by
        // exactly their height, so a scroll of minus or plus loadingHeight shows one whole strip.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
        headerLayout.setVisibility(View.INVISIBLE);
        footerLayout.setVisibility(View.INVISIBLE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Children written inside the widget in XML go to the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view takes no children");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // The two listener kinds exclude each other, so callRefreshListener calls at most one.
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Each call builds a new proxy; with both flags false its setters do nothing.
     */
    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.layouts.add(headerLayout);
        }
        if (includeEnd) {
            proxy.layouts.add(footerLayout);
        }
        return proxy;
    }

    public boolean isHeaderShown() {
        return headerLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isFooterShown() {
        return footerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the header as refreshing, then calls the listener.
     */
    public final void setRefreshing() {
        if (state == State.REFRESHING) {
            return;
        }
        // BOTH and DISABLED refresh from the header; only PULL_FROM_END uses the footer.
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        setState(State.REFRESHING);
        // The listener runs on a later pass of the message queue. If onRefreshComplete comes
        // first, callRefreshListener finds the state reset and skips the call.
        post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    /**
     * Refreshes from the start at once, leaving the view where it is.
     */
    public final void manualRefreshing() {
        if (state == State.REFRESHING) {
            return;
        }
        currentMode = Mode.PULL_FROM_START;
        // The state field is set directly rather than through setState, so the content is not
        // scrolled to show the strip.
        state = State.REFRESHING;
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.refreshing();
        callRefreshListener();
    }

    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        // Up and cancel end any drag, and the touch stays with the children.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            beingDragged = false;
            return false;
        }
        // Once a drag has begun, every later event is claimed, and the framework sends the
        // children a cancel.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkDragStart(event);
        }
        return beingDragged;
    }

    /**
     * Reached when no child took the touch, or once a pull has begun.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                beingDragged = false;
                // Claims the gesture only if an allowed edge is ready; otherwise the later events
                // go back up the tree.
                return (mode.canPullFromStart() && isReadyForPullStart()) || (mode.canPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkDragStart(event);
                } else {
                    lastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // Up and cancel alike refresh when the state is release, and the listener is
                // called at once; in any other state the content snaps back.
                if (state == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING);
                    callRefreshListener();
                } else {
                    setState(State.RESET);
                }
                return true;
            default:
                return beingDragged;
        }
    }

    private void checkDragStart(MotionEvent event) {
        // No new pull starts while a refresh is showing.
        if (state == State.REFRESHING) {
            return;
        }
        float dy = event.getY() - lastY;
        float dx = event.getX() - lastX;
        // The move must pass the touch slop and be more vertical than horizontal. A downward move
        // (dy > 0) pulls the header and an upward one pulls the footer, each only if the mode
        // allows it and that edge is ready.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mode.canPullFromStart() && isReadyForPullStart()) {
                startDrag(Mode.PULL_FROM_START, event.getY());
            } else if (dy < 0 && mode.canPullFromEnd() && isReadyForPullEnd()) {
                startDrag(Mode.PULL_FROM_END, event.getY());
            }
        }
    }

    private void startDrag(Mode pullMode, float y) {
        currentMode = pullMode;
        initialY = y;
        lastY = y;
        beingDragged = true;
    }

    private void pullEvent() {
        int value;
        if (currentMode == Mode.PULL_FROM_START) {
            // Start pulls keep only the downward distance and end pulls only the upward one,
            // halved by FRICTION. With initialY 100 and lastY 300, min(-200, 0) / 2 gives -100;
            // moving back above 100 gives 0.
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        } else {
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        }
        onPullScroll(value);
        // At zero the content is back in place and the state is left as it was.
        if (value == 0) {
            return;
        }
        // With loadingHeight 80, a value of -50 gives the pull look and -100 the release look;
        // going back under 80 returns to the pull look.
        if (Math.abs(value) < loadingHeight) {
            if (state != State.PULL_TO_REFRESH) {
                setState(State.PULL_TO_REFRESH);
            }
        } else if (state != State.RELEASE_TO_REFRESH) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }

    /**
     * Moves the content by the pull: a negative value shows the header, a positive one the footer.
     */
    protected void onPullScroll(int value) {
        // setState also calls this to snap to 0 or to one strip height, so an override must handle
        // those values too.
        scrollTo(0, value);
    }

    private void setState(State newState) {
        state = newState;
        // Only the strip on currentMode's side changes, except on reset, which restores both.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (newState) {
            case PULL_TO_REFRESH:
                layout.setVisibility(View.VISIBLE);
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.setVisibility(View.VISIBLE);
                layout.refreshing();
                // Holds the content one strip height away, so the whole strip shows during the
                // refresh.
                onPullScroll(currentMode == Mode.PULL_FROM_END ? loadingHeight : -loadingHeight);
                break;
            case RESET:
            default:
                // Scrolls back, puts both strips in the pull look and hides them, whichever side
                // was pulled.
                onPullScroll(0);
                headerLayout.reset();
                footerLayout.reset();
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void callRefreshListener() {
        // Drops a posted call from setRefreshing that arrives after onRefreshComplete.
        if (state != State.REFRESHING) {
            return;
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            // Footer pulls go to onPullUpToRefresh, and all others go to onPullDownToRefresh.
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Sets labels on the header, the footer or both at once.
     */
    public static class LoadingLayoutProxy {

        /**
         * Filled by getLoadingLayoutProxy; each setter applies to every strip in this list.
         */
        private final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

        public void setPullLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setPullLabel(label);
            }
        }

        public void setReleaseLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setReleaseLabel(label);
            }
        }

        public void setRefreshingLabel(CharSequence label) {
            for (LoadingLayout layout : layouts) {
                layout.setRefreshingLabel(label);
            }
        }
    }
}
