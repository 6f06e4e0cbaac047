/*
 * Builds an onboarding page fragment by inflating a shared page frame and placing the user-details
 * form inside its container view, at full width and content height. Subclasses add validateInput,
 * which checks the form.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import velrato.android.virtuagym.pro.freezlab.R;

public abstract class BaseOnboardingPage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_page, null, false);
        ViewGroup childContainer = (ViewGroup) rootView.findViewById(R.id.container);
        // The form is always the user-details layout, whatever the subclass. It is inflated
        // against childContainer without attaching, so addView can attach it once with the params
        // below.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_onboarding_page_user_details, childContainer, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        childContainer.addView(childView, layoutParams);

        return rootView;
    }

    /**
     * UserDetailsPage marks its empty fields here and saves its data only when it returns true.
     */
    public abstract boolean validateInput();
}
