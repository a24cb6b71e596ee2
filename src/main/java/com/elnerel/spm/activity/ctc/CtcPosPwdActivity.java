/*
 * Password step of the transfer. onCreate reads the request and the swiped card data from the
 * intent, shows the masked card number, and at once sends request code 1 to the minipos endpoint.
 * That reply fills in the paying card's bank and type and the full detail view. The submit button
 * gets CtcPosPwdClickListener; a code 2 request posts the password to the transfer endpoint, and
 * its reply opens CtcResultActivity.
 */
package com.elnerel.spm.activity.ctc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnerel.spm.activity.cardpos.CardType;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>跨行转帐 POS机密码输入</p>
 * 
 */
public class CtcPosPwdActivity extends CtcBaseActivity { 

    /**
     * 提交按钮
     */
    private Button submitButton = null;
  
    /**
     * 转入卡类型文本显示
     */
    private TextView toTypeText = null;

    /**
     * 转入银行文本显示
     */
    private TextView toBankNameText = null;

    /**
     * 转入卡号文本显示
     */
    private TextView toCardNoText = null;

    /**
     * 转入姓名文本显示
     */
    private TextView toNameText = null;

    /**
     * 转出卡类型文本显示
     */
    private TextView fromTypeText = null;

    /**
     * 转出银行文本显示
     */
    private TextView fromBankNameText = null;

    /**
     * 转出卡号文本显示
     */
    private TextView fromCardNoText = null;

    /**
     * 转出金额文本显示
     */
    private TextView amountText = null;

    /**
     * 服务费文本显示
     */
    private TextView feeText = null;
    
    /**
     * 银行密码
     */
    private EditText pwdInput = null;
   
    /**
     * 刷卡的数据
     */
    private Bundle cardData;
    
    
    /**
     * 根据不同的状态发送不同的请求.
     * requestCode = 1 Minipos请求
     * requestCode = 2 支付请求
     */
    final void sendRequest(final int requestCode) {
       
    	// The password is read for both codes. For code 1 it is sent as it stands, possibly empty,
    	// while code 2 requires it to be non-blank.
    	String bankPwd = pwdInput.getText().toString();
    	if (requestCode == 2 && StringUtils.isBlank(bankPwd)) {
    		showAlertDialog("请输入密码。");
    	} else {

    		//访问服务器数据
    		HandlerRequest request = new HandlerRequest();
    		// 构造其他参数
    		Bundle params = getParamsBundle();
    		// Every field of the swiped card data goes into the parameters, followed by cardPwd.
    		params.putAll(cardData);
    		params.putString("cardPwd", bankPwd);
    		String hostUrl = host + "/json/ctc/minipos.htm";
    		if(requestCode == 2){
    			// The local HandlerRequest named request hides the transfer-request field, so the
    			// field is reached as this.request. sendPhone is added only for the transfer call
    			// and only when it is set.
    			if(StringUtils.isNotBlank(this.request.getSendPhone())){
    				params.putString("sendPhone", this.request.getSendPhone());
    			}
    			hostUrl = host + "/json/ctc/transfer.htm";
    		}
    		Handler hanlder = getDefaultHandler();
    		showProgressBar();
    		// The request code is passed through so that updateUi can tell the two replies apart.
    		request.execute(hostUrl, requestCode, params, getHeader(), hanlder);
    	}

    }

