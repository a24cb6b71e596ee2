package com.elnerel.spm.vo;

import shared.util.text.format.builder.FormatStyle;
import shared.util.text.format.builder.ReflectionFormatter;

import java.io.Serializable;

public class BaseVO implements Serializable {

	@Override
    public String toString() {
        return ReflectionFormatter.format(this, FormatStyle.DEFAULT_STYLE);
    }
}
