/*
 * Static writers for coach_client rows, plus storage of the selected client in preferences.
 * Single-item insert and remove wrap the profile in a one-element list and reuse the list
 * versions. Updates turn the profile into ContentValues through CoachClientMapper. markClean is
 * such an update with dirty forced to 0, which drops the row from getDirtyCoachClients. The
 * instance field coachClientDao is not read by any method here.
 */
package velrato.android.virtuagym.structure.domain.storage.coach.client;

import android.content.ContentValues;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.virtuagym.structure.domain.client.model.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientDelete;
import velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientInsert;
import velrato.android.virtuagym.structure.domain.coachclient.db.CoachClientUpdate;

import java.util.Arrays;
import java.util.List;

import rx.Single;

public final class CoachClientRepository extends WhereClauseBuilder {

    public CoachClientMapper coachClientDao;

    public static Single<Integer> insertCoachClient(UserProfile coachClient) {
        List<UserProfile> coachClients = Arrays.asList(coachClient);
        return insertCoachClients(coachClients);
    }

    public static Single<Integer> insertCoachClients(List<UserProfile> coachClients) {
        return new CoachClientInsert(coachClients).query();
    }

    public static Single<Integer> updateCoachClient(UserProfile coachClient) {
        ContentValues values = CoachClientMapper.toContentValues(coachClient);
        return new CoachClientUpdate(values).query();
    }

    public static Single<Integer> removeCoachClient(UserProfile staleCoachClient) {
        List<UserProfile> coachClients = Arrays.asList(staleCoachClient);
        return removeCoachClients(coachClients);
    }

    public static Single<Integer> removeCoachClients(List<UserProfile> staleCoachClients) {
        return new CoachClientDelete(staleCoachClients).query();
    }

    /**
     * Null ids are stored as 0, and each long is cast to int, so an id above Integer.MAX_VALUE
     * wraps; for example 3000000000 is stored as -1294967296. serverId goes under local_member_id,
     * which getSelectedCoachClient looks up as _id, and parentId goes under member_id.
     */
    public static void saveCoachClientToSettings(UserProfile coachClient) {
        long userId = coachClient.userId == null ? 0 : coachClient.userId;
        BaseApplication.prefs.setInt("selected_coach_client.user_id", (int) userId);
        long localMemberId = coachClient.serverId == null ? 0 : coachClient.serverId;
        BaseApplication.prefs.setInt("selected_coach_client.local_member_id", (int) localMemberId);
        long memberId = coachClient.parentId != null ? coachClient.parentId : 0;
        BaseApplication.prefs.setInt("selected_coach_client.member_id", (int) memberId);
        BaseApplication.prefs.setString("selected_coach_client.picture", coachClient.getAvatarUrl());
        // String concatenation turns a null name part into the text "null", for example "null
        // Doe".
        BaseApplication.prefs.setString("selected_coach_client.name", coachClient.firstName + " " + coachClient.lastName);
        BaseApplication.prefs.setFloat("selected_coach_client.length", coachClient.length);
        BaseApplication.prefs.setFloat("selected_coach_client.weight", coachClient.weight);
    }

    public static Single<Integer> markClean(UserProfile coachClient) {
        ContentValues values = CoachClientMapper.toContentValues(coachClient);
        // Put after mapping, so it overrides any dirty value that toContentValues produced.
        values.put("dirty", 0);
        return new CoachClientUpdate(values).query();
    }
}
