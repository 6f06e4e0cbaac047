/*
 * Holds one entry of a challenge ranking, filled from JSON through the generated mapper or from a
 * row of the "challenge_ranking" table. createTable defines that table with ranking as a unique,
 * indexed column and every other column NOT NULL. fromCursor reads the row back into this same
 * instance.
 */
package velrato.android.virtuagym.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.db.CursorMapper;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChallengeRankingInfo implements CursorMapper {
    /**
     * A unique column in the table, so at most one row holds each rank.
     */
    @JsonField
    public int ranking;

    @JsonField
    public int userId;

    @JsonField
    public String userDisplayName;

    @JsonField
    public String userAvatar;

    @JsonField
    public String unit;

    @JsonField
    public String difSinceStart; // Difference since the start of the challenge.

    @JsonField
    public boolean inProgress;

    public static void createTable(final SQLiteDatabase database) {
        TableBuilder.create(database, "challenge_ranking")
                .addColumn("ranking", ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .index()
                .addColumn("user_displayname", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("user_id", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("user_avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("unit", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("in_progress", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("dif_since_start", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .create();
    }

    @Override
    public final CursorMapper fromCursor(Cursor cursor) {
        // Overwrites this instance and returns it; the cursor must be on a row with all seven
        // columns.
        ranking = cursor.getInt(cursor.getColumnIndex("ranking"));
        userDisplayName = cursor.getString(cursor.getColumnIndex("user_displayname"));
        userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        userAvatar = cursor.getString(cursor.getColumnIndex("user_avatar"));
        unit = cursor.getString(cursor.getColumnIndex("unit"));
        // Only a stored 1 reads back as true.
        inProgress = cursor.getInt(cursor.getColumnIndex("in_progress")) == 1;
        difSinceStart = cursor.getString(cursor.getColumnIndex("dif_since_start"));

        return this;
    }
}
