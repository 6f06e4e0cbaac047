package velrato.android.common.structure.injection.module;

import okhttp3.OkHttpClient;

/**
 * Keeps the OkHttpClient that the app component builds on first use.
 */
public final class OkHttpClientHolder {

    public OkHttpClient client;
}
