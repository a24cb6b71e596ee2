/*
 * Shows the user's past payments for one service type and loads them from the server in pages of
 * 10. onCreate wires the list, its adapter and the click and scroll listeners, then requests the
 * first page. Each reply is parsed in updateUi, appended to records and handed to the adapter. The
 * scroll listener calls loadPage again when the end is visible and hasMore is set, and tapping a
 * row reopens the payment form through HistoryItemClickListener.
 */
package com.elnerel.spm.activity.publicservice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.enums.ResponseKey;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公共服务历史缴费记录Activity.
 *
 */
public class SdmHistoryActivity extends BaseSpmActivity {

    /** 历史Listview. */
    private ListView historyList;

    /** 当前页码. */
    private int pageNumber = 0;

    /** 历史数据Adapter. */
    private HistoryAdapter adapter;

    /** 当前请求缴费列表的类型. */
    String requestType;
    
    /** 数据项. */
    List records;

    /** 无数据的提示view. */
    private TextView emptyText;

    /** 是否还有更多的数据. */
    boolean hasMore = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sdm_history);
        this.setActivityTitle("缴费记录");
        this.emptyText = (TextView)this.findViewById(R.id.tvEmptyTitle);
        // 初始化adapter
        this.historyList = (ListView)this.findViewById(
                R.id.sdm_history_container);
        // records is still null here because onResume has not run yet. The adapter therefore
        // starts with no list, and getCount returns 0 until updateUi passes the filled list
        // through setItems.
        this.adapter = new HistoryAdapter(this, this.records);
        this.historyList.setAdapter(this.adapter);
        this.historyList.setOnItemClickListener(
                new HistoryItemClickListener(this));
        this.historyList.setOnScrollListener(
                new HistoryScrollListener(this));
        // requestType must be set before loadPage below, which sends it as the type parameter.
        this.requestType = this.getIntent().getStringExtra(
                "KEY_S_COMMON_REQUEST");
        this.loadPage();
    }

    /**
     * 请求下一页数据.
     */
    final void loadPage() {
        // Each call sends the same type and page size. The progress bar stays up until updateUi or
        // businessError hides it, and updateUi handles the reply the same way whatever request
        // code is given here.
        HandlerRequest request_ = new HandlerRequest();
        Bundle bundle = this.getParamsBundle();
        bundle.putString("type", this.requestType);
        bundle.putString("pageSize", "10");

        this.showProgressBar();

        request_.execute(
                super.host + "/json/sdm/gethistory.htm",
                0,
                bundle, super.getHeader(), super.getDefaultHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is created only once, so returning to this screen keeps the rows already
        // loaded; a fresh list restarts the page count at 0.
        if (this.records == null) {
            this.records = new ArrayList();
            this.pageNumber = 0;
        }
    }

    @Override
    protected void updateUi(
            final int what, final String response) {
        this.hideProgressBar();
        try {
            JSONArray data = (new JSONObject(response)).getJSONArray(
                    ResponseKey.RESULT.getKey());
            // A reply with entries appends them after the existing rows and counts one more page;
            // an empty array leaves the list as it was.
            if (data != null && data.length() > 0) {
                ++this.pageNumber;

                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    HistoryRecord record = new HistoryRecord();
                    record.setAreaName(
                            jsonObject.getString("bAreaName").toString());
                    record.setBarcode(
                            jsonObject.getString("billBarCode").toString());
                    record.setCityCode(
                            jsonObject.getString("billCityCode").toString());
                    record.setOrgCode(
                            jsonObject.getString("billOrgCode").toString());
                    record.setProvinceCode(
                            jsonObject.getString("billProvinceCode").toString());
                    record.setOrgName(
                            jsonObject.getString("orgName").toString());
                    record.setPAreaName(
                            jsonObject.getString("pAreaName").toString());
                    record.setPayerMobile(
                            jsonObject.getString("payerMobile").toString());
                    record.setPriceCode(
                            jsonObject.getString("priceCode").toString());
                    record.setFieldLabel(
                            jsonObject.getString("fieldLable").toString());
                    this.records.add(record);
                }

                // Passing the same list object again still makes the ListView redraw with the new
                // rows.
                this.adapter.setItems(this.records);
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            this.showAlertDialog(R.string.error_title,
                    R.string.error_get_content);
        }
        // After any reply, including one whose parsing failed, an empty record list shows the
        // empty text.
        if (this.records.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void businessError(final JSONObject result) {
        this.hideProgressBar();
        // The server's business error message is rendered as HTML. The confirm button's
        // HistoryDialogListener then closes this screen.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle("温馨提示")
                .setMessage(Html.fromHtml(this.getBusinessErrorMsg(result)))
                .setPositiveButton("确认", new HistoryDialogListener(this))
                .show();
    }
}
