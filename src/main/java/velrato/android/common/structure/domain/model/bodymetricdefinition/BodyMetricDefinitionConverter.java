/*
 * Turns API definitions into BodyMetricDefinitions and converts definitions to and from
 * bodymetricdef rows. fromCursor and toContentValues are inverse static halves of one row format.
 * The unit type is stored as its enum ordinal and read back with fromId. The picker format is not
 * stored; the constructor derives it again from the increment.
 */
package velrato.android.common.structure.domain.model.bodymetricdefinition;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorHelper;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps body metric definitions from the API models and from rows of the bodymetricdef table, and
 * into rows. The API gives the metric unit; the imperial unit of weights and lengths is lbs and
 * inch. Definitions the server marks deleted are left out.
 */
public final class BodyMetricDefinitionConverter extends CursorMapper implements CursorMapper.Converter<BodyMetricDefinitionJsonModel, BodyMetricDefinition> {

    @Override
    public List<BodyMetricDefinition> fromJsonModels(List<BodyMetricDefinitionJsonModel> jsonModels) {
        List<BodyMetricDefinition> definitions = new ArrayList<>();
        for (BodyMetricDefinitionJsonModel json : jsonModels) {
            // Only a deleted value of exactly 1 drops an entry; 0 or any other value keeps it.
            if (json.deleted == 1) {
                continue;
            }
            // fromName ignores case and underscores. "WEIGHT" gives WEIGHT, while a null or
            // unknown name gives DIMENSION_LESS, which then keeps the API unit for both systems.
            BodyMetricDefinition.UnitType unitType = BodyMetricDefinition.UnitType.fromName(json.unitType);
            // Types other than weight and length get the API unit for both systems, so getUnit
            // returns the same label whatever the user's settings.
            String imperialUnit = unitType == BodyMetricDefinition.UnitType.WEIGHT ? "lbs"
                    : unitType == BodyMetricDefinition.UnitType.LENGTH ? "inch" : json.unit;
            // With 0.1 the constructor chooses "%.1f", because 0.1f is not below 0.1f but is below
            // 1. With 1 it chooses "%.0f", so durations are picked and shown in whole steps.
            float increment = unitType == BodyMetricDefinition.UnitType.DURATION ? 1f : 0.1f;
            // Definitions from the API are never read-only or Pro-only; their order comes straight
            // from the model.
            definitions.add(new BodyMetricDefinition(json.type, json.name, false, false, json.unit, imperialUnit,
                    unitType, json.maxValue, increment, json.order));
        }
        return definitions;
    }

    /**
     * Reads the definition at the cursor's current row.
     */
    public static BodyMetricDefinition fromCursor(Cursor cursor) throws InvalidCursorException {
        // Any IllegalArgumentException raised while reading the row is rethrown as
        // InvalidCursorException with it as the cause. Callers then handle one checked exception
        // for a bad row.
        try {
            // fromId maps a stored ordinal that is out of range to DIMENSION_LESS rather than
            // failing.
            return new BodyMetricDefinition(
                    CursorHelper.getString(cursor, BodyMetricDefinitionTable.getColumnType()),
                    CursorHelper.getString(cursor, BodyMetricDefinitionTable.getColumnName()),
                    CursorHelper.getBoolean(cursor, BodyMetricDefinitionTable.getColumnReadOnly()),
                    CursorHelper.getBoolean(cursor, BodyMetricDefinitionTable.getColumnProOnly()),
                    CursorHelper.getString(cursor, BodyMetricDefinitionTable.getColumnUnitMetric()),
                    CursorHelper.getString(cursor, BodyMetricDefinitionTable.getColumnUnitImperial()),
                    BodyMetricDefinition.UnitType.fromId(CursorHelper.getInt(cursor, BodyMetricDefinitionTable.getColumnUnitType())),
                    CursorHelper.getFloat(cursor, BodyMetricDefinitionTable.getColumnMax()),
                    CursorHelper.getFloat(cursor, BodyMetricDefinitionTable.getColumnIncrement()),
                    CursorHelper.getInt(cursor, BodyMetricDefinitionTable.getColumnOrd()));
        } catch (IllegalArgumentException e) {
            throw new InvalidCursorException(e);
        }
    }

    public static ContentValues toContentValues(BodyMetricDefinition definition) {
        ContentValues values = new ContentValues();
        values.put(BodyMetricDefinitionTable.getColumnType(), definition.key);
        values.put(BodyMetricDefinitionTable.getColumnName(), definition.name);
        // Booleans are written as 1 or 0, the form CursorHelper.getBoolean reads back in
        // fromCursor.
        values.put(BodyMetricDefinitionTable.getColumnReadOnly(), definition.readOnly ? 1 : 0);
        values.put(BodyMetricDefinitionTable.getColumnProOnly(), definition.proOnly ? 1 : 0);
        values.put(BodyMetricDefinitionTable.getColumnUnitMetric(), definition.unitMetric);
        values.put(BodyMetricDefinitionTable.getColumnUnitImperial(), definition.unitImperial);
        // The ordinal ties stored rows to the order of the UnitType constants. Reordering or
        // inserting a constant changes what existing rows mean.
        values.put(BodyMetricDefinitionTable.getColumnUnitType(), definition.unitType.ordinal());
        values.put(BodyMetricDefinitionTable.getColumnMax(), definition.maxValue);
        // Only the step is stored; the display format is rebuilt from it when the row is read.
        values.put(BodyMetricDefinitionTable.getColumnIncrement(), definition.pickerSettings.amount);
        values.put(BodyMetricDefinitionTable.getColumnOrd(), definition.order);
        return values;
    }
}
