/*
 * Lists several payable bills for one account so the user can pick one. It takes orderConfirm,
 * used for the title and company name, and orderList, an array of PayParam. It finishes if
 * orderConfirm is missing or fewer than two orders arrive. Each order becomes a row map with a
 * title, optional late-fee text, the total and the PayParam itself. A SimpleAdapter shows the
 * rows, OverdueFineBinder customises binding, and OrderItemClickListener handles taps using the
 * same array.
 */
package com.elnerel.spm.activity.publicservice;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.TitleBarHelper;
import com.elnerel.spm.util.ConfigManager;
import com.quararex.pay.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseSpmActivity {
	OrderDetail orderConfirm;
	private ListView listView;
	private final SimpleAdapter.ViewBinder viewBinder = new OverdueFineBinder(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_pay_orders);
		listView = (ListView) findViewById(R.id.lvOrderList);
		orderConfirm = (OrderDetail) getIntent().getSerializableExtra("orderConfirm");
		if (orderConfirm == null) {
			OrderListActivity.this.finish();
			return;
		}
		String title = ConfigManager.getInstance(getApplicationContext()).getProperties().getProperty("ps." + orderConfirm.getAccount().getPublicService());
		ViewGroup head = (ViewGroup) findViewById(R.id.comHead);
		TitleBarHelper.setupTitleBar(this, title, head, SpmActivity.class);
		Object[] array = (Object[]) getIntent().getSerializableExtra("orderList");
		// A missing extra, or an array with zero or one entries, closes the screen instead of
		// listing.
		if (array == null || array.length < 2) {
			OrderListActivity.this.finish();
		} else {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// Thousands separators, two decimals and a 元 suffix; with no leading 0 in the pattern,
			// 0.5 shows as .50元.
			NumberFormat formatter = new DecimalFormat("#,###.00元");
			for (Object obj : array) {
				PayParam info = (PayParam) obj;
				Map<String, Object> map = new HashMap<String, Object>();
				StringBuilder sb = new StringBuilder().append(title).append("-");
				String comName = (String) orderConfirm.getFieldsMap().get("label");
				if (comName != null) {
					// Only the text after the first '-' is kept, e.g. City-Company becomes
					// Company; a null name is appended as the text null.
					if (comName.contains("-")) {
						comName = comName.substring(comName.indexOf("-") + 1, comName.length());
					}
				}
				// The title joins the service name, the company and the month, e.g.
				// Water-Company-03月.
				map.put("title", sb.append(comName).append("-").append(transformDate(info.getPayCode())).toString());
				BigDecimal lateAmount = info.getFee();
				// A row without a fee has no lateAmount key, so the adapter and binder get no
				// value for that view.
				if (!lateAmount.equals(BigDecimal.ZERO)) {
					map.put("lateAmount", String.format(getString(R.string.late_amount), formatter.format(lateAmount)));
				}
				map.put("totalAmount", formatter.format(info.getTotal()));
				// param is not a displayed key; it keeps the PayParam in the row map.
				map.put("param", info);
				list.add(map);
			}
			// The from and to arrays pair by position: title goes to tvOrderName, totalAmount to
			// tvOrderMoney and lateAmount to tvOverdueFine.
			SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.lv_order_list, new String[] {
			        "title", "totalAmount", "lateAmount"
			}, new int[] {
			        R.id.tvOrderName, R.id.tvOrderMoney, R.id.tvOverdueFine
			});
			adapter.setViewBinder(viewBinder);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new OrderItemClickListener(this, array));
		}
	}

	/**
	 * Reads the fifth and sixth characters of the pay code as the month, e.g. 07 gives 07月; codes
	 * shorter than 6 characters give an empty string.
	 */
	public String transformDate(String payCode) {
		if (payCode.length() >= 6) {
			return payCode.substring(4, 6) + "月";
		} else
			return "";
	}
}
