package velrato.android.common.structure.presentation.progresstracker.interactor;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * The entries checked in the progress tracker's list.
 */
public final class MetricEntryList {
    public final List<BodyMetric> selected = new ArrayList<>();
}
