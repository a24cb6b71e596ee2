/*
 * Shows the signed-in user's account summary. onCreate binds the text views and table rows, shows
 * a cancelable progress bar and posts the account-info request with the base parameter bundle and
 * header. updateUi then parses the response's result object and fills the masked account, name,
 * email and phone, the verification state, the wallet balance (only when the application reports
 * an activated wallet), the points, and finally the static cash-coupon list. A missing key or
 * non-JSON response lands in one catch that logs and shows a generic error dialog; fields set
 * before the failure stay on screen.
 */
package com.elnerel.spm.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoActivity extends BaseSpmActivity {

	/*
	 * 账号名
	 */
	TextView accountNameView;

	/*
	 * 真实姓名
	 */
	TextView realNameView;

	/*
	 * 账户状态(未实名认证，已实名认证)
	 */
	TextView accountStatusView;

	/*
	 * 绑定邮箱
	 */
	TextView bindEmailView;

	/*
	 * 绑定手机
	 */
	TextView bindMobileView;

	/*
	 * 钱包余额
	 */
	TextView walletMoneyView;

	/*
	 * 积点余额
	 */
	TextView couponPointView;

	/*
	 * 验证查询行
	 */
	TableRow verifyRow;

	/*
	 * 姓名行
	 */
	TableRow realNameRow;

	/**
	 * Static, so it is shared by every instance and outlives this activity; each entry is a map
	 * with keys amount, time and limit, and it is cleared and refilled only when couponcount is
	 * non-zero.
	 */
	public static final List lstHongbao = new ArrayList();

	/**
	 * Fills the coupon count label and the static list from cashCouponInfo. Example: couponcount 2
	 * with two result entries shows "2个" and stores two maps; couponcount 0 shows "0个", hides the
	 * details button and leaves lstHongbao with its earlier contents.
	 */
	private void showCashCoupons(JSONObject cashCouponInfo)
			throws JSONException {
		int i = cashCouponInfo.getInt("couponcount");
		TextView countText = (TextView) findViewById(R.id.tvHongbaoCount);
		Button showItemButton = (Button) findViewById(R.id.btnShowHongbaoItem);
		if (i == 0) {
			countText.setText("0个");
			showItemButton.setVisibility(View.GONE);
		} else {
			countText.setText(i + "个");
			JSONArray coupons = cashCouponInfo.getJSONArray("result");
			// The number of maps comes from the result array's length, not couponcount, so the
			// label and the list can differ; getJSONArray throws on a missing key, which ends in
			// updateUi's error dialog.
			int j = coupons != null ? coupons.length() : 0;
			lstHongbao.clear();
			for (int k = 0; k < j; k++) {
				JSONObject coupon = coupons
						.getJSONObject(k);
				HashMap hongbao = new HashMap();
				hongbao.put("amount",
						coupon.getString("denomination"));
				hongbao.put("time", coupon.getString("expdate"));
				if (coupon.getBoolean("limitplatform"))
					hongbao.put("limit", "限制消费场所");
				else
					hongbao.put("limit", "不限制消费场所");
				lstHongbao.add(hongbao);
			}
			// The listener is attached only in the non-zero branch; this method never sets the
			// button back to visible, so it keeps whatever visibility it already has.
			showItemButton.setOnClickListener(new HongbaoListClickListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdm_account);
		setActivityTitle(getString(R.string.account_accountInfo));

		accountNameView = (TextView) findViewById(R.id.tvAccountName);
		realNameView = (TextView) findViewById(R.id.tvRealName);
		accountStatusView = (TextView) findViewById(R.id.tvAccountStatus);

		bindEmailView = (TextView) findViewById(R.id.tvBindEmail);

		bindMobileView = (TextView) findViewById(R.id.tvBindMobile);

		walletMoneyView = (TextView) findViewById(R.id.tvWalletMoney);

		couponPointView = (TextView) findViewById(R.id.tvCouponPoint);

		verifyRow = (TableRow) findViewById(R.id.trHowVerify);
		realNameRow = (TableRow) findViewById(R.id.trRealName);

		// The progress bar is hidden at the start of updateUi, before parsing, so it is cleared
		// even when parsing fails.
		showProgressBar(R.string.loading_get, TYPE_PROGRESS_STYLE_CANCELABLE);

		// 请求
		HandlerRequest handlerRequest = new HandlerRequest();

		// 参数
		Bundle bundle = getParamsBundle();

		// 请求地址
		String requestUrl = host + ApiPaths.accountInfo;

		// handler
		Handler handler = getDefaultHandler();

		Logger.debug("AccountInfoActivity", "requestPostMessage");

		handlerRequest.execute(requestUrl, 0, bundle, getHeader(), handler);
	}

	@Override
	protected void updateUi(String response) {
		Logger.debug("AccountInfoActivity", "updateUi");
		hideProgressBar();
		try {

			// getJSONObject and getString throw when a key is missing, which jumps to the catch
			// with earlier views already filled.
			JSONObject jsonObject = new JSONObject(response).getJSONObject("result");

			// 帐户
			accountNameView.setText(AmountFormatter.maskAccount(jsonObject
					.getString("account")));

			// 真实姓名
			if (!StringUtils
					.isEmpty(jsonObject.getString("realname"))) {
				// A non-empty real name is shown masked; an empty one hides the whole row instead
				// of leaving it blank.
				realNameView.setText(AmountFormatter.maskRealName(jsonObject
						.getString("realname")));
			} else {
				// 没值时，去掉行
				realNameRow.setVisibility(View.GONE);
			}

			// 账户状态
			boolean isRealNameVerified = jsonObject.getString("status").equals(
					"Y");
			// Only an exact "Y" status counts as verified; any other value, for example "y" or
			// "N", shows unverified and exposes the how-to-verify row.
			accountStatusView.setText(isRealNameVerified ? "已实名认证" : "未实名认证");

			// 查询验证方式
			if (isRealNameVerified) {
				verifyRow.setVisibility(View.GONE);
			} else {
				// The how-to-verify listener is attached only for unverified accounts.
				verifyRow.setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.btnHowVerify))
						.setOnClickListener(new HowVerifyClickListener(this));
			}

			// 绑定邮箱
			if (!StringUtils
					.isEmpty(jsonObject.getString("email"))) {
				// Email and mobile follow the same rule: a masked value when non-empty, otherwise
				// the unbound label.
				bindEmailView.setText(AmountFormatter.maskEmail(jsonObject
						.getString("email")));
			} else {
				bindEmailView.setText("未绑定");
			}

			// 绑定手机
			if (!StringUtils
					.isEmpty(jsonObject.getString("mobile")))
				bindMobileView.setText(AmountFormatter.maskPhone(jsonObject
						.getString("mobile")));
			else {
				bindMobileView.setText("未绑定");
			}

			// The balance depends on the application-wide activation flag, not on the response, so
			// an inactive wallet shows the not-activated text even when a balance was returned.
			boolean activeWallet = getMyApplication().isActivated();
			if (!activeWallet) {
				walletMoneyView.setText("未激活钱包");
			} else {
				walletMoneyView
						.setText(this.getMoneyDisplay(jsonObject
								.getString("balance")));
			}

			// Points are shown regardless of wallet activation.
			couponPointView.setText(this.getPointDisplay(jsonObject
					.getString("coupon")));

			// Runs last, so a missing or malformed cashCouponInfo leaves all other fields filled
			// before the error dialog appears.
			showCashCoupons(jsonObject.getJSONObject("cashCouponInfo"));
		} catch (Exception ex) {
			Logger.error("AccountInfoActivity", ex.getMessage());
			this.showAlertDialog(R.string.error_title,
					R.string.error_get_content);
		}
	}

}
