/*
 * Money part of the SPM backend stand-in: transfer between wallet accounts (history contacts and balance), withdraw
 * to a bound bank card, coupon transfer (the pending transfer is kept per session; the final call sends only the
 * security values), the coupon deposit and mini POS purchase pages with their MAS orders (a merchant till's order,
 * made without a buyer, goes to the account that first asks for it), and, for the checkout
 * plug-in (com.zaltedex.smk.plugin), its version file, its package and the payment of a MAS order (a paid coupon or
 * wallet deposit is credited).
 * Seed keys: contacts, bankCards, coupons, masOrders, smkPlugin. Pay passwords arrive in plain text (the app
 * doesn't encrypt them on these screens); balances are yuan strings.
 * It writes trades {account, billno, toptid, inserttime, productdesc, paystatus, exinfo, amount} and entries
 * {account, transdetailid, accounttime, bizcode, amount}.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class TransferService {

    private final BackendServer server;
    /** the codes "sent by SMS", shared with the login part (BackendServer.sentCode reads them) */
    private final Map<String, String> codes;
    /** AuthenticID to the coupon transfer waiting for its security values */
    private final Map<String, JSONObject> pending = new ConcurrentHashMap<>();
    /** account to the coupons it transferred today */
    private final Map<String, Integer> usedToday = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int serial = 1000;

    TransferService(BackendServer server, Map<String, String> codes) {
        this.server = server;
        this.codes = codes;
        server.handle("/nlauth/common/historyContacts.htm", this::historyContacts);
        server.handle("/json/trans/transAccount.htm", this::transfer);
        server.handle("/json/withdraw/queryBindBank.htm", this::bankCards);
        server.handle("/json/withdraw/withdraw.htm", this::withdraw);
        server.handle("/json/coupon/getTransInfo.htm", this::couponTransInfo);
        server.handle("/json/coupon/sendSMS.htm", this::couponSms);
        server.handle("/json/coupon/transfer.htm", this::couponTransfer);
        server.handle("/nlauth/coupon/depositCoupon.htm", this::depositPage);
        server.handle("/json/minishua/purchase.htm", this::purchasePage);
        server.handle("/nlauth/mas/orderInfo.htm", this::orderInfo);
        server.handle("/nlauth/mas/pluginPay.htm", this::pluginPay);
        server.handle("/gateway/pay.htm", this::gatewayPage);
        server.handle("/android/version.json", this::pluginVersion);
        server.handle("/download/smk-plugin.apk", this::pluginPackage);
    }

    private Object historyContacts(Request r) throws Exception {
        JSONObject account = server.account(r);
        String name = account.getString("account");
        JSONObject result = new JSONObject().put("contactorList", contacts(name, r.param("contactsType")))
                .put("availableBalance", account.getString("balance"));
        if ("Y".equals(r.param("isNeedCouponBalance"))) {
            result.put("couponBalance", coupons().getInt(name));
        }
        return result;
    }

    private JSONArray contacts(String name, String type) throws Exception {
        JSONArray all = server.state.getJSONObject("contacts").optJSONArray(name);
        JSONArray list = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("contactsType").equals(type)) {
                list.put(new JSONObject().put("contactorid", c.get("contactorid")).put("contactorname", c.get("contactorname"))
                        .put("contactortype", c.get("contactortype")));
            }
        }
        return list;
    }

    private void addContact(String name, JSONObject target, String type) throws Exception {
        JSONObject all = server.state.getJSONObject("contacts");
        if (!all.has(name)) {
            all.put(name, new JSONArray());
        }
        JSONArray list = all.getJSONArray(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            if (c.getString("contactsType").equals(type) && c.getString("contactorid").equals(target.getString("account"))) {
                return;
            }
        }
        list.put(new JSONObject().put("contactorid", target.getString("account")).put("contactorname", target.getString("account"))
                .put("contactortype", "SFT".equals(target.getString("type")) ? 0 : 1).put("contactsType", type));
    }

    static void checkPayPassword(JSONObject account, String payPassword) throws Exception {
        if (!account.has("payPassword") || !account.getString("payPassword").equals(payPassword)) {
            throw new Refusal("AI000005", "支付密码错误");
        }
    }

    /** A positive yuan amount with at most two decimals, not above the balance. */
    static BigDecimal amount(JSONObject account, String text) throws Exception {
        if (text == null || !text.trim().matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text.trim()).signum() <= 0) {
            throw new Refusal("AI000010", "金额格式不正确");
        }
        BigDecimal amount = new BigDecimal(text.trim()).setScale(2);
        if (amount.compareTo(new BigDecimal(account.getString("balance"))) > 0) {
            throw new Refusal("AI000011", "钱包余额不足");
        }
        return amount;
    }

    static void move(JSONObject account, BigDecimal delta) throws Exception {
        account.put("balance", new BigDecimal(account.getString("balance")).add(delta).setScale(2).toPlainString());
    }

    private synchronized String record(JSONObject account, String toptid, String desc, int paystatus, String exinfo,
            BigDecimal amount, BigDecimal entry, String billno) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (billno == null) {
            billno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
        }
        server.state.getJSONArray("trades").put(new JSONObject().put("account", account.getString("account"))
                .put("billno", billno).put("toptid", toptid).put("inserttime", time).put("productdesc", desc)
                .put("paystatus", paystatus).put("exinfo", exinfo).put("amount", amount.toPlainString()));
        server.state.getJSONArray("entries").put(new JSONObject().put("account", account.getString("account"))
                .put("transdetailid", "D" + billno + account.getString("ptid").replace("PT.", "")).put("accounttime", time)
                .put("bizcode", desc).put("amount", entry.toPlainString()));
        return billno;
    }

    private Object transfer(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject target = server.findAccount(String.valueOf(r.param("targetAccount")).trim());
        if (target == null) {
            throw new Refusal("AI000017", "对方账号未注册");
        }
        if (target == account) {
            throw new Refusal("AI000018", "不能转账给自己");
        }
        if (!target.getBoolean("active")) {
            throw new Refusal("5555", "对方账号尚未激活钱包");
        }
        checkPayPassword(account, r.param("payPasswd"));
        BigDecimal amount = amount(account, r.param("amount"));
        move(account, amount.negate());
        move(target, amount);
        String billno = record(account, target.getString("ptid"), "转账", 3, "", amount, amount.negate(), null);
        record(target, target.getString("ptid"), "转账", 3, "", amount, amount, billno);
        addContact(account.getString("account"), target, "1");
        return new JSONObject().put("billno", billno);
    }

    private Object bankCards(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONArray cards = server.state.getJSONObject("bankCards").optJSONArray(account.getString("account"));
        if (cards == null || cards.length() == 0) {
            throw new Refusal("-1", "您尚未设置提现银行卡，请登录网站绑定银行卡");
        }
        return new JSONObject().put("balance", account.getString("balance")).put("bankInfoList", cards);
    }

    private Object withdraw(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONArray cards = server.state.getJSONObject("bankCards").optJSONArray(account.getString("account"));
        JSONObject card = null;
        for (int i = 0; cards != null && i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("bankaccountid").equals(r.param("bankaccountid"))) {
                card = cards.getJSONObject(i);
            }
        }
        if (card == null) {
            throw new Refusal("-1", "尚未设置提现银行卡");
        }
        checkPayPassword(account, r.param("paypassword"));
        BigDecimal amount = amount(account, r.param("amount"));
        move(account, amount.negate());
        String bank = card.getString("bankaccount");
        record(account, "", "提现", 1, card.getString("bankname") + "(" + bank.substring(bank.length() - 4) + ")",
                amount, amount.negate(), null);
        return new JSONObject();
    }

    private JSONObject coupons() throws Exception {
        return server.state.getJSONObject("coupons").getJSONObject("balances");
    }

    private Object couponTransInfo(Request r) throws Exception {
        JSONObject account = server.account(r);
        String name = account.getString("account");
        JSONObject target = server.findAccount(String.valueOf(r.param("targetAccount")).trim());
        if (target == null) {
            throw new Refusal("AI000017", "转入方账号不存在");
        }
        int amount = Integer.parseInt(r.param("amount"));
        int balance = coupons().getInt(name);
        if (amount < 100 || amount > 5000 || amount % 100 != 0) {
            throw new Refusal("CP0001", "点券数量须为100至5000之间100的整数倍");
        }
        if (amount > balance) {
            throw new Refusal("CP0002", "点券余额不足");
        }
        int remain = server.state.getJSONObject("coupons").getInt("dailyLimit") - usedToday.getOrDefault(name, 0);
        if (amount > remain) {
            throw new Refusal("CP0003", "超出今日转账限额");
        }
        String secuType = account.has("ekey") ? "A6" : account.has("card") ? "ECard" : "";
        String secuKey = "A6".equals(secuType) ? account.getString("ekeySerialNum")
                : "ECard".equals(secuType) ? account.getJSONObject("card").names().join("|").replace("\"", "") : "";
        String mobile = account.optString("mobile");
        String inputInfo = account.has("payPassword") ? "PayPassword" : "";
        if (!mobile.isEmpty()) {
            inputInfo += "|PhoneCode";
        }
        if (!secuType.isEmpty()) {
            inputInfo += "|EKey";
        }
        String rank = !secuType.isEmpty() ? "High" : account.has("payPassword") ? "Medium" : "Low";
        JSONObject info = new JSONObject().put("fromUser", name).put("toUser", target.getString("account"))
                .put("toUserPtid", target.getString("ptid")).put("amount", amount).put("fee", 0).put("balance", balance)
                .put("remain", balance - amount).put("securityRank", rank).put("transferRemain", remain - amount)
                .put("bindPhone", mobile).put("secuType", secuType).put("secuKey", secuKey).put("inputInfo", inputInfo);
        pending.put(r.param("AuthenticID"), info);
        return info;
    }

    private Object couponSms(Request r) throws Exception {
        String mobile = server.account(r).optString("mobile");
        if (mobile.isEmpty()) {
            throw new Refusal("CP0004", "未绑定手机");
        }
        codes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return new JSONObject();
    }

    private Object couponTransfer(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject info = pending.get(r.param("AuthenticID"));
        if (info == null) {
            throw new Refusal("CP0005", "没有待确认的点券转账");
        }
        String inputInfo = info.getString("inputInfo");
        if (inputInfo.contains("PayPassword")) {
            checkPayPassword(account, r.param("passwd"));
        }
        if (inputInfo.contains("PhoneCode") && !String.valueOf(r.param("phoneCode")).equals(codes.get(info.getString("bindPhone")))) {
            throw new Refusal("CP0006", "短信验证码错误");
        }
        if ("A6".equals(info.getString("secuType")) && !account.getString("ekey").equals(r.param("secuValue"))) {
            throw new Refusal("CP0007", "密宝动态密码错误");
        }
        if ("ECard".equals(info.getString("secuType"))) {
            JSONObject card = account.getJSONObject("card");
            String[] cells = String.valueOf(r.param("secuValue")).split("\\|");
            for (String key : info.getString("secuKey").split("\\|")) {
                boolean found = false;
                for (String cell : cells) {
                    found |= cell.equals(key + ":" + card.getString(key));
                }
                if (!found) {
                    throw new Refusal("CP0008", "密保卡输入错误");
                }
            }
        }
        String name = account.getString("account");
        String to = info.getString("toUser");
        int amount = info.getInt("amount");
        if (amount > coupons().getInt(name)) {
            throw new Refusal("CP0002", "点券余额不足");
        }
        pending.remove(r.param("AuthenticID"));
        codes.remove(info.getString("bindPhone"));
        coupons().put(name, coupons().getInt(name) - amount).put(to, coupons().optInt(to) + amount);
        usedToday.merge(name, amount, Integer::sum);
        addContact(name, server.findAccount(to), "5");
        return new JSONObject();
    }

    /** A new MAS order of the account, waiting for its payment (transStatus 00). */
    synchronized JSONObject newOrder(JSONObject account, String type, String amount, String product) throws Exception {
        JSONObject order = new JSONObject().put("orderNo", "M" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++serial))
                .put("account", account.getString("account")).put("orderType", type).put("orderAmount", amount)
                .put("productName", product).put("customerName", "示例商城").put("transStatus", "00")
                .put("transTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .put("sessionId", Long.toHexString(random.nextLong())).put("tokenId", Long.toHexString(random.nextLong()));
        server.state.getJSONArray("masOrders").put(order);
        return order;
    }

    private static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The coupon shop: without an amount a form to choose one; with one a new MAS order handed to the app. */
    private Object depositPage(Request r) throws Exception {
        JSONObject account = server.account(r);
        String amount = r.param("amount");
        if (amount == null || !amount.matches("[1-9]\\d*")) {
            return page("点券充值", "<form method=\"get\"><input type=\"hidden\" name=\"AuthenticID\" value=\""
                    + r.param("AuthenticID") + "\"><select name=\"amount\"><option>10</option><option>50</option>"
                    + "<option>100</option></select><input type=\"submit\" value=\"购买\"></form>"
                    + "<a href=\"javascript:SFTAndroidInterface.couponPurchaseFinish()\">完成</a>");
        }
        JSONObject order = newOrder(account, "DEPOSIT_COUPON", new BigDecimal(amount).setScale(2).toPlainString(),
                "点券" + (Integer.parseInt(amount) * 100) + "点");
        return page("点券充值", "<script>SFTAndroidInterface.pos('" + order.getString("orderNo") + "');</script>");
    }

    /** The mini POS shop: a form to choose the model; with one a new MAS order, paid by the plug-in. */
    private Object purchasePage(Request r) throws Exception {
        JSONObject account = server.account(r);
        String model = r.param("model");
        if (model == null) {
            return page("购买迷你刷", "<form method=\"get\"><input type=\"hidden\" name=\"AuthenticID\" value=\""
                    + r.param("AuthenticID") + "\"><select name=\"model\"><option>M100</option></select>"
                    + "<input type=\"submit\" value=\"购买\"></form>");
        }
        JSONObject order = newOrder(account, "PURCHASE_MINISHUA", "99.00", "迷你刷" + model);
        JSONObject params = new JSONObject().put("traceNo", order.getString("orderNo"))
                .put("sendTime", order.getString("transTime")).put("senderId", "SPM").put("orderAmount", "99.00")
                .put("pageUrl", "").put("notifyUrl", "").put("productName", order.getString("productName"))
                .put("buyerIp", "127.0.0.1").put("signType", "MD5").put("signMsg", order.getString("tokenId"));
        String b2c = new JSONObject().put("success", true).put("result", new JSONObject().put("params", params)).toString();
        return page("购买迷你刷", "<script>var order = " + b2c + ";</script>"
                + "<a href=\"javascript:SFTAndroidInterface.posMinishua('" + order.getString("orderNo") + "','N','" + model
                + "')\">付款</a><a href=\"javascript:SFTAndroidInterface.purchaseMini(JSON.stringify(order))\">网关付款</a>");
    }

    private JSONObject findOrder(String key, String value) throws Exception {
        JSONArray orders = server.state.getJSONArray("masOrders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString(key).equals(value)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private Object orderInfo(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject order = findOrder("orderNo", String.valueOf(r.param("orderNo")));
        if (order != null && order.getString("account").isEmpty()) {
            order.put("account", account.getString("account")); // a merchant till's order: the first to open it buys
        }
        if (order == null || !order.getString("account").equals(account.getString("account"))
                || !order.getString("orderType").equals(r.param("orderType"))) {
            throw new Refusal("MAS001", "订单不存在");
        }
        JSONObject result = new JSONObject();
        for (String key : new String[] { "orderNo", "orderAmount", "productName", "customerName", "transTime",
                "transStatus", "sessionId", "tokenId" }) {
            result.put(key, order.get(key));
        }
        return result;
    }

    /**
     * Marks a MAS order paid (by the plug-in or on the gateway page); a coupon deposit credits the account's coupons
     * (1 yuan, 100 points), a wallet deposit the wallet.
     */
    private void pay(JSONObject order) throws Exception {
        order.put("transStatus", "01");
        BigDecimal amount = new BigDecimal(order.getString("orderAmount"));
        if ("DEPOSIT_COUPON".equals(order.getString("orderType"))) {
            String name = order.getString("account");
            coupons().put(name, coupons().optInt(name) + amount.intValue() * 100);
        } else if ("DEPOSIT_QIANBAO".equals(order.getString("orderType"))) {
            move(server.wallet(order.getString("payee")), amount);
        }
    }

    /** The checkout plug-in pays an order it was handed (by session and token, or by the B2C order number). */
    private Object pluginPay(Request r) throws Exception {
        JSONObject request = new JSONObject(String.valueOf(r.param("request")));
        JSONObject order;
        if (request.has("BarcodePaymentRequest")) {
            JSONObject pay = request.getJSONObject("BarcodePaymentRequest");
            order = findOrder("sessionId", pay.getString("sessionId"));
            if (order != null && !order.getString("tokenId").equals(pay.getString("tokenId"))) {
                order = null;
            }
        } else {
            JSONObject b2c = request.getJSONObject("receB2COrderRequest");
            order = findOrder("orderNo", b2c.getString("orderNo"));
            if (order != null && !order.getString("tokenId").equals(b2c.getJSONObject("signature").getString("signMsg"))) {
                order = null;
            }
        }
        if (order == null) {
            throw new Refusal("MAS001", "订单不存在");
        }
        if (!"00".equals(order.getString("transStatus"))) {
            throw new Refusal("MAS002", "订单已支付");
        }
        pay(order);
        return new JSONObject().put("orderNo", order.getString("orderNo")).put("transStatus", "01");
    }

    /** The H5 payment gateway: the order and a pay link; once paid, the link back into the app (sdp://). */
    private Object gatewayPage(Request r) throws Exception {
        JSONObject order = findOrder("orderNo", String.valueOf(r.param("orderNo")));
        if (order == null) {
            return page("网关支付", "订单不存在");
        }
        if ("1".equals(r.param("pay")) && "00".equals(order.getString("transStatus"))) {
            pay(order);
            return page("网关支付", "<a href=\"sdp://com.quararex.spm?orderNo=" + order.getString("orderNo")
                    + "&transStatus=01\">支付成功，返回钱包</a>");
        }
        return page("网关支付", order.getString("productName") + " " + order.getString("orderAmount") + "元"
                + ("00".equals(order.getString("transStatus")) ? " <a href=\"?orderNo=" + order.getString("orderNo")
                + "&pay=1\">确认支付</a>" : " 已支付"));
    }

    private Object pluginVersion(Request r) throws Exception {
        JSONObject plugin = server.state.getJSONObject("smkPlugin");
        return new JSONObject().put("version", plugin.getString("version"))
                .put("url-release", "http://" + r.headers.get("host") + "/spm/download/smk-plugin.apk").toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private Object pluginPackage(Request r) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(server.state.getJSONObject("smkPlugin").getString("version").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
