/*
 * Reads and writes ClubFeatureJsonModel as a JSON object of fourteen boolean flags with
 * LoganSquare over Jackson's streaming parser and generator. parse walks the object's fields and
 * hands each name and value to parseField, which matches it against the snake_case keys. serialize
 * writes the same fourteen keys back in a fixed alphabetical order.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClubFeatureJsonModel$$JsonObjectMapper extends JsonMapper<ClubFeatureJsonModel> {
    @Override
    public final ClubFeatureJsonModel parse(JsonParser jsonParser) throws IOException {
        ClubFeatureJsonModel clubFeatureJsonModel = new ClubFeatureJsonModel();
        // A parser that has not been advanced yet is moved onto its first token, so parse works on
        // both fresh and positioned parsers.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null, an array or a scalar, is skipped whole and
        // yields null rather than an empty model.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, then steps to its value before dispatching.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(clubFeatureJsonModel, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, for example an
            // unknown key with a nested object, this skips to its end so the next nextToken lands
            // on the next field name. For scalars it does nothing.
            jsonParser.skipChildren();
        }
        return clubFeatureJsonModel;
    }

    @Override
    public final void parseField(ClubFeatureJsonModel clubFeatureJsonModel, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not listed here are ignored and their flags keep the default false. Jackson's
        // getValueAsBoolean also gives false for null or for values it cannot read as a boolean.
        if ("enable_activity_calendar".equals(fieldName)) {
            clubFeatureJsonModel.enableActivityCalendar = jsonParser.getValueAsBoolean();
        } else if ("enable_challenges".equals(fieldName)) {
            clubFeatureJsonModel.enableChallenges = jsonParser.getValueAsBoolean();
        } else if ("enable_club_plans".equals(fieldName)) {
            clubFeatureJsonModel.enableClubPlans = jsonParser.getValueAsBoolean();
        } else if ("enable_clubfinder".equals(fieldName)) {
            clubFeatureJsonModel.enableClubfinder = jsonParser.getValueAsBoolean();
        } else if ("enable_coaches_coach_all".equals(fieldName)) {
            clubFeatureJsonModel.enableCoachesCoachAll = jsonParser.getValueAsBoolean();
        } else if ("enable_community".equals(fieldName)) {
            clubFeatureJsonModel.enableCommunity = jsonParser.getValueAsBoolean();
        } else if ("enable_custom_homescreen".equals(fieldName)) {
            clubFeatureJsonModel.enableCustomHomescreen = jsonParser.getValueAsBoolean();
        } else if ("enable_extra_calories".equals(fieldName)) {
            clubFeatureJsonModel.enableExtraCalories = jsonParser.getValueAsBoolean();
        } else if ("enable_nutrition".equals(fieldName)) {
            clubFeatureJsonModel.enableNutrition = jsonParser.getValueAsBoolean();
        } else if ("enable_plan_creation".equals(fieldName)) {
            clubFeatureJsonModel.enablePlanCreation = jsonParser.getValueAsBoolean();
        } else if ("enable_platform_plans".equals(fieldName)) {
            clubFeatureJsonModel.enablePlatformPlans = jsonParser.getValueAsBoolean();
        } else if ("enable_progress_tracker".equals(fieldName)) {
            clubFeatureJsonModel.enableProgressTracker = jsonParser.getValueAsBoolean();
        } else if ("enable_qrcodes".equals(fieldName)) {
            clubFeatureJsonModel.enableQrcodes = jsonParser.getValueAsBoolean();
        } else if ("enable_training".equals(fieldName)) {
            clubFeatureJsonModel.enableTraining = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public final void serialize(ClubFeatureJsonModel clubFeatureJsonModel, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false the caller owns the surrounding braces, so these fields can be written into
        // an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Every flag is written, including false ones, so output always has all fourteen keys even
        // when the input had fewer.
        jsonGenerator.writeBooleanField("enable_activity_calendar", clubFeatureJsonModel.enableActivityCalendar);
        jsonGenerator.writeBooleanField("enable_challenges", clubFeatureJsonModel.enableChallenges);
        jsonGenerator.writeBooleanField("enable_club_plans", clubFeatureJsonModel.enableClubPlans);
        jsonGenerator.writeBooleanField("enable_clubfinder", clubFeatureJsonModel.enableClubfinder);
        jsonGenerator.writeBooleanField("enable_coaches_coach_all", clubFeatureJsonModel.enableCoachesCoachAll);
        jsonGenerator.writeBooleanField("enable_community", clubFeatureJsonModel.enableCommunity);
        jsonGenerator.writeBooleanField("enable_custom_homescreen", clubFeatureJsonModel.enableCustomHomescreen);
        jsonGenerator.writeBooleanField("enable_extra_calories", clubFeatureJsonModel.enableExtraCalories);
        jsonGenerator.writeBooleanField("enable_nutrition", clubFeatureJsonModel.enableNutrition);
        jsonGenerator.writeBooleanField("enable_plan_creation", clubFeatureJsonModel.enablePlanCreation);
        jsonGenerator.writeBooleanField("enable_platform_plans", clubFeatureJsonModel.enablePlatformPlans);
        jsonGenerator.writeBooleanField("enable_progress_tracker", clubFeatureJsonModel.enableProgressTracker);
        jsonGenerator.writeBooleanField("enable_qrcodes", clubFeatureJsonModel.enableQrcodes);
        jsonGenerator.writeBooleanField("enable_training", clubFeatureJsonModel.enableTraining);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
