package velrato.android.virtuagym.headers;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that the club finder's requests (the {@link JsonAuthHeaders} builders)
 * are sent with.
 */
public final class NetworkClient {

    private static OkHttpClient client;

    private NetworkClient() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkHttpClient getInstance() {
        return getClient();
    }
}
