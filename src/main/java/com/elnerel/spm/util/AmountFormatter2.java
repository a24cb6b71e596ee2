package com.elnerel.spm.util;

import android.text.Html;
import android.text.Spanned;

public final class AmountFormatter2 {

    /**
     * str goes into the markup unescaped, so tags inside it are parsed as HTML.
     */
    public static Spanned toRedHtml(String str) {
        String input = "<font color=red>" + str + "</font>";
        return Html.fromHtml(input);
    }

}
