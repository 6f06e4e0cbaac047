package velrato.android.common;

import android.database.sqlite.SQLiteDatabase;

/**
 * The smallest BaseApplication for tests: its own preference file and encryption key, no database.
 */
public class TestApplication extends BaseApplication {

    public TestApplication() {
        super("test_prefs", "test-encryption-key");
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return null;
    }
}
