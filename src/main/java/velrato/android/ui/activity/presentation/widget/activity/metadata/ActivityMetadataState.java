package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.view.View;

import velrato.android.common.structure.domain.model.activitysummary.ActivitySummary;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthPresenter;

/**
 * Shared flags for ActivityMetadataView. Each update method applies them to the active mode's view
 * only and does nothing in other modes.
 */
public final class ActivityMetadataState {
    public boolean clickable;
    ActivityMetadataView view;

    public boolean mainSetVisible;
    public boolean detailsVisible;

    int mode;
    boolean enabled;

    public ActivityMetadataState() {
        // Defaults: clickable and enabled, with main set and details hidden, and no mode until the
        // first bind.
        clickable = true;
        enabled = true;
        mainSetVisible = false;
        detailsVisible = false;
        mode = ViewMode.NONE;
    }

    /**
     * When enabled, the strength presenter shows the sets as editable. When disabled, it shows
     * them as for a new activity. updateSetsEditable applies the change.
     */
    final void updateStrengthMode() {
        if (mode == ViewMode.STRENGTH) {
            if (enabled) {
                ActivityStrengthPresenter presenter = view.mStrengthDataView.presenter;
                presenter.isNew = false;
                presenter.updateSetsEditable();
            } else {
                ActivityStrengthPresenter presenter = view.mStrengthDataView.presenter;
                presenter.isNew = true;
                presenter.updateSetsEditable();
            }
        }
    }

    public final void updateStrengthMainSet() {
        if (mode == ViewMode.STRENGTH) {
            if (mainSetVisible) {
                view.mStrengthDataView.mMainSet.setVisibility(View.VISIBLE);
            } else {
                view.mStrengthDataView.mMainSet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The details are the heart of the cardio view: a heart rate device (the pulse scale or the Go
     * band) connected is a source with data, stored heart rates show it in the brand colour.
     * With detailsVisible off, details are always hidden. Otherwise, primary details depend only
     * on showable. Secondary details show stored details first, then fall back to showable.
     * Without either kind, details show when stored details exist or showable holds.
     */
    public final void updateCardioDetails() {
        if (mode == ViewMode.CARDIO) {
            if (detailsVisible) {
                ActivityCardioPresenter presenter = view.mCardioDataView.presenter;
                ActivitySummary activity = presenter.model;
                if (activity.activityDefinition.isCardio()) {
                    boolean hasSourceData = presenter.deviceModel.isValid() && presenter.deviceModel.hasMacAddress() || presenter.device.isValid() && presenter.device.hasMacAddress();
                    // Inside this branch the activity is cardio, so only hidesDetails can make
                    // this false.
                    boolean canShowDetails = !(activity.hidesDetails() || !activity.activityDefinition.isCardio());
                    // details are shown without stored data only when a source has data and the activity allows it
                    boolean showable = hasSourceData && canShowDetails;
                    if (activity.hasPrimaryDetails()) {
                        if (showable) {
                            presenter.view.showInactiveHeart();
                        } else {
                            presenter.view.hideHeart();
                        }
                        return;
                    }
                    if (activity.hasSecondaryDetails()) {
                        if (activity.hasStoredDetails()) {
                            presenter.view.showHeart(presenter.colorScheme.getColor());
                            return;
                        }
                        if (showable) {
                            presenter.view.showInactiveHeart();
                        } else {
                            presenter.view.hideHeart();
                        }
                        return;
                    }
                    if (!activity.hasStoredDetails() && !showable) {
                        presenter.view.hideHeart();
                        return;
                    }
                    presenter.view.showHeart(presenter.colorScheme.getColor());
                } else {
                    presenter.view.hideHeart();
                }
            } else {
                view.mCardioDataView.presenter.view.hideHeart();
            }
        }
    }

    /**
     * Cardio mode toggles its four stat holders. Strength mode maps clickable to the presenter's
     * lock, so not clickable means locked.
     */
    public final void updateClickable() {
        if (mode == ViewMode.CARDIO) {
            if (clickable) {
                ActivityCardioDataView cardioDataView = view.mCardioDataView;
                cardioDataView.mMainStatHolder.setClickable(true);
                cardioDataView.mSpeedHolder.setClickable(true);
                cardioDataView.mDistanceHolder.setClickable(true);
                cardioDataView.mKcalHolder.setClickable(true);
            } else {
                ActivityCardioDataView cardioDataView = view.mCardioDataView;
                cardioDataView.mMainStatHolder.setClickable(false);
                cardioDataView.mSpeedHolder.setClickable(false);
                cardioDataView.mDistanceHolder.setClickable(false);
                cardioDataView.mKcalHolder.setClickable(false);
            }
        } else if (mode == ViewMode.STRENGTH) {
            if (clickable) {
                ActivityStrengthPresenter presenter = view.mStrengthDataView.presenter;
                presenter.isLocked = false;
                presenter.updateClickable();
            } else {
                ActivityStrengthPresenter presenter = view.mStrengthDataView.presenter;
                presenter.isLocked = true;
                presenter.updateClickable();
            }
        }
    }

    /**
     * Int constants for the current mode. NONE is the value before any bind.
     */
    static final class ViewMode {
        public static final int NONE = 1;
        public static final int CARDIO = 2;
        public static final int STRENGTH = 3;

        protected ViewMode() {
        }
    }
}
