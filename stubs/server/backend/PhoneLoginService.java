/*
 * Phone-number login part of the SPM backend stand-in. After the login SDK logged the phone in at the maker's
 * sign-in server, the app hands its session id to validate.htm: the session is checked with the sign-in server,
 * the account named by the phone number is logged in (registered at its first login) and bound to the SIM that
 * logged in. Later logins of that phone go to hardwareLogin.htm, signed with the device and SIM ids; they are
 * accepted from the bound SIM only.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class PhoneLoginService {

    private final BackendServer server;

    PhoneLoginService(BackendServer server) {
        this.server = server;
        server.handle("/common/login/validate.htm", this::validate);
        server.handle("/common/login/hardwareLogin.htm", this::hardwareLogin);
    }

    private Object validate(Request r) throws Exception {
        String phone = server.signIn.phoneOf(r.param("sessionId"));
        if (phone == null) {
            throw new Refusal("1101", "手机号码登录已失效，请重新登录");
        }
        JSONObject account = server.findAccount(phone);
        if (account == null) {
            JSONArray accounts = server.state.getJSONArray("accounts");
            account = new JSONObject().put("account", phone).put("type", "WOA")
                    .put("ptid", "PT." + (10001 + accounts.length())).put("mobile", phone)
                    .put("active", false).put("flag", 0);
            accounts.put(account);
        }
        account.put("imsi", r.param("imsi"));
        return logIn(account);
    }

    private Object hardwareLogin(Request r) throws Exception {
        String devid = String.valueOf(r.param("devid"));
        String signed = r.param("ptAccount") + "|" + devid + "|" + r.param("imei") + "|" + r.param("imsi") + "|acmewallet";
        String sig = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((signed + devid).getBytes(StandardCharsets.UTF_8))));
        JSONObject account = server.findAccount(String.valueOf(r.param("phoneNumber")));
        if (!sig.equals(r.param("sig")) || account == null || !String.valueOf(r.param("imsi")).equals(account.optString("imsi"))) {
            throw new Refusal("1102", "本机号码登录失败，请重新登录");
        }
        return logIn(account);
    }

    private JSONObject logIn(JSONObject account) throws Exception {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, account.getString("account"));
        return new JSONObject().put("authenticID", token).put("account", account.get("account"))
                .put("ptid", account.get("ptid")).put("active", account.get("active")).put("flag", account.get("flag"))
                .put("mobileNum", account.get("mobile")).put("source", account.get("type"));
    }
}
