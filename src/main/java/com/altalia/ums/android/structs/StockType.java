/*
 * Describes a market type: a 20-byte name, ten shorts for the type code, count, offset, price unit
 * and session times in minutes, and ten extra HSTypeTime sessions. readData and GetBytes walk that
 * layout in one fixed order. getStockTimeMark turns a minute index counted from the morning open
 * into an "HH:mm" label across the morning and afternoon sessions. getTimeMark hands the work to a
 * shared axis from XgtContext, and getTimer also covers the extra sessions and returns a Date.
 */
package com.altalia.ums.android.structs;

import android.annotation.SuppressLint;

import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.xgt.XgtMarketInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StockType extends UmsClassBase
{
	short m_nStockType;  //市场类型
	short m_nTotal;
	short m_nOffset;	
	short m_nPriceUnit;	//价格单位

	public short m_nTotalTime;	   //总交易时间（分钟）
	public short m_nCurTime ;      //当前时间
	public short m_nAheadOpenTime;     //前市开盘时间
	public short m_nAheadCloseTime;     //前市收盘时间
	public short m_nAfterOpenTime;	//后市开盘时间
	public short m_nAfterCloseTime;	//后市收盘时间

	/**
	 * Always ten entries, each filled by the constructor, because readData and GetBytes touch
	 * every slot without null checks.
	 */
	public HSTypeTime[] m_nTimes = new HSTypeTime[10];
	StockTypeName m_stTypeName;

	@SuppressLint("SimpleDateFormat")
	private final DateFormat dfHM = new SimpleDateFormat("HH:mm");

	public StockType()
	{
		m_stTypeName = new StockTypeName();
		for(int i = 0; i < m_nTimes.length; i++) m_nTimes[i] = new HSTypeTime();
	}

	public static int size()
	{
		// Twenty bytes of name, then 20 bytes for the ten shorts, then ten HSTypeTime blocks.
		return StockTypeName.size() + 10 * 2 + HSTypeTime.size()*10;
	}

	public int sizeof()
	{
		return size();
	}

	@Override
	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[sizeof()];
		int k = 0;
		// The name goes first, though its field is declared later, to match the order readData
		// uses.
		System.arraycopy(m_stTypeName.GetBytes(), 0, pData, k, m_stTypeName.sizeof());
		k += m_stTypeName.sizeof();

		System.arraycopy(BytesClass.shortToBytes(m_nStockType), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nTotal), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nOffset), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nPriceUnit), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nTotalTime), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nCurTime), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nAheadOpenTime), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nAheadCloseTime), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nAfterOpenTime), 0, pData, k, 2);
		k += 2;

		System.arraycopy(BytesClass.shortToBytes(m_nAfterCloseTime), 0, pData, k, 2);
		k += 2;

		for(int i = 0; i < m_nTimes.length; i++)
		{
			System.arraycopy(m_nTimes[i].GetBytes(), 0, pData, k, m_nTimes[i].sizeof());
			k += m_nTimes[i].sizeof();
		}

		return pData;
	}
	
	public static int readData(StockType pStockType, byte[] pData, int nBegin)
	{
		if(pStockType == null) return -1;
		int nPos = nBegin;
		
		nPos = StockTypeName.readData(pStockType.m_stTypeName, pData, nPos);
		if(nPos < 0) return -1;
		
		pStockType.m_nStockType = BytesClass.bytesToShort(pData, nPos);		//市场类型
		nPos += 2;
		
		pStockType.m_nTotal = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;
		
		pStockType.m_nOffset = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;
		
		pStockType.m_nPriceUnit = BytesClass.bytesToShort(pData, nPos);	//价格单位
		nPos += 2;
		
		pStockType.m_nTotalTime = BytesClass.bytesToShort(pData, nPos);	   //总交易时间
		nPos += 2;
		
		pStockType.m_nCurTime = BytesClass.bytesToShort(pData, nPos);      //当前时间
		nPos += 2;
		
		pStockType.m_nAheadOpenTime = BytesClass.bytesToShort(pData, nPos);     //前市开盘时间
		nPos += 2;
		
		pStockType.m_nAheadCloseTime = BytesClass.bytesToShort(pData, nPos);     //前市收盘时间
		nPos += 2;
		
		pStockType.m_nAfterOpenTime = BytesClass.bytesToShort(pData, nPos);	//后市开盘时间
		nPos += 2;
		
		pStockType.m_nAfterCloseTime = BytesClass.bytesToShort(pData, nPos);	//后市收盘时间
		nPos += 2;
			
		for(int i = 0; i < pStockType.m_nTimes.length; i++)
		{
			nPos = HSTypeTime.readData(pStockType.m_nTimes[i], pData, nPos);
			if(nPos < 0) return -1;
		}		
		return nPos;
	}


	public String getStockTimeMark(int nMinute)
	{
		final int na = m_nAheadCloseTime-m_nAheadOpenTime;

		int nHour, nMinu;

		// Minutes up to the morning length, including the closing minute, map into the morning,
		// and later ones continue from the afternoon open. With a morning open of 570, a morning
		// close of 690 and an afternoon open of 780, minute 60 gives 630, which is 10:30, and
		// minute 150 gives 780 + 30 = 810, which is 13:30.
		if(nMinute <= na)
		{
			nHour = (m_nAheadOpenTime + nMinute)/60 % 24;
			nMinu = (m_nAheadOpenTime + nMinute) % 60;
		}
		else
		{
			nHour = (m_nAfterOpenTime + nMinute - na) / 60 % 24;
			nMinu = (m_nAfterOpenTime + nMinute - na) % 60;
		}

		String strHour, strMinute;
		strHour = ""+nHour;
		strMinute = ""+nMinu;

		// Single-digit values get a leading zero. After the modulo, hours stay below 24 and
		// minutes below 60, so non-negative input never needs more than two digits.
		if(strHour.length() == 2);
		else
			strHour = "0"+strHour;
		String strTimeMark = strHour + ":";
		if(strMinute.length() == 2);
		else
			strMinute = "0" + strMinute;
		return strTimeMark + strMinute;
	}

	/**
	 * 取分钟序号对应的时间轴标签
	 * @param nMinute
	 * @return
	 */
	public String getTimeMark(int nMinute)
	{
		// The axis is chosen by comparing the type code with one fixed value, and every other type
		// uses the stock axis.
		if(m_nStockType == (0x4640))
			return XgtContext.getInstance()._bestAxis.getTime(nMinute);
		else
			return XgtContext.getInstance()._stockAxis.getTime(nMinute);
	}

	/**
	 * Chooses the axis the same way as the one-argument form.
	 */
	public String getTimeMark(int nMinute, boolean bLast)
	{
		if(m_nStockType == (0x4640))
			return XgtContext.getInstance()._bestAxis.getTime(nMinute);
		else
			return XgtContext.getInstance()._stockAxis.getTime(nMinute);
	}

	//按分钟序号返回对应的Date
	@Deprecated
	public Date getTimer(int nMinute, boolean bLast)
	{
		int nCount = 0;
		int nPreCount = 0; //上一时段的分钟数
		int na = 0; //前市分钟数
		int nb = 0; //后市分钟数
		int nc = 0; //当前时段的分钟数
		int nk;
		final int nSize = m_nTimes.length;

		if(m_nTimes == null) return null;

		final CommBourseInfo pInfo = XgtMarketInfo.getBourseInfo(m_nStockType);

		// A close before the open means the morning session crosses midnight, so 1440 minutes are
		// added. An open of 1260 and a close of 150 give 1590 and a session length of 330.
		final int iAheadClose = (m_nAheadCloseTime < m_nAheadOpenTime) ? (m_nAheadCloseTime + 1440):m_nAheadCloseTime; //跨日时收盘时间加一天

		if(bLast)
		{
			// The second test covers the first, so any minute within the last ten, or beyond the
			// total, is clamped to the total: a total of 240 and a minute of 235 give 240.
			if((nMinute > m_nTotalTime) || (nMinute > m_nTotalTime - 10))
				nMinute = m_nTotalTime;
		}

		na = iAheadClose - m_nAheadOpenTime + 0;
		nb = m_nAfterCloseTime - m_nAfterOpenTime + 0;

		if(nMinute >= 0 && nMinute <= na)
		{
			nMinute  = nMinute + 0;
			nMinute += m_nAheadOpenTime;
			// The trading date is read as a yyyymmdd integer, and the deprecated Date constructor
			// wants the year minus 1900 and a zero-based month. Minutes past 1440 give an hour of
			// 24 or more, which that constructor rolls into the next day.
			return new Date(pInfo.m_lDate / 10000 - 1900,
					(pInfo.m_lDate % 10000) / 100 - 1,
					(pInfo.m_lDate % 10000) % 100,
					nMinute / 60,
					nMinute % 60);
		}

		// nCount is the minute index where the next session starts. A boundary minute equal to
		// nCount has already matched the branch before.
		nCount = na;

		if(nMinute >= nCount && nMinute <= nb + nCount)
		{
			nMinute -= nCount; 
			nMinute += m_nAfterOpenTime;
			return new Date(pInfo.m_lDate / 10000 - 1900,
					(pInfo.m_lDate % 10000) / 100 - 1,
					(pInfo.m_lDate % 10000) % 100,
					nMinute / 60,
					nMinute % 60);
		}

		// Each loop pass first adds the length of the session before it to find where extra
		// session nk starts. That is the afternoon on the first pass and the previous extra
		// session after that.
		nPreCount = m_nAfterCloseTime - m_nAfterOpenTime;

		for(nk = 0; nk < nSize; nk++)
		{
			nc = m_nTimes[nk].m_nCloseTime - m_nTimes[nk].m_nOpenTime; 
			nCount += nPreCount;

			if(nMinute >= nCount && nMinute <= nCount + nc)
			{
				nMinute  = nMinute - nCount;
				nMinute += m_nTimes[nk].m_nOpenTime;
				return new Date(pInfo.m_lDate / 10000 - 1900,
						(pInfo.m_lDate % 10000) / 100 - 1,
						(pInfo.m_lDate % 10000) % 100,
						nMinute / 60,
						nMinute % 60);

			}
			nPreCount = m_nTimes[nk].m_nCloseTime - m_nTimes[nk].m_nOpenTime;
		}

		// Reached when the minute falls in no session.
		return null;
	}
}
