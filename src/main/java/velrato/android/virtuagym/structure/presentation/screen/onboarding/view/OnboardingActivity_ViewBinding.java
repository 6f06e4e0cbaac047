/*
 * Connects the onboarding activity's view fields to views found by id in a source view, then
 * clears them again. The constructor fills each field from the layout; Butter Knife's Utils fails
 * with the quoted field description when a required view is missing or has the wrong type. unbind
 * nulls every field and drops the target.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    // The typed lookups check the view against the field's class, so a view with the right id but
    // another class fails at binding rather than at first use.
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", BrandAwareFab.class);
    target.mOnboardingInstructionText = Utils.findRequiredViewAsType(source, R.id.onboarding_instruction, "field 'mOnboardingInstructionText'", TextView.class);
    target.mWelcomeText = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'mWelcomeText'", TextView.class);
    target.mClubLogo = Utils.findRequiredViewAsType(source, R.id.club_logo, "field 'mClubLogo'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", OnboardingViewPager.class);
    target.mOnboardingBreadcrumbView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs, "field 'mOnboardingBreadcrumbView'", OnboardingBreadcrumbView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws because the first one set target to null; the fields are then nulled
    // so the activity keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mFab = null;
    target.mOnboardingInstructionText = null;
    target.mWelcomeText = null;
    target.mClubLogo = null;
    target.mViewPager = null;
    target.mOnboardingBreadcrumbView = null;
  }
}
