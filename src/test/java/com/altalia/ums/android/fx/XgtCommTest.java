/*
 * Feeds hand-built frames over a local ServerSocket to a fresh XgtComm and checks that the
 * ICommNotify registered on XgtContext gets the original DataHeader and body. One frame carries a
 * deflate-compressed head and body behind a TransZipData header. The other is sent in two writes
 * with a pause between them. Both are wrapped by PackConst.packRequestData2, and receive() waits
 * on a latch that the handler counts down.
 */
package com.altalia.ums.android.fx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altalia.ums.android.base.ICommNotify;
import com.altalia.ums.android.base.PackConst;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.QuoteLinkInfo;
import com.altalia.ums.android.structs.TransZipData;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XgtCommTest {
	byte[] got;
	DataHeader gotHead;
	/**
	 * The handler sets got and gotHead before counting down, so once await returns both are
	 * visible here. JUnit makes a new instance for each test, so each test has its own latch.
	 */
	final CountDownLatch arrived = new CountDownLatch(1);

	@Test
	public void zippedPacketInflatesToTheHandlers() throws Exception {
		DataHeader head = new DataHeader();
		head.m_nType = 513;
		head.privateKey.m_cCodeType = 0x4640;
		head.privateKey.m_cCode = "BCUSH";
		byte[] body = new byte[3000];
		for (int i = 0; i < body.length; i++)
			body[i] = (byte) (i * 7 / 5);
		ByteArrayOutputStream orig = new ByteArrayOutputStream();
		orig.write(head.getBytes());
		orig.write(body);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(zip);
		z.write(orig.toByteArray());
		// Closing finishes the deflate stream; only then does zip hold all the compressed bytes
		// for its size and contents.
		z.close();
		TransZipData zh = new TransZipData();
		zh.m_nType = (short) 0x8001;
		// The header carries both lengths: the compressed size, and the size of head plus body
		// before compression.
		zh.m_lZipLen = zip.size();
		zh.m_lOrigLen = orig.size();
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		payload.write(zh.getBytes());
		payload.write(zip.toByteArray());

		// A split of 0 writes nothing at first, so the whole frame goes out in the second write.
		receive(PackConst.packRequestData2(payload.toByteArray()), 0);
		assertEquals(513, gotHead.m_nType);
		assertEquals("BCUSH", gotHead.privateKey.GetCode());
		assertArrayEquals(body, got);
	}

	@Test
	public void bodyInTwoSegmentsReachesTheHandlersWhole() throws Exception {
		DataHeader head = new DataHeader();
		head.m_nType = 513;
		head.privateKey.m_cCodeType = 0x4640;
		head.privateKey.m_cCode = "BAG";
		byte[] body = new byte[400];
		Arrays.fill(body, (byte) 9);
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		payload.write(head.getBytes());
		payload.write(body);
		// the 71-byte head, the type and length, then 100 bytes of the body; the rest comes later
		receive(PackConst.packRequestData2(payload.toByteArray()), 71 + 5 + 100);
		assertEquals("BAG", gotHead.privateKey.GetCode());
		assertArrayEquals(body, got);
	}

	/** Serves the frame to a new XgtComm, the bytes from split on after a pause, and waits for the handlers. */
	void receive(byte[] frame, int split) throws Exception {
		ICommNotify handler = new ICommNotify() {
			public void requestData(CodeInfo codinfo) {
			}

			public void onUpdateData(byte[] buffer, DataHeader dataHeader, int size) {
				got = Arrays.copyOf(buffer, size);
				gotHead = dataHeader;
				arrived.countDown();
			}
		};
		// Registered before the connection opens and removed in finally, so it does not stay on
		// the shared context for later tests.
		XgtContext.getInstance().addDataHandler(handler);
		try (ServerSocket server = new ServerSocket(0)) {
			QuoteLinkInfo qli = new QuoteLinkInfo();
			qli.serverIP = "127.0.0.1";
			qli.port = server.getLocalPort();
			XgtComm comm = new XgtComm(qli);
			comm.xgtContext = XgtContext.getInstance();
			// accept() waits for the connection the new XgtComm opens to this server's port.
			try (Socket s = server.accept()) {
				s.getOutputStream().write(frame, 0, split);
				s.getOutputStream().flush();
				// The pause lets the first part arrive alone, so XgtComm must hold it until the
				// rest comes.
				Thread.sleep(300);
				s.getOutputStream().write(frame, split, frame.length - split);
				assertTrue(arrived.await(10, TimeUnit.SECONDS));
			} finally {
				comm.closeConnect();
				XgtContext.getInstance().removeDataHandler(handler);
			}
		}
	}
}
