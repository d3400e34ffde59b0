/*
 * Runs a background thread that opens a RawSocket to a quote server, then polls it for framed
 * packets, strips the packet and data headers, inflates zipped bodies and hands each payload to
 * the XgtContext. Outgoing requests are an 8-byte head (four marker bytes from
 * PublicClassVar.m_pJyhead plus the body length), then an AskData and code entries, then a flush.
 * The socket, the last-activity mark, the init-data flag and the millisecond counter are static,
 * so every instance shares them. The constructor starts the thread at once; run calls onConnect
 * until m_bInitConnect is set and onRecievedData afterwards, sleeping 100 ms per pass until
 * closeConnect sets m_bStopped.
 */
package com.altalia.ums.android.fx;

import android.util.Log;

import com.altalia.jcraft.jzlib.ZInputStream;
import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.PackConst;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RawSocket;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.QuoteLinkInfo;
import com.altalia.ums.android.structs.TransZipData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class XgtComm implements Runnable
{
	Logger logger = Logger.getLogger(XgtComm.class.toString());
	/**
	 * Receives every decoded payload through receivedData and re-requests watched codes after a
	 * connect; it may be null, and each use checks for that first.
	 */
	public XgtContext xgtContext;
	/**
	 * A byte counter, so it wraps from 127 to -128.
	 */
	private byte yyyPacketIndex;
	/**
	 * @return the yyyPacketIndex
	 */ 
	public byte getPacketIndex(boolean blnIncrease)
	{
               // The increment happens before the return, so with blnIncrease true the caller gets
               // the new value, e.g. 5 becomes 6.
               if(blnIncrease)
		yyyPacketIndex++;
		return yyyPacketIndex;
	}

        /**
         * Adds cIndex to the counter, so 0 only reads it; e.g. an index of 5 with cIndex 3 returns
         * 8.
         */
        public byte packetIndex(byte cIndex)
        {
                if(cIndex != 0)
                    yyyPacketIndex += cIndex;
                return yyyPacketIndex;
        }

        /**
         * Sends an RT_AUTOPUSH request with size and index 0, followed by an 8-byte zero code
         * entry, and ignores write errors.
         */
        public void sendEmptyAutoPush()
        {                
		int nDataLen = AskData.size();
		AskData pskData=new AskData();
		pskData.m_nType=PublicClassVar.RT_AUTOPUSH;
		pskData.m_nIndex=0;
		pskData.m_nSize=0;
		
		try  
		{
                  writePackageHead(nDataLen);
			sendAskData(pskData);
			sendCodeInfo(null);				
			flush();
		}  
		catch (IOException e)  
		{
		}	
        }
        /**
         * Millisecond timestamp of the last activity; initConnect, dealData and checkLinkTime
         * update it, and checkLinkTime compares against it.
         */
        private static long _lastActMark=0;
	private Thread m_Thread = null;
	/**
	 * Volatile so the run loop sees the stop request written by closeConnect from another thread.
	 */
	private volatile boolean m_bStopped = false;

	byte[] m_pData;//存储包体的空间
	TransZipData m_zipHead;
	DataHeader m_DataHead;
	/**
	 * Set by onConnect; run reads it to choose between receiving and connecting again.
	 */
	boolean m_bInitConnect;
	/**
	 * While this is false, onConnect always takes the connect branch, whatever the socket state.
	 */
	static boolean m_bInitData = false;
	int m_lCountSize;//包体的长度
	/**
	 * Reset to 0 after each packet is handled or dropped.
	 */
	int m_nCurPos;

	/**
	 * Header size stripped from the body: 12 for a zipped header, 16 for a plain data header.
	 */
	short m_nHeadLen;
	/**
	 * Fill position inside m_pHeadData while a 71-byte packet head is being scanned.
	 */
	int m_nHeadPos;
	byte[] m_pHeadData;
	/**
	 * Static, so each new instance replaces the socket that all instances use.
	 */
	static RawSocket m_ConnSocket ;

	/**
	 * Becomes true once a 71-byte window passes PackConst.isValidateHead, and is cleared after the
	 * length is read.
	 */
	boolean m_bNewPackage;

	/**
	 * Grows by 70 on each pass of run.
	 */
	static int m_nMilliseconds = 0;

	/**
	 * 300000 ms is five minutes; checkLinkTime reconnects once no activity has been seen for
	 * longer than this.
	 */
	private final long CommMaxLiveTime=300000;//通信最大等待时间;

	/**
	 * quoteServerInfo is assigned before start because the new thread goes straight into
	 * onConnect, which reads the server address.
	 */
	public XgtComm( QuoteLinkInfo qli)
	{
		quoteServerInfo = qli;
		Log.e("XgtComm", " 初始化通信连接 IP:["+quoteServerInfo.serverIP+"]");
		m_ConnSocket = new RawSocket(PublicClassVar.m_sConnectType);
                start();
	}

	/**
	 * Message type of the login request built in initConnect.
	 */
	short m_nLoginType = 0x0162;
	QuoteLinkInfo quoteServerInfo=null;

	/**
	 * m_Thread is cleared first, so every call creates and starts a new thread.
	 */
	private void start() throws NullPointerException
	{
		m_Thread = null;
		if(m_Thread == null)
		{
			m_Thread = new Thread(this);
			m_Thread.start();
		}
	}

	private void setPromptText(int nType, String str)
	{
	}

	/**
	 * Scans the socket byte by byte for a 71-byte head, reading no more than available reports,
	 * and returns the int at offset 3 minus 71, or 0 when data runs out. Running out sets
	 * m_pHeadData to null, so the next call starts a new buffer from position 0 and the partial
	 * head is discarded.
	 */
	private int readPackageHead() throws NullPointerException
	{
		int m_nPackLen = 0;
		try
		{
			if(m_pHeadData == null)
			{
				m_pHeadData = new byte[71];
				m_nHeadPos = 0;
			}

			int nLen = 0;
			while(! m_bNewPackage)
			{
				// available is queried again only after the previously reported count is used up.
				if(nLen <= 0)
				{
					nLen = m_ConnSocket.available();
					if(nLen <= 0)
						m_ConnSocket.reset();
				}
				if(nLen <= 0)
				{
					m_pHeadData = null;
					return m_nPackLen;
				}
                                try
				{
				    m_nHeadPos += (m_ConnSocket.read(m_pHeadData, m_nHeadPos, 1));
				    nLen--;
                                }
                                catch(Exception ex)
                                {}
				// A full window that fails validation is slid left by one byte below, so the next
				// read lands at index 70. With one stray byte ahead of a real head, the second
				// test covers bytes 1 to 71 and succeeds.
				if(m_nHeadPos == 71)
				{
					//包头固定内容验证
					if(PackConst.isValidateHead(m_pHeadData))
					{
						m_bNewPackage = true;
						break;
					}
					else
					{
						System.arraycopy(m_pHeadData, 1, m_pHeadData, 0, 70);
						m_nHeadPos = 70;
					}
				}
			}

			if(m_bNewPackage)
			{
				do
				{
					if(m_nHeadPos < 71)
					{
						if(nLen <= 0)
						{
							nLen = m_ConnSocket.available();
							if(nLen <= 0)
								m_ConnSocket.reset();
						}
						if(nLen <= 0)
						{
							m_pHeadData = null;
							return m_nPackLen;
						}
						m_nHeadPos += (m_ConnSocket.read(m_pHeadData, m_nHeadPos, 1));
						nLen--;
					}
				}
				while(m_nHeadPos != 71);
                                // Clears the state so the next call scans for a new head from
                                // position 0; m_pHeadData is kept for the pack check in
                                // onRecievedData.
                                m_bNewPackage = false;
                                m_nHeadPos = 0;
				// The total packet length sits at offset 3 of the head; subtracting 71 leaves the
				// bytes after it, e.g. 171 gives 100.
				m_nPackLen = BytesClass.bytesToInt(m_pHeadData,3);
				m_nPackLen -= 71;
      			}
			else
				m_pHeadData = null;				
		}
		catch(NumberFormatException x)
		{
			m_pHeadData = null;
		}
		return m_nPackLen;
	}


	/**
	 * IOException here leads to reConnect instead of being thrown, so callers go on writing the
	 * body without being told. The length is encoded by BytesClass.intToBytes.
	 */
	public void  writePackageHead(int nPackLen) throws NullPointerException
	{
		//包头标志(4)+包体的实际长度(4)
		try  
		{
                        byte[] s = new byte[8];
			System.arraycopy(PublicClassVar.m_pJyhead,0,s,0,4);
                        System.arraycopy(BytesClass.intToBytes(nPackLen),0,s,4,4 );
                        m_ConnSocket.write(s,0,8);
		}
		catch (IOException e)  
		{
			reConnect();
		}
	}

	/**
	 * Only reopens the socket to the stored IP and port; it neither runs the handshake nor changes
	 * m_bInitConnect.
	 */
	private boolean reConnect()
	{
		boolean bret=openConnect( quoteServerInfo.serverIP,quoteServerInfo.port);
		if(bret)
		{
			this.setPromptText(0,"重新连接成功！");
		}
		else
		{
			this.setPromptText(0,"重新连接失败！");
		}
		return bret;
	}

	/**
	 * blnUsePassw is a local set to false, so this method only records the activity time and
	 * returns true. The login branch would send a 20-byte AskData followed by two zero-padded
	 * 64-byte fields.
	 */
	private boolean initConnect(String userID, String userPwd) throws NullPointerException
	{
		boolean bret = true;
		boolean blnUsePassw=false;
		if(blnUsePassw)//握手软件 用户验证过程：
		{
			try
			{
				//包体长度: 请求结构 + 用户ID 64 + 密码 64
				writePackageHead(148);
				AskData Ask = new AskData();
				Ask.m_nType =  m_nLoginType;
				Ask.m_lKey = 21;
                                Ask.m_nAlignment = 64;
                                Ask.m_nSize = 16;
				sendAskData(Ask);
				m_ConnSocket.writeBytes(userID);
				int nLen = userID.length();
				// Pads the ID to 64 bytes, e.g. "guest" is followed by 59 zero bytes.
				for(int i=0;i<64-nLen;i++)
					m_ConnSocket.writeByte((byte)0);

                                m_ConnSocket.writeBytes(userPwd);
				nLen = userPwd.length();
				for(int i=0;i<64-nLen;i++)
					m_ConnSocket.writeByte((byte)0);
                                
				flush();
		                setPromptText(0,"服务器连接成功！");
               		 	_lastActMark = (new Date()).getTime();
			}
			catch(IOException e)
			{
				bret = false;
			}

		}
		else
			_lastActMark = (new Date()).getTime();

		return bret;
	}

	public boolean openConnect( String Addr, int port) throws NullPointerException
	{
               Log.i("XgtComm","试图打开到["+Addr+","+port+"]的socket链接.");
	       boolean bln=	m_ConnSocket.openConnect( Addr,  port);
                Log.i("XgtComm","打开到["+Addr+","+port+"]的socket链接."+(bln?"成功":"失败"));
               return bln;
        }

	/**
	 * Makes up to five initConnect attempts with sleeps of 4, 5, 6 and 7 seconds between them, and
	 * returns true on the first success.
	 */
	private boolean handShakeConnect(String userID, String userPwd) throws NullPointerException
	{
		boolean bRet = false;

		bRet = initConnect(userID, userPwd);
		if(bRet == false)
		{
			setPromptText(0,"第一次握手失败...！");
			try{Thread.sleep(4000);}catch(InterruptedException e){}
			bRet = initConnect(userID, userPwd);

			if(bRet)
			    return true;
			else
			{
				setPromptText(0,"第二次握手失败...！");
				try{Thread.sleep(5000);}catch(InterruptedException e){}
				bRet = initConnect(userID, userPwd);

				if(bRet)
				    return true;
				else
				{
					setPromptText(0,"第三次握手失败...！");
					try{Thread.sleep(6000);}catch(InterruptedException e){}
					bRet = initConnect(userID, userPwd);

					if(bRet)
					    return true;
					else
					{
						setPromptText(0,"第四次握手失败...！");
						try{Thread.sleep(7000);}catch(InterruptedException e){}
						bRet = initConnect(userID, userPwd);

						if(bRet)
						    return true;
						else
						{
							setPromptText(0,"第五次握手失败...！");
							return bRet;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * The flag is set before the interrupt, so when sleep in run throws InterruptedException the
	 * loop test sees the stop request and exits. Any exception from interrupt, such as a null
	 * thread, is ignored.
	 */
	public void closeConnect() throws NullPointerException
	{
			m_bStopped = true;
			m_ConnSocket.close();
                        try
                        {
			m_Thread.interrupt();
                        }
                        catch(Exception ex)
                        {}
	}

	/**
	 * Clears the receive buffer state, opens the socket, runs the handshake and records the result
	 * in m_bInitConnect, which run uses to switch to receiving.
	 */
	public boolean onConnect() throws NullPointerException
	{
		boolean bRet = false;
		if(!m_ConnSocket.isNULL() || !m_bInitData)
		{
			m_lCountSize = 0;
			m_nCurPos = 0;
			m_pData = null;
			setPromptText(0,"准备初始化！");
			//尝试打开连接
			bRet=openConnect( quoteServerInfo.serverIP,quoteServerInfo.port);
			if(bRet)//打开成功则握手 握手失败则重连
			{
				bRet = handShakeConnect("guest", "guest");
			}
			if(!bRet)
				setPromptText(0,"握手连接失败...!");
			m_bInitConnect = bRet;
			if(bRet && xgtContext != null && xgtContext._quoteTrans != null)
				xgtContext._quoteTrans.requestData(null);//连接后重发关注代码
		}
		else
			bRet = true;

		return bRet;
	}

	/**
	 * Returns -1 when the socket read returns -1.
	 */
	public byte readByte() throws NullPointerException
	{
		byte[] pData = new byte[1];

		int nRead = m_ConnSocket.read(pData,0,1);
		if(nRead != -1)
			return pData[0];
		else
			return -1;
	}

	/**
	 * Uses one read call, so if fewer than nLen bytes arrive in it the result is ""; the bytes are
	 * decoded with the platform default charset.
	 */
	public String ReadString(int nLen) throws NullPointerException
	{
		byte[] pData = new byte[nLen];
		int nRead = m_ConnSocket.read(pData, 0, nLen);
		if(nRead != -1 && nRead == nLen)
			return new String(pData);
		else
			return "";
	}

	/**
	 * For example, bytes 0x34 0x12 give 0x1234.
	 */
	public short readShort() throws NullPointerException
	{
		byte[] pData = new byte[2];
		short nRet = 0;
		int nRead = m_ConnSocket.read(pData, 0, 2);
		if(nRead != -1)
			//小机顺序携带低位在前，高位在后，低字节在前面
			nRet = (short)(((pData[1]&0xFF)<<8) + (pData[0]&0xFF));
		else
			nRet = -1;
		return nRet;
	}

	/**
	 * For example, bytes 0x78 0x56 0x34 0x12 give 0x12345678.
	 */
	public int readInt() throws NullPointerException
	{
		byte[] pData = new byte[4];
		int nRet = 0;
		int nRead = m_ConnSocket.read(pData, 0, 4);
		if(nRead != -1)
			//小机顺序携带低位在前，高位在后，低字节在前面
			nRet = ((pData[3]&0xFF)<<24) + ((pData[2]&0xFF)<<16) + ((pData[1]&0xFF)<<8) + (pData[0]&0xFF);
		else
			nRet = -1;
		return nRet;
	}

	/**
	 * Reads index, server byte, key, code type and the 6-character code in that order from the
	 * socket, stopping at the first field that equals -1 and leaving the later fields unchanged.
	 */
	private void readDataHead(DataHeader DataHead, short nType) throws NullPointerException // 读取数据头
	{
		if(DataHead == null)
			return;

		DataHead.m_nType = nType;
		if(DataHead.m_nType != -1)
		{
			DataHead.m_nIndex = readByte();
			if(DataHead.m_nIndex != -1)
			{
				DataHead.m_cSrv = readByte();
				if(DataHead.m_cSrv != -1)
				{
					DataHead.m_lKey = readInt();
					if(DataHead.m_lKey != -1)
					{
						DataHead.privateKey.m_cCodeType = readShort();
						if(DataHead.privateKey.m_cCodeType != -1)
							DataHead.privateKey.m_cCode = ReadString(6);
					}
				}
			}
		}
	}
	/**
	 * Reads 1 + 1 + 4 bytes and then a CodeInfo starting at nBegin. A field value of -1 ends
	 * parsing and gives -1.
	 */
	private int readDataHead(DataHeader DataHead, short nType, byte[] pData, int nBegin) throws NullPointerException // 读取数据头
	{
		if(DataHead == null)
			return -1;

		// 只有完整读出数据头才返回下一个位置，否则返回 -1
		int nRet = -1;
		int nPos = nBegin;
		DataHead.m_nType = nType;
		if(DataHead.m_nType != -1)
		{
			DataHead.m_nIndex = pData[nPos++];
			if(DataHead.m_nIndex != -1)
			{
				DataHead.m_cSrv = pData[nPos++];

				if(DataHead.m_cSrv != -1)
				{
					DataHead.m_lKey = BytesClass.bytesToInt(pData,nPos);
					nPos += 4;
					if(DataHead.m_lKey != -1)
					{
						nPos = CodeInfo.readData(DataHead.privateKey,pData,nPos);
						if(DataHead.privateKey.m_cCodeType != -1)
							nRet = nPos;
					}
				}
			}
		}
		return nRet;
	}

	/**
	 * Writes a 2-byte code type and then the code padded with zeros to 6 bytes, e.g. "AB" gets 4
	 * zeros. A null code writes 8 zero bytes.
	 */
	public void sendCodeInfo(CodeInfo code) throws NullPointerException
	{
		try
		{
			int nLen = 0;
			if(code != null)
			{
				m_ConnSocket.write(BytesClass.shortToBytes(code.m_cCodeType),0,2);
				if(code.m_cCode != null)
				{
					m_ConnSocket.writeBytes(code.m_cCode);
					nLen = code.m_cCode.length();
				}
			}
			else
                             m_ConnSocket.write(BytesClass.shortToBytes((short)0),0,2);

                        int t=nLen;
			for(t=nLen;t<6;t++)
				m_ConnSocket.writeByte((byte)0);
		}
		catch(IOException e)
                {}
	}

	/**
	 * Field order: type 2, index 1, server 1, key 4, private code 8, size 2, alignment 2, which
	 * makes 20 bytes.
	 */
	public void sendAskData(AskData Ask) throws NullPointerException
	{
			try
			{
                            m_ConnSocket.write(BytesClass.shortToBytes(Ask.m_nType),0,2);
                            m_ConnSocket.writeByte(Ask.m_nIndex);
                            m_ConnSocket.writeByte(Ask.m_cSrv);
                            m_ConnSocket.write(BytesClass.intToBytes(Ask.m_lKey),0,4);
                            sendCodeInfo(Ask.m_nPrivateKey);
                            m_ConnSocket.write(BytesClass.shortToBytes(Ask.m_nSize),0,2);
                            m_ConnSocket.write(BytesClass.shortToBytes(Ask.m_nAlignment),0,2);
			}
			catch(IOException e){}
	}

	/**
	 * Synchronized on the instance, so two sendData calls cannot interleave their heads and
	 * bodies; errors are dropped.
	 */
	public synchronized void sendData(byte[] pData, int nLen)
	{
		try
		{                    
			writePackageHead(nLen);
                        m_ConnSocket.write(pData,0,nLen);
			flush();
		}
		catch(IOException e)
                {
                }
	}

	public void write(byte[] src, int off, int byteCount) throws NullPointerException, IOException
	{
		  m_ConnSocket.write(src,off,byteCount);
	}
        public void writeByte(byte val) throws NullPointerException, IOException
	{
		   m_ConnSocket.writeByte(val);
	}
        /**
         * Keeps only the low 8 bits, e.g. 0x1FF is written as 0xFF.
         */
        public void writeByte(int val) throws NullPointerException, IOException
	{
		   m_ConnSocket.writeByte((byte)val);
	}
	public synchronized void flush() throws NullPointerException, IOException
	{
		    m_ConnSocket.flush();
	}

	/**
	 * Needs data to be available and no pending body. It reads the head, a type byte, a 4-byte
	 * length and the body, then checks the whole packet. It then strips a 12-byte zip header or a
	 * 16-byte data header and passes the rest to dealData.
	 */
	private void onRecievedData() throws NullPointerException
	{
		int nLen = 0;
                nLen = m_ConnSocket.available();
		// Data is only read when available reports bytes; when it reports none, reset is called on
		// the socket.
		if(nLen <= 0)
			m_ConnSocket.reset();

		if(nLen > 0 && this.m_lCountSize == 0) // 包头
		{			
			this.m_lCountSize = readPackageHead();//m_pHeadData赋值

                      byte[] fixedType=new byte[1];
                      m_ConnSocket.read(fixedType);
                      byte[] conLen=new byte[4];
                      m_ConnSocket.read(conLen);
                      // The length returned by readPackageHead is replaced by this 4-byte length,
                      // which follows the type byte.
                      m_lCountSize=BytesClass.bytesToInt(conLen,0);
                      // 1024*16 is 16384; a longer or negative body length drops the packet and
                      // reconnects.
                      if(m_lCountSize>1024*16||m_lCountSize<0)
                      {
                          m_lCountSize = 0;
                          reConnect();
                          return;
                      }
			m_pData = new byte[m_lCountSize];
			int nGot = 0;
			// A read can return fewer bytes than asked, so this loops until the body is full. A
			// result of 0 or less counts as a lost connection.
			while(nGot < m_lCountSize)
			{
				int nRead = m_ConnSocket.read(m_pData,nGot,m_lCountSize-nGot);
				if(nRead <= 0)
				{
					m_lCountSize = 0;
					m_pData = null;
					reConnect();
					return;
				}
				nGot += nRead;
			}

			// m_pHeadData is null when readPackageHead found no head, and then the pack check is
			// skipped.
			if(m_pHeadData!=null)
			{
			   if(!PackConst.isValidatePack(m_pHeadData,fixedType,conLen,m_pData))
			   {
			       reConnect();
			       return;
			   }
			}

         		// Bodies under 12 bytes leave m_DataHead null, so dealData below returns without
         		// using them.
         		if(m_lCountSize >= 12)
			{
				DataHeader DataHead = new DataHeader();
				short nType = BytesClass.bytesToShort(m_pData,0);
				if(nType == PublicClassVar.RT_ZIPDATA)
				{
					// Zip header: type 2, alignment 2, compressed length 4, original length 4.
					m_nHeadLen = 12;
					DataHead.m_nType = nType;
					m_zipHead = null;
					m_zipHead = new TransZipData();
					m_zipHead.m_nType = nType;
					m_zipHead.m_nAlignment = BytesClass.bytesToShort(m_pData,2);
					m_zipHead.m_lZipLen = BytesClass.bytesToInt(m_pData,4);
					m_zipHead.m_lOrigLen = BytesClass.bytesToInt(m_pData,8);
				}
				else
				{
					m_zipHead = null;
					// Plain header: type 2, index 1, server 1, key 4, code type 2, code 6.
					m_nHeadLen = 16;
					DataHead.m_nType = nType;
					DataHead.m_nIndex = m_pData[2];
					DataHead.m_cSrv = m_pData[3];
					DataHead.m_lKey = BytesClass.bytesToInt(m_pData,4);
					DataHead.privateKey.m_cCodeType = BytesClass.bytesToShort(m_pData,8);
					DataHead.privateKey.m_cCode = BytesClass.bytesToString(m_pData,10,6);
				}
				m_DataHead = DataHead;

				// For example, a 100-byte plain body leaves 84 payload bytes, copied to the front
				// of a new array.
				m_lCountSize -= m_nHeadLen;
                                byte[] temp=new byte[m_lCountSize];
                                System.arraycopy(m_pData,m_nHeadLen,temp,0,m_lCountSize);
                                m_pData=temp;
				if(m_pData == null)
				{
					setPromptText(0,null);
					m_nCurPos = 0;
					return;
				}
			}
			else
				m_nCurPos = 0;
		}

		// After dispatch the buffers are cleared, so the next call starts with a new head.
		if(  this.m_lCountSize > 0 && m_pData != null) // 包体
		{
			dealData(m_pData, m_DataHead, m_zipHead, this.m_lCountSize);
			m_pData = null;
			m_nCurPos = 0;
			this.m_lCountSize = 0;
		}
		// Cleared on every call so a header is never reused for a later packet.
		m_DataHead = null;
		m_zipHead = null;
	}

	/**
	 * Inflates into 512-byte reads, keeping only the bytes each read2 call returned, then joins
	 * them after a 4-byte length. For example, reads of 512, 512 and 276 bytes give a 1304-byte
	 * result whose prefix encodes 1300.
	 */
	private byte[] unCompress(byte[] pData, int lindex, int ilLen)
	{
		byte[] bs = null;
                ByteArrayInputStream in = new ByteArrayInputStream(pData,lindex,ilLen);
		try
		{
			ZInputStream zip = new ZInputStream(in);
			int  nOffset = 0;
                        Vector<byte[]> unzip=new Vector<byte[]>();
			while(true)
			{
                    byte[] tmp=new byte[512];
                    int nRead = zip.read2(tmp,0,512);
				if(nRead == -1)
				{
                                        // 前 4 字节为解压后的长度
                                        bs=new byte[nOffset+4];
                                         System.arraycopy(BytesClass.intToBytes(nOffset),0,bs,0, 4);
                                            nOffset=4;
                                           for(int i=0;i<unzip.size();i++)
                                           {
                                               byte[] tmp1=unzip.elementAt(i);
                                               nRead=tmp1.length;
                                               if(nOffset + nRead > bs.length)
                                                  nRead = bs.length - nOffset;
                                               System.arraycopy(tmp1,0,bs,nOffset,nRead);
                                               nOffset += nRead;
                                           }
					   break;
				}
				unzip.addElement(Arrays.copyOf(tmp, nRead));
				nOffset += nRead;
			}
		}
		catch(IOException e)
		{
 			setPromptText(0,"unzip Error");
			return null;
		}
		return bs;
	}
	/**
	 * Reconnects when more than 300000 ms have passed since the last activity, and resets the mark
	 * first so a failed reconnect is not retried on the next check. Returns the reconnect result,
	 * or true when no reconnect was needed.
	 */
	public boolean checkLinkTime()
	{
              boolean blnRet=true;
              Log.i("XgtComm","检查通信连接活跃时间    ["+quoteServerInfo.serverIP+"]");
		long tmMark=(new Date()).getTime();
			if((tmMark-_lastActMark)>CommMaxLiveTime)
			{
				_lastActMark=tmMark;
				blnRet=reConnect();
				Log.i("XgtComm","底层连接重建.......");
			}
                return blnRet;
	}

	/**
	 * Decompresses where the type asks for it, splits compound packets, records activity and
	 * forwards the payload and header to xgtContext. Compound packets are forwarded after their
	 * parts have been.
	 */
	private void dealData(byte[] pData, DataHeader pHead, TransZipData zipHead, int lCountSize)
	{
		if( pHead == null || pData.length == 0)
			return;

		if(pHead.m_nType == PublicClassVar.RT_InfoDataTransmit)
		{
			String jzlib = "";
			// The "ZLIB!" marker is looked for only in the first 12 bytes; inflation starts just
			// after it, e.g. at index 5 when the marker starts at 0.
			if(lCountSize > 12)
				jzlib = BytesClass.bytesToString(pData,0,12);
			int index1 = jzlib.indexOf("ZLIB!");
			if( index1 >= 0)
			{
				index1 += 5;
				byte[] RecData=unCompress(pData, index1, lCountSize - index1);
				pData=RecData;
			}
		}
		else if(pHead.m_nType == PublicClassVar.RT_ZIPDATA)
		{
			// The inflated data has to hold at least the 16-byte inner header that is parsed
			// below.
			if(zipHead == null || zipHead.m_lOrigLen < 16)
				return;

			ByteArrayInputStream in = new ByteArrayInputStream(pData,0,lCountSize);
			try
			{
				ZInputStream zip = new ZInputStream(in);
                                ByteArrayOutputStream unzip=new ByteArrayOutputStream();
				int nReadLen = 0;
				// Inflates in 1024-byte reads up to m_lOrigLen, and returns without dispatching if
				// the stream ends early or would pass that length.
				for(int nOffset=0; nOffset < zipHead.m_lOrigLen; nOffset += nReadLen)
				{
					byte[] tmp=new byte[1024];
					nReadLen = zip.read2(tmp,0,1024);
					if(nReadLen == -1)
					{
						setPromptText(0, null);
						return;
					}
					if(nOffset + nReadLen > zipHead.m_lOrigLen)
						return;
					unzip.write(tmp, 0, nReadLen);
				}
				pData = unzip.toByteArray();
				lCountSize = zipHead.m_lOrigLen;

                                         int nBegin = 0;
					// The inner header replaces pHead, so the type test below sees the inner type,
					// which may be RT_COMPASKDATA.
					pHead.m_nType = BytesClass.bytesToShort(pData,nBegin);
					nBegin += 2;
					pHead.m_nIndex = pData[nBegin];
					nBegin += 1;
					pHead.m_cSrv = pData[nBegin];
					nBegin += 1;
					pHead.m_lKey = BytesClass.bytesToInt(pData,nBegin);
					nBegin += 4;
					pHead.privateKey.m_cCodeType = BytesClass.bytesToShort(pData,nBegin);
                                        nBegin += 2;
					pHead.privateKey.m_cCode = BytesClass.bytesToString(pData,nBegin,6);
                                        nBegin += 6;

					// For example, an original length of 1040 leaves 1024 payload bytes, moved to
					// the front of the array.
					lCountSize -= 16;	
					System.arraycopy(pData, nBegin, pData, 0,lCountSize);
			}
			catch(IOException e)
			{
				setPromptText(0,"unzip Error");
				return;
			}
		}

                if(pHead.m_nType == PublicClassVar.RT_COMPASKDATA)
                {
                    dealCompaskdata( pData,  pHead, lCountSize);
                }
		_lastActMark=(new Date()).getTime();
		if(xgtContext != null && pData != null)
			xgtContext.receivedData(pData, pHead, lCountSize);

	}

        /**
         * Appends each non-null code from ayStock that findCodeInfoInCode does not find in
         * ayCurCode, so duplicates are dropped, and returns the resulting count.
         */
        private int GetEveryCodeAy(List<CodeInfo> ayStock,List<CodeInfo> ayCurCode,int lLoginSrv)
	{
		if(ayCurCode == null) 
			ayCurCode = new ArrayList<CodeInfo>();
                for(int i=0;i<ayStock.size();i++)
                        {
 				CodeInfo pCode = ayStock.get(i);
 				if(pCode != null)
 				{ 
					if(XSystemUtils.findCodeInfoInCode(pCode,ayCurCode)<0)
 						ayCurCode.add(pCode); 
 				}
                        }
 		return ayCurCode.size();
	}

	/**
	 * Returns null unless XSystem.m_nAutoPush is set and at least one distinct code exists. The
	 * request is the AskData bytes without their last CodeInfo, followed by one CodeInfo per code.
	 * With 3 codes that totals AskData.size() plus 2 CodeInfo.size().
	 */
	public byte[]  getEveryReqData(List<CodeInfo> ayStock,int nPacketIndex, int lLoginSrv)
	{
	        byte[] pData=null;
		if(XSystem.m_nAutoPush)
		{
			List<CodeInfo> ayCurStock = new ArrayList<CodeInfo>();

			int nCount = GetEveryCodeAy(ayStock, ayCurStock, lLoginSrv);
			if(nCount == 0)
				return pData;

			int lRetLen = AskData.size() + CodeInfo.size() * (nCount - 1);

			AskData pAsk = new AskData();
			pAsk.m_lKey = 0;
			pAsk.m_nType = PublicClassVar.RT_AUTOPUSH;
			// The packet index is cut down to a byte and m_nSize holds the code count.
			pAsk.m_nIndex = (byte)nPacketIndex;
			pAsk.m_nSize = (short)(nCount);
			pData = new byte[lRetLen];
			int k = 0;
			System.arraycopy(pAsk.GetBytes(), 0, pData, 0, AskData.size() - CodeInfo.size());
			k += AskData.size() - CodeInfo.size();
                        for(int i=0;i<nCount;i++)
                        {
 				CodeInfo pCode = ayCurStock.get(i);
 				if(pCode != null)
 				{
 					System.arraycopy(pCode.GetBytes(), 0, pData, k, CodeInfo.size());
 					k += CodeInfo.size();
 				}
                        }

		}
                return pData;
	} 

        /**
         * Layout: a 2-byte count n, then n 2-byte lengths, then n parts, each a 16-byte data
         * header and its body. Each body is passed to dealData with length nLength[i]-16.
         */
        private void dealCompaskdata(byte[] pData, DataHeader pHead, int nLen) throws NullPointerException
        {
                int nBegin = 0;
        	short nAsk = BytesClass.bytesToShort(pData,nBegin);
        	nBegin += 2;
        	if(nAsk <= 0)
        	{
        		return;
        	}        	
        	int[] nLength = new int[nAsk];
        	int i;
		for(i=0;i<nAsk;i++)
		{
			nLength[i] = BytesClass.bytesToShort(pData,nBegin);	
			nBegin += 2;			
		}
		// nPos marks where each part starts. For example, count 2 with lengths 40 and 30 puts the
		// first header at 6 and a 24-byte body at 22, and the second header at 46 with a 14-byte
		// body at 62.
		int nPos = nBegin;
		for(i=0;i<nAsk && nPos < nLen;i++)
		{
         		DataHeader pCurHead = new DataHeader();
         		short nType = BytesClass.bytesToShort(pData,nBegin);
         		nBegin += 2;
         		// The return value is ignored; the body offset is taken from nPos + 16 on the next
         		// line.
         		readDataHead(pCurHead, nType, pData, nBegin);         		         		
                        nBegin = nPos + 16;
                        byte[] pCurData = new byte[nLength[i]-16];
         		if(nLength[i]+nBegin > pData.length + 16)
         			return;
         		// A body ending exactly at the end of pData is copied. Otherwise it is copied only
         		// when nLength[i]+nBegin stays within pData.length; if not, parsing stops.
         		if(nLength[i]+nBegin == pData.length + 16)
         			System.arraycopy(pData, nBegin, pCurData, 0, nLength[i]-16);         		
         		else if(nLength[i]+nBegin > pData.length)
				return;
         		else
         			System.arraycopy(pData,nBegin, pCurData, 0, nLength[i]-16);
         		dealData(pCurData , pCurHead, null, nLength[i]-16);
         		nPos += nLength[i];
         		nBegin = nPos;		
		}
        }
 
        
	/**
	 * A connect type of -1 skips all socket work while the thread keeps sleeping. Otherwise each
	 * pass either receives or tries to connect.
	 */
	public void run() throws NullPointerException
    {
        while(!m_bStopped)//循环尝试重连
        {
                        //通信的部分
               if(PublicClassVar.m_sConnectType != -1)
               {
                        if(m_bInitConnect)
                          {
				  onRecievedData();
                          }
                        else 
                            onConnect();
           }
                   
			try {
 				Thread.sleep(100);
 				synchronized (this) {
					m_nMilliseconds += 70;
				}
      }catch (InterruptedException e) {
        }
    }
}

}
