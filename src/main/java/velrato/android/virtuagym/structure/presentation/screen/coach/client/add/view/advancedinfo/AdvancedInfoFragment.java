/*
 * Second stepper step, holding the bank form inside a ScrollView. When the view is created, the
 * bank form's focus listener is set to scroll the form into view after 100 ms. On pause, the form
 * presenter's subscriptions are cleared. verifyStep returns null, so the step always passes, and
 * onError does nothing beyond its null check. Views are looked up through findViewCached, an
 * id-to-view map that onDestroyView empties, so a recreated view is never served references from
 * the old one.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdvancedInfoFragment extends Fragment implements Step {
    private HashMap viewCache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_add_client_advanced_info, container, false);
        ComponentFactory.createFragmentComponent(this.getActivity());
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getView() is already set by now, so the lookup finds the form; the cast fails if the
        // layout uses a different view class for this id.
        CoachClientBankForm coachClientBankForm = (CoachClientBankForm) findViewCached(velrato.virtuagym.client.ui.R.id.bank_form);
        ((CoachClientBankForm) coachClientBankForm)
                .setBankDetailFocusListener(
                        new Function0() {
                            public Object invoke() {
                                scrollToBankForm(AdvancedInfoFragment.this);
                                return Unit.INSTANCE;
                            }
                        }
                );

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The form's presenter must be set by the time the fragment pauses, or this throws.
        BankDetailPresenter presenter = ((CoachClientBankForm) findViewCached(velrato.virtuagym.client.ui.R.id.bank_form)).presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // CompositeSubscription.clear unsubscribes everything but keeps the container usable, so
        // the presenter can add new subscriptions after resume.
        presenter.subscriptions.clear();
    }

    /**
     * The scroll is delayed 100 ms and the views are looked up again inside run, because the view
     * may have been destroyed by then; in that case run returns silently.
     */
    public static final void scrollToBankForm(final AdvancedInfoFragment fragment) {

        ((ScrollView) fragment.findViewCached(velrato.virtuagym.client.ui.R.id.scrollview)).postDelayed(
               new Runnable() {
                   public final void run() {
                       ScrollView scrollView = (ScrollView) fragment.findViewCached(velrato.virtuagym.client.ui.R.id.scrollview);
                       CoachClientBankForm coachClientBankForm = (CoachClientBankForm) fragment.findViewCached(velrato.virtuagym.client.ui.R.id.bank_form);
                       if (scrollView == null || coachClientBankForm == null) {
                           return;
                       }
                       Intrinsics.checkExpressionValueIsNotNull(coachClientBankForm, "bank_form");
                       // Scrolls vertically to the form's top edge within its parent, keeping the
                       // horizontal offset at 0.
                       scrollView.smoothScrollTo(0, coachClientBankForm.getTop());
                   }
               }, 100L
       );
    }

    @Override
    public final VerificationError verifyStep() {
        // Null means no verification error, so the stepper always lets the user move past this
        // step.
        return null;
    }

    @Override
    public final void onError(VerificationError error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            // The map is emptied rather than dropped, so later lookups refill it from the new view
            // hierarchy.
            this.viewCache.clear();
        }
    }

    /**
     * Keys are boxed ints. A null from findViewById is stored, but the next get also returns null,
     * so the lookup is simply retried.
     */
    public final View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView returns or after the view is destroyed, this returns null
            // without caching anything.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
