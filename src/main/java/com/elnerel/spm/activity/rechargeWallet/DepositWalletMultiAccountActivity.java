/*
 * Shows the two member accounts returned for one login and lets the user choose which one receives
 * the recharge. onCreate parses the JSON from the "multiAccountInfo" extra into two list rows in a
 * fixed order and uses the "OPFlag" extra to pre-select one of them. selectAccount writes the
 * chosen member id into the shared RechargeOrderVo, stores it again, opens PayChannelActivity and
 * finishes this screen.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elnerel.spm.BaseSpmActivity;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 多账号登录
 */
public class DepositWalletMultiAccountActivity extends BaseSpmActivity {

  RechargeOrderVo walletOrder;

  /**
   * Set from the "OPFlag" extra. Only one of the two flags can be true, because both are compared
   * against the same value.
   */
  private boolean sftFlag = false;

  private boolean sdoFlag = false;

  /**
   * Stores the chosen account in the recharge order and moves on to the pay channel screen.
   */
  static void selectAccount(DepositWalletMultiAccountActivity activity, String memberId) {
    // The order must already be in the application store, otherwise setAccountId fails.
    RechargeOrderVo order = (RechargeOrderVo) activity.getMyApplication().getObject("recharge_wallet_order_key");
    order.setAccountId(memberId);
    activity.getMyApplication().putObject("recharge_wallet_order_key", order);
    activity.startActivity(new Intent(activity, PayChannelActivity.class));
    // Finishing removes this screen, so going back from the pay channel screen skips the account
    // choice.
    activity.finish();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_multi_account);

    String multiAccountInfo = getIntent().getStringExtra("multiAccountInfo");
    JSONObject memberInfoBySDO = null;
    JSONObject memberInfoBySFT = null;
    walletOrder = (RechargeOrderVo) getMyApplication().getObject("recharge_wallet_order_key");

    String OPFlag = getIntent().getStringExtra("OPFlag");
    // The comparison ignores case, so "sdo" and "SDO" both select row 0.
    if ("SDO".equalsIgnoreCase(OPFlag)) {
      sdoFlag = true;
    }
    if ("SFT".equalsIgnoreCase(OPFlag)) {
      sftFlag = true;
    }

    try {

      ListView listview = (ListView) findViewById(R.id.lvMultiAccount);
      List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
      JSONObject multiAccount = new JSONObject(multiAccountInfo);
      // org.json returns the text "null" for a JSON null value, so a key whose value is null is
      // treated the same as a missing key.
      if (multiAccount.has("memberInfoBySdo") && !("null".equals(multiAccount.getString("memberInfoBySdo")))) {
        memberInfoBySDO = multiAccount.getJSONObject("memberInfoBySdo");
      }

      if (multiAccount.has("memberInfoBySdp") && !("null".equals(multiAccount.getString("memberInfoBySdp")))) {
        // The "memberInfoBySdp" object is held in memberInfoBySFT and becomes row 1.
        memberInfoBySFT = multiAccount.getJSONObject("memberInfoBySdp");
      }

      // 添加盛大通行证账号
      HashMap<String, String> mapItem = new HashMap<String, String>();
      mapItem.put("title", "盛大通行证账号");
      // If the first object is absent, this call throws, and the empty catch below ends setup with
      // no adapter set.
      mapItem.put("memberId", memberInfoBySDO.getString("memberId"));
      if (memberInfoBySDO.has("trueName")) {
        mapItem.put("trueName", memberInfoBySDO.getString("trueName"));
      }
      if (memberInfoBySDO.has("accountStatus")) {
        mapItem.put("accountStatus", memberInfoBySDO.getString("accountStatus"));
      }
      if (memberInfoBySDO.has("active")) {
        // The boolean is stored as "Y" or "N" because the row maps hold only strings.
        mapItem.put("active", memberInfoBySDO.getBoolean("active") ? "Y" : "N");
      }

      data.add(mapItem);
      // 添加盛付通账号
      mapItem = new HashMap<String, String>();

      mapItem.put("title", "盛付通账号");
      mapItem.put("memberId", memberInfoBySFT.getString("memberId"));
      if (memberInfoBySFT.has("trueName")) {
        mapItem.put("trueName", memberInfoBySFT.getString("trueName"));
      }

      if (memberInfoBySFT.has("accountStatus")) {
        mapItem.put("accountStatus", memberInfoBySFT.getString("accountStatus"));
      }

      if (memberInfoBySFT.has("active")) {
        mapItem.put("active", memberInfoBySFT.getBoolean("active") ? "Y" : "N");
      }

      data.add(mapItem);

      // Only "title" is bound to the row view; memberId and the other keys stay in the map data
      // behind each row.
      SimpleAdapter listItemAdapter = new SimpleAdapter(this, data, R.layout.login_multi_account_item, new String[] {"title" },
      		new int[] { R.id.textMultiAccountTitle });

      listview.setAdapter(listItemAdapter);
      listview.setOnItemClickListener(new AccountItemClickListener(this));

      if (sdoFlag) {
        // The index matches the order the rows were added: 0 for the "memberInfoBySdo" row and 1
        // for the "memberInfoBySdp" row.
        listview.setSelection(0);
      }
      if (sftFlag) {
        listview.setSelection(1);
      }
    } catch (Exception e) {
    }

  }
}
