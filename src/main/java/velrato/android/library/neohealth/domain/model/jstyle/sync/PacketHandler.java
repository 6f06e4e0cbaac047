package velrato.android.library.neohealth.domain.model.jstyle.sync;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.model.DailyRecord;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;

import java.util.ArrayList;
import java.util.List;

/**
 * What the service needs to answer device packets: the pieces of the answer received so far, the
 * send queue it advances, the parser of a day's totals and the repository that gets the results.
 */
public final class PacketHandler {

    /** Pieces of the current answer; a day's totals come in 2 packets, its details in 96. */
    public final List<DevicePacket> receivedPackets = new ArrayList<>();

    /** True while the current answer still misses pieces. */
    public boolean awaitingPackets;

    public PacketQueueState sendQueue;

    public SyncRepository syncRepository;

    public BasePacketParser<DailyRecord> activityParser;
}
