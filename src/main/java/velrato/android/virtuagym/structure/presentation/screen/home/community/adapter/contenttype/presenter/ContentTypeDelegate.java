/*
 * Turns a ContentTypeItem into the index of its content type and hands that index to a View2.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.presenter;

import velrato.android.common.structure.domain.api.socialupdate.repository.SocialUpdateRepository.UpdateContentType;
import velrato.android.virtuagym.structure.presentation.screen.home.community.ContentStream;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.contenttype.model.ContentTypeItem;

import kotlin.jvm.internal.Intrinsics;

public final class ContentTypeDelegate {
    public ContentStream contentStream;

    /** Shows the position of the item's content type among all content types. */
    public static void bind(View2 view, ContentTypeItem item) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        int i = 0;
        UpdateContentType contentType = item.contentType;
        // The index is the position in UpdateContentType.values(); for example, if the item's type
        // is the third constant, showContentType(2) is called. The loop does not stop at a match,
        // but enum constants are distinct, so the view is called at most once.
        for (UpdateContentType updateContentType : UpdateContentType.values()) {
            if (Intrinsics.areEqual(updateContentType, contentType)) {
                view.showContentType(i);
            }
            i++;
        }
    }

    public interface View2 {
        void showContentType(int i);
    }
}
