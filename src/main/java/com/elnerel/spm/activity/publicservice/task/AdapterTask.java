/*
 * Base for tasks whose result fills an AdapterView: onSuccess hands the AdapterState built in the
 * background to applyState, which installs its adapter and selection, and onEmpty clears the view.
 * Subclasses supply createAdapter, which must accept null, and setAdapterView must be called
 * before the task finishes.
 */
package com.elnerel.spm.activity.publicservice.task;

import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

/**
 * 
 * 选择搜索Adapter
 * 
 */
public abstract class AdapterTask extends ServiceTask
{
	/** 显示列表 */
	protected AdapterView adapterView;
	
	@Override
	protected void onEmpty() 
	{
		
		// The base handling runs first and hides the progress bar; only then is the list reset to
		// an empty adapter at position 0.
		super.onEmpty();
		
		// 显示列表清空
		adapterView.setAdapter(createAdapter(null));
		adapterView.setSelection(0);
	}
	
	/**
	 * 创建列表适配器
	 * 
	 * @param results 搜索结果
	 * @return Adapter
	 */
	protected abstract Adapter createAdapter(List<Map<String, String>> results);
	
	/**
	 * 设置显示列表
	 * 
	 * @param adapterView 列表
	 */
	public final void setAdapterView(AdapterView adapterView) 
	{
		 this.adapterView = adapterView;
	}
	
	/**
	 * A null adapter in the state means nothing was found, so an empty adapter is installed
	 * instead; the selection defaults to 0 when none was set.
	 */
	protected void applyState(AdapterState state) 
	{
		// 列表有数据
		if (state.getAdapter() != null)
		{
			// 显示搜索结果
			this.adapterView.setAdapter(state.getAdapter());
			
		}
		else
		{
			// 显示列表清空
			this.adapterView.setAdapter(createAdapter(null));
		}
		
		this.adapterView.setSelection(state.getSelection());
		
	}
	
	@Override
	protected void onSuccess(Object object)
	{
		AdapterState state = (AdapterState)object;
		this.applyState(state);
	}
}
