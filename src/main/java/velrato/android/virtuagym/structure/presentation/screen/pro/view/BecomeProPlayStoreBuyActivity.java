/*
 * Screen for buying a pro subscription through the Play Store, acting as both the presenter's view
 * and the billing purchase listener. onCreate injects dependencies, shows the user's avatar and
 * binds the billing service; setup then starts the inventory query whose prices fill the two
 * labels. A buy click, once the presenter is ready, passes through the presenter back to
 * launchPurchase, which starts the store's buy intent with request code 5. That result returns
 * through onActivityResult to the helper, which holds this activity as its purchase listener, and
 * a matching payload then marks the user as pro and starts a payment sync.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.BaseApplication;
import velrato.android.common.UserPreferences;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Purchase;
import velrato.android.common.structure.domain.model.purchase.PurchaseSku;
import velrato.android.common.structure.domain.model.purchase.PurchaseToken;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.activity.BaseToolbarActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.common.ui.dialog.base.OkButtonDialog;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProPresenter;
import velrato.android.virtuagym.structure.presentation.screen.pro.billing.BecomeProSetupListener;

import java.util.List;

import javax.inject.Inject;

public class BecomeProPlayStoreBuyActivity extends BaseToolbarActivity implements IabHelper.PurchaseFinishedListener, BecomeProView {

    @Inject
    public BecomeProPresenter presenter;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public DialogFactory dialogFactory;

    /**
     * onDestroy, onActivityResult and launchPurchase use this field, while onCreate sets up
     * presenter.billingHelper. Both must therefore be the same instance for setup state to carry
     * over to purchases.
     */
    @Inject
    public IabHelper billingHelper;

    @BindView(R.id.profile_pic)
    RoundedImageView mProfilePicture;
    @BindView(R.id.price_per_month)
    TextView mPricePerMonth;
    @BindView(R.id.price_per_year)
    TextView mPricePerYear;

    @BindView(R.id.screen_root)
    View mRoot;

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, BecomeProPlayStoreBuyActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_pro_play_store_buy);
        // Views are bound before presenter.view is set, because showProfilePicture below writes
        // into mProfilePicture.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);

        // Add toolbar inset
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight();
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop() + statusBarHeight, mRoot.getPaddingRight(), mRoot.getPaddingBottom());
        }

        setupStatusBar();

        // The listeners reach the screen only through this field, so it must be set before billing
        // setup starts below.
        presenter.view = this;
        BecomeProView view = presenter.view;
        String userpic = BaseApplication.prefs.getString("profile.avatar", null);
        String url = BaseApplication.instance.getStaticHostname() + "/" + "thumb/userpic/l/" + userpic;
        view.showProfilePicture(url, (UserPreferences.isMale()) ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female);

        // Bind to the Play Store billing service
        IabHelper helper = presenter.billingHelper;
        // The helper's setup steps run inline here: a helper that is already set up throws,
        // otherwise a connection wrapping BecomeProSetupListener is stored on the helper before
        // binding.
        IabHelper.SetupFinishedListener setupListener = new BecomeProSetupListener(presenter);
        helper.checkNotDisposed();
        if (helper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        helper.serviceConnection = new IabHelper.BillingServiceConnection(helper, setupListener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is tried only if some service answers the billing intent in the store package.
        // Otherwise the setup listener gets a failure result directly, which it logs.
        List<ResolveInfo> services = helper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services != null && !services.isEmpty()) {
            // Setup continues asynchronously through the stored service connection, so onCreate
            // returns here.
            helper.context.bindService(serviceIntent, helper.serviceConnection, 1);
            return;
        }
        setupListener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IabHelper helper = billingHelper;
        // The in-progress check and the choice between flagging and disposing both happen under
        // asyncLock. While an operation is still marked in progress, only disposeWhenDone is set
        // instead of disposing now.
        synchronized (helper.asyncLock) {
            if (helper.asyncInProgress) {
                helper.disposeWhenDone = true;
            } else {
                try {
                    helper.dispose();
                } catch (IabHelper.IabAsyncInProgressException e) {
                    // There shouldn't be an error, since we check for asyncInProgress before calling dispose
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out transition each time this activity finishes.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 is the one launchPurchase uses; only those results go to the billing
        // helper, and every other result gets the default handling.
        if (requestCode == 5) {
            billingHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showProfilePicture(String url, int defaultImg) {
        // The gender-based default drawable serves as both placeholder and error image, which also
        // covers a profile with no stored avatar.
        imageLoader.load(url).centerCrop().placeholder(defaultImg).errorResource(defaultImg).into(mProfilePicture);
    }

    @Override
    public final void showMonthlyPrice(String price) {
        mPricePerMonth.setText(price);
    }

    @Override
    public final void showYearlyPrice(String price) {
        mPricePerYear.setText(price);
    }

    @Override
    public final void launchPurchase(String sku, String userId) {
        try {
            IabHelper helper = billingHelper;
            // These calls mark the helper busy. Each failure branch below that builds an IabResult
            // calls flagEndAsync before reporting, so that kind of failed launch releases the
            // helper.
            helper.checkNotDisposed();
            helper.checkSetupDone("launchPurchaseFlow");
            helper.flagStartAsync("launchPurchaseFlow");
            if ("subs".equals("subs") && !helper.subscriptionsSupported) {
                // Code -1009 is neither ignored nor among the listed error codes. With a null
                // purchase, onIabPurchaseFinished therefore logs it and shows the failure dialog.
                IabResult result = new IabResult(-1009, "Subscriptions are not available.");
                helper.flagEndAsync();
                if (this != null) {
                    onIabPurchaseFinished(result, null);
                }
                return;
            }
            try {
                new StringBuilder("Constructing buy intent for ").append(sku).append(", item type: ").append("subs");
                Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, "subs", userId);
                // Any nonzero response aborts and becomes the result's code. A store response of
                // 7, for example, is then ignored by onIabPurchaseFinished like an already owned
                // item.
                int response = helper.getResponseCodeFromBundle(buyIntentBundle);
                if (response != 0) {
                    helper.logError("Unable to buy item, Error response: " + IabHelper.getResponseDesc(response));
                    helper.flagEndAsync();
                    IabResult result = new IabResult(response, "Unable to buy item");
                    if (this != null) {
                        onIabPurchaseFinished(result, null);
                    }
                    return;
                }
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                new StringBuilder("Launching buy intent for ").append(sku).append(". Request code: 5");
                // Request code 5 must match the check in onActivityResult; the listener and item
                // type are left on the helper for handling that result.
                helper.requestCode = 5;
                helper.purchaseListener = this;
                helper.purchasingItemType = "subs";
                startIntentSenderForResult(pendingIntent.getIntentSender(), 5, new Intent(), 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                helper.logError("SendIntentException while launching purchase flow for sku " + sku);
                e.printStackTrace();
                helper.flagEndAsync();
                IabResult result = new IabResult(-1004, "Failed to send intent.");
                if (this != null) {
                    onIabPurchaseFinished(result, null);
                }
            } catch (RemoteException e) {
                helper.logError("RemoteException while launching purchase flow for sku " + sku);
                e.printStackTrace();
                helper.flagEndAsync();
                IabResult result = new IabResult(-1001, "Remote exception while starting purchase flow");
                if (this != null) {
                    onIabPurchaseFinished(result, null);
                }
            }
        } catch (Exception e) {
            // Any other exception, including the helper's own checks failing, is only logged with
            // the SKU, and the user sees no dialog.
            CrashReporter.logSanitized(sku);
            CrashReporter.logException(e);
        }
    }

    @Override
    public final void showSignupSuccess() {
        showMessageDialog(R.string.signup_pro_success, R.string.signup_pro_success_message);
    }

    @Override
    public final void showSignupFailure() {
        showMessageDialog(R.string.signup_pro_failed, R.string.signup_pro_failed_message);
    }

    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        BecomeProPresenter presenter = this.presenter;
        int response = result.response;
        boolean payloadMatches = false;

        // Cancellations (1, -1005) and already owned items (7) are ignored
        boolean cancelled = (response == 1 || result.response == -1005);
        boolean alreadyOwned = (result.response == 7);

        if (!cancelled && !alreadyOwned) {
            // A listed error code skips the payload check and goes straight to logging and the
            // failure dialog.
            boolean error = (result.response == 2
                    || result.response == 4
                    || result.response == 5
                    || result.response == 6
                    || result.response == 3);

            if (!error) {
                // A purchase is accepted only if its payload equals the string startPurchase built
                // for the current user id, such as "user_id-42" for user 42. A null purchase or
                // another user's payload falls through to the failure path.
                if (purchase != null) {
                    String developerPayload = "user_id-" + BaseApplication.prefs.getUserId();
                    payloadMatches = purchase.developerPayload.equals(developerPayload);
                }
                if (payloadMatches) {
                    PurchaseToken purchaseToken = new PurchaseToken(purchase.token);
                    final UserPreferences prefs = BaseApplication.prefs;
                    // The user is marked pro locally at once; the payment sync is started and the
                    // success dialog shown without waiting for it to finish.
                    prefs.setString("profile.prefs_profile_payment_data", purchaseToken.token);
                    prefs.setBoolean("profile.prouser", true);
                    presenter.syncManager.startSync(SyncService.SyncType.IAB_PAYMENT_SYNC);

                    presenter.view.showSignupSuccess();
                    return;
                }
            }

            // The report holds the result code and message plus, when a purchase exists, its
            // payload and SKU; a generic throwable then records it.
            CrashReporter.logSanitized(String.valueOf(result.response));
            CrashReporter.logSanitized(result.message);
            if (purchase != null) {
                CrashReporter.logSanitized(purchase.developerPayload);
                CrashReporter.logSanitized(purchase.sku);
            }
            CrashReporter.logException(new Throwable("Billing Error!"));

            presenter.view.showSignupFailure();
        }
    }

    @OnClick(R.id.buy_month)
    public void onBuyMonthClick() {
        BecomeProPresenter presenter = this.presenter;
        // A click that comes before an inventory query has succeeded does nothing.
        if (presenter.ready) {
            presenter.startPurchase(PurchaseSku.MONTHLY_VIRTUAGYM_MEMBERSHIP_SKU);
        }
    }

    @OnClick(R.id.buy_year)
    public void onBuyYearClick() {
        BecomeProPresenter presenter = this.presenter;
        if (presenter.ready) {
            presenter.startPurchase(PurchaseSku.YEARLY_VIRTUAGYM_MEMBERSHIP_SKU);
        }
    }

    /**
     * Both outcome dialogs finish the activity held by the navigator once OK is pressed.
     */
    private void showMessageDialog(int titleId, int messageId) {
        OkButtonDialog.OkButtonClickListener onOkClickListener = new OkButtonDialog.OkButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog) {
                dialog.dismiss();

                presenter.navigator.activity.finish();
            }
        };
        TitledMessageDialog dialog = dialogFactory.createMessageDialog(titleId, messageId);
        dialog.listener = onOkClickListener;
        dialog.show();
    }
}
