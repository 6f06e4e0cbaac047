/*
 * The screen operations the presenter calls: showing and updating exercise lists, toggling the
 * loading, empty and done states, setting the selection and filter labels, and finishing with a
 * result. It also has getters that describe how the screen was opened.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view;

import android.content.Intent;
import android.support.annotation.NonNull;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.config.SettingsStore;
import velrato.android.ui.activity.musclegroup.MuscleGroup;
import velrato.android.ui.activity.presentation.screen.activity.browser.query.ActivityBrowserItem;

import java.util.List;

/**
 * Allows the presenter to request different types of information and functionality from the activity.
 */
public interface BrowserView {
    /**
     * Reports whether the screen was opened to add activities to a plan day (WORKOUT flow).
     */
    boolean isWorkoutFlow();

    int getPlanDefinitionDayId();

    void openExercise(long id);

    /**
     * BrowserPresenter passes a full query result here after clearing the view, with each item's
     * selected state already set.
     */
    void showExercises(List<ActivityBrowserItem> activitiesById);
    /**
     * BrowserPresenter$3 calls this with a refreshed list whose selection marks already match the
     * presenter's picks.
     */
    void updateExercises(List<ActivityBrowserItem> activitiesById);
    void finishWithActivity(long id);

    void showDoneButton();
    void hideDoneButton();

    void showEmptyView();
    void hideEmptyView();

    void showLoading();
    void hideLoading();

    void clear();

    void scrollToTop();

    boolean isMultiSelect();

    void setFilterBarColor(SettingsStore settings);
    MuscleGroup getPreselectedMuscleGroup();
    boolean isCardioOnly();
    void setMuscleGroupFilterLabel(String filterLabel);
    @NonNull
    DateTime getForDay();

    void refreshList();

    void showList();

    /**
     * This receives the plural add_exercise string built from the current selection count.
     */
    void setSelectionTitle(String s);

    boolean isPreviewEnabled();
    void setEquipmentFilterLabel(String equipmentName);

    /**
     * BrowserPresenter$2 calls this with Activity.RESULT_OK and a null Intent after tracking the
     * picks.
     */
    void finishWithResult(int resultOk, Intent result);
    long getPlanDefinitionLocalId();
}
