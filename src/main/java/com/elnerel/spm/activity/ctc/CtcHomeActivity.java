/*
 * First step of a cross-bank transfer. onCreate wires the views, creates an empty request and
 * sends a history query with request code 1. updateUi fills the saved-payee list and the bank
 * arrays from that reply, then attaches the listeners that share this activity's package-visible
 * fields. Submitting runs submitQueryFee, which validates the form and sends a fee query with code
 * 2. updateUi then copies the server's payee and fee data into the request and opens
 * CtcConfirmActivity with it.
 */
package com.elnerel.spm.activity.ctc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.elnerel.spm.adapter.LoginHistoryAdapter;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AccountNameChecks;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.AmountValidator;
import com.elnerel.spm.util.StringUtils;
import com.elnerel.spm.vo.KeyValueVO;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>跨行转出第一步</p>
 */
public class CtcHomeActivity extends CtcBaseActivity {
    /**
     * 提交按钮
     */
    private Button submitButton;
 
    /**
     * 转入卡号
     */
    EditText cardNoInput;

    /**
     * 收款人姓名
     */
    EditText payeeNameInput;


    /**
     * 历史记录输入框. 
     */
    AutoCompleteTextView historyInput;

    /**
     *  银行名称.
     */
    private String[] bankNames;


    /**
     * 银行列表.
     */
    Spinner bankSpinner;

    /**
     * 记录下拉按钮.
     */
    private Button historyDropButton;

    /**
     * 支持汇款银行查看
     */
    private TextView fromBankAllowsLink;
    
    /**
     * 金额
     */
    EditText amountInput;

    /**
     * 收费说明
     */
    private TextView feeInfoLink;

    /**
     * 银行编码
     */
    String bankCode;
    /**
     * 历史记录中的卡号参数 cardNoUes
     */
    String cardNoUse;
    
    
    /**
     * 发送短信给收款人
     */
    CheckBox sendPhoneCheck;
    
    /**
     * 收款人手机号码
     */
    EditText sendPhoneInput;
    
    /**
     * 银行编码
     */
    String[] bankCodes;
    
    /**
     * 请求记录
     */
    private LoginHistoryAdapter historyAdapter;
    
    /**
     * 历史记录列表.
     */
    List historyList = new ArrayList();
    
	/**
	 * The back key sends the user to the main screen through gotoMain. The super call then reaches
	 * CtcBaseActivity, which also finishes this screen on the same key.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch ( event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				gotoMain();
				break;
		    default:
		    	;
			}
		}
		
		return super.dispatchKeyEvent(event);
	}

    /**
     * 校验输入后查询手续费.
     */
    void submitQueryFee() {
        // The checks run in order, and only the first failure shows a dialog. The amount floor
        // below runs only when all of them passed, so parseDouble only sees an amount that
        // AmountValidator accepted.
        boolean isSubmit = true;
        String amount = amountInput.getText().toString();
        // 判断卡号
        if (StringUtils.isBlank(cardNoInput.getText().toString())) {
            isSubmit = false;
            showAlertDialog("转入卡号不可为空!");
        } else if (AccountNameChecks.isEmpty(payeeNameInput.getText().toString())) {
            // 判断账号名称
            isSubmit = false;
            showAlertDialog("转入账号名称不可为空!");
        } else if (StringUtils.isBlank(payeeNameInput.getText().toString())) {
            // 判断账号名称
            isSubmit = false;
            showAlertDialog("转入账号名称不可为空!");
        } else if (StringUtils.isBlank(amount)) {
            // 判断金额
            isSubmit = false;
            showAlertDialog("转入金额不可为空!");
        } else if (!AmountValidator.isValid(amount) || amount.trim().startsWith("-")) {
            isSubmit = false;
            showAlertDialog("转入金额格式不正确!");
        } else {
            // 判断收款人手机号码
            if (sendPhoneCheck.isChecked() && !AmountFormatter.isMobileNumber(sendPhoneInput.getText().toString())) {
                isSubmit = false;
                showAlertDialog("收款人手机号不正确!");
            }
        }
        // 判断金额
        if (isSubmit && Double.parseDouble(amount) < 0.01) {
            isSubmit = false;
            showAlertDialog("转入金额不可小于0!");
        }

        if (isSubmit) {

            HandlerRequest request1 = new HandlerRequest();
            // 构造其他参数
            Bundle params = getParamsBundle();
            // Spaces are removed from the card number before it is sent, e.g. "1234 5678" goes as
            // "12345678".
            params.putString("inAccount", cardNoInput.getText().toString().replaceAll(" ", ""));
            // cardNoUse and bankCode hold the last history pick or spinner selection; cardNoUse
            // stays null unless a history item was chosen.
            params.putString("cardNoUes", cardNoUse);
            params.putString("bankCode", bankCode);
            params.putString("inName", payeeNameInput.getText().toString());
            params.putString("amount", amountInput.getText().toString());
            // sendPhone is added only when the box is ticked, matching the phone check above.
            if(sendPhoneCheck.isChecked()){
            	params.putString("sendPhone", sendPhoneInput.getText().toString());
            }
            String hostUrl = host + "/json/ctc/queryFee.htm";
            Handler hanlder = getDefaultHandler();
            showProgressBar();
            // Request code 2 routes the reply to case 2 of updateUi.
            request1.execute(hostUrl, 2, params, getHeader(), hanlder);
        }

    }

