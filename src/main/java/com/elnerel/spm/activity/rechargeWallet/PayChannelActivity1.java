/*
 * Builds the wallet top-up channel list from local string-array resources rather than a server
 * reply. onCreate reads the group labels, then fills childGroups in a fixed order: mini POS,
 * prepaid card (only when isOwnAccount), bank, then phone card. Each child is a ChannelAction
 * naming the activity to open and its channel code. The adapter takes groupLabels and childGroups
 * side by side, so both lists must hold the same groups in the same order, and every group is
 * expanded at the end.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.adapter.ChannelAction;
import com.elnerel.spm.adapter.PayChannelAdapter;
import com.elnerel.spm.util.ConfigManager;
import com.elnerel.spm.util.BankConstants;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 给钱包充值，支付渠道列表
 *
 */
public class PayChannelActivity1 extends BaseSpmActivity {

	private ExpandableListView channelListView;

	private List groupLabels = null;

	private List childLabels = null;

	private List childGroups = null;

	/**
	 * Compares the logged-in ptid with the order's account id; any exception, such as a missing
	 * order or a null ptid, counts as not the user's own account.
	 */
	private boolean isOwnAccount() {
		boolean isOwnAccount = false;
		try {
			RechargeOrderVo order = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");
			isOwnAccount = getMyApplication().getCurrentPtid().equals(order.getAccountId());
		} catch (Exception e) {
			isOwnAccount = false;
		}
		return isOwnAccount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_list);

		setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));

		String[] strings = getResources().getStringArray(R.array.recharge_wallet_pay_channel_group_labels);

		groupLabels = new ArrayList(strings.length);
		for (int i = 0; i < strings.length; i++) {
			groupLabels.add(strings[i]);
		}

		// Each channel's label and code arrays are read by the same index, so label i pairs with
		// code i, and a shorter code array throws in the loops below.
		List minPosLabels = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_ppc_minipos_labes));
		List minPosCodes = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_ppc_minipos_codes));

		List bankLabels = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_bank_labels));
		List bankCodes = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_bank_codes));

		List phoneCardLabels = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_phone_card_labels));
		List phoneCardCodes = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_phone_card_codes));

		List ppcCardLabels = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_ppc_card_labels));
		List ppcCardCodes = Arrays.asList(getResources().getStringArray(R.array.recharge_wallet_pay_channel_child_ppc_card_codes));
		childLabels = new ArrayList();
		childLabels.add(minPosLabels);
		childLabels.add(ppcCardLabels);
		childLabels.add(bankLabels);
		childLabels.add(phoneCardLabels);

		childGroups = new ArrayList();

		List miniPosChildGroup = new ArrayList();
		childGroups.add(miniPosChildGroup);
		for (int i = 0; i < minPosLabels.size(); i++) {
			ChannelAction action = new ChannelAction();
			action.setTargetClass(DepositWalletByMiniPosActivity.class);
			// i | 0 is just i, so mini POS request codes run 0, 1, 2 and so on.
			action.setRequestCode(i | 0);
			action.setLabel((String) minPosLabels.get(i));
			action.setCode((String) minPosCodes.get(i));
			action.build();
			miniPosChildGroup.add(action);
		}

		// 本人账户才添加此渠道
		if (isOwnAccount()) {
			List ppcCardChildGroup = new ArrayList();
			childGroups.add(ppcCardChildGroup);
			for (int i = 0; i < ppcCardLabels.size(); i++) {
				ChannelAction action = new ChannelAction();
				action.setTargetClass(PpcCardActivity.class);
				action.setRequestCode(i | 0);
				action.setLabel((String) ppcCardLabels.get(i));
				action.setCode((String) ppcCardCodes.get(i));
				action.build();
				ppcCardChildGroup.add(action);
			}
		} else {
			// 移除第二个分组标签
			groupLabels.remove(1);
		}

		List bankChildGroup = new ArrayList();
		childGroups.add(bankChildGroup);
		for (int i = 0; i < bankLabels.size(); i++) {
			String bankCode = (String) bankCodes.get(i);
			// An entry whose code equals BankConstants.bankCode appears only when the
			// ConfigManager switch is enabled; every other bank code is always listed.
			if (!BankConstants.bankCode.equals(bankCode) || ConfigManager.getInstance(this).isEnabled()) {
				ChannelAction action = new ChannelAction();
				action.setTargetClass(BankActivity.class);
				action.setRequestCode(i | 1);
				// Bank and phone-card labels get a leading full-width space before display.
				action.setLabel("　" + (String) bankLabels.get(i));
				action.setCode((String) bankCodes.get(i));
				bankChildGroup.add(action);
			}
		}

		List phoneCardChildGroup = new ArrayList();
		childGroups.add(phoneCardChildGroup);
		// Phone-card children open PhoneCardActivity, which stores the channel code and name it
		// receives into the order as record key and payee.
		for (int i = 0; i < phoneCardLabels.size(); i++) {
			ChannelAction action = new ChannelAction();
			action.setTargetClass(PhoneCardActivity.class);
			action.setRequestCode(i | 2);
			action.setLabel("　" + (String) phoneCardLabels.get(i));
			action.setCode((String) phoneCardCodes.get(i));
			phoneCardChildGroup.add(action);
		}

		channelListView = (ExpandableListView) findViewById(R.id.elvPayment);
		PayChannelAdapter paymentAdapter = new PayChannelAdapter(this, groupLabels, childGroups);
		channelListView.setAdapter(paymentAdapter);
		for (int i = 0; i < groupLabels.size(); i++) {
			channelListView.expandGroup(i);
		}

	}
}
