/*
 * Edits the street, extra street line, zip code, city and country code of the client held by
 * CoachClientAddressPresenter. onCreate sets up the toolbar, injects the presenter and registers
 * this activity as its view. onResume subscribes to the selected client with ShowAddressFunction,
 * and onPause clears the presenter's subscriptions, so that subscription lives only while the
 * screen is resumed. The save menu item copies the form fields into presenter.coachClient and
 * subscribes to updateCoachClient with CloseAddressFunction, adding that subscription to the same
 * set. Views are looked up through a small id-keyed cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.editor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientAddressPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientAddressPresenter.AddressView;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CloseAddressFunction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.ShowAddressFunction;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.shared.resources.ui.Ids.ViewIds;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class AddressEditActivity extends BaseToolbarActivity implements AddressView {

    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Created on first use; maps a view id to the View found for it, with ids stored as boxed
     * Integers because the map is untyped.
     */
    private HashMap viewCache;
    @Inject
    public CoachClientAddressPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; it only leads to the private no-argument constructor, and
         * the class has no other members.
         */
        public Companion(byte marker) {
            this();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, because findViewById finds
        // nothing until the content view exists.
        this.setContentView(R.layout.activity_edit_client_address);
        this.setSupportActionBar((BrandAwareToolbar) this.findCachedView(ViewIds.toolbar));
        this.showCloseNavigation((BrandAwareToolbar) this.findCachedView(ViewIds.toolbar));
        BrandAwareToolbar toolbar = (BrandAwareToolbar) this.findCachedView(ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle((CharSequence) this.getString(R.string.client_info_address));
        // Injection fills the presenter field, so it has to run before the read below, which
        // throws if the field is still null.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        CoachClientAddressPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Intrinsics.checkParameterIsNotNull(this, "view");
        // The save handler reads presenter.view back to reach the address form, so this link must
        // be in place before the user can save.
        presenter.view = this;
    }

    @Override
    public final CoachClientAddressForm getAddressForm() {
        // Throws if the layout has no view with the address_form id.
        CoachClientAddressForm addressForm = (CoachClientAddressForm) this.findCachedView(ViewIds.address_form);
        Intrinsics.checkExpressionValueIsNotNull(addressForm, "address_form");
        return addressForm;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Makes the framework call onCreateOptionsMenu again, so the save menu is inflated afresh
        // on each resume.
        this.invalidateOptionsMenu();
        CoachClientAddressPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        CoachClientSelection coachClientSelection = presenter.coachClientSelection;
        if (coachClientSelection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
        }

        // Each resume adds a new subscription that passes the selected client to a
        // ShowAddressFunction bound to the presenter. Because onPause clears the set, repeated
        // resume and pause cycles do not pile up subscriptions.
        Subscription subscription = RxExtensionsKt.subscribeWithFunction(coachClientSelection.observeSelectedCoachClient(), new ShowAddressFunction(presenter));
        presenter.subscriptions.add(subscription);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        CoachClientAddressPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Clears every subscription in the presenter's set, including the one from a save whose
        // update has not yet finished.
        presenter.subscriptions.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // On save, each address field is written onto the presenter's client, which must already
        // be set; if it is null, the first check throws before any field changes.
        if (item.getItemId() == R.id.menu_save) {
            CoachClientAddressPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            AddressView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            CoachClientAddressForm addressForm = view.getAddressForm();
            UserProfile coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            coachClient.street = addressForm.getStreetName();
            coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            coachClient.streetExtra = addressForm.getStreetExtra();
            coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            coachClient.zipCode = addressForm.getZipcode();
            coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            coachClient.city = addressForm.getCity();
            coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            coachClient.countryCode = addressForm.getSelectedCountryCode();
            CoachClientSelection coachClientSelection = presenter.coachClientSelection;
            if (coachClientSelection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
            }

            coachClient = presenter.coachClient;
            if (coachClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClient");
            }

            // The edited client is sent through updateCoachClient, and a CloseAddressFunction
            // bound to the presenter receives the result. Returning true marks the tap as handled.
            Subscription subscription = RxExtensionsKt.subscribeWithFunction(coachClientSelection.updateCoachClient(coachClient), new CloseAddressFunction(presenter));
            presenter.subscriptions.add(subscription);
            return true;
        } else {
            // The home button triggers onBackPressed and still falls through to the base class
            // handling.
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks each id up once and then reuses the View. A missing view is stored as null, which
     * reads back as a miss, so it is searched for again on the next call.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
