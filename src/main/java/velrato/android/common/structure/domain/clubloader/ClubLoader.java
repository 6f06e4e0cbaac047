package velrato.android.common.structure.domain.clubloader;

import velrato.android.common.structure.data.db.CursorMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStore;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStore;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.model.club.ClubModel;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.homescreen.ClubLocation;

import java.util.List;

import rx.b.h;
import rx.i;
import rx.schedulers.Schedulers;

/**
 * Loads a club together with its features and home screen settings, saves it through the ClubSaver once all parts were loaded and emits it.
 */
public final class ClubLoader {

    public ClubRepository memberStore;

    public ClubFeatureStore clubStore;

    public ClubSaver clubSaver;

    public HomeScreenStore planStore;

    final class ClubZipper implements h {

        @Override
        public final Object a(Object object, Object object1, Object object2) {
            ClubModel club = (ClubModel) object;
            List plans = (List) object1;
            ClubLocation location = (ClubLocation) object2;
            club.setPlans(plans);
            club.location = location;
            clubSaver.saveClub(club);
            return club;
        }
    }

    public final i<ClubModel> loadClub(long clubId) {
        i<ClubModel> memberObservable = memberStore.findById(clubId);
        ClubFeatureStore clubFeatureStore = this.clubStore;
        QueryBuilder.BuiltQuery query = new QueryBuilder().selectAll().append("FROM", new String[]{ClubFeatureTable.getTableName()}).appendColumn("WHERE", ClubFeatureTable.getClubIdColumn()).withArgument((Object) Long.valueOf(clubId)).build();
        i<List<ClubFeature>> clubFeatureObservable = new CursorQueryTask(query).execute().b(new CursorMapper(clubFeatureStore.parser));
        HomeScreenStore planStore = this.planStore;
        QueryBuilder.BuiltQuery query2 = new QueryBuilder().selectAll().append("FROM", new String[]{HomeScreenTable.getTableName()}).appendColumn("WHERE", HomeScreenTable.getClubIdColumn()).withArgument((Object) Long.valueOf(clubId)).build();
        return i.a(memberObservable, clubFeatureObservable, new CursorQueryTask(query2).execute()
                .b(new CursorMapper(planStore.parser)).b(new HomeScreenStore.HomeScreenMapper(planStore)), new ClubZipper())
                .b(Schedulers.io()).a(rx.a.b.a_2.a());
    }
}
