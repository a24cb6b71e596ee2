/*
 * Serializable value object for a bank payment response, filled from JSON by json2Bean in the
 * phone-recharge BankFinishActivity, holding a result code, message and result object.
 */
package com.elnerel.spm.activity.rechargePhone.bank;

import com.elnerel.spm.vo.PlaceholderVO;

public final class BankPayResult extends PlaceholderVO
{

    public BankPayResult()
    {
    }

    public final String getResultCode()
    {
        return resultCode;
    }

    public final String getResultMessage()
    {
        return resultMessage;
    }

    /**
     * BankFinishActivity reads only this field and treats it as the URL of the payment page.
     */
    public final String getResultObject()
    {
        return resultObject;
    }

    public final void setResultCode(String s)
    {
        resultCode = s;
    }

    public final void setResultMessage(String s)
    {
        resultMessage = s;
    }

    public final void setResultObject(String s)
    {
        resultObject = s;
    }

    private static final long serialVersionUID = 4652425470204175675L;
    private String resultCode;
    private String resultMessage;
    private String resultObject;
}
