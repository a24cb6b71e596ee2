package com.elnerel.spm.vo;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import java.io.Serializable;

/**
 * Value objects inherit a toString that lists every field by reflection.
 */
public class BaseVO implements Serializable {

	@Override
    public String toString() {
        // Includes subclass fields, so LoginHistoryVO output shows passwd and tokenId.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
