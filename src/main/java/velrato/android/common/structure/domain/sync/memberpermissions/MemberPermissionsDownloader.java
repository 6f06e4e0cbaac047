/*
 * Downloads the current member's permissions for the primary club and stores their technical names
 * as a string set in preferences under member.permissions. The club id and member id both come
 * from preferences, and the API result is mapped through PermissionsSaver. The caller's subscriber
 * is completed through TimedAction or, on failure, through SyncErrorHandler. PermissionsSaver
 * always maps to the constant 1, so the emitted value says nothing about how many permissions were
 * stored.
 */
package velrato.android.common.structure.domain.sync.memberpermissions;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.domain.api.memberpermissions.service.MemberPermissionsService;
import velrato.android.common.structure.domain.clubsaver.settings.ClubSettingsHolder;
import velrato.android.common.structure.domain.model.member.MemberReference;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class MemberPermissionsDownloader implements Single.OnSubscribe {
    public MemberPermissionsService memberPermissionsApi;
    public ClubSettingsHolder permissionsMapper;

    @Override
    public final void call(Object x) {
        TimedAction timedAction = new TimedAction((SingleSubscriber)x, "member permissions downloaded : sync task finished");
        SyncErrorHandler errorHandler = new SyncErrorHandler((SingleSubscriber)x);

        MemberPermissionsService service = this.memberPermissionsApi;
        UserPreferences preferences = BaseApplication.prefs;
        // map rather than flatMap is used because saving is a synchronous side effect, so the
        // preference is written before timedAction receives the result.
        service.getMemberPermissions(preferences.getPrimaryClubId(), BaseApplication.prefs.getLong("member.member_id")).map((Func1)(new PermissionsSaver())).subscribe((Action1)timedAction, (Action1)errorHandler);
    }

    public final class PermissionsSaver implements Func1 {
        @Override
        public final Object call(Object x) {
            List permissions = (List)x;
            // A null list leaves the stored set unchanged, while an empty list replaces it with an
            // empty set.
            if (permissions != null) {
                Iterable permissionItems = (Iterable)permissions;
                // The list is presized to the input's size, because collectionSizeOrDefault falls
                // back to 10 only when the input is not a Collection.
                Collection permissionNames = (Collection)(new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(permissionItems, 10)));
                for (MemberReference item : (Iterable<MemberReference>)permissionItems) {
                    permissionNames.add(item.technicalName);
                }

                Iterable names = (Iterable)((List)permissionNames);
                // Collect the names into a set; empty and single-element results use the compact set forms
                Set permissionSet;
                // The names are always an ArrayList here, so this branch is the one taken. For
                // example, three names a, b, a become the two-element set {a, b} in first-seen
                // order, built in a LinkedHashSet that mapCapacity sizes to hold them without
                // rehashing.
                if (names instanceof Collection) {
                    Collection nameCollection = (Collection)names;
                    switch (nameCollection.size()) {
                        case 0:
                            permissionSet = (Set)EmptySet.INSTANCE;
                            break;
                        case 1:
                            permissionSet = SetsKt.setOf(names instanceof List ? ((List)names).get(0) : names.iterator().next());
                            break;
                        default:
                            permissionSet = (Set)kotlin.collections.CollectionsKt.toCollection(names, (Collection)(new LinkedHashSet(MapsKt.mapCapacity(nameCollection.size()))));
                            break;
                    }
                } else {
                    permissionSet = (Set)kotlin.collections.CollectionsKt.toCollection(names, (Collection)(new LinkedHashSet()));
                    switch (permissionSet.size()) {
                        case 0:
                            permissionSet = (Set)EmptySet.INSTANCE;
                            break;
                        case 1:
                            permissionSet = SetsKt.setOf(permissionSet.iterator().next());
                            break;
                        default:
                            break;
                    }
                }

                BaseApplication.prefs.setStringSet("member.permissions", permissionSet);
            }

            return 1L;
        }

        public PermissionsSaver() {
        }
    }
}
