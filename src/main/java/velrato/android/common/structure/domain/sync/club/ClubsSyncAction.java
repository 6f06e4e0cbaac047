/*
 * Downloads the club list and writes it locally, reporting this step as CLUB. ClubsSyncMapper
 * first saves each club whose id equals the stored primary club id through the club repository. It
 * then inserts the whole list into the club table and the club feature table, combining both
 * inserts through ListSizeOnSubscribe.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.ListSizeOnSubscribe;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.db.club.ClubDatabase;
import velrato.android.common.structure.domain.db.club.impl.ClubInserter;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.db.clubfeature.impl.ClubFeatureInserter;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncStartedAction;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;
import rx.SingleSubscriber;

public final class ClubsSyncAction implements Single.OnSubscribe {
    @Inject
    public ClubFetcher api;
    @Inject
    public ClubDatabase clubDb;
    @Inject
    public ClubFeatureStore clubSubDb;

    public ClubsSyncAction() {
    }

    @Override
    public final void call(Object subscriber) {
        SingleSubscriber t = (SingleSubscriber) subscriber;
        SyncStartedAction observer = new SyncStartedAction(t, "clubs downloaded", SyncManager.SyncType.CLUB);
        SyncErrorHandler errorHandler = new SyncErrorHandler(t);
        this.api.fetchClubs().flatMap(new ClubsSyncMapper()).subscribe(observer, errorHandler);
    }

    private final class ClubsSyncMapper implements Func1 {
        private ClubsSyncMapper() {
        }

        @Override
        public final Object call(Object value) {
            List loadedEntities = (List) value;
            // There is one slot for the club row insert and one for the club feature insert.
            Single[] inserts = new Single[2];
            ClubDatabase clubDb2 = ClubsSyncAction.this.clubDb;
            // The flag is reset for every club, so it only reflects the current one. Its starting
            // 0 matters only when the list is empty.
            int isPrimary = 0;
            Iterator it = loadedEntities.iterator();
            // Keep the stored primary club up to date
            while (it.hasNext()) {
                ClubModel club = (ClubModel) it.next();
                if (club.clubId == BaseApplication.prefs.getPrimaryClubId()) {
                    isPrimary = 1;
                } else {
                    isPrimary = 0;
                }
                if (isPrimary == 1) {
                    // saveClub is called while mapping, before the inserts are built, and its
                    // return value is not used.
                    clubDb2.clubRepository.saveClub(club);
                }
            }
            // Both inserts receive the full list, including any primary club already saved above.
            inserts[0] = new ClubInserter(loadedEntities).query();
            inserts[1] = new ClubFeatureInserter(loadedEntities).query();
            List asList = Arrays.asList(inserts);
            return Single.create(new ListSizeOnSubscribe(asList));
        }
    }
}
