/*
 * Stand-in for the maker's sign-in server (the server of the WOA login SDK in com.quararex.config, hosts in its
 * SdkConfig), which can't be had. BackendServer serves it under /woa on the same address; the app's settings
 * (assets/config.properties, woa.host) point the SDK at it. It answers in the SDK's format
 * {"resultCode":..,"message":..,"data":..} (resultCode 0 = success) from in-memory state: the phone numbers that an
 * SMS login registered (seed.json woaPhones: phones registered before), the uuid each login SMS carried,
 * verification codes, the session ids handed out (the SPM backend checks them: phoneOf), the count of analytics events.
 * A login SMS reaches it the way the SMS gateway delivers it: POST /woa/mobile/smsLogin.shtm phone=..&content=..
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class SignInServer implements HttpHandler {

    private final Set<String> phones = ConcurrentHashMap.newKeySet();
    /** uuid of a login SMS to the phone that sent it */
    private final Map<String, String> uuids = new ConcurrentHashMap<>();
    /** token to {phone, code} */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** phone to the last code sent to it */
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** session id to the phone it logged in */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private int events;

    SignInServer(JSONArray registered) {
        for (int i = 0; registered != null && i < registered.length(); i++) {
            phones.add(registered.optString(i));
        }
    }

    /** The phone a session id logged in, once: the session is used up. */
    String phoneOf(String sessionId) {
        return sessionId == null ? null : sessions.remove(sessionId);
    }

    /** The last code sent to a phone. */
    String sentCode(String phone) {
        return lastCodes.get(number(phone));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        try {
            body = answer(exchange.getRequestURI().getPath(), p).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/woa/mobile/smsLogin.shtm": {
                String content = p.getOrDefault("content", "");
                if (number(p.get("phone")).isEmpty() || content.indexOf('#') < 0) {
                    return reply(-10801023, "参数无效", "");
                }
                phones.add(number(p.get("phone")));
                uuids.put(content.substring(content.lastIndexOf('#') + 1), number(p.get("phone")));
                return session(number(p.get("phone")));
            }
            case "/woa/mobile/pollLogin.shtm":
                return uuids.containsKey(p.get("uuid")) ? reply(0, "", uuids.get(p.get("uuid")))
                        : reply(-10256304, "尚未收到上行短信", "");
            case "/woa/mobile/login.shtm":
                return uuids.containsKey(p.get("uuid")) ? session(uuids.get(p.get("uuid")))
                        : reply(-10801005, "没有收到该标识的上行短信", "");
            case "/woa/mobile/sendCode.shtm": {
                String phone = number(p.get("phone"));
                if (!phones.contains(phone)) {
                    return reply(-10801007, "请先使用本机号码登录", "");
                }
                String code = String.format("%06d", new SecureRandom().nextInt(1000000));
                codes.put(p.get("token"), new String[] {phone, code});
                lastCodes.put(phone, code);
                return reply(0, "", "");
            }
            case "/woa/mobile/verifyCode.shtm": {
                String[] sent = codes.get(p.get("token"));
                return sent != null && sent[1].equals(p.get("code")) ? session(sent[0]) : reply(-10801002, "验证码错误", "");
            }
            case "/woa/datacollect/sendBase64.shtm": {
                byte[] zipped = Base64.getDecoder().decode(p.getOrDefault("msg", ""));
                JSONObject message = new JSONObject(new String(
                        new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(), StandardCharsets.UTF_8));
                JSONObject byType = message.getJSONObject("28");
                synchronized (this) {
                    for (Iterator<String> it = byType.keys(); it.hasNext();) {
                        events += byType.getJSONArray(it.next()).length();
                    }
                    return reply(0, "", String.valueOf(events));
                }
            }
            default:
                return reply(-10801001, "接口不存在: " + path, "");
        }
    }

    /** Logs a registered phone in: a new session id. */
    private JSONObject session(String phone) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, phone);
        return reply(0, "", id);
    }

    /** The number part of "13800138000", "+8613800138000" or "86-13800138000". */
    private static String number(String phone) {
        String n = phone == null ? "" : phone.substring(phone.lastIndexOf('-') + 1).trim();
        return n.startsWith("+86") ? n.substring(3) : n;
    }

    private static JSONObject reply(int code, String message, String data) throws Exception {
        return new JSONObject().put("resultCode", code).put("message", message).put("data", data);
    }
}
