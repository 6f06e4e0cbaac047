/*
 * Converts activity definitions from API models and cursor rows into ActivityDefinition objects,
 * and back into row values. The two readers handle a failed conversion differently. The API list
 * path logs the failure and goes on to the next model, while the cursor path turns the failure
 * into InvalidCursorException. List fields are stored as comma-joined text and time values as
 * seconds. Fields outside the constructor (equipment keys and names, club id) are set on the
 * object afterwards.
 */
package velrato.android.common.structure.domain.model.activitydefinition;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Maps activity definitions from the API models and from rows of the actdef table, and into rows.
 * A definition with an unknown type or difficulty is left out (API) or rejected (row).
 */
public final class ActivityDefinitionMapper extends CursorMapper implements CursorMapper.Converter<ActivityDefinitionJsonModel, ActivityDefinition>, CursorMapper.CursorConverter<ActivityDefinition> {

    /**
     * Each model is converted in its own try block, so one bad model does not abort the list.
     * Example: three models where the middle one has an unknown type give a list of two, in their
     * original order, and one logged exception.
     */
    @Override
    public List<ActivityDefinition> fromJsonModels(List<ActivityDefinitionJsonModel> jsonModels) {
        List<ActivityDefinition> definitions = new ArrayList<>();
        for (ActivityDefinitionJsonModel json : jsonModels) {
            try {
                // The trainer value is read as seconds, and the timeBased flag picks SECONDS or
                // REPS as the set type.
                ActivityDefinition definition = new ActivityDefinition(json.id, json.name, json.code, json.published, json.category,
                        Type.fromInt(json.type), Difficulty.fromInt(json.difficulty), json.subtitle, json.tags,
                        json.introVideoUrl, json.muscleGroups, json.description, json.secondaryMuscleGroups,
                        new Duration(json.trainer, TimeUnit.SECONDS), json.title, json.image, json.icon, json.order,
                        json.locked, json.met, json.timestampEdit, false, json.hidden, json.requiresEquipment,
                        json.supportsPlayback, json.trainerOnly, json.pro, json.minValue, json.maxValue,
                        json.trackHeartRate, json.trackDistance, json.timeBased ? SetType.SECONDS : SetType.REPS,
                        json.reps, json.sets, json.durations, json.defaultReps, json.notes);
                // Null equipment keys from the API leave the field as the constructor set it.
                // toContentValues calls isEmpty on that field.
                if (json.equipmentKeys != null) {
                    definition.equipmentKeys = json.equipmentKeys;
                }
                // The equipment name and club id are copied as given, null included.
                definition.equipment = json.equipment;
                definition.clubId = json.clubId;
                definitions.add(definition);
            } catch (Type.UnknownActivityDefinitionType | Difficulty.UnknownDifficultyException e) {
                CrashReporter.logException(e);
            }
        }
        return definitions;
    }

