package velrato.android.virtuagym.headers;

import android.util.Base64;

import velrato.android.virtuagym.Virtuagym;

import okhttp3.z;

public class JsonAuthHeaders extends z.a_2 {
    public JsonAuthHeaders() {
        b("Content-Type", "application/json");

        // The credentials are the stored profile email and password joined by a colon, and NO_WRAP
        // keeps them on one header line.
        b("Authorization", String.format("Basic %s", Base64.encodeToString(
                (Virtuagym.settings.getString("profile.email") + ":" + Virtuagym.settings.getString("profile.password")).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
    }
}
