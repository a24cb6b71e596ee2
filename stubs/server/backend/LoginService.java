/*
 * Login part of the SPM backend stand-in: pre-login and captcha, password login (the password arrives
 * RSA/3DES-encrypted and is decrypted with the key the server keeps, or plain from the password change screen),
 * the security-card and e-key steps, SFT registration and password reset by verify code, wallet activation, version checks.
 * Accounts come from seed.json; codes "sent by SMS" (and the captcha of each device) are kept per receiver
 * and can be read with sentCode.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class LoginService {

    private final BackendServer server;
    private final Random random = new Random();
    /** ticketId to device (spmUdid) */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** devices with a failed login: they must type the captcha */
    private final Map<String, Boolean> failed = new ConcurrentHashMap<>();
    /** receiver (phone, account or device) to the last code sent */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    LoginService(BackendServer server) {
        this.server = server;
        server.handle("/common/login/preLogin.htm", this::preLogin);
        server.handle("/nlauth/common/validImage.jpg", this::captcha);
        server.handle("/common/login/login.htm", this::login);
        server.handle("/common/login/loginCard.htm", this::loginCard);
        server.handle("/common/login/loginCommon.htm", this::loginCommon);
        server.handle("/json/saveRequest.htm", r -> new JSONObject());
        server.handle("/nlauth/login/sft/regsendverifycode.htm", r -> sendCode(r.param("account")));
        server.handle("/nlauth/login/sft/register.htm", this::register);
        server.handle("/nlauth/login/sft/sendverifycode.htm", this::sendResetCode);
        server.handle("/nlauth/login/sft/resetpwd.htm", this::resetPassword);
        server.handle("/json/account/sendActiveCode.htm", r -> sendCode(server.account(r).getString("account")));
        server.handle("/json/account/activeWallet.htm", this::activate);
        server.handle("/json/common/checkVersion.htm", r -> server.state.getJSONObject("version"));
        server.handle("/json/common/kfVersion.htm", r -> new JSONObject().put("url", server.state.getString("kfUrl")));
    }

    private Object preLogin(Request r) throws Exception {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, r.param("spmUdid"));
        return new JSONObject().put("ticketId", ticket).put("needValidCode", failed.containsKey(r.param("spmUdid")));
    }

    private Object captcha(Request r) throws Exception {
        String text = String.valueOf(1000 + random.nextInt(9000));
        codes.put(r.param("spmUdid"), text);
        BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.drawString(text, 10, 15);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Object login(Request r) throws Exception {
        String device = tickets.get(String.valueOf(r.param("ticketId")));
        if (device != null && failed.containsKey(device)
                && !String.valueOf(r.param("validCode")).equals(codes.remove(device))) {
            throw new Refusal("1002", "验证码错误");
        }
        JSONObject account = server.findAccount(r.param("username"));
        if (account == null || !account.getString("type").equals(r.param("loginType"))
                || !account.getString("password").equals(r.param("encryptedKey") == null ? r.param("passwd")
                        : decrypt(r.param("encryptedKey"), r.param("passwd")))) {
            if (device != null) {
                failed.put(device, true);
            }
            throw new Refusal("1001", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, account.getString("account"));
        JSONObject result = new JSONObject().put("authenticID", token).put("account", account.get("account"))
                .put("ptid", account.get("ptid")).put("active", account.get("active")).put("flag", account.get("flag"))
                .put("mobileNum", account.get("mobile")).put("source", account.get("type"));
        if (account.has("card")) {
            result.put("ecardPos", account.getJSONObject("card").names().join("|").replace("\"", ""));
        }
        if (account.has("ekey")) {
            result.put("ekeySerialNum", account.get("ekeySerialNum")).put("ekeyRandomNum", "1,3,5");
        }
        return result;
    }

    private Object loginCard(Request r) throws Exception {
        JSONObject card = server.findAccount(r.param("username")).getJSONObject("card");
        for (String mark : r.param("markCode").split("\\|")) {
            String[] posValue = mark.split(":");
            if (posValue.length != 2 || !posValue[1].equals(card.optString(posValue[0]))) {
                throw new Refusal("1003", "密保卡输入错误");
            }
        }
        return new JSONObject();
    }

    private Object loginCommon(Request r) throws Exception {
        JSONObject account = server.findAccount(r.param("username"));
        if (!account.getString("ekey").equals(r.param("ekeyValue"))) {
            throw new Refusal("1004", "动态密码错误");
        }
        return new JSONObject();
    }

    private Object sendCode(String to) throws Exception {
        codes.put(to, String.valueOf(100000 + random.nextInt(900000)));
        return new JSONObject();
    }

    private void checkCode(String to, String code) throws Refusal {
        if (code == null || !code.equals(codes.get(to))) {
            throw new Refusal("1005", "验证码错误");
        }
        codes.remove(to);
    }

    private Object register(Request r) throws Exception {
        checkCode(r.param("username"), r.param("validateCode"));
        if (server.findAccount(r.param("username")) != null) {
            throw new Refusal("1006", "该账号已注册");
        }
        JSONArray accounts = server.state.getJSONArray("accounts");
        accounts.put(new JSONObject().put("account", r.param("username")).put("type", "SFT")
                .put("password", r.param("passwd")).put("ptid", "PT." + (10001 + accounts.length()))
                .put("mobile", r.param("username")).put("active", false).put("flag", 0));
        return new JSONObject();
    }

    private Object sendResetCode(Request r) throws Exception {
        JSONObject account = server.findAccount(r.param("account"));
        if (account == null || !"SFT".equals(account.getString("type"))) {
            throw new Refusal("1007", "账号不存在");
        }
        String mobile = account.getString("mobile");
        sendCode(r.param("account"));
        return new JSONObject().put("verifyType", "0").put("verifyEntry", mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    private Object resetPassword(Request r) throws Exception {
        checkCode(r.param("account"), r.param("verifyCode"));
        server.findAccount(r.param("account")).put("password", r.param("passwd"));
        return new JSONObject();
    }

    private Object activate(Request r) throws Exception {
        JSONObject account = server.account(r);
        checkCode(account.getString("account"), r.param("verifyCode"));
        account.put("payPassword", decrypt(r.param("encryptedKey"), r.param("payPassword"))).put("active", true);
        return new JSONObject();
    }

    /** The app encrypts a 24-char key with the certificate's RSA key (UTF-16LE) and the value with that key (3DES). */
    String decrypt(String encryptedKey, String value) throws Exception {
        if (encryptedKey == null || value == null) {
            return null;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(server.state.getString("key")))));
        String key = new String(rsa.doFinal(Base64.getDecoder().decode(encryptedKey)), StandardCharsets.UTF_16LE);
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return new String(des.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }
}
