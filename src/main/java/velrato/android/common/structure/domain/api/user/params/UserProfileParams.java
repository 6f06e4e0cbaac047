/*
 * Builds the JSON body for a profile update. Units and gender are sent as their initials and the
 * edit time in seconds, and a blank birthday becomes an empty string. language and
 * content_language go through putOptional, and the body metric names are sent as an array.
 */
package velrato.android.common.structure.domain.api.user.params;

import android.text.TextUtils;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.data.units.LengthUnit;
import velrato.android.common.structure.data.units.WeightUnit;
import velrato.android.common.structure.domain.api.JsonParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UserProfileParams extends JsonParams {
    public UserProfileParams(Gender gender, String birthday, WeightUnit weightUnit, LengthUnit lengthUnit, List<String> selectedBodyMetrics, String language, String contentLanguage, String avatar, DateTime updatedAt) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so a null birthday is sent as "" rather
            // than left out.
            String selectedBirthday = TextUtils.isEmpty(birthday) ? "" : birthday;
            put("timestamp_edit", updatedAt.getSeconds());
            put("length_unit", lengthUnit.getInitial());
            put("weight_unit", weightUnit.getInitial());
            put("gender", gender.getInitial());
            put("birthday", selectedBirthday);
            put("user_avatar", avatar);
            putOptional("language", language);
            putOptional("content_language", contentLanguage);
            // The metric names are copied into a JSONArray, so later changes to the list do not
            // reach the body.
            put("selected_bodymetrics", new JSONArray(selectedBodyMetrics));
        } catch (JSONException exception) {
            // Keys put before a JSONException stay in the object, and construction still
            // completes.
            exception.printStackTrace();
        }
    }
}
