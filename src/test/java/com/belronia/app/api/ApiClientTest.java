package com.belronia.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.belronia.app.AppContext;
import com.belronia.app.bean.LoginResult;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.bean.TradeResult;
import com.belronia.app.bean.TradeViewOrder;

import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.ApiServer;

/**
 * The app's own ApiClient and NetHelper against the API stand-in (stubs/api-data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ApiClientTest {

    private AppContext app;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() {
        app = (AppContext) RuntimeEnvironment.getApplication();
    }

    @Test
    public void quoteListParses() throws Exception {
        List<QuoteInfo> list = ApiClient.getQuoteInfo(app, "");
        assertEquals(8, list.size());
        QuoteInfo rice = list.get(6);
        assertEquals("BRC", rice.getCode());
        assertEquals("大米", rice.getName());
        assertEquals("4", rice.getCatalogID());
        assertEquals(1, rice.getPriceDecimal());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsReason() throws Exception {
        LoginResult result = ApiClient.phoneLogin(app, "13800000001", "000000");
        assertNotEquals("0", result.getRetcode());
        assertEquals("密码错误", result.getReason());
    }

    @Test
    public void loginSendsThePasswordInTheBodyNotTheAddress() throws Exception {
        List<URI> asked = new ArrayList<URI>();
        // The default CookieHandler is asked for cookies with each request's URI, so this handler
        // records what was requested and adds no cookies.
        CookieHandler.setDefault(new CookieHandler() {
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                asked.add(uri);
                return Collections.emptyMap();
            }

            @Override
            public void put(URI uri, Map<String, List<String>> headers) {
            }
        });
        try {
            assertEquals("0", ApiClient.phoneLogin(app, "13800000001", "123456").getRetcode());
        } finally {
            // Reset in finally so later tests do not keep the recording handler.
            CookieHandler.setDefault(null);
        }
        // The first URI asked has no query string, so neither the phone number nor the password
        // went into the address.
        assertEquals("https://trade.example/mobile/user/phoneLogin.do", asked.get(0).toString());
    }

    @Test
    public void tradeListAnswersOnlyAfterLogin() throws Exception {
        // Before login the list answers with retcode -201; here the retcode is an int, while
        // login's is a string.
        assertEquals(-201, ApiClient.getDelegateList(app).getRetcode());
        assertEquals("0", ApiClient.phoneLogin(app, "13800000001", "123456").getRetcode());
        TradeResult result = ApiClient.getDelegateList(app);
        assertEquals(0, result.getRetcode());
        assertFalse(result.getList().isEmpty());
    }

    @Test
    public void cancelledOrderShowsItsNewStatus() throws Exception {
        ApiClient.phoneLogin(app, "13800000001", "123456");
        String orderID = null;
        // Keeps the last order whose status is 1 or 2; if there is none, orderID stays null.
        for (Object o : ApiClient.getDelegateList(app).getList()) {
            TradeViewOrder order = (TradeViewOrder) o;
            if (order.get_status() == 1 || order.get_status() == 2) {
                orderID = order.getOrderID();
            }
        }
        assertEquals("0", ApiClient.cancelOrder(app, orderID).getRetcode());
        TradeViewOrder cancelled = null;
        for (Object o : ApiClient.getDelegateList(app).getList()) {
            if (((TradeViewOrder) o).getOrderID().equals(orderID)) {
                cancelled = (TradeViewOrder) o;
            }
        }
        assertEquals(5, cancelled.get_status());
        assertEquals("全部撤单", cancelled.getStatus());
    }
}
