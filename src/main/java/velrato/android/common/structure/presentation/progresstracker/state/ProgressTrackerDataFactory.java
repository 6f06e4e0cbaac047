/*
 * Builds a ProgressTrackerData for dependency injection by pulling one instance from each of five
 * Providers and assigning it to the matching field. Implementing dagger's Factory lets the
 * injector call get whenever a ProgressTrackerData is needed. Whether each Provider hands back a
 * shared or a new instance depends on its binding, and the factory adds no caching of its own.
 */
package velrato.android.common.structure.presentation.progresstracker.state;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.progresstracker.interactor.BodyMetricDefinitionProvider;
import velrato.android.common.structure.presentation.progresstracker.interactor.MetricEntryList;

import javax.inject.Provider;

public final class ProgressTrackerDataFactory implements Factory {
    private final Provider<BodyMetricDefinitionProvider> definitionProviderProvider;
    private final Provider<MetricEntryList> entryListProvider;
    private final Provider<BodyMetricDataMapper> metricRepositoryProvider;
    private final Provider<BodyMetricDatabase> metricStoreProvider;
    private final Provider<Tier> preferencesProvider;

    /**
     * Parameter order differs from field order: callers must pass the store, mapper, definition
     * provider, entry list and tier providers in exactly this sequence.
     */
    public ProgressTrackerDataFactory(Provider<BodyMetricDatabase> metricStoreProvider, Provider<BodyMetricDataMapper> metricRepositoryProvider, Provider<BodyMetricDefinitionProvider> definitionProviderProvider, Provider<MetricEntryList> entryListProvider, Provider<Tier> preferencesProvider) {
        this.metricStoreProvider = metricStoreProvider;
        this.metricRepositoryProvider = metricRepositoryProvider;
        this.definitionProviderProvider = definitionProviderProvider;
        this.entryListProvider = entryListProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // A new ProgressTrackerData is created on every get call.
        ProgressTrackerData progressTrackerData = new ProgressTrackerData();

        progressTrackerData.metricStore = this.metricStoreProvider.get();

        progressTrackerData.metricRepository = this.metricRepositoryProvider.get();

        progressTrackerData.definitionProvider = this.definitionProviderProvider.get();

        progressTrackerData.entryList = this.entryListProvider.get();

        progressTrackerData.preferences = this.preferencesProvider.get();

        // All five fields are assigned before returning, so no partly filled object leaves this
        // factory.
        return progressTrackerData;
    }
}
