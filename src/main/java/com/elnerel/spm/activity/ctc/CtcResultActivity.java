/*
 * Final screen of the transfer. It takes the completed request from the intent and shows the
 * paying and receiving card details, the amount and the bank fee. Its button goes to
 * CtcResultGotoMainListener, and the back key sends the user to the main screen.
 */
package com.elnerel.spm.activity.ctc;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.elnerel.spm.SpmActivity;
import com.elnerel.spm.activity.cardpos.CardType;
import com.quararex.pay.R;

/**
 * <p>跨行转帐结果</p>
 * 
 */
public class CtcResultActivity  extends CtcBaseActivity {

    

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
     * 返回键回到主界面.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        // The back key calls gotoMain. The super call then reaches CtcBaseActivity, which also
        // finishes this screen on the same key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                gotoMain();
                break;
            default:
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_ctc_result);
        setActivityTitle(R.string.txt_menu_24);
        backtoActivity = SpmActivity.class;
        // The request is read before the views are filled, since every text below comes from it.
        request = (CtcTransactionInfo) getIntent().getSerializableExtra("KEY_S_COMMON_REQUEST");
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

        // 事件设定
        submitButton.setOnClickListener(new CtcResultGotoMainListener(this));
    	// Card type codes are turned into labels; an unmatched code, e.g. "X", is shown as the raw
    	// "X".
    	CardType fromType = CardType.fromCode(this.request.getFromCardType());
    	CardType toType = CardType.fromCode(this.request.getToCardType());
    	
    	String fromTypeStr = fromType == null ? this.request.getFromCardType() : fromType.getLabel();
    	String toTypeStr = toType == null ? this.request.getToCardType() : toType.getLabel();
        
        toTypeText.setText(toTypeStr);// 转入卡类型文本显示
        toBankNameText.setText(request.getToBankName());// 转入银行文本显示
        toCardNoText.setText(request.getToCardNo());// 转入卡号文本显示
        toNameText.setText(request.getToAccountName());// 转入姓名文本显示
        fromTypeText.setText(fromTypeStr);// 转出卡类型文本显示
        fromBankNameText.setText(request.getFromBankName());// 转出银行文本显示
        fromCardNoText.setText(request.getFromCardNo());// 转出卡号文本显示
        // The amount and fee show as stored, without the yuan suffix that the confirm screen adds.
        amountText.setText(request.getAmount() + "");// 转出金额文本显示
        feeText.setText(request.getBankFee() + "");// 服务费文本显示

    }

}
