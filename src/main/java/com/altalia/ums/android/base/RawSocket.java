/*
 * Wraps a TCP socket: reads go straight to its input stream, while writes fill a 20 KB direct
 * buffer that flush repacks through PackConst and sends. Every operation is a no-op unless the
 * static PublicClassVar.m_sConnectType, set by the constructor, equals 1.
 */
package com.altalia.ums.android.base;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

public class RawSocket {

	DataInputStream datainputstream;
	DataOutputStream dataoutputstream;

	private Socket m_Socket;
	private DataInputStream m_in;
	private DataOutputStream m_out;

	private ByteBuffer _compBuffer;
	private int remotePort;

	private String remoteAddr = "";

	public DataInputStream getIn() throws NullPointerException {
		return m_in;
	}

	private DataOutputStream getOut() throws NullPointerException {
		return m_out;
	}

	// Returns true when a socket connection object exists.
	public boolean isNULL() throws NullPointerException {
		boolean flag = false;
		if (PublicClassVar.m_sConnectType == 1)
			if (m_Socket == null)
				flag = false;
			else
				flag = true;
		return flag;
	}

	public boolean getState() {
		return m_Socket.isConnected();
	}

	/**
	 * Reports 0 when there is no stream, when the connection type is not 1, or when the call
	 * fails.
	 */
	public int available() {
		int nRet = 0;

		try {
			if (PublicClassVar.m_sConnectType == 1) {
				if (m_in != null)
					nRet = getIn().available();
			}
		} catch (IOException e) {
			nRet = 0;
		}
		return nRet;
	}

	/**
	 * Returns 0 on failure or when there is no stream; an end-of-stream -1 from the stream passes
	 * through unchanged.
	 */
	public int read(byte data[]) {
		int dataLen = 0;

		try {
			if (PublicClassVar.m_sConnectType == 1) {
				if (m_in != null)
					dataLen = getIn().read(data, 0, data.length);
			}

		} catch (IOException e) {
			dataLen = 0;
		}
		return dataLen;
	}

	public int read(byte destinationBuffer[], int offset, int byteCount) {
		int dataLen = 0;

		try {
			if (PublicClassVar.m_sConnectType == 1) {
				if (m_in != null)
					dataLen = getIn().read(destinationBuffer, offset,
							byteCount);
			}

		} catch (IOException e) {
			dataLen = 0;
		}

		return dataLen;
	}

	/**
	 * Only buffers the bytes; nothing reaches the network until flush, and a put past the
	 * 20480-byte capacity throws BufferOverflowException.
	 */
	public synchronized void write(byte[] src, int offset, int byteCount)
			throws IOException {
		if (PublicClassVar.m_sConnectType == 1) {
			if (m_out != null)
				_compBuffer.put(src, offset, byteCount);
		}
	}

	public final synchronized void writeBytes(String s) throws IOException {
		if (PublicClassVar.m_sConnectType == 1) {
			if ((m_out != null) && (s != null)) {
				byte temp[] = s.getBytes();
				_compBuffer.put(temp);
				if (PublicClassVar.Dev_Mode && PublicClassVar.Debug_Detail)
					temp = temp.clone();
			}
		}
	}

	public final synchronized void writeByte(int v) throws IOException {
		if (PublicClassVar.m_sConnectType == 1) {
			if (m_out != null)
				_compBuffer.put((byte) v);
		}
	}

	public synchronized void flush() throws IOException {
		if (PublicClassVar.m_sConnectType == 1) {
			if (m_out != null) {

				byte dest[] = null;
				// Payload follows an 8-byte header region in the buffer
				int nSize = _compBuffer.position();
				// For example, a position of 108 yields 100 payload bytes copied from indices 8 to
				// 107, so callers must have put at least 8 bytes first.
				nSize = nSize - 8;
				dest = new byte[nSize];
				_compBuffer.rewind();
				_compBuffer.position(8);
				_compBuffer.get(dest, 0, nSize);
				// Resetting to position 0 means the first 8 bytes written after a flush fill the
				// skipped header region again.
				_compBuffer.clear();

				dest = PackConst.packRequestData2(dest);
			
				getOut().write(dest);
				getOut().flush();
			}
		}

	}

