package com.elnerel.spm.util;

import android.content.Context;
import android.util.Log;

import com.elnerel.spm.MyApplication;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class CertUtil {
    
    /**
     * Returns result.cert only when status is "OK", and null otherwise. A missing cert field
     * yields "" from optString.
     */
    private static String fetchCertFromServer() {
        String certStr = getStringFromInputStream(
                MyApplication.getInstance().getHost()+ "/nlauth/encrypt/getkey.htm");
        try {
            JSONObject rootJSON = new JSONObject(certStr);
            if ("OK".equals(rootJSON.getString("status"))) {
                return rootJSON.getJSONObject("result").optString("cert");
            }
        } catch (JSONException e1) {
        }
        
        return null;
    }
    
    /**
     * The cached cert.txt wins. Only a blank or unreadable cache triggers a network fetch, which
     * Android forbids on the main thread. A fetched "" is saved, but it counts as blank on the
     * next call.
     */
    public static String getCert(Context context){
        String certStr = loadCert(context);
        
        if(StringUtils.isBlank(certStr)){
            certStr = fetchCertFromServer();
            
            if (certStr != null) {
                saveCert(context,certStr);
            }
        }
        
        return certStr;
    }
    
    /**
     * Returns the body with line breaks removed, or null on any failure.
     */
    private static String getStringFromInputStream(String url){

        String result = null;
        try {
            URL nowurl =new URL(url);
            BufferedReader reader =new BufferedReader(
                    new InputStreamReader(nowurl.openStream(),"utf-8"));
            StringBuffer out =new StringBuffer("");
            String line="";      
            while((line=reader.readLine())!=null){      
                out.append(line);
            }
            reader.close();

            return out.toString();

        } catch (Exception e) {
        }

        return result;
    }
    
    /**
     * Overwrites cert.txt in app-private storage. Write errors are only logged.
     */
    public static void saveCert(Context context, String result) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput("cert.txt", Context.MODE_PRIVATE);
            out.write(result.getBytes());
            out.close();
        } catch (IOException e) {
            Log.e("NewSmth", e.getMessage());
        }
    }
    
    /**
     * Returns "" for an empty file and null when the file is missing or unreadable. Lines are
     * joined without separators.
     */
    private static String loadCert(Context context) {
        String tmpRes = "";
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context
                    .openFileInput("cert.txt"));
            BufferedReader bufReader = new BufferedReader(isr);
            String readString = null;
            while ((readString = bufReader.readLine()) != null) {
                tmpRes += readString;
            }
        } catch (Exception e) {
            tmpRes = null;
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
        }
        return tmpRes;
    }

}
