/*
 * Assembles one club from three asynchronous reads by club id: the club from the repository, its
 * feature rows and its home screen rows. Single.zip waits for all three, then ClubZipper attaches
 * the features and the location to the club, hands it to the ClubSaver and emits it. Work is
 * subscribed on the io scheduler and results are delivered on the Android main thread; an error
 * from any read fails the zipped result, so ClubZipper never runs and nothing is saved.
 */
package velrato.android.common.structure.domain.clubloader;

import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.homescreen.FirstClubLocation;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStore;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Loads a club together with its features and home screen settings, saves it through the ClubSaver once all parts were loaded and emits it.
 */
public final class ClubLoader {

    /**
     * The four public fields are read by loadClub and ClubZipper without checks, so they must be
     * assigned before loadClub is called.
     */
    public ClubRepository clubRepository;

    public ClubFeatureStore clubFeatureStore;

    public ClubSaver clubSaver;

    public HomeScreenStore homeScreenStore;

    final class ClubZipper implements Func3 {

        /**
         * Arguments arrive in the order the sources are given to Single.zip: club, feature list,
         * location. The saver is called before the club is returned, so a subscriber only receives
         * a club that has already been passed to the saver.
         */
        @Override
        public final Object call(Object object, Object object1, Object object2) {
            ClubModel club = (ClubModel) object;
            List features = (List) object1;
            ClubLocation location = (ClubLocation) object2;
            club.setFeatures(features);
            club.location = location;
            clubSaver.saveClub(club);
            return club;
        }
    }

    public final Single<ClubModel> loadClub(long clubId) {
        Single<ClubModel> memberObservable = clubRepository.findById(clubId);
        ClubFeatureStore clubFeatureStore = this.clubFeatureStore;
        // Builds a select from the feature table where the club id column equals clubId; the
        // cursor rows are then mapped to ClubFeature objects by the store's parser.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().clause("FROM", new String[]{ClubFeatureTable.getTableName()}).clause("WHERE", ClubFeatureTable.getClubIdColumn()).equalTo((Object) Long.valueOf(clubId)).build();
        Single<List<ClubFeature>> clubFeatureObservable = new CursorQueryTask(query).query().map(new CursorListMapper(clubFeatureStore.parser));
        HomeScreenStore homeScreenStore = this.homeScreenStore;
        QueryBuilder.BuiltQuery query2 = new QueryBuilder().select().clause("FROM", new String[]{HomeScreenTable.getTableName()}).clause("WHERE", HomeScreenTable.getClubIdColumn()).equalTo((Object) Long.valueOf(clubId)).build();
        // The home screen query follows the same pattern, but its parsed list is reduced to one
        // ClubLocation by FirstClubLocation before it joins the zip as the third source.
        return Single.zip(memberObservable, clubFeatureObservable, new CursorQueryTask(query2).query()
                .map(new CursorListMapper(homeScreenStore.parser)).map(new FirstClubLocation(homeScreenStore)), new ClubZipper())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
