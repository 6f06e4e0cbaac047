/*
 * Sends this device's stored registration token to the server as a Single. It emits 1 on a
 * successful response and 0 when it skips the request or the server reports failure. It first
 * requires an authenticated session and a stored token. It then chooses a POST when no
 * registration body is stored and a PUT otherwise. On success, the device_registration_guid from
 * the response is saved through DeviceRegistrationHelper.
 */
package velrato.android.virtuagym.structure.domain.sync.task.device.registration;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.BaseSyncTask;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.structure.domain.api.device.registration.api.DeviceRegistrationApi;
import velrato.android.virtuagym.structure.domain.devicereg.DeviceRegistrationHelper;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class DeviceRegistrationSync extends BaseSyncTask {

	/**
	 * A new OnSubscribe is built on each call, and nothing runs until the returned Single is
	 * subscribed.
	 */
	public final Single<Long> register() {
        return Single.create(new DeviceRegistrationSubscriber());
	}

	final class DeviceRegistrationSubscriber implements Single.OnSubscribe {
        private DeviceRegistrationSubscriber() {
        }

        @Override
        public final void call(Object subscriberObject) {
            //noinspection unchecked
            final SingleSubscriber<? super Long> subscriber = (SingleSubscriber<Long>) subscriberObject;

            // A signed-out user ends the task with success 0 rather than an error.
            if (!BaseApplication.prefs.isAuthenticated()) {
                subscriber.onSuccess(0L);
                return;
            }

            /*
             Load the stored device registration
              */
            final StringPair pair = DeviceRegistrationHelper.loadRegistration();
            // The title holds the token to send, while the body decides between the POST and PUT
            // paths below.
            final String registration = pair.title;

            if (registration == null) {
                /*
                 Return, can't sync nothing
                  */
                Crashlytics.log(
                        "returned DeviceRegistrationSyncTask, no registration token to sync");

                subscriber.onSuccess(0L);

                return;
            }

            Action1 callback = new Action1() {
                public void call(Object timestampedResponseObj) {
                    TimestampedResponse response = (TimestampedResponse) timestampedResponseObj;

                    // A successful response emits 1; a failed one emits 0.
                    if (response.isSuccess()) {
                        try {
                            JSONObject result = new JSONObject(response.body);
                            // Expects {"result":{"device_registration_guid":"..."}}. A parse
                            // failure is only logged, and the task still emits 1 because the
                            // response reported success.
                            String guid = result.getJSONObject("result").getString("device_registration_guid");

                            DeviceRegistrationHelper.saveRegistration(new StringPair(null, guid));
                        } catch (JSONException e) {
                            CrashReporter.logException(e);
                        }

                        subscriber.onSuccess(1L);
                    } else {
                        subscriber.onSuccess(0L);
                    }
                }
            };

            // A null stored body sends the pair through getDevice as a POST. Otherwise, when the
            // token is non-empty, execute sends a PUT. Request errors on either path go to
            // SyncErrorHandler.
            if (pair.body == null) {
            /*
             Execute the POST request, chaining on the callback
              */
                Crashlytics.log("DeviceRegistrationSyncTask executing POST");
                registrationApi.getDevice(pair).subscribe(callback, new SyncErrorHandler(subscriber));
            } else if (!TextUtils.isEmpty(pair.title)) {
                Crashlytics.log("DeviceRegistrationSyncTask executing PUT");
                registrationApi.execute(pair).subscribe(callback, new SyncErrorHandler(subscriber));
            }
        }
    }

	public DeviceRegistrationApi registrationApi;
    public DeviceRegistrationHelper registrationStore;
}
