/*
 * Loads the input fields required for a chosen organization and channel and shows them as a list
 * of barcode-capable input rows. The background step fetches the field rules, sorts them by field
 * type and turns each rule into a row map. applyState then installs the adapter, resizes the
 * ListView to fit and swaps the progress view for the content view. The progress, content and
 * adapter views must be set before the task completes.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.elnerel.spm.activity.publicservice.FieldRule;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.TaskResult;
import com.elnerel.spm.activity.publicservice.ViewUtils;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 二维码适配器
 * 
 */
public class BarcodeAdapterTask extends AdapterTask 
{
	/** 显示内容 */
	private View contentView;
	
	/** 进度显示 */
	private View progressView;
	
	/** 扩展绑定 */
	private SimpleAdapter.ViewBinder viewBinder;

	/**
	 * 获取字段规则
	 * 
	 * @param args 参数
	 * @return 字段规则
	 */
	@Override
	protected Object doInBackground(Object[] args) 
	{
		
		// The cast needs execute to receive a real Map array, such as new Map[]{org, channel},
		// holding at least two elements: 0 is the organization and 1 the channel, each read
		// through its value key.
		return this.loadBarcodes((Map<String, String>[]) args);
		
	}
	
	private TaskResult loadBarcodes(
			Map<String, String>... params) {
		try
		{
			
			// 获取参数
			Map<String, String> org = params[0];
			Map<String, String> channel = params[1];
	
			// 创建适配器
			AdapterState state = new AdapterState();
			
			// 选中机构和缴费项目
			if (org != null && channel != null)
			{
	
				// 获取机构字段需求
				List<FieldRule> rules = orderInfo.getInputFields(org
						.get("value"), channel
						.get("value"), formInfo.getAccessToken());
				
				// 有字段需求
				if (rules != null && rules.size() > 0)
				{
					// 排列
					Collections.sort(rules, new PriorityComparator(this));
											
					// 获取视图数据
					List<Map <String, Object>> items = new ArrayList<Map<String,Object>>();
					
					// Each rule becomes one row map: the rule's own toMap entries plus scanable,
					// an empty input and, only when the rule has a hint, a HintWrapper under hint.
					for (int i = 0; i < rules.size(); i++)
					{
						FieldRule rule = rules.get(i);
						
						rule.setFieldMin(rule.getFieldMin());
						
						Map<String, Object> map = rule.toMap();
						
						map.put("scanable", rule.isScanable());
						map.put("input", "");
						
						if(rule.getHint() != null)
						{
							map.put("hint", new HintWrapper(rule.getHint()));
						}
						items.add(map);
					}
					
					
					state.setAdapter(this.createAdapter(items));
				}
			}
			
			// When either selection is null or no rules come back, the state keeps a null adapter
			// and applyState falls back to an empty list.
			return new TaskResult(state);
		}
		catch(ServiceException ex)
		{
			return new TaskResult(ex);
		}
		
	}

	/**
	 * 创建列表适配器
	 * 
	 * @param results 搜索结果
	 * @return Adapter
	 */
	@Override
	protected final Adapter createAdapter(List results) 
	{
		
		// 空列表
		if (results == null) 
		{
			// A null list is replaced by an empty one, so onEmpty and applyState can build an
			// adapter with no rows.
			results = new ArrayList<Map<String, Object>>();
		}
	
		// 非空列表
		if (!results.isEmpty()) 
		{
			for (int i = 0; i < results.size(); i++) 
			{
				// Only the final row is marked: for three rows, last is false, false, true. Null
				// entries are skipped but still count toward the position.
				if (results.get(i) != null) 
				{
					((Map<String, Object>) results.get(i)).put("last", (i == results.size() - 1));
				}
			}
		}
		
		// The input, last and hint keys all map to dynValue, so each row binds that one view three
		// times in this order, and the view binder set below decides how each value is applied.
		SimpleAdapter adapter = new SimpleAdapter(activity, results, R.layout.sdm_pay_barcode,
				    new String[] { 
							"label",
							"scanable",
		            		"input",
		                    "last",
		                    "hint" },
		            new int[] { 
								R.id.dynDes, 
								R.id.scanBar,
								R.id.dynValue, 
								R.id.dynValue,
								R.id.dynValue});
		// If setViewBinder was never called this is null, and SimpleAdapter uses its default
		// binding.
		adapter.setViewBinder(viewBinder);
		
		return adapter;
	}
	
	@Override
	protected final void onEmpty() 
	{
		// After the base clearing, the progress view is shown and the content view hidden, so an
		// empty or failed load leaves the progress view on screen.
		super.onEmpty();
		
		// 显示进度条
		progressView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);
	}
	
	/**
	 * 设置进度条
	 * 
	 * @param progressView 进度条
	 */
	public final void setProgressView(View progressView) 
	{
		this.progressView = progressView;
	}
	
	/**
	 * 设置扩展绑定
	 * 
	 * @param viewBinder 扩展绑定
	 */
	public final void setViewBinder(SimpleAdapter.ViewBinder viewBinder) 
	{
		this.viewBinder = viewBinder;
	}
	
	@Override
	protected final void applyState(AdapterState state) 
	{
		// The adapterView must be a ListView for this cast; the height fit runs only after super
		// has installed the new adapter.
		super.applyState(state);
		
		// 重新计算列表高度
		ViewUtils.fitListViewHeight((ListView)adapterView);
		
		// 显示内容
		progressView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void onSuccess(Object object) 
	{
		AdapterState state = (AdapterState)object;
		this.applyState(state);
	}
	
	/**
	 * 设置内容
	 * 
	 * @param contentView 内容
	 */
	public final void setContentView(View contentView) 
	{
		this.contentView = contentView;
	}
}
