/*
 * Sets a sync service's packet handler from an untyped object.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

public final class PacketHandlerInjector {

    public static void injectPacketHandler(BaseSyncService target, Object packetHandler) {
        // The cast throws ClassCastException unless the argument is a PacketHandler or null.
        target.packetHandler = ((PacketHandler) packetHandler);
    }
}
