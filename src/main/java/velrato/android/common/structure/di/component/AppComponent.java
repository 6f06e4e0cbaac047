/*
 * Declares the getters through which code reads shared dependencies from the application graph.
 * DaggerAppComponent implements them. Some getters return one cached object, others build a new
 * object on each call, and a few return a module-supplied replacement when one exists. Callers
 * should treat each result as possibly new rather than keeping identity assumptions.
 */
package velrato.android.common.structure.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.common.structure.domain.config.WorkoutRepository;
import velrato.android.common.structure.domain.units.PixelConverter;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.common.structure.domain.units.UnitSystem;
import velrato.android.common.structure.presentation.input.SoftKeyboard;
import velrato.android.common.structure.presentation.resource.ResourceProvider;

import okhttp3.OkHttpClient;

/**
 * The application-wide dependency graph. Getter names and return types differ, as with
 * getPresenterFactory returning a ResourceProvider, so look a dependency up by its type.
 */
public interface AppComponent {
    AuthApi getAuthApi();

    SoftKeyboard getSoftKeyboard();

    /**
     * In DaggerAppComponent, this getter and getContext are backed by two different cached
     * providers, so do not assume they return the same object.
     */
    Context getApplicationContext();

    Context getContext();

    AssetManager getAssetManager();

    com.squareup.otto.Bus getBus();

    Tier getUserSettings();

    AppConfig getAppConfig();

    ColorScheme getColorScheme();

    SettingsStore getSettingsStore();

    WorkoutRepository getWorkoutRepository();

    UnitSystem getUnitSystem();

    /**
     * Tracks the weight preference separately from getUnitSystem; getWeightUnit follows this
     * value, while speed and distance follow getUnitSystem.
     */
    MeasurementSystem getWeightUnitSystem();

    SpeedUnit getSpeedUnit();

    DistanceUnit getDistanceUnit();

    WeightUnit getWeightUnit();

    PixelConverter getPixelConverter();

    /**
     * In DaggerAppComponent this reads a database already held by a module, so the graph does not
     * open it.
     */
    SQLiteDatabase getDatabase();

    /**
     * DaggerAppComponent builds this client lazily on first use and then returns that same client.
     */
    OkHttpClient getHttpClient();

    AuthProvider getAuthProvider();

    CleanStats getCleanStats();

    SyncStateProvider getSyncStateProvider();

    /**
     * Returns a ResourceProvider despite its name; in DaggerAppComponent each call creates a new
     * one.
     */
    ResourceProvider getPresenterFactory();

    PackageManager getPackageManager();

    NotificationManager getNotificationManager();

    /**
     * In DaggerAppComponent this and the three getters below it return the module's own instance
     * when it is non-null, and a built default otherwise.
     */
    ClubSaver getClubSaver();

    UserRepository getUserRepository();

    ClubFetcher getClubFetcher();
}
