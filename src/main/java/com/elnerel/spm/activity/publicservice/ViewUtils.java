package com.elnerel.spm.activity.publicservice;

import android.content.Context;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SpinnerAdapter;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {

	public static final SimpleAdapter.ViewBinder checkedTextBinder = new CheckedTextViewBinder();
	
	public static int getLayoutCode() {
		DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
		Logger.info("ViewUtils", "DisplayMetrics:" + dm.toString());
		if (dm.heightPixels < 900) {
			return 43;
		} else {
			return 44;
		}
	}
	
	/**
	 * 自动跳转到下一个输入框
	 */
	public static TextWatcher createFocusWatcher(View targetView) {
		return new FocusAdvanceWatcher(targetView);
	}
	
	public static TextWatcher createCardWatcher(EditText cardNumEditText) {
		return new CardNumberWatcher(cardNumEditText);
	}
	
	public static SpinnerAdapter createSpinnerAdapter(Context ctx, List itemList, String label) {
		if (itemList == null)
			itemList = new ArrayList();
		SimpleAdapter adapter = new SimpleAdapter(ctx, 
				itemList, 
				android.R.layout.simple_spinner_item,
				new String[] { label }, 
				new int[] {android.R.id.text1 });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter.setViewBinder(checkedTextBinder);
		return adapter;
	}
	
	/**
	 * 将listview嵌套到scrollview后出现的显示不全在此调整。
	 */
	public static void fitListViewHeight(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);
	}
}
