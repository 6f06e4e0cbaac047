/*
 * Runs one fixed SQL string as a raw query through DatabaseQuery and emits the resulting cursor.
 */
package velrato.android.common.structure.data.db.operations;

import android.database.Cursor;

import rx.SingleSubscriber;

public final class RawQueryTask extends DatabaseQuery<Cursor> {

    private String sql;

    @Override
    protected final void deliverResult(Cursor cursor, SingleSubscriber<? super Cursor> cursorSubscriber) {
        if (cursor.getCount() >= 0) {
            cursorSubscriber.onSuccess(cursor);
        } else {
            cursorSubscriber.onError(null);
        }
    }

    public RawQueryTask(String sql) {
        this.sql = sql;
    }

    @Override
    protected final Cursor executeQuery() {
        // No bind arguments are passed, so sql must be complete, and the cursor reaches the
        // subscriber still open.
        return getDatabase().rawQuery(sql, null);
    }
}
