/*
 * Supplies the repository and the fixed page size of 10 that the presenter uses for each request,
 * plus the mapper that turns a fetched page into adapter items.
 */
package velrato.android.virtuagym.ui.challenge.detail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository;
import velrato.android.common.structure.domain.model.activityfeed.ActivityStreamItem;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import rx.functions.Func1;

public final class RetrieveInteractor {

	public SocialUpdateRepository socialUpdateRequester;
	final int pageSize = 10;

	/** Maps the fetched activity stream items to list items. */
	static final class ItemMapper implements Func1<List<ActivityStreamItem>, List<ListItem>> {
        /**
         * The mapper keeps no state, so this one shared instance serves every request.
         */
        public static final ItemMapper INSTANCE = new ItemMapper();

        @Override
        public final List<ListItem> call(List<ActivityStreamItem> it) {
			// Wraps each item in a StreamItem in input order; an empty page gives an empty list,
			// which stays mutable so later pages can be appended to it.
			List<ListItem> items = new ArrayList<>();
			Iterator<ActivityStreamItem> iterator = it.iterator();
			while (iterator.hasNext()) {
				ActivityStreamItem item = iterator.next();
				items.add(new StreamItem(item));
			}
            return items;
        }
    }
}
