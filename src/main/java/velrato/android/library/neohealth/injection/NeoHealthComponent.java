/*
 * Hand-written dependency wiring that fills the fields of the NeoHealth sync services from an
 * AppComponent and a DeviceFactory. Each inject method assigns the service's fields by calling
 * private provider methods, and every provider builds new objects on each call, so nothing is
 * cached: no two fields or services share a BleGattManager, UserProfile or converter built here.
 * Values from the AppComponent or DeviceFactory pass through Preconditions.checkNotNull, which
 * throws a NullPointerException with the given message when one is null. Instances come only from
 * the builder, which requires an AppComponent and falls back to a default DeviceFactory.
 */
package velrato.android.library.neohealth.injection;

import dagger.internal.Preconditions;
import velrato.android.common.structure.di.component.AppComponent;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceReader;
import velrato.android.common.structure.domain.db.activityinstance.ActivityInstanceWriter;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.conversion.HeightConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.library.neohealth.ble.connection.BleGattManager;
import velrato.android.library.neohealth.ble.connection.BluetoothAdapterInitializer;
import velrato.android.library.neohealth.ble.connection.BluetoothHelper;
import velrato.android.library.neohealth.ble.connection.BluetoothManagerInitializer;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.incoming.parser.BasePacketParser;
import velrato.android.library.neohealth.domain.model.jstyle.device.data.model.ActivityMetricsMapper;
import velrato.android.library.neohealth.domain.model.jstyle.sync.ActivityLoader;
import velrato.android.library.neohealth.domain.model.jstyle.sync.ActivitySyncer;
import velrato.android.library.neohealth.domain.model.jstyle.sync.BaseSyncService;
import velrato.android.library.neohealth.domain.model.jstyle.sync.PacketHandler;
import velrato.android.library.neohealth.domain.model.jstyle.sync.PacketHandlerInjector;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;
import velrato.android.library.neohealth.devicefactory.DeviceFactory;

public final class NeoHealthComponent implements NeoHealthInjector {

    private AppComponent appComponent;

    private DeviceFactory deviceFactory;

    /**
     * Only build calls this, after it has made sure both builder fields are set.
     */
    private NeoHealthComponent(NeoHealthComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.deviceFactory = builder.deviceFactory;
    }

    public static NeoHealthComponentBuilder builder() {
        return new NeoHealthComponentBuilder();
    }

    /**
     * Assigns the seven fields shared with inject(BaseSyncService), then attaches a new
     * NeoHealthOneDevice whose four fields come from the component.
     */
    @Override
    public final void inject(NeoHealthOneService service) {
        service.bleGattManager = getBluetoothGattManagerProvider();
        // The packet handler is declared as Object and handed to PacketHandlerInjector, which
        // assigns it into the service; its parser and sync repository come from deviceFactory.
        PacketHandlerInjector.injectPacketHandler(service, getPacketHandlerProvider());
        service.sleepStatistics = getBodyMetricProcessorProvider();
        service.bodyMetricDataMapper = getBodyMetricDataMapperProvider();
        service.statistics = getActivityMetricProcessorProvider();
        service.activityLoader = getActivitySyncerProvider();
        // Requested separately from the parser given to the PacketHandler. They are the same
        // object only if DeviceFactory.getSyncRepository returns the same instance.
        service.syncRepository = Preconditions.checkNotNull(deviceFactory.getSyncRepository(), "Cannot return null from a non-@Nullable @Provides method");
        NeoHealthOneDevice device = new NeoHealthOneDevice();
        device.club = getClubFeatureToggles();
        device.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        device.settings = getUserProfile();
        // bluetoothContext receives the presenter factory, the same AppComponent method
        // getUserProfile reads for every UserProfile.
        device.bluetoothContext = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        service.device = device;
    }

