/*
 * Hand-written dependency graph for the Go reminder classes, built from an AppComponent that the
 * builder requires. Each inject method assigns fields directly and builds every collaborator anew
 * through the private create methods, so no instance is shared between calls or even within one
 * call. Every value taken from AppComponent goes through Preconditions.checkNotNull, which throws
 * NullPointerException with the given message if the getter returns null.
 */
package velrato.android.library.neohealth.injection;

import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.ble.connection.BluetoothManagerInitializer;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderForwardingChecker;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.sms.NeoHealthGoIncomingSMSReceiver;

public final class NeoHealthGoComponentImpl implements NeoHealthGoComponent {
    /**
     * The only source of outside objects; it is set once from the builder.
     */
    private AppComponent appComponent;

    public static final class Builder {
        AppComponent appComponent;

        private Builder() {
        }

        public final Builder setAppComponent(AppComponent appComponent) {
            // Passing null throws NullPointerException here, so the check in build only catches a
            // builder whose setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public final NeoHealthGoComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NeoHealthGoComponentImpl(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private NeoHealthGoComponentImpl(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public final void injectReminderService(NeoHealthGoReminderService neoHealthGoReminderService) {
        // This helper and the one built for bleGattManager below are two separate instances from
        // two createBluetoothHelper calls.
        neoHealthGoReminderService.bluetoothHelper = createBluetoothHelper();
        neoHealthGoReminderService.neoHealthGo = createGoDevice();
        BleGattManager bleGattManager = new BleGattManager();
        // BleGattManager gets the application context, whereas the helpers are built with
        // getContext.
        bleGattManager.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        bleGattManager.bluetoothHelper = createBluetoothHelper();
        // Runs after context and bluetoothHelper are assigned, so both are in place when the
        // initializer receives the manager.
        BluetoothManagerInitializer.inject(bleGattManager);
        neoHealthGoReminderService.bluetoothClient = bleGattManager;
    }

    @Override
    public final void injectCallReceiver(NeoHealthGoIncomingCallReceiver neoHealthGoIncomingCallReceiver) {
        // Each receiver gets its own ReminderForwardingChecker, which in turn holds its own new
        // NeoHealthGoDevice.
        neoHealthGoIncomingCallReceiver.reminderSettings = createReminderModule();
    }

    @Override
    public final void injectNotificationService(NeoHealthGoIncomingNotificationListenerService neoHealthGoIncomingNotificationListenerService) {
        neoHealthGoIncomingNotificationListenerService.reminderSettings = createReminderModule();
    }

    @Override
    public final void injectSmsReceiver(NeoHealthGoIncomingSMSReceiver neoHealthGoIncomingSMSReceiver) {
        neoHealthGoIncomingSMSReceiver.reminderSettings = createReminderModule();
    }

    /**
     * Builds a fresh Go device on each call, using a ClubFeatureToggles on the application
     * context, the package manager, and a UserProfile made from the user settings and presenter
     * factory. The presenter factory is also set as the navigator.
     */
    private NeoHealthGoDevice createGoDevice() {
        NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
        ClubFeatureToggles clubFeatureToggles = new ClubFeatureToggles();
        clubFeatureToggles.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoDevice.clubSettings = clubFeatureToggles;
        neoHealthGoDevice.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoDevice.accountManager = new UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(),
                "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
        // getPresenterFactory is called a second time here; this field and the UserProfile each
        // receive that getter's result.
        neoHealthGoDevice.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        return neoHealthGoDevice;
    }

    private ReminderForwardingChecker createReminderModule() {
        ReminderForwardingChecker reminderForwardingChecker = new ReminderForwardingChecker();
        // Uses getContext, while the PermissionChecker below gets getApplicationContext.
        reminderForwardingChecker.mContext = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        reminderForwardingChecker.mAppPackage = Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        reminderForwardingChecker.mNeoHealthGo = createGoDevice();
        PermissionChecker permissionChecker = new PermissionChecker();
        permissionChecker.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        reminderForwardingChecker.mPermissionChecker = permissionChecker;
        reminderForwardingChecker.mPackageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        return reminderForwardingChecker;
    }

    /**
     * The context is set before initAdapter runs, so it is in place when the initializer receives
     * the helper.
     */
    private BluetoothHelper createBluetoothHelper() {
        BluetoothHelper bluetoothHelper = new BluetoothHelper();
        bluetoothHelper.context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        BluetoothAdapterInitializer.initAdapter(bluetoothHelper);
        return bluetoothHelper;
    }
}