    /**
     * Server business errors are shown in a dialog. The text is the message under RESULT_MESSAGE
     * if present, an empty message if not, and the whole JSON text if reading it fails.
     */
    @Override
    protected void businessError(final JSONObject jsonObject) {
       
    	hideProgressBar();
    	String error = "";
    	try {
    		if (jsonObject.has(ResponseKey.RESULT_MESSAGE.getKey())) {
    			error = jsonObject.getString(ResponseKey.RESULT_MESSAGE.getKey());
    		}
    	} catch (JSONException e) {
    		Log.e("BaseSpmActivity.businessError", e.getMessage());
    		error = jsonObject.toString();
    	}
    	new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认").setMessage(
    			error).setPositiveButton("确认", new CtcPosPwdDialogClickListener(this)).show();
    }

    /**
     * 事件设定
     */
    public void event() {
    	submitButton.setOnClickListener(new CtcPosPwdClickListener(this));
    	// The masked card number from the swipe shows at once; the reply to code 1 later replaces
    	// it with fromCardNo.
    	fromCardNoText.setText(this.cardData.getString("maskedPAN"));
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_ctc_pospwd);
        setActivityTitle(R.string.txt_menu_24);

        // 初始化对象
        submitButton = (Button) findViewById(R.id.ctc_pospwd_submit);
        toTypeText = (TextView) findViewById(R.id.ctc_pospwd_in_type);
        toBankNameText = (TextView) findViewById(R.id.ctc_pospwd_in_bankname);
        toCardNoText = (TextView) findViewById(R.id.ctc_pospwd_in_num);
        toNameText = (TextView) findViewById(R.id.ctc_pospwd_in_name);
        fromTypeText = (TextView) findViewById(R.id.ctc_pospwd_out_type);
        fromBankNameText = (TextView) findViewById(R.id.ctc_pospwd_out_bankname);
        fromCardNoText = (TextView) findViewById(R.id.ctc_pospwd_out_num);
        amountText = (TextView) findViewById(R.id.ctc_pospwd_amount);
        feeText = (TextView) findViewById(R.id.ctc_pospwd_fee);
        pwdInput = (EditText) findViewById(R.id.ctc_pospwd_pwd);
        backtoActivity = CtcPosActivity.class;
        request = (CtcTransactionInfo) getIntent().getSerializableExtra("KEY_S_COMMON_REQUEST");
        // cardData must be set before event() and sendRequest(1), since both of them read it.
        cardData = getIntent().getBundleExtra("cardData");
        // 事件绑定
        event();

        sendRequest(1);

    }

    @Override
    public void onResume() {
    	super.onResume();
    }

    @Override
    protected void updateUi(final int requestCode, final String resultStatus) {

    	Logger.debug("", resultStatus);
    	System.out.println(resultStatus);
    	hideProgressBar();
        try {
        	
            JSONObject jsonObject = new JSONObject(resultStatus);
            JSONObject result = jsonObject.getJSONObject(ResponseKey.RESULT.getKey());

            switch (requestCode) {
            case 1:
            	
            	//获取转出卡信息
            	request.setFromBankCode(result.getString("fromBankCode"));
            	request.setFromBankName(result.getString("fromBankName"));
            	request.setFromBankNumber(result.getString("fromBankNumber"));
            	request.setFromCardNo(result.getString("fromCardNo"));
            	request.setFromCardType(result.getString("fromCardType"));
            	
            	CardType fromType = CardType.fromCode(this.request.getFromCardType());
            	CardType toType = CardType.fromCode(this.request.getToCardType());
            	
            	// A card type code with no CardType match is shown as the raw code, e.g. an
            	// unknown code "X" displays as "X".
            	String fromTypeStr = fromType == null ? this.request.getFromCardType() : fromType.getLabel();
            	String toTypeStr = toType == null ? this.request.getToCardType() : toType.getLabel();
            	
            	toTypeText.setText(toTypeStr);// 转入卡类型文本显示
            	toBankNameText.setText(request.getToBankName());// 转入银行文本显示
            	toCardNoText.setText(request.getToCardNo());// 转入卡号文本显示
            	toNameText.setText(request.getToAccountName());// 转入姓名文本显示
            	fromTypeText.setText(fromTypeStr);// 转出卡类型文本显示
            	fromBankNameText.setText(request.getFromBankName());// 转出银行文本显示
            	fromCardNoText.setText(request.getFromCardNo());// 转出卡号文本显示
            	amountText.setText(request.getAmount() + "");// 转出金额文本显示
            	feeText.setText(request.getBankFee() + "");// 服务费文本显示
            	break;
            case 2:
            	// The result screen gets the request as the code 1 reply filled it, with
            	// NO_HISTORY set on the intent.
            	Intent intent = new Intent(this, CtcResultActivity.class);
            	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            	intent.putExtra("KEY_S_COMMON_REQUEST", request);
            	startActivity(intent);
            }
        	
        } catch (JSONException e) {
        }
		
	}

}
