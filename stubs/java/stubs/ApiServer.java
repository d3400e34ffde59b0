/*
 * A stand-in for the app's HTTPS API server (https://trade.example/mobile/...), for runs and tests on
 * this machine. It listens on 127.0.0.1:443 with the key in the keystore named by the system property
 * stubs.keystore, serves from stubs/api-data.json, and keeps in memory what the calls change: the
 * sessions that phoneLogin.do opens, each device's watch list (a code it holds is refused a second time),
 * cancelled orders, committed and removed pre-orders. Bodies are GBK, as the app reads them.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {
    /** Set once the server runs in this JVM, whichever class loader started it. */
    private static final String STARTED = "stubs.api.started";
    /** When set, notice.jsp answers this instead of the data file's notice (empty: no notice). */
    private static final String NOTICE = "stubs.api.notice";
    private static final String SESSION = "JSESSIONID";

    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
    private final Map<String, Set<String>> focused = new HashMap<String, Set<String>>();
    private int lastOrderID;

    private ApiServer(JSONObject data) throws JSONException {
        this.data = data;
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONArray orders = accounts.getJSONObject(i).getJSONArray("orders");
            for (int j = 0; j < orders.length(); j++) {
                lastOrderID = Math.max(lastOrderID, orders.getJSONObject(j).getInt("orderID"));
            }
        }
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            // started by another class loader of this JVM (Robolectric loads classes once per sandbox)
            System.setProperty(STARTED, "bound");
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stubs/keystore.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // makes the JDK's TLS tables now, before a test sandbox puts its own provider first
        ssl.createSSLEngine();
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        String json = new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), StandardCharsets.UTF_8);
        server.createContext("/mobile/", new ApiServer(new JSONObject(json)));
        server.start();
        System.setProperty(STARTED, "443");
    }

    /** For tests: what notice.jsp answers from now on; null goes back to the data file's notice. */
    public static void setNotice(String url) {
        if (url == null) {
            System.clearProperty(NOTICE);
        } else {
            System.setProperty(NOTICE, url);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in on https://127.0.0.1:443/mobile/ (trade.example)");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
            String path = ex.getRequestURI().getPath().substring("/mobile/".length());
            String body = answer(path, q, sessions.get(session(ex.getRequestHeaders().getFirst("Cookie"))), ex);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.getBytes("GBK");
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private String answer(String path, Map<String, String> q, JSONObject account, HttpExchange ex) throws JSONException {
        switch (path) {
            case "resources/notice/server.jsp":
                return rows(data.getJSONArray("servers"));
            case "resources/notice/notice.jsp":
                return System.getProperty(NOTICE, data.getString("notice"));
            case "quoteList.do": {
                String catalogID = q.getOrDefault("catalogID", "");
                JSONArray products = data.getJSONArray("products"), list = new JSONArray();
                for (int i = 0; i < products.length(); i++) {
                    if (catalogID.isEmpty() || catalogID.equals(products.getJSONObject(i).getString("catalogID"))) {
                        list.put(products.getJSONObject(i));
                    }
                }
                return rows(list);
            }
            case "user/loginFlag.do":
                return account != null ? "0" : "-201";
            case "user/phoneLogin.do":
                return login(q.get("account"), q.get("password"), ex);
            case "listAllFocusedCommodity.do": {
                JSONArray list = new JSONArray();
                for (String code : watchList(q.get("deviceID"))) {
                    list.put(new JSONObject().put("code", code));
                }
                return list.toString();
            }
            case "focusDeviceCommodity.do":
            case "unfocusDeviceCommodity.do": {
                String code = q.get("code");
                if (product(code) == null) {
                    return new JSONObject().put("status", "-1").put("reason", "没有该品种：" + code).toString();
                }
                if (path.startsWith("focus")) {
                    if (!watchList(q.get("deviceID")).add(code)) {
                        return new JSONObject().put("status", "-1").put("reason", "已在自选中：" + code).toString();
                    }
                } else {
                    watchList(q.get("deviceID")).remove(code);
                }
                return new JSONObject().put("status", "0").put("reason", "").toString();
            }
            case "trade/listOrder.do":
                return account == null ? "-201" : rows(account.getJSONArray("orders"));
            case "trade/listPosition.do":
                return account == null ? "-201" : rows(account.getJSONArray("positions"));
            case "trade/listResult.do":
                return account == null ? "-201" : rows(account.getJSONArray("results"));
            case "trade/listPreOrder.do":
                return account == null ? "-201" : rows(account.getJSONArray("preOrders"));
            case "trade/cancelOrder.do":
                return account == null ? result("-201", null, "请先登录") : cancel(account, q.get("orderID"));
            case "trade/commitPreOrder.do":
            case "trade/removePreOrder.do":
                return account == null ? result("-201", null, "请先登录")
                        : takePreOrders(account, q.getOrDefault("preOrderIDs", ""), path.startsWith("trade/commit"));
            case "info.html":
                return q.getOrDefault("p", "").isEmpty() ? "-1" : "0";
            default:
                return null;
        }
    }

    private String login(String name, String password, HttpExchange ex) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("account").equals(name)) {
                if (!account.getString("password").equals(password)) {
                    return new JSONObject().put("retcode", "-2").put("reason", "密码错误").toString();
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                sessions.put(id, account);
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + id + "; Path=/mobile");
                return new JSONObject().put("retcode", "0").put("reason", "").toString();
            }
        }
        return new JSONObject().put("retcode", "-1").put("reason", "账号不存在").toString();
    }

    private String cancel(JSONObject account, String orderID) throws JSONException {
        JSONObject order = find(account.getJSONArray("orders"), "orderID", orderID);
        if (order == null) {
            return result("-1", null, "没有该委托单：" + orderID);
        }
        int status = order.getInt("_status");
        if (status != 1 && status != 2) {
            return result("-3", null, "该委托单已" + order.getString("status") + "，不能撤单");
        }
        order.put("status", "全部撤单").put("_status", 5).put("cancelTime", now())
                .put("lastAccess", System.currentTimeMillis());
        return result("0", null, "");
    }

    /** Commits (as new orders) or removes the listed pre-orders; none changes if one is unknown. */
    private String takePreOrders(JSONObject account, String ids, boolean commit) throws JSONException {
        JSONArray preOrders = account.getJSONArray("preOrders");
        for (String id : ids.split(",")) {
            if (find(preOrders, "preOrderID", id) == null) {
                return result("-1", ids, "没有该预埋单：" + id);
            }
        }
        JSONArray left = new JSONArray();
        for (int i = 0; i < preOrders.length(); i++) {
            JSONObject pre = preOrders.getJSONObject(i);
            if (!("," + ids + ",").contains("," + pre.getString("preOrderID") + ",")) {
                left.put(pre);
            } else if (commit) {
                JSONObject order = new JSONObject().put("orderID", String.valueOf(++lastOrderID));
                for (String key : new String[]{"code", "custSubID", "openClose", "closeMode", "timeFlag",
                        "priceClose", "billType", "buySell", "price", "amount"}) {
                    order.put(key, pre.get(key));
                }
                order.put("leftAmount", pre.get("amount")).put("cancelTime", "").put("closeFlag", 0)
                        .put("orderTime", now()).put("status", "未成交").put("_status", 1)
                        .put("lastAccess", System.currentTimeMillis());
                account.getJSONArray("orders").put(order);
            }
        }
        account.put("preOrders", left);
        return result("0", ids, "");
    }

    /** A list answer: the rows with each product's name, or the "result" row the app reads as no rows. */
    private String rows(JSONArray list) throws JSONException {
        if (list.length() == 0) {
            return new JSONArray().put(new JSONObject().put("result", "0")).toString();
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject row = list.getJSONObject(i);
            JSONObject product = row.has("code") ? product(row.getString("code")) : null;
            if (product != null) {
                row.put("name", product.getString("name"));
            }
        }
        return list.toString();
    }

    private static String result(String retcode, String preOrderID, String reason) throws JSONException {
        return new JSONObject().put("retcode", retcode).put("preOrderID", preOrderID).put("reason", reason).toString();
    }

    private JSONObject product(String code) throws JSONException {
        return find(data.getJSONArray("products"), "code", code);
    }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(key).equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private Set<String> watchList(String deviceID) {
        return focused.computeIfAbsent(String.valueOf(deviceID), k -> new LinkedHashSet<String>());
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /** The session id in a Cookie header; the app sends back the whole Set-Cookie, attributes and all. */
    private static String session(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split("[;,]")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
