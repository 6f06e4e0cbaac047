package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.virtuagym.pro.freezlab.R;

/**
 * Assigns the card's views from widget_medical_card and makes the emergency phone dial on a tap.
 */
public class MedicalCard_ViewBinding implements Unbinder {
  private MedicalCard target;

  private View emergencyContactPhoneView;

  @UiThread
  public MedicalCard_ViewBinding(final MedicalCard target, View source) {
    this.target = target;

    View view;
    target.mInjuriesHolder = Utils.findRequiredViewAsType(source, R.id.injuries_holder, "field 'mInjuriesHolder'", FlexboxLayout.class);
    target.mChronicDiseaseHolder = Utils.findRequiredViewAsType(source, R.id.chronic_disease_holder, "field 'mChronicDiseaseHolder'", FlexboxLayout.class);
    target.mEmergencyContactName = Utils.findRequiredViewAsType(source, R.id.emergency_contact_name, "field 'mEmergencyContactName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_phone, "field 'mEmergencyContactPhone' and method 'onEmergencyPhoneClicked'");
    target.mEmergencyContactPhone = Utils.castView(view, R.id.emergency_contact_phone, "field 'mEmergencyContactPhone'", TextView.class);
    emergencyContactPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmergencyPhoneClicked();
      }
    });
    target.mWarningIcon = Utils.findRequiredViewAsType(source, R.id.warning_icon, "field 'mWarningIcon'", ImageView.class);
    target.mNoEmergenyContact = Utils.findRequiredViewAsType(source, R.id.no_emergency_contact, "field 'mNoEmergenyContact'", TextView.class);
    target.mNoEmergenyPhone = Utils.findRequiredViewAsType(source, R.id.no_emergency_phone, "field 'mNoEmergenyPhone'", TextView.class);
    target.mInjuriesDescription = Utils.findRequiredViewAsType(source, R.id.injuries_description, "field 'mInjuriesDescription'", TextView.class);
    target.mChronicDiseaseDescription = Utils.findRequiredViewAsType(source, R.id.chronic_disease_description, "field 'mChronicDiseaseDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInjuriesHolder = null;
    target.mChronicDiseaseHolder = null;
    target.mEmergencyContactName = null;
    target.mEmergencyContactPhone = null;
    target.mWarningIcon = null;
    target.mNoEmergenyContact = null;
    target.mNoEmergenyPhone = null;
    target.mInjuriesDescription = null;
    target.mChronicDiseaseDescription = null;

    emergencyContactPhoneView.setOnClickListener(null);
    emergencyContactPhoneView = null;
  }
}