    /**
     * Handles both server replies, chosen by request code. Any exception, including a missing key
     * or an unparseable reply, ends in the same format error dialog.
     */
    @Override
    public void updateUi(final int requestCode, String resultStatus) {
    	
    	// The progress bar is hidden first, so it also closes when parsing fails.
    	hideProgressBar();
    	try {
    		
    		JSONObject jsonObject = new JSONObject(resultStatus);
    		JSONObject resultObj = jsonObject.getJSONObject(ResponseKey.RESULT.getKey());
    		
    		switch (requestCode) {
    		
    		//查询历史记录
    		case 1:
    			// Both arrays are read with getJSONArray, which throws when the key is absent, so
    			// a reply lacking either one goes to the catch.
    			JSONArray historyArray = resultObj.getJSONArray("historycard");
    			JSONArray banksArray = resultObj.getJSONArray("allowbank");
    			if(historyArray != null && historyArray.length() > 0){
    				for(int i = 0; i < historyArray.length(); i ++){
    					JSONObject obj = historyArray.getJSONObject(i);
    					String bankName = obj.getString("bankName");
    					String bankCode = obj.getString("bankCode");
    					String cardNo = obj.getString("cardNo");
    					String cardNoUes = obj.getString("cardNoUes");
    					String accName = obj.getString("accountName");
    					// The key is the dropdown text, e.g. bank "B", card "123" and name "N"
    					// give "B(123)N". The value joins card, name, bank code and cardNoUes with
    					// colons, e.g. "123:N:B1:U", which HistoryItemClickListener splits back by
    					// position.
    					String key = bankName + "(" + cardNo + ")" + accName;
    					String value = cardNo + ":" + accName + ":" + bankCode  + ":" + cardNoUes;
    					KeyValueVO kv = new KeyValueVO();
    					kv.setKey(key);
    					kv.setValue(value);
    					historyList.add(kv);
    				}
    			}
    			// All the view wiring sits inside this block, so when allowbank is empty the
    			// history box, the spinner and the links get no adapters or listeners.
    			if(banksArray != null && banksArray.length() > 0){
    				// bankNames and bankCodes have equal length and share indexes;
    				// BankSelectedListener and HistoryItemClickListener depend on this.
    				bankNames = new String[banksArray.length()];
    				bankCodes = new String[banksArray.length()];
    				for(int i = 0; i < banksArray.length(); i ++){
    					JSONObject obj = banksArray.getJSONObject(i);
    					String bankName = obj.getString("bankName");
    					String bankCode = obj.getString("bankCode");
    					bankNames[i] = bankName;
    					bankCodes[i] = bankCode;
    				}
    				//历史记录添加事件
    				historyAdapter = new LoginHistoryAdapter(this ,historyList);
    				historyInput.setAdapter(historyAdapter);
    		    	//历史记录下拉事件
    				historyDropButton.setOnClickListener(new HistoryDropDownListener(this));
    		    	// With no saved payees, the history box and its drop button are hidden.
    		    	if(historyList.size() == 0){
    		    		historyDropButton.setVisibility(View.GONE);
    		    		historyInput.setVisibility(View.GONE);
    		    	}
    		    	//历史记录选中事件
    				HistoryItemClickListener clickListener = new HistoryItemClickListener(this);
    		        historyInput.setOnItemClickListener(clickListener);
    		        //银行下拉列表
    		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
    		                this, android.R.layout.simple_spinner_item, bankNames);
    		        adapter.setDropDownViewResource(
    		                android.R.layout.simple_spinner_dropdown_item);
    		        // The spinner shows bankNames; a selection maps back to bankCodes by its
    		        // position.
    		        bankSpinner.setAdapter(adapter);
    				//银行列表选中事件
    				bankSpinner.setOnItemSelectedListener(new BankSelectedListener(this));
    				//事件决定
    		        sendPhoneCheck.setOnCheckedChangeListener(new CtcHomeCheckChangeListener(this));
    		        feeInfoLink = (TextView) findViewById(R.id.ctc_home_feeinfolink);
    		        feeInfoLink.setOnClickListener(new CtcHomeFeeInfoClickListener(this));
    		        fromBankAllowsLink = (TextView) findViewById(R.id.ctc_home_frombankallows);
    		        fromBankAllowsLink.setOnClickListener(new CtcHomeAllowBanksClickListener(this));
    		      //给卡号设置空格显示
    		        cardNoInput.addTextChangedListener(ViewUtils.createCardWatcher(cardNoInput));
    			}
    			break;

    		//提交手续费
    		case 2:
    			// The payee fields come from the server's reply rather than the form, while the
    			// amount is taken from the input as typed.
    			request.setToAccountName(resultObj.getString("toAccountName"));
    			request.setToBankCode(resultObj.getString("toBankCode"));
    			request.setToBankName(resultObj.getString("toBankName"));
    			request.setToBankNumber(resultObj.getString("toBankNumber"));
    			request.setToCardNo(resultObj.getString("toCardNo"));
    			request.setToCardType(resultObj.getString("toCardType"));
    			request.setToCardNoMark(resultObj.getString("toCardNoMark"));
    			request.setToCardNoUes(resultObj.getString("toCardNoUes"));
    			request.setAmount(amountInput.getText().toString());
    			request.setBankFee(resultObj.getString("bankFee"));
    			request.setSftFee(resultObj.getString("sftFee"));
    			if(sendPhoneCheck.isChecked()){
    				request.setSendPhone(sendPhoneInput.getText().toString());
    			}
    			Intent intent = new Intent();
    			intent.setClass(this, CtcConfirmActivity.class);
    			// The confirm screen reads the request back under this key.
    			intent.putExtra("KEY_S_COMMON_REQUEST", request);
    			startActivity(intent);
    			break;
    		}
    	}catch (Exception e) {
    		showAlertDialog("JSON格式失败");
    	}

    }

    @Override
    public void onCreate(final Bundle bundle) {

        super.onCreate(bundle);

        setContentView(R.layout.app_ctc_home);
        setActivityTitle(R.string.txt_menu_24);
        backtoActivity = SpmActivity.class;

        // 初始化对象
        historyInput = (AutoCompleteTextView) findViewById(R.id.ctc_home_history);
        payeeNameInput = (EditText) findViewById(R.id.ctc_username);
        cardNoInput = (EditText) findViewById(R.id.ctc_cardno);
        amountInput = (EditText) findViewById(R.id.ctc_amount);
        historyDropButton = (Button) findViewById(R.id.ctc_hit_list_down);
        historyDropButton.setWidth(historyDropButton.getWidth());
        bankSpinner = (Spinner) findViewById(R.id.ctc_bankcode);
        sendPhoneCheck = (CheckBox) findViewById(R.id.ctc_home_phone_ck);
        sendPhoneInput = (EditText) findViewById(R.id.ctc_home_phone);
        submitButton = (Button) findViewById(R.id.ctc_submitBtn);
        // 事件设定
        submitButton.setOnClickListener(new HomeSubmitListener(this));
        // A fresh request is made on each onCreate; it stays empty until case 2 of updateUi fills
        // it.
        request = new CtcTransactionInfo();
        //访问服务器数据
        HandlerRequest request1 = new HandlerRequest();
        // 构造其他参数
        Bundle params = getParamsBundle();
        String hostUrl = host + "/json/ctc/queryHistory.htm";
        Handler hanlder = getDefaultHandler();
        showProgressBar();
        // Request code 1 routes the reply to case 1 of updateUi, which finishes setting up the
        // form.
        request1.execute(hostUrl, 1, params, getHeader(), hanlder);
    }

}
