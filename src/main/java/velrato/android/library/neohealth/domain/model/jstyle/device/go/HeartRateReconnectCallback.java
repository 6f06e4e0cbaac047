/*
 * Decides, on each tick of the controller's reconnect timer, whether to keep waiting, stop the
 * timer or start a new connection. It reads the controller's connecting, activating and
 * connectionReady flags and counts how many ticks each phase still in progress has used.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import com.crashlytics.android.Crashlytics;

import rx.functions.Action1;

final class HeartRateReconnectCallback implements Action1 {

    final NeoHealthGoHeartRateController controller;

    private final int maxConnectAttempts;
    private final int maxActivateAttempts;

    private int connectAttempts;
    private int activateAttempts;

    HeartRateReconnectCallback(NeoHealthGoHeartRateController controller) {

        this.controller = controller;

        maxConnectAttempts = (int)Math.ceil(6.0);
        maxActivateAttempts = (int)Math.ceil(9.0);

        connectAttempts = 0;
        activateAttempts = 0;
    }

    @Override
    public void call(Object o) {

        // Example: with connecting true and the other flags false, ticks 1 to 6 only count, and
        // tick 7 falls through to connect().
        if (controller.connecting && connectAttempts < maxConnectAttempts) {

            Crashlytics.log("HeartRateController : reconnect : already connecting : " + connectAttempts);
            connectAttempts++;

        } else if (controller.activating && activateAttempts < maxActivateAttempts) {

            Crashlytics.log("HeartRateController : reconnect : already activating measuring : " + activateAttempts);
            activateAttempts++;

        } else if (controller.connectionReady) {

            Crashlytics.log("HeartRateController : reconnect : connection ready");

            controller.cancelReconnectTimer();

        } else {

            Crashlytics.log("HeartRateController : reconnect : start");

            // Counts restart so that the new attempt gets the full allowance again.
            connectAttempts = 0;
            activateAttempts = 0;

            controller.connect();
        }
    }
}