    /**
     * Same wiring as the One service, but the NeoHealthGoDevice names its fields differently:
     * clubSettings, accountManager and navigator take the values that club, settings and
     * bluetoothContext get there.
     */
    @Override
    public final void inject(NeoHealthGoService service) {
        service.bleGattManager = getBluetoothGattManagerProvider();
        PacketHandlerInjector.injectPacketHandler(service, getPacketHandlerProvider());
        service.sleepStatistics = getBodyMetricProcessorProvider();
        service.bodyMetricDataMapper = getBodyMetricDataMapperProvider();
        service.statistics = getActivityMetricProcessorProvider();
        service.activityLoader = getActivitySyncerProvider();
        service.syncRepository = Preconditions.checkNotNull(deviceFactory.getSyncRepository(), "Cannot return null from a non-@Nullable @Provides method");
        NeoHealthGoDevice device = new NeoHealthGoDevice();
        device.clubSettings = getClubFeatureToggles();
        device.packageManager = Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        device.accountManager = getUserProfile();
        device.navigator = Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method");
        service.device = device;
    }

    /**
     * Sets only the fields shared by every sync service and attaches no device.
     */
    @Override
    public final void inject(BaseSyncService instance) {
        instance.bleGattManager = getBluetoothGattManagerProvider();
        PacketHandlerInjector.injectPacketHandler(instance, getPacketHandlerProvider());
        instance.sleepStatistics = getBodyMetricProcessorProvider();
        instance.bodyMetricDataMapper = getBodyMetricDataMapperProvider();
        instance.statistics = getActivityMetricProcessorProvider();
        instance.activityLoader = getActivitySyncerProvider();
        instance.syncRepository = Preconditions.checkNotNull(deviceFactory.getSyncRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Order matters: the helper's context is set before initAdapter reads it, and result.context
     * before BluetoothManagerInitializer reads it. The manager gets the application context, while
     * the helper gets getContext.
     */
    private BleGattManager getBluetoothGattManagerProvider() {
        BleGattManager result = new BleGattManager();
        result.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        BluetoothHelper bluetoothHelper = new BluetoothHelper();
        bluetoothHelper.context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        BluetoothAdapterInitializer.initAdapter(bluetoothHelper);
        result.bluetoothHelper = bluetoothHelper;
        BluetoothManagerInitializer.inject(result);
        return result;
    }

    private Object getPacketHandlerProvider() {
        PacketHandler result = new PacketHandler();
        BasePacketParser protocol = Preconditions.checkNotNull(deviceFactory.getPacketParser(), "Cannot return null from a non-@Nullable @Provides method");
        result.activityParser = protocol;
        result.syncRepository = Preconditions.checkNotNull(deviceFactory.getSyncRepository(), "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Builds the same structure as getActivityMetricProcessorProvider, yet sleepStatistics and
     * statistics receive separate ActivityMetricsMapper instances, each with its own
     * BodyMetricFactory.
     */
    private ActivityMetricsMapper getBodyMetricProcessorProvider() {
        ActivityMetricsMapper result = new ActivityMetricsMapper();
        result.bodyMetricFactory = getBodyMetricAggregatorProvider();
        return result;
    }

    /**
     * The BodyMetricType is built here with a fresh definition loader and calculator; the mapper
     * also gets the database and its own UserProfile.
     */
    private BodyMetricDataMapper getBodyMetricDataMapperProvider() {
        BodyMetricDataMapper result = new BodyMetricDataMapper();
        result.database = Preconditions.checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        BodyMetricType bodyMetricType = new BodyMetricType();
        bodyMetricType.definitionLoader = getBodyMetricDefinitionLoader();
        bodyMetricType.calculator = getBodyMetricCalculator();
        result.bodyMetricType = bodyMetricType;
        result.userProfile = getUserProfile();
        return result;
    }

    private ActivityMetricsMapper getActivityMetricProcessorProvider() {
        ActivityMetricsMapper result = new ActivityMetricsMapper();
        result.bodyMetricFactory = getBodyMetricAggregatorProvider();
        return result;
    }

    /**
     * The loader's reader and the syncer's reader are two independent ActivityInstanceReader
     * objects, and distanceUnit and deviceType are each requested twice from their sources.
     */
    private ActivityLoader getActivitySyncerProvider() {
        ActivityLoader result = new ActivityLoader();
        result.reader = getActiveInstanceReader();
        // The writer gets its own instance mapper, a definition repository holding a new
        // ActivityDefinitionMapper, and a calorie calculator with its own UserProfile.
        ActivityInstanceWriter writer = new ActivityInstanceWriter();
        writer.activityInstanceMapper = getActivityInstanceMapper();
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        activityDefinitionRepository.mapper = new ActivityDefinitionMapper();
        writer.activityDefinitionRepository = activityDefinitionRepository;
        ActivityCalorieCalculator calorieCalculator = new ActivityCalorieCalculator();
        calorieCalculator.settings = getUserProfile();
        writer.activityCalorieCalculator = calorieCalculator;
        result.writer = writer;
        result.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        ActivitySyncer syncSettings = new ActivitySyncer();
        syncSettings.activityInstanceReader = getActiveInstanceReader();
        syncSettings.userProfile = getUserProfile();
        syncSettings.distanceUnit = Preconditions.checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        syncSettings.speedUnit = Preconditions.checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        syncSettings.distanceConverter = getDistanceConverter();
        syncSettings.deviceType = Preconditions.checkNotNull(deviceFactory.getDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
        result.syncer = syncSettings;
        result.deviceType = Preconditions.checkNotNull(deviceFactory.getDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Each call creates a new UserProfile from the user settings and presenter factory; a null
     * from either throws before the constructor runs.
     */
    private UserProfile getUserProfile() {
        return new UserProfile(Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getPresenterFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Static because it uses no component state; each call returns a loader with a new
     * BodyMetricDefinitionConverter.
     */
    private static BodyMetricDefinitionLoader getBodyMetricDefinitionLoader() {
        BodyMetricDefinitionLoader result = new BodyMetricDefinitionLoader();
        result.definitionProvider = new BodyMetricDefinitionConverter();
        return result;
    }

    private BodyMetricFactory getBodyMetricAggregatorProvider() {
        BodyMetricFactory result = new BodyMetricFactory();
        result.userProfile = getUserProfile();
        result.definitionLoader = getBodyMetricDefinitionLoader();
        return result;
    }

    /**
     * The calculator gets its own definition loader, distance converter and UserProfile; the
     * weight converter is given settings, while the HeightConverter is created without any.
     */
    private BodyMetricCalculator getBodyMetricCalculator() {
        BodyMetricCalculator result = new BodyMetricCalculator();
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = getUserProfile();
        result.weightConverter = weightConverter;
        result.heightConverter = new HeightConverter();
        result.distanceConverter = getDistanceConverter();
        result.definitionLoader = getBodyMetricDefinitionLoader();
        result.userProfile = getUserProfile();
        return result;
    }

    private ActivityInstanceReader getActiveInstanceReader() {
        ActivityInstanceReader result = new ActivityInstanceReader();
        result.activityInstanceMapper = getActivityInstanceMapper();
        result.settings = getUserProfile();
        return result;
    }

    /**
     * The toggles read the application context, not the one from getContext.
     */
    private ClubFeatureToggles getClubFeatureToggles() {
        ClubFeatureToggles result = new ClubFeatureToggles();
        result.context = Preconditions.checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
        return result;
    }

    private DistanceConverter getDistanceConverter() {
        DistanceConverter result = new DistanceConverter();
        result.settings = getUserProfile();
        return result;
    }

    private ActivityInstanceMapper getActivityInstanceMapper() {
        // The mapper reads the user's units from the profile itself.
        return new ActivityInstanceMapper();
    }

    /**
     * Each setter throws a NullPointerException for a null argument, so a DeviceFactory can be
     * left out but not passed as null.
     */
    public static final class NeoHealthComponentBuilder {
        private AppComponent appComponent;

        private DeviceFactory deviceFactory;

        private NeoHealthComponentBuilder() {
        }

        public final NeoHealthComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public final NeoHealthComponentBuilder deviceFactory(DeviceFactory deviceFactory) {
            this.deviceFactory = Preconditions.checkNotNull(deviceFactory);
            return this;
        }

        /**
         * A missing DeviceFactory is replaced by a new default one stored on the builder itself; a
         * missing AppComponent throws IllegalStateException naming the AppComponent class.
         */
        public final NeoHealthInjector build() {
            if (deviceFactory == null) {
                this.deviceFactory = new DeviceFactory();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new NeoHealthComponent(this);
        }
    }
}
