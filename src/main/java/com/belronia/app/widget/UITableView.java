/*
 * Builds a two-part table: a fixed-width left column list, and a right list inside a
 * HorizontalScrollView, each optionally topped by an inflated header layout. Both lists take their
 * rows from one TableAdapter, whose two inner BaseAdapters share the same count, ids and items, so
 * row N on the left lines up with row N on the right. Scroll listeners on each list copy the first
 * visible position and its top offset onto the other list, which keeps vertical scrolling in step.
 * Touch events pass through gesture detectors that report double taps as a row position. Clicks on
 * UITextView cells in the right header cycle their sort order and notify a column listener.
 */
package com.belronia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belronia.app.R;

/**
 * 自定义二维表格控件
 *
 */

public class UITableView extends LinearLayout {
    /**
     * Width of the left column in pixels, read from the first styleable attribute; when the
     * attribute is absent, WRAP_CONTENT is stored and used as the width.
     */
    private int mLeftWidth = 0;
    /**
     * Layout resource ids of the two headers; -1 means no header is added above that list.
     */
    private int mLeftHeaderResID = -1;
    private int mRightHeaderResID = -1;

    private ViewGroup mLeftHeaderView;
    private ViewGroup mRightHeaderView;
    private ListView mLeftListView;
    private ListView mRightListView;

    private LayoutInflater mLayoutInflater = null;

    private OnDoubleClickListener mOnDoubleClickListener;
    private OnRightHeaderColumnClickListener mOnRightHeaderColumnClickListener;

