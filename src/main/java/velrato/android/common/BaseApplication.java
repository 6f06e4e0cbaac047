/*
 * Holds app-wide state in static fields and offers static helpers built on the stored user
 * preferences. A concrete subclass supplies the preferences file name and encryption key through
 * the constructor, and also supplies a database. onCreate publishes instance, assets and prefs, so
 * helpers that read prefs or instance need it to have run first. The helpers derive theme colors
 * from saved primary club values, choose live or test hostnames, and configure WebViews. They also
 * report sync eligibility, keep per-type last-sync times in a separate preferences file, and build
 * an auto-login URL carrying the current credentials.
 */
package velrato.android.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import velrato.android.common.api.ApiClient;
import velrato.android.library.resources.R;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class BaseApplication extends Application {

  public static final List<String> readPermissions = Arrays.asList(
      "email",
      "user_birthday",
      "user_location");
  public static final List<String> publishPermissions = Arrays.asList("publish_actions");
  public static BaseApplication instance;
  public static UserPreferences prefs;
  public static Drawable clubDrawable;
  public static AssetManager assets;
  public static ApiClient thumbnailCache;
  private final String preferencesName;
  private final String encryptionKey;

  @Override public void onCreate() {
    super.onCreate();
    // instance and prefs are published here; prefs wraps the private preferences file named by the
    // subclass.
    instance = this;
    assets = getAssets();
    assets = getAssets();

    SharedPreferences sharedPreferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    prefs = new UserPreferences(sharedPreferences, encryptionKey);
  }

  /**
   * Forgets the primary club: drops the cached drawable and every stored key starting with
   * primary_club., so the three color getters fall past their stored-color branch.
   */
  public static void clearPrimaryClub() {
    BaseApplication.clubDrawable = null;
    BaseApplication.prefs.removePrefixedKeys("primary_club.");
  }

  /**
   * Example: size small and key abc give the static host followed by /thumb/small/abc.
   */
  public static String getThumbnailUrl(String size, String pictureKey) {
    return instance.getStaticHostname() + "/thumb/" + size + "/" + pictureKey;
  }

  public static int getStatusBarColor(Context context) {
    // -1 means no stored color, and getIntOrInit also writes -1 on first read. A stored color
    // keeps only its RGB bits and comes back fully opaque: 0x80123456 formats as #123456 and
    // parses to 0xFF123456.
    int color = BaseApplication.prefs.getIntOrInit("primary_club.gradient_end", -1);
    if (color != -1) {
      String colstr = String.format("#%06X", 0xFFFFFF & color);
      return Color.parseColor(colstr);
    } else {
      // Without a stored color, a set primary club id still selects the club status bar color.
      if (BaseApplication.prefs.hasPrimaryClub()) {
        return context.getResources().getColor(R.color.bg_status_bar_clubs);
      } else {
        return context.getResources().getColor(R.color.bg_status_bar);
      }
    }
  }

  public static int getActionBarColor(Context context) {
    // Same -1 sentinel and alpha handling as getStatusBarColor, but with no club-specific
    // fallback; getAccentColor below works the same way.
    int color = BaseApplication.prefs.getIntOrInit("primary_club.gradient_start", -1);
    if (color != -1) {
      String colstr = String.format("#%06X", 0xFFFFFF & color);
      return Color.parseColor(colstr);
    } else {
      return context.getResources().getColor(R.color.bg_action_bar);
    }
  }

  public static int getAccentColor(Context context) {
    int color = BaseApplication.prefs.getIntOrInit("primary_club.accent_color", -1);
    if (color != -1) {
      String colstr = String.format("#%06X", 0xFFFFFF & color);
      return Color.parseColor(colstr);
    } else {
      return context.getResources().getColor(R.color.accent);
    }
  }

  public static void configureWebView(Context context, WebView webView) {
    configureWebView(context, webView, true);
  }

  /**
   * Clears the cache and removes every cookie in the app's shared cookie store before accepting
   * cookies again, so the WebView starts without state left by earlier pages; multiple windows are
   * turned off.
   */
  public static void configureWebView(Context context, WebView webView, boolean webSiteHasJavascript) {
    webView.clearCache(true);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(webSiteHasJavascript);
    webSettings.setSupportMultipleWindows(false);

    CookieSyncManager.createInstance(context);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeAllCookie();
    cookieManager.setAcceptCookie(true);
  }

  /**
   * Check whether the conditions for auto-sync are satisfied, namely
   * user is registered and account has not triggered an account-error.
   *
   * @return true if a sync can be initiated, false otherwise
   */
  public static boolean isAutoSyncAllowed() {
    if (!BaseApplication.prefs.isAuthenticated()) {
      Crashlytics.log("triggerAutoSync: NO: not registered");
      return false;
    }

    Crashlytics.log("triggerAutoSync: have network connectivity");

    // The flag is read with a false default, so an unset flag allows sync.
    if (BaseApplication.prefs.getBoolean("acount_error")) {
      Crashlytics.log("triggerAutoSync: NO: account-error flag was set");
      return false;
    }

    Crashlytics.log("triggerAutoSync: account error flag not set");
    return true;
  }

  public static boolean isFacebookLogin() {
    return "authtype.facebook".equals(BaseApplication.prefs.getAuthType());
  }

  public abstract SQLiteDatabase getDatabase();

  public BaseApplication(String preferencesName, String encryptionKey) {
    this.preferencesName = preferencesName;
    this.encryptionKey = encryptionKey;
  }

  /**
   * With the test server switch on, the stored test server id fills the hostname_test format
   * string, and an empty string is used when none is stored.
   */
  public final String getApiHostname() {
    if (BaseApplication.prefs.usesTestServer()) {
      String testServerId = BaseApplication.prefs.getString("dev.test_server_id", "");
      return getString(R.string.hostname_test, testServerId);
    } else {
      return getString(R.string.hostname_live);
    }
  }

  public final String getStaticHostname() {
    if (BaseApplication.prefs.usesTestServer()) {
      return getString(R.string.hostname_static_test, BaseApplication.prefs.getString("dev.test_server_id", ""));
    } else {
      return getString(R.string.hostname_static_live);
    }
  }

  public static String getEmail() {
    return BaseApplication.prefs.getEncryptedString("profile.email");
  }

  /**
   * Last-sync times live in their own preferences file, apart from prefs; a type never synced
   * reads as 0.
   */
  public final long getLastSyncTime(String syncType) {
    return getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).getLong(syncType, 0);
  }

  @Deprecated
  public static String getPassword() {
    return BaseApplication.prefs.getEncryptedString("profile.password");
  }

  /**
   * Signed-out users and signed-in users without a stored id both get 1, and getIntOrInit stores
   * that 1 on first read; AnalyticsTracker treats 1 as the guest id.
   */
  public static int getCurrentUserId() {
    if (BaseApplication.prefs.isAuthenticated()) {
      return BaseApplication.prefs.getIntOrInit("profile.userid", 1);
    } else {
      return 1;
    }
  }

  /**
   * commit writes synchronously, unlike the apply used by most UserPreferences setters, so the
   * change is on disk when this returns; setLastSync does the same.
   */
  public final void clearLastSync(String syncType) {
    getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).edit().remove(syncType).commit();
  }

  public final void setLastSync(String syncType, long time) {
    getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).edit().putLong(syncType, time).commit();
  }

  public static int getFirstDayOfWeek2() {
    Calendar c = Calendar.getInstance();
    return c.getFirstDayOfWeek();
  }

  public static String getAutoLoginUrl(Context context, String page) {
    String auth = "";

    // Email login sends email:password as URL-safe Base64 without line breaks, then URL-encodes it
    // as the key parameter. Facebook login sends the current access token if one exists. Otherwise
    // auth stays empty.
    if ("authtype.basicauth".equals(BaseApplication.prefs.getAuthType())) {
      auth = "key=" + URLEncoder.encode(
          Base64.encodeToString(
              (BaseApplication.prefs.getEncryptedString("profile.email") + ":" + BaseApplication.prefs.getEncryptedString(
                  "profile.password")).getBytes(),
              Base64.URL_SAFE | Base64.NO_WRAP)
      );
    } else if ("authtype.facebook".equals(BaseApplication.prefs.getAuthType())) {
      if (AccessToken.getCurrentAccessToken() != null) {
        auth = "fb_access_token=" + URLEncoder.encode(AccessToken.getCurrentAccessToken().getToken());
      }
    }

    String siteUrl = null;
    // A stored club domain wins. On the test server the .test segment before the club host gets
    // the test server id appended, e.g. .test3 for id 3.
    if (BaseApplication.prefs.hasKey("primary_club.domain")) {
      siteUrl = BaseApplication.prefs.getString("primary_club.domain", null);
      if (BaseApplication.prefs.usesTestServer()) {
        siteUrl = siteUrl.replace(".test.acmeclub", ".test" + BaseApplication.prefs.getString(
            "dev.test_server_id",
            "") + ".acmeclub");
      }
    } else if (BaseApplication.prefs.usesTestServer()) {
      String testServerId = BaseApplication.prefs.getString("dev.test_server_id", "");
      siteUrl = BaseApplication.instance.getString(R.string.default_domain_test, testServerId);
    } else {
      siteUrl = BaseApplication.instance.getString(R.string.default_domain);
    }

    // The page is URL-encoded, and the three values fill the autologin_url format in order: site,
    // auth, page.
    return context.getString(R.string.autologin_url, siteUrl, auth, URLEncoder.encode(page));
  }
}
