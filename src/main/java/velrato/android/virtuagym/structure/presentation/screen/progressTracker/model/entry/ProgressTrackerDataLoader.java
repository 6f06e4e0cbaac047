package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.entry;

import android.support.annotation.Nullable;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

/**
 * This class handles data loading for the progress tracker. It loads the latest value of each metric type
 * and splits them into the lists used by the different views.
 */
public final class ProgressTrackerDataLoader {

    public BodyMetricDatabase database;
    public BodyMetricDefinitionLoader definitionRepository;
    public BodyMetricCalculator calculator;

    /**
     * Holds the known body metric definitions.
     */
    public List<BodyMetricDefinition> definitions = new ArrayList<>();
    /**
     * Holds the latest metric of each loaded metric type.
     */
    public List<BodyMetric> metrics = new ArrayList<>();
    /**
     * These lists are replaced, not cleared, each time loadMetrics delivers a result.
     */
    public List<BodyMetric> fatMuscleBoneMetrics = new ArrayList<>();
    public List<BodyMetric> compositionMetrics = new ArrayList<>();

    /**
     * All the metric keys that are loaded.
     */
    public static final String[] metricKeys = {
            "weight",
            "fat",
            "muscle_perc",
            "bonemass_percent",
            "bodywater"
    };

    /**
     * Metrics of the fat, muscle and bone group.
     */
    public static final List<String> fatMuscleBoneKeys = Arrays.asList("fat", "muscle_perc", "bonemass_percent");

    /**
     * Metrics handled by the body composition view.
     */
    public static final List<String> compositionKeys = Arrays.asList("fat", "muscle_perc", "bonemass_percent", "bodywater");

    /**
     * Load the latest value of every metric type and split them into the metric lists.
     */
    public final Single<Boolean> loadMetrics() {

        List<Single<BodyMetric>> observables = new ArrayList<>();

        for (String metric : metricKeys) {
            // Each query selects the newest non-deleted row for this type and the current user:
            // timestamp descending, limited to one row. Rows saved without a deleted flag count
            // as not deleted.
            int userId = database.userProfile.getActiveUserId();
            // First, we're looking for the latest values here
            observables.add(database.query(new QueryBuilder().select()
                    .from(BodyMetricDatabaseSchema.getTableName())
                    .clause("WHERE", BodyMetricDatabaseSchema.getTypeColumn()).equalTo(metric)
                    .clause("AND", BodyMetricDatabaseSchema.getUserIdColumn()).equalTo(userId)
                    .clause("AND (" + BodyMetricDatabaseSchema.getDeletedColumn() + " IS NULL OR", BodyMetricDatabaseSchema.getDeletedColumn()).equalTo(0).append(")")
                    .orderBy(BodyMetricDatabaseSchema.getTimestampColumn() + " DESC")
                    .limit(1)
                    .build()).map(new BodyMetricDatabase.FirstMetric(database)));
        }

        Single<List<BodyMetric>> data;
        if (!observables.isEmpty()) {
            data = Single.zip(observables, new FuncN<List<BodyMetric>>() {
                @Override
                public List<BodyMetric> call(Object... results) {
                    List<BodyMetric> metrics = new ArrayList<>();

                    // Results are cast without checks; a null is kept here and dropped in the
                    // mapping step below.
                    for (Object object : results) {
                        BodyMetric metric = (BodyMetric) object;
                        metrics.add(metric);
                    }

                    return metrics;
                }
            });
        } else {
            // No metrics found, let's return an empty result
            data = ScalarSynchronousSingle.create((List<BodyMetric>) new ArrayList<BodyMetric>());
        }

        return data.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object object) {
                        List<BodyMetric> metrics = (List<BodyMetric>) object;

                        List<BodyMetric> all = new ArrayList<>();
                        List<BodyMetric> fatMuscleBone = new ArrayList<>();
                        List<BodyMetric> composition = new ArrayList<>();

                        // Types with no stored value are skipped, so each list may be shorter than
                        // metricKeys, or empty.
                        for (BodyMetric metric : metrics) {
                            if (metric == null) {
                                continue;
                            }

                            String metricKey = metric.type;
                            // The two checks are independent: fat, muscle and bone metrics are
                            // added to both composition and fatMuscleBone.
                            if (compositionKeys.contains(metricKey)) {
                                composition.add(metric);
                            }

                            if (fatMuscleBoneKeys.contains(metricKey)) {
                                fatMuscleBone.add(metric);
                            }

                            all.add(metric);
                        }

                        // Fresh lists are assigned, so a list a caller still holds keeps the
                        // previous load's contents.
                        ProgressTrackerDataLoader.this.metrics = all;
                        ProgressTrackerDataLoader.this.compositionMetrics = composition;
                        ProgressTrackerDataLoader.this.fatMuscleBoneMetrics = fatMuscleBone;

                        // The result is always true; the three lists are the real output.
                        return true;
                    }
                });

    }

    /**
     * Loads the definitions of the metric keys together with the latest values, so that the lists
     * can show the metrics' display names. Delivers on the main thread.
     */
    public final Single<Boolean> loadDefinitionsAndValues() {
        List<Single<BodyMetricDefinition>> definitionLookups = new ArrayList<>();
        for (String key : metricKeys) {
            definitionLookups.add(Single.create(new ProgressTrackerDataLoader$6(this, key)));
        }
        Single<List<BodyMetricDefinition>> definitionsLoaded = Single.zip(definitionLookups, new ProgressTrackerDataLoader$5(this))
                .doOnSuccess(new Action1<List<BodyMetricDefinition>>() {
                    @Override
                    public void call(List<BodyMetricDefinition> loaded) {
                        new ProgressTrackerDataLoader$2(ProgressTrackerDataLoader.this).call(loaded);
                    }
                })
                .subscribeOn(Schedulers.io());
        Single<List<BodyMetric>> valuesLoaded = loadMetrics().map(new Func1<Boolean, List<BodyMetric>>() {
            @Override
            public List<BodyMetric> call(Boolean loaded) {
                return metrics;
            }
        });
        return Single.zip(valuesLoaded, definitionsLoaded, new ProgressTrackerDataLoader$1(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks for the weight metric.
     * <p/>
     * Note that this can still be <code>null</code> when no weight metric has been loaded.
     */
    public final @Nullable
    BodyMetric findWeightMetric() {
        // Searches only the last loaded metrics; before a load completes this is the initial empty
        // list and the result is null.
        for (BodyMetric metric : metrics) {
            if (metric.type.equals("weight")) {
                return metric;
            }
        }

        return null;
    }

    /**
     * Returns the calculated body water value, or 0 if no body water metric has been loaded.
     */
    public final float getBodyWater() {
        for (BodyMetric metric : metrics) {
            if (metric.type.equals("bodywater")) {
                // Returns the calculated value, not the raw stored one.
                return calculator.getValue(metric);
            }
        }

        // A result of 0 cannot be told apart from a calculated value of zero.
        return 0;
    }

    /**
     * Attempt to find the display name of the metric.
     *
     * @return The display name of the metric, or an empty string if not found.
     */
    public final String getDisplayName(String key) {
        // The list is replaced by ProgressTrackerDataLoader$2 and may hold nulls, which are
        // skipped; the first matching key wins.
        for (BodyMetricDefinition definition : definitions) {
            if (definition == null) {
                continue;
            }

            if (definition.key.equals(key)) {
                return definition.name;
            }
        }

        // An unknown key gives an empty string, never null.
        return "";
    }

}
