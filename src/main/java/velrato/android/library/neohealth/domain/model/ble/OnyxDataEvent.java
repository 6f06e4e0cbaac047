package velrato.android.library.neohealth.domain.model.ble;

/**
 * Posted on the event bus for every notification of the Onyx scale; data holds the raw bytes that
 * MeasurementResponseDecoder reads.
 */
public final class OnyxDataEvent {

    public final byte[] data;

    public OnyxDataEvent(byte[] data) {
        this.data = data;
    }
}
