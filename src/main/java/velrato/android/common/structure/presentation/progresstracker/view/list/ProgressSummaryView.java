/*
 * Writes the one-line totals text of an entry list: the newest entry's label, its date in the
 * device locale, and the entry count, through a plural string resource that is chosen by that
 * count.
 */
package velrato.android.common.structure.presentation.progresstracker.view.list;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.presenter.BodyMetricLabelFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.library.resources.R;

/**
 * The totals above an entry list: the latest value and when it was measured, out of how many
 * entries.
 */
public final class ProgressSummaryView {
    public BodyMetricLabelFormatter labelFormatter;
    public DateFormatter dateFormatter;

    /**
     * The entries come newest first.
     */
    public void bind(TextView totals, List<BodyMetric> entries, BodyMetricDefinition definition) {
        Context context = totals.getContext();
        // entries.get(0) means the list must hold at least one entry.
        BodyMetric latest = entries.get(0);
        String date = DateFormatter.format(DateFormatter.DateFormat._1_JAN_1970, latest.getTimestamp(),
                context.getResources().getConfiguration().locale);
        // The count is passed twice, once to pick the plural form and once as a format argument.
        totals.setText(context.getResources().getQuantityString(R.plurals.progress_tracker_totals, entries.size(),
                BodyMetricLabelFormatter.format(latest, definition), date, entries.size()));
    }
}
