/*
 * Holds one input field's rule as a label/value pair extended with a field type, a scan flag, a
 * hint and optional minimum and maximum. toMap adds the bounds to the base map, and equals,
 * hashCode and toString fold the parent's result in with this class's fields through commons-lang
 * builders.
 */
package com.elnerel.spm.activity.publicservice;

import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 事项规则校验.
 */
public final class FieldRule extends LabelValue {
	private int fieldType;
	/**
	 * Starts false and can only be turned on through enableScanable; no method here clears it.
	 */
	private boolean scanable;
	/**
	 * Boxed, so an unset bound stays null, and toMap then stores null under its key.
	 */
	private Integer fieldMax;
	private Integer fieldMin;
	private String hint;
	public final void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}
	public final void setFieldMax(Integer fieldMax) {
		this.fieldMax = fieldMax;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final boolean isScanable() {
		return scanable;
	}
	@Override
	public final Map toMap() {
		Map ret = super.toMap();
		// Keys are lower-case "fieldmax" and "fieldmin"; fieldType, hint and scanable are not put
		// in the map.
		ret.put("fieldmax", fieldMax);
		ret.put("fieldmin", fieldMin);
		return ret;
	}
	public final void setFieldMin(Integer fieldMin) {
		this.fieldMin = fieldMin;
	}

	public final Integer getFieldMin() {
		return fieldMin;
	}

	public final void enableScanable() {
		this.scanable = true;
	}
	public final String getHint() {
		return hint;
	}
	public final int getFieldType() {
		return fieldType;
	}
	public boolean equals(Object obj) {
		if (!(obj instanceof FieldRule)) return false;
		FieldRule other = ((FieldRule)(obj));
		EqualsBuilder _eq =  new EqualsBuilder();
		// appendSuper folds in LabelValue's comparison, so two rules are equal only if their
		// labels and values also match.
		_eq.appendSuper(super.equals(obj));
		_eq.append(scanable, other.scanable);
		_eq.append(fieldMax, other.fieldMax);
		_eq.append(fieldMin, other.fieldMin);
		_eq.append(hint, other.hint);
		return _eq.isEquals();
	}
	public int hashCode() {
		HashCodeBuilder _hash =  new HashCodeBuilder(1577225529, -749982673);
		_hash.appendSuper(super.hashCode());
		_hash.append(scanable);
		_hash.append(fieldMax);
		_hash.append(fieldMin);
		_hash.append(hint);
		_hash.append(hint);
		return _hash.toHashCode();
	}

	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).appendSuper(super.toString()).append("scanable", scanable).append("fieldmax", fieldMax).append("fieldmin", fieldMin).append("hint", hint).toString();
	}
}
