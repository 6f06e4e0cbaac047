package velrato.android.common.structure.injection.module;

import android.content.Context;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.AppConfig;
import velrato.android.common.structure.data.auth.AuthProvider;
import velrato.android.common.structure.domain.api.auth.contract.AuthApi;
import velrato.android.common.structure.domain.api.club.remote.ClubFetcher;
import velrato.android.common.structure.domain.api.user.repository.UserRepository;
import velrato.android.common.structure.domain.clean.CleanStats;
import velrato.android.common.structure.domain.clubsaver.ClubSaver;
import velrato.android.common.structure.domain.sync.SyncStateProvider;
import velrato.android.common.structure.domain.tier.Tier;

/**
 * The application module of the app component: the context, and the app's own implementations of
 * the common contracts, which a flavor supplies by extending this class. The component reads them
 * through the public getters; a null from provideClubSaver, provideUserRepository,
 * provideClubFetcher or provideAuthApi makes the component use the common implementation.
 */
public abstract class AppModule {

    public final Context context;

    protected AppModule(Context context) {
        this.context = context;
    }

    /**
     * PRO while the stored premium state is active, else STANDARD.
     */
    public static Tier getAccountType() {
        return BaseApplication.prefs.isPremiumActive() ? Tier.PRO : Tier.STANDARD;
    }

    protected abstract AuthProvider provideAuthProvider();

    protected abstract AppConfig provideAppConfig();

    protected abstract CleanStats provideCleanStats();

    protected abstract ClubFetcher provideClubFetcher();

    protected abstract UserRepository provideUserRepository();

    protected abstract AuthApi provideAuthApi();

    protected abstract ClubSaver provideClubSaver();

    protected abstract SyncStateProvider provideSyncStateProvider();

    public final AuthProvider getAuthProvider() {
        return provideAuthProvider();
    }

    public final AppConfig getAppConfig() {
        return provideAppConfig();
    }

    public final CleanStats getCleanStats() {
        return provideCleanStats();
    }

    public final ClubFetcher getClubFetcher() {
        return provideClubFetcher();
    }

    public final UserRepository getUserRepository() {
        return provideUserRepository();
    }

    public final AuthApi getAuthApi() {
        return provideAuthApi();
    }

    public final ClubSaver getClubSaver() {
        return provideClubSaver();
    }

    public final SyncStateProvider getSyncStateProvider() {
        return provideSyncStateProvider();
    }
}
