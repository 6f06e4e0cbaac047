/*
 * Declares one inject overload per domain type, so code that builds these objects itself can pass
 * each instance to an implementation to have its dependencies supplied.
 */
package velrato.android.virtuagym.injection;

import velrato.android.common.structure.domain.db.grouping.PlanRepository;
import velrato.android.virtuagym.structure.domain.api.club.login.ClubLoginApi;
import velrato.android.virtuagym.structure.domain.api.clubs.ClubListUseCase;
import velrato.android.virtuagym.structure.domain.api.login.LoginRestrictedService;
import velrato.android.virtuagym.structure.domain.coachsync.CoachSyncManager;
import velrato.android.virtuagym.structure.domain.features.FeatureToggleManager;
import velrato.android.virtuagym.structure.domain.session.SyncDataProvider;
import velrato.android.virtuagym.structure.domain.sync.FullSync;

/**
 * Injects dependencies into domain objects.
 */
public interface DomainInjector {
    /**
     * Java picks the overload from the argument's compile-time type, so a subclass instance
     * resolves to its nearest declared supertype here, and each new domain type needs its own
     * method.
     */
    void inject(PlanRepository dbEntity);
    void inject(SyncDataProvider syncDataProvider);

    void inject(LoginRestrictedService loginRestrictedService);
    void inject(ClubListUseCase clubListUseCase);
    void inject(ClubLoginApi clubLoginApi);

    void inject(FullSync fullSync);
    void inject(FeatureToggleManager featureToggleManager);
    void inject(CoachSyncManager coachSyncManager);
}
