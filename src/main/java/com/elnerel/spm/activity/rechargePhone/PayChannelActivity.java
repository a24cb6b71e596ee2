/*
 * Lists the payment channels the server allows for a phone recharge. onCreate calls queryPayType,
 * which posts to payType.htm. The reply reaches updateUi(String), which turns a
 * semicolon-separated code list into groups for an ExpandableListView, one group per known channel
 * holding one channel entry, and expands them all. Every entry targets
 * Deposit2PhoneConfirmActivity; the YE code gets a BalancePayItem, which goes through login first,
 * and the rest get a plain ChannelAction.
 */
package com.elnerel.spm.activity.rechargePhone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class PayChannelActivity extends BaseSpmActivity{
	
	/**
	 * Group labels kept parallel to channelItems: index i here names the one-element list at index
	 * i there.
	 */
	private List channelNames = null;

	private List channelItems = null;
	
    private ExpandableListView channelList;
    
    /**
     * The negative button opens ActiveWalletActivity only while this is true.
     */
    private boolean walletActive = false;
    
    /**
	 * 处理页面点击回调
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);

		switch (which) {
			case R.id.negativeButton :
			    
			    //开通钱包
			    if(walletActive){
			        Intent intent = new Intent(this, ActiveWalletActivity.class);
			        startActivity(intent);
			    }

				break;
		}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_list);
		setActivityTitle(getResources().getString(R.string.recharge_phone_title_home));
		
		queryPayType();

	}
	
	public void queryPayType(){
		//前往接口查看需要显示的支付方式
		HandlerRequest handler = new HandlerRequest();
		Bundle postData = this.getParamsBundle();
		// The progress bar shown here is hidden at the start of updateUi, before parsing.
		showProgressBar();
		handler.execute(host + "/nlauth/phone/payType.htm", 0, postData, this.getHeader(), getDefaultHandler());
	}

	
	@Override
	public void updateUi(String responseStr){
		
	        Logger.info("PayChannelActivity", responseStr);

	        hideProgressBar();
	        try {
	            // Both lists are rebuilt on each reply, so a repeated reply replaces the groups
	            // rather than adding to them.
	            channelNames = new ArrayList();
	            channelItems = new ArrayList();

	            JSONObject jo = new JSONObject(responseStr);
	            //解析返回json结果，获取数据，更新到界面
	            String payTypesStr = jo.getString(ResponseKey.RESULT.getKey());
	            
	            Logger.info("PayChannelActivity", payTypesStr);
		    
		    // For example, a result of "A;B" where only A maps through PayChannelCode.fromCode
		    // yields one group; unknown codes add neither a label nor a list. A blank result
		    // leaves both lists empty.
		    if(StringUtils.isNotBlank(payTypesStr)){
    			String[] payAry = payTypesStr.split(";");
    			
    			for(String p : payAry){
                    PayChannelCode channelPayCode = PayChannelCode.fromCode(p);
                    if(channelPayCode == null)continue;
                    
                    channelNames.add(channelPayCode.getLabel());
                    // This local list shadows the channelList field inside the loop; after the
                    // loop the name refers to the field again.
                    List channelList = new ArrayList();
                    
    			    switch (channelPayCode) {
                        case YE:
                            BalancePayItem bpi = new BalancePayItem();

                            bpi.setName(channelPayCode.getLabel());
                            bpi.setCode(channelPayCode.getCode());
                            
                            bpi.setTargetClass(Deposit2PhoneConfirmActivity.class);
                            
                            bpi.build();
                            
                            channelList.add(bpi);
                            
                            break;
                        default:
                            ChannelAction action = new ChannelAction();
                            
                            action.setName(channelPayCode.getLabel());
                            action.setCode(channelPayCode.getCode());
                            
                            action.setTargetClass(Deposit2PhoneConfirmActivity.class);
                            
                            action.build();
                            
                            channelList.add(action);

                            break;
                        }
    			
    			        channelItems.add(channelList);

    			}
		    }

                channelList = (ExpandableListView)this.findViewById(R.id.elvPayment);
                channelList.setAdapter(new PayChannelAdapter(this, channelNames, channelItems));

                // Expands every group so each channel entry is visible without a tap.
                for(int i=0; i < channelNames.size(); i++) {  

                    channelList.expandGroup(i);  
                }

	        } catch (Exception e) {
	            // Any JSON failure, such as a missing result key, shows the generic JSON error
	            // alert.
	            this.showAlertDialog(getResources().getString(R.string.common_faile_errjson));
	       }
	}
}
