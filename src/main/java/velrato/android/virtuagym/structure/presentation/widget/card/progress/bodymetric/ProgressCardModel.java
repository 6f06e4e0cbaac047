/*
 * Holds the dependencies of the progress card's load chain, along with the state type that chain
 * produces. The Single and function classes of this package read these public fields directly and
 * throw an uninitialized-property exception for any field that is still null when used. So every
 * field a step reads must be set before the chain is subscribed. ProgressCardState carries the
 * finished result: the definitions, the entries, the graph, the change and the frame.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.bodymetric;

import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.structure.domain.db.bodymetric.BodyMetricDatabase;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.graph.GraphEntries;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressTrackerSummary;
import velrato.android.common.structure.presentation.progresstracker.model.graph.TimeFrameSelector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressCardModel {
    public BodyMetricDefinitionLoader bodyMetricDefinitionDataMapper;
    public BodyMetricDatabase bodyMetricRepository;
    public BodyMetricDataMapper bodyMetricDataMapper;
    public BodyMetricType bodyMetricMapper;
    public BodyMetricCalculator bodyMetricUnitSystemConverter;
    public UserProfile userDetails;
    public TimeFrameSelector timeFrameSelector;
    public BodyMetricDefinitionQuery bodyMetricDefinitionRepository;

    /**
     * Only this field and userDetails have checking getters; the other fields are read directly
     * and checked at the point of use.
     */
    public final BodyMetricDefinitionLoader getBodyMetricDefinitionDataMapper() {
        BodyMetricDefinitionLoader bodyMetricDefinitionLoader = this.bodyMetricDefinitionDataMapper;
        if (bodyMetricDefinitionLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDefinitionDataMapper");
        }
        return bodyMetricDefinitionLoader;
    }

    public final UserProfile getUserDetails() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return userProfile;
    }

    /**
     * Holds the result of one load: the selected and selectable definitions, the entries in the
     * time frame, the graph built from them, the change from first to last entry, and the frame
     * actually used. Every argument except change must be non-null; change is null when the frame
     * holds fewer than two entries.
     */
    public static final class ProgressCardState {
        public final BodyMetricDefinition selectedBodyMetricDefinition;
        public final List<BodyMetricDefinition> selectableBodyMetricDefinitions;
        public final List<BodyMetric> bodyMetrics;
        public final GraphEntries graphEntries;
        public final Float change;
        public final ProgressTrackerSummary selectedTimeFrame;

        public ProgressCardState(BodyMetricDefinition selectedBodyMetricDefinition, List<? extends BodyMetricDefinition> selectableBodyMetricDefinitions, List<? extends BodyMetric> bodyMetrics, GraphEntries graphEntries, Float change, ProgressTrackerSummary selectedTimeFrame) {
            Intrinsics.checkParameterIsNotNull(selectedBodyMetricDefinition, "selectedBodyMetricDefinition");
            Intrinsics.checkParameterIsNotNull(selectableBodyMetricDefinitions, "selectableBodyMetricDefinitions");
            Intrinsics.checkParameterIsNotNull(bodyMetrics, "bodyMetrics");
            Intrinsics.checkParameterIsNotNull(graphEntries, "graphEntries");
            Intrinsics.checkParameterIsNotNull(selectedTimeFrame, "selectedTimeFrame");
            this.selectedBodyMetricDefinition = selectedBodyMetricDefinition;
            // Both lists are stored as given, cast from their wildcard types, so the state and its
            // caller share the same list objects.
            this.selectableBodyMetricDefinitions = (List<BodyMetricDefinition>) selectableBodyMetricDefinitions;
            this.bodyMetrics = (List<BodyMetric>) bodyMetrics;
            this.graphEntries = graphEntries;
            this.change = change;
            this.selectedTimeFrame = selectedTimeFrame;
        }
    }
}
