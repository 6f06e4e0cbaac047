/*
 * Lets a coach edit a client's bank details. onCreate injects the presenter and makes this
 * activity the presenter's view. Each onResume subscribes to the selected coach client, handing
 * each value to a ShowBankFunction. Pressing save copies the form fields into the presenter's
 * coachClient and subscribes to updateCoachClient, with a CloseBankFunction receiving the result.
 * All of these subscriptions live in the presenter's subscriptions, which onPause clears, so a
 * resume/pause pair starts and ends one selection subscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.editor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CloseBankFunction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientBankPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.ShowBankFunction;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class EditCoachClientBankActivity extends BaseToolbarActivity implements CoachClientBankPresenter.BankView {
    public static final Companion Companion = new Companion();
    /**
     * Set only by the injection in onCreate and null before it. Each method below checks it and
     * throws an uninitialized-property exception if it is still null.
     */
    public CoachClientBankPresenter presenter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_client_bank);
        // Each lookup goes through the view cache, so these three calls all get the same toolbar
        // instance.
        setSupportActionBar((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        showCloseNavigation((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        BrandAwareToolbar toolbar = (BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.client_info_bank_details));

        // Must run before the presenter is read just below. Otherwise the field is still null and
        // the check throws.
        ComponentFactory.createActivityComponent(this).inject(this);

        CoachClientBankPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CoachClientBankPresenter.BankView bankView = this;
        Intrinsics.checkParameterIsNotNull(bankView, "view");
        // The presenter reaches the form through this reference when saving
        // (presenter.view.getBankForm()), so it has to be set before any save can happen.
        presenter.view = bankView;
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Marks the options menu as changed so Android builds it again on the next display.
        invalidateOptionsMenu();

        CoachClientBankPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // A new selection subscription is added on every resume. It does not pile up because
        // onPause clears the composite.
        Subscription subscription = RxExtensionsKt.subscribeWithFunction(presenter.coachClientSelection.observeSelectedCoachClient(), new ShowBankFunction(presenter));
        presenter.subscriptions.add(subscription);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        CoachClientBankPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Clearing unsubscribes everything in the composite and leaves it usable for the next
        // onResume. This includes any save update still in flight.
        presenter.subscriptions.clear();
    }

    @Override
    public final CoachClientBankForm getBankForm() {
        // Throws if the layout has no view with id bank_form, rather than returning null.
        CoachClientBankForm coachClientBankForm = (CoachClientBankForm) _$_findCachedViewById(R.id.bank_form);
        Intrinsics.checkExpressionValueIsNotNull(coachClientBankForm, "bank_form");
        return coachClientBankForm;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == R.id.menu_save) {
            CoachClientBankPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            // presenter.view is this activity, set in onCreate, so this reads this screen's form.
            CoachClientBankForm formData = presenter.view.getBankForm();
            // The presenter's coachClient is changed in place before the update is sent. Note that
            // the form's holder place is stored as accountPlace.
            presenter.coachClient.accountNumber = formData.getAccountNumber();
            presenter.coachClient.bicCode = formData.getBicCode();
            presenter.coachClient.accountHolder = formData.getAccountHolder();
            presenter.coachClient.accountPlace = formData.getHolderPlace();

            // The update goes into the same composite, so pausing before it completes unsubscribes
            // from it.
            Subscription subscription = RxExtensionsKt.subscribeWithFunction(presenter.coachClientSelection.updateCoachClient(presenter.coachClient), new CloseBankFunction(presenter));
            presenter.subscriptions.add(subscription);
            // Consumes the save event, so the superclass never sees it.
            return true;
        } else if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Maps view ids to views. Created on first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Looks up the id in the cache first and calls findViewById only on a miss, then stores the
     * result. A stored null reads back as a miss, so a missing view is searched for again on every
     * call.
     */
    private View _$_findCachedViewById(int i2) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            _$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    /**
     * Has no members and only a private constructor.
     */
    public static final class Companion {
        private Companion() {}
    }
}
