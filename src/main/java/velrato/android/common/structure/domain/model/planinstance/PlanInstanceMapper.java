/*
 * Builds PlanInstance objects from two sources: JSON models received from an API, and rows of a
 * database cursor. fromJsonModels converts a whole list, passes both local ids as null and dirty
 * as false, and logs and drops each entry that fails isValid, so its result may be shorter than
 * its input. fromCursor maps a single row and returns the instance without validating it. The
 * cursor path reads dates as milliseconds, while the JSON path reads them as seconds.
 */
package velrato.android.common.structure.domain.model.planinstance;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class PlanInstanceMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.Converter<PlanInstanceJsonModel, PlanInstance> {

    @Override
    public final List<PlanInstance> fromJsonModels(List<PlanInstanceJsonModel> planInstanceJsonModels) {
        List<PlanInstance> planInstances = new ArrayList<>();
        for (int i = 0; i < planInstanceJsonModels.size(); i++) {

            try {
                PlanInstanceJsonModel planInstanceJson = planInstanceJsonModels.get(i);
                // JSON start and end are read as seconds, whereas the cursor's start_date and
                // end_date columns are read as milliseconds.
                DateTime startDate = DateTime.ofSeconds(planInstanceJson.start);
                DateTime endDate = DateTime.ofSeconds(planInstanceJson.end);

                // A non-positive planInstId or planDefinitionId becomes null inside the
                // constructor, and isValid does not look at either id, so such an entry is still
                // kept.
                PlanInstance planInstance = new PlanInstance(
                        null,
                        planInstanceJson.planInstId,
                        null,
                        planInstanceJson.planDefinitionId,
                        startDate,
                        endDate,
                        planInstanceJson.userId,
                        planInstanceJson.deleted,
                        false
                );

                if (!planInstance.isValid()) {
                    // The exception is thrown only to be caught just below: an invalid entry is
                    // logged and skipped while the loop moves on to the next one. Other exception
                    // types are not caught and stop the whole conversion.
                    throw new InvalidJsonModelException(new Exception("Invalid Plan Instance : " + planInstanceJson.planInstId));
                }

                planInstances.add(planInstance);
            } catch (InvalidJsonModelException e) {
                CrashReporter.logException(e);
            }
        }
        return planInstances;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        // Zero or negative values in any of the four id columns become null inside the
        // PlanInstance constructor.
        Long localId = CursorHelper.getLong(cursor, "_id");
        Long remoteId = CursorHelper.getLong(cursor, "plan_inst_id");
        Long localPlanDefinitionId = CursorHelper.getLong(cursor, "local_plan_definition_id");
        Long remotePlanDefinitionId = CursorHelper.getLong(cursor, "remote_plan_definition_id");

        DateTime startDate = DateTime.ofMillis(CursorHelper.getLong(cursor, "start_date"));
        DateTime endDate = DateTime.ofMillis(CursorHelper.getLong(cursor, "end_date"));

        int userId = CursorHelper.getInt(cursor, "user_id");
        boolean isDeleted = CursorHelper.getBoolean(cursor, "deleted");
        boolean isDirty = CursorHelper.getBoolean(cursor, "dirty");

        // No isValid check is made here, so a row with zero dates or a zero user id is still
        // returned as a PlanInstance.
        return new PlanInstance(
                localId,
                remoteId,
                localPlanDefinitionId,
                remotePlanDefinitionId,
                startDate,
                endDate,
                userId,
                isDeleted,
                isDirty
        );
    }
}
