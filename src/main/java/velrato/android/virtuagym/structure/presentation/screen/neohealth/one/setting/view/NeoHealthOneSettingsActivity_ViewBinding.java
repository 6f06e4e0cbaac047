/*
 * Connects NeoHealthOneSettingsActivity to its layout for ButterKnife. The constructor finds each
 * required view, stores it in the activity's fields and wires click listeners that call the
 * activity's edit and sync handlers; unbind undoes all of it. The numbered View fields keep each
 * clickable view so that unbind can remove its listener later. The constructor needs the layout to
 * be set already, and unbind may run only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;

public class NeoHealthOneSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private NeoHealthOneSettingsActivity target;
    private View view2131296679;
    private View view2131296670;
    private View view2131296665;
    private View view2131296674;
    private View view2131296683;
    private View view2131296687;

    @UiThread
    public NeoHealthOneSettingsActivity_ViewBinding(final NeoHealthOneSettingsActivity target, final View view) {
        this.target = target;
        // Each lookup fails with an error naming the field or method when its id is missing from
        // the layout or holds a view of another type.
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mImage = Utils.findRequiredViewAsType(view, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(view, R.id.device_setting_name, "field 'mName'", TextView.class);
        target.mTargetSteps = Utils.findRequiredViewAsType(view, R.id.device_setting_target_steps, "field 'mTargetSteps'", TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(view, R.id.device_setting_header, "field 'mHeader'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(view, R.id.device_setting_gender, "field 'mGender'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(view, R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(view, R.id.device_setting_height, "field 'mHeight'", TextView.class);
        // One lookup serves both the mSyncNow field and its click listener; castView checks that
        // the view is a BrandAwareRaisedButton.
        target.mSyncNow = Utils.castView(this.view2131296687 = Utils.findRequiredView(view, R.id.device_sync_now, "field 'mSyncNow' and method 'onSyncButtonClicked'"), R.id.device_sync_now, "field 'mSyncNow'", BrandAwareRaisedButton.class);
        // ButterKnife's debouncing listener ignores further clicks, on any debounced view, until
        // the current click has been handled and the main thread has moved on, so a double tap
        // does not run a handler twice.
        this.view2131296687.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                target.onSyncButtonClicked();
            }
        });
        (this.view2131296679 = Utils.findRequiredView(view, R.id.device_setting_name_container, "method 'onEditDeviceNameClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                // Clicks land on the row containers, not on the text views bound above, so tapping
                // anywhere in a row opens its dialog.
                target.onEditDeviceNameClicked();
            }
        });
        (this.view2131296670 = Utils.findRequiredView(view, R.id.device_setting_gender_container, "method 'onEditGenderClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                target.onEditGenderClicked();
            }
        });
        (this.view2131296665 = Utils.findRequiredView(view, R.id.device_setting_birthday_container, "method 'onEditBirthdayClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                target.onEditBirthdayClicked();
            }
        });
        (this.view2131296674 = Utils.findRequiredView(view, R.id.device_setting_height_container, "method 'onEditHeightClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                target.onEditHeightClicked();
            }
        });
        (this.view2131296683 = Utils.findRequiredView(view, R.id.device_setting_target_steps_container, "method 'onEditTargetStepsClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View view) {
                target.onEditTargetStepsClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final NeoHealthOneSettingsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used, which the check above relies on.
        this.target = null;
        // Nulls every bound view field so the activity holds no views after unbinding.
        target.mToolbar = null;
        target.mImage = null;
        target.mName = null;
        target.mTargetSteps = null;
        target.mHeader = null;
        target.mGender = null;
        target.mBirthday = null;
        target.mHeight = null;
        target.mSyncNow = null;
        // Each listener is removed before its reference is dropped; otherwise the view could keep
        // calling into the activity.
        this.view2131296687.setOnClickListener(null);
        this.view2131296687 = null;
        this.view2131296679.setOnClickListener(null);
        this.view2131296679 = null;
        this.view2131296670.setOnClickListener(null);
        this.view2131296670 = null;
        this.view2131296665.setOnClickListener(null);
        this.view2131296665 = null;
        this.view2131296674.setOnClickListener(null);
        this.view2131296674 = null;
        this.view2131296683.setOnClickListener(null);
        this.view2131296683 = null;
    }
}
