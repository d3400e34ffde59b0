/*
 * Keeps the state of a row of period buttons. Construction runs initByMenuData with null, which
 * leaves an empty CMenuData and no selection.
 */
package com.altalia.ums.android.app;

import android.graphics.Rect;

import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.structs.CMenuData;

/**
 * 在分时图种显示5日，600等页面
 */
public class TechPriodButton {
	Rect m_rcFirst = null;				//第一个矩形
	int m_nShow = 0;					//用户选择
	int m_nSelect = -1;					//选择了
	CMenuData m_ayPriodBtn = null;		//本地的数据
	int m_nSpace = 0 ;					//两个按钮间的空格
	int m_nWidth = 0;
	
	@SuppressWarnings("unused")
	public TechPriodButton(){
		initByMenuData(null);
	}
	
	@SuppressWarnings("unused")
	public void initByMenuData(CMenuData[] ayBtnInfo){		
		// Every call starts from a fresh CMenuData and resets m_nSelect to -1, clearing any
		// earlier selection, whatever ayBtnInfo holds.
		if(m_ayPriodBtn != null){
			m_ayPriodBtn = null;
		}
		m_ayPriodBtn = new CMenuData(); 
		m_nSelect = -1;
		if(ayBtnInfo != null &&	ayBtnInfo.length > 0){
			for(int i=0;i<ayBtnInfo.length;i++){
			}
		}
	}
	public void setShow(boolean b){
	}
	
	public void drawButton(Graphics pdc){
	}
	
	public void initOutFund(){
	}
}
