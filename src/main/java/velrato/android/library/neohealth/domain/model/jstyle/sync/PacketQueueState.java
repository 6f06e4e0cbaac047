package velrato.android.library.neohealth.domain.model.jstyle.sync;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the send loop and the response handler of one connection: the packets still to
 * send, head first, and whether the head packet waits for its answer.
 */
public final class PacketQueueState {

    public final List<DevicePacket> packets = new ArrayList<>();

    public boolean waitingForAck;

    public final boolean isEmpty() {
        return packets.isEmpty();
    }
}
