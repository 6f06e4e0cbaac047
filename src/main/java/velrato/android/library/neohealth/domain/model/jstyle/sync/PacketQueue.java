package velrato.android.library.neohealth.domain.model.jstyle.sync;

import com.crashlytics.android.Crashlytics;

import rx.Subscription;

/**
 * Send loop of one connection. Its state is shared with the response handler, which clears
 * waitingForAck on each answer.
 */
public final class PacketQueue {

    /** Current state of the queue. */
    PacketQueueState state;

    /** Current listener to which the events of this class are being passed. */
    Listener listener;

    /** Stores the rxJava subscription of the running loop. */
    Subscription subscription;

    /**
     * Unsubscribes from the rxJava subscription.
     */
    final void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Clearing waitingForAck lets a new loop send the head packet instead of waiting for an old
     * answer. Queued packets are kept.
     */
    final void stop() {
        unsubscribe();
        state.waitingForAck = false;
        Crashlytics.log("Stopped");
    }

    /** Receives the events of the packet queue. */
    public interface Listener {

        /** Called when the packet exceeds the retry limit. */
        void onRetryLimitReached();

        /**
         * Called when the next packet in the queue needs to be sent.
         *
         * @param packet to be sent
         * @return whether the packet was successfully sent
         */
        boolean sendPacket(DevicePacket packet);
    }
}
