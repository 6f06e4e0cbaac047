/*
 * Dagger factory that builds a fresh BodyMetricDefinitionLoader on each get() and fills its
 * converter field from the provider.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import dagger.internal.Factory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionConverter;

import javax.inject.Provider;

public final class BodyMetricDefinitionLoaderFactory implements Factory<BodyMetricDefinitionLoader> {
    private final Provider<BodyMetricDefinitionConverter> definitionProvider;

    public BodyMetricDefinitionLoaderFactory(Provider<BodyMetricDefinitionConverter> definitionProvider) {
        this.definitionProvider = definitionProvider;
    }

    @Override
    public BodyMetricDefinitionLoader get() {
        // The loader's database field is set by its own initializer here, not by this factory, so
        // the shared component must be ready first.
        BodyMetricDefinitionLoader instance = new BodyMetricDefinitionLoader();
        instance.definitionProvider = definitionProvider.get();
        return instance;
    }
}
