/*
 * Fills in AppModule's abstract provider methods with concrete app-side objects. Apart from
 * provideAppConfig, every provider follows one pattern: construct the object, call
 * ComponentFactory.createAppComponent with the stored context, inject the new object through that
 * component, then return it typed as the interface the base module declares. The same context goes
 * to the superclass constructor and is also kept here for those component calls.
 */
package velrato.android.virtuagym.di;

import android.content.Context;

import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.injection.module.AppModule;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ComponentFactory;
import velrato.android.virtuagym.structure.domain.api.clubs.ClubListUseCase;
import velrato.android.virtuagym.structure.domain.api.club.login.ClubLoginApi;
import velrato.android.virtuagym.structure.domain.api.login.LoginRestrictedService;
import velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager;
import velrato.android.virtuagym.structure.domain.features.FeatureToggleManager;
import velrato.android.virtuagym.structure.domain.session.SyncDataProvider;
import velrato.android.virtuagym.structure.domain.sync.FullSync;

public final class DataModule extends AppModule {

    /**
     * Read by every provider except provideAppConfig, which ignores it.
     */
    private Context context;

    public DataModule(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected final AuthProvider provideAuthProvider() {
        // Injection runs before return, so the object handed to AppModule already has its
        // dependencies set; returning it uninjected would leave those dependencies unset.
        SyncDataProvider applicationSessionHandler = new SyncDataProvider();
        // A component is requested anew on each provider call rather than held in a field, so
        // every provider makes its own createAppComponent call.
        ComponentFactory.createAppComponent(context).inject(applicationSessionHandler);
        return applicationSessionHandler;
    }

    @Override
    protected final AppConfig provideAppConfig() {
        // Uses the static Virtuagym.instance, not the constructor's context, so that static must
        // already be set when this runs.
        return new AppConfig(Virtuagym.instance.getPackageName());
    }

    @Override
    protected final CleanStats provideCleanStats() {
        FullSync applicationCleaner = new FullSync();
        ComponentFactory.createAppComponent(context).inject(applicationCleaner);
        return applicationCleaner;
    }

    @Override
    protected final ClubFetcher provideClubFetcher() {
        ClubListUseCase clubListUseCase = new ClubListUseCase();
        ComponentFactory.createAppComponent(context).inject(clubListUseCase);
        return clubListUseCase;
    }

    @Override
    protected final UserRepository provideUserRepository() {
        // UserRepository is backed by ClubLoginApi here, so changing which class serves as the
        // user repository means changing this line.
        ClubLoginApi clubLoginApi = new ClubLoginApi();
        ComponentFactory.createAppComponent(context).inject(clubLoginApi);
        return clubLoginApi;
    }

    @Override
    protected final AuthApi provideAuthApi() {
        LoginRestrictedService loginRestrictedService = new LoginRestrictedService();
        ComponentFactory.createAppComponent(context).inject(loginRestrictedService);
        return loginRestrictedService;
    }

    @Override
    protected final ClubSaver provideClubSaver() {
        // ClubSaver is satisfied by a FeatureToggleManager, so that class must keep implementing
        // ClubSaver for this return to compile.
        FeatureToggleManager featureToggleManager = new FeatureToggleManager();
        ComponentFactory.createAppComponent(context).inject(featureToggleManager);
        return featureToggleManager;
    }

    @Override
    protected final SyncStateProvider provideSyncStateProvider() {
        CoachSyncManager syncPrioritizer = new CoachSyncManager();
        ComponentFactory.createAppComponent(context).inject(syncPrioritizer);
        return syncPrioritizer;
    }
}
