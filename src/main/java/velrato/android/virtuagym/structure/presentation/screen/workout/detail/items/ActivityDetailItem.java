/*
 * A selectable activity row for the workout detail list, built from a database row by
 * WorkoutCursorMapper. It keeps the row's id, timestamp, day position and activity definition id
 * alongside a mutable selected flag. It reports the builder view type taken from ViewTypes.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.items;

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.adapter.ActivityListItemModel;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.ViewTypes;

public final class ActivityDetailItem extends ActivityListItem implements ActivityListItemModel {
    private final long workoutId;
    private final long timestamp;
    private boolean selected;
    private final int position;
    private final long activityDefinitionId;

    @Override
    public final int getViewType() {
        ViewTypes viewTypes = ViewTypes.INSTANCE;
        return ViewTypes.getBuilderViewType();
    }

    /**
     * Both the activity id and the adapter item id are the row id given to the constructor, so
     * list identity and activity identity always match.
     */
    @Override
    public final long getActivityId() {
        return this.workoutId;
    }

    @Override
    public final long getItemId() {
        return this.workoutId;
    }

    public final long getActivityDefinitionRemoteId() {
        return this.activityDefinitionId;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void setSelected(boolean choice) {
        this.selected = choice;
    }

    /**
     * Completion is routed to the inherited select or deselect rather than kept in a separate
     * flag.
     */
    @Override
    public final void setCompleted(boolean completed) {
        if (completed) {
            select();
        } else {
            deselect();
        }
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Package-private, so items are created within this package, as WorkoutCursorMapper does; the
     * remaining base-class arguments are fixed to the same false and null values for every detail
     * item.
     */
    ActivityDetailItem(long id, long timestamp, String thumbUrl, int defaultThumbResource, String name, String details, boolean isLocked, boolean isSelected, int position, long activityDefinitionId) {
        super(id, thumbUrl, defaultThumbResource, name, details, false, null, false, false, isLocked, false);

        this.workoutId = id;
        this.timestamp = timestamp;
        // The initial selected state is whatever the caller passes; WorkoutCursorMapper passes the
        // row's completed flag.
        this.selected = isSelected;
        this.position = position;
        this.activityDefinitionId = activityDefinitionId;
    }
}
