/*
 * Lays its children side by side, each one view wide, and pans between them by horizontal
 * scrolling. onInterceptTouchEvent claims a drag once horizontal motion passes the touch slop, and
 * onTouchEvent then moves the scroll with the finger. On release, the fling speed or the nearest
 * page picks a target for snapToScreen. That starts the Scroller, and mScrollStep drives it frame
 * by frame, reporting the settled page once the animation ends and no drag is active.
 */
package com.belronia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左右滑动翻页控件：每个子视图占满一屏，按屏横向排列
 *
 */
public class ScrollLayout extends ViewGroup {

    // 快速滑动翻页的速度阈值（像素/秒）
    private static final int SNAP_VELOCITY = 600;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean mIsBeingDragged;

    // 当前屏；滚动结束时要通知的屏，没有时为-1
    private int mCurScreen;
    private int mSettleScreen = -1;
    private boolean isScroll = true;
    private OnViewChangeListener mOnViewChangeListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each child gets exactly the view's width, whatever it asks for, and the parent's height
        // spec unchanged.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, heightMeasureSpec);
        }
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits at x = i * width, so with a width of 480 the third child spans 960 to
            // 1440 and is shown when scrollX is 960.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // A new width (e.g. the first layout) keeps the current screen in view.
        if (changed && mScroller.isFinished()) {
            scrollTo(mCurScreen * width, 0);
        }
    }

    /**
     * 设置是否允许手指滑动翻页
     */
    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }

    /**
     * 滚动到指定屏；滚动结束后通知OnViewChangeListener
     */
    public void snapToScreen(int whichScreen) {
        // Clamped to the child range: with 3 children, 5 becomes 2 and -1 becomes 0; with no
        // children the result is 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Only a change of page queues a report; snapping back to the same page scrolls without
        // setting a new callback.
        if (whichScreen != mCurScreen) {
            mSettleScreen = whichScreen;
        }
        mCurScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration is 2 ms per pixel, so moving 480 pixels takes 960 ms; a delta of zero gives
        // a scroll of zero length.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    /**
     * 滑动停止后，滚动到离当前位置最近的屏
     */
    private void snapToDestination() {
        int width = getWidth();
        // Adding half a width rounds to the nearest page: with a width of 480, scrollX 700 gives
        // (700 + 240) / 480 = 1 and scrollX 720 gives 2. A width of 0 keeps the current page
        // instead of dividing by zero.
        snapToScreen(width == 0 ? mCurScreen : (getScrollX() + width / 2) / width);
    }

    /**
     * Moves the scroll one animation frame on, until the scroller ends; then reports the page that
     * has settled, once. Runs from the frame callbacks, not from drawing.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postOnAnimation(this);
            } else if (mSettleScreen >= 0 && !mIsBeingDragged) {
                int screen = mSettleScreen;
                mSettleScreen = -1;
                if (mOnViewChangeListener != null) {
                    mOnViewChangeListener.OnViewChange(screen);
                }
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScroll) {
            return false;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastMotionX = ev.getX();
            mLastMotionY = ev.getY();
            // A down during a running scroll is claimed at once, so the children do not get a
            // touch on a moving page.
            mIsBeingDragged = !mScroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = Math.abs(ev.getX() - mLastMotionX);
            // A drag is claimed only when horizontal movement exceeds both the slop and the
            // vertical movement, so vertical scrolling inside a child keeps working.
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mLastMotionY)) {
                mIsBeingDragged = true;
                mLastMotionX = ev.getX();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mIsBeingDragged = false;
            break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScroll) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mLastMotionX = x;
            mIsBeingDragged = true;
            break;
        case MotionEvent.ACTION_MOVE:
            // Follows the finger, but not past the first or the last screen.
            int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
            // For example, with 3 children and a width of 480, maxX is 960, so a move that would
            // reach 1000 stops at 960.
            int newX = Math.max(0, Math.min(maxX, getScrollX() + (int) (mLastMotionX - x)));
            scrollTo(newX, 0);
            mLastMotionX = x;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mVelocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) mVelocityTracker.getXVelocity();
            mIsBeingDragged = false;
            // A positive x velocity is a swipe to the right and goes back one page; at 600 px/s or
            // slower, or at either end, the release snaps to the nearest page instead.
            if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                snapToScreen(mCurScreen - 1);
            } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                snapToScreen(mCurScreen + 1);
            } else {
                snapToDestination();
            }
            mVelocityTracker.recycle();
            mVelocityTracker = null;
            break;
        }
        return true;
    }

    /**
     * 翻页监听：页面停稳后回调，参数为当前屏序号
     */
    public interface OnViewChangeListener {
        public void OnViewChange(int view);
    }
}
