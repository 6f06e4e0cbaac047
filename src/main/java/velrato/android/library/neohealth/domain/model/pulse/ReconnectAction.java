/*
 * Each time a reconnect timer fires, decides whether to leave a running connection attempt alone
 * or start a new one through the controller.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import rx.functions.Action1;

/**
 * Waits while a connection attempt is running, up to a limit, before starting a new one.
 */
final class ReconnectAction implements Action1 {
    private final PulseHeartRateController controller;
    private final int maxAttempts;
    private int attempts;

    ReconnectAction(PulseHeartRateController controller) {

        this.controller = controller;
        // Evaluates to 6.
        maxAttempts = (int) Math.ceil(6.0);
        attempts = 0;
    }

    @Override
    public void call(Object o) {
        // While isConnecting is true, the first six calls only count. The seventh resets the count
        // and reconnects, as does any call made while not connecting.
        if (controller.isConnecting && attempts < maxAttempts) {
            com.crashlytics.android.Crashlytics.log("HeartRateController : reconnect : already connecting : " + attempts);
            attempts++;
        } else {
            com.crashlytics.android.Crashlytics.log("HeartRateController : reconnect : start");
            attempts = 0;
            controller.connectIfEnabled();
        }
    }
}
