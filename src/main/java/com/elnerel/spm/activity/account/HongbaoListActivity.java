package com.elnerel.spm.activity.account;

import android.os.Bundle;
import android.widget.ListView;

import com.elnerel.spm.BaseSpmActivity;
import com.elnerel.spm.adapter.HongbaoAdapter;
import com.quararex.pay.R;

import java.util.List;

public class HongbaoListActivity extends BaseSpmActivity{
		
		List hongbaoList = AccountInfoActivity.lstHongbao;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			this.setContentView(R.layout.hongbao_list);			
			this.setActivityTitle("红包详情");

			//在界面上显示红包信息
			ListView lvList = (ListView) this.findViewById(R.id.lvList);
			lvList.setAdapter(new HongbaoAdapter(this, hongbaoList));

		}
		

}
