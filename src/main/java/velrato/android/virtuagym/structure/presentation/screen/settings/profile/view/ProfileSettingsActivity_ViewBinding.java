/*
 * Connects ProfileSettingsActivity's annotated fields and click handlers to the views under a
 * given root. The constructor looks up each view by id, assigns it to the matching field and, for
 * clickable rows, installs a debouncing listener that forwards to the handler. Every view that
 * gets a listener is also kept here, so that unbind can detach it. unbind reverses all of this and
 * may run only once, because a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The target is held only between construction and unbind, and a null target marks the bindings
   * as cleared.
   */
  private ProfileSettingsActivity target;

  /**
   * Each view with a click listener is kept, even ones with no activity field, so unbind can
   * remove its listener.
   */
  private View distanceUnitHolderView;

  private View weightUnitHolderView;

  private View birthdayHolderView;

  private View nameHolderView;

  private View usernameHolderView;

  private View genderHolderView;

  private View heightHolderView;

  private View weightHolderView;

  @UiThread
  public ProfileSettingsActivity_ViewBinding(final ProfileSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mPersonalHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_personal, "field 'mPersonalHeader'", TextView.class);
    target.mUsernameValue = Utils.findRequiredViewAsType(source, R.id.username_value, "field 'mUsernameValue'", TextView.class);
    target.mNameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mNameValue'", TextView.class);
    target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthdayValue'", TextView.class);
    target.mGenderValue = Utils.findRequiredViewAsType(source, R.id.gender_value, "field 'mGenderValue'", TextView.class);
    target.mHeightValue = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'mHeightValue'", TextView.class);
    target.mWeightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'mWeightValue'", TextView.class);
    target.mUnitsHeader = Utils.findRequiredViewAsType(source, R.id.settings_header_units, "field 'mUnitsHeader'", TextView.class);
    target.mWeightUnitValue = Utils.findRequiredViewAsType(source, R.id.weight_unit_value, "field 'mWeightUnitValue'", TextView.class);
    // The unit holders are both fields and click targets, so a single lookup feeds castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.distance_unit_holder, "field 'mDistanceUnitHolder' and method 'onDistanceUnitHolderClicked'");
    target.mDistanceUnitHolder = Utils.castView(view, R.id.distance_unit_holder, "field 'mDistanceUnitHolder'", LinearLayout.class);
    distanceUnitHolderView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceUnitHolderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_unit_holder, "field 'mWeightUnitHolder' and method 'onWeightUnitHolderClicked'");
    target.mWeightUnitHolder = Utils.castView(view, R.id.weight_unit_holder, "field 'mWeightUnitHolder'", LinearLayout.class);
    weightUnitHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeightUnitHolderClicked(p0);
      }
    });
    target.mDistanceUnitValue = Utils.findRequiredViewAsType(source, R.id.distance_unit_value, "field 'mDistanceUnitValue'", TextView.class);
    // Rows that only have a handler are looked up but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.birthday_holder, "method 'onClickedBirthday'");
    birthdayHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_holder, "method 'onClickedName'");
    nameHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedName();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_holder, "method 'onClickedUsername'");
    usernameHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_holder, "method 'onClickedGender'");
    genderHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_holder, "method 'onClickedHeight'");
    heightHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_holder, "method 'onWeightHeight'");
    weightHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeightHeight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    // Guards against a second unbind; target is set to null before anything else, so a later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null stops them from holding on to the view tree after
    // unbinding.
    target.mToolbar = null;
    target.mPersonalHeader = null;
    target.mUsernameValue = null;
    target.mNameValue = null;
    target.mBirthdayValue = null;
    target.mGenderValue = null;
    target.mHeightValue = null;
    target.mWeightValue = null;
    target.mUnitsHeader = null;
    target.mWeightUnitValue = null;
    target.mDistanceUnitHolder = null;
    target.mWeightUnitHolder = null;
    target.mDistanceUnitValue = null;

    // Removing the listeners means the views no longer reference the listeners, and so no longer
    // reach the activity through them.
    distanceUnitHolderView.setOnClickListener(null);
    distanceUnitHolderView = null;
    weightUnitHolderView.setOnClickListener(null);
    weightUnitHolderView = null;
    birthdayHolderView.setOnClickListener(null);
    birthdayHolderView = null;
    nameHolderView.setOnClickListener(null);
    nameHolderView = null;
    usernameHolderView.setOnClickListener(null);
    usernameHolderView = null;
    genderHolderView.setOnClickListener(null);
    genderHolderView = null;
    heightHolderView.setOnClickListener(null);
    heightHolderView = null;
    weightHolderView.setOnClickListener(null);
    weightHolderView = null;
  }
}
