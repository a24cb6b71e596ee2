/*
 * Loads the area list for the account's public service and shows it in a spinner. The background
 * step converts each area to a label and value map, sorts the maps and optionally preselects a
 * value. AdapterTask.applyState then installs the adapter, or an empty one when the service
 * returned nothing.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.widget.Adapter;

import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.LabelValue;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.TaskResult;
import com.elnerel.spm.activity.publicservice.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 
 * 标签列表Adapter
 * 
 */
public class LabelAdapterTask extends AdapterTask 
{
	
	/**
	 * 构造
	 */
	public LabelAdapterTask()
	{
		this.showProgress = false;
	}

	/**
	 * 加载标签列表
	 * 
	 * @param params 参数
	 * @return 列表
	 */
	private TaskResult loadLabels(Object... params) 
	{
		// A ServiceException from the request becomes an error result, which ServiceTask reports
		// in a dialog.
		try
		{
			// 获取列表
			List<LabelValue> list = orderInfo.getAreas(
					formInfo.getPublicService(),
					formInfo.getAccessToken());
			// 创建列表

			AdapterState state = new AdapterState();
			
			// 有列表
			if (list != null && !list.isEmpty()) 
			{

				List<Map<String, String>> mapList = new ArrayList<Map<String,String>>();
				
				for(LabelValue item : list)
				{
					mapList.add(item.toMap());
				}
				
				Collections.sort(mapList, DialogUtils.VALUE_COMPARATOR);
				state.setHasMultiple(mapList.size() > 1);
				
				// params[0], when given, is the value to select; the lookup runs on the sorted
				// list so the index lines up with the adapter.
				if (params != null && params.length > 0) 
				{
					state.setSelection(DialogUtils.indexOfValue(mapList,
							(String) params[0]));
				}
				
				state.setAdapter(this.createAdapter(mapList));
					
			}
			
			return new TaskResult(state);
		}
		catch(ServiceException ex)
		{
			return new TaskResult(ex);
		}
	}

	@Override
	protected final Adapter createAdapter(List<Map<String, String>> results) 
	{
		return ViewUtils.createSpinnerAdapter(activity, results, "label");
	}
	
	@Override
	protected Object doInBackground(Object[] args) 
	{
		return this.loadLabels(args);
	}
}
