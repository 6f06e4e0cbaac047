/*
 * Drives the credit editing screen. It keeps a pending change to a member's club credit, mirrors
 * it on a CreditHistoryView, loads the credit's history and sends the change. increaseCredit and
 * decreaseCredit adjust creditChange and then call updateView, which chooses what the view shows
 * from the sign of the change. loadHistory and save start Rx subscriptions that are collected in
 * one CompositeSubscription. Their results reach the view through the nested handler classes, and
 * FunctionAction adapts the Kotlin function handlers to Rx actions. The view, credit, api and
 * creditHolder fields are public and must be set before these methods run; reading a missing view
 * or credit throws at once.
 */
package velrato.android.virtuagym.structure.presentation.screen.credit.presenter;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.club.membercredit.ClubMemberCredit;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.virtuagym.structure.domain.api.credithistory.CreditHistoryRequest;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.credit.model.CreditHolder;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.functions.Action1;

public final class CreditHistoryPresenter {
    /**
     * Gathers the history and save subscriptions so they can be ended together.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    public CreditHolder creditHolder;
    public CreditHistoryRequest api;
    /**
     * Signed number of credits to add (positive) or remove (negative) on save, relative to
     * credit.creditAmount. It starts at 0, which means no pending change.
     */
    public int creditChange;
    /**
     * Date for the valid-until picker. While it is null, refreshDate opens the picker on the
     * current time and save sends no date.
     */
    public Calendar selectedDate;
    public CreditHistoryPresenter.CreditHistoryView view;
    /**
     * The credit being edited. Its creditAmount is the balance before the pending change, and its
     * clubId, memberId and serviceType select which history is loaded.
     */
    public ClubMemberCredit credit;

