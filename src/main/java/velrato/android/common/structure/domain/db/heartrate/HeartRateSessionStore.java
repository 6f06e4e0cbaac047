/*
 * Runs a prebuilt query against the heart rate session table and turns the result rows into a list
 * of HeartRateSession objects.
 */
package velrato.android.common.structure.domain.db.heartrate;

import velrato.android.common.structure.data.db.BaseDatabaseSource;
import velrato.android.common.structure.data.db.CursorListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.operations.CursorQueryTask;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionCursorParser;

import java.util.List;

import rx.Single;

/**
 * Reads heart rate sessions from the heart_rate_session table (with HeartRateSessionCursorParser)
 * for the signed-in user given by settings.
 */
public final class HeartRateSessionStore extends BaseDatabaseSource {
    public UserProfile settings;
    public HeartRateSessionCursorParser parser = new HeartRateSessionCursorParser();

    public final Single<List<HeartRateSession>> query(QueryBuilder.BuiltQuery query) {
        // The cursor the task emits is mapped by CursorListMapper with this store's parser field,
        // so one parser instance serves every query of the store.
        return new CursorQueryTask(query).query().map(new CursorListMapper(parser));
    }
}
