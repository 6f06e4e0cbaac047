/*
 * Runs a full sync of the One band against a simulated band under Robolectric and checks what
 * lands in the database and preferences. The static answer method plays the band: for each command
 * written to it, it builds the 16-byte reply packets for the day the request names. The test
 * redirects a few AppComponent lookups, seeds the metric definitions and the paired address, and
 * swaps the Rx computation and IO schedulers. It then queues requests through the intent delegate
 * and feeds every started intent to the service. Finally it steps a test clock and the main looper
 * together and reads the stored activities and metrics back.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import velrato.android.common.BaseApplication;
import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.DistanceUnit;
import velrato.android.common.structure.data.units.SpeedUnit;
import velrato.android.common.structure.di.ComponentHolder;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceTable;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.library.neohealth.ble.connection.StandInDevice;
import velrato.android.library.neohealth.domain.model.jstyle.core.uuid.JstyleUuids;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * A sync of the One band, as the settings screen starts it: the repository queues the requests and
 * connects, the sync service sends them one at a time to a stand-in band and stores what it
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class OneDeviceSyncTest {

    private static final String MAC = "C0:FF:EE:00:00:01";

    /**
     * Provides the test database that the definitions are inserted into and that the readers and
     * BodyMetricDatabase query later.
     */
    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    /**
     * Stands in for the computation scheduler, so timed steps of the sync move only when the test
     * advances this clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetHooks() {
        // Scheduler hooks are global to the Rx runtime, so leaving them set would carry the test
        // clock and immediate IO into later tests.
        RxJavaHooks.reset();
    }

    /** A day of the band: its totals, and 15-minute sections 0-23 (night) and 88-95 (evening) asleep. */
    public static List<byte[]> answer(byte[] written) {
        Calendar day = Calendar.getInstance();
        // The second written byte is the day offset, read unsigned: 0 stays today and 1 moves the
        // calendar to yesterday.
        day.add(Calendar.DAY_OF_YEAR, -(written[1] & 0xFF));
        // Each date field is packed as BCD. The year drops 2000 and the month adds 1 because
        // Calendar months count from 0, so March 2024 gives yy 0x24 and mm 0x03.
        int yy = bcd(day.get(Calendar.YEAR) - 2000), mm = bcd(day.get(Calendar.MONTH) + 1), dd = bcd(day.get(Calendar.DAY_OF_MONTH));
        List<byte[]> packets = new ArrayList<>();
        // The reply is chosen by the command byte; the offset byte of the 0x07 request is echoed
        // at index 2 of each totals packet.
        switch (written[0]) {
            case 0x07:
                // 8000 steps, 1000 running, 345.67 kcal; 6.20 km, 75 active minutes, 300 and 60
                // minutes of sleep.
                packets.add(bytes(0x07, 0x00, written[1], yy, mm, dd, 0x00, 0x1F, 0x40, 0x00, 0x03, 0xE8, 0x00, 0x87, 0x07));
                packets.add(bytes(0x07, 0x00, written[1], yy, mm, dd, 0x00, 0x02, 0x6C, 0x00, 0x4B, 0x01, 0x2C, 0x00, 0x3C));
                break;
            case 0x43:
                // Ninety-six 15-minute sections cover the 24 hours. Sections 0-23 are the 6 hours
                // after midnight and 88-95 are the last 2 hours, and those are marked 0xFF.
                for (int section = 0; section < 96; section++) {
                    boolean asleep = section < 24 || section >= 88;
                    packets.add(bytes(0x43, 0xF0, yy, mm, dd, section, asleep ? 0xFF : 0x00));
                }
                break;
            // Any other command gets a one-byte reply that only echoes the command, padded to 16
            // bytes by bytes.
            default:
                packets.add(bytes(written[0]));
        }
        return packets;
    }

    private static int bcd(int value) {
        // Packs two decimal digits into the high and low nibble, for example 24 gives (2 << 4) | 4
        // = 0x24. It assumes values 0-99.
        return (value / 10) << 4 | value % 10;
    }

    private static byte[] bytes(int... values) {
        // Every packet is 16 bytes with unused positions left at zero; more than 16 values would
        // overrun the array.
        byte[] result = new byte[16];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF is stored as -1 and the band code must read
            // bytes unsigned.
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void syncStoresTheStepsAndSleepTheBandSends() {
        Application app = RuntimeEnvironment.getApplication();
        // Without the Bluetooth LE feature reported by the shadow package manager, the connection
        // code would not see LE support.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        final AppComponent domain = ComponentHolder.component;
        // Wraps the real component in a dynamic proxy. Context, package manager and the kilometre
        // and km/h units are answered here, and every other call goes through to the original
        // component.
        ComponentHolder.component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class[]{AppComponent.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext":
                            return app;
                        case "getPackageManager":
                            return app.getPackageManager();
                        case "getDistanceUnit":
                            return DistanceUnit.KM;
                        case "getSpeedUnit":
                            return SpeedUnit.KPH;
                        default:
                            return method.invoke(domain, args);
                    }
                });
        // One definition per metric type that the sync stores. The metric rows are read back later
        // by type, as with steps at the end of the test.
        for (String type : new String[]{"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"}) {
            database.db.insert(BodyMetricDefinitionTable.getTableName(), null, BodyMetricDefinitionConverter.toContentValues(
                    new BodyMetricDefinition(type, type, true, false, "", "", BodyMetricDefinition.UnitType.DIMENSION_LESS, 100000, 1, 0)));
        }
        BaseApplication.prefs.setString("device.neo_health_one.mac_address", MAC);
        // Timed work scheduled on computation runs only as the loop below advances the clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // IO work such as database writes runs at once on the calling thread, so results are
        // stored before the assertions read them.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        StandInDevice band = new StandInDevice(app, MAC, JstyleUuids.serviceUuid, JstyleUuids.writeCharacteristicUuid,
                JstyleUuids.notifyCharacteristicUuid, JstyleUuids.descriptorUuid, OneDeviceSyncTest::answer);

        // The delegate queues requests as service intents through its factory, so the factory
        // needs the application context before any send call.
        NeoHealthOneIntentDelegate repository = new NeoHealthOneIntentDelegate();
        repository.factory = new NeoHealthOneIntentFactory();
        repository.factory.context = app;
        // Status and sleep requests are queued before connect; connect is asserted true so the
        // sync below has a link to work on.
        repository.sendStatusRequest();
        repository.sendSleepPackets(DateTime.now());
        assertTrue(repository.connect());

        // The service is created once, and each queued intent is then delivered as its own start
        // command with a rising start id, in the order it was started.
        ServiceController<NeoHealthOneService> service = Robolectric.buildService(NeoHealthOneService.class).create();
        Intent intent;
        int startId = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Twenty ticks of 500 ms give ten seconds of clock time. Idling the main looper after each
        // tick lets the Bluetooth callbacks posted by each step run before the next one is due.
        for (int tick = 0; tick < 20; tick++) {
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Today's totals, then the details of today and yesterday, one at a time.
        assertEquals(3, band.written.size());
        // The reader is wired by hand with its mapper and a fresh profile, since it is used here
        // outside injection.
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        reader.settings = new UserProfile();
        Activity2 steps = reader.getLatestByActivityDefinitionId(517L).toBlocking().value();
        assertEquals(8000, steps.steps.intValue());
        // The band reports 345.67 kcal, which is stored rounded to the whole number 346.
        assertEquals(346, steps.calories);
        assertEquals("neo_health_one", steps.externalOrigin);
        // Yesterday evening's 2 hours and today's first 6 hours make one night of 8 hours, kept
        // on yesterday.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Reads yesterday's activities, where the sleep is expected to be stored.
        List<Activity2> night = reader.getListBetweenDates(DateTime.ofMillis(yesterday.getTimeInMillis())).toBlocking().value();
        assertEquals(1, night.size());
        assertEquals(145L, night.get(0).activityDefinitionId);
        // 24 sections of 15 minutes give 360 minutes and 8 sections give 120, so the night lasts
        // 480 minutes.
        assertEquals(8 * 60, night.get(0).duration.totalMinutes());
        List<BodyMetric> metrics = new BodyMetricDatabase().query(new QueryBuilder().select()
                .from(BodyMetricDatabaseSchema.getTableName())
                .clause("WHERE", BodyMetricDatabaseSchema.getTypeColumn()).equalTo("steps").build()).toBlocking().value();
        assertEquals(8000f, metrics.get(0).value, 0f);
        // A last-sync timestamp above zero shows the sync ran to its end and recorded its time.
        assertTrue(BaseApplication.prefs.getLong("device.neo_health_one.last_sync") > 0);
    }
}
