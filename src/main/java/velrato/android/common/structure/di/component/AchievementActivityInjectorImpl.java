/*
 * Builds the achievement screen's objects by hand and assigns them to an AchievementActivity. The
 * AppComponent travels from the builder into the constructor. inject then links mappers into the
 * query, the query into the repository and the repository into the presenter, and takes the colour
 * scheme and application context from that component. Each inject call creates a fresh set of
 * objects, so activities never share a presenter or adapter.
 */
package velrato.android.common.structure.di.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.domain.db.achievementquery.AchievementQuery;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.userachievement.UserAchievementMapper;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.domain.sync.SyncStarter;
import velrato.android.common.structure.presentation.screen.achievement.AchievementStore;
import velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository;
import velrato.android.common.structure.presentation.screen.achievement.presenter.AchievementPresenter;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementAdapter;

public final class AchievementActivityInjectorImpl implements AchievementActivityInjector {
    /**
     * Copied from the builder and used only inside inject, which calls it twice; a null here fails
     * there with NullPointerException.
     */
    private AppComponent component;

    // The byte parameter only tells this constructor apart from the private one.
    public AchievementActivityInjectorImpl(AchievementActivityInjectorBuilder achievementActivityInjectorBuilder, byte accessMarker) {
        this(achievementActivityInjectorBuilder);
    }

    private AchievementActivityInjectorImpl(AchievementActivityInjectorBuilder achievementActivityInjectorBuilder) {
        this.component = achievementActivityInjectorBuilder.component;
    }

    @Override
    public final void inject(AchievementActivity achievementActivity) {
        // Objects are created first and then linked bottom up, so each field is set before its
        // owner is handed on: mappers into the cursor mapper, that into the query, the query into
        // the repository.
        AchievementPresenter achievementPresenter = new AchievementPresenter();
        AchievementRepository achievementRepository = new AchievementRepository();
        AchievementQuery achievementQuery = new AchievementQuery();
        AchievementCursorMapper achievementCursorMapper = new AchievementCursorMapper();
        achievementCursorMapper.definitionMapper = new AchievementDefinitionMapper();
        achievementCursorMapper.progressMapper = new UserAchievementMapper();
        achievementQuery.store = achievementCursorMapper;
        achievementRepository.query = achievementQuery;
        achievementPresenter.repository = achievementRepository;
        achievementPresenter.syncEvents = new SyncEvents();
        achievementPresenter.achievementBus = new AchievementStore();
        // A null colour scheme from the component fails here with this message, instead of failing
        // later inside the presenter.
        achievementPresenter.colorScheme = Preconditions.checkNotNull(this.component.getColorScheme(), "Cannot return null from a non-@Nullable component method");
        // SyncStarter gets the application context rather than the activity, so it does not keep
        // the activity alive.
        achievementPresenter.syncManager = new SyncStarter(Preconditions.checkNotNull(this.component.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method"));
        // The presenter is assigned only after all its fields are set, so the activity never sees
        // a half-wired presenter.
        achievementActivity.presenter = achievementPresenter;
        achievementActivity.adapter = new AchievementAdapter();
    }

    public final static class AchievementActivityInjectorBuilder {
        /**
         * Must be assigned before the builder is passed to the constructor; the constructor copies
         * it without checking.
         */
        public AppComponent component;

        // The byte parameter only tells this constructor apart from the private one.
        public AchievementActivityInjectorBuilder(byte accessMarker) {
            this();
        }

        private AchievementActivityInjectorBuilder() {}
    }
}
