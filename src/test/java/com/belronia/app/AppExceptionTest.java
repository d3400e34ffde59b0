/*
 * Checks which string resource AppException.makeToast shows for each kind of failure: an unknown
 * host, a socket timeout, an SSL handshake failure, a JSON error, and an HTTP status wrapped by
 * network(). toast() passes only the type and the code, then reads Robolectric's latest toast.
 */
package com.belronia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppExceptionTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    // What a task shows for the failure, through Message.arg1/arg2 as the tasks carry it.
    private String toast(AppException e) {
        AppException.makeToast(ctx, e.getType(), e.getCode());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachFailureShowsItsMessage() {
        assertEquals(ctx.getString(R.string.network_not_connected), toast(AppException.network(new UnknownHostException("trade.example"))));
        assertEquals(ctx.getString(R.string.socket_exception_error), toast(AppException.network(new SocketTimeoutException())));
        assertEquals(ctx.getString(R.string.http_exception_error), toast(AppException.network(new SSLHandshakeException("untrusted"))));
        // The JSON message itself is not shown; the toast must equal the parser-error string
        // exactly.
        assertEquals(ctx.getString(R.string.json_parser_exception_error), toast(AppException.json(new JSONException("-201"))));
        // A status error thrown inside the retry loop keeps its code through network().
        String http = toast(AppException.network(AppException.http(404)));
        // The status string is formatted with the code, so 404 must reach the toast through
        // getCode().
        assertEquals(ctx.getString(R.string.http_status_code_error, 404), http);
        assertTrue(http, http.contains("404"));
    }
}
