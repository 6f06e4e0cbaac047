/*
 * Runs a subclass's count() inside a database transaction on DatabaseQuery's I/O path and emits
 * the returned total as the Single's value.
 */
package velrato.android.common.structure.data.db.operations;

import android.database.sqlite.SQLiteDatabase;

import rx.SingleSubscriber;

/**
 * Performs a db transaction and counts the number of records affected.
 */
public abstract class CountTransaction extends DatabaseQuery<Integer> {

    private final SQLiteDatabase db;

    protected CountTransaction() {
        db = getDatabase();
    }

    @Override
    protected final void deliverResult(Integer result, SingleSubscriber<? super Integer> observer) {
        observer.onSuccess(result);
    }

    @Override
    protected final Integer executeQuery() {
        // If count() throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every change made in count().
        db.beginTransaction();
        try {
            int result = count();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public abstract int count();
}
