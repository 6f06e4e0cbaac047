/*
 * Runs DeleteAllClubMembers and converts its Integer result to a Long for the subscriber. Unlike
 * its sibling tasks, it has no logging error handler or sync action, so both errors and the result
 * go straight to the subscriber.
 */
package velrato.android.virtuagym.structure.domain.sync.clean.db;

import velrato.android.common.structure.domain.clean.activity.CleanTask;
import velrato.android.common.structure.domain.clean.activity.premium.DeleteAllClubMembers;
import velrato.android.common.structure.domain.model.club.member.ClubMemberLinkCursorMapper;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class CleanClubMembers extends CleanTask {

    public ClubMemberLinkCursorMapper dataMapper;

    @Override
    public final void call(SingleSubscriber<? super Long> singleSubscriber) {
        DeleteAllClubMembers deleteAction = new DeleteAllClubMembers();
        // ToLongMapper is raw, so the map compiles without type arguments.
        deleteAction.query().map(ToLongMapper.INSTANCE).subscribe(singleSubscriber);
    }

    /** Turns the deleted row count into a Long. */
    private static final class ToLongMapper<T, R> implements Func1<T, R> {
        /**
         * Stateless, so one shared instance serves every call.
         */
        public static final ToLongMapper INSTANCE = new ToLongMapper();

        @Override
        public final R call(T number) {
            // Widens through int, for example Integer 12 becomes Long 12. A null or non-Integer
            // value throws, and map turns that into onError.
            return (R) Long.valueOf(((Integer) number).intValue());
        }
    }
}
