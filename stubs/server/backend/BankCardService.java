/*
 * Bank-card part of the SPM backend stand-in, for the audio-jack card reader: the balance query of a swiped card
 * (/nlauth/cardbin/) and the card-to-card transfer (/json/ctc/). A swipe arrives as the reader's data: the track data
 * encrypted with a 3DES key derived from the reader's base key, its serial (ksn) and the swipe's random number; the
 * server decrypts it to the card number and checks it against the masked number and expiry. Cards, their PINs and
 * balances (posCards), card BINs to bank and card type (posBins), banks (posBanks) and the transfer fee (ctcFee) come
 * from seed.json; a transfer (kept per session from queryFee until the card is swiped and its PIN given) moves the
 * money between the cards and is added to ctcRecords.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class BankCardService {

    /** the card reader's base key, which the bank side holds too */
    private static final String BASE_KEY = "0123456789ABCDEFFEDCBA9876543210";

    private final BackendServer server;
    /** AuthenticID to the transfer priced by queryFee */
    private final Map<String, JSONObject> pending = new ConcurrentHashMap<>();
    private final AtomicLong orders = new AtomicLong(System.currentTimeMillis() % 1000000);

    BankCardService(BackendServer server) {
        this.server = server;
        server.handle("/nlauth/cardbin/cardInfo.htm", this::cardInfo);
        server.handle("/nlauth/cardbin/cardBalance.htm", this::cardBalance);
        server.handle("/json/ctc/queryHistory.htm", this::history);
        server.handle("/json/ctc/queryFee.htm", this::queryFee);
        server.handle("/json/ctc/minipos.htm", this::minipos);
        server.handle("/json/ctc/transfer.htm", this::transfer);
    }

    private Object cardInfo(Request r) throws Exception {
        JSONObject bin = bin(swipedCard(r));
        return new JSONObject().put("cardType", bin.get("cardType")).put("bankName", bank(bin).get("bankName"));
    }

    private Object cardBalance(Request r) throws Exception {
        String cardNo = swipedCard(r);
        JSONObject bin = bin(cardNo);
        JSONObject card = checkedCard(cardNo, r.param("password"));
        return new JSONObject().put("cardType", bin.get("cardType")).put("bankName", bank(bin).get("bankName"))
                .put("cardNo", mask(cardNo)).put("balance", card.get("balance"));
    }

    private Object history(Request r) throws Exception {
        String account = server.account(r).getString("account");
        JSONArray records = server.state.getJSONArray("ctcRecords");
        JSONArray history = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = records.length() - 1; i >= 0; i--) {
            JSONObject record = records.getJSONObject(i);
            if (record.getString("account").equals(account) && seen.add(record.getString("toCardNoUes"))) {
                history.put(new JSONObject().put("bankName", record.get("toInstName")).put("bankCode", record.get("toBankCode"))
                        .put("cardNo", record.get("toCardNo")).put("cardNoUes", record.get("toCardNoUes"))
                        .put("accountName", record.get("toAccountName")));
            }
        }
        JSONArray banks = new JSONArray();
        JSONArray posBanks = server.state.getJSONArray("posBanks");
        for (int i = 0; i < posBanks.length(); i++) {
            JSONObject bank = posBanks.getJSONObject(i);
            banks.put(new JSONObject().put("bankCode", bank.get("bankCode")).put("bankName", bank.get("bankName")));
        }
        return new JSONObject().put("historycard", history).put("allowbank", banks);
    }

    private Object queryFee(Request r) throws Exception {
        String account = server.account(r).getString("account");
        String cardNo = r.param("inAccount");
        if (cardNo == null || cardNo.contains("*")) {
            cardNo = new String(Base64.getDecoder().decode(String.valueOf(r.param("cardNoUes"))), StandardCharsets.UTF_8);
        }
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Refusal("2001", "转入卡号不正确");
        }
        JSONObject bin = bin(cardNo);
        JSONObject bank = bank(bin);
        if (!bank.getString("bankCode").equals(r.param("bankCode"))) {
            throw new Refusal("2002", "转入卡号与所选银行不符");
        }
        JSONObject payee = findCard(cardNo);
        String name = String.valueOf(r.param("inName")).trim();
        if (payee != null && !payee.getString("holder").equals(name)) {
            throw new Refusal("2003", "收款人姓名与卡号不符");
        }
        BigDecimal amount = new BigDecimal(String.valueOf(r.param("amount"))).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            throw new Refusal("2004", "转账金额不正确");
        }
        JSONObject fees = server.state.getJSONObject("ctcFee");
        BigDecimal fee = amount.multiply(new BigDecimal(fees.getString("rate")))
                .max(new BigDecimal(fees.getString("min"))).min(new BigDecimal(fees.getString("max")))
                .setScale(2, RoundingMode.HALF_UP);
        String ues = Base64.getEncoder().encodeToString(cardNo.getBytes(StandardCharsets.UTF_8));
        JSONObject priced = new JSONObject().put("account", account).put("toCardNumber", cardNo)
                .put("toAccountName", name).put("toBankCode", bank.get("bankCode")).put("toBankName", bank.get("bankName"))
                .put("toBankNumber", bank.get("bankNumber")).put("toCardNo", mask(cardNo)).put("toCardType", bin.get("cardType"))
                .put("toCardNoMark", mask(cardNo)).put("toCardNoUes", ues).put("amount", amount.toPlainString())
                .put("bankFee", fee.toPlainString()).put("sftFee", fees.getString("sft"));
        pending.put(String.valueOf(r.param("AuthenticID")), priced);
        JSONObject result = new JSONObject(priced.toString());
        result.remove("account");
        result.remove("toCardNumber");
        result.remove("amount");
        return result;
    }

    private Object minipos(Request r) throws Exception {
        server.account(r);
        String cardNo = swipedCard(r);
        JSONObject bin = bin(cardNo);
        if (!"DEBIT_CARD".equals(bin.getString("cardType"))) {
            throw new Refusal("2005", "仅支持借记卡转出");
        }
        JSONObject bank = bank(bin);
        return new JSONObject().put("fromBankCode", bank.get("bankCode")).put("fromBankName", bank.get("bankName"))
                .put("fromBankNumber", bank.get("bankNumber")).put("fromCardNo", mask(cardNo))
                .put("fromCardType", bin.get("cardType"));
    }

    private Object transfer(Request r) throws Exception {
        String account = server.account(r).getString("account");
        JSONObject priced = pending.get(String.valueOf(r.param("AuthenticID")));
        if (priced == null || !priced.getString("account").equals(account)) {
            throw new Refusal("2006", "转账信息已失效，请重新填写");
        }
        String cardNo = swipedCard(r);
        JSONObject bin = bin(cardNo);
        if (!"DEBIT_CARD".equals(bin.getString("cardType"))) {
            throw new Refusal("2005", "仅支持借记卡转出");
        }
        JSONObject from = checkedCard(cardNo, r.param("cardPwd"));
        BigDecimal amount = new BigDecimal(priced.getString("amount"));
        BigDecimal total = amount.add(new BigDecimal(priced.getString("bankFee")));
        BigDecimal balance = new BigDecimal(from.getString("balance"));
        if (balance.compareTo(total) < 0) {
            throw new Refusal("2007", "银行卡余额不足");
        }
        from.put("balance", balance.subtract(total).toPlainString());
        JSONObject to = findCard(priced.getString("toCardNumber"));
        if (to != null) {
            to.put("balance", new BigDecimal(to.getString("balance")).add(amount).toPlainString());
        }
        pending.remove(String.valueOf(r.param("AuthenticID")));
        String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", orders.incrementAndGet());
        server.state.getJSONArray("ctcRecords").put(new JSONObject().put("account", account).put("orderNo", orderNo)
                .put("insertTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("fromCardNo", mask(cardNo)).put("fromInstName", bank(bin).get("bankName")).put("fromCardType", bin.get("cardType"))
                .put("toAccountName", priced.get("toAccountName")).put("toInstName", priced.get("toBankName"))
                .put("toBankCode", priced.get("toBankCode")).put("toCardNo", priced.get("toCardNo"))
                .put("toCardNoUes", priced.get("toCardNoUes")).put("toCardType", priced.get("toCardType"))
                .put("amount", amount.toPlainString()).put("transFee", priced.get("bankFee")).put("status", "1"));
        return new JSONObject().put("orderNo", orderNo);
    }

    /** The card number in the swiped track data, checked against the masked number and expiry the reader sent. */
    private String swipedCard(Request r) throws Exception {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update((BASE_KEY + r.param("ksn") + r.param("randomNumber")).getBytes(StandardCharsets.US_ASCII));
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(sha.digest(), 24), "DESede"));
            String tracks = hex(cipher.doFinal(unhex(r.param("encTracks"))));
            String[] track2 = tracks.substring(0, Integer.parseInt(r.param("track2Length"))).split("D");
            String cardNo = track2[0];
            String masked = r.param("maskedPAN");
            if (masked.startsWith(cardNo.substring(0, 6)) && masked.endsWith(cardNo.substring(cardNo.length() - 4))
                    && track2[1].startsWith(r.param("expireDate"))) {
                return cardNo;
            }
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            // not data of this reader: refused below
        }
        throw new Refusal("2008", "刷卡数据有误，请重新刷卡");
    }

    private JSONObject bin(String cardNo) throws Exception {
        JSONArray bins = server.state.getJSONArray("posBins");
        for (int i = 0; i < bins.length(); i++) {
            if (cardNo.startsWith(bins.getJSONObject(i).getString("bin"))) {
                return bins.getJSONObject(i);
            }
        }
        throw new Refusal("2009", "暂不支持该银行卡");
    }

    private JSONObject bank(JSONObject bin) throws Exception {
        JSONArray banks = server.state.getJSONArray("posBanks");
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bankCode").equals(bin.getString("bankCode"))) {
                return banks.getJSONObject(i);
            }
        }
        throw new Refusal("2009", "暂不支持该银行卡");
    }

    private JSONObject findCard(String cardNo) throws Exception {
        JSONArray cards = server.state.getJSONArray("posCards");
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("cardNo").equals(cardNo)) {
                return cards.getJSONObject(i);
            }
        }
        return null;
    }

    /** The card with this number and PIN (refused when the PIN is wrong). */
    private JSONObject checkedCard(String cardNo, String pin) throws Exception {
        JSONObject card = findCard(cardNo);
        if (card == null) {
            throw new Refusal("2009", "暂不支持该银行卡");
        }
        if (!card.getString("pin").equals(pin)) {
            throw new Refusal("2010", "银行卡密码错误");
        }
        return card;
    }

    private static String mask(String cardNo) {
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static byte[] unhex(String digits) {
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
