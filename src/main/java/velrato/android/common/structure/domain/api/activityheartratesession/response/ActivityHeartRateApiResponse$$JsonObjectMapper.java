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

/**
 * Maps the result list itself and passes every other field to the BaseApiResponse mapper, so
 * envelope fields are defined in one place.
 */
public final class ActivityHeartRateApiResponse$$JsonObjectMapper
        extends JsonMapper<ActivityHeartRateApiResponse> {
    private static final JsonMapper<ActivityHeartRateJsonModel>
            VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(ActivityHeartRateJsonModel.class);

    private JsonMapper<BaseApiResponse<ActivityHeartRateJsonModel>> parentObjectMapper =
            LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<ActivityHeartRateJsonModel>>() {
            });

    @Override
    public final ActivityHeartRateApiResponse parse(JsonParser jp) throws IOException {
        ActivityHeartRateApiResponse instance = new ActivityHeartRateApiResponse();
        if (jp.c() == null) {
            jp.a();
        }
        // Anything other than a JSON object gives null instead of a partly filled instance.
        if (jp.c() != JsonToken.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != JsonToken.END_OBJECT) {
            String fieldName = jp.d();
            jp.a();
            parseField(instance, fieldName, jp);
            jp.b();
        }
        return instance;
    }

    @Override
    public final void parseField(ActivityHeartRateApiResponse instance, String fieldName,
                                 JsonParser jp) throws IOException {
        if ("result".equals(fieldName)) {
            // A value that is not an array, including JSON null, leaves result null. An empty
            // array gives an empty list.
            if (jp.c() == JsonToken.START_ARRAY) {
                ArrayList<ActivityHeartRateJsonModel> collection =
                        new ArrayList<ActivityHeartRateJsonModel>();
                while (jp.a() != JsonToken.END_ARRAY) {
                    ActivityHeartRateJsonModel item =
                            VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER.parse(
                                    jp);
                    // Whatever the item mapper returns is added, including null.
                    collection.add(item);
                }
                instance.result = collection;
            } else {
                instance.result = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public final void serialize(ActivityHeartRateApiResponse object, JsonGenerator generator,
                                boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.d();
        }
        List<ActivityHeartRateJsonModel> collection = object.result;
        // A null result writes no result key at all, while an empty list still writes an empty
        // array.
        if (collection != null) {
            generator.a("result");
            generator.b();
            for (ActivityHeartRateJsonModel value : collection) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (value != null) {
                    VELRATO_ANDROID_COMMON_STRUCTURE_DOMAIN_API_ACTIVITYHEARTRATESESSION_JSONMODEL_ACTIVITYHEARTRATEJSONMODEL__JSONOBJECTMAPPER.serialize(
                            value, generator, true);
                }
            }
            generator.c();
        }
        // Passes false so the parent writes its fields into this same object, without its own
        // start and end.
        parentObjectMapper.serialize(object, generator, false);
        if (writeStartAndEnd) {
            generator.e();
        }
    }
}
