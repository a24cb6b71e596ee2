/*
 * Final step of topping up a wallet by bank. onCreate picks one of three layouts from the order's
 * channel code: CMB, CCB, or any other. It wires the back, finish and, outside CMB, help buttons.
 * It then posts bankCode, amount and targetptid to depositWalletByBank while a progress bar shows.
 * updateUi reads the returned URL. For CMB it opens that URL in WebViewActivity; otherwise
 * PayIntentBuilder turns the URL into the intent to start. Business errors show a dialog whose
 * button is handled by FinishDialogListener.
 */
package com.elnerel.spm.activity.rechargeWallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.activity.common.WebViewActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.PayIntentBuilder;
import com.elnerel.spm.dialog.DialogBuilder;
import com.quararex.pay.R;

import org.json.JSONObject;

public class BankFinishActivity extends BaseSpmActivity {
	
	private Button backButton = null;
	
	private Button finishButton = null;
	
	private Button helpButton = null;
	
    /**
     * 是否是建行.
     */
    private boolean isCcbChannel() {
        // Any exception, such as a missing order, a null recordKey or a missing resource, is
        // caught and treated as not CCB, so the generic tip layout is used.
        boolean isCcbChannel = false;
        try {
            RechargeOrderVo order = (RechargeOrderVo) this.getMyApplication()
                    .getObject("recharge_wallet_order_key");
            String ccbChannel = getResources().getString(
                    R.string.pay_channel_child_code_ccb);
            isCcbChannel = order.getRecordKey().equals(ccbChannel);
        } catch (Exception e) {
            isCcbChannel = false;
        }
        return isCcbChannel;
    }
    
    /**
     * Replaces the base class's business-error handling with a dialog. The dialog shows
     * getBusinessErrorMsg for the response and has a fixed title, the title icon, and one positive
     * button.
     */
    @Override
    protected void businessError(JSONObject result) {
        DialogBuilder builder = new DialogBuilder(BankFinishActivity.this);
        builder.setTitle("温馨提示").setMessage(getBusinessErrorMsg(result))
                .setIcon(getResources().getDrawable(R.drawable.title_icon))
                .setPositiveButton(new FinishDialogListener(this));
        builder.create().show();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RechargeOrderVo order = (RechargeOrderVo) this.getMyApplication().getObject(
																			"recharge_wallet_order_key");
		
		// The null check covers only the order; recordKey must already be set, as the wallet
		// BankActivity and ConfirmCommonActivity do in onCreate. helpButton is looked up only on
		// the non-CMB branches, so it stays null for CMB.
		if (order != null && order.getRecordKey().equals(getResources().getString(R.string.pay_channel_child_code_cmb))) {
			setContentView(R.layout.recharge_phone_bank_finish);
		} else {
		    // 如果是建行支付，则显示引导支付界面
		    if (isCcbChannel()) {
		        setContentView(R.layout.goto_netbank_ccb);
		    } else {
		        setContentView(R.layout.goto_netbank_tip);
		    }
		    helpButton = (Button) findViewById(R.id.helpBtn);
		    helpButton.setOnClickListener(new HelpClickListener(this));
		}
		
		setActivityTitle(getResources().getString(R.string.recharge_wallet_title_home));
		
		// backBtn and finishBtn are looked up in whichever of the three layouts was set, so each
		// layout needs both ids.
		backButton = (Button) findViewById(R.id.backBtn);
		finishButton = (Button) findViewById(R.id.finishBtn);
		
		//设置点击事件
		backButton.setOnClickListener(new FinishClickListener(this));
		finishButton.setOnClickListener(new HistoryClickListener(this));
		
        RechargeOrderVo orderVo = (RechargeOrderVo) this.getMyApplication().getObject(
				"recharge_wallet_order_key");
        String amount = orderVo.getAmount();
        
		//联网处理
        HandlerRequest handler = new HandlerRequest();
        // host comes from the base class. The request code 0 is passed to execute, and updateUi
        // here does not look at the code.
        String url = host + ApiPaths.depositWalletByBank;
        
        Bundle paramsBundle = getParamsBundle();
        
        paramsBundle.putString("bankCode", orderVo.getRecordKey());
        paramsBundle.putString("amount", amount);
        paramsBundle.putString("targetptid", orderVo.getAccountId());
        
        this.showProgressBar();
		handler.execute(url, 0,  paramsBundle,
                getHeader(), getDefaultHandler());
	}
	
	/**
	 * The bank code is read again from the shared order, so the order must still hold its
	 * recordKey when the response arrives. Both branches use the same resultObject URL and hide
	 * the progress bar only after starting the next activity.
	 */
	@Override
	protected void updateUi(int code, String dataJsonStr) {
		RechargeResultVo bankResult = new RechargeResultVo();
		json2Bean(dataJsonStr, bankResult);
		
		String bankCode = ((RechargeOrderVo) this.getMyApplication().getObject(
				"recharge_wallet_order_key")).getRecordKey();
		String url = bankResult.getResultObject();
		if (bankCode.equals(getResources().getString(
		                R.string.pay_channel_child_code_cmb))) {
			Intent webViewIntent=new Intent(this,WebViewActivity.class);
			webViewIntent.putExtra("url", bankResult.getResultObject());
			webViewIntent.putExtra("title", "手机银行支付");
			startActivity(webViewIntent);
			this.hideProgressBar();
		} else {
		    Intent i = new PayIntentBuilder(this, url).build();
            startActivity(i);
	        this.hideProgressBar();
		}
	}
}
