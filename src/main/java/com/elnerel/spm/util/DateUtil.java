package com.elnerel.spm.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

    /**
     * Today in the default time zone as eight digits, year first.
     */
    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date(System
                .currentTimeMillis()));
    }

}
