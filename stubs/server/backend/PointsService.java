/*
 * Points-lottery (chest shake) part of the SPM backend stand-in. A shake draws a prize from the seeded pool
 * (weighted by its stock left, from a seeded random) and puts it in the session account's prize house; the
 * house is listed newest first, 10 a page; a virtual prize is claimed to a mobile number, a physical one to an
 * address (kept as the account's address for the next claim); a claim marks the item drawn. Items past their
 * claim deadline are expired. Seed keys: pointsDraw (seed, activity, claimDays, prizes), pointsHouse (rows
 * {account, itemId, productId, daysAgo, optional isDraw}), pointsAddress (per account).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

final class PointsService {

    private static final int PAGE = 10;
    private static final long DAY = 86400000L;
    private static final String[] ADDRESS = {"mobile", "address", "city", "email", "identityCard", "otherAddress",
        "province", "telephone", "userName", "zip"};
    private final BackendServer server;
    private final JSONObject draw;
    private final Random random;
    private int nextItem = 1;

    PointsService(BackendServer server) throws Exception {
        this.server = server;
        draw = server.state.getJSONObject("pointsDraw");
        random = new Random(draw.getLong("seed"));
        JSONArray house = server.state.getJSONArray("pointsHouse");
        for (int i = 0; i < house.length(); i++) {
            JSONObject row = house.getJSONObject(i);
            row.put("createDate", format(System.currentTimeMillis() - row.getLong("daysAgo") * DAY));
        }
        server.handle("/json/jf/shake.htm", this::shake);
        server.handle("/json/jf/userHouseList.htm", this::houseList);
        server.handle("/json/jf/drawImageProduct.htm", r -> claim(r, true));
        server.handle("/json/jf/drawEntityProduct.htm", r -> claim(r, false));
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private JSONObject prize(String productId) throws Exception {
        JSONArray prizes = draw.getJSONArray("prizes");
        for (int i = 0; i < prizes.length(); i++) {
            if (prizes.getJSONObject(i).getString("productId").equals(productId)) {
                return prizes.getJSONObject(i);
            }
        }
        throw new Refusal("JF002", "奖品不存在");
    }

    private synchronized JSONObject shake(Request r) throws Exception {
        String account = server.account(r).getString("account");
        JSONArray prizes = draw.getJSONArray("prizes");
        int left = 0;
        for (int i = 0; i < prizes.length(); i++) {
            left += prizes.getJSONObject(i).getInt("stock");
        }
        if (left == 0) {
            throw new Refusal("JF001", "奖品已抽完，欢迎下次参与");
        }
        int pick = random.nextInt(left);
        JSONObject prize = prizes.getJSONObject(0);
        for (int i = 0; pick >= 0; i++) {
            prize = prizes.getJSONObject(i);
            pick -= prize.getInt("stock");
        }
        prize.put("stock", prize.getInt("stock") - 1);
        server.state.getJSONArray("pointsHouse").put(new JSONObject().put("account", account)
                .put("itemId", "S" + nextItem++).put("productId", prize.getString("productId"))
                .put("createDate", format(System.currentTimeMillis()))
                .put("isDraw", "1".equals(prize.getString("isRequiredDraw")) ? "0" : "1"));
        return new JSONObject().put("desc", "恭喜您摇中" + prize.getString("productName"));
    }

    /** The account's address for claims: the last one given, else the seeded one, else its mobile only. */
    private JSONObject address(JSONObject account) throws Exception {
        JSONObject kept = server.state.getJSONObject("pointsAddress").optJSONObject(account.getString("account"));
        JSONObject info = new JSONObject();
        for (String key : ADDRESS) {
            info.put(key, kept == null ? "" : kept.optString(key));
        }
        return info.getString("mobile").isEmpty() ? info.put("mobile", account.optString("mobile")) : info;
    }

    private List<JSONObject> house(String account) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = server.state.getJSONArray("pointsHouse");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("account").equals(account)) {
                rows.add(all.getJSONObject(i));
            }
        }
        rows.sort((a, b) -> b.optString("createDate").compareTo(a.optString("createDate")));
        return rows;
    }

    private String deadline(JSONObject row) throws Exception {
        long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(row.getString("createDate")).getTime();
        return format(created + draw.getLong("claimDays") * DAY);
    }

    private static boolean expired(String deadline) {
        return deadline.compareTo(format(System.currentTimeMillis())) < 0;
    }

    private JSONArray houseList(Request r) throws Exception {
        JSONObject account = server.account(r);
        List<JSONObject> rows = house(account.getString("account"));
        int from = Integer.parseInt(r.param("pageIndex")) * PAGE;
        JSONObject accountInfo = address(account);
        JSONArray result = new JSONArray();
        for (int i = from; i < Math.min(from + PAGE, rows.size()); i++) {
            JSONObject row = rows.get(i);
            JSONObject prize = prize(row.getString("productId"));
            String deadline = deadline(row);
            result.put(new JSONObject().put("accountInfo", accountInfo)
                    .put("activityInfo", draw.getString("activity")).put("isDraw", row.optString("isDraw", "0"))
                    .put("createDate", row.getString("createDate")).put("drawDeadLine", deadline)
                    .put("isProp", prize.getInt("isProp")).put("itemId", row.getString("itemId"))
                    .put("productId", prize.getString("productId")).put("productName", prize.getString("productName"))
                    .put("productContent", prize.getString("productContent"))
                    .put("isRequiredDraw", prize.getString("isRequiredDraw"))
                    .put("expiredFlag", expired(deadline) ? 1 : 0));
        }
        return result;
    }

    /** Claims an item of the session's account: a virtual one (isProp 13) to a mobile, a physical one to an address. */
    private synchronized JSONObject claim(Request r, boolean virtual) throws Exception {
        JSONObject account = server.account(r);
        JSONObject item = null;
        for (JSONObject row : house(account.getString("account"))) {
            if (row.getString("itemId").equals(r.param("itemId"))) {
                item = row;
            }
        }
        if (item == null) {
            throw new Refusal("JF002", "奖品不存在");
        }
        JSONObject prize = prize(item.getString("productId"));
        if ("1".equals(item.optString("isDraw")) || !"1".equals(prize.getString("isRequiredDraw"))) {
            throw new Refusal("JF003", "该奖品已领取");
        }
        if (expired(deadline(item))) {
            throw new Refusal("JF004", "该奖品已过期");
        }
        if (virtual != (prize.getInt("isProp") == 13)) {
            throw new Refusal("JF005", "该奖品不能以此方式领取");
        }
        if (!String.valueOf(r.param("mobile")).matches("1\\d{10}")) {
            throw new Refusal("JF006", "手机号码不正确");
        }
        if (!virtual) {
            JSONObject given = new JSONObject();
            for (String key : ADDRESS) {
                given.put(key, String.valueOf(r.param(key)));
            }
            server.state.getJSONObject("pointsAddress").put(account.getString("account"), given);
        }
        item.put("isDraw", "1").put("drawTo", virtual ? r.param("mobile") : r.param("address"));
        return new JSONObject().put("itemId", item.getString("itemId"));
    }
}
