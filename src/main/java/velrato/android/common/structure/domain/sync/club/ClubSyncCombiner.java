/*
 * Builds the four club sub-syncs (activity definitions, plan definitions, banners and app
 * settings) as separate Singles and combines them through ListSizeOnSubscribe. The input value is
 * ignored. It exists so the combiner can sit in a flatMap chain, as ClubSyncTask uses it after a
 * 0L seed.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.ListSizeOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

public final class ClubSyncCombiner implements Func1 {
    @Inject
    public ClubAppSettingsSyncAction settingsSync;
    @Inject
    public ClubBannersSyncAction bannerSync;
    @Inject
    public ClubPlanDefinitionsSyncAction planSync;
    @Inject
    public ActivityDefinitionClubSyncAction activitySync;

    @Override
    public final Object call(Object value) {
        List<Single<Integer>> observables = new ArrayList();
        observables.add(Single.create(this.activitySync));
        observables.add(Single.create(this.planSync));
        observables.add(Single.create(this.bannerSync));
        observables.add(Single.create(this.settingsSync));
        return Single.create(new ListSizeOnSubscribe(observables));
    }
}
