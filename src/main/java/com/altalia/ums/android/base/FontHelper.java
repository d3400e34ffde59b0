/*
 * Builds typefaces and measures text with throwaway android Paint objects, scaling pixel sizes by
 * the static ScreanDensity. The font height and the width of "A" are computed once and cached in
 * static fields. setDensity changes the density, clears the cached height, and pushes fresh height
 * and width values into PublicClassVar.
 */
package com.altalia.ums.android.base;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class FontHelper 
{

	static int FACE_MONOSPACE;
	static int FACE_SYSTEM;
	static int SIZE_LARGE;
	static int SIZE_MEDIUM;
     static int SIZE_SMALL;
  	static int STYLE_BOLD = 1;
    static int STYLE_PLAIN;
    static Typeface defTf = Typeface.DEFAULT;
	public static float ScreanDensity = 1;//定义屏幕密度

	private static int FONT_HEIGHT = 0;
	private static int FONT_WIDTH = 0;
    
    public static Typeface defFont()
    {
	    Typeface tf = Typeface.create("宋体", Typeface.NORMAL);
		if (tf==null)
			tf = Typeface.DEFAULT;
		return tf;
    }

    public static Typeface defFont(String familyName)
    {
    	Typeface tf = Typeface.DEFAULT;
    	// Null or empty names keep the default typeface, and a named family is created bold.
    	if (familyName!=null && familyName.length()>0)
    		tf = Typeface.create(familyName, Typeface.BOLD);
        if (tf==null)
    		tf = Typeface.DEFAULT;
    	return tf;
    }
    /* only fontStyle (a Typeface style) is used */
    public static Typeface getFont(int fontFace,int fontSize,int fontStyle)
    {
    	Typeface tf = Typeface.DEFAULT;
    	return Typeface.defaultFromStyle(fontStyle);
    }
    public static int stringWidth(String str)
    {
    	return getStringWidth(str);
    }

    public static void setDensity(float density)
    {
    	// Takes effect only while the density is still within 0.1 of 1. After setting 2.0 later
    	// calls are ignored, while a call with 1.0 leaves later calls able to apply.
    	if (Math.abs(ScreanDensity-1)<0.1)
    	{
        	ScreanDensity = density;
        	FONT_HEIGHT = 0;
			PublicClassVar.m_FontHeight = getHeight();
			PublicClassVar.m_FontWidth = charWidth('A');
    	}
    }

    public static int getHeight()
    {
    	if (FONT_HEIGHT==0)
    	{
       		Paint sPaint = new Paint();
    		Paint.FontMetrics fontMetrics = sPaint.getFontMetrics();
    		// top is negative above the baseline, so descent minus top is the full line height.
    		// For example, descent 3, top -12 and density 2 give round(15*2*0.85) = 26.
    		float tmp = (fontMetrics.descent - fontMetrics.top);
    		FONT_HEIGHT = (int)Math.round(tmp*ScreanDensity*0.85);
    	}
        return FONT_HEIGHT;
    }
    
    public static int charWidth(char ch)
    {
    	// Measures "A" once, whatever ch is passed, and returns that cached value for every
    	// character.
    	if (FONT_WIDTH==0)
    	{
       		Paint sPaint = new Paint();
    		FONT_WIDTH = (int)Math.ceil(sPaint.measureText("A")*ScreanDensity);
    	}
        return FONT_WIDTH;
    }
    
    /**
     * The bounds width is scaled by density and rounded up, whereas the Typeface overload below
     * returns the raw width without scaling. A null str throws at str.length().
     */
    public static int getStringWidth(String str)
    {
		Paint mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect bounds=new Rect();
		mTextPaint.getTextBounds(str, 0, str.length(), bounds);
  	  	return (int)Math.ceil(Math.abs(bounds.width()*ScreanDensity));
    }

    public static int getStringWidth(Typeface font,String str)
    {
		Paint mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTypeface(font);
		Rect bounds=new Rect();
		mTextPaint.getTextBounds(str, 0, str.length(), bounds);
  	  	return Math.abs(bounds.width());
    }
}
