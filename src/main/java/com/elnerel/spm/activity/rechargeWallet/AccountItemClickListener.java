/*
 * Handles a tap on a row of the account list in DepositWalletMultiAccountActivity, where each row
 * is a HashMap of string fields. A row is accepted only when "active" is "Y" and "accountStatus"
 * is "1". If the order already carries a real name, it must also match the row's "trueName",
 * ignoring case. An accepted row tags the order, stores it in the application under
 * "recharge_wallet_order_key" and passes the row's "memberId" to selectAccount. Every other path
 * ends in a dialog.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elnerel.spm.dialog.DialogBuilder;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import java.util.HashMap;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Package-visible so HomeRedirectListener can start HomeActivity from this screen and finish
	 * it.
	 */
	final DepositWalletMultiAccountActivity activity;

	AccountItemClickListener(DepositWalletMultiAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView /* Parent */, View view, int position,
			long id) {
		// 参数 position 指的是当前选中行的索引号，而 获取该行对应的 Item项，
		// 使用的则是 adapterView.getItemAtPosition(position);
		HashMap hashMap1 = (HashMap) ((ListView) adapterView)
				.getItemAtPosition(position);
		// The title toast is shown before any check, so it also appears for rows that are then
		// rejected.
		String uname = hashMap1.get("title").toString();

		Toast toast = Toast.makeText(activity, uname, Toast.LENGTH_SHORT);
		toast.show();

		if (hashMap1.containsKey("active")
				&& "Y".equals(hashMap1
						.get("active"))) {
			if (hashMap1.containsKey("accountStatus")
					&& "1".equals(hashMap1
							.get("accountStatus"))) {
				//用户在确认账户选取框前应该判断一下姓名匹配认证
				if(hashMap1.containsKey("trueName")&&StringUtils.isNotBlank(activity.walletOrder.getTrueName())
						&&!(activity.walletOrder.getTrueName().equalsIgnoreCase(hashMap1.get("trueName").toString())) ){
					// A mismatch is raised only when both names are present and differ. The
					// dialog's button goes through HomeRedirectListener, and the return leaves the
					// order unstored.
					DialogBuilder alertdialogbuilder = new DialogBuilder(activity);
                	alertdialogbuilder.setTitle("提示信息").
						   setMessage("您填写的姓名与收款方户名不匹配，请核实后再填写。").setIcon(activity.getResources()
		                    .getDrawable(R.drawable.title_icon))
		                    .setPositiveButton(new HomeRedirectListener(this));
	                alertdialogbuilder.create().show();
					return;
				}
				// Row position 0 gets the tag "SDO" and every later row gets "SFT".
				if (position == 0) {
					activity.walletOrder.setExtraInfo("SDO");
				} else {
					activity.walletOrder.setExtraInfo("SFT");
				}
				// The order is stored before selectAccount runs, so the next step can read it from
				// the application under the shared key.
				activity.getMyApplication().putObject(
						"recharge_wallet_order_key",
						activity.walletOrder);
				DepositWalletMultiAccountActivity
						.selectAccount(activity,hashMap1.get("memberId").toString());
			} else {
				activity.showAlertDialog("账户状态异常");
			}

		} else {

			// 如果当前选择的是自己的账户且未激活，给出特殊的提示
			if (activity.walletOrder.getAccountId().equals(
					activity.getMyApplication().getCurrentAccount())) {
				activity.showAlertDialog(activity.getResources().getString(
						R.string.recharge_current_account_unActive_error));
			} else {

				activity.showAlertDialog(activity.getResources().getString(
						R.string.recharge_other_account_unActive_error));
			}

		}
	}
}
