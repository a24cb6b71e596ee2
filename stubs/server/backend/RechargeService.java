/*
 * Top-up part of the SPM backend stand-in: wallet top-up (/json/memberInfo/accountInfo.htm, /json/deposit/),
 * phone top-up (/nlauth/phone/, /json/phone/) and credit-card repayment (/json/creditrepay/). Wallets a top-up can
 * reach (walletMembers: SDO and SFT wallets by account or phone, holder's name, status), pay channels
 * (rechargeChannels), mobile recharge cards (mobileChannels), carriers and their discounts (phoneCarriers), banks with
 * limits (creditBanks) and saved credit cards (creditCards) come from seed.json. A top-up or repayment becomes an order
 * whose gateway page is a plain page of this server; paying it there moves the money to the wallet. A top-up paid
 * with a mobile recharge card (PT005) is a MAS order instead, which the checkout plug-in pays.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class RechargeService {

    private final BackendServer server;
    private final TransferService transfer;
    /** order id to order (kind, amount, payee, account, paid) */
    final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1000000);

    RechargeService(BackendServer server, TransferService transfer) {
        this.server = server;
        this.transfer = transfer;
        server.handle("/json/memberInfo/accountInfo.htm", this::accountInfo);
        server.handle("/json/deposit/payType.htm", r -> server.state.getJSONObject("rechargeChannels").getString("wallet"));
        server.handle("/nlauth/phone/payType.htm", r -> server.state.getJSONObject("rechargeChannels").getString("phone"));
        server.handle("/json/deposit/mobileChannels.htm", r -> server.state.getJSONArray("mobileChannels"));
        server.handle("/json/deposit/preDeposit.htm", this::preDeposit);
        server.handle("/nlauth/phone/depositCheck.htm", r -> new JSONObject().put("disAmount", discounted(r)));
        server.handle("/json/phone/preDepositPhone.htm", this::preDepositPhone);
        server.handle("/json/creditrepay/queryCreditCards.htm", this::creditCards);
        server.handle("/json/creditrepay/queryCreditBanks.htm", r -> server.state.getJSONArray("creditBanks"));
        server.handle("/json/creditrepay/preCreditRepay.htm", this::preCreditRepay);
        server.handle("/gateway/order.htm", this::orderPage);
        server.handle("/gateway/orderPay.htm", this::payPage);
    }

    /** The SDO and SFT wallets known by the given account name or phone number. */
    private Object accountInfo(Request r) throws Exception {
        server.account(r);
        JSONObject result = new JSONObject().put("memberInfoBySdo", "null").put("memberInfoBySdp", "null");
        JSONArray members = server.state.getJSONArray("walletMembers");
        for (int i = 0; i < members.length(); i++) {
            JSONObject m = members.getJSONObject(i);
            if (m.getString("id").equals(r.param("unknowId"))) {
                result.put("SDO".equals(m.getString("type")) ? "memberInfoBySdo" : "memberInfoBySdp",
                        new JSONObject().put("memberId", m.get("memberId")).put("trueName", m.get("trueName"))
                                .put("active", server.wallet(m.getString("memberId")).getBoolean("active"))
                                .put("accountStatus", m.getInt("accountStatus")));
            }
        }
        return result;
    }

    private Object preDeposit(Request r) throws Exception {
        JSONObject account = server.account(r);
        BigDecimal amount = amount(r.param("amount"));
        JSONObject wallet = server.wallet(String.valueOf(r.param("memberId")));
        if (!wallet.getBoolean("active")) {
            throw new Refusal("ACCOUNT_NOT_ACTIVE", "充值账户尚未开通钱包");
        }
        if ("PT005".equals(r.param("paymentType"))) {
            boolean face = false;
            JSONArray channels = server.state.getJSONArray("mobileChannels");
            for (int i = 0; i < channels.length(); i++) {
                JSONArray prices = channels.getJSONObject(i).getJSONArray("priceList");
                for (int j = 0; j < prices.length(); j++) {
                    face |= new BigDecimal(prices.get(j).toString()).compareTo(amount) == 0;
                }
            }
            if (!face) {
                throw new Refusal("AMOUNT_INVALID", "没有该面额的充值卡");
            }
            JSONObject order = transfer.newOrder(account, "DEPOSIT_QIANBAO", amount.setScale(2).toPlainString(), "手机卡充钱包");
            return new JSONObject().put("masOrderId", order.put("payee", r.param("memberId")).getString("orderNo"));
        }
        return new JSONObject().put("depositUrl", page(r, order("deposit", amount, r.param("memberId"), account)));
    }

    /** The carrier of a mobile number. */
    private JSONObject carrier(String mobile) throws Exception {
        JSONArray carriers = server.state.getJSONArray("phoneCarriers");
        for (int i = 0; mobile != null && mobile.matches("1\\d{10}") && i < carriers.length(); i++) {
            JSONArray prefixes = carriers.getJSONObject(i).getJSONArray("prefixes");
            for (int j = 0; j < prefixes.length(); j++) {
                if (mobile.startsWith(prefixes.getString(j))) {
                    return carriers.getJSONObject(i);
                }
            }
        }
        throw new Refusal("MOBILE_INVALID", "暂不支持该号码充值");
    }

    /** What the carrier's discount leaves to pay for the face value. */
    private String discounted(Request r) throws Exception {
        BigDecimal discount = new BigDecimal(carrier(r.param("mobileno")).getString("discount"));
        return amount(r.param("amount")).multiply(discount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Object preDepositPhone(Request r) throws Exception {
        JSONObject account = server.account(r);
        String pay = discounted(r);
        if (r.param("disamount") == null || new BigDecimal(pay).compareTo(new BigDecimal(r.param("disamount"))) != 0) {
            throw new Refusal("AMOUNT_CHANGED", "充值优惠已变化，请重新提交");
        }
        JSONObject order = order("phone", new BigDecimal(pay), r.param("mobileno"), account);
        return new JSONObject().put("depositPhoneUrl", page(r, order.put("face", r.param("amount"))));
    }

    private JSONObject bank(String bankId) throws Exception {
        JSONArray banks = server.state.getJSONArray("creditBanks");
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bankId").equals(bankId)) {
                return banks.getJSONObject(i);
            }
        }
        throw new Refusal("BANK_NOT_SUPPORT", "暂不支持该银行的信用卡还款");
    }

    /** The session account's saved credit cards with their banks. */
    private Object creditCards(Request r) throws Exception {
        String name = server.account(r).getString("account");
        JSONArray cards = server.state.getJSONArray("creditCards");
        JSONArray result = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("account").equals(name)) {
                String number = card.getString("cardNo");
                result.put(new JSONObject().put("creditBank", bank(card.getString("bankId")))
                        .put("cardSuffix", number.substring(number.length() - 4)).put("accountName", card.get("accountName"))
                        .put("cardBinCode", number).put("mobile", card.get("mobile")));
            }
        }
        return result;
    }

    /** A repayment within the bank's limits and monthly count; a new card is saved with it. */
    private Object preCreditRepay(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject bank = bank(r.param("bankId"));
        BigDecimal amount = amount(r.param("amount"));
        if (bank.getInt("minAmount") > 0 && amount.compareTo(new BigDecimal(bank.getInt("minAmount"))) < 0
                || bank.getInt("maxAmount") > 0 && amount.compareTo(new BigDecimal(bank.getInt("maxAmount"))) > 0) {
            throw new Refusal("AMOUNT_LIMIT", "还款金额超出该银行的限额");
        }
        String cardNo = String.valueOf(r.param("creditCardBin"));
        int times = 0;
        for (JSONObject order : orders.values()) {
            times += cardNo.equals(order.optString("payee")) ? 1 : 0;
        }
        if (bank.getInt("maxChargeTimeInMonth") > 0 && times >= bank.getInt("maxChargeTimeInMonth")) {
            throw new Refusal("TIMES_LIMIT", "该卡本月还款次数已满");
        }
        if ("1".equals(r.param("bindCard"))) {
            if (!cardNo.matches("\\d{12,19}")) {
                throw new Refusal("CARD_INVALID", "信用卡卡号有误");
            }
            server.state.getJSONArray("creditCards").put(new JSONObject().put("account", account.getString("account"))
                    .put("bankId", bank.get("bankId")).put("cardNo", cardNo).put("accountName", r.param("accountName"))
                    .put("mobile", String.valueOf(r.param("mobile"))));
        }
        JSONObject order = order("creditrepay", amount, cardNo, account);
        if ("1".equals(r.param("enabledNotify"))) {
            order.put("notifyDay", r.param("nodifyDay"));
        }
        return new JSONObject().put("creditRepayUrl", page(r, order));
    }

    private static BigDecimal amount(String value) throws Refusal {
        if (value == null || !value.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(value).signum() <= 0) {
            throw new Refusal("AMOUNT_INVALID", "金额有误");
        }
        return new BigDecimal(value);
    }

    private JSONObject order(String kind, BigDecimal amount, String payee, JSONObject account) throws Exception {
        String id = kind + ids.incrementAndGet();
        JSONObject order = new JSONObject().put("id", id).put("kind", kind).put("amount", amount.setScale(2).toPlainString())
                .put("payee", payee).put("account", account.getString("account")).put("paid", false);
        orders.put(id, order);
        return order;
    }

    private static String page(Request r, JSONObject order) throws Exception {
        return "http://" + r.headers.get("host") + "/spm/gateway/order.htm?orderId=" + order.getString("id");
    }

    private JSONObject order(Request r) throws Refusal {
        JSONObject order = orders.get(String.valueOf(r.param("orderId")));
        if (order == null) {
            throw new Refusal("ORDER_NOT_EXIST", "订单不存在");
        }
        return order;
    }

    /** The gateway page of an order: what is paid to whom, and a link that pays it. */
    private Object orderPage(Request r) throws Exception {
        JSONObject order = order(r);
        return ("<html><body><p>订单 " + order.getString("id") + "：向 " + order.getString("payee") + " 支付 "
                + order.getString("amount") + " 元</p><a href=\"orderPay.htm?orderId=" + order.getString("id")
                + "\">确认支付</a></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Pays an order once; a wallet top-up moves the money to the wallet. */
    private Object payPage(Request r) throws Exception {
        JSONObject order = order(r);
        synchronized (order) {
            if (!order.getBoolean("paid")) {
                order.put("paid", true);
                if ("deposit".equals(order.getString("kind"))) {
                    TransferService.move(server.wallet(order.getString("payee")), new BigDecimal(order.getString("amount")));
                }
            }
        }
        return ("<html><body><p>订单 " + order.getString("id") + " 已支付</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
