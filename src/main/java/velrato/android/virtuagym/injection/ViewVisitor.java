/*
 * Declares an inject overload for each of many screen views, view holders, cards, widgets and
 * dialogs, letting one implementing object accept any of them. Java picks the overload at compile
 * time from the argument's static type, not its runtime class. The interface keeps no state and
 * imposes no call order; what an overload does to its argument is decided entirely by the
 * implementing class.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailServiceItemViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearchServiceItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalendarDayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.overview.view.NoteOverviewNoteItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.clients.view.CoachClientViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailHeaderItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.pro.ProPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.PostViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.ItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth.NeoHealthPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.screen.home.stream.filter.StreamFilterViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview._list.view.WorkoutListAdapterViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.base.BaseCard;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupCard;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.GroupItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.card.group.view.MoreItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.view.NutritionPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.virtuagym.structure.presentation.widget.chip.ChipView;
import velrato.android.virtuagym.structure.presentation.widget.clubbanner.view.ClubBannerWidget;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientBottomBar;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;
import velrato.android.virtuagym.structure.presentation.widget.stream.socialupdate.viewholder.SocialUpdateViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.streamitem.ImageViewHolder;
import velrato.android.virtuagym.ui.challenge.detail.ChallengeRankedUserViewHolder;

/**
 * None of these methods has a body, so every implementing class must supply all overloads, and
 * with many abstract methods the interface cannot be a lambda target.
 */
public interface ViewVisitor {

    /**
     * Each overload returns void, so anything it does reaches the caller only through changes to
     * the passed object.
     */
    void inject(ClubDetailServiceItemViewHolder view);

    void inject(ClubFinderSearchServiceItemViewHolder view);

    /**
     * A bare null argument needs a cast to the intended type whenever no single overload is the
     * most specific for it.
     */
    void inject(ActivityCalendarDayViewHolder view);

    void inject(ClubContactCard view);

    void inject(ClubLocationCard view);

    void inject(ClubViewHolder view);

    /**
     * Coach client screens contribute several overloads here; each accepts only its own type or a
     * subtype of it.
     */
    void inject(ClientInfoCard view);

    void inject(CoachClientAddressForm view);

    void inject(CoachClientBankForm view);

    void inject(IntakeCard view);

    void inject(MedicalCard view);

    void inject(NoteOverviewNoteItemViewHolder view);

    void inject(CoachClientViewHolder view);

    void inject(ConnectionListItemViewHolder view);

    void inject(GroupDetailHeaderItemViewHolder view);

    void inject(GroupOverviewItemViewHolder view);

    /**
     * No overload takes a plain View or Object, so a reference of such a general static type must
     * be cast to a listed type before calling inject.
     */
    void inject(HeartRateZoneInfoView view);

    void inject(HeartRateGraphView view);

    void inject(HeartRateZoneBar view);


    /**
     * Declaration order and the blank lines between groups have no effect on which overload a call
     * selects.
     */
    void inject(PostViewHolder view);

    void inject(StreamFilterViewHolder view);

    /**
     * Removing an overload breaks compilation at every call site passing that type, unless a
     * listed supertype's overload exists, in which case those calls silently bind there.
     */
    void inject(AccountClubView view);

    void inject(DevicesConnectionsView view);

    void inject(AccountNotificationView view);

    void inject(ProPromotionView view);

    /**
     * This ItemViewHolder is the custom screen one imported above; a different class with the same
     * simple name would need a fully qualified parameter type to get its own overload.
     */
    void inject(ItemViewHolder view);

    void inject(NeoHealthPromotionView view);

    void inject(UpcomingActivitiesCard view);


    void inject(NotificationViewHolder view);

    /**
     * The header view and its view holder are separate types with separate overloads, so a call
     * with one never runs the other's method.
     */
    void inject(UserProfileHeaderView view);

    void inject(UserProfileHeaderViewHolder view);

    /**
     * Dialog types are accepted too; the parameter name view places no limit on what type an
     * overload may take.
     */
    void inject(NeoHealthOnyxUnitPickerDialog view);

    void inject(SearchGroupsItemViewHolder view);

    void inject(CommentViewHolder view);

    void inject(UserListItemViewHolder view);

    void inject(AddDayViewHolder view);

    void inject(WorkoutEditorDayViewHolder view);

    void inject(WorkoutHistoryItemViewHolder view);

    void inject(WorkoutListAdapterViewHolder view);

    /**
     * ChipView and the types that follow come from the presentation widget packages; their
     * overloads are selected the same way as the screen ones above.
     */
    void inject(ChipView view);

    void inject(ActivityStatisticsTotalView view);

    /**
     * Selection uses the static type, so a card held in a BaseCard reference binds here even when
     * its runtime class has its own overload below.
     */
    void inject(BaseCard view);

    /**
     * Adding an overload for a subtype of an existing parameter type quietly moves existing calls
     * with that subtype as static type to the new method when recompiled.
     */
    void inject(AchievementCard view);

    void inject(AchievementCardItemView view);

    void inject(BodyCompositionCard view);

    void inject(ChallengeCard view);

    void inject(ActivateCoachClientCard view);

    void inject(ClubMemberProductCard view);

    void inject(CurrentWorkoutPlanCard view);

    /**
     * The group card and the two item holder types below each have their own overload; passing a
     * GroupCard never selects the item holder methods.
     */
    void inject(GroupCard view);

    void inject(GroupItemViewHolder view);

    void inject(MoreItemViewHolder view);

    /**
     * HistoryCard and HistoryCardItemView are dispatched independently, like the achievement card
     * and its item view above.
     */
    void inject(HistoryCard view);

    void inject(HistoryCardItemView view);

    void inject(NutritionPlanCard view);

    void inject(ProgressCard view);

    void inject(StatisticsCard view);

    void inject(ClubBannerWidget view);

    /**
     * The selected client bottom bar and the client image from the same package each get their own
     * overload.
     */
    void inject(CoachSelectedClientBottomBar view);

    void inject(CoachSelectedClientImage view);

    void inject(SocialUpdateViewHolder view);

    void inject(ImageViewHolder view);

    /**
     * MaxHeartRateDialog and BLEDeviceScannerDialog sit with the widget dialogs; like every other
     * overload, the argument's declared type alone decides which one runs.
     */
    void inject(MaxHeartRateDialog view);

    void inject(BLEDeviceScannerDialog view);

    void inject(BrandAwareFab view);

    /**
     * ChallengeRankedUserViewHolder is imported from a ui package outside structure.presentation,
     * yet is handled by the same overload mechanism.
     */
    void inject(ChallengeRankedUserViewHolder view);

}
