/*
 * Partner-app part of the SPM backend stand-in: the download site of the partner apps the home grid offers when they
 * are not installed (game top-up com.elnerel.yxcz, fund app com.quararex.fund), which can't be had, and of the app's
 * own new version and the customer-service app com.sdo.crm.kf. Each package named in seed.json's partnerApps is served
 * at /spm/download/<file> (settings keys yxcz.apk.url, zcjb.apk.url; seed keys version.url, kfUrl).
 */
package backend;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

final class PartnerAppService {

    PartnerAppService(BackendServer server) throws Exception {
        JSONArray apps = server.state.getJSONArray("partnerApps");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            server.handle("/download/" + app.getString("file"), r -> ("PK\u0003\u0004 " + app.getString("package")
                    + " " + app.getString("versionName")).getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
