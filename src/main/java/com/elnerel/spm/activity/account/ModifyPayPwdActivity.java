package com.elnerel.spm.activity.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.AmountFormatter;
import com.elnerel.spm.util.Logger;
import com.elnerel.spm.util.StringUtils;
import com.quararex.pay.R;

import org.json.JSONObject;

public class ModifyPayPwdActivity extends BaseSpmActivity {

	EditText oldPwdInput;
	EditText newPwdInput;
	CheckBox showPwdCheck;
	Button submitButton;
	boolean passwordChanged = false;

	static void submitModifyPayPassword(ModifyPayPwdActivity activity) {
        //错误处理
        //原支付密码为空
        if(StringUtils.isBlank(activity.oldPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_oldPayPwdEmpty);
        } else
        //新支付密码为空
        if(StringUtils.isBlank(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPayPwdEmpty);
        } else
        //原支付密码和新支付密码相同
        if(activity.oldPwdInput.getText().toString().equals(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_oldPwdEqualToNewPwd);
        } else
        //新支付密码格式错误
        if(!AmountFormatter.isValidPassword(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPayPwdFormatError);
        } else
        //新支付密码太简单
        if(!AmountFormatter.isAboveMinimum(activity.newPwdInput.getText().toString())) {
            activity.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_newPayPwdTooSimple);
        } else {
            activity.showProgressBar(R.string.loading_post, TYPE_PROGRESS_STYLE_CANCELABLE);
            HandlerRequest requestHandler = new HandlerRequest();
            Bundle bundle = activity.getParamsBundle();//投递Post请求给服务器
            bundle.putString("oldPassword", activity.oldPwdInput.getText().toString());
            bundle.putString("newPassword", activity.newPwdInput.getText().toString());
            String url = (new StringBuilder()).append(activity.host).append(ApiPaths.resetPayPassword).toString();
            Handler mHandler = activity.getDefaultHandler();
            Logger.debug("ModifyPayPwdActivity", "requestPostMessage");
            requestHandler.execute(url, 0, bundle, activity.getHeader(), mHandler);
        }
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (passwordChanged) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.account_modify_pay_psw);
		this.setActivityTitle(getString(R.string.account_modifyPayPwd));

		oldPwdInput = (EditText) findViewById(R.id.etOldPwd);
		newPwdInput = (EditText) findViewById(R.id.etNewPwd);
		showPwdCheck = (CheckBox) findViewById(R.id.cbShowPwd);
		submitButton = (Button) findViewById(R.id.btnSubmit);

		// 支付密码明文暗文显示转换监听
		showPwdCheck.setOnCheckedChangeListener(new PayPwdVisibilityListener(this));
		// 提交按钮监听
		submitButton.setOnClickListener(new PayPwdSubmitClickListener(this));
	}

	@Override
	protected void updateUi(String responseContent) {
		Logger.debug("ModifyPayPwdActivity", "updateUi");
		this.hideProgressBar();
		try {
			JSONObject jsonObject = new JSONObject(responseContent);// 获取返回的JSON对象
			if (jsonObject.getString("status").equals("OK")) { // 如果成功则提示修改成功
				passwordChanged = true;
				this.showAlertDialog(R.string.pwd_dialog_title, R.string.pwd_payPwdModifySuccess);
				oldPwdInput.setText("");
				newPwdInput.setText("");
			} else {
				this.showAlertDialog(R.string.pwd_dialog_title, R.string.exception_on_modify_password);				
			}
		} catch (Exception e) {
			Logger.error("ModifyPayPwdActivity", e.getMessage());
			this.showAlertDialog(R.string.error_title, R.string.error_post_content); // 提示请求处理错误
		}
	}

}
