/*
 * Checks UUProtocolUtils.parse on a uu link and on a plain URL. Tag and type come back
 * upper-cased, and a uu link's param is its Base64 part decoded. A plain URL gives its scheme and
 * host, with an empty param and the query reachable through getUri.
 */
package com.belronia.app.common;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.belronia.app.bean.UUProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UUProtocolUtilsTest {

    @Test
    public void parsesUuLinkAndPlainUrl() {
        String page = "https://trade.brokerage.example/mobile/trade/quoteList.do?code=AG&_=1";
        // NO_WRAP keeps the Base64 text free of line breaks inside the link.
        UUProtocol uu = UUProtocolUtils.parse("uu://open/" + Base64.encodeToString(page.getBytes(), Base64.NO_WRAP));
        assertEquals("UU", uu.getTag());
        assertEquals("OPEN", uu.getType());
        assertEquals(page, uu.getParam());

        UUProtocol plain = UUProtocolUtils.parse(uu.getParam());
        assertEquals("HTTPS", plain.getTag());
        assertEquals("TRADE.BROKERAGE.EXAMPLE", plain.getType());
        assertEquals("", plain.getParam());
        assertEquals("code=AG&_=1", plain.getUri().getQuery());
    }
}
