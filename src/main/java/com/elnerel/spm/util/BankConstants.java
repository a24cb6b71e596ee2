package com.elnerel.spm.util;

public final class BankConstants {

    /**
     * Public and not final, so any caller can reassign it process-wide.
     */
    public static String bankCode = "SDTBNK";
}
