/*
 * Shows the transfer details for confirmation before the card is swiped. It reads the request
 * built on the home screen from the intent and writes the payee bank, card number, name, amount
 * and bank fee into the layout's text views. The submit button is left to ConfirmClickListener,
 * which moves on to the POS screen.
 */
package com.elnerel.spm.activity.ctc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.activity.cardpos.CardType;
import com.quararex.pay.R;

/**
 * <p>跨行转出确认</p>
 * 
 * 
 */
public class CtcConfirmActivity extends CtcBaseActivity {
   
	
    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 转入卡类型文本显示
     */
    private TextView toCardTypeText;

    /**
     * 转入银行文本显示
     */
    private TextView toBankNameText;

    /**
     * 转入卡号文本显示
     */
    private TextView toCardNoText;

    /**
     * 转入姓名文本显示
     */
    private TextView toNameText;

    /**
     * 转入金额文本显示
     */
    private TextView amountText;


    /**
     * 服务费文本显示
     */
    private TextView feeText;



    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_ctc_confirm);
        setActivityTitle(R.string.txt_menu_24);
        // 初始化对象
        toBankNameText = (TextView) findViewById(R.id.ctc_confirm_to_bankname);
        toCardNoText = (TextView) findViewById(R.id.ctc_confirm_to_cardno);
        toNameText = (TextView) findViewById(R.id.ctc_confirm_to_name);
        amountText = (TextView) findViewById(R.id.ctc_confirm_amount);
        feeText = (TextView) findViewById(R.id.ctc_confirm_fee);
        toCardTypeText = (TextView) findViewById(R.id.ctc_confirm_to_cardtype);
        submitButton = (Button) findViewById(R.id.ctc_confirm_submitBtn);
        // 事件设定
        submitButton.setOnClickListener(new ConfirmClickListener(this));
        request = (CtcTransactionInfo) getIntent().getSerializableExtra("KEY_S_COMMON_REQUEST");
        
        toBankNameText.setText(request.getToBankName());
        toCardNoText.setText(request.getToCardNo());
        toNameText.setText(request.getToAccountName());
        // The amount gets a yuan suffix, e.g. "100.00" shows as "100.00元".
        amountText.setText(String.valueOf(request.getAmount()) + "元");
        feeText.setText(request.getBankFee());
        CardType type = CardType.fromCode(request.getToCardType());
        // A card type code that CardType does not know leaves the card type text as the layout set
        // it.
        if(type != null){
        	toCardTypeText.setText(type.getLabel());
        }
    }
    
   
}
