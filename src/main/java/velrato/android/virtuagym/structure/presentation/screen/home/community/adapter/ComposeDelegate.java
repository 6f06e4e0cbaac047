/*
 * Creates and binds the compose row of the community list. It inflates the compose layout into a
 * PostViewHolder, wires the write-post area to a click listener and shows the current user's
 * avatar thumbnail. Binding reads the holder's ComposePresenter and that presenter's userDetails,
 * so both must be set before the first bind or it throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.model.ComposeItem;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.compose.presenter.ComposePresenter;
import velrato.app.resources.ui.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeDelegate implements AdapterDelegate {
    @Override // velrato.android.common.structure.presentation.adapter.AdapterDelegate
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = RxExtensionsKt.inflate(parent, R.layout.view_holder_home_community_compose);
        return new PostViewHolder(view);
    }

    @Override // velrato.android.common.structure.presentation.adapter.AdapterDelegate
    public final void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // These casts assume the adapter sends only compose-type items here, paired with holders
        // from createViewHolder; anything else throws ClassCastException.
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        ComposeItem item2 = (ComposeItem) item;
        Intrinsics.checkParameterIsNotNull(item2, "item");
        View itemView = postViewHolder.itemView;
        // A new listener is set on every bind, and setOnClickListener replaces the old one, so
        // recycled holders never collect extra listeners.
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((RelativeLayout) itemView.findViewById(ViewIds.Id.write_post))
                .setOnClickListener(new PostViewHolder.WritePostClickListener(postViewHolder));
        ComposePresenter composePresenter = postViewHolder.presenter;
        if (composePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ComposePresenter.View2 view = (ComposePresenter.View2) postViewHolder;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item2, "item");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // This is only a presence check. The avatar below comes from the static
        // UserProfile.getAvatarUrl, not from this instance.
        if (composePresenter.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        String avatar = UserProfile.getAvatarUrl();
        Intrinsics.checkExpressionValueIsNotNull(avatar, "userDetails.userAvatar");
        BaseApplication instance = BaseApplication.instance;
        Intrinsics.checkExpressionValueIsNotNull(instance, "VelratoAppBase.instance");
        // Example: static hostname H and avatar file a.jpg give H/thumb/userpic/l/a.jpg.
        view.showAvatar(instance.getStaticHostname() + "/thumb/userpic/l/" + avatar);
    }
}
