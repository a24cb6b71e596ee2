/*
 * Fills a spinner whose items depend on the item chosen in a parent list. The background step
 * reads the parent item's value and availability, loads its hand-in types and sorts them.
 * applyState shows the spinner only when there is a real choice, meaning more than one item.
 * Otherwise it hides the spinner and at once starts the activity's dynamic-parameters task with
 * the parent's and this spinner's selected items. The activity must be a PublicServiceActivity,
 * and setParentView must be called first.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.elnerel.spm.activity.publicservice.DialogUtils;
import com.elnerel.spm.activity.publicservice.LabelValue;
import com.elnerel.spm.activity.publicservice.PublicServiceActivity;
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
public class DependentAdapterTask extends AdapterTask 
{
	
	/** 父亲 */
	private AdapterView parentView;
	
	/**
	 * 构造
	 */
	public DependentAdapterTask()
	{
		// With this false, a successful result skips the progress-bar hide in onPostExecute.
		this.showProgress = false;
	}
	
	/**
	 * 加载搜索结果
	 * 
	 * @param params 参数
	 * @return 搜索结果
	 */
	private TaskResult loadDependent(Object... params) 
	{
		// params[0] is the parent item map; a null map or one without a value yields an empty
		// state, which applyState turns into an empty, hidden spinner. When value is present,
		// available must also be present as a Boolean, because it is unboxed directly; an
		// unavailable parent also gives an empty state.
		try
		{
			// 获取参数
			Map<String, Object> dependent = (Map<String, Object>) params[0];
			
			// 参数无效
			if (dependent == null || 
					dependent.get("value") == null) 
			{
				return new TaskResult(new AdapterState());
			}

			// 是否可用
			boolean available = (Boolean) dependent.get("available");
			
			// 不可用
			if (!available) 
			{
				return new TaskResult(new AdapterState());
			}

			// 获取子列表
			List<LabelValue> data = orderInfo.getHandinTypes(
					(String) dependent.get("value"),
					formInfo.getAccessToken());

			// 无子列表
			if (data == null || data.isEmpty()) 
			{
				return new TaskResult(new AdapterState());
			}

			List<Map <String, String>> mapList = new ArrayList<Map<String,String>>();
			
			for(LabelValue item :  data)
			{
				mapList.add(item.toMap());
			}
			
			// 排列列表					
			Collections.sort(mapList, DialogUtils.VALUE_COMPARATOR);
			
			// 创建适配器
			AdapterState state = new AdapterState();
			state.setHasMultiple(mapList.size() > 1);

			// The optional second argument is the value to preselect; it is looked up after
			// sorting, so the index matches the adapter order.
			if (params.length >= 2) 
			{
				state.setSelection(DialogUtils.indexOfValue(mapList,
						(String) params[1]));
			}
			
			state.setAdapter(createAdapter(mapList));
			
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
		// Each spinner row shows the map's label entry.
		return ViewUtils.createSpinnerAdapter(activity, results, "label");
	}

	/**
	 * The spinner is hidden first; the base then hides the progress bar and installs an empty
	 * adapter at position 0.
	 */
	@Override
	protected final void onEmpty()
	{
		
		// 隐藏下拉框
		adapterView.setVisibility(View.GONE);
		
		super.onEmpty();
	}
	
	@Override
	protected final void applyState(AdapterState state) 
	{
		// Runs after the base has installed the adapter, so getSelectedItem below already reflects
		// the new list. The view's tag must be non-null, since equals is called on it; the tag
		// hideParent moves the show and hide onto the spinner's parent view.
		super.applyState(state);

		// 有数据
		if (state.getAdapter() != null && state.getAdapter().getCount() > 1)
		{
			// 显示下拉框
			if(adapterView.getTag().equals("hideParent"))
			{
				((View)(adapterView.getParent())).setVisibility(View.VISIBLE);
			}
			else
			{
				adapterView.setVisibility(View.VISIBLE);
			}
			
		} 
		else 
		{
			// With zero or one item no choice is offered: the view is hidden and the dynamic
			// parameter list is requested with the parent's selected item and this spinner's only
			// item, which is null when the list is empty.
			if(adapterView.getTag().equals("hideParent"))
			{
				((View)(adapterView.getParent())).setVisibility(View.GONE);
			}
			else
			{
				adapterView.setVisibility(View.GONE);
			}
			
			
			// 获取列表数据
			((PublicServiceActivity) activity).createDynParamsListTask().execute(
					new Map[] {
					(Map) parentView.getSelectedItem(), 
					(Map) adapterView.getSelectedItem() });
		}
	}
	
	@Override
	protected final void onSuccess(Object object) 
	{
		AdapterState state = (AdapterState)object;
		this.applyState(state);
	}
	
	/**
	 * 设置父亲列表
	 * 
	 * @param parentView 父亲列表
	 */
	public final void setParentView(AdapterView parentView) 
	{
		this.parentView = parentView;
	}
	
	@Override
	protected Object doInBackground(Object[] args)
	{
		return this.loadDependent(args);
	}
}
