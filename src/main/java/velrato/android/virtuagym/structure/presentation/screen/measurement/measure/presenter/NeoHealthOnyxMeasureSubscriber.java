/*
 * Parses each raw scale event from the Otto bus and opens the result screen with it. The decoder
 * turns the event's bytes into a measurement response. On success the navigator closes the current
 * screen and then opens the result screen with that response. On failure nothing navigates, and
 * the bytes are logged to the crash reporter.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.library.neohealth.domain.model.ble.OnyxDataEvent;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder;
import velrato.android.library.neohealth.domain.model.jstyle.sync.DevicePacket;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class NeoHealthOnyxMeasureSubscriber {

    public Bus bus;
    public MeasurementResponseDecoder decoder;
    public Navigator navigator;
    public MeasurePresenter presenter;

    /**
     * Otto delivers OnyxDataEvent posts here only while this object is attached to the bus.
     */
    @Subscribe
    public final void onNewMeasurement(OnyxDataEvent measurement) {
        try {
            MeasurementResponse measurementData = decoder.parse(measurement.data);
            navigator.finish();
            navigator.openNeoHealthOnyxMeasurement(measurementData);
        } catch (Exception e) {
            // Any exception from parsing or navigation ends up here, and the log line carries a
            // text form of the bytes that failed.
            String data = new DevicePacket(measurement.data).toString();
            CrashReporter.logError("INVALID MEASUREMENT : " + data);
        }
    }
}
