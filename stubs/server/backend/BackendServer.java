/*
 * Stand-in for the SPM backend server, which can't be had: a small HTTP server (JDK com.sun.net.httpserver)
 * listening on the address of the app's settings (assets/config.properties, server.host). It keeps in-memory
 * state seeded from stubs/server/seed.json and answers each path the app calls in the app's envelope:
 * {"status":"OK","result":...} or {"status":"ERROR","result":{"resultCode":...,"resultMessage":...}}.
 * Sessions are kept by the AuthenticID the app sends.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    /** One handler a path: computes the result from the request and the state, or throws Refusal. */
    interface Handler {
        Object answer(Request request) throws Exception;
    }

    /** A business refusal, answered as the ERROR envelope. */
    static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The form or query parameters and headers of one call. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        String param(String name) {
            return params.get(name);
        }
    }

    final JSONObject state;
    /** AuthenticID to account */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final LoginService login;
    /** the maker's sign-in server (login SDK), served under /woa */
    final SignInServer signIn;
    private final HttpServer http;
    private final String base;

    private BackendServer(URI url) throws Exception {
        state = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        base = url.getPath();
        http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        http.createContext("/", this::serve);
        signIn = new SignInServer(state.optJSONArray("woaPhones"));
        http.createContext("/woa", signIn);
        handle("/nlauth/encrypt/getkey.htm", r -> new JSONObject().put("cert", state.getString("cert")));
        handle("/json/sdm/getareas.htm", this::areas);
        login = new LoginService(this);
        new BankCardService(this);
        new PhoneLoginService(this);
        TransferService transfer = new TransferService(this, login.codes);
        new AccountService(this, login);
        new SdmService(this);
        new BarcodeService(this);
        new RechargeService(this, transfer);
        new PointsService(this);
        new PartnerAppService(this);
    }

    /** Starts the server on the address of the app's server base URL (which ends in /spm). */
    public static BackendServer start(String serverUrl) throws Exception {
        BackendServer server = new BackendServer(URI.create(serverUrl));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    void handle(String path, Handler handler) {
        handlers.put(base + path, handler);
    }

    /** The last code the server (or the sign-in server) sent by SMS to a phone number or account. */
    public String sentCode(String to) {
        return login.codes.containsKey(to) ? login.codes.get(to) : signIn.sentCode(to);
    }

    JSONObject findAccount(String name) throws JSONException {
        JSONArray accounts = state.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("account").equals(name)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The account or SFT-only wallet holding a member's money. */
    JSONObject wallet(String memberId) throws Exception {
        JSONObject account = findAccount(memberId);
        if (account != null) {
            return account;
        }
        JSONArray members = state.getJSONArray("walletMembers");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("memberId").equals(memberId) && members.getJSONObject(i).has("balance")) {
                return members.getJSONObject(i);
            }
        }
        throw new Refusal("MEMBER_NOT_EXIST", "充值账户不存在");
    }

    /** The account of the session named by the request's AuthenticID. */
    JSONObject account(Request r) throws Exception {
        String name = sessions.get(String.valueOf(r.param("AuthenticID")));
        if (name == null) {
            throw new Refusal("401", "会话已过期");
        }
        return findAccount(name);
    }

    private Object areas(Request r) throws JSONException {
        JSONArray areas = state.getJSONArray("areas");
        JSONArray result = new JSONArray();
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (area.getString("parentid").equals(r.param("parentid"))) {
                result.put(new JSONObject().put("areaid", area.get("areaid")).put("areaname", area.get("areaname")));
            }
        }
        return result;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            Object reply = reply(exchange);
            body = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // no kept-alive connections: a client's pool must not outlive a restarted stand-in
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object reply(HttpExchange exchange) throws IOException, JSONException {
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), request.params);
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        JSONObject reply = new JSONObject();
        Handler handler = handlers.get(exchange.getRequestURI().getPath());
        try {
            if (handler == null) {
                throw new Refusal("404", "接口不存在: " + exchange.getRequestURI().getPath());
            }
            Object result = handler.answer(request);
            if (result instanceof byte[]) {
                return result;
            }
            reply.put("status", "OK").put("result", result);
        } catch (Refusal e) {
            reply.put("status", "ERROR").put("result",
                    new JSONObject().put("resultCode", e.code).put("resultMessage", e.getMessage()));
        } catch (Exception e) {
            reply.put("status", "ERROR").put("result",
                    new JSONObject().put("resultCode", "500").put("resultMessage", String.valueOf(e)));
        }
        return reply;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
