/*
 * Holds the quote session state for the whole process. A lazily created singleton owns the chosen
 * quote-server link, the XgtComm connection built from it, and the objects that share that
 * connection: QuoteTransfer, XgtMarketInfo, XgtGear and XUserStock. InitialEnv must run before
 * getComm, reConnect or the connection objects are useful, because _comm stays null until then.
 * Incoming packets enter through receivedData, which first feeds the market info object and then,
 * for the listed message types, fans them out to every registered ICommNotify handler.
 */
package com.altalia.ums.android.fx;

import android.util.Log;

import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.ICommNotify;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.QuoteLinkInfo;
import com.altalia.ums.android.structs.StockUserInfo;
import com.altalia.ums.android.xgt.XgtGear;
import com.altalia.ums.android.xgt.XgtMarketInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XgtContext {
	/**
	 * Value of a server entry's "defaultLink" key that marks it as the preferred server in
	 * InitialEnv.
	 */
	private final String DefaultLinkServerTag = "1";

	private static Object _synRoot = new Object();
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a half-built
	 * instance.
	 */
	private static volatile XgtContext _ins = null;

	public static boolean Dev_Mode = true;
	public static boolean Debug_Detail = false;

	/**
	 * 获取 xgt 通信对象.
	 * 
	 * @return xgt 通信对象
	 */
	public XgtComm getComm() {
		return _comm;
	}
	
	/**
	 * Stays null until InitialEnv runs, and is replaced by a new object on each call.
	 */
	private XgtComm _comm;

	public QuoteTransfer _quoteTrans;
	public XgtMarketInfo _bourseInfos;
	public IBestAxis _bestAxis;
	public IStockAxis _stockAxis;

	/**
	 * 样式设置.
	 */
	public CStyleSettings _styleSettings = new CStyleSettings();

	/**
	 * 自选数据.
	 */
	public XUserStock _userStock = null;

	/**
	 * 当前股票数据.
	 */
	public StockUserInfo m_pStock = new StockUserInfo();
	/**
	 * 设置当前个股信息
	 */
	public void setStockUserInfo(StockUserInfo pStock){
		// A null argument is ignored, so the previous stock stays current.
		if (pStock != null)
			m_pStock = pStock;
	}
	
	/**
	 * 获得当前个股信息，代码为空时使用默认个股
	 */
	public StockUserInfo getStockUserInfo(){
		// An empty code is filled in place with a fixed default code and code type, so the stored
		// object itself changes, not a copy of it.
		if(m_pStock != null && "".equals(m_pStock.m_ciStockCode.m_cCode)){
			m_pStock.m_ciStockCode.m_cCode = "600000";
			m_pStock.m_ciStockCode.m_cCodeType = 4353;
		}

		return m_pStock;
	}
	
	/**
	 * The axis objects are created and initialized once, together with the singleton, and
	 * InitialEnv does not replace them.
	 */
	private XgtContext() {
		BestAxis bestAxis = new BestAxis();
		bestAxis.initial();
		_bestAxis = bestAxis;

		StockAxis stockAxis = new StockAxis();
		stockAxis.initial();
		_stockAxis = stockAxis;
	}

	/**
	 * 获取 XgtContext 实例.
	 * 
	 * @return XgtContext 实例
	 */
	public static XgtContext getInstance() {
		// The unlocked check skips the lock after the first creation, and the second check inside
		// the lock stops two racing threads from both constructing an instance.
		if (_ins == null) {
			synchronized (_synRoot) {
				if (_ins == null) {
					_ins = new XgtContext();
				}
			}
		}
		
		return _ins;
	}
	
	/**
	 * 设置是否重新连接.
	 */
	public void reConnect() {
		// Only clears a flag on the current XgtComm, so InitialEnv must already have run or _comm
		// is null here.
		_comm.m_bInitConnect = false;
	}
	
	/**
	 * Server entries from the last non-empty InitialEnv argument.
	 */
	private List<QuoteLinkInfo> quoteServers = new ArrayList<QuoteLinkInfo>();
	/**
	 * Link used for the current connection; it is kept across InitialEnv calls.
	 */
	private QuoteLinkInfo curLinkInfo = null;
	
	/**
	 * 初始化行情通信对象.
	 * 
	 * @param args 行情服务器地址、端口
	 */
	public void InitialEnv(List<Map<String, String>> args) {
		
		// A non-empty argument list replaces the previously stored entries.
		if (args != null && args.size() != 0) {
			quoteServers.clear();
			for (Map<String, String> sub : args) {
				QuoteLinkInfo qli = new QuoteLinkInfo();
				qli.defaultLink = sub.get("defaultLink");
				String port = sub.get("port");
				// A port that fails to parse is silently skipped, leaving the QuoteLinkInfo's own
				// default port.
				if (port != null && port != "") {
					try {
						qli.port = Integer.parseInt(port);
					} catch (Exception ex) { }
				}
				qli.serverIP = sub.get("serverIP");
				quoteServers.add(qli);
			}
		}

		// First call: take the first entry whose defaultLink is "1", otherwise the first entry,
		// otherwise a fixed fallback host and port.
		if (curLinkInfo == null) {
			if (quoteServers.size() > 0) {
				for (QuoteLinkInfo i : quoteServers) {
					if (DefaultLinkServerTag.equals(i.defaultLink)) {
						curLinkInfo = i;
						break;
					}
				}
				if (curLinkInfo == null) {
					curLinkInfo = quoteServers.get(0);
				}
			} else { 
				// 默认地址
				curLinkInfo = new QuoteLinkInfo();
				curLinkInfo.serverIP = "203.0.113.10";
				curLinkInfo.port= 6660;
			}
		} else {
			// Later calls switch only to a preferred entry with the same serverIP as the current
			// link, which picks up new port data for that host; with no such entry the current
			// link stays. The old connection is then closed before a new one replaces it.
			if (quoteServers.size() > 0) {
				// 未找到匹配的默认服务器时保留当前连接
				for (QuoteLinkInfo i : quoteServers) {
					if (DefaultLinkServerTag.equals(i.defaultLink) && i.serverIP.equals(curLinkInfo.serverIP)) {
						curLinkInfo = i;
						break;
					}
				}
			} else {
				// 默认地址
				curLinkInfo = new QuoteLinkInfo();
				curLinkInfo.serverIP = "203.0.113.10";
				curLinkInfo.port= 6660;
			}
			if (_comm != null) {
				_comm.closeConnect();
			}
		}

		// A new XgtComm is built on every call, even when the chosen link is unchanged.
		_comm = new XgtComm(curLinkInfo);
		_comm.xgtContext = this;
		
		_userStock = new XUserStock();
		// The old transfer is unregistered first so that handlers do not keep one bound to a
		// closed connection; on the first call _quoteTrans is null and nothing is removed.
		removeDataHandler(_quoteTrans);
		_quoteTrans = new QuoteTransfer(_comm);
		// QuoteTransfer is new on every call; the previous instance is unregistered above.
		addDataHandler(_quoteTrans);
		Log.i("reconnect", "_quoteTrans[" + _quoteTrans.hashCode() + "]");
		_bourseInfos = new XgtMarketInfo(_comm);
		
		// XgtGear is created only once, so later calls just repoint it at the new connection.
		getGear().m_Pub = _comm;
	}

	/**
	 * 获取行情通信对象.
	 * 
	 * @return 行情通信对象
	 */
	public XgtGear getGear() {
		// If this runs before InitialEnv, the gear is built with a null connection until
		// InitialEnv sets m_Pub.
		if (xgtGear == null) {
			xgtGear = new XgtGear(_comm);
		}
		
		return xgtGear;
	}
	
	/**
	 * 获取回调列表（当前始终返回 null）
	 */
	public List<ICommNotify> getActHandle() {
		return null;
	}
	
	/**
	 * 行情通信对象.
	 */
	public XgtGear xgtGear = null;
	/**
	 * 行情通信录入
	 */
	public LinkedList<ICommNotify> m_CommDataHandlers = new LinkedList<ICommNotify>();
	/**
	 * 添加数据处理服务
	 */
	public final void addDataHandler(ICommNotify handler) {
		if (handler != null) {
			synchronized (m_CommDataHandlers) {
				// indexOf compares with equals, so a handler already in the list is not added
				// twice.
				if (this.m_CommDataHandlers.indexOf(handler) < 0) {
					this.m_CommDataHandlers.add(handler);
				}
			}
		}
	}
	/**
	 * 移除数据处理服务
	 */
	public final boolean removeDataHandler(ICommNotify handler) {
		if (handler != null) {
			synchronized (m_CommDataHandlers) {
				// Returns true only if the handler was registered.
				int index = this.m_CommDataHandlers.indexOf(handler);
				if (index >= 0) {
					return this.m_CommDataHandlers.remove(handler);
				}
			}
		}
		return false;
	}
	
	/**
	 * 通信数据更新通知
	 * 
	 * @param data
	 * @param header
	 * @param size
	 */
	public final void onUpdateData(byte[] data, DataHeader header, int size) {
		Log.i("Debugger", "onUpdateData");
		if (m_CommDataHandlers.size() > 0) {
			// Handlers run while the list lock is held, so another thread adding or removing a
			// handler waits until dispatch ends.
			synchronized (m_CommDataHandlers) {
				for (int i = 0; i < m_CommDataHandlers.size(); i++) {
					ICommNotify item = m_CommDataHandlers.get(i);
					if (item != null) {
						item.onUpdateData(data, header, size);
					}
				}
			}
		}
	}
	/**
	 * 接受到一组通信数据
	 */
	public final void receivedData(byte[] data, DataHeader header, int size) {
		// Market info sees every packet, including the types the switch below drops.
		if (_bourseInfos != null) {
			_bourseInfos.onUpdateData(data, header, size);
		}

		switch (header.m_nType) {
		// Type 260 never reaches handlers; the key check only returns earlier.
		case 260:
			if (header.m_lKey == 1) {
				return;
			}
			break;
		// Only the listed types are forwarded to handlers; any other type is dropped after the
		// market info update.
		case PublicClassVar.RT_REALTIME:
		case PublicClassVar.RT_TECHDATA_EX:
		case PublicClassVar.RT_InfoDataTransmit:
		case PublicClassVar.RT_REPORTSORT_Simple:
			onUpdateData(data, header, size);
			break;
		case PublicClassVar.RT_TREND:
		case PublicClassVar.RT_BUYSELLPOWER:
		case PublicClassVar.RT_HISTREND:
		case PublicClassVar.RT_HISTREND_INDEX:
		case PublicClassVar.RT_TECHDATA_SrvBuildData:
		case PublicClassVar.RT_CaiWuDataOther:
		case PublicClassVar.RT_LIMITTICK:
		case PublicClassVar.RT_LIMITTICK_Offset:
		case PublicClassVar.RT_LEAD:
		case PublicClassVar.RT_MAJORINDEXTREND:
		case PublicClassVar.RT_MAJORINDEXADL:
		case PublicClassVar.RT_MAJORINDEXDBBI:
		case PublicClassVar.RT_MAJORINDEXBUYSELL:
		case PublicClassVar.RT_AUTOPUSH:
		case PublicClassVar.RT_REPORTSORT_Stock:
		case PublicClassVar.RT_WINCE_FIND:
			onUpdateData(data, header, size);
			break;
		case PublicClassVar.RT_AUTOPUSHSIMP:
			onUpdateData(data, header, size);
			break;
		default:
			break;
		}
	}
}
