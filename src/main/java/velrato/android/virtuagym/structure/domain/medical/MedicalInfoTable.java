/*
 * Converts medical info records between local storage, server JSON models and upload bodies.
 * fromCursor builds a MedicalInfo from one SQLite row, toContentValues writes one back under the
 * same column names, fromJsonModels turns downloaded models into entities, and toListItem wraps an
 * entity for upload. Row IDs of 0 or less and timestamps whose millis are 0 end up null through
 * the MedicalInfo constructor, and null timestamps are written back as SQL NULL.
 */
package velrato.android.virtuagym.structure.domain.medical;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.virtuagym.structure.domain.api.coach.medical.body.MedicalInfoJsonBody;
import velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel.MedicalInfoJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * CursorMapper mapping from a {@link MedicalInfo} to SqlLite and vice-versa.
 */
public final class MedicalInfoTable extends CursorMapper implements
        CursorMapper.CursorConverter,
        CursorMapper.Converter<MedicalInfoJsonModel, MedicalInfo> {

    /**
     * Reads the row at the cursor's current position, so the caller must move the cursor first; an
     * _id of 0 becomes a null rowId.
     */
    @Override
    public Object fromCursor(Cursor cursor) {

        return new MedicalInfo(
                CursorHelper.getLong(cursor, "_id"),
                CursorHelper.getString(cursor, "guid"),
                CursorHelper.getInt(cursor, "member_id"),
                CursorHelper.getLong(cursor, "club_id"),
                CursorHelper.getString(cursor, "type"),
                CursorHelper.getString(cursor, "value"),
                DateTime.ofMillis(CursorHelper.getLong(cursor, "timestamp_created")),
                DateTime.ofMillis(CursorHelper.getLong(cursor, "timestamp_edit")),
                DateTime.ofMillis(CursorHelper.getLong(cursor, "timestamp_end_date")),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty")
        );
    }

    /**
     * Builds the values for an insert or update. _id is put only when rowId is set, so a record
     * with no local row leaves it out. Each timestamp becomes epoch millis, e.g. an edit at 1500
     * ms is stored as 1500 and read back by fromCursor through DateTime.ofMillis(1500).
     */
    public static ContentValues toContentValues(MedicalInfo medicalInfo) {

        // A null timestamp stays a null Long, and putting it stores NULL in the column instead of
        // leaving the column out.
        Long timestampCreated = null;
        if (medicalInfo.timestampCreated != null) {
            timestampCreated = medicalInfo.timestampCreated.getMillis();
        }

        Long timestampEdit = null;
        if (medicalInfo.timestampEdit != null) {
            timestampEdit = medicalInfo.timestampEdit.getMillis();
        }

        Long timestampEndDate = null;
        if (medicalInfo.timestampEndDate != null) {
            timestampEndDate = medicalInfo.timestampEndDate.getMillis();
        }

        ContentValues values = new ContentValues();
        if (medicalInfo.rowId != null) {
            values.put("_id", medicalInfo.rowId);
        }
        values.put("guid", medicalInfo.guid);
        values.put("member_id", medicalInfo.memberId);
        values.put("club_id", medicalInfo.clubId);
        values.put("type", medicalInfo.type);
        values.put("value", medicalInfo.value);
        values.put("timestamp_created", timestampCreated);
        values.put("timestamp_edit", timestampEdit);
        values.put("timestamp_end_date", timestampEndDate);
        values.put("deleted", medicalInfo.deleted);
        values.put("dirty", medicalInfo.dirty);

        return values;
    }

    /**
     * Maps the downloaded models in list order, one entity each; an empty list gives an empty
     * result. rowId is null because the record has no local row yet, timestampEdit is null because
     * there is no local edit, and dirty is false so the record does not count as modified locally.
     * A timestampCreated of 0 becomes null.
     */
    @Override
    public final List<MedicalInfo> fromJsonModels(List<MedicalInfoJsonModel> list) {
        List<MedicalInfo> entities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            MedicalInfoJsonModel jsonModel = list.get(i);

            //noinspection UnnecessaryLocalVariable
            MedicalInfo entity = new MedicalInfo(
                    null, // we don't have a local row id
                    jsonModel.guid,
                    jsonModel.memberId,
                    jsonModel.clubId,
                    jsonModel.type,
                    jsonModel.value,
                    DateTime.ofMillis(jsonModel.timestampCreated),
                    null,
                    DateTime.ofMillis(jsonModel.timestampEndDate),
                    jsonModel.deleted,
                    false
            );

            entities.add(entity);
        }

        return entities;
    }

    /**
     * Wraps one entity in the upload body; the mapping to JSON fields happens in the
     * MedicalInfoJsonBody constructor.
     */
    public static MedicalInfoJsonBody toListItem(MedicalInfo medicalInfo) {
        return new MedicalInfoJsonBody(medicalInfo);
    }


}
