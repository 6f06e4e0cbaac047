/*
 * Presenter state for the add-client flow, plus small Func1 and Action1 classes meant to sit
 * inside an Rx chain. AddCoachClientAction starts the remote add, using the member id stored in
 * preferences as the coach. DeleteCoachClientAction saves the profile to settings and yields Unit.
 * The error action re-enables the complete button, and the success action opens the client detail
 * screen. Each action reads the presenter's public fields, which must be assigned before the
 * actions run. View lists what the screen must provide: step control, the sub-form views and
 * button state.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientRepository;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.bank.BankDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.country.CountryPicker;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.basicinfo.BasicInfoPresenter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public final class AddCoachClientPresenter {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public View view;
    public DateFormatter dateFormatter;
    public AddCoachClientRemoteInteractor addCoachClientRemoteInteractor;
    public CoachClientRepository coachClientDataMapper;

    /**
     * Static accessor used by the nested actions; it throws rather than returning null when the
     * view has not been assigned.
     */
    public static final View getView(AddCoachClientPresenter presenter) {
        View view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    public static final class AddCoachClientAction<T, R> implements Func1 {
        final AddCoachClientPresenter presenter;
        final UserProfile coachClient;

        @Override
        public final Object call(Object item) {
            // Preference key "member.member_id"; this value becomes the coachMemberId that the new
            // client is assigned to.
            long memberId = BaseApplication.prefs.getLong("member.member_id");
            AddCoachClientRemoteInteractor interactor = presenter.addCoachClientRemoteInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addCoachClientRemoteInteractor");
            }

            // Returns the interactor's Single, so when used in a flatMap the upstream item is
            // ignored and this request's response flows on.
            return interactor.addCoachClient(coachClient, memberId);
        }

        public AddCoachClientAction(AddCoachClientPresenter presenter, UserProfile coachClient) {
            this.presenter = presenter;
            this.coachClient = coachClient;
        }
    }

    public static final class DeleteCoachClientAction<T, R> implements Func1<T, R> {
        final AddCoachClientPresenter presenter;
        final UserProfile coachClient;

        @Override
        public final Object call(Object item) {
            // The presenter field must be set, or this throws before anything is saved.
            CoachClientRepository dataMapper = presenter.coachClientDataMapper;
            if (dataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }

            CoachClientRepository.saveCoachClientToSettings(coachClient);
            // Unit is returned so the chain emits one item once the save has finished.
            return Unit.INSTANCE;
        }

        public DeleteCoachClientAction(AddCoachClientPresenter presenter, UserProfile coachClient) {
            this.presenter = presenter;
            this.coachClient = coachClient;
        }
    }

    /**
     * Error handler: the error value is ignored and the only effect is re-enabling the complete
     * button.
     */
    public static final class AddCoachClientErrorAction<T> implements Action1 {
        final AddCoachClientPresenter presenter;

        @Override
        public final void call(Object it) {
            View view = AddCoachClientPresenter.getView(presenter);
            view.enableCompleteButton();
        }

        public AddCoachClientErrorAction(AddCoachClientPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Success handler: the emitted value is ignored and the client detail screen is opened.
     */
    public static final class AddCoachClientSuccessAction<T> implements Action1 {
        final AddCoachClientPresenter presenter;

        @Override
        public final void call(Object it) {
            View view = AddCoachClientPresenter.getView(presenter);
            view.openClientDetail();
        }

        public AddCoachClientSuccessAction(AddCoachClientPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public interface View {
        void goToStep(int step);
        BasicInfoPresenter.View2 getPersonalInfoView();
        BankDetailPresenter.BankDetailView getBankDetailView();
        CountryPicker.CountryPickerView getAddressView();
        int getCurrentStep();
        void openClientDetail();
        void enableCompleteButton();
        void finish();
        void disableCompleteButton();
    }
}
