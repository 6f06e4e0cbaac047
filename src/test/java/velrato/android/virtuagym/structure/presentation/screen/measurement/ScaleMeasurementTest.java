/*
 * Runs one weighing end to end, from the Onyx scale connection to the progress tracker.
 * Definitions, profile prefs and the device address are stored first. The presenter, Bluetooth
 * helper and Onyx device are then wired by hand through their fields. A scale object records each
 * profile the app writes and answers it with READING, and every OnyxDataEvent lands in Readings
 * through the device's Otto bus. The first event's bytes are decoded, turned into weight and fat
 * metrics and inserted. The tracker's loaded values are then checked against the known reading.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionDao;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.units.MeasurementSystem;
import velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.ble.connection.StandInDevice;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.library.neohealth.domain.model.ble.OnyxDataEvent;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse;
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.library.neohealth.domain.model.scalecfg.OnyxSyncHelper;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenterBinder;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.NeoHealthOnyxMeasurementFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry.ProgressTrackerDataLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Weighing on the Onyx scale: the measure screen's presenter connects to a stand-in scale and
 * sends the user's profile, the scale answers with a reading, and what the result screen saves is
 * what the progress tracker loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScaleMeasurementTest {

    /**
     * The same address is both saved as the Onyx device and given to the scale object, so the
     * device the app looks up is the one that answers.
     */
    private static final String MAC = "C0:FF:EE:00:00:03";
    /** A reading for a man of 180 cm: 74.0 kg, 22.0 % fat, 50.0 % body water. */
    public static final byte[] READING = {(byte) 0xCF, 0x00, (byte) 0x80, (byte) 180, 0x02, (byte) 0xE4, 0x00, (byte) 0xDC,
            0x1E, 0x01, (byte) 0xF4, 0x09, 0x01, (byte) 0xF4, 0x06, 0x40};

    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /** Stands where the measure screen's subscriber listens on the bus. */
    public static final class Readings {
        /**
         * Filled in posting order; the test decodes only the first event, so at least one must
         * arrive.
         */
        final List<OnyxDataEvent> received = new ArrayList<>();

        /**
         * Otto calls this once for each OnyxDataEvent posted on a bus this object is registered
         * with.
         */
        @Subscribe
        public void onReading(OnyxDataEvent event) {
            received.add(event);
        }
    }

    @After
    public void resetHooks() {
        // Undoes the immediate IO scheduler the test installs, so later tests see the default
        // schedulers again.
        RxJavaHooks.reset();
    }

    @Test
    public void aWeightMeasuredByTheScaleIsSavedAndShownInTheProgressTracker() {
        // IO work runs on the calling thread, so the blocking saves and inserts below finish
        // before their next line.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Application app = RuntimeEnvironment.getApplication();
        // Only weight and fat are defined, which is why the tracker is later expected to hold
        // exactly one fat, muscle or bone metric.
        BodyMetricDefinitionDao.saveDefinitions(Arrays.asList(
                new BodyMetricDefinition("weight", "Weight", false, false, "kg", "lbs", BodyMetricDefinition.UnitType.WEIGHT, 300f, 0.1f, 1),
                new BodyMetricDefinition("fat", "Body fat", false, false, "%", "%", BodyMetricDefinition.UnitType.DIMENSION_LESS, 100f, 0.1f, 2)))
                .toBlocking().value();
        // These three values are what the first written profile must carry: "m" becomes 1 in byte
        // 1, 75 in byte 3 and 180 in byte 4.
        BaseApplication.prefs.setString("profile.gender", "m");
        BaseApplication.prefs.setFloat("profile.length", 180f);
        BaseApplication.prefs.setFloat("profile.weight", 75f);
        NeoHealthOnyxBleDevice.saveDeviceInfo("Onyx", MAC);
        List<byte[]> profiles = new ArrayList<>();
        // The lambda runs for every write the app makes; it keeps the written bytes and returns
        // READING as the single reply.
        StandInDevice scale = new StandInDevice(app, MAC, NeoHealthOnyxBleDevice.SERVICE_UUID,
                NeoHealthOnyxBleDevice.WRITE_CHARACTERISTIC_UUID, NeoHealthOnyxBleDevice.NOTIFY_CHARACTERISTIC_UUID,
                NeoHealthOnyxBleDevice.DESCRIPTOR_UUID, written -> {
                    profiles.add(written);
                    return Collections.singletonList(READING);
                });

        BluetoothHelper bluetooth = new BluetoothHelper();
        // The context is set before initAdapter, which receives the helper after the assignment.
        bluetooth.context = app;
        BluetoothAdapterInitializer.initAdapter(bluetooth);
        NeoHealthOnyxBleDevice onyx = new NeoHealthOnyxBleDevice();
        onyx.mBluetoothHelper = bluetooth;
        onyx.mDevice = new NeoHealthChecker();
        onyx.mContext = app;
        // ThreadEnforcer.ANY lets events be posted from whatever thread the Bluetooth callbacks
        // use, not only the main thread.
        onyx.mEventBus = new Bus(ThreadEnforcer.ANY);
        onyx.mSyncHelper = new OnyxSyncHelper();
        onyx.mSyncHelper.unitSystem = MeasurementSystem.METRIC;
        // The sync helper and the device share one NeoHealthChecker, so both work on the same
        // device state.
        onyx.mSyncHelper.device = onyx.mDevice;
        MeasurePresenter presenter = new MeasurePresenter();
        presenter.neoHealthApi = bluetooth;
        MeasurePresenterBinder.setUser(presenter, onyx);
        Readings readings = new Readings();
        // Registering before subscribe means no reading can be posted before the collector
        // listens.
        onyx.mEventBus.register(readings);

        presenter.subscribe();
        // Two seconds of main-looper time let the connection, the profile write and the scale's
        // reply run before disconnecting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        presenter.disconnectDevice();

        // The profile the scale measures with: male, 75 kg, 180 cm.
        assertEquals(1, profiles.get(0)[1]);
        // Profile bytes are masked with 0xFF because Java bytes are signed: 180 stored in a byte
        // reads as -76 without the mask.
        assertEquals(75, profiles.get(0)[3] & 0xFF);
        assertEquals(180, profiles.get(0)[4] & 0xFF);
        assertFalse(readings.received.isEmpty());

        // The result screen's part: decode, make the metrics and save them.
        MeasurementResponseDecoder decoder = new MeasurementResponseDecoder();
        // Metric decoding gives the weight in kilograms, matching the 74.0 expected at the end.
        decoder.unitSystem = MeasurementSystem.METRIC;
        MeasurementResponse measurement = decoder.parse(readings.received.get(0).data);
        NeoHealthOnyxMeasurementFactory factory = new NeoHealthOnyxMeasurementFactory();
        factory.converter = new BodyMetricFactory();
        factory.converter.definitionLoader = new BodyMetricDefinitionLoader();
        factory.converter.userProfile = new UserProfile();
        // Both metrics are inserted in one blocking call, so they are in the database before the
        // tracker loads.
        BodyMetricDataMapper.insert(Arrays.asList(factory.convert("weight", measurement.weight.value),
                factory.convert("fat", measurement.fatPercentage))).toBlocking().value();

        ProgressTrackerDataLoader tracker = new ProgressTrackerDataLoader();
        tracker.database = new BodyMetricDatabase();
        tracker.database.userProfile = new UserProfile();
        tracker.loadMetrics().subscribe();
        // Idling delivers the tracker's results that are posted to the main thread, filling its
        // metric fields for the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The weight comes back as 74.0 within 0.001, the value READING was built to carry.
        assertEquals(74.0f, tracker.findWeightMetric().value, 0.001f);
        assertEquals(1, tracker.fatMuscleBoneMetrics.size());
        assertEquals(22.0f, tracker.fatMuscleBoneMetrics.get(0).value, 0.001f);
    }
}
