package velrato.android.common.structure.domain.model.bodymetric;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the body metrics of the API (time in seconds) into {@link BodyMetric}s that carry the
 * server's id.
 */
public final class BodyMetricType extends CursorMapper implements CursorMapper.Converter<BodyMetricJsonModel, BodyMetric> {
    public BodyMetricDefinitionLoader definitionLoader;
    public BodyMetricCalculator calculator;

    @Override
    public List<BodyMetric> fromJsonModels(List<BodyMetricJsonModel> jsonModels) {
        List<BodyMetric> metrics = new ArrayList<>();
        for (BodyMetricJsonModel json : jsonModels) {
            BodyMetric metric = new BodyMetric(json.userId, json.type, json.value, DateTime.ofSeconds(json.timestamp), json.unit, json.manual == 1);
            metric.remoteId = json.serverId > 0 ? (long) json.serverId : null;
            metrics.add(metric);
        }
        return metrics;
    }
}
