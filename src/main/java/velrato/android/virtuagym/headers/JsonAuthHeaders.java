/*
 * Starts an OkHttp request builder preset with a JSON content type and HTTP Basic authorization
 * from the stored profile email and password, for request classes to extend.
 */
package velrato.android.virtuagym.headers;

import android.util.Base64;

import velrato.android.common.BaseApplication;

import okhttp3.Request;

public class JsonAuthHeaders extends Request.Builder {
    public JsonAuthHeaders() {
        addHeader("Content-Type", "application/json");

        // NO_WRAP keeps the Base64 text on one line, since a line break would corrupt the header.
        addHeader("Authorization", String.format("Basic %s", Base64.encodeToString(
                (BaseApplication.prefs.getEncryptedString("profile.email") + ":" + BaseApplication.prefs.getEncryptedString("profile.password")).getBytes(), Base64.NO_WRAP)));
    }
}
