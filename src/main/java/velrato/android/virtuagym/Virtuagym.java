/*
 * Application subclass that fixes this build's flavour settings and then, on create, sets up crash
 * reporting, the API session, analytics, notification channels, the local database and the
 * app-wide dependency graph. The constructor sets the preferences file and flavour fields before
 * onCreate runs. onCreate stores the static instance, which the static helpers read together with
 * BaseApplication's prefs. Session setup runs on an IO thread while the database and graph are
 * built on the main thread, so the two may overlap. The remaining static helpers format the user's
 * height, check plan features, style the action bar and open the club's Facebook page.
 */
package velrato.android.virtuagym;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v7.app.ActionBar;

import dagger.internal.Preconditions;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.DaggerAppComponent;
import velrato.android.common.structure.injection.module.AppModule;
import velrato.android.common.structure.injection.module.DatabaseHolder;
import velrato.android.common.structure.injection.module.DomainDependencies;
import velrato.android.common.structure.injection.module.EmptyModule;
import velrato.android.common.structure.injection.module.OkHttpClientHolder;
import velrato.android.virtuagym.db.AppDatabase;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.di.DataModule;
import velrato.android.virtuagym.pro.freezlab.R;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Actions;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class Virtuagym extends BaseApplication {

    /**
     * Process-wide slot written through setPendingResult. Because it is static, it lasts across
     * activities but not across a process restart.
     */
    public static Object pendingResult;

    /**
     * Filled by initSession from the signup URL resource formatted with the API host. It stays
     * null until that background step has run.
     */
    public String signupUrl;

    public Virtuagym() {
        super("VirtuaGym.prefs", "PREFS_SECRET_PLACEHOLDER");

        // These flavour values are static and set in the constructor, so they already hold when
        // onCreate and anything created later read them.
        UserPreferences.devBuild = false;
        FlavorConfig.flavorName = "freezlab";
        FlavorConfig.whiteLabel = true;
        FlavorConfig.clubId = 22574;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as a base context exists, before classes in
        // them are loaded.
        MultiDex.install(this);
    }

    public static void setPendingResult(Object value) {
        pendingResult = value;
    }

    /**
     * In metric mode the stored value is divided by 100, so 180 passes 1.8 to the metric format.
     * Otherwise it is split by 12 with both parts truncated, so 70 gives 5 ft 10 in and 71.9 gives
     * 5 ft 11 in. NaN means no length is stored and gives an empty string.
     */
    public static String getUserLengthText() {
        float length = prefs.getFloat("profile.length");
        if (Float.isNaN(length)) {
            return "";
        }
        if (prefs.usesMetricLength()) {
            return instance.getString(R.string.user_length_metric, length / 100f);
        } else {
            int foot = (int) (length / 12f);
            int inch = (int) (length - (foot * 12f));
            return instance.getString(R.string.user_length_imperial, foot, inch);
        }
    }

    /**
     * Replaces thumbnailCache with a client for the current API host, writing dev.usetest false
     * before the host is read. It then applies the stored auth type: Facebook auth, basic auth
     * from the encrypted email and password, or nothing for any other value.
     */
    public static void initSession() {
        prefs.preferences.edit().putBoolean("dev.usetest", false).apply();
        String host = instance.getApiHostname();
        thumbnailCache = new ApiClient(instance, host);

        String authType = prefs.getAuthType();
        if ("authtype.facebook".equals(authType)) {
            thumbnailCache.useFacebookAuth();
        } else if ("authtype.basicauth".equals(authType)) {
            thumbnailCache.setBasicAuth(prefs.getEncryptedString("profile.email"), prefs.getEncryptedString("profile.password"));
        }

        ((Virtuagym) instance).signupUrl = instance.getString(R.string.signup_pro_url, host);
    }

    /**
     * Each getBooleanOrInit call gets that flag's resource default. The || chain short-circuits,
     * so once one flag is true the later ones are not read.
     */
    public static boolean hasPlanFeatures() {
        AppDatabase.hasChallenges();
        Resources res = instance.getResources();
        return prefs.getBooleanOrInit("feature.enable_club_plans", res.getBoolean(R.bool.feature_enable_club_plans_default))
                || prefs.getBooleanOrInit("feature.enable_platform_plans", res.getBoolean(R.bool.feature_enable_platform_plans_default))
                || prefs.getBooleanOrInit("feature.enable_plan_creation", res.getBoolean(R.bool.feature_enable_plan_creation_default))
                ;
    }

    /**
     * Opened in onCreate and null before it. getDatabase and the graph's DatabaseHolder both use
     * this instance.
     */
    public static AppDatabase database;

    @Override
    public void onCreate() {
        // Initialize Fabric with Crashlytics
        Fabric.with(this, new Crashlytics());
        DateTime.now();

        // Crashlytics is started before super.onCreate, so failures during superclass setup are
        // reported.
        super.onCreate();

        // Must be set before the background Single runs, because initSession reads instance.
        Virtuagym.instance = this;

        MultiDex.install(this);

        // Session, analytics and notification-channel setup run on an IO thread. Errors go to
        // ErrorLoggingAction and success is ignored, so onCreate does not wait and carries on with
        // the database setup below.
        Single.create(new Single.OnSubscribe() {
            @Override
            public final void call(Object o) {
                SingleSubscriber subscriber = (SingleSubscriber) o;
                initSession();

                AnalyticsTracker.initTracker(getBaseContext());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<NotificationChannel> notificationChannels = new ArrayList<>();
                    // Notification channels exist only from Android O. A single low-importance
                    // channel is created with lights and vibration off. Re-creating an existing
                    // channel id does not reset settings the user has changed, so this can run on
                    // every start.
                    notificationChannels.add(new NotificationChannel("fitness_app_neo_health_go_reminders", "Example Coach", NotificationManager.IMPORTANCE_LOW));
                    notificationChannels.get(0).enableLights(false);
                    notificationChannels.get(0).enableVibration(false);

                    ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannels(notificationChannels);
                }

                // The value 0 only signals completion, and the subscriber discards it.
                subscriber.onSuccess(0);
            }
        }).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), new ErrorLoggingAction());

        Virtuagym.database = new AppDatabase(getBaseContext(), "virtuagym.db");
        // Force the database create/upgrade
        Virtuagym.database.getWritableDatabase();

        Context appContext = getApplicationContext();
        // The graph is built after the database is opened, so DatabaseHolder can receive the open
        // writable database.
        DataModule dataModule = ComponentFactory.createAppModule(appContext);
        ComponentFactory.AccentColorScheme firstDependency = new ComponentFactory.AccentColorScheme(appContext);
        ComponentFactory.PrimaryColorSettings secondDependency = new ComponentFactory.PrimaryColorSettings(appContext);
        ComponentFactory.AppWorkoutRepository thirdDependency = new ComponentFactory.AppWorkoutRepository(appContext);
        DomainDependencies domainDependencies = new DomainDependencies(firstDependency, secondDependency, thirdDependency);
        DaggerAppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        // checkNotNull throws NullPointerException on a null argument before the checks below are
        // reached. The apiModule and syncModule defaults apply only when those fields are left
        // unset.
        builder.applicationModule = Preconditions.checkNotNull(dataModule);
        builder.dataModule = Preconditions.checkNotNull(domainDependencies);
        builder.databaseModule = Preconditions.checkNotNull(new DatabaseHolder(database.getWritableDatabase()));
        builder.syncModule = Preconditions.checkNotNull(new OkHttpClientHolder());
        if (builder.applicationModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.dataModule == null) {
            throw new IllegalStateException(DomainDependencies.class.getCanonicalName() + " must be set");
        }
        if (builder.apiModule == null) {
            // apiModule is not assigned above, so it always receives an EmptyModule here.
            builder.apiModule = new EmptyModule();
        }
        if (builder.databaseModule == null) {
            throw new IllegalStateException(DatabaseHolder.class.getCanonicalName() + " must be set");
        }
        if (builder.syncModule == null) {
            builder.syncModule = new OkHttpClientHolder();
        }
        // ComponentFactory's injector builders read this static field, so they only work after
        // this line has run.
        ComponentHolder.component = new DaggerAppComponent(builder, (byte) 0);

        // Restores RxJava's global hooks to their defaults.
        rx.plugins.RxJavaHooks.reset();
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        // Readable handle onto the database opened in onCreate, which is null before then.
        return database.getReadableDatabase();
    }

    /**
     * Opens the stored club Facebook URL with an ACTION_VIEW intent and does nothing when no URL
     * is stored. If no installed app handles the URL, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openFacebookPage(Activity activity) {
        prefs.hasPrimaryClub();
        String url = prefs.getString("primary_club.facebook_url", null);
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    public static void styleActionBar(ActionBar actionBar, Context context) {
        actionBar.setBackgroundDrawable(new ColorDrawable(getActionBarColor(context)));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }
}
