/*
 * Sends a stored in-app purchase to the server and clears it locally once the server accepts it.
 * PaymentVerifier reads the purchase data kept in preferences and skips the network for a missing
 * value or a test purchase. Otherwise it posts the token through the profile API. Every path that
 * does not fail ends by logging and emitting 0 to the subscriber.
 */
package velrato.android.common.structure.domain.sync.payment;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.domain.api.profile.ProfileApi;
import velrato.android.common.structure.domain.db.placeholder.empty.EmptyPlaceholder;
import velrato.android.common.structure.domain.model.purchase.PurchaseSku;
import velrato.android.common.structure.domain.model.purchase.PurchaseToken;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class PaymentSyncTask extends BaseSyncTask {
    public EmptyPlaceholder paymentDb;
    public ProfileApi paymentApi;

    public final class PaymentVerifier implements Single.OnSubscribe {
        @Override
        public final void call(Object x) {
            SingleSubscriber subscriber = (SingleSubscriber)x;
            String paymentData = BaseApplication.prefs.getString("profile.prefs_profile_payment_data", null);
            PurchaseToken token = null;
            // Both null and "" count as no purchase, and "" is how a cleared value reads on the
            // next call, so that call succeeds at once.
            if (!TextUtils.isEmpty((CharSequence)paymentData)) {
                token = new PurchaseToken(paymentData);
            }

            if (token != null) {
                // Test purchases are not sent to the server, only cleared locally
                if (PurchaseSku.TEST_PURCHASED.getSku().equals(token.token)) {
                    clearPaymentData();
                    notifySuccess(subscriber);
                } else {
                    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
                    paymentApi.sendPurchase(token).subscribe(new Action1() {
                        @Override
                        public void call(Object x) {
                            TimestampedResponse response = (TimestampedResponse)x;
                            // A response that is not a success still completes the task with 0,
                            // but the purchase data stays stored.
                            if (response.isSuccess()) {
                                PaymentSyncTask.PaymentVerifier.this.clearPaymentData();
                            }

                            PaymentSyncTask.PaymentVerifier.this.notifySuccess(subscriber);
                        }
                    }, (Action1)errorHandler);
                }
            } else {
                notifySuccess(subscriber);
            }

        }

        void notifySuccess(SingleSubscriber<? super Long> subscriber) {
            Crashlytics.log("iab payment sync task finished");
            subscriber.onSuccess(0L);
        }

        /**
         * Writes an empty string rather than removing the key, and the isEmpty check above treats
         * that value as absent.
         */
        void clearPaymentData() {
            BaseApplication.prefs.setString("profile.prefs_profile_payment_data", "");
        }

        public PaymentVerifier() {
        }
    }
}
