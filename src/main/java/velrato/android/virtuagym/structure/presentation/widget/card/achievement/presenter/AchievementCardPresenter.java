/*
 * Loads the achievements card: refresh chains two queries on retrieveInteractor, first the next
 * achievement and then the visible list, and pushes a counted title and at most maxItems items to
 * view. Every subscription it makes, and those made by OnAchievementAction, goes into
 * subscriptions, so disposing that one object stops all pending loads. SyncRefreshListener and
 * OnAchievementAction call refresh again after a sync finishes or after an unlock is marked
 * viewed.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter;

import velrato.android.common.structure.data.analytics.tracking.AnalyticsTracker;
import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.club.ClubFeatureToggles;
import velrato.android.common.structure.domain.sync.SyncEvents;
import velrato.android.common.structure.extensions.RxExtensionsKt;
import velrato.android.common.structure.presentation.resource.ResourceProvider;
import velrato.android.virtuagym.pro.freezlab.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;
import velrato.android.common.structure.presentation.screen.achievement.model.AchievementRepository;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardView;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Action1;

public final class AchievementCardPresenter {
    
    public AchievementCardView view;

    public AchievementRepository retrieveInteractor;

    public AnalyticsTracker repository;

    public SyncEvents syncer;

    public ResourceProvider resourceRetriever;

    public Navigator router;

    public ClubFeatureToggles currentClub;
    
    public AchievementBus bus;

    /**
     * Maximum amount of items that we will show
     * in the view
     */
    final int maxItems;

    /**
     * Collects every subscription made for this card; each refresh adds two more, one per query.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions;

    public AchievementCardPresenter() {
        maxItems = 4;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Needs view, retrieveInteractor and resourceRetriever set before it is called; a failure in
     * either query goes to ErrorLoggingAction instead of the view, so the card is left unchanged.
     */
    public final void refresh() {
        subscriptions.add(RxExtensionsKt.ioToMain(retrieveInteractor.query.getNextAchievement())
                .subscribe(new Action1<Achievement>() {
                    @Override
                    public final void call(final Achievement achievement) {
                        // The visible list is queried only once the next achievement has arrived,
                        // so both values are at hand when the card is built.
                        subscriptions.add(RxExtensionsKt.ioToMain(retrieveInteractor.query.getVisibleAchievements())
                                .subscribe(new Action1<List<? extends Achievement>>() {
                                    @Override
                                    public final void call(List<? extends Achievement> list) {
                                        int unlocked = 0;
                                        List<? extends Achievement> foundAchievements = list;
                                        // A mutable copy is taken so the list can be trimmed and
                                        // have an entry replaced below.
                                        List<Achievement> list1 = CollectionsKt.toMutableList((Collection) foundAchievements);

                                        for (Achievement item : list1) {
                                            if (item.isAchieved()) {
                                                unlocked++;
                                            }
                                        }

                                        // The count covers the whole visible list before trimming:
                                        // with six visible items of which two are achieved, the
                                        // title is the title string followed by " (2)".
                                        view.setCardTitle(resourceRetriever.getString(R.string.achievements_title) +
                                                " (" + unlocked + ')');

                                        // Only the first maxItems entries are kept; subList is a
                                        // view backed by the copy, so the set call below writes
                                        // into it.
                                        if (list1.size() > maxItems) {
                                            list1 = list1.subList(0, maxItems);
                                        }

                                        /* In case the achievement in progress is not part of the first four,
                                         * it replaces the last one and is shown */
                                        int lastIndex = list1.size() - 1;
                                        Achievement selected = achievement;
                                        // Example: trimmed to A, B, C, D with next achievement E,
                                        // the list becomes A, B, C, E; if the next achievement is
                                        // already present (by equals) or is null, the list stays
                                        // as it is.
                                        if (selected != null && !list1.contains(selected)) {
                                            list1.set(lastIndex, selected);
                                        }

                                        view.showAchievements(list1);
                                    }
                                }, new ErrorLoggingAction()));
                    }
                }, new ErrorLoggingAction()));
    }
}
