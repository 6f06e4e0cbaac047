/*
 * Connects a heart-rate strap controller to a simulated strap and checks which messages its view
 * receives. The test wires BluetoothHelper and BleGattManager by hand, initialises the adapter and
 * manager, and records every view callback as a string in order. It then advances the main looper
 * so the connection completes before the strap sends two measurements. The order of the recorded
 * strings is the result under test.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.ble.connection.BluetoothManagerInitializer;
import velrato.android.library.neohealth.ble.connection.StandInDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PulseHeartRateControllerTest {

    private static final String MAC = "C0:FF:EE:00:00:02";
    /**
     * These are the standard Bluetooth heart rate service, heart rate measurement characteristic
     * and client configuration descriptor. The same measurement characteristic is given as both
     * the write and the notify characteristic.
     */
    private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Test
    public void strapMeasurementsReachTheViewAsBeatsPerMinute() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.prefs.setString("device.neo_health_pulse.mac_address", MAC);
        // SILENT is passed where the sync test passes its answer function; the strap's values come
        // only from the send calls below.
        StandInDevice strap = new StandInDevice(app, MAC, HEART_RATE_SERVICE, HEART_RATE_MEASUREMENT,
                HEART_RATE_MEASUREMENT, CLIENT_CONFIGURATION, StandInDevice.SILENT);
        final List<String> shown = new ArrayList<>();
        PulseHeartRateController controller = new PulseHeartRateController();
        controller.scale = new PulseScale();
        controller.bluetoothHelper = new BluetoothHelper();
        controller.bluetoothHelper.context = app;
        // The adapter must be initialised on the helper before the GATT manager, which is given
        // that helper, is injected.
        BluetoothAdapterInitializer.initAdapter(controller.bluetoothHelper);
        controller.gattManager = new BleGattManager();
        controller.gattManager.context = app;
        controller.gattManager.bluetoothHelper = controller.bluetoothHelper;
        BluetoothManagerInitializer.inject(controller.gattManager);
        // Each callback adds a fixed label, so the final list shows the order in which the
        // controller drove the view.
        controller.view = new PulseHeartRateController.HeartRateView() {
            public void onBluetoothDisabled() { shown.add("bluetooth off"); }
            public void showHeartRate(int bpm) { shown.add(bpm + " bpm"); }
            public void showConnecting() { shown.add("connecting"); }
            public void showDeviceNotFound() { shown.add("disconnected"); }
        };

        // Bluetooth is off: the controller switches it on and connects once the adapter reports it
        // on.
        controller.connectIfEnabled();
        // One second of looper time lets the queued enable and connect steps run, so notifications
        // can be delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Flags 0x00: the rate is one byte after the flags.
        strap.send(new byte[]{0x00, 72});
        shadowOf(Looper.getMainLooper()).idle();
        // (byte) 181 is -75 in Java, so 181 bpm appears only if the controller reads the rate byte
        // as unsigned (181 & 0xFF).
        strap.send(new byte[]{0x00, (byte) 181});
        shadowOf(Looper.getMainLooper()).idle();

        // Only one connecting message and the two rates are expected, in order, with no
        // bluetooth-off or disconnected entry.
        assertEquals("[connecting, 72 bpm, 181 bpm]", shown.toString());
    }
}
