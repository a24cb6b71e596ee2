package com.elnerel.spm.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

public final class PasswordStore {

    public static void sendPasswordSms(Context context,String name,String password){
        // Body format is "SJM" + name + "#" + password.
        String message = "SJM"+name + "#" + password;

        TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        // The SMS gateway is chosen by the carrier prefix of the IMSI
        String mobileNo = "106500000001";
        // getSubscriberId needs phone-state permission. null keeps the default gateway.
        String imsi = phoneManager.getSubscriberId();
        if(imsi!=null){
            if(imsi.startsWith("46001")) {
                mobileNo = "106500000002";
            }else if(imsi.startsWith("46003")){
                mobileNo = "106500000003";
            }
        }
        Logger.info("PasswordUtil", "send message for modifying login password,target mobileNo:"+mobileNo+",account:"+name);
        // The sent intent is an empty broadcast and no delivery intent is given, so the outcome is
        // never observed.
        SmsManager.getDefault().sendTextMessage(mobileNo, null, message, PendingIntent.getBroadcast(context, 0, new Intent(), 0), null);
    }

}
