/*
 * Computes the Adler-32 checksum of a byte range, continuing from an earlier checksum so data can
 * be fed in pieces. The previous value is split into the running sums s1 (low 16 bits) and s2
 * (high 16 bits). The bytes are added in chunks of at most NMAX, and both sums are reduced modulo
 * BASE after every chunk before they are packed back together.
 */
package com.altalia.jcraft.jzlib;

final class Adler32  {

    // largest prime smaller than 65536
    private static final int BASE = 65521;

    // NMAX is the largest n such that 255n(n+1)/2 + (n+1)(BASE-1) <= 2^32-1
    private static final int NMAX = 5552;

    long adler32(long adler,
                               byte[] buf,
                               int off,
                               int len) {
        // A null buffer yields 1, the starting value of an Adler-32 checksum.
        if (buf == null) {
            return 1L;
        }

        long s1 = adler & 0xffff;
        long s2 = (adler >> 16) & 0xffff;
        int k;

        // A len of zero or less skips the loop and returns the old sums repacked.
        while (len > 0) {
            k = len < NMAX ? len : NMAX;
            len -= k;
            while (k >= 16) {
                // The & 0xff turns signed bytes into 0..255, so byte -1 adds 255.
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                s1 += buf[off++] & 0xff;
                s2 += s1;
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 += buf[off++] & 0xff; s2 += s1;
                } while (--k != 0);
            }
            s1 %= BASE;
            s2 %= BASE;
        }
        // Example: starting from 1 with the single byte 97 gives s1 = 98 and s2 = 98, so the
        // result is (98 << 16) | 98.
        return (s2 << 16) | s1;
    }
}
