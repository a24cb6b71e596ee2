package com.elnerel.spm.activity.publicservice.task;

import android.widget.Adapter;

/**
 * 
 * 列表返回状态
 * 
 */
public final class AdapterState 
{
	/** 列表 */
	private Adapter adapter;
	
	/** 是否多项 */
	private boolean hasMultiple;
	
	/** 选中 */
	private int selection;
	
	/**
	 * 获取列表
	 * 
	 * @return 列表
	 */
	public final Adapter getAdapter() 
	{
		// Null when there was nothing to show; AdapterTask.applyState then installs an empty
		// adapter in its place.
		return this.adapter;
	}
	
	/**
	 * 设置选中值
	 * 
	 * @param selection 选中值
	 */
	public final void setSelection(int selection) 
	{
		// The index into the sorted list; it stays 0 when never set.
		this.selection = selection;
	}
	
	/**
	 * 设置列表
	 * 
	 * @param adapter 列表
	 */
	public final void setAdapter(Adapter adapter) 
	{
		this.adapter = adapter;
	}
	
	/**
	 * 设置是否多项
	 * 
	 * @param hasMultiple 是否多项
	 */
	public final void setHasMultiple(boolean hasMultiple) 
	{
		this.hasMultiple = hasMultiple;
	}
	
	/**
	 * 获取选中值
	 * 
	 * @return 选中
	 */
	public final int getSelection() 
	{
		return selection;
	}
}
