package velrato.android.common.structure.data.db.operations;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.rx.ErrorLoggingAction;
import velrato.android.common.structure.di.ComponentHolder;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.operators.SingleDoOnEvent;
import rx.schedulers.Schedulers;

/**
 * Base class that wraps database access to be executed on an I/O thread.
 */
public abstract class DatabaseQuery<Result> {

    /**
     * Taken from the app component when the object is constructed, not when the query runs.
     */
    protected SQLiteDatabase database;

    protected DatabaseQuery() {
        database = ComponentHolder.AppContextHolder.database();
    }

    protected final SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * @return A Single for this query.
     */
    public final Single<Result> query() {
        // subscribeOn makes executeQuery run on an I/O thread, and observeOn keeps deliverResult
        // there too, so subscribers are not called on the main thread.
        Single<Result> querySingle = Single
                .create(new QueryOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // Wrap the Single with error logging.
        final ErrorLoggingAction errorHandler = new ErrorLoggingAction();
        // Errors are passed to the logger and then still forwarded to the subscriber; success
        // passes through untouched.
        return Single.create(new SingleDoOnEvent<Result>(querySingle, Actions.empty(), new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorHandler.call(throwable);
            }
        }));
    }

    /**
     * Implement to run the database query itself.
     * Will be called on an I/O thread.
     *
     * @return The result.
     */
    protected abstract Result executeQuery();

    /**
     * Implement to deliver the final result to Subscribers.
     * Will be called on an I/O thread.
     *
     * @param result  The result from #executeQuery.
     * @param observer The SingleSubscriber that is listening for the result.
     */
    protected abstract void deliverResult(Result result, SingleSubscriber<? super Result> observer);

    /**
     * A null id needs "IS NULL", because "= NULL" never matches in SQL. Use this together with
     * buildArgs so the placeholder count matches the args.
     */
    protected static String buildWhereClause(String column, Long id) {
        String query;
        if (id == null) {
            query = String.format("%s IS NULL", column);
        } else {
            query = String.format("%s = ?", column);
        }
        return query;
    }

    /**
     * A null id gives no args, which matches the "IS NULL" clause that has no placeholder. For
     * example, 5L gives {"5"} for "column = ?".
     */
    protected static String[] buildArgs(Long id) {
        String[] args = new String[]{};
        if (id != null) {
            args = new String[]{String.valueOf(id)};
        }
        return args;
    }

    final class QueryOnSubscribe implements Single.OnSubscribe {
        @Override
        public void call(Object o) {
            SingleSubscriber observer = (SingleSubscriber) o;
            Result result = executeQuery();
            deliverResult(result, observer);
        }
    }
}
