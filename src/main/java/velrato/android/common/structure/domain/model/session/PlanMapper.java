/*
 * Converts plans in both directions between storage and the Plan model. fromCursor reads a plan
 * table row, fromJsonModels maps server plan definitions with their activity pages, and
 * toContentValues turns a Plan back into column values. Goals and difficulties are stored as
 * numeric ids and resolved with fromInt on the way in. An unknown id becomes an
 * InvalidCursorException for rows and an InvalidJsonModelException for JSON; the list method
 * catches the latter, so only the faulty definition is dropped.
 */
package velrato.android.common.structure.domain.model.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.db.grouping.PlanTable;
import velrato.android.common.structure.domain.model.activity.ActivityInstanceMapper;
import velrato.android.common.structure.domain.model.activity.Activity2;

import java.util.ArrayList;
import java.util.List;

public final class PlanMapper extends CursorMapper implements CursorMapper.CursorConverter<Plan>, CursorMapper.Converter<PlanDefinitionJsonModel, Plan> {

    /**
     * Maps each JSON activity. It must be assigned before fromJsonModels is called with any
     * definition that has pages.
     */
    public ActivityInstanceMapper activityConfig;

    @NonNull
    @Override
    public Plan fromCursor(Cursor data) throws InvalidCursorException {

        // The modified column holds milliseconds, matching what toContentValues writes through
        // getMillis.
        DateTime modified = DateTime.ofMillis(CursorHelper.getLong(data, PlanTable.getModifiedColumn()));

        try {
            // Rows carry no activity pages, so pages is passed as null and the constructor
            // replaces it with an empty list.
            return new Plan(

                    CursorHelper.getLong(data, PlanTable.getIdColumn()),
                    CursorHelper.getLong(data, PlanTable.getPlanIdColumn()),
                    CursorHelper.getString(data, PlanTable.getNameColumn()),
                    modified,
                    CursorHelper.getLong(data, PlanTable.getSortOrderColumn()),
                    CursorHelper.getString(data, PlanTable.getThumbnailColumn()),
                    CursorHelper.getString(data, PlanTable.getDescriptionColumn()),
                    PlanDifficulty.fromInt(CursorHelper.getInt(data, PlanTable.getDifficultyColumn())),
                    CursorHelper.getLong(data, PlanTable.getDurationColumn()),
                    PlanGoal.fromInt(CursorHelper.getInt(data, PlanTable.getGoalColumn())),
                    CursorHelper.getString(data, PlanTable.getEquipmentColumn()),
                    CursorHelper.getStringList(data, PlanTable.getEquipmentKeysColumn()),
                    CursorHelper.getInt(data, PlanTable.getRepeatColumn()),
                    CursorHelper.getBoolean(data, PlanTable.getProColumn()),
                    CursorHelper.getInt(data, PlanTable.getPerWeekColumn()),
                    CursorHelper.getBoolean(data, PlanTable.getIsCustomColumn()),
                    CursorHelper.getBoolean(data, PlanTable.getIsPublicColumn()),
                    CursorHelper.getLong(data, PlanTable.getClubIdColumn()),
                    CursorHelper.getBoolean(data, PlanTable.getDeletedColumn()),
                    CursorHelper.getBoolean(data, PlanTable.getDirtyColumn()),
                    null);

        } catch (PlanDifficulty.UnknownDifficultyException | PlanGoal.UnknownGoalException exception) {
            // Wraps both lookup failures in one checked type, so a row with goal id 9 fails as an
            // invalid cursor.
            throw new InvalidCursorException(exception);
        }
    }

    @NonNull
    @Override
    public List<Plan> fromJsonModels(List<PlanDefinitionJsonModel> data) {
        List<Plan> plans = new ArrayList<>();
        int count = data.size();
        // A definition that fails mapping is logged and skipped. Three definitions, one of them
        // with difficulty 7, yield two plans, so the result can be shorter than the input.
        for (int i = 0; i < count; ++i) {
            try {
                plans.add(fromJson(data.get(i)));
            } catch (InvalidJsonModelException exception) {
                exception.printStackTrace();
            }
        }
        return plans;
    }

