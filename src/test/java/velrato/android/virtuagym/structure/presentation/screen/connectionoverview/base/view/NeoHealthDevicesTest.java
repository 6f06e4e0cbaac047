/*
 * Runs the app end to end under Robolectric against ServerRule's server, with StandInDevice
 * objects answering over the shadowed Bluetooth stack. Setup signs a member up, gives them a club
 * offering four device kinds, adds the body metric definitions that the device screens store into,
 * and reports BLE and location as on. Each test launches through Start.AppHarness, reaches a
 * screen by clicking views found by id or text, and follows each started activity with next. run
 * advances the RxJava test clock, the main looper and any started services together in 100 ms
 * slices. The sync test routes the computation scheduler to that clock, and resetClock restores
 * the default schedulers after every test.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.ServerRule;
import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.api.user.params.UserProfileParams;
import velrato.android.common.structure.domain.api.user.request.CurrentUserUpdateRequest;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.library.neohealth.ble.connection.StandInDevice;
import velrato.android.library.neohealth.domain.model.ble.NeoHealthOnyxBleDevice;
import velrato.android.library.neohealth.domain.model.jstyle.core.uuid.JstyleUuids;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.sync.OneDeviceSyncTest;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.NeoHealthChecker;
import velrato.android.virtuagym.Start;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.ScaleMeasurementTest;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;

/**
 * A member whose club offers the NeoHealth devices opens "My devices" from the account tab: the
 * overview lists them, a One found by the scan is paired and synced, and each device's settings
 * screen keeps what is entered there. The devices are stand-ins on Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NeoHealthDevicesTest {

    /**
     * Device addresses used both in the prefs entries and in the StandInDevice objects; the Go's
     * address is written inline where it is needed.
     */
    private static final String ONE = "C0:FF:EE:00:00:01";
    private static final String ONYX = "C0:FF:EE:00:00:03";
    private static final String PULSE = "C0:FF:EE:00:00:04";

    @Rule
    public final ServerRule api = new ServerRule();

    /**
     * Moves only when run advances it, and it only affects app code once it is installed with
     * setOnComputationScheduler.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Keyed by service class name, so repeated starts of one service reach the same created
     * instance.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    private Application app;

    @Before
    public void aMemberOfAClubWithTheDevicesOnAPhoneWithBluetooth() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Points the harness at this test's server before signUp and before any launch.
        Start.AppHarness.useServer(api.server);
        api.signUp("ann@mail.example", "secret");
        api.send(new CurrentUserUpdateRequest(new UserProfileParams(Gender.MALE, "01-04-1990", WeightUnit.KG, LengthUnit.CM,
                Collections.singletonList("weight"), "", "", "", DateTime.now())));
        // The club's JSON lists the four device kinds; the first test checks that the app's sync
        // turns this into the Pulse feature flag.
        long club = api.server.addClub("{\"name\":\"Gym One\",\"devices\":[\"neo_health_one\",\"neo_health_go\",\"neo_health_onyx\",\"neo_health_pulse\"]}");
        api.server.addClubMember(club, "ann@mail.example");
        // Each row is type, name, unit and unit_type; only weight has a unit_type. These are the
        // types the scale and band results are stored under.
        String[][] metrics = {{"weight", "Weight", "kg", "weight"}, {"fat", "Body fat", "%", ""}, {"muscle_perc", "Muscle", "%", ""},
                {"bonemass_percent", "Bone mass", "%", ""}, {"bodywater", "Body water", "%", ""}, {"steps", "Steps", "steps", ""},
                {"steps_kcal", "Calories burned walking", "kcal", ""}, {"steps_distance", "Distance walked", "km", ""},
                {"hours_active", "Hours active", "h", ""}, {"hours_sleep", "Hours of sleep", "h", ""}};
        for (String[] metric : metrics) {
            // The JSON is built by concatenation, which works because none of these values
            // contains a quote.
            api.server.addBodyMetricDefinition("{\"type\":\"" + metric[0] + "\",\"name\":\"" + metric[1] + "\",\"unit\":\"" + metric[2]
                    + "\",\"unit_type\":\"" + metric[3] + "\",\"min_value\":0,\"max_value\":100000}");
        }
        // BLE support, high-accuracy location and an enabled GPS provider give the scan flow the
        // phone state it needs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void resetClock() {
        // Needed because the sync test installs the test clock as the global computation
        // scheduler.
        RxJavaHooks.reset();
    }

    /** Home from the launcher once the app's sync is done, then the account tab's devices card. */
    private static Activity openMyDevices(String action) throws Exception {
        Activity home = Start.AppHarness.launch();
        for (int i = 0; i < 5; i++) {
            Start.AppHarness.settle();
        }
        View card = home.findViewById(R.id.devices_connections);
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the account tab's devices card has no " + action, found.isEmpty());
        View connect = found.get(0);
        while (!connect.hasOnClickListeners()) {
            connect = (View) connect.getParent();
        }
        connect.performClick();
        return next(home);
    }

    /**
     * getNextStartedActivity consumes the queued intent, so each next call returns the activity
     * started after the previous one.
     */
    private static Activity next(Activity from) throws Exception {
        Start.AppHarness.settle();
        return Start.AppHarness.follow(shadowOf(from).getNextStartedActivity());
    }

    /**
     * A RecyclerView only has child views for rows that are laid out, so this reads the visible
     * rows; the tall screen qualifier on the class keeps all device rows visible.
     */
    private static List<String> rows(Activity overview) {
        List<String> names = new ArrayList<>();
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.connection_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first visible row whose name matches; the error lists the names that were
     * visible.
     */
    private static View row(Activity overview, String name) {
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.connection_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + rows(overview));
    }

    /**
     * Runs the main thread, the app's timers and its started services (one instance each, as
     * Android keeps them) for a while; background work gets a moment of real time each step.
     */
    private void run(int millis) throws Exception {
        // startId restarts at 1 on each call and rises across every service started during that
        // call.
        int startId = 0;
        // Works in 100 ms slices, so run(1000) takes 10 steps and any remainder below 100 ms is
        // dropped. Each step sleeps 5 ms of real time so background threads can act.
        for (int i = 0; i < millis / 100; i++) {
            Thread.sleep(5);
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                String name = started.getComponent().getClassName();
                // A service is built and created the first time it starts, then each start intent
                // is delivered to that same instance.
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class)).create());
                }
                services.get(name).withIntent(started).startCommand(0, ++startId);
            }
        }
    }

    /** Picks the device of that name in the scanner's list. */
    private static void pick(Dialog scanner, String name) throws Exception {
        Start.AppHarness.settle();
        ArrayList<View> found = new ArrayList<>();
        // The matching text sits inside the list item, so the click goes to its parent.
        scanner.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Start.AppHarness.settle();
    }

    private static void ok(Dialog dialog) {
        dialog.findViewById(R.id.button_ok).performClick();
    }

    @Test
    public void theOverviewListsTheDevicesAndAOneFoundByTheScanIsPairedAndSynced() throws Exception {
        // The band answers the sync with the replies from OneDeviceSyncTest.answer.
        StandInDevice band = new StandInDevice(app, ONE, JstyleUuids.serviceUuid, JstyleUuids.writeCharacteristicUuid,
                JstyleUuids.notifyCharacteristicUuid, JstyleUuids.descriptorUuid, OneDeviceSyncTest::answer);
        Activity overview = openMyDevices("Connect a device");
        // The club's devices reached the feature settings with the app's sync.
        assertTrue(BaseApplication.prefs.getBoolean("feature.enable_neo_health_pulse"));
        assertEquals(ConnectionOverviewActivity.class, overview.getClass());
        // Only the first four rows are compared, because the list may hold more rows after the
        // devices.
        assertEquals(List.of("NeoHealth One", "NeoHealth Go", "NeoHealth Onyx", "NeoHealth Pulse"), rows(overview).subList(0, 4));

        // Switched on: the location permission is asked and granted, the scan finds the band.
        row(overview, "NeoHealth One").findViewById(R.id.connection_switch).performClick();
        Start.AppHarness.settle();
        // Switching the row on requests the permission; the started activity is dropped so the
        // later next calls return the settings screens.
        assertNotNull(shadowOf(overview).getLastRequestedPermission());
        shadowOf(overview).getNextStartedActivity();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // Delivers the grant to the activity; a result of 0 is PackageManager.PERMISSION_GRANTED.
        overview.onRequestPermissionsResult(900, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{0});
        // The scanner dialog must be up before the band advertises, so that the band shows up in
        // its list.
        run(1000);
        Dialog scanner = ShadowDialog.getLatestDialog();
        band.advertise("NEO-1234");
        pick(scanner, "NEO-1234");
        assertFalse(scanner.isShowing());
        // Picking the band closes the scanner, stores its address under the One's key and leaves
        // its switch on.
        assertEquals(ONE, BaseApplication.prefs.getString("device.neo_health_one.mac_address", null));
        assertTrue(((android.widget.CompoundButton) row(overview, "NeoHealth One").findViewById(R.id.connection_switch)).isChecked());

        // A Pulse strap found by the next scan is paired too: its row is on and its settings open at once.
        StandInDevice strap = new StandInDevice(app, PULSE, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), StandInDevice.SILENT);
        row(overview, "NeoHealth Pulse").findViewById(R.id.connection_switch).performClick();
        run(1000);
        strap.advertise("PULSE-7");
        pick(ShadowDialog.getLatestDialog(), "PULSE-7");
        assertTrue(((android.widget.CompoundButton) row(overview, "NeoHealth Pulse").findViewById(R.id.connection_switch)).isChecked());
        row(overview, "NeoHealth Pulse").findViewById(R.id.connection_button_container).performClick();
        assertEquals(NeoHealthPulseSettingsActivity.class, next(overview).getClass());

        // Its settings screen syncs it: the band's day is stored.
        row(overview, "NeoHealth One").findViewById(R.id.connection_button_container).performClick();
        Activity settings = next(overview);
        assertEquals(NeoHealthOneSettingsActivity.class, settings.getClass());
        // The clock is installed just before sync, so the sync's computation timers only advance
        // through run; run(30000) takes 300 steps.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        settings.findViewById(R.id.device_sync_now).performClick();
        run(30000);
        // Reads the stored activity directly from the database to check what the sync saved.
        ActivityInstanceReader reader = new ActivityInstanceReader();
        reader.activityInstanceMapper = new ActivityInstanceMapper();
        reader.settings = new UserProfile();
        Activity2 steps = reader.getLatestByActivityDefinitionId(517L).toBlocking().value();
        // The band's replies arrive as 8000 steps, tagged with the One as their origin.
        assertEquals(8000, steps.steps.intValue());
        assertEquals("neo_health_one", steps.externalOrigin);
    }

    @Test
    public void eachDevicesSettingsScreenKeepsWhatIsEntered() throws Exception {
        // Writing all four addresses makes every device count as paired, so the card shows "Show
        // all".
        BaseApplication.prefs.setString("device.neo_health_one.mac_address", ONE);
        BaseApplication.prefs.setString("device.neo_health_go.mac_address", "C0:FF:EE:00:00:02");
        BaseApplication.prefs.setString("device.neo_health_onyx.mac_address", "C0:FF:EE:00:00:03");
        BaseApplication.prefs.setString("device.neo_health_pulse.mac_address", "C0:FF:EE:00:00:04");
        Activity overview = openMyDevices("Show all");

        row(overview, "NeoHealth One").findViewById(R.id.connection_button_container).performClick();
        Activity one = next(overview);
        assertEquals(NeoHealthOneSettingsActivity.class, one.getClass());
        one.findViewById(R.id.device_setting_target_steps_container).performClick();
        Dialog target = ShadowDialog.getLatestDialog();
        ((EditText) target.findViewById(R.id.input)).setText("12000");
        ok(target);
        // The static getter reads the stored target, which shows that OK saved it.
        assertEquals(12000, NeoHealthOneDevice.getDailyTarget());
        assertTrue(((TextView) one.findViewById(R.id.device_setting_target_steps)).getText().toString().startsWith("12000"));
        // A target of 0 is none: the dialog then opens empty, and OK keeps it.
        Start.AppHarness.settle();
        one.findViewById(R.id.device_setting_target_steps_container).performClick();
        target = ShadowDialog.getLatestDialog();
        ((EditText) target.findViewById(R.id.input)).setText("0");
        ok(target);
        Start.AppHarness.settle();
        one.findViewById(R.id.device_setting_target_steps_container).performClick();
        ok(ShadowDialog.getLatestDialog());
        assertEquals(0, NeoHealthOneDevice.getDailyTarget());

        row(overview, "NeoHealth Go").findViewById(R.id.connection_button_container).performClick();
        Activity go = next(overview);
        assertEquals(NeoHealthGoSettingsActivity.class, go.getClass());
        go.findViewById(R.id.device_setting_target_steps_container).performClick();
        target = ShadowDialog.getLatestDialog();
        ((EditText) target.findViewById(R.id.input)).setText("8000");
        ok(target);
        assertEquals(8000, NeoHealthGoDevice.getDailyTarget());
        // Writes a target of 0 straight to prefs, then checks that OK in the reopened dialog keeps
        // 0 for the Go as well.
        BaseApplication.prefs.setInt("device.neo_health_go.daily_target", 0);
        Start.AppHarness.settle();
        go.findViewById(R.id.device_setting_target_steps_container).performClick();
        ok(ShadowDialog.getLatestDialog());
        assertEquals(0, NeoHealthGoDevice.getDailyTarget());

        row(overview, "NeoHealth Onyx").findViewById(R.id.connection_button_container).performClick();
        Activity onyx = next(overview);
        assertEquals(NeoHealthOnyxSettingsActivity.class, onyx.getClass());
        onyx.findViewById(R.id.device_setting_activity_level_container).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildAt(ActivityLevel.values().length - 1).performClick();
        Start.AppHarness.settle();
        assertEquals(ActivityLevel.values()[ActivityLevel.values().length - 1], NeoHealthChecker.getDailyActivityLevel());
        assertEquals(onyx.getString(NeoHealthChecker.getDailyActivityLevel().getActivityLevelResId()),
                ((TextView) onyx.findViewById(R.id.device_setting_activity_level)).getText().toString());

        row(overview, "NeoHealth Pulse").findViewById(R.id.connection_button_container).performClick();
        Activity pulse = next(overview);
        assertEquals(NeoHealthPulseSettingsActivity.class, pulse.getClass());
        pulse.findViewById(R.id.device_setting_max_heart_rate_container).performClick();
        Dialog maxRate = ShadowDialog.getLatestDialog();
        ((velrato.android.common.ui.picker.IncrementPicker) maxRate.findViewById(R.id.number_picker)).setValue(185);
        ok(maxRate);
        assertEquals(185, UserProfile.getMaxHeartRate());
    }

    @Test
    public void aRingingCallIsShownOnTheGoAndTheLinkClosesOnceItIsAnswered() throws Exception {
        String goMac = "C0:FF:EE:00:00:02";
        BaseApplication.prefs.setString("device.neo_health_go.mac_address", goMac);
        // Collections::singletonList makes the band answer each write with the same bytes it
        // received.
        StandInDevice band = new StandInDevice(app, goMac, JstyleUuids.serviceUuid, JstyleUuids.writeCharacteristicUuid,
                JstyleUuids.notifyCharacteristicUuid, JstyleUuids.descriptorUuid, Collections::singletonList);
        // Telephony support, the phone and contacts permissions and an enabled adapter are the
        // state the call notifications need.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity overview = openMyDevices("Show all");
        row(overview, "NeoHealth Go").findViewById(R.id.connection_button_container).performClick();
        // Opens the Go's settings and clicks the call notifications setting.
        next(overview).findViewById(R.id.device_setting_call_notifications_container).performClick();

        // Listening starts with the idle phone's stop; then the phone rings and the call is answered.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        run(1000);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        run(2000);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        run(2000);
        // Stop, the call's two parts, stop; the band's reply to the last stop closes the link.
        assertEquals(4, band.written.size());
        BluetoothManager manager = app.getSystemService(BluetoothManager.class);
        // The link to the Go's address is closed once the call has been answered.
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, manager.getConnectionState(manager.getAdapter().getRemoteDevice(goMac),
                BluetoothProfile.GATT));
    }

    @Test
    public void aWeighingOnTheOnyxScaleIsSavedAsBodyComposition() throws Exception {
        // Stores the scale as paired under its address before the app starts.
        NeoHealthOnyxBleDevice.saveDeviceInfo("Onyx Scale", ONYX);
        new StandInDevice(app, ONYX, NeoHealthOnyxBleDevice.SERVICE_UUID, NeoHealthOnyxBleDevice.WRITE_CHARACTERISTIC_UUID,
                NeoHealthOnyxBleDevice.NOTIFY_CHARACTERISTIC_UUID, NeoHealthOnyxBleDevice.DESCRIPTOR_UUID,
                written -> Collections.singletonList(ScaleMeasurementTest.READING));
        Activity overview = openMyDevices("Show all");
        row(overview, "NeoHealth Onyx").findViewById(R.id.connection_button_container).performClick();
        Activity onyx = next(overview);
        onyx.findViewById(R.id.device_measure_now).performClick();
        Activity measure = next(onyx);
        // Gives the measuring screen time to receive the reading before it moves on to the result.
        run(3000);

        // The scale's reading opens the result, whose save stores it as body metrics.
        Activity result = next(measure);
        assertEquals(NeoHealthOnyxMeasurementActivity.class, result.getClass());
        result.findViewById(R.id.device_measurement_save).performClick();
        run(1000);
        BodyMetricDataMapper metrics = new BodyMetricDataMapper();
        metrics.database = BaseApplication.instance.getDatabase();
        metrics.userProfile = new UserProfile();
        // The weight, fat and body water values come from READING and are stored under their
        // metric types.
        assertEquals(74.0f, metrics.findLatestByType("weight").value, 0.01f);
        assertEquals(22.0f, metrics.findLatestByType("fat").value, 0.01f);
        assertEquals(50.0f, metrics.findLatestByType("bodywater").value, 0.01f);
    }

    @Test
    public void theHeartRateScreenShowsTheZonesAndTheStrapsLiveRate() throws Exception {
        BaseApplication.prefs.setString("device.neo_health_pulse.mac_address", PULSE);
        StandInDevice strap = new StandInDevice(app, PULSE, UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), StandInDevice.SILENT);
        // Launches straight to home; this test does not use the devices overview.
        Activity home = Start.AppHarness.launch();
        for (int i = 0; i < 5; i++) {
            Start.AppHarness.settle();
        }
        // The plan tab's menu offers the heart rate for the club's Pulse.
        home.findViewById(R.id.menu_item_heart_rate).performClick();
        Activity heartRate = next(home);
        assertEquals(HeartRateMeasureActivity.class, heartRate.getClass());
        run(1000);
        String zones = Start.AppHarness.describe(heartRate);
        // The zone text must be shown before any rate arrives, from the top zone down to rest.
        assertTrue(zones, zones.contains("Zone 5: Maximum") && zones.contains("Rest: Recovery"));

        // Start is pressed first so that the strap's value is taken as a live reading.
        heartRate.findViewById(R.id.button_start_pause).performClick();
        // The screen shows the second byte of the notification, 120, and places it in Zone 2.
        strap.send(new byte[]{0x00, 120});
        run(1000);
        assertEquals("120", ((TextView) heartRate.findViewById(R.id.heart_rate_value)).getText().toString());
        assertEquals("Zone 2", ((TextView) heartRate.findViewById(R.id.heart_rate_zone)).getText().toString());
    }
}
