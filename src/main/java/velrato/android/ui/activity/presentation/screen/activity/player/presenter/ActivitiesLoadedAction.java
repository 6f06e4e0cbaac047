/*
 * Handles the list of activity summaries once it has loaded. It stores the list on the presenter,
 * builds a playlist that starts at the view's start position, hands that playlist to the playback
 * controller, and shows the current item's name and controls. When the current activity has notes,
 * it also opens a coach-note dialog. Last, it schedules a tooltip check 200 ms later. Every
 * collaborator is read from the presenter's public fields, so all of them must be injected before
 * the first list arrives.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter;

import android.app.Dialog;
import android.os.Handler;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.TitledMessageDialog;
import velrato.android.ui.activity.playback.ActivityPlaylistPresenter;
import velrato.android.ui.activity.playback.PlaylistBuilder;
import velrato.android.ui.activity.presentation.screen.activity.browserview.ActivityBrowserView;
import velrato.android.ui.activity.presentation.widget.dialog.CoachNoteDialogFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ActivitiesLoadedAction<T> implements Action1 {
    final ActivityPlayerPresenter presenter;

    public ActivitiesLoadedAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(Object obj) {
        List list = (List) obj;
        ActivityPlayerPresenter activityPlayerPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(list, "activityInfos");
        // The presenter keeps this same list object, so later replaceActivity calls on the
        // presenter edit it in place.
        activityPlayerPresenter.activities = list;
        // The factory field must be set even though buildPlaylist is called statically; an unset
        // field throws UninitializedPropertyAccessException here.
        if (this.presenter.activityPlaylistFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlaylistFactory");
        }
        ActivityBrowserView pageView = this.presenter.view;
        if (pageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        this.presenter.playlist = PlaylistBuilder.buildPlaylist(list, pageView.getStartPosition());
        ActivityPlaylistPresenter controller = this.presenter.activityPlayerController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerController");
        }
        // The current item is read back through getPlaylist after loading, so the name, controls
        // and notes all come from the item the new playlist starts on.
        controller.loadPlaylist(ActivityPlayerPresenter.getPlaylist(this.presenter));
        ActivitySummary activityInfo = ActivityPlayerPresenter.getPlaylist(this.presenter).currentItem().activityInfo;
        ActivityPlayerPresenter.updateView(this.presenter, activityInfo);
        // Only the item that is current at load time gets its notes dialog from this method.
        if (activityInfo.hasNotes()) {
            ActivityBrowserView dialogView = this.presenter.view;
            if (dialogView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachNoteDialogFactory dialogFactory = this.presenter.dialogFactory;
            if (dialogFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            }
            TitledMessageDialog coachNoteDialog = dialogFactory.createCoachNoteDialog(activityInfo.getNotes());
            Intrinsics.checkExpressionValueIsNotNull(coachNoteDialog, "dialogFactory.getCoachNo…g(activityInfo.coachNote)");
            dialogView.showDialog((Dialog) coachNoteDialog);
        }
        TooltipsInteractor tooltipsInteractor = this.presenter.tooltipsInteractor;
        if (tooltipsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipsInteractor");
        }
        ActivityBrowserView providerView = this.presenter.view;
        if (providerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The view must also implement TooltipManager.TooltipProvider, or this cast throws
        // ClassCastException.
        TooltipManager.TooltipProvider tooltipProvider = (TooltipManager.TooltipProvider) providerView;
        ActivityBrowserView view2 = this.presenter.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ArrayList<Tooltip> tooltips = view2.getTooltips();
        Intrinsics.checkExpressionValueIsNotNull(tooltips, "view.tooltips");
        List tooltipList = tooltips;
        Intrinsics.checkParameterIsNotNull(tooltipProvider, "view");
        Intrinsics.checkParameterIsNotNull(tooltipList, "tooltips");
        // Handler() with no argument uses the calling thread's Looper, so this method must run on
        // a thread that has one. The tooltip check then runs 200 ms later on that same thread,
        // using the tooltip list captured here.
        new Handler().postDelayed(new TooltipsRunnable(tooltipsInteractor, tooltipList, tooltipProvider), 200L);
    }
}
