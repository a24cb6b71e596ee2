package com.quararex.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

final class VerifyCodeClickListener implements android.content.DialogInterface.OnClickListener
{


	VerifyCodeClickListener(MobileLoginUi mobileloginui, EditText edittext)
	{
		loginUi = mobileloginui;
		codeInput = edittext;
	}
	
	final MobileLoginUi loginUi;
	
	final EditText codeInput;
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		
		String codeVal = codeInput.getText().toString().trim();
		
	    if(StringUtils.isBlank(codeVal))
	    {
	        	AlertDialog.Builder alertbuilder = new AlertDialog.Builder(loginUi.context);
	        	alertbuilder.setMessage("请输入验证码");
	        	alertbuilder.setPositiveButton("确定", new RetryClickListener(this));
	        	alertbuilder.show();
	    } else
	    {
	    	Logger.info("MobileLoginUI", (new StringBuilder("提交验证码: ")).append(codeVal).toString());
	        new VerifyCodeTask(loginUi.context, codeVal, loginUi.loginName, loginUi.callback).execute(new String[0]);
	    }
	  
	}
	
}
