/*
 * List item for the content-type filter row, carrying the UpdateContentType that the row shows.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.model;

import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.HomeItemTypes;

import kotlin.jvm.internal.Intrinsics;

public final class ContentTypeItem implements ListItem {
    /**
     * Public and mutable: the constructor rejects null, but later assignments are not checked.
     */
    public UpdateContentType contentType;

    public ContentTypeItem(UpdateContentType contentType) {
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        this.contentType = contentType;
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final int getViewType() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        return HomeItemTypes.contentTypeItemType();
    }

    @Override // velrato.android.common.structure.presentation.adapter.ListItem
    public final long getItemId() {
        HomeItemTypes homeItemTypes = HomeItemTypes.INSTANCE;
        // Uses the same scheme as the other fixed rows, Long.MIN_VALUE plus the view type. The id
        // therefore stays the same when contentType changes, and the list treats the row as one
        // item.
        return Long.MIN_VALUE + HomeItemTypes.contentTypeItemType();
    }
}
