package com.quararex.config;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

final class VerifyCodeKeyListener implements View.OnKeyListener
{

	VerifyCodeKeyListener(MobileLoginUi mobileloginui, EditText edittext, TableLayout tablelayout)
	{
		loginUi = mobileloginui;
		codeInput = edittext;
		buttonTable = tablelayout;
	}
	
	final MobileLoginUi loginUi;
	
    final EditText codeInput;
    
    final TableLayout buttonTable;
	
	public final boolean onKey(View view, int keyCode, KeyEvent keyevent)
	{
		boolean flag;
		
		if(keyCode == KeyEvent.KEYCODE_ENTER)
		{
			if(StringUtils.isBlank(codeInput.getText().toString().trim()))
			{
				codeInput.setText("");
			}
			else
			{
				buttonTable.findViewById(0x6f).requestFocus();
			}
			
			flag = true;
		}
		else
		{
			flag = false;
		}
		
		return flag;
	}
}
