package velrato.android.virtuagym.injection2;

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
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateResultCircle;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.club.AccountClubView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.devices.DevicesConnectionsView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.notification.AccountNotificationView;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.pro.ProPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.community.adapter.PostViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.customscreen.view.ItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth.NeoHealthPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.screen.home.stream.filter.StreamFilterViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.NeoHealthView;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemViewHolder;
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
 * Double dispatch over concrete view types: each view passes itself to the matching overload. The
 * overload is chosen at compile time from the argument's static type, so a caller holding a
 * reference typed as a supertype gets that supertype's overload, or a compile error if none
 * matches. There are no default methods, so adding an overload forces every implementer to add it
 * too.
 */
public interface ViewVisitor {

    /**
     * Each overload takes the exact type imported above. When two imported types share a simple
     * name, one of them has to be written fully qualified in its signature, because Java allows
     * only one single-type import per simple name.
     */
    void visit(ClubDetailServiceItemViewHolder view);

    void visit(ClubFinderSearchServiceItemViewHolder view);

    void visit(ActivityCalendarDayViewHolder view);

    void visit(ClubContactCard view);

    void visit(ClubLocationCard view);

    void visit(ClubViewHolder view);

    void visit(ClientInfoCard view);

    void visit(CoachClientAddressForm view);

    void visit(CoachClientBankForm view);

    void visit(IntakeCard view);

    void visit(MedicalCard view);

    void visit(NoteOverviewNoteItemViewHolder view);

    void visit(CoachClientViewHolder view);

    void visit(ConnectionListItemViewHolder view);

    void visit(GroupDetailHeaderItemViewHolder view);

    void visit(GroupOverviewItemViewHolder view);

    void visit(HeartRateZoneInfoView view);

    void visit(HeartRateGraphView view);

    void visit(HeartRateZoneBar view);

    void visit(HeartRateResultCircle view);

    void visit(PostViewHolder view);

    void visit(StreamFilterViewHolder view);

    void visit(AccountClubView view);

    void visit(DevicesConnectionsView view);

    void visit(AccountNotificationView view);

    void visit(ProPromotionView view);

    /**
     * ItemViewHolder is the holder from the customscreen package. A holder with the same simple
     * name from another package needs its own overload, written with a qualified name.
     */
    void visit(ItemViewHolder view);

    void visit(NeoHealthPromotionView view);

    void visit(UpcomingActivitiesCard view);

    void visit(NeoHealthView view);

    void visit(NotificationViewHolder view);

    /**
     * The header view and its holder are distinct types. Each needs its own overload, because
     * passing one never resolves to the other's method.
     */
    void visit(UserProfileHeaderView view);

    void visit(UserProfileHeaderViewHolder view);

    /**
     * The parameter is named "view" in every overload, although some of the accepted types are
     * dialogs or view holders.
     */
    void visit(NeoHealthOnyxUnitPickerDialog view);

    void visit(SearchGroupsItemViewHolder view);

    void visit(StreamItemViewHolder view);

    void visit(UserListItemViewHolder view);

    void visit(AddDayViewHolder view);

    void visit(WorkoutEditorDayViewHolder view);

    void visit(WorkoutHistoryItemViewHolder view);

    void visit(WorkoutListAdapterViewHolder view);

    void visit(ChipView view);

    void visit(ActivityStatisticsTotalView view);

    /**
     * A card type with no overload of its own resolves here only if it is a subtype of BaseCard. A
     * more specific overload below always wins over this one for its own type.
     */
    void visit(BaseCard view);

    void visit(AchievementCard view);

    void visit(AchievementCardItemView view);

    void visit(BodyCompositionCard view);

    void visit(ChallengeCard view);

    void visit(ActivateCoachClientCard view);

    void visit(ClubMemberProductCard view);

    void visit(CurrentWorkoutPlanCard view);

    void visit(GroupCard view);

    void visit(GroupItemViewHolder view);

    void visit(MoreItemViewHolder view);

    void visit(HistoryCard view);

    void visit(HistoryCardItemView view);

    void visit(NutritionPlanCard view);

    void visit(ProgressCard view);

    void visit(StatisticsCard view);

    void visit(ClubBannerWidget view);

    void visit(CoachSelectedClientBottomBar view);

    void visit(CoachSelectedClientImage view);

    void visit(SocialUpdateViewHolder view);

    /**
     * This is the ImageViewHolder from the streamitem package, not any other type with the same
     * simple name.
     */
    void visit(ImageViewHolder view);

    /**
     * Dialogs take part the same way as views: the dialog passes itself to this overload.
     */
    void visit(MaxHeartRateDialog view);

    void visit(BLEDeviceScannerDialog view);

    void visit(BrandAwareFab view);

    void visit(ChallengeRankedUserViewHolder view);

}
