package velrato.android.common.structure.data.db.operations;

import android.database.Cursor;

import velrato.android.common.structure.data.db.QueryBuilder;

import rx.SingleSubscriber;

public final class CursorQueryTask extends DatabaseQuery<Cursor> {

    private QueryBuilder.BuiltQuery query;

    @Override
    protected final void deliverResult(Cursor cursor, SingleSubscriber<? super Cursor> cursorSubscriber) {
        // getCount() makes the query run here on the I/O thread, not lazily on the subscriber's
        // first access.
        if (cursor.getCount() >= 0) {
            cursorSubscriber.onSuccess(cursor);
        } else {
            cursorSubscriber.onError(null);
        }
    }

    public CursorQueryTask(QueryBuilder.BuiltQuery query) {
        this.query = query;
    }

    @Override
    protected final Cursor executeQuery() {
        // The built SQL runs with its bind arguments. The subscriber receives an open cursor that
        // it must close.
        return getDatabase().rawQuery(query.sql, query.args);
    }
}
