package com.elnerel.spm.vo;

/**
 * Final class with final accessors, so no subclass can change them.
 */
public final class KeyValueVO extends BaseVO {

    private String key;// アイテム名
    private String value;// アイテム内容

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

}
