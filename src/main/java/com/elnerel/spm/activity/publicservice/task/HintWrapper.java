package com.elnerel.spm.activity.publicservice.task;

import java.io.Serializable;

/**
 * Carries a field hint as a distinct type so the binder can tell it apart from plain strings.
 */
public class HintWrapper implements Serializable 
{

	/** 提示 */
	private String hint;
	
	/**
	 * 构造
	 */
	public HintWrapper()
	{
		super();
	}
	
	/**
	 * 构造
	 * 
	 * @param hint 提示
	 */
	public HintWrapper(final String hint)
	{
		super();
		this.hint = hint;
	}
	
	/**
	 * 获得提示
	 * 
	 * @return 提示
	 */
	public final String getHint() 
	{
		return this.hint;
	}
}
