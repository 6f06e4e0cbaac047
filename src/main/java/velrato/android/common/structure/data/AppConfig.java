package velrato.android.common.structure.data;

/**
 * Identifies the installed app to the API: appId is the application's package name, sent as the
 * app_id of the user requests.
 */
public final class AppConfig {

    public final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return appId;
    }
}
