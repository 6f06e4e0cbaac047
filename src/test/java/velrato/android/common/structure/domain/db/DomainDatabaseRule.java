/*
 * Gives each test a fresh file with the domain schemas and installs a dynamic-proxy app component
 * that answers four lookups. Domain classes reached through ComponentHolder therefore get this
 * database, the standard tier, Android resources and the test application. User id 42 is stored in
 * the preferences. After the test the helper is closed, the file is deleted so the next test
 * starts empty, and the component is cleared.
 */
package velrato.android.common.structure.domain.db;

import android.database.sqlite.SQLiteDatabase;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.resource.AndroidResourceProvider;

import java.lang.reflect.Proxy;

/**
 * Opens the domain's schemas on Robolectric's SQLite and hands the database to the domain's
 * queries through the app component, as the app does, for user 42.
 */
public final class DomainDatabaseRule extends ExternalResource {
    private BaseDatabaseTest.DomainDatabase helper;
    /**
     * Public so tests can count rows or run SQL on the same connection the domain code uses.
     */
    public SQLiteDatabase db;

    @Override
    protected void before() {
        helper = new BaseDatabaseTest.DomainDatabase("domain_rule.db");
        db = helper.getWritableDatabase();
        final AndroidResourceProvider resources = new AndroidResourceProvider(RuntimeEnvironment.getApplication());
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    // Matches by method name only, so every overload of a name gets the same
                    // answer; any other lookup throws with the method's name, which shows what a
                    // test reached unexpectedly.
                    switch (method.getName()) {
                        case "getDatabase":
                            return db;
                        case "getUserSettings":
                            return Tier.STANDARD;
                        case "getPresenterFactory":
                            return resources;
                        case "getApplicationContext":
                            return RuntimeEnvironment.getApplication();
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // Tests save their rows for this user id; the day-query test shows a row for another user
        // being left out.
        BaseApplication.prefs.setInt("profile.userid", 42);
    }

    @Override
    protected void after() {
        helper.close();
        // Closing comes first so the file is not deleted while still open.
        RuntimeEnvironment.getApplication().deleteDatabase("domain_rule.db");
        ComponentHolder.component = null;
    }
}
