/*
 * Lists the user's prizes page by page. loadPage sends the current pageIndex. updateUi turns each
 * entry of the result array into a ChestShakeProduct, works out its status label, appends it to
 * items and refreshes the adapter. It then shows the empty text if nothing has been loaded.
 * hasMore and pageIndex carry paging state between requests, and a full page of 10 entries marks
 * that another page may exist.
 */
package com.elnerel.spm.activity.chestshake;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.quararex.pay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 奖品列表
 */
public class CsWareHorseActivity extends ChestShakeBaseActivity {

    private WarehorseListAdapter adapter;

    private ListView listView;

    /**
     * Raw List of ChestShakeProduct; created in onResume when null and appended to across pages.
     */
    private List items;

    /**
     * Next page to request; starts at 0 and rises by one for each non-empty page received.
     */
    private int pageIndex = 0;

    /**
     * Cleared when a request starts and set again only when a page of exactly 10 entries arrives.
     */
    boolean hasMore = false;

    private TextView emptyText;

    final void loadPage() {
        HandlerRequest handlerRequest = new HandlerRequest();
        Bundle bundle = this.getParamsBundle();
        // The page number is sent as text.
        bundle.putString("pageIndex", pageIndex + "");
        // 请求期间及最后一页后不再加载
        hasMore = false;
        this.showProgressBar();
        handlerRequest.execute(host + "/json/jf/userHouseList.htm",
                               0, bundle, this.getHeader(), this
                               .getDefaultHandler());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_chestshake_whlist);
        setActivityTitle(R.string.txt_menu_21);
        backtoActivity = SpmActivity.class;
        super.initTabs();
        this.emptyText = (TextView)this.findViewById(R.id.tvEmptyTitle);
        listView = (ListView) findViewById(R.id.app_chestshake_container);
        adapter = new WarehorseListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WareHorseItemClickListener(
                                            CsWareHorseActivity.this));
        listView.setOnScrollListener(new ListScrollListener(this));

        // The first page is requested as soon as the screen is built.
        this.loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is created only once, so on later resumes the loaded entries and page index are
        // kept.
        if (items == null) {
            items = new ArrayList();
            pageIndex = 0;
        }
    }

    @Override
    protected void updateUi(int code, String response) {
        this.hideProgressBar();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray(ResponseKey.RESULT.getKey());
            if (array != null && array.length() > 0) {
                // Only a non-empty page advances the index, so an empty reply leaves pageIndex
                // unchanged and hasMore false.
                pageIndex++;
                // 满一页时认为还有更多
                if (array.length() == 10) {
                    // For example, 10 entries set hasMore to true, while 7 entries leave it false
                    // and no further page is loaded.
                    this.hasMore = true;
                }
                for (int i = 0; i < array.length(); i++) {
                    jsonObject = array.getJSONObject(i);

                    ChestShakeProduct product = new ChestShakeProduct();
                    product.setAccountInfo(jsonObject.getJSONObject("accountInfo")
                                           .toString());
                    product.setActivityInfo(jsonObject.getString("activityInfo"));
                    // Flags arrive as strings, and only an exact "1" counts as true.
                    product.setDrawn("1".equals(jsonObject.getString("isDraw")));
                    product.setCreateDate(jsonObject.getString("createDate"));
                    product.setDrawDeadLine(jsonObject.getString("drawDeadLine"));
                    product.setProp(jsonObject.getInt("isProp"));
                    product.setItemId(jsonObject.getString("itemId"));
                    product.setProductId(jsonObject.getString("productId"));
                    product.setProductContent(jsonObject.getString("productContent"));
                    product.setProductName(jsonObject.getString("productName"));
                    product.setRequiredDraw("1".equals(jsonObject
                                                       .getString("isRequiredDraw")));

                    // The deadline is parsed only to test its format. An unparsable deadline, or a
                    // missing or non-numeric expiredFlag, lands in the catch and marks the prize
                    // expired.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                        sdf.parse(product.getDrawDeadLine());
                        if (1 == jsonObject.getInt("expiredFlag")) {
                            product.setExpired(true);
                        } else {
                            product.setExpired(false);
                        }
                    } catch (Exception e) {
                        product.setExpired(true);
                    }

                    // Prizes that need no claim always show 已领取. Unclaimed prizes that need one
                    // show 领取 when prop is 13 and 领取说明 otherwise. 已过期 overrides both whenever the
                    // prize is expired, even if it was already claimed. For example, requiredDraw
                    // true, drawn true and expired true give 已过期.
                    product.setStatusText("已领取");
                    if (product.isRequiredDraw()) {
                        if (!product.isDrawn()) {
                            if (13 == product.getProp()) {
                                product.setStatusText("领取");
                            } else {
                                product.setStatusText("领取说明");
                            }
                        }
                        if (product.isExpired()) {
                            product.setStatusText("已过期");
                        }
                    }
                    items.add(product);
                }
                // The whole list is passed each time, so the adapter shows every page loaded so
                // far.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // A parse error stops the rest of this page. Entries appended before the failing one
            // stay in items, but the adapter is not refreshed for them, and pageIndex has already
            // moved on.
            this.showAlertDialog(R.string.error_title,
                                 R.string.error_get_content);
        }
        // The empty text appears only when no entry has been loaded on any page; nothing here
        // hides it again.
        if(items.size() <= 0){
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

}
