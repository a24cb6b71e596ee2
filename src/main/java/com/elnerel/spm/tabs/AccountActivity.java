/*
 * Shows the account tab as one list that switches between a bill list and an account menu. The
 * radio group and onResume drive loadTab, which either reuses a cached adapter or sends a request:
 * code 1 fetches bills and code 0 fetches the count of bound cards. updateUi handles each response
 * under the same code, builds the matching adapter and attaches it. The adapter field always holds
 * the adapter being shown, and onItemClick uses it to tell menu clicks from bill clicks. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.elnerel.spm.tabs;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.MyApplication;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.activity.account.AccountInfoActivity;
import com.elnerel.spm.activity.account.AccountListActivity;
import com.elnerel.spm.activity.account.FindPayPswActivity;
import com.elnerel.spm.activity.account.ModifyLoginPswActivity;
import com.elnerel.spm.activity.account.ModifyPayPwdActivity;
import com.elnerel.spm.activity.billcenter.BillItem;
import com.elnerel.spm.activity.billcenter.BillConfirmActivity;
import com.elnerel.spm.activity.login.LoginActivity;
import com.elnerel.spm.activity.publicservice.OrderSuccessActivity;
import com.elnerel.spm.activity.rechargeWallet.HomeActivity;
import com.elnerel.spm.activity.publicservice.ServiceType;
import com.elnerel.spm.activity.sdpcardsManage.SdpCardsManageActivity;
import com.elnerel.spm.adapter.AccountMenuAdapter;
import com.elnerel.spm.adapter.BillListAdapter;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.NetworkUtils;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseTabActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Bill status strings as they arrive in a bill's status field. A bill without that field is
	 * treated as UNCHARGE, and only UNCHARGE bills can be opened for confirmation.
	 */
	public static final String BILL_STATUS_UNCHARGE = "0";
	public static final String BILL_STATUS_CHARGING = "1";
	public static final String BILL_STATUS_CHARGED = "2";
	/**
	 * Current tab id, compared against TabType values. It starts as TabType.BILL and is
	 * overwritten by every loadTab call.
	 */
	int mode;
	private TextView currentAccountText;
	private final int modeFirst = 1;
	private final int modeSecond = 0;
	private final int modeThird = 1;
	private final int modeFourth = 2;
	private RadioGroup tabGroup;
	private ListView listView;
	private BaseAdapter adapter; // 当前使用的adapter
	AccountMenuAdapter accountAdapter;
	/**
	 * Menu adapter for modes other than ACCOUNT. createAdapter builds it once and reuses it
	 * afterwards.
	 */
	AccountMenuAdapter cachedAdapter;
	/**
	 * Last bill list adapter. loadTab reuses it instead of sending a new request unless
	 * needsRefresh is true.
	 */
	BillListAdapter billAdapter;
	/**
	 * Forces loadTab to refetch bills even when billAdapter exists. updateUi resets it to false
	 * after every bill response, whether parsing succeeded or not.
	 */
	boolean needsRefresh = false;
	/**
	 * Backing list handed to BillListAdapter. updateUi replaces its contents with the uncharged
	 * bills first, then the charged ones.
	 */
	private List bills;
	/**
	 * 接收生活订单完成的广播
	 */
	private BroadcastReceiver receiver = new AccountReceiver(this);
	Handler uiHandler = new AccountHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_myaccount);
		// The bill tab is the starting mode. It is loaded by onResume, not here.
		mode = TabType.BILL;

		tabGroup = (RadioGroup) findViewById(R.id.rg);
		listView = (ListView) findViewById(R.id.lvMsg);
		currentAccountText = (TextView) findViewById(R.id.tv_current_account);
		// Shows the empty placeholder whenever the current adapter has no rows.
		listView.setEmptyView(findViewById(R.id.listview_empty));
		tabGroup.setOnCheckedChangeListener(new AccountCheckListener(this));
		listView.setOnItemClickListener(this);
		bills = new ArrayList();
		// 监听广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(OrderSuccessActivity.ACTION_LIFE_ORDER_FINISH);
		filter.addAction(LoginActivity.ACTION_LOGINED);
		// Stays registered until onDestroy, so broadcasts are received even while the activity is
		// in the background.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Converts one JSON array of bills into BillItem objects, in array order. amount, bureauId,
	 * bureauName, wayId, wayName, number, typeId, zoneId and zoneName are required: a missing key
	 * throws JSONException and the whole array is lost. balanceAmount, lateAmount, billChargeDate
	 * and billData are copied only when present, and status falls back to BILL_STATUS_UNCHARGE.
	 */
	private static List<BillItem> parseBills(JSONArray list)
			throws JSONException {
		int size = list.length();
		List<BillItem> bills = new ArrayList<BillItem>();
		for (int i = 0; i < size; i++) {
			JSONObject ob = list.getJSONObject(i);
			BillItem o = new BillItem();
			o.setAmount(ob.getString("amount"));
			if (ob.has("balanceAmount")) {
				o.setBalanceAmount(ob.getString("balanceAmount"));
			}
			if (ob.has("lateAmount")) {
				o.setLateAmount(ob.getString("lateAmount"));
			}
			o.setBureauId(ob.getString("bureauId"));
			o.setBureauName(ob.getString("bureauName"));
			o.setBureauTypeId(ob.getString("wayId"));
			o.setBureauTypeName(ob.getString("wayName"));
			o.setNumber(ob.getString("number"));
			// valueOf throws IllegalArgumentException for a typeId that matches no ServiceType
			// constant. updateUi's catch absorbs it, so the previous list stays on screen.
			o.setType(ServiceType.valueOf(ob.getString("typeId")));
			o.setZoneId(ob.getString("zoneId"));
			o.setZoneName(ob.getString("zoneName"));

			if (ob.has("billChargeDate")) {
				o.setBillChargeDate(ob.getString("billChargeDate"));
			}
			if (ob.has("billData")) {
				o.setBillData(ob.getString("billData"));
			}
			if (ob.has("status")) {
				o.setStatus(ob.getString("status"));
			} else {
				o.setStatus(BILL_STATUS_UNCHARGE);
			}

			bills.add(o);
		}

		return bills;
	}

	/**
	 * Shows the tab for id and records it as mode. Bills come from the cached billAdapter or from
	 * a new request. Any other id shows the account menu; the bound card count is fetched first,
	 * but only when a phone number is bound and the network is up.
	 */
	void loadTab(int id) {
		mode = id;
		if (id == TabType.BILL) {
			if (billAdapter != null && !needsRefresh) {
				adapter = billAdapter;
				listView.setAdapter(billAdapter);
			} else {
				showProgressBar();
				HandlerRequest request = new HandlerRequest();
				String url = host + "/json/sdm/getmonthbills.htm";
				Handler handler = getDefaultHandler();
				Bundle bundle = this.getParamsBundle();
				Calendar ca = Calendar.getInstance();
				// The start time is one month back from now, at the same day and time. In March
				// (MONTH 2) this sets MONTH 1, which is February. In January (MONTH 0) it sets -1,
				// which the default lenient Calendar turns into December of the previous year.
				ca.set(Calendar.MONTH, (ca.get(Calendar.MONTH) - 1) % 12);
				// Both bounds are sent as 14-digit strings running from year down to second.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				bundle.putString("startTime", format.format(new Date(ca
						.getTimeInMillis())));
				bundle.putString("endTime", format.format(new Date(System
						.currentTimeMillis())));
				// Request code 1 marks this as the bill request, which updateUi's what == 1 branch
				// handles.
				request.execute(url, 1, bundle, getHeader(), handler);
			}
		} else {
			if (this.isPhoneBound()) {

				Log.d(TAG, "getBindSftCardCounts------");
				if (!NetworkUtils.isNetworkAvailable(this)) {
					// With no network the list keeps its current adapter and no progress bar
					// appears.
					return;
				}

				MyApplication app = getMyApplication();

				showProgressBar();

				HandlerRequest request = new HandlerRequest();
				Bundle bundle = this.getParamsBundle();
				bundle.putString("pt", app.getCurrentAccount());
				bundle.putString("page", "mobile");
				String url = host + ApiPaths.getBoundSdpCards;
				Handler handler = getDefaultHandler();
				// Request code 0: updateUi counts the returned cards and builds the menu from that
				// count.
				request.execute(url, 0, bundle,
						getHeader(), handler);
			} else {
				// Without a bound phone the menu is built with a card count of zero and no request
				// is made.
				adapter = createAdapter(0);
				listView.setAdapter(adapter);
			}
		}
	}

	/**
	 * 判断当前手机钱包是否已经绑定过号码
	 */
	private boolean isPhoneBound() {
		Log.i("lihuaTag","getMyApplication().getBindPhoneNumber(): "+getMyApplication().getBindedPhoneNumber());
		return !StringUtils.isBlank(getMyApplication().getBindedPhoneNumber());
	}

	/**
	 * Builds the menu adapter for the current mode from the activation, current-account and
	 * phone-bound flags plus the card count. In ACCOUNT mode a fresh adapter is built on each
	 * call, so counts is always current. In any other mode the first adapter is cached, and counts
	 * from later calls is ignored.
	 */
	private AccountMenuAdapter createAdapter(int counts) {
		if (mode == TabType.ACCOUNT) {
			AccountMenuAdapter a = new AccountMenuAdapter(this, mode,
					getMyApplication().isActivated(), isCurrentAccount(),
					isPhoneBound(), counts);
			accountAdapter = a;
			return a;
		} else {
			if (cachedAdapter == null) {
				cachedAdapter = new AccountMenuAdapter(this, mode,
						getMyApplication().isActivated(), isCurrentAccount(),
						isPhoneBound(), counts);
			}
			return cachedAdapter;
		}
	}

	/**
	 * 判断该页面的账户是否与当前账户一致
	 */
	private boolean isCurrentAccount() {
		// A blank stored number or a blank bound number means no match. Otherwise the stored
		// current_phone_number must equal the bound number exactly.
		if (StringUtils.isBlank(getMyApplication().getPreference("current_phone_number",null))||StringUtils.isBlank(getMyApplication().getBindedPhoneNumber())) {
			return false;
		}
		return getMyApplication().getPreference("current_phone_number",null).equals(getMyApplication().getBindedPhoneNumber());
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Logger.debug("SpmActivity", "onItemClick ----------position:" + position);

		if (adapter instanceof AccountMenuAdapter) {
			// Menu rows are identified by item id, not by position. Ids 4 and 5 only show a
			// coming-soon toast, and unknown ids do nothing.
			switch ((int) id) {
			case 6:
				startActivity(new Intent(this, SdpCardsManageActivity.class));
				break;

			case 24:
				startActivity(new Intent(this, ActiveWalletActivity.class));
				break;
			case 1:
				startActivity(new Intent(this, AccountInfoActivity.class));
				break;
			case 2:
				startActivity(new Intent(this, HomeActivity.class));
				break;
			case 3:
				startActivity(new Intent(this, AccountListActivity.class));
				break;
			case 4:
			case 5:
				showToast(getString(R.string.account_opensoon));
				break;
			case 21: // 修改登录密码
				startActivity(new Intent(this, ModifyLoginPswActivity.class));
				break;
			case 22: // 修改支付密码
				startActivity(new Intent(this, ModifyPayPwdActivity.class));
				break;
			case 23: // 找回支付密码
				startActivity(new Intent(this, FindPayPswActivity.class));
				break;
			}
		} else {
			// Only uncharged bills open the confirmation screen, which receives the bill item and
			// the current ptid. A tap on a charging or charged bill is ignored.
			BillItem oo = (BillItem) parent.getItemAtPosition(position);
			if (BILL_STATUS_UNCHARGE.equals(oo.getStatus())) {
				Intent intent = new Intent(this, BillConfirmActivity.class);
				intent.putExtra("item", oo);
				intent.putExtra("ptid", getMyApplication().getCurrentPtid());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onNavButtonClick(View view) {
		changeAccount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isLogin starts the login flow when the session is invalid, so the tab reloads only with
		// a valid session and a working network. The masked account label is refreshed in every
		// case.
		if (isLogin(false) && NetworkUtils.isNetworkAvailable(this)) {
			loadTab(mode);
		}
		String currentAccount = getMyApplication().getCurrentAccount();
		currentAccountText.setText(AmountFormatter.maskAccount(currentAccount));
	}

	/**
	 * 刷新当前账户
	 */
	void refreshAccount() {
		currentAccountText.setText(AmountFormatter.maskAccount(getMyApplication().getCurrentAccount()));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void updateUi(int what, String str) {
		hideProgressBar();
		// Card count response. When status is OK and result is not the literal text [null], the
		// array length becomes the card count; otherwise the count is 0. A response without a
		// status key leaves the list as it was.
		if (what == 0) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				if (jsonObject.has("status")) {
					if ("OK".equals(jsonObject.get("status").toString())
							&& !"[null]".equalsIgnoreCase(jsonObject
									.getString("result"))) {
						// A result that is not an array throws ClassCastException here, which the
						// catch below absorbs, and no adapter is set.
						JSONArray cardsArray = (JSONArray) jsonObject
								.get("result");
						adapter = createAdapter(cardsArray.length());
					} else {
						adapter = createAdapter(0);
					}
					listView.setAdapter(adapter);
				}
			} catch (Exception e) {
				Log.i("AccountAdapter", e.getStackTrace().toString());
			}

		} else if (what == 1) { // 这个是去取bill list的请求结果
			Logger.debug("SpmActivity", "updateUi " + str);
			try {
				JSONObject o = new JSONObject(str);
				if (o.has("status") && "OK".equals(o.getString("status"))) {
					JSONObject result = o.getJSONObject("result");
					JSONArray uncharges = result.getJSONArray("unChargeOrder");
					// Both arrays are parsed before bills is cleared, so a parse failure leaves
					// the previous bills in place.
					List<BillItem> list1 = parseBills(uncharges);
					JSONArray charges = result.getJSONArray("chargeOrder");
					List<BillItem> list2 = parseBills(charges);
					bills.clear();
					bills.addAll(list1);
					bills.addAll(list2);
					billAdapter = new BillListAdapter(this, bills);
					adapter = billAdapter;
					listView.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when parsing failed, so the next loadTab reuses the old billAdapter if
			// one exists.
			needsRefresh = false;
		}
	}
}
