/*
 * Maps the server's card-type codes to display labels; each code equals its constant's name.
 */
package com.elnerel.spm.activity.cardpos;

public enum CardType
{
    CREDIT_CARD("CREDIT_CARD", "\u4FE1\u7528\u5361"), DEBIT_CARD("DEBIT_CARD", "\u501F\u8BB0\u5361"), SEMI_CREDIT_CARD(
            "SEMI_CREDIT_CARD", "\u51C6\u8D37\u8BB0\u5361"), PREPAY_CARD("PREPAY_CARD", "\u9884\u4ED8\u8D39\u5361");

    private final String code;
    private final String label;

    private CardType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    // returns null when no card type has the given code
    public static CardType fromCode(String code) {
        CardType types[] = values();
        int length = types.length;
        int i = 0;
        // Linear scan in declaration order with a case-sensitive match, so a null code matches
        // nothing; e.g. "DEBIT_CARD" returns at index 1, and "debit_card" returns null.
        do {
            if(i >= length) {
                return null;
            }
            CardType type = types[i];
            if(type.code.equals(code)) {
                return type;
            }
            i++;
        } while(true);
    }

    public final String getLabel() {
        return label;
    }
}
