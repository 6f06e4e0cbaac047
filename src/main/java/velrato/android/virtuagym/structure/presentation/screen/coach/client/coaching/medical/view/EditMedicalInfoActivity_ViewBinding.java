/*
 * Binds EditMedicalInfoActivity's widget fields in ButterKnife style: the constructor looks each
 * one up by id in the given root view and stores it in the activity, and unbind nulls them again.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

public class EditMedicalInfoActivity_ViewBinding implements Unbinder {
    private EditMedicalInfoActivity target;

    @UiThread
    public EditMedicalInfoActivity_ViewBinding(EditMedicalInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is of another class; the
        // string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mInjuriesDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.edit_injuries_description, "field 'mInjuriesDescriptionEditText'", EditText.class);
        target.mDiseaseDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.edit_disease_description, "field 'mDiseaseDescriptionEditText'", EditText.class);
        target.mInjuriesMultiSelectSpinner = Utils.findRequiredViewAsType(source, R.id.injuries_spinner, "field 'mInjuriesMultiSelectSpinner'", MultiSelectSpinner.class);
        target.mDiseaseMultiSelectSpinner = Utils.findRequiredViewAsType(source, R.id.chronic_disease_spinner, "field 'mDiseaseMultiSelectSpinner'", MultiSelectSpinner.class);
        target.mEmergencyContactEditText = Utils.findRequiredViewAsType(source, R.id.edit_emergency_contact, "field 'mEmergencyContactEditText'", EditText.class);
        target.mEmergencyPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_emergency_phone, "field 'mEmergencyPhoneEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMedicalInfoActivity target = this.target;
        // A second unbind throws because target is nulled before the fields are cleared, so one
        // binding serves one bind and unbind cycle.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the activity's references to its views; any dereference of these fields
        // after unbind throws NullPointerException.
        target.mToolbar = null;
        target.mInjuriesDescriptionEditText = null;
        target.mDiseaseDescriptionEditText = null;
        target.mInjuriesMultiSelectSpinner = null;
        target.mDiseaseMultiSelectSpinner = null;
        target.mEmergencyContactEditText = null;
        target.mEmergencyPhoneEditText = null;
    }
}
