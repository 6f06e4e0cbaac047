/*
 * Gives each test a fresh app database file and an app component built over it. before() opens the
 * file, assembles the component's modules by hand, publishes the component in ComponentHolder and
 * clears the activity library's cached copy. after() closes and deletes the file and clears both
 * statics again, so that no test sees another's component or data.
 */
package velrato.android.virtuagym.db;

import android.database.sqlite.SQLiteDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.DaggerAppComponent;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.config.WorkoutRepository;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.injection.module.AppModule;
import velrato.android.common.structure.injection.module.DatabaseHolder;
import velrato.android.common.structure.injection.module.DomainDependencies;
import velrato.android.common.structure.injection.module.EmptyModule;
import velrato.android.common.structure.injection.module.OkHttpClientHolder;
import velrato.android.ui.activity.component.ActivityComponents;

import java.lang.reflect.Field;

/**
 * Opens the app database on Robolectric's SQLite and builds the app component over it, with the
 * common implementations where a flavor's module would give its own (the module answers null),
 * and plain accent and primary colours.
 */
public final class AppDatabaseRule extends ExternalResource {
    /**
     * Public so tests can query or seed the same writable handle the component is given.
     */
    public SQLiteDatabase db;
    /**
     * Kept only so after() can close it.
     */
    private AppDatabase helper;

    @Override
    protected void before() {
        // The file name here must match the one deleted in after().
        helper = new AppDatabase(RuntimeEnvironment.getApplication(), "app_rule.db");
        db = helper.getWritableDatabase();
        DaggerAppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        // The overrides answer null for the services a flavor would supply, so anything in a test
        // that asks for one of them gets null.
        builder.applicationModule = new AppModule(RuntimeEnvironment.getApplication()) {
            protected AuthProvider provideAuthProvider() { return null; }
            protected AppConfig provideAppConfig() { return new AppConfig(context.getPackageName()); }
            protected CleanStats provideCleanStats() { return null; }
            protected ClubFetcher provideClubFetcher() { return null; }
            protected UserRepository provideUserRepository() { return null; }
            protected AuthApi provideAuthApi() { return null; }
            protected ClubSaver provideClubSaver() { return null; }
            protected SyncStateProvider provideSyncStateProvider() { return null; }
        };
        // Two fixed opaque colours (alpha 0xff) serve as the colour suppliers, and the workout
        // repository overrides nothing.
        builder.dataModule = new DomainDependencies(() -> 0xff2196f3, () -> 0xff0d47a1, new WorkoutRepository() { });
        builder.apiModule = new EmptyModule();
        // The component reads the database opened above, so this must come after
        // getWritableDatabase.
        builder.databaseModule = new DatabaseHolder(db);
        builder.syncModule = new OkHttpClientHolder();
        // Published in the static holder, where it stays until after() clears it.
        ComponentHolder.component = new DaggerAppComponent(builder, (byte) 0);
        forgetCachedComponent();
    }

    /** The activity library keeps the first app component it sees; a test's component must replace it. */
    private static void forgetCachedComponent() {
        try {
            // The field is private and static: setAccessible opens it, and set takes null as the
            // receiver of a static field.
            Field cached = ActivityComponents.class.getDeclaredField("appComponent");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or missing, the rule fails the test instead of leaving a
            // stale component in place.
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        // The helper is closed before its file is deleted.
        helper.close();
        RuntimeEnvironment.getApplication().deleteDatabase("app_rule.db");
        // Cleared in the same order as it was set up, so the next test's before() starts with no
        // component.
        ComponentHolder.component = null;
        forgetCachedComponent();
    }
}
