/*
 * Shows the wallet top-up channels fetched from the server. onCreate sets the layout and calls
 * queryPayType, which posts to the payType endpoint behind a progress bar. The base class then
 * passes the reply to updateUi, which turns each recognised channel code into one expandable group
 * holding a single action and expands every group. The dialog callback opens wallet activation on
 * the negative button, but only while needActiveWallet is true.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.ActiveWalletActivity;
import com.elnerel.spm.adapter.ChannelAction;
import com.elnerel.spm.adapter.PayChannelAdapter;
import com.elnerel.spm.enums.PayChannelCode;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 给钱包充值，支付渠道列表
 *
 */
public class PayChannelActivity extends BaseSpmActivity {

	private ExpandableListView expandableListView;

	/**
	 * Group labels; index i here matches child list i in childGroups, and the adapter relies on
	 * that pairing.
	 */
	private List groupLabels = null;

	private List childGroups = null;

	/**
	 * Gates opening the activation screen from the negative dialog button.
	 */
	private boolean needActiveWallet = false;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		super.onClick(dialog, which);
		switch (which) {
		case R.id.negativeButton:
			if (needActiveWallet) {
				startActivity(new Intent(this, ActiveWalletActivity.class));
			}
			break;
		default:
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_list);

		setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));
		queryPayType();

	}

	public void queryPayType() {

		HandlerRequest httpRequest = new HandlerRequest();
		Bundle params = getParamsBundle();
		String url = host + "/json/deposit/payType.htm";

		Handler handler = getDefaultHandler();
		showProgressBar();
		httpRequest.execute(url, 0, params, getHeader(), handler);

	}

	@Override
	public void updateUi(String responseData) {

		String TAG = "PayChannelActivity";
		Logger.info(TAG, responseData);
		hideProgressBar();

		try {
			// Both lists are rebuilt on every response, so a repeated reply replaces the shown
			// channels instead of appending to them.
			groupLabels = new ArrayList();
			childGroups = new ArrayList();

			JSONObject jsonObject = new JSONObject(responseData);
			// RESULT holds channel codes joined by ";", so "A;B" yields two groups; a missing key
			// throws and lands in the catch below.
			String results = jsonObject.getString(ResponseKey.RESULT.getValue());
			Logger.info(TAG, results);
			if (StringUtils.isNotBlank(results)) {
				String[] channelCodes = results.split(";");
				for (String channelCode : channelCodes) {
					PayChannelCode payChannelCode = PayChannelCode.fromCode(channelCode);
					// Codes PayChannelCode does not recognise are skipped before anything is
					// added, which keeps both lists the same length.
					if (null == payChannelCode) {
						continue;
					}
					groupLabels.add(payChannelCode.getLabel());
					List childGroup = new ArrayList();
					switch (payChannelCode) {
					// This code routes to ConfirmPhoneCardActivity through a RechargeLoginAction;
					// every other recognised code uses a plain ChannelAction that opens
					// ConfirmCommonActivity.
					case SJCZK:
						RechargeLoginAction rechargeLoginAction = new RechargeLoginAction();
						rechargeLoginAction.setLabel(payChannelCode.getLabel());
						rechargeLoginAction.setCode(payChannelCode.getCode());
						rechargeLoginAction.setTargetClass(ConfirmPhoneCardActivity.class);
						rechargeLoginAction.build();
						childGroup.add(rechargeLoginAction);
						break;
					default:
						ChannelAction channelAction = new ChannelAction();
						channelAction.setLabel(payChannelCode.getLabel());
						channelAction.setCode(payChannelCode.getCode());
						channelAction.setTargetClass(ConfirmCommonActivity.class);
						channelAction.build();
						childGroup.add(channelAction);
						break;
					}
					childGroups.add(childGroup);
				}

			}

			expandableListView = (ExpandableListView) findViewById(R.id.elvPayment);
			PayChannelAdapter payChannelAdapter = new PayChannelAdapter(this, groupLabels, childGroups);
			expandableListView.setAdapter(payChannelAdapter);
			// Expands every group so each single-child channel shows without a tap.
			for (int i = 0; i < groupLabels.size(); i++) {
				expandableListView.expandGroup(i);
			}

		} catch (Exception e) {
			// Any parse or view failure ends in the one generic JSON-error alert; the progress bar
			// was already hidden above.
			showAlertDialog(getResources().getString(R.string.common_faile_errjson));
		}
	}
}
