/*
 * Database source for groups that holds an injected GroupMapper and offers a Func1 for Rx map
 * steps, which turns a list of groups into its first element.
 */
package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.domain.model.group.GroupMapper;

import javax.inject.Inject;
import velrato.android.common.structure.domain.model.group.Group;
import java.util.List;
import rx.functions.Func1;

public final class FitGroupQuery extends BaseDatabaseSource {

    @Inject
    public GroupMapper group;

    /**
     * Maps a List to its first element cast to Group, or to null when the list is empty; for
     * example, [g1, g2] gives g1.
     */
    public static final class FirstGroup implements Func1 {
        final FitGroupQuery this$0;

        public FirstGroup(FitGroupQuery this$0) {
            this.this$0 = this$0;
        }

        @Override
        public final Object call(Object objects) {
            // The input must be a List; any other type fails here with a ClassCastException.
            List fitGroups = (List)objects;
            if(fitGroups.isEmpty())
                return null;
            else
                return (Group)fitGroups.get(0);
        }

    }
}
