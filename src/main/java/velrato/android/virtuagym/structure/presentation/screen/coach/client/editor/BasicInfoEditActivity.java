/*
 * Edits a client's gender, first and last name, birthday, email, phone and language, using
 * BasicInfoFragment as the form. createFragment builds the fragment, and onCreate injects
 * CoachClientPersonalPresenter and sets that fragment as the presenter's view. While the activity
 * is resumed, a subscription feeds the selected client to ShowPersonalFunction, and onPause clears
 * the presenter's subscriptions. The save item validates the form with verifyStep, copies its
 * values into presenter.coachClient, and sends the client through updateCoachClient, with
 * ClosePersonalFunction receiving the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.editor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import velrato.android.common.structure.data.LocaleHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.CoachClientSelection;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.ClosePersonalFunction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.ShowPersonalFunction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.CoachClientPersonalPresenter.PersonalView;
import velrato.android.virtuagym.structure.presentation.startup.BaseToolbarActivity;

import java.util.Calendar;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

/**
 * Edit the basic info of a coach's client.
 */
public final class BasicInfoEditActivity extends BaseToolbarActivity {

    /**
     * A holder with no members; the byte given to its public constructor is ignored and only
     * reaches the private one.
     */
    public static final BasicInfoEditActivity.Companion Companion = new BasicInfoEditActivity.Companion((byte) 0);
    /**
     * The form fragment. It is set only in createFragment and then handed to the presenter as its
     * view.
     */
    private BasicInfoFragment basicInfoFragment;
    @Inject
    public CoachClientPersonalPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemUiFlags();
        // Fills the presenter field; the checks below throw if this has not run first.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);

        // Replaces the up arrow with a close icon.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
        actionBar.setTitle((CharSequence) this.getString(R.string.client_info_general_info));
        CoachClientPersonalPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The field is assigned only in createFragment, so that method must have run by this
        // point. If it has not, this check throws.
        BasicInfoFragment basicInfoFragment = this.basicInfoFragment;
        if (basicInfoFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addClientBasicInfoFragment");
        }

        Intrinsics.checkParameterIsNotNull(basicInfoFragment, "view");
        // The cast requires BasicInfoFragment to implement PersonalView. On save the presenter
        // reads every form value through this reference.
        presenter.view = (PersonalView) basicInfoFragment;
    }

    @Override
    public final Fragment createFragment() {
        // Each call makes a new fragment and overwrites the field, so onCreate binds whichever
        // instance was created last.
        this.basicInfoFragment = new BasicInfoFragment();
        BasicInfoFragment basicInfoFragment = this.basicInfoFragment;
        if (basicInfoFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addClientBasicInfoFragment");
        }

        return (Fragment) basicInfoFragment;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_data, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes the framework call onCreateOptionsMenu again, so the save menu is inflated afresh.
        this.invalidateOptionsMenu();
        CoachClientPersonalPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        CoachClientSelection coachClientSelection = presenter.coachClientSelection;
        if (coachClientSelection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
        }

        // Each resume adds a subscription that passes the selected client to a
        // ShowPersonalFunction bound to the presenter. onPause clears these, so they do not
        // accumulate across resumes.
        Subscription subscription = RxExtensionsKt.subscribeWithFunction(coachClientSelection.observeSelectedCoachClient(), new ShowPersonalFunction(presenter));
        presenter.subscriptions.add(subscription);
    }

    @Override
    public final void onPause() {
        super.onPause();
        CoachClientPersonalPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Clears every subscription in the presenter's set, including one from a save whose update
        // is still pending.
        presenter.subscriptions.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == R.id.menu_save) {
            CoachClientPersonalPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            PersonalView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            // verifyStep returns null when the form has no verification error. If it returns an
            // error, nothing is copied or sent, yet true is still returned, so the tap counts as
            // handled and nothing here closes the screen.
            if (view.verifyStep() == null) {
                UserProfile coachClient = presenter.coachClient;
                if (coachClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view2 = presenter.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Gender
                coachClient.gender = view2.getGender();
                UserProfile coachClient2 = presenter.coachClient;
                if (coachClient2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view3 = presenter.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // First name
                String name = view3.getFirstName();
                // Throws if the view returns a null first name. The later fields have not been
                // written yet, but gender has already been set on the client.
                Intrinsics.checkParameterIsNotNull(name, "<set-?>");
                coachClient2.firstName = name;
                UserProfile coachClient3 = presenter.coachClient;
                if (coachClient3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view4 = presenter.view;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Last name
                name = view4.getLastName();

                // The same null check applies to the last name. A failure here leaves gender and
                // first name already changed on the client.
                Intrinsics.checkParameterIsNotNull(name, "<set-?>");
                coachClient3.lastName = name;
                PersonalView view5 = presenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Birthdate
                Calendar calendar = view5.getBirthday();
                // If the form has no date, birthday stays null, and null is then written to the
                // client's dateOfBirth.
                String birthday = null;
                if (calendar != null) {
                    if (presenter.dateFormatter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateFormatter");
                    }
                    // The calendar's instant in milliseconds becomes a DateTime, formatted with
                    // the hyphenated pattern constant and LocaleHelper's supported locale.
                    // presenter.dateFormatter is only checked to be set; the static format call
                    // produces the string.
                    birthday = DateFormatter.format(DateFormatter.DateFormat._01_01_1970_HYPHENATED, DateTime.ofMillis(calendar.getTimeInMillis()), LocaleHelper.getSupportedLocale());
                }

                UserProfile coachClient4 = presenter.coachClient;
                if (coachClient4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                // Birthday
                coachClient4.dateOfBirth = birthday;
                UserProfile coachClient5 = presenter.coachClient;
                if (coachClient5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view6 = presenter.view;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Email
                coachClient5.email = view6.getEmail();
                UserProfile coachClient6 = presenter.coachClient;
                if (coachClient6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view7 = presenter.view;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Phone
                coachClient6.mobile = view7.getPhone();
                // Only the locale's language code is stored, so a selected Locale("pt", "BR") is
                // saved as "pt" and its region is dropped.
                UserProfile coachClient7 = presenter.coachClient;
                if (coachClient7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                PersonalView view8 = presenter.view;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // Language
                coachClient7.setLanguage((view8.getSelectedLocale()).getLanguage());
                CoachClientSelection coachClientSelection = presenter.coachClientSelection;
                if (coachClientSelection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editCoachClientInteractor");
                }

                UserProfile coachClient8 = presenter.coachClient;
                if (coachClient8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClient");
                }

                // The edited client goes through updateCoachClient, and a ClosePersonalFunction
                // bound to the presenter receives the result. The subscription joins the set that
                // onPause clears.
                Subscription subscription = RxExtensionsKt.subscribeWithFunction(coachClientSelection.updateCoachClient(coachClient8), new ClosePersonalFunction(presenter));
                presenter.subscriptions.add(subscription);
            }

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
}
