/*
 * Dagger factory that creates a new BodyMetricDefinitionQuery on each get(), setting its public
 * database and converter fields from the two providers.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import javax.inject.Provider;

public final class BodyMetricDefinitionQueryFactory implements Factory<BodyMetricDefinitionQuery> {
    private final Provider<SQLiteDatabase> databaseProvider;
    private final Provider<BodyMetricDefinitionConverter> definitionProvider;

    public BodyMetricDefinitionQueryFactory(Provider<SQLiteDatabase> databaseProvider, Provider<BodyMetricDefinitionConverter> definitionProvider) {
        this.databaseProvider = databaseProvider;
        this.definitionProvider = definitionProvider;
    }

    @Override
    public BodyMetricDefinitionQuery get() {
        BodyMetricDefinitionQuery instance = new BodyMetricDefinitionQuery();
        // The fields are assigned right after construction because the query has no constructor
        // that takes them. queryByTypes needs the database to be set before it runs.
        instance.database = databaseProvider.get();
        instance.definitionProvider = definitionProvider.get();
        return instance;
    }
}
