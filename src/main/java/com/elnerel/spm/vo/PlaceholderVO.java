package com.elnerel.spm.vo;

/**
 * Has no fields, so toString prints only the class name and hash.
 */
public class PlaceholderVO extends BaseVO {
}
