/*
 * Connects UserDetailsPage to its inflated views: each required view is looked up and cast into
 * the page's fields, and clicks and spinner selections are forwarded to the page's handler
 * methods. Views that carry listeners are kept here so unbind can detach them. After unbind, the
 * page's view fields are null again. unbind may run only once per binding.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.freezlab.R;

public class UserDetailsPage_ViewBinding implements Unbinder {
    /**
     * Page being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private UserDetailsPage target;

    /**
     * Views that hold listeners, kept only so unbind can remove those listeners.
     */
    private View ageView;
    private View heightUnitSpinnerView;
    private View weightUnitSpinnerView;
    private View maleIconInactiveView;
    private View femaleIconInactiveView;

    @UiThread
    public UserDetailsPage_ViewBinding(final UserDetailsPage target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method in this text when the
        // id is absent from source.
        view = Utils.findRequiredView(source, R.id.age, "field 'mBirthday' and method 'showDate'");
        target.mBirthday = Utils.castView(view, R.id.age, "field 'mBirthday'", EditText.class);
        ageView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showDate();
            }
        });
        target.mHeightCm = Utils.findRequiredViewAsType(source, R.id.height_cm, "field 'mHeightCm'", EditText.class);
        target.mHeightFeet = Utils.findRequiredViewAsType(source, R.id.height_feet, "field 'mHeightFeet'", EditText.class);
        target.mHeightInch = Utils.findRequiredViewAsType(source, R.id.height_inch, "field 'mHeightInch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.height_unit_spinner, "field 'mHeightSpinner' and method 'onHeightItemSelected'");
        target.mHeightSpinner = Utils.castView(view, R.id.height_unit_spinner, "field 'mHeightSpinner'", Spinner.class);
        heightUnitSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onHeightItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", EditText.class);
        target.mMaleActiveImage = Utils.findRequiredViewAsType(source, R.id.male_icon_active, "field 'mMaleActiveImage'", ImageView.class);
        target.mFemaleActiveImage = Utils.findRequiredViewAsType(source, R.id.female_icon_active, "field 'mFemaleActiveImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.weight_unit_spinner, "field 'mWeightSpinner' and method 'onWeightItemSelected'");
        target.mWeightSpinner = Utils.castView(view, R.id.weight_unit_spinner, "field 'mWeightSpinner'", Spinner.class);
        weightUnitSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onWeightItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        // The inactive icons have no field; they are only wired to the gender click handlers.
        view = Utils.findRequiredView(source, R.id.male_icon_inactive, "method 'pickMale'");
        maleIconInactiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // castParam casts the clicked view to ImageView to match pickMale's parameter
                // type.
                target.pickMale(Utils.castParam(clickedView, "doClick", 0, "pickMale", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.female_icon_inactive, "method 'pickFemale'");
        femaleIconInactiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pickFemale(Utils.castParam(clickedView, "doClick", 0, "pickFemale", 0, ImageView.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsPage target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields cleared, the page must not touch its views after unbind.
        target.mBirthday = null;
        target.mHeightCm = null;
        target.mHeightFeet = null;
        target.mHeightInch = null;
        target.mHeightSpinner = null;
        target.mWeight = null;
        target.mMaleActiveImage = null;
        target.mFemaleActiveImage = null;
        target.mWeightSpinner = null;
        target.mScrollView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the page.
        ageView.setOnClickListener(null);
        ageView = null;
        ((AdapterView<?>) heightUnitSpinnerView).setOnItemSelectedListener(null);
        heightUnitSpinnerView = null;
        ((AdapterView<?>) weightUnitSpinnerView).setOnItemSelectedListener(null);
        weightUnitSpinnerView = null;
        maleIconInactiveView.setOnClickListener(null);
        maleIconInactiveView = null;
        femaleIconInactiveView.setOnClickListener(null);
        femaleIconInactiveView = null;
    }
}
