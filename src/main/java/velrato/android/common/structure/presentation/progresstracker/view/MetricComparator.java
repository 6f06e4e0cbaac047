/*
 * Sorts checked definitions ahead of unchecked ones, and within each group by the order field
 * ascending.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import java.util.Comparator;
import java.util.Set;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Orders body metric definitions with the selected ones first, each group in the definitions' own
 * order.
 */
final class MetricComparator implements Comparator<BodyMetricDefinition> {
    private final Set<String> selectedKeys;

    MetricComparator(Set<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    @Override
    public int compare(BodyMetricDefinition first, BodyMetricDefinition second) {
        boolean firstSelected = selectedKeys.contains(first.key);
        boolean secondSelected = selectedKeys.contains(second.key);
        if (firstSelected != secondSelected) {
            // For example, a checked definition with order 5 comes before an unchecked one with
            // order 1.
            return firstSelected ? -1 : 1;
        }
        // Integer.compare avoids the overflow that subtracting two order values could cause; equal
        // orders compare as 0.
        return Integer.compare(first.order, second.order);
    }
}
