/*
 * Holds a watch list, a recently browsed list and a list of strings, all in memory. Construction
 * seeds the watch list with five default entries when it is empty. Entries are found by stock code
 * through XSystemUtils.findCodeInfoInStock. Adding therefore skips duplicates, and add-or-remove,
 * move up and move down all locate the entry by code. writeUserStock flattens the watch list into
 * fixed-size records and passes them to XFileBase.
 */
package com.altalia.ums.android.fx;

import com.altalia.ums.android.structs.StockUserInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 用户个人自选股单元
 */
public class XUserStock {
	public List<StockUserInfo> m_UserStockList = new LinkedList<StockUserInfo>();
	public List<StockUserInfo> m_RecentStockList = new LinkedList<StockUserInfo>();
	public List<String> m_ayKeyboard = new LinkedList<String>();

	public XUserStock(){
		this.readUserStockList();
	}


	/***************************************************************************
	 * Function : readUserStockList
	 * Description : 自选股为空时填入默认股票
	 **************************************************************************/
	public void readUserStockList() {
		// Reads nothing from storage; it only fills the five default entries, and does nothing if
		// the list already holds anything.
		if (m_UserStockList.size() > 0) {
			return;
		}
		StockUserInfo[] ayUserStock = new StockUserInfo[5];
		for (short i = 0; i < ayUserStock.length; i++) {
			ayUserStock[i] = new StockUserInfo();
		}
		try {
			ayUserStock[0].m_cStockName = "上证指数";
			ayUserStock[0].m_ciStockCode.m_cCode = "1A0001";
			ayUserStock[0].m_ciStockCode.m_cCodeType = 4352;
			
			ayUserStock[1].m_cStockName = "深证成指";
			ayUserStock[1].m_ciStockCode.m_cCode = "2A01";
			ayUserStock[1].m_ciStockCode.m_cCodeType = 4608;
			
			ayUserStock[2].m_cStockName = "华泰证券";
			ayUserStock[2].m_ciStockCode.m_cCode = "601688";
			ayUserStock[2].m_ciStockCode.m_cCodeType = 4353;
			
			ayUserStock[3].m_cStockName = "安科生物";
			ayUserStock[3].m_ciStockCode.m_cCode = "300009";
			ayUserStock[3].m_ciStockCode.m_cCodeType = 4864;
			
			ayUserStock[4].m_cStockName = "中国石油";
			ayUserStock[4].m_ciStockCode.m_cCode = "601857";
			ayUserStock[4].m_ciStockCode.m_cCodeType = 4353;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Goes through addUserStock so that an entry whose code is already listed is not added
		// twice.
		for (short i = 0; i < ayUserStock.length; i++) {
			addUserStock(ayUserStock[i]);
		}
		return;
	}

	/***************************************************************************
	 * Function : writeUserStock
	 * Description : 保存用户自选股
	 **************************************************************************/
	public void writeUserStock() {
		try {
			if (m_UserStockList.size() > 0) {
				XFileBase InitInfoFile = new XFileBase(
						6, true);
				// Each entry takes exactly StockUserInfo.size() bytes, laid out in list order. An
				// empty list writes nothing.
				byte[] pData = new byte[(m_UserStockList.size()) * StockUserInfo.size()];
				int iBegin = 0;

				for (int i = 0; i < m_UserStockList.size(); i++) {
					StockUserInfo pStock = m_UserStockList
							.get(i);
					System.arraycopy(pStock.GetBytes(), 0, pData, iBegin,
							StockUserInfo.size());
					iBegin += StockUserInfo.size();
				}
				InitInfoFile.wrireBytes(pData);

				InitInfoFile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	/***************************************************************************
	 * Function : addUserStock
	 * Description : 加入一只股票到自选股
	 **************************************************************************/
	public boolean addUserStock(StockUserInfo pStock) {
		if (pStock == null)
			return false;
		// Returns true even when the code was already present and nothing was added.
		if (XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,m_UserStockList) < 0) {
			m_UserStockList.add(pStock);
		}
		return true;
	}

	public boolean isInUserStock(StockUserInfo pStock) {
		if (pStock == null)
			return false;
		if (XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,m_UserStockList) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Membership is checked by code, but List.remove(Object) removes by equals, so the passed
	 * object must match a stored one. The method returns false in every case.
	 */
	public boolean delUserStock(StockUserInfo pStock) {
		if(isInUserStock(pStock)){
			m_UserStockList.remove(pStock);
		}
		return false;
	}
	
	/*
	 * 加入最近浏览
	 */
	public boolean addRecentBrowse(StockUserInfo pStock) {
		if (pStock == null)
			return false;
		if (XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,m_RecentStockList) < 0) {
			m_RecentStockList.add(pStock);
		}
		return true;	
	}

	/*
	 * 是否在最近浏览中
	 */
	public boolean isInRecentBrowse(StockUserInfo pStock) {
		if (pStock == null)
			return false;
		if (XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,m_RecentStockList) >= 0) {
			return true;
		}
		return false;	
	}
	
	/*
	 * 删除最近浏览栏中的列表
	 */
	public boolean delRecentBrowse() {
		m_RecentStockList.clear();
		return true;
	}

	/***************************************************************************
	 * Function : addDelUserStock
	 * Description : 自选股中已有则删除，否则加入
	 **************************************************************************/
	public void addDelUserStock(StockUserInfo pStock) {
		if (pStock != null) {
			// Removing by index deletes whichever stored entry has the same code, even if it is a
			// different object.
			int i = XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,m_UserStockList);
			if (i >= 0) {
				m_UserStockList.remove(i);
			} else {
				m_UserStockList.add(pStock);
			}
		}
	}

	public void moveUpUserStock(StockUserInfo pStock) {
		if (pStock != null) {
			int i = XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,
					m_UserStockList);
			// Swaps with the previous entry; the passed object, not the stored one, is written
			// into the earlier slot. The first entry, or a code not in the list, is left
			// unchanged.
			if (i > 0) {
				m_UserStockList.set(i, m_UserStockList.get(i - 1));
				m_UserStockList.set(i - 1, pStock);
			}
		}
	}

	public void moveDownUserStock(StockUserInfo pStock) {
		if (pStock != null) {
			int i = XSystemUtils.findCodeInfoInStock(pStock.m_ciStockCode,
					m_UserStockList);
			// Swaps with the following entry; the last entry, or a code not in the list, is left
			// unchanged.
			if (i >= 0 && i < m_UserStockList.size() - 1) {
				m_UserStockList.set(i, m_UserStockList.get(i + 1));
				m_UserStockList.set(i + 1, pStock);
			}
		}
	}
	
	public void clearUserStock() {
		m_UserStockList.clear();
	}
}
