package velrato.android.common.structure.data.json;

import velrato.android.common.structure.data.api.response.TimestampedResponse;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps a timestamped String response to a List of objects of specified class.
 */
public final class ResponseMapper<JsonModelType> implements Func1<TimestampedResponse, List<JsonModelType>> {

    /**
     * Raw type, so any parser type can be stored here. The constructor restricts it to parsers
     * that yield this model type.
     */
    JsonResponseParser parser;

    /**
     * Lets this be used directly as a map step in an Rx chain, turning a response into its list.
     */
    @Override
    public final List<JsonModelType> call(TimestampedResponse timestampedResponse) {
        return parser.parseList(timestampedResponse);
    }

    public ResponseMapper(JsonResponseParser<?, JsonModelType> parser) {
        this.parser = parser;
    }
}
