/*
 * Connects CoachHomeAccountFragment's @BindView fields to views for ButterKnife.bind. The
 * constructor looks up each id in the source view and assigns it to its field; a missing view or a
 * wrong type fails right away. unbind() nulls those same fields and may be called only once.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.moreoptions.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class CoachHomeAccountFragment_ViewBinding implements Unbinder {
    private CoachHomeAccountFragment target;

    @UiThread
    public CoachHomeAccountFragment_ViewBinding(CoachHomeAccountFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the expected
        // class, and its message names the field through the given description.
        target.mMenuList = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenuList'", RecyclerView.class);
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mProfileImageView'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
        target.mUserClub = Utils.findRequiredViewAsType(source, R.id.club, "field 'mUserClub'", TextView.class);
        // The divider is used as a plain View, so it needs no type check.
        target.mMenuProfileDivider = Utils.findRequiredView(source, R.id.menu_profile_divider, "field 'mMenuProfileDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachHomeAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means any second unbind() hits the check above and
        // throws.
        this.target = null;

        target.mMenuList = null;
        target.mProfileImageView = null;
        target.mUserName = null;
        target.mUserClub = null;
        target.mMenuProfileDivider = null;
    }
}
