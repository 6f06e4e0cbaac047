package velrato.android.library.neohealth.ble.connection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;

/**
 * Bluetooth util functions.
 * <p>
 *     Tracks if the last call to enableBluetooth enabled de Bluetooth adapter itself.
 *     This way it doesn't turn off de Bluetooth adapter when the user enabled it.
 * </p>
 * <p>
 *     Bluetooth LE supports Android API 18+
 * </p>
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BluetoothHelper {

    /**
     * Keeps track if the app itself enabled de Bluetooth adapter.
     */
    private static boolean enabledByApp = false;

    /**
     * Null when the platform reports no Bluetooth adapter; every method below checks isAvailable
     * first.
     */
    @Nullable public BluetoothAdapter adapter;
    public Context context;

    /**
     * Checks if the device is capable of communication with Bluetooth LE devices
     *
     * @return true iff LE is supported
     */
    public boolean isAvailable() {
        return adapter != null;
    }

    /**
     * Disables the Bluetooth of the device if the call to enableBluetooth() enabled it
     *
     * @return true iff Bluetooth was disabled by the app
     */
    public boolean disableBluetooth() {
        boolean disabledSuccesfully = false;

        // enabledByApp is static, so a disable through any instance can undo an enable made
        // through another.
        if (isAvailable() && isEnabled() && enabledByApp) {
            disabledSuccesfully = adapter.disable();
            // If disable() is refused, the flag stays set so a later call can try again.
            enabledByApp = !disabledSuccesfully;
        } else {
            // Clearing here means Bluetooth that the user enabled, or that is already off, is
            // never turned off by a later call.
            enabledByApp = false;
        }

        return disabledSuccesfully;
    }

    /**
     * Enables the Bluetooth of the device
     *
     * @return observable that will return whether or not the Bluetooth was enabled succesfully
     */
    public Single<Boolean> enableBluetooth() {

        if (isAvailable()) {
            // Already on: enabledByApp is left as it is.
            if (isEnabled()) {
                return ScalarSynchronousSingle.create(true);
            }

            // Records only whether the enable request was accepted. The adapter turns on
            // asynchronously, hence the polling below.
            enabledByApp = adapter.enable();
            return Single
                    .create(new Single.OnSubscribe() {
                        @Override
                        public void call(Object o) {
                            final SingleSubscriber subscriber = (SingleSubscriber) o;

                            // A no-argument Handler binds to the looper of the subscribing thread,
                            // which must have one.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                // Polls every 500 ms. The first check is at 500 ms, then up to 10
                                // retries follow, so false is reported after the 11th failed check
                                // at about 5.5 s.
                                public int attempts = 0;

                                @Override
                                public void run() {
                                    boolean enabled = isEnabled();

                                    if (enabled) {
                                        subscriber.onSuccess(true);
                                    } else if (attempts == 10) {
                                        subscriber.onSuccess(false);
                                    } else {
                                        handler.postDelayed(this, 500);
                                        attempts++;
                                    }
                                }
                            }, 500);
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }

        return ScalarSynchronousSingle.create(false);
    }

    public boolean isEnabled() {
        if (isAvailable()) {
            return adapter.isEnabled();
        }

        return false;
    }

    @Nullable
    public BluetoothDevice getRemoteDevice(String address) {
        if (isAvailable()) {
            // A malformed non-empty address makes the adapter throw IllegalArgumentException
            // rather than return null.
            return adapter.getRemoteDevice(address);
        }
        return null;
    }
}
