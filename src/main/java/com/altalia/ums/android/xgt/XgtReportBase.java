/*
 * Base report cell that gives empty defaults for building requests, drawing the title, menu
 * commands, double-clicks and paging; onDblClk returns false. initial attaches the cell to the
 * gear through initialBase, and getCurCode reads the gear's current stock.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.List;

public class XgtReportBase extends XgtCellBase{
	public void getRequestData(Object loop_times, int type, List<byte[]> ayData, List<CodeInfo> ayCodeInfo){
	}
	public void drawTitle(Graphics drawTool, int x, int y, int color){}
	public StockUserInfo getCurCode(){
		return xgtGear.getCurrentStock();
	}
	public void initial(Rect bounds, XgtGear agearGear){
		initialBase(bounds, agearGear, null);
	}

	public void setSize(Rect drawRect) {
		
	}
	
	public void onMenuMsg(int nID){}

	public boolean onDblClk(int nFlags,  Point cursorPoint) {
		return false;
	}
	public void pageUpAndDown(boolean isPageUp){}
}
