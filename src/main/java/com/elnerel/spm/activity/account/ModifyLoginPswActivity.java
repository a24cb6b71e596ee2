package com.elnerel.spm.activity.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.PasswordStore;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

public class ModifyLoginPswActivity extends BaseSpmActivity {

	EditText oldPwdInput;
	EditText newPwdInput;
	private CheckBox showPwdCheck;
	private Button submitButton;
	private boolean passwordChanged = false;

	static void submitModifyPassword(ModifyLoginPswActivity activity) {
        //错误处理
        //原密码为空
        if(StringUtils.isBlank(activity.oldPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_oldPwdEmpty);
        } else
        //新密码为空
        if(StringUtils.isBlank(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPwdEmpty);
        } else
        //原密码和新密码相同
        if(activity.oldPwdInput.getText().toString().equals(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_oldPwdEqualToNewPwd);
        } else
        //新密码格式错误
        if(!AmountFormatter.isValidPassword(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPwdFormatError);
        } else {
            activity.showProgressBar(R.string.loading_post, TYPE_PROGRESS_STYLE_CANCELABLE);
            HandlerRequest requestHandler = new HandlerRequest();
            Handler mHandler = activity.getDefaultHandler();
            Logger.debug("ModifyLoginPswActivity", "requestPostMessage");
            if("SFT".equals(activity.getMyApplication().getAccountOpFlag())) {
                Bundle bundle = activity.getParamsBundle();
                bundle.putString("curpwd", activity.oldPwdInput.getText().toString().trim());
                bundle.putString("newpwd", activity.newPwdInput.getText().toString().trim());
                requestHandler.execute((new StringBuilder()).append(activity.host).append("/json/login/sft/modifypwd.htm").toString(), 1, bundle, activity.getHeader(), mHandler);

            } else {
                //其他账户先用原密码登录验证
                String uri = (new StringBuilder()).append(activity.host).append("/common/login/login.htm").toString();
                Bundle bundle = activity.getParamsBundle();
                bundle.putString("username", activity.getMyApplication().getCurrentAccount());
                bundle.putString("passwd", activity.oldPwdInput.getText().toString());
                bundle.putString("loginType", "SDO");
                requestHandler.execute(uri, 2, bundle, activity.getHeader(), mHandler);
            }
        }
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (passwordChanged) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.account_modify_psw);
		this.setActivityTitle(getString(R.string.account_modifyPwd));

		oldPwdInput = (EditText) findViewById(R.id.etOldPwd);
		newPwdInput = (EditText) findViewById(R.id.etNewPwd);
		showPwdCheck = (CheckBox) findViewById(R.id.cbShowPwd);
		submitButton = (Button) findViewById(R.id.btnSubmit);

		showPwdCheck.setOnCheckedChangeListener(new LoginPswVisibilityListener(this));
		submitButton.setOnClickListener(new LoginPswSubmitClickListener(this));
	}
	
	/**
	 * Update View after post a request to server
	 */
	@Override
	protected void updateUi(int requestType, String responseContent) {
		Logger.debug("ModifyLoginPswActivity", "updateUi");
		this.hideProgressBar();
		try {
			JSONObject jsonObject = new JSONObject(responseContent);
			switch (requestType) {
			case 1: // sft modify password
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("确认")
							.setMessage(R.string.success_to_modify_password_sft).setPositiveButton("确认", new ChangeAccountDialogListener(this)).show();
					break;
			case 2: // non-sft verify original password
					if (jsonObject.getString("status").equals("OK")) {
						PasswordStore.sendPasswordSms(this, getMyApplication().getCurrentAccount(), newPwdInput.getText()
								.toString());
						passwordChanged = true;
						this.showAlertDialog(R.string.pwd_dialog_title, R.string.success_to_modify_password);
						newPwdInput.setText("");
						oldPwdInput.setText("");
					} else {
						this.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_oldPwdError);
					}
					break;
			}
		} catch (Exception e) {
			Logger.error("ModifyLoginPswActivity", e.getMessage());
			this.showAlertDialog(R.string.error_title, R.string.error_post_content);
		}
	}
}
