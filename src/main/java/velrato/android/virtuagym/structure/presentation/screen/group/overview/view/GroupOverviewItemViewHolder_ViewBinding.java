/*
 * Points a GroupOverviewItemViewHolder's view fields at views in its item layout, and clears them
 * again on unbind. The constructor looks up the root, the avatar image, the title text and the
 * joined sign by id, and each lookup throws if the view is absent or has the wrong type.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class GroupOverviewItemViewHolder_ViewBinding implements Unbinder {
  private GroupOverviewItemViewHolder target;

  @UiThread
  public GroupOverviewItemViewHolder_ViewBinding(GroupOverviewItemViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mTitle'", TextView.class);
    target.mJoinedLabel =
        Utils.findRequiredViewAsType(source, R.id.joined_sign, "field 'mJoinedLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOverviewItemViewHolder target = this.target;
    // unbind works only once per binding: the target reference is dropped before the fields are
    // cleared, so a second call throws instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mTitle = null;
    target.mJoinedLabel = null;
  }
}
