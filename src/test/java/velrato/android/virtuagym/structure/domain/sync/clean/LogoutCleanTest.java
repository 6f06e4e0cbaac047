/*
 * Checks that three clean tasks empty the challenge, club navigation and heart-rate activity
 * tables and set the challenge and club app settings sync times back to zero. A Robolectric SQLite
 * file gets those three tables, and a proxied AppComponent hands the file's database to the code
 * under test through getDatabase. The test stores one row per table and sync times of 5000 ms,
 * runs each task to completion, then counts the rows and reads the sync times back. After the test
 * the helper is closed, the file deleted and the component cleared.
 */
package velrato.android.virtuagym.structure.domain.sync.clean;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.db.heartrate.HeartRateActivityTable;
import velrato.android.common.structure.domain.db.navigation.ClubColumns;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.structure.domain.data.clean.user.ClearHeartRateValuesSync;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncDataType;
import velrato.android.virtuagym.structure.domain.sync.clean.db.CleanNavigationItems;

import java.lang.reflect.Proxy;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LogoutCleanTest {

    private SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // Only these three tables are created, so a clean task that touched another table would
        // hit a missing table in this database.
        helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "clean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                ChallengeInfo.createTable(database);
                new ClubColumns().createTable(database);
                new HeartRateActivityTable().createTable(database);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        db = helper.getWritableDatabase();
        // The proxy serves only getDatabase, returning this file's database; any other component
        // call throws with the method's name.
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDatabase")) {
                        return db;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @After
    public void closeDatabase() {
        helper.close();
        RuntimeEnvironment.getApplication().deleteDatabase("clean.db");
        ComponentHolder.component = null;
    }

    @Test
    public void theCleanTasksEmptyTheirTablesAndForgetWhenTheySynced() {
        ChallengeInfo challenge = new ChallengeInfo();
        challenge.challengeId = 7;
        challenge.name = challenge.description = challenge.summary = challenge.unit = "steps";
        challenge.rewardImage = challenge.rewardName = challenge.avatar = challenge.type = "x";
        // Every string field of the challenge is filled before it is saved through its own
        // saveToDatabase.
        challenge.saveToDatabase(db);
        ContentValues item = new ContentValues();
        item.put(ClubColumns.getTitleColumn(), "Classes");
        db.insert(ClubColumns.getTableName(), null, item);
        ContentValues session = new ContentValues();
        session.put(HeartRateActivityTable.getValuesColumn(), "120,130");
        db.insert(HeartRateActivityTable.getTableName(), null, session);
        // Both sync times are set to a non-zero 5000 ms, so reading 0 afterwards shows they were
        // reset.
        SyncDataType.setLastSync(SyncDataType.SyncKind.CHALLENGES, DateTime.ofMillis(5000));
        SyncManager.setLastSyncTime(SyncManager.SyncType.CLUB_APP_SETTINGS, DateTime.ofMillis(5000));

        // Single.create takes each CleanTask as the subscribe action, and toBlocking().value()
        // waits for each task to finish before the next one starts.
        for (CleanTask task : new CleanTask[]{new CleanChallenges(), new CleanNavigationItems(), new ClearHeartRateValuesSync()}) {
            Single.create(task).toBlocking().value();
        }

        // The challenge table is counted under its literal name, "challenge"; the other two tables
        // use their own name accessors.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "challenge"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, ClubColumns.getTableName()));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, HeartRateActivityTable.getTableName()));
        assertEquals(0, SyncDataType.of(SyncDataType.SyncKind.CHALLENGES).getTimestamp());
        assertEquals(0, SyncManager.getLastSyncTime(SyncManager.SyncType.CLUB_APP_SETTINGS).getMillis());
    }
}
