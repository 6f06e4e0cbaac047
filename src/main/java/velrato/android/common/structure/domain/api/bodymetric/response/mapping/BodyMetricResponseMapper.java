/*
 * Turns a body metric sync response into a BodyMetricResponse. ResponseToBodyMetrics is an inner
 * class, so it reads the outer parser and bodyMetric fields each time it is called. On success it
 * parses the response and maps its items; otherwise it pairs the response with a null list.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.mapping;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.common.structure.data.json.ResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseParser;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResponse;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricType;

import java.util.List;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class BodyMetricResponseMapper {

    public BodyMetricApiResponseParser parser;

    public BodyMetricType bodyMetric;

    public final class ResponseToBodyMetrics implements Func1 {

        @Override
        public final Object call(Object o) {
            final TimestampedResponse response = (TimestampedResponse) o;
            // ScalarSynchronousSingle emits the response at once, so parsing and mapping run
            // synchronously inside the caller's flatMap, and a failed response is never parsed.
            return response.isSuccess() ? ScalarSynchronousSingle.create(response)
                    .map(new ResponseMapper(parser))
                    .map(new JsonListMapper(bodyMetric))
                    .map(new Func1() {
                        @Override
                        public final Object call(Object result) {
                            List list = (List) result;
                            // The original response is kept beside the list, so callers still have
                            // it after mapping.
                            return new BodyMetricResponse(list, response);
                        }
                    }) : ScalarSynchronousSingle.create(new BodyMetricResponse(null, response));
        }
    }
}