    @NonNull
    private Plan fromJson(PlanDefinitionJsonModel jsonModel) throws InvalidJsonModelException {

        // Get modified DateTime from server modified time (in seconds).
        DateTime modified = DateTime.ofSeconds(jsonModel.timestampEdit);

        // Extract nested activities.
        List<List<Activity2>> pages = new ArrayList<>();
        List<List<ActivityJsonModel>> pageJsonModels = jsonModel.actDays;
        // A missing actDays list means zero pages. Pages keep the server order, and activities
        // keep their order within each page.
        int pageCount = pageJsonModels != null ? pageJsonModels.size() : 0;
        for (int i = 0; i < pageCount; ++i) {

            // Get page.
            List<ActivityJsonModel> activityJsonModels = pageJsonModels.get(i);

            // Map activities of page.
            List<Activity2> activities = new ArrayList<>();
            int activityCount = activityJsonModels.size();
            for (int j = 0; j < activityCount; ++j) {
                activities.add(this.activityConfig.fromJsonModel(activityJsonModels.get(j)));
            }

            // Add page to plan pages.
            pages.add(activities);
        }

        try {
            // The local id is null because the plan has no row yet, and dirty is false because the
            // data matches the server. Integer flags count as true only when equal to 1.
            return new Plan(

                    null,
                    jsonModel.id,
                    jsonModel.name,
                    modified,
                    jsonModel.order,
                    jsonModel.thumb,
                    jsonModel.description,
                    PlanDifficulty.fromInt(jsonModel.difficulty),
                    jsonModel.duration,
                    PlanGoal.fromInt(jsonModel.goal),
                    jsonModel.equipment,
                    jsonModel.equipmentKeys,
                    jsonModel.repeatNr,
                    jsonModel.pro == 1,
                    jsonModel.daysPerWeek,
                    jsonModel.isCustom == 1,
                    jsonModel.isPublic == 1,
                    jsonModel.clubId,
                    jsonModel.deleted == 1,
                    false,
                    pages);

        } catch (PlanDifficulty.UnknownDifficultyException | PlanGoal.UnknownGoalException exception) {
            // Unknown difficulty or goal ids surface as InvalidJsonModelException, which
            // fromJsonModels catches.
            throw new InvalidJsonModelException(exception);
        }
    }

    /**
     * Builds the values for inserting or updating a plan row; the local id, the pages and the used
     * flag are not written. goal and difficulty must be non-null, since their ids are read
     * directly.
     */
    public static ContentValues toContentValues(Plan session) {

        ContentValues values = new ContentValues();

        // Keys are joined with a bare comma, so ["mat", "bar"] becomes "mat,bar", unlike the comma
        // and space used for the equipment text.
        String equipmentKeys = TextUtils.join(",", session.equipmentKeys);

        // A null server id or club id is put as a null value.
        values.put(PlanTable.getPlanIdColumn(), session.serverId);
        values.put(PlanTable.getNameColumn(), session.name);
        values.put(PlanTable.getClubIdColumn(), session.clubId);
        values.put(PlanTable.getThumbnailColumn(), session.thumbnail);
        values.put(PlanTable.getGoalColumn(), session.goal.getId());
        values.put(PlanTable.getDurationColumn(), session.duration);
        values.put(PlanTable.getDifficultyColumn(), session.difficulty.getId());
        values.put(PlanTable.getDescriptionColumn(), session.description);
        values.put(PlanTable.getRepeatColumn(), session.repeat);
        values.put(PlanTable.getProColumn(), session.pro ? 1 : 0);
        values.put(PlanTable.getPerWeekColumn(), session.perWeek);
        values.put(PlanTable.getIsCustomColumn(), session.isCustom ? 1 : 0);
        values.put(PlanTable.getIsPublicColumn(), session.isPublic ? 1 : 0);
        values.put(PlanTable.getEquipmentColumn(), session.equipment);
        values.put(PlanTable.getEquipmentKeysColumn(), equipmentKeys);
        values.put(PlanTable.getSortOrderColumn(), session.sortOrder);
        values.put(PlanTable.getModifiedColumn(), session.modified.getMillis());
        // Booleans are written as 1 or 0. Storing dirty as it stands keeps unsynced edits marked
        // after a save.
        values.put(PlanTable.getDirtyColumn(), session.dirty ? 1 : 0);
        values.put(PlanTable.getDeletedColumn(), session.deleted ? 1 : 0);

        return values;
    }

}
