/*
 * Sorts field rules ascending by their integer field type for BarcodeAdapterTask.
 */
package com.elnerel.spm.activity.publicservice.task;

import com.elnerel.spm.activity.publicservice.FieldRule;

import java.util.Comparator;

final class PriorityComparator implements Comparator
{
	final BarcodeAdapterTask adapterTask;

	PriorityComparator(BarcodeAdapterTask barcodeAdapterTask)
	{
		this.adapterTask = barcodeAdapterTask;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		FieldRule rule1 = (FieldRule) o1;
		FieldRule rule2 = (FieldRule) o2;
		// Rule types 1 and 3 give -2, so the type-1 rule sorts first.
		return (rule1.getFieldType() - rule2.getFieldType());
	}
	
}
