/*
 * Builds a packet from a 17-byte payload with PackConst.packRequestData2 and checks its first
 * seven bytes. It then checks that the head check and the whole-packet check both pass, and that
 * flipping one bit makes the matching check fail.
 */
package com.altalia.ums.android.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PackConstTest {
	static byte[] head(byte[] pack) {
		return Arrays.copyOf(pack, PackConst.Default_PackHeadLen);
	}

	/**
	 * Splits a packet the way isValidatePack takes it: the head, the one byte after it, the next
	 * four bytes, then the rest.
	 */
	static boolean validPack(byte[] pack) {
		int n = PackConst.Default_PackHeadLen;
		return PackConst.isValidatePack(head(pack), new byte[] { pack[n] },
				Arrays.copyOfRange(pack, n + 1, n + 5), Arrays.copyOfRange(pack, n + 5, pack.length));
	}

	@Test
	public void packetPassesItsOwnChecksAndAChangedByteFails() {
		byte[] payload = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 'x' };
		byte[] pack = PackConst.packRequestData2(payload);

		assertArrayEquals(new byte[] { (byte) 0xFF, 0x0F, 3, 17 + 76, 0, 0, 0 }, Arrays.copyOf(pack, 7));
		assertTrue(PackConst.isValidateHead(head(pack)));
		assertTrue(validPack(pack));

		byte[] bad = pack.clone();
		bad[bad.length - 1] ^= 1;
		assertTrue(PackConst.isValidateHead(head(bad)));
		assertFalse(validPack(bad));
		bad = pack.clone();
		bad[3] ^= 1;
		assertFalse(PackConst.isValidateHead(head(bad)));
	}
}
