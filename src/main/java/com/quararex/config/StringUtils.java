package com.quararex.config;

import java.util.Vector;

public final class StringUtils {

    public static String abbreviate(String str) {
        if (StringUtils.isBlank(str)) {
            str = "";
        } else if (str.length() > 100) {
            try {
                str = str.substring(0, 50) + str.substring(str.length() - 50);
            } catch (Exception e) {
                Logger.errorWithThrowable("E", "e", e);
            }
        }
        return str;
    }

    public static String[] splitString(String in, String delim) {
        int i = 0;
        int k = in.length();
        Vector v = new Vector();
        int l = delim.length();
        int j = in.indexOf(delim);

        while (j < k && j != -1) {
            String string = in.substring(i, j);
            v.addElement(string);
            j += l;
            i = j;
            j = in.indexOf(delim, j);
        }

        v.addElement(in.substring(i));
        i = v.size();

        String out[] = new String[i];
        for (int m = 0; m < i; m++) {
            out[m] = (String) v.elementAt(m);
        }
        return out;
    }
    
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
    
    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }
    
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
