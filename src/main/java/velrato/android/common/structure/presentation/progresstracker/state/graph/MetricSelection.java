package velrato.android.common.structure.presentation.progresstracker.state.graph;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.BaseApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabaseSchema;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.tier.Tier;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;
import velrato.android.common.structure.presentation.progresstracker.state.ProgressTrackerData;

/**
 * What the progress graph shows: the entries of the shown body metric within the picked time
 * frame, and the entry tapped on the graph.
 */
public final class MetricSelection {
    public ProgressTrackerData data;
    public BodyMetricDataMapper bodyMetricRepository;
    public Tier tier;
    public TimeFrameSelector timeFrame;

    /**
     * The entries last loaded, oldest first, in the order of the graph's points.
     */
    public List<BodyMetric> entries = new ArrayList<>();
    public BodyMetric selectedMetric;

    /**
     * Loads the current user's entries of the shown metric within the picked time frame that are
     * not deleted (a missing deleted flag counts as not deleted), oldest first and only those
     * with a value, as the graph draws them.
     */
    public List<BodyMetric> getEntries() {
        ProgressTrackerSummary summary = timeFrame.getSelectedTimeFrame();
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .select()
                .from(BodyMetricDatabaseSchema.getTableName())
                .clause("WHERE", BodyMetricDatabaseSchema.getTypeColumn()).equalTo(data.getBodyMetricDefinition().key)
                .clause("AND", BodyMetricDatabaseSchema.getUserIdColumn()).equalTo(BaseApplication.prefs.getUserId())
                .clause("AND (" + BodyMetricDatabaseSchema.getDeletedColumn() + " IS NULL OR", BodyMetricDatabaseSchema.getDeletedColumn()).equalTo(0).append(")")
                .clause("AND", BodyMetricDatabaseSchema.getTimestampColumn()).atLeast(summary.getStartTimestamp().getMillis())
                .clause("AND", BodyMetricDatabaseSchema.getTimestampColumn()).atMost(summary.getEndTimestamp().getMillis())
                .orderBy(BodyMetricDatabaseSchema.getTimestampColumn())
                .build();
        List<BodyMetric> loaded = new ArrayList<>();
        for (BodyMetric metric : data.metricStore.query(query).toBlocking().value()) {
            if (metric.hasValue()) {
                loaded.add(metric);
            }
        }
        return loaded;
    }

    /**
     * The picked time frame; the whole history starts at the first loaded entry.
     */
    public ProgressTrackerSummary getSummary() {
        ProgressTrackerSummary summary = timeFrame.getSelectedTimeFrame();
        if (summary.getStartTimestamp().getMillis() == 0 && !entries.isEmpty()) {
            DateTime first = entries.get(0).getTimestamp().startOfDay();
            return new ProgressTrackerSummary(summary.getPeriod(), first, summary.getEndTimestamp());
        }
        return summary;
    }

    public String getTimeFrameName() {
        return timeFrame.getTimeFrameNames().get(timeFrame.getSelectedIndex());
    }
}
