/*
 * Static entry points for changing activity instances; each one builds an operation object from
 * the operations package and returns the Single from that object's query(). save and insert wrap
 * one activity in a one-element list for the list-based operations. update and softDelete route
 * through updateValues with a set of content values. softDelete chooses between flagging a row as
 * deleted and removing it, based on whether the activity has a remote id.
 */
package velrato.android.common.structure.domain.db.activityinstance;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.WhereClauseBuilder;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.db.activityinstance.operations.DeleteAllOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.DeleteBetweenOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.DeleteOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.InsertOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.SaveAllOperation;
import velrato.android.common.structure.domain.db.activityinstance.operations.UpdateValuesOperation;
import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activitysummary.ActivityCalorieCalculator;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

/**
 * Writes {@link Activity2}s to the local database.
 */

public final class ActivityInstanceWriter extends WhereClauseBuilder {
    
    @Inject
    public ActivityInstanceMapper activityInstanceMapper;

    @Inject
    public ActivityDefinitionRepository activityDefinitionRepository;

    @Inject
    public ActivityCalorieCalculator activityCalorieCalculator;

    public static Single<Integer> save(Activity2 activityInstance) {
        // A one-element list reuses the batch path; the Integer emitted comes from
        // SaveAllOperation.
        return saveAll(Arrays.asList(activityInstance));
    }

    /**
     * Saves the given list of activities.
     */
    public static Single<Integer> saveAll(List<Activity2> activities) {
        SaveAllOperation operation = new SaveAllOperation(activities);
        return operation.query();
    }

    public static Single<Integer> update(Activity2 activityInstance) {
        // Writes every column the mapper produces for the activity, through the same path as a
        // partial update.
        return updateValues(activityInstance, ActivityInstanceMapper.toContentValues(activityInstance));
    }

    /**
     * Insert given activityInstance into the local database.
     */
    public static Single<Integer> insert(Activity2 activityInstance) {
        // Arrays.asList gives a fixed-size one-element list, which InsertOperation receives as its
        // input.
        List<Activity2> activitiesToInsert = Arrays.asList(activityInstance);
        InsertOperation insertOperation = new InsertOperation(activitiesToInsert);
        return insertOperation.query();
    }

    /**
     * Delete all activity instances between the given start and end time.
     */
    public static Single<Integer> deleteBetween(Long startTime, Long endTime) {
        DeleteBetweenOperation operation = new DeleteBetweenOperation(startTime, endTime);
        return operation.query();
    }

    /**
     * Takes no filter; what it removes is decided entirely by DeleteAllOperation.
     */
    public static Single<Integer> deleteAll() {
        DeleteAllOperation operation = new DeleteAllOperation();
        return operation.query();
    }

    public static Single<Integer> softDelete(Activity2 activityInstance) {
        // With a remote id the row is kept and only flagged. Every reader query filters on deleted
        // = 0, so the flagged row stops showing up while remaining stored.
        if (activityInstance.remoteId != null) {
            ContentValues deleteValues = new ContentValues();
            // Only the deleted column is in the values, so every other column of the row stays as
            // it was.
            deleteValues.put(ActivityInstanceTable.getDeletedColumn(), 1);
            return updateValues(activityInstance, deleteValues);
        } else {
            // An instance the server never had is removed at once.
            return new DeleteOperation(activityInstance).query();
        }
    }

    public static Single<Integer> updateValues(Activity2 activityInstance, ContentValues values) {
        // The given values decide which columns change; the activity tells the operation which row
        // to target.
        UpdateValuesOperation operation = new UpdateValuesOperation(activityInstance, values);
        return operation.query();
    }

}
