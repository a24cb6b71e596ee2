package com.elnerel.spm.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.network.CallbackRequest;
import com.elnerel.spm.network.ResultCallback;
import com.quararex.pay.R;

/**
 * Test screen that sends one request and shows the raw response text.
 */
public class TestActivity extends BaseSpmActivity  implements View.OnClickListener,ResultCallback{

	private TextView textView;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.test_httpapitest:
			String url = host+"/common/login/preLogin.htm";
			Bundle bundle = new Bundle();
			// A fixed spmUdid value, so every test call sends the same identifier.
			bundle.putString("spmUdid", "asdfasdf");
			CallbackRequest request = new CallbackRequest();
			request.execute(url,bundle,this);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		textView = (TextView)this.findViewById(R.id.test_textview);
		findViewById(R.id.test_httpapitest).setOnClickListener(this);
	}

	@Override
	public void process(final int callbackCode,final String response) {
		textView.setText(response);
	}
}
