/*
 * Account part of the SPM backend stand-in: the account tab and its screens. Record lists of the session's
 * account (trades, account entries, card-to-card records; other parts of the stand-in append to them) by date
 * range and in pages of 6, their details, the month's bills, account info with red packets (profiles), system
 * messages (news), prepaid SDP cards (sdpCards, at most 5 bound), login/pay password changes, the pay password
 * reset by verify code, the lottery real-name records (realNames, answered unwrapped) and the partner lottery
 * app's package. It also plays the SMS gateway (1065… numbers) that receives "SJM<account>#<password>" texts.
 * Seed rows (amounts in yuan, times yyyy-MM-dd HH:mm:ss; seed rows may give daysAgo instead of the time): trades
 * {account, billno, toptid, inserttime, productdesc, paystatus, exinfo, amount; optional ptid, touseralias,
 * ptidalias, remark1, paychannel}, entries {account, transdetailid, accounttime, bizcode, amount (signed);
 * optional memo, balance}, ctcRecords {account, orderNo, insertTime, fromCardNo, fromInstName, toAccountName,
 * amount, status; optional fromCardType, toCardType, toInstName, toCardNo, transFee}, monthBills {account, time,
 * status "0" unpaid, amount in fen, bureauId, bureauName, wayId, wayName, number, typeId, zoneId, zoneName,
 * billChargeDate, billData}
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class AccountService {

    private static final int PAGE = 6;
    private final BackendServer server;
    private final LoginService login;
    private final Random random = new Random();

    AccountService(BackendServer server, LoginService login) throws Exception {
        this.server = server;
        this.login = login;
        dateSeedRows("trades", "inserttime");
        dateSeedRows("entries", "accounttime");
        dateSeedRows("ctcRecords", "insertTime");
        dateSeedRows("monthBills", "time");
        server.handle("/json/account/accountTransList.htm", r -> page(r, mine(r, "trades", "inserttime"), this::trade));
        server.handle("/json/account/accountTransInfo.htm", r -> trade(row(r, "trades", "billno", r.param("billno"))));
        server.handle("/json/account/accountDetailList.htm", r -> page(r, mine(r, "entries", "accounttime"), this::entry));
        server.handle("/json/account/accountList.htm", r -> page(r, mine(r, "entries", "accounttime"), this::entry));
        server.handle("/json/account/accountDetailInfo.htm", this::entryDetail);
        server.handle("/json/ctc/queryRecords.htm", r -> page(r, mine(r, "ctcRecords", "insertTime"), this::ctc));
        server.handle("/json/ctc/queryRecordDetail.htm", r -> ctc(row(r, "ctcRecords", "orderNo", r.param("orderNo"))));
        server.handle("/json/sdm/getmonthbills.htm", this::monthBills);
        server.handle("/json/account/accountInfo.htm", this::accountInfo);
        server.handle("/json/news/sysNewsQuery.htm", this::news);
        server.handle("/json/news/sysNewsDetail.htm", this::newsDetail);
        server.handle("/json/sdpcard/getBoundSdpCards.htm", r -> cards(r, false));
        server.handle("/json/sdpcard/getBoundSdpCardsBalance.htm", r -> cards(r, true));
        server.handle("/json/sdpcard/checkAndBindSdpCard.htm", this::bindCard);
        server.handle("/json/sdpcard/unbindSdpCard.htm", this::unbindCard);
        server.handle("/json/login/sft/modifypwd.htm", this::modifyLoginPassword);
        server.handle("/sms/gateway.htm", this::smsGateway);
        server.handle("/json/account/resetPayPassword.htm", this::resetPayPassword);
        server.handle("/json/account/findPayPwdVeriCode.htm", this::sendPayPasswordCode);
        server.handle("/json/account/findPayPwd.htm", this::findPayPassword);
        server.handle("/json/realname/getInfo.htm", this::realNameInfo);
        server.handle("/json/realname/postInfo.htm", this::postRealName);
        server.handle("/json/realname/token.htm", this::lotteryToken);
        server.handle("/download/PAY_2.9.apk", r -> "PK\u0003\u0004 lottery app package".getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** Seed rows that give daysAgo get their time counted back from now. */
    private void dateSeedRows(String key, String timeField) throws Exception {
        JSONArray rows = server.state.getJSONArray(key);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.has("daysAgo")) {
                row.put(timeField, format(new Date(System.currentTimeMillis() - row.getLong("daysAgo") * 86400000L)));
            }
        }
    }

    /** The session account's rows of a list within the request's dateRange, newest first. */
    private List<JSONObject> mine(Request r, String key, String timeField) throws Exception {
        String account = server.account(r).getString("account");
        Calendar from = Calendar.getInstance();
        String range = String.valueOf(r.param("dateRange"));
        if ("today".equals(range)) {
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
        } else {
            from.add(Calendar.DAY_OF_MONTH, "week".equals(range) ? -7 : "half_month".equals(range) ? -15 : -30);
        }
        String since = format(from.getTime());
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = server.state.getJSONArray(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (account.equals(row.optString("account")) && row.getString(timeField).compareTo(since) >= 0) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.optString(timeField).compareTo(a.optString(timeField)));
        return rows;
    }

    interface Shape {
        JSONObject of(JSONObject row) throws Exception;
    }

    /** One page from startIndexNo; the next index goes beside result, at the top of the reply. */
    private Object page(Request r, List<JSONObject> rows, Shape shape) throws Exception {
        String start = r.param("startIndexNo");
        int from = start == null || start.isEmpty() ? 0 : Integer.parseInt(start);
        JSONArray result = new JSONArray();
        for (int i = from; i < Math.min(from + PAGE, rows.size()); i++) {
            result.put(shape.of(rows.get(i)));
        }
        return new JSONObject().put("status", "OK").put("result", result)
                .put("startIndexNo", String.valueOf(from + result.length())).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The session account's row of a list with the given key value. */
    private JSONObject row(Request r, String key, String field, String value) throws Exception {
        String account = server.account(r).getString("account");
        JSONArray all = server.state.getJSONArray(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (account.equals(row.optString("account")) && row.optString(field).equals(value)) {
                return row;
            }
        }
        throw new Refusal("3001", "记录不存在");
    }

    private static JSONObject money(Object amount) throws Exception {
        return new JSONObject().put("amount", String.valueOf(amount));
    }

    private JSONObject trade(JSONObject row) throws Exception {
        return new JSONObject().put("billno", row.get("billno")).put("toptid", row.optString("toptid"))
                .put("ptid", row.optString("ptid", server.findAccount(row.getString("account")).getString("ptid")))
                .put("amount", money(row.get("amount"))).put("inserttime", row.get("inserttime"))
                .put("productdesc", row.optString("productdesc")).put("paystatus", row.optInt("paystatus"))
                .put("exinfo", row.optString("exinfo")).put("touseralias", row.optString("touseralias"))
                .put("ptidalias", row.optString("ptidalias")).put("remark1", row.optString("remark1", "N"))
                .put("paychannel", row.optString("paychannel"));
    }

    private JSONObject entry(JSONObject row) throws Exception {
        return new JSONObject().put("transdetailid", row.get("transdetailid")).put("accounttime", row.get("accounttime"))
                .put("bizcode", row.get("bizcode")).put("amount", money(row.get("amount")));
    }

    private Object entryDetail(Request r) throws Exception {
        JSONObject row = row(r, "entries", "transdetailid", r.param("transdetailid"));
        BigDecimal amount = new BigDecimal(row.getString("amount"));
        return entry(row).put("amount", money(amount.abs().toPlainString())).put("amountdirection", amount.signum() < 0 ? 2 : 1)
                .put("memo", row.optString("memo", row.getString("bizcode")))
                .put("balance", money(row.optString("balance", server.account(r).getString("balance"))));
    }

    private JSONObject ctc(JSONObject row) throws Exception {
        return new JSONObject().put("orderNo", row.get("orderNo")).put("insertTime", row.get("insertTime"))
                .put("fromCardNo", row.get("fromCardNo")).put("fromInstName", row.get("fromInstName"))
                .put("toAccountName", row.get("toAccountName")).put("amount", money(row.get("amount")))
                .put("status", row.get("status")).put("fromCardType", row.optString("fromCardType"))
                .put("toCardType", row.optString("toCardType")).put("toInstName", row.optString("toInstName"))
                .put("toCardNo", row.optString("toCardNo")).put("transFee", money(row.optString("transFee", "0")));
    }

    private Object monthBills(Request r) throws Exception {
        String account = server.account(r).getString("account");
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
        String from = format(stamp.parse(r.param("startTime")));
        String to = format(stamp.parse(r.param("endTime")));
        JSONArray unpaid = new JSONArray();
        JSONArray paid = new JSONArray();
        JSONArray all = server.state.getJSONArray("monthBills");
        for (int i = 0; i < all.length(); i++) {
            JSONObject bill = all.getJSONObject(i);
            String time = bill.getString("time");
            if (account.equals(bill.getString("account")) && time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                JSONObject shown = new JSONObject(bill, new String[] {"amount", "bureauId", "bureauName", "wayId", "wayName",
                        "number", "typeId", "zoneId", "zoneName", "billChargeDate", "billData", "status"});
                ("0".equals(bill.getString("status")) ? unpaid : paid).put(shown);
            }
        }
        return new JSONObject().put("unChargeOrder", unpaid).put("chargeOrder", paid);
    }

    private Object accountInfo(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject profile = server.state.getJSONObject("profiles").optJSONObject(account.getString("account"));
        if (profile == null) {
            profile = new JSONObject();
        }
        JSONArray packets = profile.optJSONArray("redPackets");
        packets = packets == null ? new JSONArray() : packets;
        return new JSONObject().put("account", account.get("account")).put("mobile", account.get("mobile"))
                .put("balance", account.get("balance")).put("realname", profile.optString("realname"))
                .put("status", profile.optString("verified", "N")).put("email", profile.optString("email"))
                .put("coupon", profile.optString("coupon", "0"))
                .put("cashCouponInfo", new JSONObject().put("couponcount", packets.length()).put("result", packets));
    }

    private Object news(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONArray result = new JSONArray();
        JSONArray all = server.state.getJSONArray("news");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getString("ptid").isEmpty() || item.getString("ptid").equals(account.getString("ptid"))) {
                result.put(new JSONObject().put("id", item.get("id")).put("subject", item.get("subject"))
                        .put("effectiveDate", item.get("effectiveDate")).put("ptid", item.get("ptid"))
                        .put("readDate", item.getJSONObject("readDate").optString(account.getString("account"))));
            }
        }
        return result;
    }

    private Object newsDetail(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONArray all = server.state.getJSONArray("news");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getString("id").equals(r.param("id"))) {
                item.getJSONObject("readDate").put(account.getString("account"), format(new Date()));
                return new JSONObject(item, new String[] {"subject", "effectiveDate", "content"});
            }
        }
        throw new Refusal("3002", "消息不存在");
    }

    private List<JSONObject> boundCards(String account) throws Exception {
        List<JSONObject> bound = new ArrayList<>();
        JSONArray all = server.state.getJSONArray("sdpCards");
        for (int i = 0; i < all.length(); i++) {
            if (account.equals(all.getJSONObject(i).optString("account"))) {
                bound.add(all.getJSONObject(i));
            }
        }
        return bound;
    }

    private Object cards(Request r, boolean withBalance) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject card : boundCards(server.account(r).getString("account"))) {
            JSONObject shown = new JSONObject().put("cardNum", card.get("cardNum"));
            result.put(withBalance ? shown.put("cardValue", card.get("balance")) : shown);
        }
        return result;
    }

    private JSONObject card(String number) throws Exception {
        JSONArray all = server.state.getJSONArray("sdpCards");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("cardNum").equals(number)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private Object bindCard(Request r) throws Exception {
        String account = server.account(r).getString("account");
        JSONObject card = card(r.param("cardnum"));
        if (card == null || !card.getString("password").equals(r.param("cardpwd"))) {
            throw new Refusal("4001", "卡号或密码错误");
        }
        if (!card.optString("account").isEmpty()) {
            throw new Refusal("4002", "该卡已被绑定");
        }
        if (boundCards(account).size() >= 5) {
            throw new Refusal("4003", "最多只能绑定5张示例付卡");
        }
        card.put("account", account);
        return new JSONObject();
    }

    private Object unbindCard(Request r) throws Exception {
        JSONObject card = card(r.param("cardnum"));
        if (card == null || !server.account(r).getString("account").equals(card.optString("account"))) {
            throw new Refusal("4004", "该卡未绑定在当前账户");
        }
        card.put("account", "");
        return new JSONObject();
    }

    private Object modifyLoginPassword(Request r) throws Exception {
        JSONObject account = server.account(r);
        if (!account.getString("password").equals(r.param("curpwd"))) {
            throw new Refusal("5001", "原密码错误");
        }
        account.put("password", r.param("newpwd"));
        return new JSONObject();
    }

    /** A text to the gateway: SJM<account>#<new login password>. */
    private Object smsGateway(Request r) throws Exception {
        String text = String.valueOf(r.param("text"));
        int hash = text.indexOf('#');
        JSONObject account = text.startsWith("SJM") && hash > 3 ? server.findAccount(text.substring(3, hash)) : null;
        if (account == null) {
            throw new Refusal("5002", "短信格式错误");
        }
        account.put("password", text.substring(hash + 1));
        return new JSONObject();
    }

    private Object resetPayPassword(Request r) throws Exception {
        JSONObject account = server.account(r);
        if (!account.optString("payPassword").equals(r.param("oldPassword"))) {
            throw new Refusal("5003", "原支付密码错误");
        }
        account.put("payPassword", r.param("newPassword"));
        return new JSONObject();
    }

    private Object sendPayPasswordCode(Request r) throws Exception {
        login.codes.put(server.account(r).getString("account"), String.valueOf(100000 + random.nextInt(900000)));
        return new JSONObject();
    }

    private Object findPayPassword(Request r) throws Exception {
        JSONObject account = server.account(r);
        String code = r.param("validateCode");
        if (code == null || !code.equals(login.codes.get(account.getString("account")))) {
            throw new Refusal("5004", "验证码错误");
        }
        login.codes.remove(account.getString("account"));
        account.put("payPassword", r.param("newPassword"));
        return new JSONObject();
    }

    /** The real-name calls answer {"success":..,"resultCode":..,"resultObject":..} without the envelope. */
    private static byte[] unwrapped(boolean success, String code, JSONObject object) throws Exception {
        JSONObject reply = new JSONObject().put("success", success).put("resultCode", code);
        if (object != null) {
            reply.put("resultObject", object);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object realNameInfo(Request r) throws Exception {
        JSONObject record = server.state.getJSONObject("realNames").optJSONObject(server.account(r).getString("account"));
        if (record == null) {
            return unwrapped(false, "2001", null);
        }
        return unwrapped(true, "0", record);
    }

    private Object postRealName(Request r) throws Exception {
        String account = server.account(r).getString("account");
        JSONObject records = server.state.getJSONObject("realNames");
        JSONObject record = records.optJSONObject(account);
        String name = String.valueOf(r.param("realName"));
        String id = String.valueOf(r.param("id"));
        String mobile = String.valueOf(r.param("mobile"));
        if (!mobile.matches("1\\d{10}") || name.length() < 2 || name.length() > 6 || !id.matches("\\w{15}|\\w{18}")) {
            return unwrapped(false, "9999", null);
        }
        if (record != null && !record.optString("mobile").isEmpty()) {
            return unwrapped(false, "104", null);
        }
        if (record != null && !(record.getString("realname").equals(name) && record.getString("idcard").equals(id))) {
            return unwrapped(false, "9999", null);
        }
        records.put(account, new JSONObject().put("realname", name).put("idcard", id).put("mobile", mobile));
        return unwrapped(true, "0", null);
    }

    private Object lotteryToken(Request r) throws Exception {
        JSONObject record = server.state.getJSONObject("realNames").optJSONObject(server.account(r).getString("account"));
        if (record == null || record.optString("mobile").isEmpty()) {
            return unwrapped(false, "2001", null);
        }
        return unwrapped(true, "0", new JSONObject().put("token", UUID.randomUUID().toString()));
    }
}
