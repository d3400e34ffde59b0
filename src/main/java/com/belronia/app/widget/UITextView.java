/*
 * Header cell made of a text label followed by an image that shows the current sort order. The
 * order field holds ORDER_UN, ORDER_DESC or ORDER_ASC, and setOrder swaps the image to match;
 * UITableView's header click handler is what changes it. The text, its color and whether the image
 * is hidden come from XML attributes read in the constructor.
 */
package com.belronia.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belronia.app.R;

/**
 * 自定义可排序列头文本控件
 *
 */
public class UITextView extends LinearLayout {
    /**
     * Order codes. setOrder changes the image only for these three values; any other value is
     * stored but leaves the current image in place.
     */
    public static final int ORDER_UN = 0;
    public static final int ORDER_DESC = 2;
    public static final int ORDER_ASC = 3;

    /**
     * When true, the order image is GONE for the life of the view, so changes made by setOrder are
     * never visible.
     */
    private boolean mOrderHide = true;
    private CharSequence mText;
    private ColorStateList mTextColor;
    private int order = ORDER_UN;

    private TextView mTextView;
    private ImageView mImageView;

    public UITextView(Context context) {
        this(context, null);
    }

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 0 is the text, 1 a color state list, and 2 the hide flag,
        // which defaults to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UITextView, 0, 0);
        mText = a.getText(0);
        mTextColor = a.getColorStateList(1);
        mOrderHide = a.getBoolean(2, true);
        a.recycle();

        setOrientation(HORIZONTAL);
        addView(getTextView(context));
        addView(getOrderView(context));
    }

    private TextView getTextView(Context context) {
        mTextView = new TextView(context);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView.setText(mText);
        // With no color attribute, the text falls back to plain black.
        mTextView.setTextColor(mTextColor != null ? mTextColor : ColorStateList.valueOf(Color.BLACK));
        return mTextView;
    }

    private ImageView getOrderView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with no image, which matches the initial ORDER_UN.
        mImageView.setImageDrawable(null);
        mImageView.setVisibility(mOrderHide ? View.GONE : View.VISIBLE);
        return mImageView;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        switch (this.order) {
            case ORDER_UN:
                mImageView.setImageDrawable(null);
                break;
            case ORDER_DESC:
                mImageView.setImageResource(R.drawable.quote_up);
                break;
            case ORDER_ASC:
                mImageView.setImageResource(R.drawable.quote_down);
                break;
        }
    }

    /**
     * Returns the label's current text, which may differ from the initial mText attribute value
     * after setText.
     */
    public String getText() {
        return mTextView.getText().toString();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
