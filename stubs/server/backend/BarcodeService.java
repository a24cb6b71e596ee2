/*
 * Barcode part of the SPM backend stand-in: the wallet balance, coupon recharge from the wallet, merchant orders
 * scanned from a QR code (detail and H5 gateway address), one-time payment barcodes (issued per account, void when
 * a newer one is issued, expired after barcodePay.lifetime seconds, claimed once by a payee), collection from a
 * payer's barcode, and the transfer that pays a user's collection order.
 * The merchant side, which can't be had either, is played by two paths of its own a test calls: /merchant/order.htm
 * (a new order without a buyer and the QR texts its till shows) and /merchant/barcodePay.htm (the till scans a payer's barcode and
 * claims it with a MAS order, paid later through the checkout plug-in).
 * Seed keys: barcodePay (lifetime, limits), barcodes (issued ones), merchants. Orders join masOrders.
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class BarcodeService {

    private final BackendServer server;
    private final Random random = new Random();
    private int serial = 5000;

    BarcodeService(BackendServer server) {
        this.server = server;
        server.handle("/json/account/accountBalance.htm", this::balance);
        server.handle("/json/coupon/wallet2Coupon.htm", this::wallet2Coupon);
        server.handle("/json/order/orderInfo.htm", this::orderInfo);
        server.handle("/json/mas/qrcodePay.htm", this::qrcodePay);
        server.handle("/json/barcode/genBarcode.htm", this::genBarcode);
        server.handle("/json/barcode/checkBarcodeOrder.htm", this::checkBarcodeOrder);
        server.handle("/json/barcode/userCollect.htm", this::userCollect);
        server.handle("/json/trans/newTransAccount.htm", this::payCollection);
        server.handle("/merchant/order.htm", this::merchantOrder);
        server.handle("/merchant/barcodePay.htm", this::merchantBarcodePay);
    }

    private Object balance(Request r) throws Exception {
        JSONObject account = server.account(r);
        return new JSONObject().put("account", account.getString("account")).put("balance", account.getString("balance"))
                .put("availableBalance", account.getString("balance"));
    }

    private synchronized String newNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
    }

    private void record(JSONObject account, String toptid, String desc, BigDecimal amount, BigDecimal entry, String billno)
            throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        server.state.getJSONArray("trades").put(new JSONObject().put("account", account.getString("account"))
                .put("billno", billno).put("toptid", toptid).put("inserttime", time).put("productdesc", desc)
                .put("paystatus", 3).put("exinfo", "").put("amount", amount.toPlainString()));
        server.state.getJSONArray("entries").put(new JSONObject().put("account", account.getString("account"))
                .put("transdetailid", "D" + billno + account.getString("ptid").replace("PT.", "")).put("accounttime", time)
                .put("bizcode", desc).put("amount", entry.toPlainString()));
    }

    /** Wallet money to coupons (1 yuan = 100 points) of the account itself or of another one, named by its account. */
    private Object wallet2Coupon(Request r) throws Exception {
        JSONObject account = server.account(r);
        String name = String.valueOf(r.param("targetptid")).trim();
        JSONObject target = server.findAccount(name);
        if (target == null) {
            throw new Refusal("CP0010", "充值账号不存在");
        }
        TransferService.checkPayPassword(account, r.param("paypasswd"));
        BigDecimal amount = TransferService.amount(account, r.param("amount"));
        TransferService.move(account, amount.negate());
        JSONObject coupons = server.state.getJSONObject("coupons").getJSONObject("balances");
        coupons.put(name, coupons.optInt(name) + amount.movePointRight(2).intValue());
        record(account, target.getString("ptid"), "点券充值", amount, amount.negate(), newNumber("C"));
        return new JSONObject();
    }

    private JSONObject findOrder(String orderNo) throws Exception {
        JSONArray orders = server.state.getJSONArray("masOrders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("orderNo").equals(orderNo)) {
                return orders.getJSONObject(i);
            }
        }
        throw new Refusal("MAS001", "订单不存在");
    }

    private Object orderInfo(Request r) throws Exception {
        server.account(r);
        JSONObject order = findOrder(String.valueOf(r.param("orderNo")));
        JSONObject result = new JSONObject();
        for (String key : new String[] { "orderNo", "orderAmount", "productName", "customerName", "transTime" }) {
            result.put(key, order.get(key));
        }
        return result;
    }

    private Object qrcodePay(Request r) throws Exception {
        server.account(r);
        JSONObject order = findOrder(String.valueOf(r.param("orderNo")));
        if (!"00".equals(order.getString("transStatus"))) {
            throw new Refusal("MAS002", "订单已支付");
        }
        return new JSONObject().put("qrcodePayUrl",
                "http://" + r.headers.get("host") + "/spm/gateway/pay.htm?orderNo=" + order.getString("orderNo"));
    }

    private JSONObject settings() throws Exception {
        return server.state.getJSONObject("barcodePay");
    }

    private void checkLimits(String text) throws Exception {
        if (text == null || !text.trim().matches("\\d+(\\.\\d{1,2})?")
                || new BigDecimal(text.trim()).compareTo(new BigDecimal(settings().getString("min"))) < 0
                || new BigDecimal(text.trim()).compareTo(new BigDecimal(settings().getString("max"))) > 0) {
            throw new Refusal("AI000010", "金额须在" + settings().getString("min") + "元至" + settings().getString("max") + "元之间");
        }
    }

    /** A new one-time barcode of the account, up to the amount; the account's older live barcodes become void. */
    private synchronized Object genBarcode(Request r) throws Exception {
        JSONObject account = server.account(r);
        checkLimits(r.param("amount"));
        JSONArray barcodes = server.state.getJSONArray("barcodes");
        for (int i = 0; i < barcodes.length(); i++) {
            JSONObject old = barcodes.getJSONObject(i);
            if (old.getString("account").equals(account.getString("account")) && "new".equals(old.getString("status"))) {
                old.put("status", "void");
            }
        }
        String no = "28" + String.format("%016d", Math.abs(random.nextLong()) % 10000000000000000L);
        JSONObject barcode = new JSONObject().put("barcodeNo", no).put("account", account.getString("account"))
                .put("amount", new BigDecimal(r.param("amount").trim()).setScale(2).toPlainString())
                .put("created", System.currentTimeMillis()).put("status", "new");
        barcodes.put(barcode);
        return new JSONObject().put("memberId", account.getString("ptid")).put("barcodeNo", no)
                .put("amount", barcode.getString("amount"))
                .put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private JSONObject findBarcode(String no) throws Exception {
        JSONArray barcodes = server.state.getJSONArray("barcodes");
        for (int i = 0; i < barcodes.length(); i++) {
            if (barcodes.getJSONObject(i).getString("barcodeNo").equals(no)) {
                return barcodes.getJSONObject(i);
            }
        }
        return null;
    }

    private boolean live(JSONObject barcode) throws Exception {
        return barcode != null && "new".equals(barcode.getString("status"))
                && System.currentTimeMillis() - barcode.getLong("created") <= settings().getLong("lifetime") * 1000;
    }

    /** The ERROR envelope with the "code" the barcode screen reads. */
    private static byte[] error(String code, String message) throws Exception {
        return new JSONObject().put("status", "ERROR").put("result", new JSONObject().put("code", code)
                .put("resultCode", code).put("resultMessage", message)).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The order a payee claimed the caller's barcode with; empty while none did; AI000040 once it is void or expired. */
    private Object checkBarcodeOrder(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject barcode = findBarcode(String.valueOf(r.param("barcodeNo")));
        if (barcode == null || !barcode.getString("account").equals(account.getString("account"))) {
            return error("AI000041", "条码不存在");
        }
        if ("claimed".equals(barcode.getString("status"))) {
            return barcode.getJSONObject("order");
        }
        if (!live(barcode)) {
            return error("AI000040", "条码已失效");
        }
        return new JSONObject();
    }

    /** A payee claims a payer's live barcode with an order of the given type (0 merchant, 1 user). */
    private JSONObject claim(JSONObject barcode, String amount, int type, String title, String product, JSONObject payee,
            String outOrderNo, String sessionId, String tokenId) throws Exception {
        JSONObject order = new JSONObject().put("barcodeNo", barcode.getString("barcodeNo")).put("amount", amount)
                .put("orderType", type).put("orderTitle", title).put("productName", product).put("outOrderNo", outOrderNo)
                .put("payeeMemberID", payee.getString("ptid")).put("payeeMemberName", payee.getString("account"))
                .put("transTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        if (sessionId != null) {
            order.put("sessionId", sessionId).put("tokenId", tokenId);
        }
        barcode.put("status", "claimed").put("order", order);
        return order;
    }

    /** Checks a barcode a payee scanned; the refusal message, or null when it can be claimed for the amount. */
    private String refuse(JSONObject barcode, String amount, JSONObject payee) throws Exception {
        if (!live(barcode)) {
            return "付款条码无效或已失效";
        }
        if (barcode.getString("account").equals(payee.getString("account"))) {
            return "不能向自己收款";
        }
        if (new BigDecimal(amount).compareTo(new BigDecimal(barcode.getString("amount"))) > 0) {
            return "收款金额超过付款条码的限额";
        }
        return null;
    }

    private synchronized Object userCollect(Request r) throws Exception {
        JSONObject payee = server.account(r);
        checkLimits(r.param("amount"));
        JSONObject barcode = findBarcode(String.valueOf(r.param("barCode")).trim());
        String amount = new BigDecimal(r.param("amount").trim()).setScale(2).toPlainString();
        String refusal = refuse(barcode, amount, payee);
        if (refusal != null) {
            return new JSONObject().put("resultFlag", "false").put("msg", refusal);
        }
        String title = String.valueOf(r.param("orderName")).isEmpty() ? "当面收款" : r.param("orderName");
        claim(barcode, amount, 1, title, title, payee, newNumber("U"), null, null);
        return new JSONObject().put("resultFlag", "true").put("msg", "收款请求已发送");
    }

    /** The payer pays a user's collection order: the money moves to the payee and the order is done. */
    private synchronized Object payCollection(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject target = server.findAccount(String.valueOf(r.param("targetAccount")).trim());
        if (target == null) {
            throw new Refusal("AI000017", "对方账号未注册");
        }
        JSONObject order = null;
        JSONArray barcodes = server.state.getJSONArray("barcodes");
        for (int i = 0; i < barcodes.length(); i++) {
            JSONObject b = barcodes.getJSONObject(i);
            if (b.has("order") && b.getJSONObject("order").getString("outOrderNo").equals(r.param("orderNo"))
                    && b.getString("account").equals(account.getString("account"))) {
                order = b.getJSONObject("order");
            }
        }
        if (order == null || order.has("paid")) {
            throw new Refusal("AI000042", "收款订单不存在或已支付");
        }
        if (!order.getString("payeeMemberName").equals(target.getString("account"))
                || new BigDecimal(order.getString("amount")).compareTo(new BigDecimal(String.valueOf(r.param("amount")))) != 0) {
            throw new Refusal("AI000043", "付款信息与收款订单不符");
        }
        TransferService.checkPayPassword(account, r.param("payPasswd"));
        BigDecimal amount = TransferService.amount(account, r.param("amount"));
        TransferService.move(account, amount.negate());
        TransferService.move(target, amount);
        order.put("paid", true);
        record(account, target.getString("ptid"), "条码付款", amount, amount.negate(), order.getString("outOrderNo"));
        record(target, target.getString("ptid"), "当面收款", amount, amount, order.getString("outOrderNo"));
        return new JSONObject();
    }

    private JSONObject newMasOrder(String buyer, String amount, String product, String merchant) throws Exception {
        JSONObject order = new JSONObject().put("orderNo", newNumber("M")).put("account", buyer)
                .put("orderType", "PAYMENT_WEB_ORDER").put("orderAmount", new BigDecimal(amount).setScale(2).toPlainString())
                .put("productName", product).put("customerName", merchant).put("transStatus", "00")
                .put("transTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .put("sessionId", Long.toHexString(random.nextLong())).put("tokenId", Long.toHexString(random.nextLong()));
        server.state.getJSONArray("masOrders").put(order);
        return order;
    }

    private JSONObject findMerchant(String name) throws Exception {
        JSONArray merchants = server.state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("account").equals(name)) {
                return merchants.getJSONObject(i);
            }
        }
        throw new Refusal("MC0001", "商户不存在");
    }

    /**
     * The merchant's till: a new order with no buyer yet and the QR texts it can show: qrcode (service code 0201000000,
     * paid on the H5 gateway) and masQrcode (0401000000, paid through the checkout plug-in).
     */
    private Object merchantOrder(Request r) throws Exception {
        JSONObject merchant = findMerchant(String.valueOf(r.param("merchant")));
        JSONObject order = newMasOrder("", r.param("amount"), r.param("productName"), merchant.getString("name"));
        return new JSONObject().put("orderNo", order.getString("orderNo"))
                .put("qrcode", "0201000000|orderNo:" + order.getString("orderNo"))
                .put("masQrcode", "0401000000|orderNo:" + order.getString("orderNo") + "|orderType:"
                        + order.getString("orderType") + "|orderFlag:2");
    }

    /** The merchant's till scans a payer's barcode: a MAS order of the payer claims it (order type 0). */
    private synchronized Object merchantBarcodePay(Request r) throws Exception {
        JSONObject merchant = findMerchant(String.valueOf(r.param("merchant")));
        JSONObject barcode = findBarcode(String.valueOf(r.param("barcodeNo")));
        String amount = new BigDecimal(r.param("amount")).setScale(2).toPlainString();
        String refusal = refuse(barcode, amount, merchant);
        if (refusal != null) {
            throw new Refusal("AI000040", refusal);
        }
        JSONObject order = newMasOrder(barcode.getString("account"), amount, r.param("productName"), merchant.getString("name"));
        claim(barcode, amount, 0, r.param("productName"), r.param("productName"), merchant, order.getString("orderNo"),
                order.getString("sessionId"), order.getString("tokenId"));
        return new JSONObject().put("orderNo", order.getString("orderNo"));
    }
}
