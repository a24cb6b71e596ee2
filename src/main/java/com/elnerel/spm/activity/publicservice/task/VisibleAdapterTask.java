/*
 * Loads the companies under a selected parent item into a spinner and toggles a separate target
 * view with it. The background step fetches and sorts the companies for the parent's value and
 * optionally preselects one. applyState shows the target view when the list has at least one entry
 * and hides it otherwise, then lets AdapterTask install the adapter and selection. setTargetView
 * must be called before the task finishes.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.view.View;
import android.widget.Adapter;

import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.OrgStatus;
import com.elnerel.spm.activity.publicservice.ServiceException;
import com.elnerel.spm.activity.publicservice.TaskResult;
import com.elnerel.spm.activity.publicservice.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 
 * 级联搜索Adapter
 * 
 */
public class VisibleAdapterTask extends AdapterTask
{
	/** 视图 */
	private View targetView;
	
	/**
	 * 构造
	 */
	public VisibleAdapterTask()
	{
		this.showProgress = false;
	}
	
	/**
	 * 加载搜索结果
	 * 
	 * @param params 参数
	 * @return 搜索结果
	 */
	private TaskResult loadVisible(Object... params) 
	{
		
		// params[0] is the parent map; when it is null or the service returns no companies, the
		// state keeps a null adapter, so the target view is hidden and the list emptied.
		try
		{
			// 获取参数
			Map<String, String> parent = (Map<String, String>) params[0];
			
			// 创建适配器
			AdapterState state = new AdapterState();
			
			// 有子列表
			if (parent != null) 
			{
				// 获取子列表数据
				List<OrgStatus> list = orderInfo.getCompanies(
						formInfo.getPublicService(), 
						parent.get("value"),
						formInfo
								.getAccessToken());
	
				// 有子列表
				if (list != null && !list.isEmpty()) 
				{
		
					List<Map <String, String>> mapList = new ArrayList<Map<String,String>>();
					
					for(OrgStatus item :  list)
					{
						mapList.add(item.toMap());
					}
					
					// 显示子列表
					state.setHasMultiple(mapList.size() > 1);
					Collections.sort(mapList, DialogUtils.VALUE_COMPARATOR);
	
					// A second argument names the value to preselect; indexOfValue runs on the
					// sorted list, so the index matches adapter order.
					if (params.length >= 2) 
					{
						state.setSelection(DialogUtils.indexOfValue(mapList,
								(String) params[1]));
					}
					
					
					state.setAdapter(createAdapter(mapList));
				}
			}
			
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
	protected final Adapter createAdapter(List<Map<String, String>> results)
	{
		return ViewUtils.createSpinnerAdapter(activity, results, "label");
	}

	/**
	 * 设置视图
	 * 
	 * @param targetView 视图
	 */
	public final void setTargetView(View targetView) 
	{
		this.targetView = targetView;
	}
	
	/**
	 * A single entry is enough to show the target view: a count of 1 gives VISIBLE, while a count
	 * of 0 or a missing adapter gives GONE.
	 */
	@Override
	protected final void applyState(AdapterState state) 
	{
		// 有数据
		if (state.getAdapter() != null && state.getAdapter().getCount() > 0)
		{
			// 显示视图
			this.targetView.setVisibility(View.VISIBLE);
		} 
		else 
		{
			// 隐藏视图
			this.targetView.setVisibility(View.GONE);
		}
		
		super.applyState(state);
	}
	
	@Override
	protected Object doInBackground(Object[] args) 
	{
		return this.loadVisible(args);
	}
}
