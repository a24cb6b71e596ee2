/*
 * Serializable label/value pair that sorts by label and can export itself as a map keyed "label"
 * and "value". Subclasses override toMap to add their own entries to the base map, and equality
 * and hashing cover both strings.
 */
package com.elnerel.spm.activity.publicservice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 标签键值通用.
 */
public class LabelValue implements Serializable, Comparable {
    private String value;
    private String label;

    public LabelValue() {
        super();
    }

	public LabelValue(String label, String value) {
		this.label = label;
		this.value = value;
	}
    
	public Map toMap() {
		// A new HashMap each call, so callers and subclasses can add entries without touching this
		// object.
		Map ret = new HashMap();
		ret.put("label", label);
		ret.put("value", value);
		return ret;
	}
	
    public final void setLabel(String label) {
		this.label = label;
	}
    
    public final void setValue(String value) {
		this.value = value;
	}
    
    /**
     * A null argument returns 1, so any pair orders after null; this label must be non-null, and a
     * non-LabelValue argument throws ClassCastException.
     */
    public int compareTo(Object obj) {
        LabelValue other = (LabelValue)obj;
        return (other == null) ? 1 : this.label.compareTo(other.label);
    }

	public boolean equals(Object obj) {
		if (!(obj instanceof LabelValue)) return false;
		LabelValue other = (LabelValue)obj;
		EqualsBuilder _eq =  new EqualsBuilder();
		_eq.append(value, other.value);
		_eq.append(label, other.label);
		return _eq.isEquals();
	}

	public final String getLabel() {
		return label;
	}

	public int hashCode() {
		HashCodeBuilder _hash =  new HashCodeBuilder(1000001959, -1992261651);
		_hash.append(value);
		_hash.append(label);
		return _hash.toHashCode();
	}

	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("value", value).append("label", label).toString();
	}
}
