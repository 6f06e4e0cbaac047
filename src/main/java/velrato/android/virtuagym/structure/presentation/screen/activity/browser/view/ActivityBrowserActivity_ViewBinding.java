/*
 * Wires the browser screen's layout to an ActivityBrowserActivity. The constructor looks up each
 * view in source by id, stores typed references in the target's fields, and attaches click
 * listeners that forward to the target's handler methods. unbind reverses this by clearing the
 * fields and detaching the listeners. The constructor runs on the UI thread after the layout
 * exists, and unbind may run only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemRecyclerView;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.nocontent.NoContentView;

public class ActivityBrowserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityBrowserActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them; the two filter buttons
   * have no target field at all.
   */
  private View fabView;
  private View addButtonView;
  private View muscleGroupFilterView;
  private View equipmentFilterView;

  @UiThread
  public ActivityBrowserActivity_ViewBinding(ActivityBrowserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout change fails at bind time rather than on later use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
    target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'mFilterBar'", ViewGroup.class);
    target.mEquipmentFilter = Utils.findRequiredViewAsType(source, R.id.filter_equipment_text, "field 'mEquipmentFilter'", TextView.class);
    target.mMuscleGroupsFilter = Utils.findRequiredViewAsType(source, R.id.filter_musclegroups_text, "field 'mMuscleGroupsFilter'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ActivityListItemRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mProgressBar'", ProgressBar.class);
    target.mNoContentView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentView'", NoContentView.class);
    // The fab is found untyped first because the same view serves both the field and the click
    // handler; the typed cast follows.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClicked'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", BrandAwareFab.class);
    fabView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onFabClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'mAddButton' and method 'onAddButtonClicked'");
    target.mAddButton = Utils.castView(view, R.id.button, "field 'mAddButton'", BrandAwareRaisedButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_musclegroups, "method 'onMuscleGroupFilterClicked'");
    muscleGroupFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuscleGroupFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_equipment, "method 'onEquipmentFilterClicked'");
    equipmentFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEquipmentFilterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBrowserActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared before the fields, so the
    // check still holds if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFilterBar = null;
    target.mEquipmentFilter = null;
    target.mMuscleGroupsFilter = null;
    target.mList = null;
    target.mProgressBar = null;
    target.mNoContentView = null;
    target.mFab = null;
    target.mAddButton = null;

    // Detaching the listeners drops the anonymous classes' captured target, so the views no longer
    // reference the activity.
    fabView.setOnClickListener(null);
    fabView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    muscleGroupFilterView.setOnClickListener(null);
    muscleGroupFilterView = null;
    equipmentFilterView.setOnClickListener(null);
    equipmentFilterView = null;
  }
}
