/*
 * Maps the JSON of an activity heart-rate API response to and from an ActivityHeartRateApiResponse
 * using LoganSquare and the Jackson streaming parser. The "result" array is handled here, with
 * each element passed to the element model's mapper. Every other field goes to the mapper of the
 * generic BaseApiResponse parent, so parsing and serializing cover both levels of the class.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ActivityHeartRateApiResponse$$JsonObjectMapper
        extends JsonMapper<ActivityHeartRateApiResponse> {
    /**
     * One shared mapper for the list elements, looked up once per class load and reused for every
     * item in the "result" array.
     */
    private static final JsonMapper<ActivityHeartRateJsonModel>
            VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(ActivityHeartRateJsonModel.class);

    /**
     * Mapper for the parameterized parent type; it reads and writes the fields declared on
     * BaseApiResponse, which this mapper does not know about.
     */
    private JsonMapper<BaseApiResponse<ActivityHeartRateJsonModel>> parentObjectMapper =
            LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityHeartRateJsonModel>>() {
            });

    @Override
    public final ActivityHeartRateApiResponse parse(JsonParser jp) throws IOException {
        ActivityHeartRateApiResponse instance = new ActivityHeartRateApiResponse();
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first token before the object check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // Input that is not a JSON object, such as an array or a bare value, is skipped as a whole
        // and yields null rather than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads one field name, moves onto its value and lets parseField consume it.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // If parseField left an object or array unconsumed, for example an unknown field
            // handed to the parent, this skips the rest of it so the loop resumes at the next
            // field name.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ActivityHeartRateApiResponse instance, String fieldName,
                                 JsonParser jp) throws IOException {
        if ("result".equals(fieldName)) {
            // Only an array fills the list; a JSON null or any other token for "result" leaves it
            // null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ActivityHeartRateJsonModel> collection =
                        new ArrayList<ActivityHeartRateJsonModel>();
                // Each element mapper call consumes one whole object, so the next token is the
                // next element or the closing bracket.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    ActivityHeartRateJsonModel item =
                            VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER.parse(
                                    jp);
                    collection.add(item);
                }
                instance.result = collection;
            } else {
                instance.result = null;
            }
        } else {
            // Fields other than "result" are handed to the parent mapper, which may set them or
            // ignore them.
            parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public final void serialize(ActivityHeartRateApiResponse object, JsonGenerator generator,
                                boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        List<ActivityHeartRateJsonModel> collection = object.result;
        // A null list writes no "result" key at all, not "result": null.
        if (collection != null) {
            generator.writeFieldName("result");
            generator.writeStartArray();
            for (ActivityHeartRateJsonModel value : collection) {
                // Null entries are left out, so a list of three items with one null is written as
                // an array of two.
                if (value != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER.serialize(
                            value, generator, true);
                }
            }
            generator.writeEndArray();
        }
        // The parent writes its fields into the object that is already open, so false stops it
        // from adding a second pair of braces.
        parentObjectMapper.serialize(object, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
