/*
 * Drives a screen where a coach turns a client's pro status on or off and picks a start date and
 * an optional end date. The view field must be set before any method that reaches it, or an
 * uninitialized-property exception is thrown. clientDataMapper must be set before load, and
 * clientUpdater before save. load fetches the client, stores it in client and hands it to
 * ShowProStateFunc, which fills isPro, startDate and endDate through the setters. The picker
 * methods read those fields to choose their dates, and save turns them into a chain of remote and
 * local updates whose outcome the view reports.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.storage.coach.client.CoachClientDbQuery;
import velrato.android.virtuagym.structure.domain.client.model.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.ClientProUpdater;

import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.EndProCallFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.EndProFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.MapToDataCallFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.MapToDataFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.update.StartProFunc;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import rx.Single;

public final class ClientProPresenter {
    /**
     * Holds the load and save subscriptions; each call to load or save adds one more.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set from the loaded client; save reads it to choose between only ending the pro and ending
     * then restarting it.
     */
    public boolean isPro;
    public ClientProView view;
    public ClientProUpdater clientUpdater;
    /**
     * Set by SaveClientFunc when load succeeds; save hands this object to the update steps, which
     * change its fields in place.
     */
    public UserProfile client;
    public CoachClientDbQuery clientDataMapper;
    /**
     * Null means no end date; setEndDate keeps the view's end-date row in step with it.
     */
    public Calendar endDate;
    /**
     * Starts as the moment the presenter was built, so save has a start even before load has
     * delivered one.
     */
    public Calendar startDate;

    public ClientProPresenter() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
        this.startDate = calendar;
    }

    // The day after the start date when that lies in the future, otherwise tomorrow.
    private DateTime getDefaultEndDate() {
        DateTime dateTimeOf;
        // Example: with the start set for next Monday 09:00 the default end is Tuesday 09:00; with
        // a start already passed it is this time tomorrow.
        if (this.startDate.after(Calendar.getInstance())) {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "dayAfterStartDate");
            calendar.setTimeInMillis(this.startDate.getTimeInMillis());
            // Field 6 is Calendar.DAY_OF_YEAR. Calendar.add rolls over month and year ends, so
            // adding a day on the last day of a month moves to the first of the next.
            calendar.add(6, 1);
            DateTime ofMillis = DateTime.ofMillis(calendar.getTimeInMillis());
            Intrinsics.checkExpressionValueIsNotNull(ofMillis, "Timestamp.fromMillis(day…erStartDate.timeInMillis)");
            dateTimeOf = ofMillis;
        } else {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.add(6, 1);
            Intrinsics.checkExpressionValueIsNotNull(calendar2, "tomorrow");
            DateTime ofMillis2 = DateTime.ofMillis(calendar2.getTimeInMillis());
            Intrinsics.checkExpressionValueIsNotNull(ofMillis2, "Timestamp.fromMillis(tomorrow.timeInMillis)");
            dateTimeOf = ofMillis2;
        }
        return dateTimeOf;
    }

    /**
     * Keeps the given calendar object itself and updates the start text. A null calendar throws at
     * getTime.
     */
    public final void setStartDate(Calendar calendar) {
        this.startDate = calendar;
        ClientProView clientProView = this.view;
        if (clientProView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientProView.setStartDateText(calendar.getTime());
    }

    public final void setEndDate(Calendar calendar) {
        this.endDate = calendar;
        ClientProView clientProView = this.view;
        if (clientProView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        Calendar calendar3 = this.endDate;
        // The text is set before the show-or-hide choice, so a null end date passes null text to
        // the view and then hides the row.
        clientProView.setEndDateText(calendar3 != null ? calendar3.getTime() : null);
        if (calendar == null) {
            ClientProView clientProView2 = this.view;
            if (clientProView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clientProView2.hideEndDate();
            return;
        }
        ClientProView clientProView3 = this.view;
        if (clientProView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientProView3.showEndDate();
    }

    public final void submitProDates() {
        ClientProView clientProView = this.view;
        if (clientProView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The picker gets the current start date, the present moment and the bound computed below.
        // With no end date that bound is null.
        Calendar calendar = this.startDate;
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        Calendar maxDate;
        if (this.endDate != null) {
            // the start date may be at most one day before the end date
            maxDate = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(maxDate, "maxDate");
            Calendar currentEndDate = this.endDate;
            if (currentEndDate == null) {
                Intrinsics.throwNpe();
            }
            maxDate.setTimeInMillis(currentEndDate.getTimeInMillis());
            // Example: an end date at noon on a Friday gives a bound of noon on the Thursday.
            maxDate.add(6, -1);
        } else {
            maxDate = null;
        }
        clientProView.showDatePickerWithMax(calendar, now, maxDate != null ? DateTime.ofMillis(maxDate.getTimeInMillis()) : null);
    }

    /**
     * Opens the end-date picker. An existing end date is shown as the selection; otherwise the
     * default end date is preselected. Both cases pass the default as the second argument.
     */
    public final void pickEndDate() {
        if (this.endDate != null) {
            ClientProView clientProView = this.view;
            if (clientProView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Calendar calendar = this.endDate;
            if (calendar == null) {
                Intrinsics.throwNpe();
            }
            clientProView.showDatePicker(calendar, getDefaultEndDate());
            return;
        }
        DateTime defaultEndDate = getDefaultEndDate();
        Calendar selectedDate = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(selectedDate, "selectedDate");
        selectedDate.setTimeInMillis(defaultEndDate.getMillis());
        ClientProView clientProView2 = this.view;
        if (clientProView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientProView2.showDatePicker(selectedDate, defaultEndDate);
    }

    /**
     * Loads the client by its local id, keeps it as the client being edited and shows its pro
     * state and dates.
     */
    @SuppressWarnings("unchecked")
    public final void load(long localMemberId) {
        // ioToMain wraps the fetch. SaveClientFunc stores the profile in client before
        // ShowProStateFunc sees it, so a later save works on that same object.
        Single loaded = RxExtensionsKt.ioToMain(clientDataMapper.getCoachClient(localMemberId)).map(new SaveClientFunc(this));
        // subscribeWithFunction hands each loaded profile to ShowProStateFunc; the subscription is
        // kept in subscriptions.
        subscriptions.add(RxExtensionsKt.subscribeWithFunction(loaded, new ShowProStateFunc(this)));
    }

    /**
     * Sends the pro state to the club and stores it on the phone. With the switch off the pro is
     * ended; with it on, the current pro is ended and the new period started. A start date in the
     * past starts now; the end date may be empty. The screen closes when both are done and shows
     * the save error when one fails.
     */
    @SuppressWarnings("unchecked")
    public final void save() {
        // Shows the non-cancelable saving dialog.
        getView(this).showSaving();
        // Example: a start date of yesterday gives proStart = now, while a start next week keeps
        // that exact instant. A start equal to the current instant is also kept, because before()
        // is then false.
        DateTime proStart = DateTime.now();
        if (!startDate.before(Calendar.getInstance())) {
            proStart = DateTime.ofMillis(startDate.getTimeInMillis());
        }
        // A null end date stays null and reaches StartProFunc as no end.
        DateTime proEnd = endDate != null ? DateTime.ofMillis(endDate.getTimeInMillis()) : null;
        Single update;
        // Single.just(false) only starts the chain. Each flatMap step ignores the value it
        // receives and uses the client captured in its constructor.
        if (!isPro) {
            update = Single.just(false)
                    .flatMap(new EndProCallFunc(clientUpdater, client))
                    .flatMap(new MapToDataCallFunc(clientUpdater, client));
        } else {
            // The steps run in order. The start request is sent only after the end request
            // succeeds, and the local store is written only after both. Any failure skips the
            // remaining steps and reaches ShowErrorFunc.
            update = Single.just(false)
                    .flatMap(new EndProFunc(clientUpdater, client))
                    .flatMap(new StartProFunc(clientUpdater, client, proStart, proEnd))
                    .flatMap(new MapToDataFunc(clientUpdater, client));
        }
        // On success ShowProToggleFunc receives the true from ReturnTrueFunc; on failure
        // ShowErrorFunc runs. FunctionActionAdapter wraps both as Action1.
        subscriptions.add(RxExtensionsKt.ioToMain(update).subscribe(
                new FunctionActionAdapter(new ShowProToggleFunc(this)), new FunctionActionAdapter(new ShowErrorFunc(this))));
    }

    /**
     * Static accessor used by the Func classes; it throws the uninitialized-property exception
     * instead of returning null when view is unset.
     */
    public static final ClientProView getView(ClientProPresenter clientProPresenter) {
        ClientProView clientProView = clientProPresenter.view;
        if (clientProView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return clientProView;
    }

    /**
     * The screen side of this presenter. The presenter and its Func classes call it through the
     * view field or getView.
     */
    public interface ClientProView {
        void showSaving();

        void showLoading();

        void hideLoading();

        void showAvatar(String imageUrl);

        void setStartDateText(Date date);

        void setEndDateText(Date date);

        void showProStartRow();

        void hideProStartRow();

        void showProEndRow();

        void hideProEndRow();

        void showSaveButton();

        void hideSaveButton();

        void showDatePicker(Calendar calendar, DateTime dateTime);

        void showDatePickerWithMax(Calendar calendar, DateTime dateTime, DateTime dateTime2);

        void showProEnabled();

        void showProDisabled();

        void hideSaving();

        void showConfirmation();

        long getLocalMemberId();

        void showEndDate();

        void hideEndDate();

        void showSaveError();
    }
}
