/*
 * Base for a named, described menu action that subclasses run through execute with a Context. An
 * item starts disabled until enable is called, and this class offers no way to disable it again.
 */
package com.elnerel.spm.adapter;

import android.content.Context;

public abstract class ActionItem {


    public final String getName() {
        return name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public abstract void execute(Context context);

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void enable() {
        enabled = true;
    }

    private int id;
    private String name;
    private String description;
    private boolean enabled = false;

}
