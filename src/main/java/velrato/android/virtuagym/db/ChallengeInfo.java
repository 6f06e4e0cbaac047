/*
 * Holds one challenge and moves it between JSON, a SQLite "challenge" table and display strings.
 * The JSON side goes through the annotations and the generated mapper; createTable, saveToDatabase
 * and readFromCursor handle the table, whose column names match the JSON keys except that the
 * thumb key is stored as "avatar". saveToDatabase stores null strings as empty strings and
 * replaces any row with the same challenge_id. getTimeLeft and getProgressPercent derive the
 * values shown for a challenge.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.db.CursorMapper;
import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ChallengeInfo implements CursorMapper {
    @JsonField
    public String name;

    /**
     * A goal of 0 makes getProgressPercent report 100 whatever progressPercent holds.
     */
    @JsonField
    public double goalValue = 0;

    @JsonField
    public String description;

    @JsonField
    public String summary;

    @JsonField
    public String unit;

    @JsonField
    public String rewardImage;

    @JsonField
    public String rewardName;

    @JsonField
    public String avatar;

    @JsonField
    public int isPrivate = 0;

    @JsonField
    public String type;

    @JsonField
    public int challengeId = 0;

    @JsonField
    public int startTimestamp = 0;

    @JsonField
    public int combinedProgress = 0;

    @JsonField
    public double progressValue = 0;

    @JsonField
    public int progressPercent = 0; // This can only be used when goalValue is higher than 0

    /**
     * Stored in the table as 1 or 0.
     */
    @JsonField
    public boolean joined;

    /**
     * In seconds since the epoch; getTimeLeft multiplies it by 1000 to compare with the current
     * time in milliseconds.
     */
    @JsonField
    public int endTimestamp = 0;

    @JsonField
    public int recurringTime = 0;

    @JsonField
    public int clubId = 0;

    @Override
    public final CursorMapper fromCursor(Cursor cursor) {
        // Fills this same instance and returns it; no new object is made.
        return readFromCursor(cursor);
    }

    /**
     * The cursor must be on a row that has every column below.
     */
    public final ChallengeInfo readFromCursor(Cursor cursor) {
        challengeId = cursor.getInt(cursor.getColumnIndex("challenge_id"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        goalValue = cursor.getDouble(cursor.getColumnIndex("goal_value"));
        description = cursor.getString(cursor.getColumnIndex("descr"));
        summary = cursor.getString(cursor.getColumnIndex("summary"));
        unit = cursor.getString(cursor.getColumnIndex("unit"));
        rewardImage = cursor.getString(cursor.getColumnIndex("reward_image"));
        rewardName = cursor.getString(cursor.getColumnIndex("reward_name"));
        avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        isPrivate = cursor.getInt(cursor.getColumnIndex("is_private"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        startTimestamp = cursor.getInt(cursor.getColumnIndex("start_timestamp"));
        combinedProgress = cursor.getInt(cursor.getColumnIndex("combined_progress"));
        progressValue = cursor.getDouble(cursor.getColumnIndex("progress_value"));
        progressPercent = cursor.getInt(cursor.getColumnIndex("progress_perc"));
        // Only a stored 1 reads back as true; any other number gives false.
        joined = cursor.getInt(cursor.getColumnIndex("joined")) == 1;
        endTimestamp = cursor.getInt(cursor.getColumnIndex("end_timestamp"));
        recurringTime = cursor.getInt(cursor.getColumnIndex("recurring_time"));
        clubId = cursor.getInt(cursor.getColumnIndex("club_id"));

        return this;
    }

    public final void saveToDatabase(final SQLiteDatabase database) {
        final ContentValues values = new ContentValues();
        values.put("challenge_id", challengeId);
        values.put("name", orEmpty(name));
        values.put("goal_value", goalValue);
        values.put("descr", orEmpty(description));
        values.put("summary", orEmpty(summary));
        values.put("unit", orEmpty(unit));
        values.put("reward_image", orEmpty(rewardImage));
        values.put("reward_name", orEmpty(rewardName));
        values.put("avatar", orEmpty(avatar));
        values.put("is_private", isPrivate);
        values.put("type", orEmpty(type));
        values.put("start_timestamp", startTimestamp);
        values.put("combined_progress", combinedProgress);
        values.put("progress_value", progressValue);
        values.put("progress_perc", progressPercent);
        values.put("joined", joined ? 1 : 0);
        values.put("end_timestamp", endTimestamp);
        values.put("recurring_time", recurringTime);
        values.put("club_id", clubId);

        // replace inserts, or first removes a row clashing on the unique challenge_id, so saving
        // the same challenge again overwrites it.
        database.replace("challenge", null, values);
    }

    private static String orEmpty(final String value) {
        // Keeps null strings out of the NOT NULL text columns.
        return value == null ? "" : value;
    }

    /**
     * goal_value and progress_value are declared TEXT while doubles are put into them;
     * readFromCursor reads them back with getDouble.
     */
    public static void createTable(final SQLiteDatabase database) {
        // Only end_timestamp, recurring_time and club_id may be null. saveToDatabase stores any
        // other null string field as an empty string, so the NOT NULL rules are met.
        TableBuilder.create(database, "challenge")
                .addColumn("challenge_id", ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .index()
                .addColumn("name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("goal_value", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("descr", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("summary", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("unit", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("reward_image", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("reward_name", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("avatar", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("is_private", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("type", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("start_timestamp", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("combined_progress", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("progress_value", ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn("progress_perc", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("joined", ColumnType.INTEGER, ColumnConstraint.NOTNULL)
                .addColumn("end_timestamp", ColumnType.INTEGER)
                .addColumn("recurring_time", ColumnType.INTEGER)
                .addColumn("club_id", ColumnType.INTEGER)
                .create();
    }

    /**
     * Returns a date of format DD:HH:mm:ss. Ex: 00:18:48:32
     * @return The time from now until the end timestamp
     */
    public final String getTimeLeft() {
        // Whole seconds from now until the end; the division truncates toward zero.
        long timeLeft =  ((((long)endTimestamp * (long)1000.0) - System.currentTimeMillis()) / 1000);

        // With 180512 seconds left, this gives 2 days and leaves 7712 seconds, which formats as
        // "02:02:08:32".
        long daysLeft = timeLeft / (24 * 60 * 60);
        String daysLeftString = "" + daysLeft;
        // Pads only to two digits, so 100 or more days shows three.
        if (daysLeft < 10) {
            daysLeftString = "0" + daysLeft;
        }
        timeLeft -= daysLeft * (24 * 60 * 60);

        // An expired challenge has no time left to show.
        if (timeLeft < 0) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the remainder, always below one day here, from being shifted by the local
        // offset when formatted as a clock time.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return daysLeftString + ":" + sdf.format(new Date(timeLeft * 1000));
    }

    /**
     * Returns the progressPercent. If the goalValue is 0, it always is 100%
     * @return The progress percent
     */
    public final int getProgressPercent() {
        if (goalValue == 0) {
            return 100;
        }
        return progressPercent;
    }
}
