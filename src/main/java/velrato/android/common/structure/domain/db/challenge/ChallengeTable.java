package velrato.android.common.structure.domain.db.challenge;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.TableBuilder;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnConstraint;
import velrato.android.common.structure.domain.db.TableBuilder.ColumnType;
import velrato.android.common.structure.domain.db.TableSchema;

/**
 * Schema of the challenges table: the ids of the challenges listed for the user.
 */
public final class ChallengeTable implements TableSchema {

    private static final String tableName = "challenges";
    private static final String challengeIdColumn = "challenge_id";

    public static String getTableName() {
        return tableName;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        TableBuilder.create(db, tableName)
                .addIdColumn()
                .addColumn(challengeIdColumn, ColumnType.INTEGER, ColumnConstraint.UNIQUE)
                .create();
    }

    /**
     * The table has no migrations of its own; the app database's upgrade steps change it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
