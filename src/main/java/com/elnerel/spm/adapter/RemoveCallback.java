/*
 * Lets the owner of a list of String entries react when one of those rows' remove icon is tapped.
 */
package com.elnerel.spm.adapter;

public interface RemoveCallback {
    void onRemove(Object object);
}
