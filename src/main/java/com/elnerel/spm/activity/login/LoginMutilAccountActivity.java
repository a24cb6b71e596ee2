package com.elnerel.spm.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elnerel.spm.ApiPaths;
import com.elnerel.spm.enums.ResponseKey;
import com.elnerel.spm.model.PtidInfo;
import com.elnerel.spm.network.HandlerRequest;
import com.elnerel.spm.util.Logger;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMutilAccountActivity extends BaseLoginActivity {

	/**
	 * 切换到选中的账号
	 */
	static void changeToAccount(LoginMutilAccountActivity activity, String account) {
		HandlerRequest request = new HandlerRequest();
		Bundle params = activity.getParamsBundle();
		params.putString("changeToAccount", account);
		String u = activity.host + ApiPaths.changeAccount;
		Handler h = activity.getDefaultHandler();
		request.execute(u, 2, params, activity.getHeader(), h);
	}

	@Override
	protected void businessError(JSONObject response) {
		hideProgressBar();
		try {
			showAlertDialog("登陆出错", response
					.getString(ResponseKey.RESULT_MESSAGE.getKey()));

		} catch (JSONException e) {
			showAlertDialog(R.string.error_login_title, -1,
					R.string.error_common_system);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug("LoginMutilAccountActivity", "onCreate................");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_multi_account);
		HandlerRequest request = new HandlerRequest();
		PtidInfo result = new PtidInfo();
		Bundle requestParam = getParamsBundle();
		requestParam.putString("account", getMyApplication()
				.getCurrentAccount());
		String u = host + ApiPaths.getMultiAccount;
		Handler h = getDefaultHandler();
		request.execute(u, 1, requestParam, getHeader(), h);
	}

	@Override
	public void updateUi(int requestCode, String strResult) {
		Log.i("LoginMutilAccountActivity", strResult);
		hideProgressBar();
		switch (requestCode) {
		case 1:
			PtidInfo result = new PtidInfo();
			json2Bean(strResult, result);
			ListView lvMultiAccount = (ListView) this
					.findViewById(R.id.lvMultiAccount);
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			Map<String, String> multiAccountOdata = new HashMap<String, String>();
			multiAccountOdata.put("title", "盛大通行证账号");
			multiAccountOdata.put("ptid", result.getPtidO());
			data.add(multiAccountOdata);
			Map<String, String> multiAccountPdata = new HashMap<String, String>();
			multiAccountPdata.put("title", "盛付通账号");
			multiAccountPdata.put("ptid", result.getPtidP());
			data.add(multiAccountPdata);
			String[] from = { "title" };
			int[] to = { R.id.textMultiAccountTitle };
			SimpleAdapter adapter = new SimpleAdapter(this, data,
					R.layout.login_multi_account_item, from, to);
			lvMultiAccount.setAdapter(adapter);
			lvMultiAccount.setOnItemClickListener(new LoginMutilAccountItemClickListener(
					this));
			break;
		case 2:
			this.getMyApplication().putObject(
					"KEY_B_CONTEXT_MUILT_SHOW_ACCOUNT", false);
			this.openLoginFlow();
			this.finish();
			break;
		default:
			showAlertDialog("选择账号时出错!");
		}
	}
}
