/*
 * Base class for chart cells. It holds a draw rectangle, a visibility flag, an optional parent and
 * a list of child cells, plus the shared XgtContext and its style settings, taken at construction.
 * Subclasses override the input, drawing, layout and data hooks, which here do nothing or return
 * fixed answers. initialBase sets the rectangle, gear and parent, then restores the defaults
 * through defaultBase.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;

import java.util.ArrayList;
import java.util.List;

public class XgtCellBase {
    int m_ctrlId;
    boolean m_bShow;
    protected Rect m_DrawRect;
    List<XgtCellBase> m_pSubList;
    int m_nForceInner;

    public XgtGear xgtGear;
    public XgtContext xgtContext;
    protected CStyleSettings g_pDefStyle;

    XgtCellBase m_pParent;

    public XgtCellBase() {
        m_pSubList = new ArrayList<XgtCellBase>();

        m_DrawRect = new Rect();
        m_pParent = null;
        xgtContext = XgtContext.getInstance();
        // The style reference is read once here, so a later replacement of the context's
        // _styleSettings is not seen by this cell.
        g_pDefStyle = xgtContext._styleSettings;
    }

    public void initialBase(Rect rcRect, XgtGear pGear, XgtCellBase pParent) {
        m_DrawRect = RectHelper.clone(rcRect);
        m_pParent = pParent;

        xgtGear = pGear;

        // Reinitializing therefore makes the cell visible again and resets m_nForceInner to 0.
        defaultBase();
    }

    public void defaultBase() {
        m_bShow = true;
        m_nForceInner = 0;
    }

    public void delete() {
    }

    public boolean mouseDown(int nFlags, Point point) {
        return false;
    }


    public Rect getRect() {
        return m_DrawRect;
    }

    public void recalcLayout() {
    }

    /**
     * A hidden cell reports false for mouse-up and mouse-move, while mouseDown always reports
     * false.
     */
    public boolean mouseUp(int flags, Point point) {
        return isShow();
    }

    public boolean mouseMove(int nFlags, Point point) {
        return m_bShow;
    }



    public void setShow(boolean bShow ) {
        m_bShow = bShow;
    }



    public boolean isShow() {
        return m_bShow;
    }



    public boolean isDraw() {
        return true;
    }

    public boolean onCursor(int nFlags, Point point) {
        return true;
    }





    public void add2SubList(XgtCellBase cell) {
        m_pSubList.add(cell);
    }

    public void delFromSubList(XgtCellBase cell) {
        m_pSubList.remove(cell);
    }

    public void removeAllSubs() {
        m_pSubList.clear();
    }

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public XgtCellBase getByIdx(int nIndex) {
        if (nIndex >= 0 && nIndex < m_pSubList.size())
            return m_pSubList.get(nIndex);
        return null;
    }



    public int getWidth() {
        return m_DrawRect.width();
    }

    public int getHeight() {
        return m_DrawRect.height();
    }

    public void setSize(Rect rcRect) {
        // Stores the given object itself, so the caller and this cell share one Rect.
        m_DrawRect = rcRect;
    }

    public void setSize(int left, int top, int right, int bottom) {
        // Changes the existing Rect in place, and getRect returns that same object, so any holder
        // of it sees the new bounds.
        m_DrawRect.left = left;
        m_DrawRect.top = top;
        m_DrawRect.right = right;
        m_DrawRect.bottom = bottom;
    }

    public void draw(Graphics gc) {
    }

    public int
    nLeftMargin(int info, int width) {
        // With no style, or with the flag set, the margin is width * info (2 * 10 gives 20);
        // otherwise it is 1.
        if (g_pDefStyle == null || g_pDefStyle.m_pParam.GetGifLeftPrice())
            return width * info;
        return 1;
    }

    public int
    nRightMargin(int info, int width) {
        // Same rule as the left margin, but the fallback is 0.
        return (g_pDefStyle == null || g_pDefStyle.m_pParam.GetGifRightRate()) ? width
                * info
                : 0;
    }

    public int nBottomMargin(int info, int width) {
        // Same rule again, with a fallback of 5 pixels.
        return (g_pDefStyle == null || g_pDefStyle.m_pParam.GetGifClock()) ? width
                * info
                : 5;
    }

    public void onUpdateData(byte pData[], DataHeader stDataHeader, int len) {
    }

    public void requestData(CodeInfo pStock) {
    }
}
