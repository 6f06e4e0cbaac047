/*
 * Reads and writes the status fields of a BaseApiResponse with Jackson streaming for LoganSquare.
 * parse walks one JSON object field by field and hands each value to parseField, which fills only
 * result_count, statuscode, statusmessage and timestamp, so every other key is ignored. serialize
 * writes those same four keys back, so a parsed object round-trips for these fields.
 */
package velrato.android.common.structure.data.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseApiResponse$$JsonObjectMapper<JsonModelType> extends JsonMapper<BaseApiResponse<JsonModelType>> {
    private final JsonMapper<JsonModelType> jsonModelTypeMapper;

    public BaseApiResponse$$JsonObjectMapper(ParameterizedType parameterizedType,
            ParameterizedType parameterizedType2,
            SimpleArrayMap<ParameterizedType, JsonMapper> jsonMapperSimpleArrayMap) {
        // The mapper registers itself under its own type before resolving the inner mapper, so a
        // lookup of this same parameterized type during that resolution finds this instance
        // instead of building another.
        jsonMapperSimpleArrayMap.put(parameterizedType, this);
        jsonModelTypeMapper = LoganSquare.mapperFor(parameterizedType2, jsonMapperSimpleArrayMap);
    }

    @Override
    public final BaseApiResponse<JsonModelType> parse(JsonParser jsonParser) throws IOException {
        BaseApiResponse<JsonModelType> instance = new BaseApiResponse<>();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not a JSON object, such as an array or a scalar, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {

            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField, skipChildren jumps past the rest of a nested object or array
            // value, so an unrecognized structured field does not throw the loop out of step; for
            // scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(BaseApiResponse<JsonModelType> instance, String fieldName,
            JsonParser jsonParser) throws IOException {
        if ("result_count".equals(fieldName)) {
            instance.resultCount = jsonParser.getLongValue();
        } else if ("statuscode".equals(fieldName)) {
            instance.statusCode = jsonParser.getIntValue();
        } else if ("statusmessage".equals(fieldName)) {
            instance.statusMessage = jsonParser.getValueAsString(null);
        } else if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.getLongValue();
        }
    }

    @Override
    public final void serialize(BaseApiResponse<JsonModelType> object, JsonGenerator jsonGenerator,
            boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("result_count", object.resultCount);
        jsonGenerator.writeNumberField("statuscode", object.statusCode);
        // A null statusMessage is left out of the output, while the three numeric fields are
        // always written with whatever the instance holds.
        if (object.statusMessage != null) {
            jsonGenerator.writeStringField("statusmessage", object.statusMessage);
        }
        jsonGenerator.writeNumberField("timestamp", object.timestamp);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