	/**
	 * Makes up to five attempts, pausing 4, 5, 6 and then 7 seconds between them (22 seconds at
	 * most); an interrupted sleep is ignored and the next attempt runs.
	 */
	public boolean openConnect(String Addr, int port)
			throws NullPointerException {
		if (!connect(Addr, port)) {

			try {
				Thread.sleep(4000L);
			} catch (InterruptedException interruptedexception) {
			}
			if (!connect(Addr, port)) {

				try {
					Thread.sleep(5000L);
				} catch (InterruptedException interruptedexception1) {
				}
				if (!connect(Addr, port)) {

					try {
						Thread.sleep(6000L);
					} catch (InterruptedException interruptedexception1) {
					}
					if (!connect(Addr, port)) {

						try {
							Thread.sleep(7000L);
						} catch (InterruptedException interruptedexception2) {
						}
						if (!connect(Addr, port))
							return false;
					}

				}

			}

		}

		return true;
	}

	public RawSocket(int StreamType) {
		_compBuffer = ByteBuffer.allocateDirect(20480);
		// The type is stored in a shared static, so a later instance with another type changes the
		// behaviour of every existing one.
		PublicClassVar.m_sConnectType = StreamType;
	}

	public String remoteAddr() {
		return m_Socket.getRemoteSocketAddress().toString();
	}

	public int remotePort() {
		return m_Socket.getPort();
	}

	public boolean connect(String strAddr, int nPort)
			throws NullPointerException {
		boolean nState = false;
		// Any Throwable is swallowed, so a false return is the only sign of failure.
		try {
			if (PublicClassVar.m_sConnectType == 1) {
				// A reconnect thus replaces the previous socket and streams rather than leaving
				// them open.
				close();
				m_Socket = new Socket(strAddr, nPort);
				remoteAddr = strAddr;
				remotePort = nPort;
				if (null != m_Socket) {
					m_in = new DataInputStream(m_Socket.getInputStream());
					m_out = new DataOutputStream(m_Socket.getOutputStream());
					if ((null != m_in) && (null != m_out)) {
						nState = true;
					}
				}
			}
		} catch (NullPointerException nullpointerexception) {
		} catch (Throwable throwable) {
		}
		return nState;
	}

	public void reset() {
		try {
			if (PublicClassVar.m_sConnectType == 1) {
				if (m_in != null)
					m_in.reset();
			}
		} catch (IOException e) {
		}
	}

	static int m_nSendFlush = 0;

	/**
	 * Frees only when the static m_nSendFlush flag is 1, clearing it first; that flag is shared by
	 * all instances.
	 */
	void disConnect() {
		synchronized (this) {
			if (m_nSendFlush == 1) {
				m_nSendFlush = 0;
				free();
			}
		}
	}

	/**
	 * Closes the package-visible datainputstream and dataoutputstream fields, not m_in or m_out,
	 * and ignores close errors.
	 */
	void free() {
		if (dataoutputstream != null)
			try {
				dataoutputstream.close();
			} catch (Exception exception) {
			}
		if (datainputstream != null)
			try {
				datainputstream.close();
			} catch (Exception exception1) {
			}

		dataoutputstream = null;
		datainputstream = null;
	}

	/**
	 * Nulls each handle after closing it, so isNULL, read and the write methods then treat the
	 * object as disconnected.
	 */
	public synchronized void close() {
		try {
			if (PublicClassVar.m_sConnectType == 1) {
				if (m_Socket != null) {
					m_Socket.close();
					m_Socket = null;
				}

				if (m_in != null) {
					m_in.close();
					m_in = null;
				}
				if (m_out != null) {
					m_out.close();
					m_out = null;
				}
			}
		} catch (IOException e) {
		}
	}
}
