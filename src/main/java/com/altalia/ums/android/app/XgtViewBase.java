/*
 * Base View that turns raw touch events into mouseDown, mouseMove and mouseRelease calls for
 * subclasses; by default these only log the coordinates. A move is passed on only after the touch
 * has lasted mDifTime since the down event, which switches on trace mode. A release is reported
 * only if trace mode was reached. onDraw points the shared Graphics wrapper at the current canvas,
 * and refreshCtrl lets any thread schedule a redraw of the whole view or of one rectangle.
 */
package com.altalia.ums.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.LinkedList;

public class XgtViewBase extends View {
    /**
     * Shared drawing wrapper; it can paint only after onDraw has set its canvas.
     */
    protected Graphics mpDC = new Graphics();
    LinkedList<MotionEvent> nstouchArray;
    StockUserInfo m_pStock,m_pFindStock;//锁定CurentCodeInfo的指针
    Rect refreshrect = null; //刷新的矩形
    boolean bDrawBack;
	private boolean longTouchable = false;

    public XgtViewBase(Context context) {
		super(context);
		initView();
		setLongClickable(longTouchable);
    }

    public void initView(){
        setFocusable(true);        
    }

    public void refreshCtrl(){
    	refreshCtrl(null);
    }
	/**
	 * The rectangle is kept in a field and read later on the UI thread, so a second call before
	 * the post runs replaces it; null redraws the whole view.
	 */
	public void refreshCtrl(Rect rect){
		refreshrect = rect;
		post(mUpdateUI);
	}
	
	final Runnable mUpdateUI = new Runnable() {
		public void run() {
			if (refreshrect != null)
				invalidate(refreshrect);
			else
				invalidate();
		}
	};
    
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mpDC.setCanvas(canvas);
	}       
	
	private long mInterval = 500;// 循环间隔时间
	
	public boolean mTraceMode = false;
	int MoveMinLength = 25;     // 判断触屏轨迹延迟所距离的长度
	float TOUCH_TOLERANCE = (float) 10;
	short MUITOUCHS = 2;	
	float mX;
	float mY;
	long mDownTime;
	/**
	 * Time in milliseconds a touch must last before moves are reported.
	 */
	long mDifTime = 300;//触屏延迟时间
	Point startTouchPosition = new Point();
	@Override
	public boolean onTouchEvent(MotionEvent event){
		boolean returnValue = false;
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				returnValue = touchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				returnValue = touchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				returnValue = touchesEnded(event);
				break;
			// Any other action, such as ACTION_CANCEL or a second pointer going down, is rewritten
			// to ACTION_CANCEL and left unhandled.
			default:
				event.setAction(MotionEvent.ACTION_CANCEL);
				break;
		}
		return returnValue;
	}
	
	private boolean touchesEnded(MotionEvent event) {
		boolean returnValue = false;
		// A short tap never enters trace mode, so it gets mouseDown without mouseRelease, and this
		// returns false.
		if(mTraceMode == true) {
			mTraceMode = false;
			mouseRelease(0, event);
			returnValue = true;
		}
		return returnValue;
	}
	
	@SuppressWarnings("deprecation")
	private boolean touchesBegan(MotionEvent event) {
		mX = event.getX();
		mY = event.getY();
		mDownTime = event.getDownTime();
		startTouchPosition.set((int)event.getX(),(int)event.getY());
		mouseDown(0, event);
				
		// Returning true claims the gesture, so the later move and up events are delivered here.
		return true;		
	}

	@SuppressWarnings("deprecation")
	private boolean touchesMoved(MotionEvent event) {
		long eventTime = event.getEventTime();
		// These are signed distances from the down point, so getMouseMoveType can yield 37 to 40
		// or 0 here.
		float x = event.getX() - mX;
		float y = event.getY() - mY;
		
		// trace mode starts only after the touch has been held for mDifTime
		if(!mTraceMode) {
			
			// Example: with the down at 1000 ms, a move at 1200 is dropped (200 < 300), and a move
			// at 1350 turns on trace mode and is passed on.
			if (eventTime - mDownTime < mDifTime) {
				return true;
			}
			mTraceMode = true;	
		}
		mouseMove(getMouseMoveType(x, y), event);
		
		return true;
		
	}
	
	public void mouseDown(int nFlag, MotionEvent event) {
		Log.e("Mouse", "Down[" + (int) (event.getX() + 0.5) + ","
				+ (int) (event.getY() + 0.5) + "]");
	}

	public void mouseMove(int nFlag, MotionEvent event) {
		Log.e("Mouse", "Move[" + (int) (event.getX() + 0.5) + ","
				+ (int) (event.getY() + 0.5) + "]");
	}

	public void mouseRelease(int nFlag, MotionEvent event) {
		Log.e("Mouse", "Up[" + (int) (event.getX() + 0.5) + ","
				+ (int) (event.getY() + 0.5) + "]");
	}

	// returns 37..40 (left, up, right, down key codes) for the main move direction, 0 for none
	public int getMouseMoveType(float x, float y) {
		int nKeyEvent = 0;
		// Vertical wins ties, and moves of 2 px or less on both axes give 0. For example, (3, -3)
		// gives 40, (5, 1) gives 39, and a downward finger move (positive y) gives 38.
		if (Math.abs(y) >= Math.abs(x) && Math.abs(y) > 2) {
			if (y > 0) {
				nKeyEvent = 38;
			} else {
				nKeyEvent = 40;
			}
		} else if (Math.abs(x) > 2) {
			if (x > 0) {
				nKeyEvent = 39;
			} else {
				nKeyEvent = 37;
			}
		}
		return nKeyEvent;
	}
	
	private void DisplayEventType(String eventText) {
		Log.i("Gesture", eventText);
	}
}
