/*
 * Keeps a stack of page views in a ViewFlipper that subclasses assign to mViewFlipper after
 * setting their layout. When mViewFlipper is null there is no stack, and goBack defers to the
 * superclass. showView pushes a view on top, goBack and goBackNoAnimation pop the top child and
 * destroy its WebView, and refreshView reloads the top page. The four slide animations are loaded
 * once in onCreate and set on the flipper before each animated forward or backward move. WebViews
 * are looked up inside each child by the webview_page id, so a pushed view must contain that id
 * for cleanup and reload to reach it.
 */
package com.belronia.app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.common.Log;

/**
 * @description web视图的基类，用于多级WebView页面显示
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Public and assigned by subclasses; every method here checks it for null before use.
     */
    public ViewFlipper mViewFlipper;
    private Animation animationLeftIn, animationRightIn, animationLeftOut,
            animationRightOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animationLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        animationRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        animationLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        animationRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
    }
    
    @Override
    protected void onDestroy() {
        if(mViewFlipper != null){
            for(int i=0;i<mViewFlipper.getChildCount();i++){
                // Releases the WebView in each remaining child so none is left alive after the
                // activity goes away.
                destroyWebView(mViewFlipper.getChildAt(i));
            }
        }
        super.onDestroy();
    }

    /**
     * 根据flag来判断是否使用动画
     * 
     * @param view
     * @param flag
     */
    public void showView(View view, boolean flag) {
        if (mViewFlipper != null) {
            mViewFlipper.addView(view);
            // With flag false the view is added without advancing, so a first page added to an
            // empty flipper simply becomes the displayed child.
            if (flag) {
                mViewFlipper.setInAnimation(animationRightIn);
                mViewFlipper.setOutAnimation(animationLeftOut);
                mViewFlipper.showNext();
            }
            Log.v("Debugger","BaseWebView ShowView ChildCount "+mViewFlipper.getChildCount()+" "+flag);
        }
    }

    @Override
    public void goBack() {
        if (mViewFlipper == null) {
            super.goBack();
        } else {
            // Index of the top page. With a single child it is 0, and the request goes to the
            // superclass instead, so the root page is never removed here.
            int index = mViewFlipper.getChildCount() - 1;
            if (index > 0) {
                mViewFlipper.setInAnimation(animationLeftIn);
                mViewFlipper.setOutAnimation(animationRightOut);
                // The previous child is shown before the top is removed. For example, with 3
                // children the flipper moves to index 1, then child 2 has its WebView destroyed
                // and is removed.
                mViewFlipper.showPrevious();
                destroyWebView(mViewFlipper.getChildAt(index));
                mViewFlipper.removeViewAt(index);
            } else {
                super.goBack();
            }
            Log.v("Debugger","BaseWebView Back ChildCount "+mViewFlipper.getChildCount());
        }
    }

    /**
     * Same pop as goBack but without animations; at the root page it does nothing rather than
     * passing the request to the superclass.
     */
    public void goBackNoAnimation() {
        if (mViewFlipper != null) {
            int index = mViewFlipper.getChildCount() - 1;
            if (index > 0) {
                mViewFlipper.setInAnimation(null);
                mViewFlipper.setOutAnimation(null);
                mViewFlipper.showPrevious();
                destroyWebView(mViewFlipper.getChildAt(index));
                mViewFlipper.removeViewAt(index);
            }
        }
    }
    
    /**
     * 刷新页面
     */
    public void refreshView(){
        if(mViewFlipper != null){
            int index = mViewFlipper.getChildCount()-1;
            // Only the last child is reloaded, the one most recently pushed.
            if(index>=0){
                View view = mViewFlipper.getChildAt(index);
                if(view != null){
                    WebView webView = (WebView) view.findViewById(R.id.webview_page);
                    if(webView != null){
                        webView.reload();
                    }
                }
            }
        }
    }
    
    /**
     * 释放webview
     * @param view
     */
    public void destroyWebView(View view){
        if(view != null){
            // A view without a webview_page child is skipped with no error.
            WebView webView = (WebView) view.findViewById(R.id.webview_page);
            if(webView != null){
                webView.destroy();
                webView.removeAllViews();
            }
        }
    }

}