    public UITableView(Context context) {
        this(context, null);
    }

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index 0, 1 and 2 of the UITableView styleable, and the TypedArray
        // is recycled as soon as they are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UITableView, 0, 0);
        mLeftWidth = a.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT);
        mLeftHeaderResID = a.getResourceId(1, -1);
        mRightHeaderResID = a.getResourceId(2, -1);
        a.recycle();
        mLayoutInflater = LayoutInflater.from(context);

        // Children are added left then right, so the fixed column comes first in the horizontal
        // layout. The listeners are wired last because they need both ListViews already created.
        // The gesture detector fields they use are field initializers, which have run before this
        // constructor body starts.
        setOrientation(HORIZONTAL);
        addView(getLeftView(context));
        addView(getRightView(context));
        setListViewOnTouchAndScrollListener();
    }

    private View getLeftView(Context context) {
        LinearLayout lView = new LinearLayout(context);
        lView.setOrientation(LinearLayout.VERTICAL);
        lView.setLayoutParams(new ViewGroup.LayoutParams(mLeftWidth, LayoutParams.MATCH_PARENT));

        if (mLeftHeaderResID != -1) lView.addView(getLeftHeaderView(context));
        lView.addView(getLeftListView(context));
        return lView;
    }

    private View getRightView(Context context) {
        HorizontalScrollView hView = new HorizontalScrollView(context);
        hView.setFadingEdgeLength(0);
        // Weight 1 makes the scroll view fill all the width left over after the fixed column.
        hView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));

        LinearLayout lView = new LinearLayout(context);
        lView.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT width lets the inner column grow wider than the scroll view, which is what
        // gives it something to scroll horizontally.
        lView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (mRightHeaderResID != -1) lView.addView(getRightHeaderView(context));
        lView.addView(getRightListView(context));

        hView.addView(lView);
        return hView;
    }

    private View getLeftHeaderView(Context context) {
        // Inflated with no parent, so the layout params on the resource's root are not applied
        // here.
        mLeftHeaderView = (ViewGroup) mLayoutInflater.inflate(mLeftHeaderResID, null);
        return mLeftHeaderView;
    }

    private View getRightHeaderView(Context context) {
        mRightHeaderView = (ViewGroup) mLayoutInflater.inflate(mRightHeaderResID, null);

        // Only direct children of the header get click listeners, and of those only UITextView
        // instances react to a click.
        if (mRightHeaderView != null) {
            for (int i = 0; i < mRightHeaderView.getChildCount(); i++) {
                mRightHeaderView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof UITextView) {
                            // Other columns are reset to ORDER_UN first, so at most one header
                            // shows a sort image. The clicked column then flips: DESC becomes ASC,
                            // while UN or ASC becomes DESC, so a first click always gives DESC.
                            unAllOrder(v);
                            UITextView tv = (UITextView) v;
                            tv.setOrder(tv.getOrder() == UITextView.ORDER_DESC ? UITextView.ORDER_ASC : UITextView.ORDER_DESC);
                            if (mOnRightHeaderColumnClickListener != null) mOnRightHeaderColumnClickListener.onColumnClick(tv);
                        }
                    }
                });
            }
        }
        return mRightHeaderView;
    }

    /**
     * Sets every UITextView child of the right header except child to ORDER_UN and leaves other
     * child types untouched. It reads mRightHeaderView, which is set only when a right header
     * resource was given.
     */
    public void unAllOrder(View child) {
        for (int i = 0; i < mRightHeaderView.getChildCount(); i++) {
            View view = mRightHeaderView.getChildAt(i);
            if (view instanceof UITextView && view != child) {
                ((UITextView) view).setOrder(UITextView.ORDER_UN);
            }
        }
    }

    private ListView getLeftListView(Context context) {
        mLeftListView = new ListView(context);
        // Weight 1 lets the list take the column height that remains under the header.
        mLeftListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
        mLeftListView.setDivider(context.getResources().getDrawable(R.color.gray));
        // Both lists get the same 1-pixel divider, so rows keep matching vertical offsets on each
        // side.
        mLeftListView.setDividerHeight(1);
        return mLeftListView;
    }

    private ListView getRightListView(Context context) {
        mRightListView = new ListView(context);
        mRightListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
        mRightListView.setDivider(context.getResources().getDrawable(R.color.gray));
        mRightListView.setDividerHeight(1);
        return mRightListView;
    }

    private void setListViewOnTouchAndScrollListener() {
        mLeftListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned; when it is true, the list's own touch
                // handling is skipped for that event.
                return mLeftGestureDectector.onTouchEvent(event);
            }
        });

        mRightListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRightGestureDectector.onTouchEvent(event);
            }
        });

        mLeftListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Sync runs when scrolling stops or a touch drag starts, and it runs again on
                // every onScroll below.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    View mLeftSubView = mLeftListView.getChildAt(0);
                    View mRightSubView = mRightListView.getChildAt(0);

                    // Only the top of each list's first child is compared. When they differ, the
                    // right list is moved to the left list's first visible position and offset.
                    // Example: the left list shows row 5 first, with its top at -20 px, so the
                    // right list is set to row 5 at -20. The left list is then set again to its
                    // own place.
                    if (mLeftSubView != null && mRightSubView != null && mLeftSubView.getTop() != mRightSubView.getTop()) {
                        mRightListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
                        mLeftListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View mLeftSubView = mLeftListView.getChildAt(0);
                View mRightSubView = mRightListView.getChildAt(0);

                if (mLeftSubView != null && mRightSubView != null && mLeftSubView.getTop() != mRightSubView.getTop()) {
                    mRightListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
                    mLeftListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
                }
            }
        });

        mRightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    View mLeftSubView = mLeftListView.getChildAt(0);
                    View mRightSubView = mRightListView.getChildAt(0);

                    // Mirror of the left listener: here the right list leads and the left list
                    // follows its first visible position and offset.
                    if (mLeftSubView != null && mRightSubView != null && mLeftSubView.getTop() != mRightSubView.getTop()) {
                        mLeftListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
                        mRightListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View mLeftSubView = mLeftListView.getChildAt(0);
                View mRightSubView = mRightListView.getChildAt(0);

                if (mLeftSubView != null && mRightSubView != null && mLeftSubView.getTop() != mRightSubView.getTop()) {
                    mLeftListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
                    mRightListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
                }
            }
        });
    }

    /**
     * Both lists take the two adapters of the same TableAdapter, so their row counts always agree.
     */
    public void setTableAdapter(TableAdapter ta) {
        mLeftListView.setAdapter(ta.mLeftAdapter);
        mRightListView.setAdapter(ta.mRightAdapter);
    }

    /**
     * The same listener is set on both lists; since both adapters report the same rows, a position
     * from either side means the same row.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mLeftListView.setOnItemClickListener(l);
        mRightListView.setOnItemClickListener(l);
    }

    public void setOnDoubleClickListener(UITableView.OnDoubleClickListener l) {
        this.mOnDoubleClickListener = l;
    }

    public void setOnRightHeaderColumnClickListener(UITableView.OnRightHeaderColumnClickListener l) {
        this.mOnRightHeaderColumnClickListener = l;
    }

    /**
     * Built as a field, so it exists before the constructor wires the touch listeners. The
     * position comes from the tap point in the left list's coordinates; pointToPosition gives
     * AdapterView.INVALID_POSITION when no row is under the tap.
     */
    private GestureDetector mLeftGestureDectector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnDoubleClickListener != null)
                mOnDoubleClickListener.onDoubleClick(mLeftListView.pointToPosition((int) e.getX(), (int) e.getY()));
            return super.onDoubleTap(e);
        }
    });

    /**
     * Same as the left detector, but the tap is mapped against the right list.
     */
    private GestureDetector mRightGestureDectector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnDoubleClickListener != null)
                mOnDoubleClickListener.onDoubleClick(mRightListView.pointToPosition((int) e.getX(), (int) e.getY()));
            return super.onDoubleTap(e);
        }
    });

    /**
     * Receives the row index under a double tap on either list.
     */
    public interface OnDoubleClickListener {
        public void onDoubleClick(int position);
    }

    /**
     * Receives the right header cell whose order was just changed; its getOrder() already holds
     * the new order.
     */
    public interface OnRightHeaderColumnClickListener {
        public void onColumnClick(UITextView tv);
    }

    /**
     * Subclasses supply the row count, items and ids once, plus a separate view for each side. The
     * two private adapters forward to these methods, so both lists agree on rows.
     */
    public static abstract class TableAdapter {
        private BaseAdapter mLeftAdapter = new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return TableAdapter.this.getLeftView(position, convertView, parent);
            }

            @Override
            public long getItemId(int position) {
                return TableAdapter.this.getItemId(position);
            }

            @Override
            public Object getItem(int position) {
                return TableAdapter.this.getItem(position);
            }

            @Override
            public int getCount() {
                return TableAdapter.this.getCount();
            }
        };

        private BaseAdapter mRightAdapter = new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return TableAdapter.this.getRightView(position, convertView, parent);
            }

            @Override
            public long getItemId(int position) {
                return TableAdapter.this.getItemId(position);
            }

            @Override
            public Object getItem(int position) {
                return TableAdapter.this.getItem(position);
            }

            @Override
            public int getCount() {
                return TableAdapter.this.getCount();
            }
        };

        public abstract View getLeftView(int position, View convertView, ViewGroup parent);

        public abstract View getRightView(int position, View convertView, ViewGroup parent);

        public abstract int getCount();

        public abstract long getItemId(int position);

        public abstract Object getItem(int position);

        /**
         * Refreshes both lists together; notifying only one inner adapter would leave the two
         * sides showing different row sets.
         */
        public void notifyDataSetChanged() {
            mLeftAdapter.notifyDataSetChanged();
            mRightAdapter.notifyDataSetChanged();
        }
    }
}