    /**
     * Maps the unknown-type and unknown-difficulty exceptions, plus any IllegalArgumentException
     * (which getColumnIndexOrThrow throws for a missing column), to InvalidCursorException.
     * Callers then handle a single checked type for any row that cannot be read.
     */
    @Override
    public ActivityDefinition fromCursor(Cursor cursor) throws InvalidCursorException {
        try {
            ActivityDefinition definition = new ActivityDefinition(
                    CursorHelper.getLong(cursor, ActivityDefinitionTable.getActivityDefinitionIdColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getNameColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getCodeColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getPublishedColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getCategoryColumn()),
                    Type.fromInt(CursorHelper.getInt(cursor, ActivityDefinitionTable.getTypeColumn())),
                    Difficulty.fromInt(CursorHelper.getInt(cursor, ActivityDefinitionTable.getDifficultyColumn())),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getSubtitleColumn()),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.getTagsColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getIntroVideoUrlColumn()),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.getImagesColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getDescriptionColumn()),
                    CursorHelper.getStringList(cursor, ActivityDefinitionTable.getVideosColumn()),
                    new Duration(CursorHelper.getLong(cursor, ActivityDefinitionTable.getTrainerColumn()), TimeUnit.SECONDS),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getTitleColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getThumbColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getIconColumn()),
                    CursorHelper.getInt(cursor, ActivityDefinitionTable.getOrderColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getLockedColumn()),
                    CursorHelper.getFloat(cursor, ActivityDefinitionTable.getMetColumn()),
                    CursorHelper.getLong(cursor, ActivityDefinitionTable.getModifiedColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getFavouriteColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getHiddenColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getRequiresEquipmentColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getSupportsPlaybackColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getTrainerOnlyColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getProColumn()),
                    nullableFloat(cursor, ActivityDefinitionTable.getMinValueColumn()),
                    nullableFloat(cursor, ActivityDefinitionTable.getMaxValueColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getTrackHeartRateColumn()),
                    CursorHelper.getBoolean(cursor, ActivityDefinitionTable.getTrackDistanceColumn()),
                    SetType.fromId(CursorHelper.getInt(cursor, ActivityDefinitionTable.getSetTypeColumn())),
                    CursorHelper.getIntegerList(cursor, ActivityDefinitionTable.getRepsColumn()),
                    CursorHelper.getIntegerList(cursor, ActivityDefinitionTable.getSecondsInSetsColumn()),
                    CursorHelper.getIntegerList(cursor, ActivityDefinitionTable.getDurationsColumn()),
                    CursorHelper.getInt(cursor, ActivityDefinitionTable.getDefaultRepsColumn()),
                    CursorHelper.getString(cursor, ActivityDefinitionTable.getNotesColumn()));
            // The equipment columns are written as NULL when there are no keys.
            definition.equipmentKeys = CursorHelper.getStringList(cursor, ActivityDefinitionTable.getEquipmentColumn());
            definition.equipment = CursorHelper.getString(cursor, ActivityDefinitionTable.getEquipmentNameColumn());
            // Club id uses the NULL-aware helper, so a row without a club gives null rather than a
            // number.
            definition.clubId = nullableLong(cursor, ActivityDefinitionTable.getClubIdColumn());
            return definition;
        } catch (Type.UnknownActivityDefinitionType | Difficulty.UnknownDifficultyException | IllegalArgumentException e) {
            throw new InvalidCursorException(e);
        }
    }

    /**
     * Writes every field into its column. Lists are joined with "," (tags ["core", "legs"] become
     * "core,legs"), flags become 1 or 0, and times are in seconds.
     */
    public static ContentValues toContentValues(ActivityDefinition definition) {
        ContentValues values = new ContentValues();
        values.put(ActivityDefinitionTable.getActivityDefinitionIdColumn(), definition.id);
        values.put(ActivityDefinitionTable.getNameColumn(), definition.name);
        values.put(ActivityDefinitionTable.getCodeColumn(), definition.code);
        values.put(ActivityDefinitionTable.getPublishedColumn(), definition.published ? 1 : 0);
        values.put(ActivityDefinitionTable.getCategoryColumn(), definition.category);
        values.put(ActivityDefinitionTable.getTypeColumn(), definition.type.getId());
        values.put(ActivityDefinitionTable.getDifficultyColumn(), definition.difficulty.getId());
        values.put(ActivityDefinitionTable.getSubtitleColumn(), definition.subtitle);
        values.put(ActivityDefinitionTable.getTagsColumn(), TextUtils.join(",", definition.tags));
        values.put(ActivityDefinitionTable.getIntroVideoUrlColumn(), definition.introVideoUrl);
        values.put(ActivityDefinitionTable.getImagesColumn(), TextUtils.join(",", definition.images));
        values.put(ActivityDefinitionTable.getDescriptionColumn(), definition.description);
        values.put(ActivityDefinitionTable.getVideosColumn(), TextUtils.join(",", definition.videos));
        // A null trainer duration is stored as 0, so it reads back as a zero Duration.
        values.put(ActivityDefinitionTable.getTrainerColumn(), definition.trainer != null ? definition.trainer.totalSeconds() : 0);
        values.put(ActivityDefinitionTable.getTitleColumn(), definition.title);
        values.put(ActivityDefinitionTable.getThumbColumn(), definition.imagePath);
        values.put(ActivityDefinitionTable.getIconColumn(), definition.iconUrl);
        values.put(ActivityDefinitionTable.getOrderColumn(), definition.sortOrder);
        values.put(ActivityDefinitionTable.getLockedColumn(), definition.locked ? 1 : 0);
        values.put(ActivityDefinitionTable.getMetColumn(), definition.met);
        // lastUpdated is stored as given, with no unit conversion, matching how fromCursor reads
        // it back as a long.
        values.put(ActivityDefinitionTable.getModifiedColumn(), definition.lastUpdated);
        values.put(ActivityDefinitionTable.getFavouriteColumn(), definition.favourite ? 1 : 0);
        values.put(ActivityDefinitionTable.getHiddenColumn(), definition.hidden ? 1 : 0);
        values.put(ActivityDefinitionTable.getRequiresEquipmentColumn(), definition.requiresEquipment ? 1 : 0);
        values.put(ActivityDefinitionTable.getSupportsPlaybackColumn(), definition.supportsPlayback ? 1 : 0);
        values.put(ActivityDefinitionTable.getTrainerOnlyColumn(), definition.trainerOnly ? 1 : 0);
        values.put(ActivityDefinitionTable.getProColumn(), definition.premium ? 1 : 0);
        // Min and max may be null and are then stored as SQL NULL, which nullableFloat in
        // fromCursor turns back into null.
        values.put(ActivityDefinitionTable.getMinValueColumn(), definition.minValue);
        values.put(ActivityDefinitionTable.getMaxValueColumn(), definition.maxValue);
        values.put(ActivityDefinitionTable.getTrackHeartRateColumn(), definition.trackHeartRate ? 1 : 0);
        values.put(ActivityDefinitionTable.getTrackDistanceColumn(), definition.trackDistance ? 1 : 0);
        values.put(ActivityDefinitionTable.getSetTypeColumn(), definition.setType.getId());
        values.put(ActivityDefinitionTable.getRepsColumn(), TextUtils.join(",", definition.repCounts));
        values.put(ActivityDefinitionTable.getSecondsInSetsColumn(), TextUtils.join(",", definition.setCounts));
        values.put(ActivityDefinitionTable.getDurationsColumn(), TextUtils.join(",", definition.durations));
        values.put(ActivityDefinitionTable.getDefaultRepsColumn(), definition.defaultRepCount);
        values.put(ActivityDefinitionTable.getNotesColumn(), definition.notes);
        // No equipment is stored as NULL: the browser's "without equipment" filter matches NULL.
        // The names pair with the keys by position (keys joined with ",", names with ", ").
        boolean noEquipment = definition.equipmentKeys.isEmpty();
        values.put(ActivityDefinitionTable.getEquipmentColumn(), noEquipment ? null : TextUtils.join(",", definition.equipmentKeys));
        // Example: keys ["kettlebell", "mat"] with no name stored give the key text
        // "kettlebell,mat" and the name text "kettlebell, mat". A name that is present is written
        // as it is.
        values.put(ActivityDefinitionTable.getEquipmentNameColumn(), noEquipment ? null
                : definition.equipment != null ? definition.equipment : TextUtils.join(", ", definition.equipmentKeys));
        values.put(ActivityDefinitionTable.getClubIdColumn(), definition.clubId);
        // Every write marks the row as not deleted, so writing a definition again also restores a
        // row that was marked deleted.
        values.put(ActivityDefinitionTable.getDeletedColumn(), 0);
        return values;
    }

    /**
     * Returns null for SQL NULL and otherwise the stored long. It is used for the club id.
     */
    private static Long nullableLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Returns null for SQL NULL so min and max can be absent.
     */
    private static Float nullableFloat(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getFloat(index);
    }
}
