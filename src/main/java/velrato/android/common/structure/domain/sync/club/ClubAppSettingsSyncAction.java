/*
 * Syncs club app settings only when at least one stored club has the custom home screen feature
 * enabled. call queries the club repository with a join against the club feature table.
 * SettingsLoader then checks the rows it gets back: an empty list yields 0 without calling the
 * API. Otherwise it fetches the settings and hands them to ClubSettingsSyncMapper. Success and
 * failure are reported to the subscriber as CLUB_APP_SETTINGS.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.api.clubsettings.service.ClubSettingsService;
import velrato.android.common.structure.domain.db.club.ClubColumns;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureType;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.List;

import javax.inject.Inject;

import rx.internal.util.ScalarSynchronousSingle;
import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class ClubAppSettingsSyncAction implements Single.OnSubscribe {
    @Inject
    public ClubSettingsService api;
    @Inject
    public ClubSettingsSyncMapper settingsMapper;
    @Inject
    public ClubRepository settingsDb;

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction observer = new SyncStartedAction(t, "club app settings downloaded : sync task finished", SyncManager.SyncType.CLUB_APP_SETTINGS);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        ClubRepository querySpecification = this.settingsDb;
        // This is the ON condition of the join, written as table.column = table.column. It pairs
        // the club table's club id column with the feature table's club id column.
        String qualifiedNameCustomHomeScreen = String.format("%s.%s = %s.%s", new Object[]{ClubColumns.getTableName(), ClubColumns.getClubIdColumn(), ClubFeatureTable.getTableName(), ClubFeatureTable.getClubIdColumn()});
        // This is the table-qualified feature name column, which the WHERE clause compares with
        // CUSTOM_HOME_SCREEN.
        String qualifiedNameCustomHomeScreen2 = ClubFeatureTable.getTableName() + "." + ClubFeatureTable.getNameColumn();
        // This is the table-qualified enabled column, which the AND clause requires to equal 1.
        String qualifiedEnabledAreCustomHomeScreen = ClubFeatureTable.getTableName() + "." + ClubFeatureTable.getEnabledColumn();
        // Clubs that have the custom home screen feature enabled
        querySpecification.query(new QueryBuilder().select(new String[]{ClubColumns.getTableName() + ".*"}).from(new String[]{ClubColumns.getTableName()}).clause("INNER JOIN", ClubFeatureTable.getTableName()).clause("ON", qualifiedNameCustomHomeScreen).clause("WHERE", qualifiedNameCustomHomeScreen2).equalTo(ClubFeatureType.CUSTOM_HOME_SCREEN).clause("AND", qualifiedEnabledAreCustomHomeScreen).equalTo((Object) Integer.valueOf(1)).build()).flatMap(new SettingsLoader()).subscribe(observer, errorHandler);
    }

    private final class SettingsLoader implements Func1 {
        private SettingsLoader() {
        }

        @Override
        public final Object call(Object value) {
            List hasCustomHomeScreen = (List) value;
            // When no club has the feature enabled, the settings API is skipped and the sync
            // finishes with Integer 0.
            if (hasCustomHomeScreen.isEmpty()) {
                return ScalarSynchronousSingle.create(Integer.valueOf(0));
            }
            // Only the emptiness of the queried list matters here; the clubs themselves are not
            // passed on. The fetched settings go to the mapper, whose Single becomes this step's
            // result.
            Single apiCall = ClubAppSettingsSyncAction.this.api.getClubSettings().flatMap(ClubAppSettingsSyncAction.this.settingsMapper);
            return apiCall;
        }
    }
}