    public CreditHistoryPresenter() {
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Redraws the editor from creditChange. It first hides the keyboard, then shows the resulting
     * balance, and then one of three branches sets the save item, the change text, both arrows,
     * the notes and the valid-until field. Every branch sets all six, so switching between
     * branches leaves nothing from the previous state on screen.
     */
    public final void updateView() {
        CreditHistoryPresenter.CreditHistoryView view = this.view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.hideKeyboard();
        view = this.view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        ClubMemberCredit currentCredit = this.credit;
        if(currentCredit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credit");
        }

        // Balance after the pending change; for example, creditAmount 5 and creditChange -2 show
        // 3.
        int credit = currentCredit.creditAmount + this.creditChange;
        view.showCredit(credit);
        int change = this.creditChange;
        CreditHistoryPresenter.CreditHistoryView branchView;
        // Adding credit: save is offered, only the up arrow shows, and both the notes and the
        // valid-until date can be edited.
        if(change > 0) {
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.showSaveItem();
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.showIncrease(this.creditChange);
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.showUpIndicator();
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.hideDownIndicator();
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.showNotes();
            branchView = this.view;
            if(branchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            branchView.showValidUntil();
        } else {
            change = this.creditChange;
            // Removing credit: save is offered and the notes can be edited, but the valid-until
            // field is hidden, which matches save sending no date for a negative change.
            if(change < 0) {
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.showSaveItem();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                // The view gets the size of the removal without its sign; for example, -2 is shown
                // as 2.
                int decrease = Math.abs(this.creditChange);
                branchView.showDecrease(decrease);
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideUpIndicator();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.showDownIndicator();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.showNotes();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideValidUntil();
            } else {
                // No pending change: there is nothing to save, so the save item, both arrows, the
                // notes and the valid-until field are all hidden.
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideSaveItem();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.showZeroChange();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideUpIndicator();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideDownIndicator();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideNotes();
                branchView = this.view;
                if(branchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                branchView.hideValidUntil();
            }
        }

    }

    /**
     * One credit more. There is no upper bound.
     */
    public final void increaseCredit() {
        creditChange++;
        // Redraws at once, so the shown balance and arrows follow every tap.
        updateView();
    }

    /**
     * One credit less, as long as the balance stays at zero or above: the club refuses a balance
     * below zero, so the screen does not offer one. (The minus button had no lower bound.)
     */
    public final void decreaseCredit() {
        ClubMemberCredit currentCredit = this.credit;
        if (currentCredit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credit");
        }
        // Worked example: with creditAmount 2, the change can go down to -2. At -2 the sum is 0,
        // the test fails and creditChange stays where it is, so the shown balance never drops
        // below 0. The view is redrawn in both cases.
        if (currentCredit.creditAmount + creditChange > 0) {
            creditChange--;
        }
        updateView();
    }

    /**
     * Loads the credit's history into the view; a failure shows its message in place of the list.
     */
    public final void loadHistory() {
        ClubMemberCredit currentCredit = this.credit;
        if (currentCredit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credit");
        }
        // History is requested by the credit's club, member and service type. A non-empty list
        // goes to showHistory, an empty one to showEmptyState, and any error goes to
        // ErrorMessageHandler.
        subscriptions.add(api.getCreditHistory(currentCredit.clubId, currentCredit.memberId, currentCredit.serviceType)
                .subscribe(new ListLoadedHandler(this), new FunctionAction(new ErrorMessageHandler(this))));
    }

    /**
     * Sends the pending change with the view's note. Only an added credit carries the picked
     * valid-until date; a zero or negative change sends none, even if a date was picked. The
     * screen closes when the club took the change and shows the save error when it did not.
     */
    public final void save() {
        // getView throws if no view is set, before any dialog is shown or any request is made.
        CreditHistoryView view = getView(this);
        // Shows a non-cancelable loading dialog before the request; dismissProgressDialog closes it.
        view.showProgressDialog();
        ClubMemberCredit currentCredit = this.credit;
        if (currentCredit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credit");
        }
        // Worked example: creditChange 3 with a picked date sends that date built from its
        // milliseconds; creditChange 0 or -1 sends null.
        DateTime validUntil = creditChange > 0 && selectedDate != null
                ? DateTime.ofMillis(selectedDate.getTimeInMillis()) : null;
        // The addCredit observable is passed through ioToMain. On success, ResponseHandler closes
        // the progress dialog and the screen; on failure, ErrorHandler closes the dialog and shows
        // the save error. The dialog is therefore dismissed on both paths.
        subscriptions.add(RxExtensionsKt.ioToMain(creditHolder.credit.addCredit(currentCredit, creditChange, view.getNote(), validUntil))
                .subscribe(new FunctionAction(new ResponseHandler(this)), new FunctionAction(new ErrorHandler(this))));
    }

    /**
     * Opens the date picker on the previously picked date, or on the current time when no date has
     * been picked. This method does not itself store the date chosen in the picker.
     */
    public final void refreshDate() {
        DateTime now = DateTime.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        Calendar calendar = now.toCalendar();
        if(this.selectedDate != null) {
            calendar = this.selectedDate;
        }

        CreditHistoryPresenter.CreditHistoryView view = this.view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        view.showDatePicker(calendar);
    }

    /**
     * Static accessor the nested handlers use to reach the view. It throws when the view field was
     * never set, which is the same check the other methods repeat inline.
     */
    public static final CreditHistoryPresenter.CreditHistoryView getView(CreditHistoryPresenter presenter) {
        CreditHistoryPresenter.CreditHistoryView view = presenter.view;
        if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return view;
    }

    /**
     * Screen operations the presenter can call. The methods of this class use only some of them;
     * for example, getCredit and showTitle are never called here.
     */
    public interface CreditHistoryView {
        ClubMemberCredit getCredit();

        String getNote();

        DateFormat getDateFormat();

        void showValidUntilDate(String date);

        void showCredit(int credit);

        void showTitle(String title);

        void showDatePicker(Calendar date);

        void showHistory(List<CreditHistoryItem> items);

        void showIncrease(int amount);

        void showDecrease(int amount);

        void showZeroChange();

        void showUpIndicator();

        void hideUpIndicator();

        void showDownIndicator();

        void hideDownIndicator();

        void showChangeButtons();

        void showNotes();

        void hideNotes();

        void showValidUntil();

        void hideValidUntil();

        void useBackNavigation();

        void hideChangeButtons();

        void showProgressDialog();

        void useCloseNavigation();

        void dismissProgressDialog();

        void hideKeyboard();

        void hideSaveItem();

        void showSaveItem();

        void showError(String message);

        void showEmptyState();

        void showSaveError();

        void finish();

        void showLimitedContent();

        void showUnlimitedContent();
    }

    /**
     * Failure path of save: it closes the progress dialog first and then shows the save error,
     * whatever the throwable is.
     */
    public static final class ErrorHandler extends Lambda implements Function1 {
        final CreditHistoryPresenter presenter;

        @Override
        public final Object invoke(Object value) {
            Intrinsics.checkParameterIsNotNull((Throwable)value, "it");
            CreditHistoryPresenter.getView(presenter).dismissProgressDialog();
            CreditHistoryPresenter.getView(presenter).showSaveError();
            // Returns Unit so that the non-null check on the result in FunctionAction passes.
            return Unit.INSTANCE;
        }

        public ErrorHandler(CreditHistoryPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }

    /**
     * Shows the message of any failure, an ApiException or a network error alike. A null message
     * is shown as an empty string.
     */
    public static final class ErrorMessageHandler extends Lambda implements Function1 {
        final CreditHistoryPresenter presenter;

        @Override
        public final Object invoke(Object value) {
            Throwable it = (Throwable)value;
            Intrinsics.checkParameterIsNotNull(it, "it");
            CreditHistoryPresenter.CreditHistoryView view = CreditHistoryPresenter.getView(presenter);
            String message = it.getMessage();
            if(message == null) {
                message = "";
            }

            view.showError(message);
            return Unit.INSTANCE;
        }

        public ErrorMessageHandler(CreditHistoryPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }

    /**
     * Success path of loadHistory. It is already an Action1, so it is passed to subscribe without
     * FunctionAction, and it receives the list as a raw value.
     */
    public static final class ListLoadedHandler<T> implements Action1 {
        final CreditHistoryPresenter presenter;

        @Override
        public final void call(Object value) {
            List list = (List)value;
            // An empty result shows the empty state instead of an empty list.
            if(list.isEmpty()) {
                CreditHistoryPresenter.getView(presenter).showEmptyState();
            } else {
                CreditHistoryPresenter.CreditHistoryView view = CreditHistoryPresenter.getView(presenter);
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                view.showHistory(list);
            }
        }

        public ListLoadedHandler(CreditHistoryPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Success path of save. Any TimestampedResponse counts as accepted, and the progress dialog is
     * closed before the screen finishes.
     */
    public static final class ResponseHandler extends Lambda implements Function1 {
        final CreditHistoryPresenter presenter;

        @Override
        public final Object invoke(Object value) {
            Intrinsics.checkParameterIsNotNull((TimestampedResponse)value, "it");
            CreditHistoryPresenter.getView(presenter).dismissProgressDialog();
            CreditHistoryPresenter.getView(presenter).finish();
            return Unit.INSTANCE;
        }

        public ResponseHandler(CreditHistoryPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }
}
