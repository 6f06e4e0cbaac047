/*
 * Card view that lets a coach activate a client, either by sending an email invitation or by
 * confirming a manual-activation warning. init injects the dependencies. For a free account it
 * also inflates the layout, registers the card as the presenter's view and wires both buttons. The
 * presenter then drives the card through the ActivateClientView callbacks, which show dialogs and
 * a progress indicator and set the button text and gender image. Hosts call activate() to bind the
 * selected client and listen for item clicks, and deactivate() to clear both subscription sets
 * that the card and its listeners fill.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.config.ColorScheme;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.common.ui.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class ActivateCoachClientCard extends RelativeLayout implements ActivateClientPresenter.ActivateClientView {
    /**
     * Maps view ids to views for findCachedView; it is created on first use.
     */
    private HashMap viewCache;
    /**
     * Filled by injection in init; getPresenter throws until then.
     */
    public ActivateClientPresenter presenter;
    /**
     * Holds the most recent dialog from showProgress so that hideProgress can dismiss it; it is
     * null until showProgress first runs.
     */
    private LoadingDialog progressDialog;
    public DialogFactory dialogFactory;
    public ColorScheme accentColor;

    /**
     * These getters throw through Intrinsics while their field is still null, rather than
     * returning null.
     */
    public final ActivateClientPresenter getPresenter() {
        ActivateClientPresenter activateClientPresenter = this.presenter;
        if (activateClientPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return activateClientPresenter;
    }

    public final void setPresenter(ActivateClientPresenter presenter) {
        this.presenter = presenter;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        return dialogFactory;
    }

    public final void setDialogFactory(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public final ColorScheme getAccentColor() {
        ColorScheme colorScheme = this.accentColor;
        if (colorScheme == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        return colorScheme;
    }

    public final void setAccentColor(ColorScheme accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Both constructors run init, so injection and layout setup happen whether or not a default
     * style is given.
     */
    public ActivateCoachClientCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivateCoachClientCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init() {
        // Injection must come first, because presenter stays null until this call fills it and
        // every later step reads it.
        ComponentFactory.createViewComponent((View) this).inject(this);
        ActivateClientPresenter activateClientPresenter = this.presenter;
        if (activateClientPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The card's layout is only inflated when the presenter allows it.
        if (!activateClientPresenter.isFreeAccount()) {
            // Returning here leaves presenter.view unset and attaches neither button listener.
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_activate_coach_client_card,
                (ViewGroup) this,
                true);
        ActivateClientPresenter activateClientPresenter2 = this.presenter;
        if (activateClientPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The card becomes the presenter's view before the listeners are attached, so their reads
        // of presenter.view find it.
        activateClientPresenter2.view = (ActivateClientPresenter.ActivateClientView) this;
        // The lookup works only because the inflation above has already added this id to the card.
        BrandAwareRaisedButton brandAwareRaisedButton = (BrandAwareRaisedButton) findCachedView(R.id.send_invitation_button);
        brandAwareRaisedButton.setOnClickListener(
                (OnClickListener) new SendInvitationClickListener(this));
        BrandAwareFlatButton brandAwareFlatButton = (BrandAwareFlatButton) findCachedView(
                R.id.activate_manually_button);
        brandAwareFlatButton.setOnClickListener(
                (OnClickListener) new ActivateManuallyClickListener(this));
    }

    /**
     * Calling this twice without a deactivate() in between adds a second item-click subscription.
     */
    public final void activate() {
        ActivateClientPresenter activateClientPresenter = this.presenter;
        if (activateClientPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Non-free accounts get neither binding nor subscription, matching init, which built no
        // layout for them.
        if (activateClientPresenter.isFreeAccount()) {
            activateClientPresenter.bindSelectedClient();
            if (activateClientPresenter.activateCardBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activateCardBus");
            }
            // Each item-click event runs a SyncRefreshHandler for this presenter; the subscription
            // stays in presenter.subscriptions until deactivate().
            Subscription subscription = ItemClickBus.subscribeItemClicks(
                    new SyncRefreshHandler(activateClientPresenter));
            activateClientPresenter.subscriptions.add(subscription);
        }
    }

    /**
     * Clearing both sets removes the item-click handler, any pending invite callback and any
     * client-detail callbacks added from the warning dialog.
     */
    public final void deactivate() {
        ActivateClientPresenter activateClientPresenter = this.presenter;
        if (activateClientPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activateClientPresenter.subscriptions.clear();
        activateClientPresenter.sendInviteSubscriptions.clear();
    }

    @Override
    public void showError(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(R.string.api_get_connection_error).show();
    }

    @Override
    public void showActivationWarning() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        MessageDialog messageDialog = dialogFactory.createTextDialog(
                this.getResources().getString(R.string.activation_by_coach_warning));
        messageDialog.setListener((OkCancelDialog.OkCancelListener) new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClick(Dialog dialog) {
                ActivateClientPresenter activateClientPresenter =
                        ActivateCoachClientCard.this.getPresenter();
                if (activateClientPresenter.sessionStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
                }
                // Offline: the "requires network" message shows and nothing is
                // sent.
                if (!activateClientPresenter.sessionStore.isConnected()) {
                    ActivateClientPresenter.ActivateClientView activateClientView = activateClientPresenter.view;
                    if (activateClientView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    activateClientView.showNetworkRequiredError();
                }
                else {
                    if (activateClientPresenter.userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    }
                    // A selected coach member id of 0 counts as none. With an id, the invitation
                    // is sent at once; without one, a ClientDetailCallback waits for the next sync
                    // to finish.
                    boolean hasUserId = UserProfile.getSelectedCoachMemberId() != 0L;

                    if (hasUserId) {
                        activateClientPresenter.sendInvitation();
                    }
                    else {
                        if (activateClientPresenter.syncBus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
                        }
                        // Unlike the invite button's callback, this one goes into subscriptions,
                        // so only deactivate() removes it, and each confirm made without an id
                        // adds another.
                        activateClientPresenter.subscriptions.add(
                                SyncEvents.subscribeSyncFinished(new ClientDetailCallback(
                                        activateClientPresenter)));
                        activateClientPresenter.observeSyncBus();
                        activateClientPresenter.onResume();
                    }
                }
                // The dialog is dismissed after every confirm, whichever branch ran.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public final void onCancelClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        messageDialog.show();
    }

    @Override
    public void showProgress() {
        // Each call builds a new dialog and overwrites the field, so hideProgress dismisses only
        // the latest one.
        this.progressDialog = new LoadingDialog(this.getContext(),
                R.string.dialog_coach_client_preparing_activation);
        LoadingDialog it = this.progressDialog;
        if (it != null) {
            ColorScheme colorScheme = this.accentColor;
            if (colorScheme == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            }
            it.setTintColor(colorScheme.getColor());
        }
        it = this.progressDialog;
        if (it != null) {
            // Because the dialog is not cancelable, the user cannot dismiss it; hideProgress is
            // what closes it.
            it.setCancelable(false);
        }
        it = this.progressDialog;
        if (it != null) {
            it.show();
        }
    }

    @Override
    public void hideProgress() {
        // This does nothing before the first showProgress. Dismissing does not clear the field, so
        // a repeat call dismisses the same dialog again.
        LoadingDialog it = this.progressDialog;
        if (it != null) {
            it.dismiss();
        }
    }

    @Override
    public void showNetworkRequiredError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(R.string.error_action_requires_network).show();
    }

    @Override
    public void setGenderDrawable(Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        // This needs the layout inflated by init; without it, findViewById yields null.
        ImageView genderImageView = (ImageView) findCachedView(R.id.gender_image);
        genderImageView.setImageDrawable(drawable);
    }

    @Override
    public void showInviteError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(R.string.error_no_member_email).show();
    }

    @Override
    public void showInviteSuccess(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // The message text comes from the caller as given, whereas the other dialogs use fixed
        // string resources.
        dialogFactory.createMessageDialog(message).show();
    }

    @Override
    public void setInviteEmailButtonText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        BrandAwareRaisedButton brandAwareRaisedButton = (BrandAwareRaisedButton) findCachedView(R.id.send_invitation_button);
        // This replaces the invitation button's label with the text the presenter supplies.
        brandAwareRaisedButton.setText((CharSequence) text);
    }

    // Looks up views by id once and caches them.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // HashMap.get returns null both for an id never seen and for an id stored with a null
        // view, so an id that findViewById cannot find is searched again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
