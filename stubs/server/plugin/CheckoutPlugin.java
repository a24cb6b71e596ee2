/*
 * Stand-in for the checkout plug-in APK com.zaltedex.smk.plugin (星桥安全支付服务), which can't be had: its bound
 * service for action com.zaltedex.smk.ISFTCheckout, answering through the app's real AIDL classes
 * (com.zaltedex.smk.ISFTCheckout.Stub). A request is handed to the plug-in's payment server (served by the backend
 * stand-in at /nlauth/mas/pluginPay.htm) and its answer, {"status":"OK","result":{"transStatus":"01"}} once paid,
 * goes back to the app. install() makes the package visible to the app through Robolectric: the package manager
 * lists it and bindService hands out this binder.
 */
package plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zaltedex.smk.ICheckoutCallback;
import com.zaltedex.smk.ISFTCheckout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class CheckoutPlugin extends ISFTCheckout.Stub {

    public static final String PACKAGE = "com.zaltedex.smk.plugin";

    private final String server;
    private ICheckoutCallback callback;

    private CheckoutPlugin(String server) {
        this.server = server;
    }

    /** Installs the plug-in: listed by the package manager, bound by action com.zaltedex.smk.ISFTCheckout. */
    public static CheckoutPlugin install(Application app, String serverUrl) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(info);
        CheckoutPlugin plugin = new CheckoutPlugin(serverUrl);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISFTCheckout.class.getName()).setPackage(PACKAGE),
                new ComponentName(PACKAGE, PACKAGE + ".CheckoutService"), plugin);
        return plugin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void registerCallback(ICheckoutCallback cb) {
        callback = cb;
    }

    @Override
    public void unregisterCallback(ICheckoutCallback cb) {
        callback = null;
    }

    @Override
    public String requestData(String request) throws RemoteException {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + "/nlauth/mas/pluginPay.htm").openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("request=" + URLEncoder.encode(request, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                in.transferTo(body);
            }
            String answer = body.toString("UTF-8");
            if (callback != null) {
                callback.onResult(null, answer, 0, new Bundle());
            }
            return answer;
        } catch (java.io.IOException e) {
            throw new RemoteException(e.toString());
        }
    }
}
