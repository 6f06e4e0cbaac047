/*
 * Fetches every body metric definition in one request and returns them as domain objects. The
 * Single from the inherited execute is mapped twice: first through a ResponseMapper built on the
 * parser, then through a JsonListMapper built on the converter, giving the list that is emitted.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.fetch;

import android.support.annotation.NonNull;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.bodymetricdefinition.request.BodyMetricDefinitionRequest;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionResponseParser;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import java.util.List;

import rx.Single;

public final class BodyMetricDefinitionFetcher extends ApiBatchLoader {
    /**
     * Public and assigned from outside; it is read each time a fetch is built, so changing it
     * affects only later calls.
     */
    public BodyMetricDefinitionResponseParser responseParser;

    public BodyMetricDefinitionConverter definitionConverter;

    @NonNull
    public final Single<List<BodyMetricDefinition>> fetchBodyMetricDefinitions() {
        // A fresh request and fresh mapper objects are made on every call, so no state is shared
        // between fetches.
        return execute(new BodyMetricDefinitionRequest()).map(new ResponseMapper(this.responseParser)).map(new JsonListMapper(this.definitionConverter));
    }
}
