/*
 * Holds a server result as three strings: a code, a message and an object.
 */
package com.elnerel.spm.activity.rechargeWallet;

import com.elnerel.spm.vo.PlaceholderVO;

public final class RechargeResultVo extends PlaceholderVO {

    public final String getResultCode() {
        return resultCode;
    }

    public final String getResultMessage() {
        return resultMessage;
    }

    public final String getResultObject() {
        return resultObject;
    }

    public final void setResultCode(String s) {
        resultCode = s;
    }

    public final void setResultMessage(String s) {
        resultMessage = s;
    }

    public final void setResultObject(String s) {
        resultObject = s;
    }

    /**
     * Fixed version id used by Java serialization of this result object.
     */
    private static final long serialVersionUID = 7219126291588192371L;
    private String resultCode;
    private String resultMessage;
    private String resultObject;
}
