/*
 * Utility-bill (sdm) part of the SPM backend stand-in: companies of an area (one of them out of service),
 * their payment ways and input fields, the bills kept per account number, orders made from them (by the bill
 * query or by the bill center's createbill) and the gateway address prePay gives for an order of the session's
 * account, the payment history of each user, and the unpaid bills of a ptid that the reminder and the push
 * screen fetch. Seed keys: sdmCompanies, sdmBills, sdmHistory.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class SdmService {

    private final BackendServer server;
    /** order id to {account, bill item} */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(880001);

    SdmService(BackendServer server) {
        this.server = server;
        server.handle("/json/sdm/getcompanys.htm", this::companies);
        server.handle("/json/sdm/gethandintypes.htm", r -> select(company(r.param("companyid")).getJSONArray("ways"), "wayid", "wayname"));
        server.handle("/json/sdm/getinputfields.htm", r -> way(r.param("companyid"), r.param("wayid")).getJSONArray("fields"));
        server.handle("/json/sdm/getbills.htm", this::bills);
        server.handle("/json/sdm/createbill.htm", this::createBill);
        server.handle("/json/sdm/prePay.htm", this::prePay);
        server.handle("/json/sdm/gethistory.htm", this::history);
        server.handle("/nlauth/sdm/getunpaybills.htm", this::unpaidBills);
        server.handle("/sdm/gateway.htm", r -> ("<html><body>订单 " + r.param("orderid") + " 网关支付</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private JSONArray companies(Request r) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray all = server.state.getJSONArray("sdmCompanies");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("type").equals(r.param("projectalias")) && c.getString("areaid").equals(r.param("areaid"))) {
                JSONObject org = new JSONObject().put("orgcode", c.get("orgcode")).put("orgname", c.get("orgname"))
                        .put("orgstatus", c.get("orgstatus"));
                result.put(c.has("orgstatusdesc") ? org.put("orgstatusdesc", c.get("orgstatusdesc")) : org);
            }
        }
        return result;
    }

    private JSONObject company(String orgcode) throws Exception {
        JSONArray all = server.state.getJSONArray("sdmCompanies");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("orgcode").equals(orgcode)) {
                return all.getJSONObject(i);
            }
        }
        throw new Refusal("SDM001", "缴费单位不存在");
    }

    private JSONObject way(String orgcode, String wayid) throws Exception {
        JSONArray ways = company(orgcode).getJSONArray("ways");
        for (int i = 0; i < ways.length(); i++) {
            if (ways.getJSONObject(i).getString("wayid").equals(wayid)) {
                return ways.getJSONObject(i);
            }
        }
        throw new Refusal("SDM002", "缴费方式不存在");
    }

    private static JSONArray select(JSONArray from, String... keys) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < from.length(); i++) {
            JSONObject item = new JSONObject();
            for (String key : keys) {
                item.put(key, from.getJSONObject(i).get(key));
            }
            result.put(item);
        }
        return result;
    }

    /** The bill kept for a company and account number, or null. */
    private JSONObject bill(String orgcode, String number) throws Exception {
        JSONArray bills = server.state.getJSONArray("sdmBills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject b = bills.getJSONObject(i);
            if (b.getString("orgcode").equals(orgcode) && b.getString("number").equals(number)) {
                return b;
            }
        }
        return null;
    }

    private String order(JSONObject account, JSONObject bill, JSONObject item) throws Exception {
        String id = String.valueOf(nextOrder.getAndIncrement());
        orders.put(id, new JSONObject().put("account", account.getString("account"))
                .put("number", bill.getString("number")).put("amount", item.getInt("amount")));
        return id;
    }

    private JSONObject bills(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject fields = new JSONObject(r.param("jsonfields"));
        String number = fields.length() == 0 ? "" : fields.getString(fields.keys().next());
        JSONObject bill = bill(r.param("orgcode"), number);
        if (bill == null || !bill.getString("wayid").equals(r.param("wayid"))) {
            return new JSONObject().put("code", "SDM404").put("message", "未查询到户号" + number + "的账单");
        }
        if (r.param("reminddate") != null) {
            bill.put("ptid", account.getString("ptid"));
        }
        JSONArray items = new JSONArray();
        JSONArray unpaid = bill.getJSONArray("items");
        for (int i = 0; i < unpaid.length(); i++) {
            JSONObject item = unpaid.getJSONObject(i);
            items.put(new JSONObject().put("amount", item.getInt("amount")).put("billContractNo", number)
                    .put("billDate", item.getString("billDate")).put("billbalance", 0)
                    .put("billlateAmount", item.getInt("lateAmount")).put("customerName", bill.getString("customerName"))
                    .put("limitDate", "").put("startDate", "").put("orderId", Long.parseLong(order(account, bill, item))));
        }
        return new JSONObject().put("code", "").put("items", items);
    }

    private JSONObject createBill(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject bill = bill(r.param("bureauId"), r.param("number"));
        JSONArray items = bill == null ? new JSONArray() : bill.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getString("billDate").equals(r.param("billDate")) && String.valueOf(item.getInt("amount")).equals(r.param("amount"))) {
                return new JSONObject().put("orderId", order(account, bill, item));
            }
        }
        throw new Refusal("SDM404", "账单不存在或已缴纳");
    }

    private JSONObject prePay(Request r) throws Exception {
        JSONObject account = server.account(r);
        JSONObject order = orders.get(r.param("orderid"));
        if (order == null || !order.getString("account").equals(account.getString("account"))) {
            throw new Refusal("SDM403", "订单不存在");
        }
        return new JSONObject().put("sdmPayUrl", "http://" + r.headers.get("host") + "/spm/sdm/gateway.htm?orderid=" + r.param("orderid"));
    }

    private JSONArray history(Request r) throws Exception {
        String name = server.account(r).getString("account");
        JSONArray result = new JSONArray();
        JSONArray all = server.state.getJSONArray("sdmHistory");
        for (int i = 0; i < all.length(); i++) {
            JSONObject h = all.getJSONObject(i);
            JSONObject c = company(h.getString("orgcode"));
            if (h.getString("account").equals(name) && c.getString("type").equals(r.param("type"))
                    && (r.param("priceCode") == null || r.param("priceCode").equals(h.getString("wayid")))) {
                String area = area(c.getString("areaid"));
                result.put(new JSONObject().put("pAreaName", area).put("bAreaName", area).put("orgName", c.get("orgname"))
                        .put("billBarCode", h.get("number")).put("billCityCode", c.get("areaid"))
                        .put("billProvinceCode", c.get("areaid")).put("billOrgCode", c.get("orgcode"))
                        .put("priceCode", h.get("wayid")).put("payerMobile", h.get("mobile"))
                        .put("fieldLable", way(c.getString("orgcode"), h.getString("wayid")).getJSONArray("fields")
                                .getJSONObject(0).get("fieldlabel")));
            }
        }
        return result;
    }

    private String area(String areaid) throws Exception {
        JSONArray areas = server.state.getJSONArray("areas");
        for (int i = 0; i < areas.length(); i++) {
            if (areas.getJSONObject(i).getString("areaid").equals(areaid)) {
                return areas.getJSONObject(i).getString("areaname");
            }
        }
        return "";
    }

    private JSONArray unpaidBills(Request r) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray bills = server.state.getJSONArray("sdmBills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject b = bills.getJSONObject(i);
            if (!b.has("ptid") || !b.getString("ptid").equals(r.param("ptid"))) { // a bill with no ptid is nobody's
                continue;
            }
            JSONObject c = company(b.getString("orgcode"));
            JSONObject w = way(b.getString("orgcode"), b.getString("wayid"));
            JSONArray items = b.getJSONArray("items");
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                result.put(new JSONObject().put("amount", String.valueOf(item.getInt("amount")))
                        .put("bureauId", c.get("orgcode")).put("bureauName", c.get("orgname"))
                        .put("wayId", w.get("wayid")).put("wayName", w.get("wayname")).put("number", b.get("number"))
                        .put("typeId", c.get("type")).put("typeName", c.get("typeName"))
                        .put("zoneId", c.get("areaid")).put("zoneName", area(c.getString("areaid")))
                        .put("billChargeDate", item.getString("billDate").substring(0, 6)).put("billData", item.get("billDate")));
            }
        }
        return result;
    }
}
