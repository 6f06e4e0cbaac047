/*
 * Converts heart rate readings to and from a JSON array using LoganSquare. Each object holds the
 * rate in its offset field and the reading's time in seconds in its seconds field. In both
 * directions an IOException is logged to the crash reporter rather than thrown.
 */
package velrato.android.common.structure.domain.model.heartrate;

import android.support.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.HeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HeartRateJsonConverter {

    @NonNull
    public static String serialize(List<HeartRateValue> values) {
        try {
            List<HeartRateJsonModel> jsonModels = new ArrayList<>();
            for (HeartRateValue heartRateValue : values) {
                HeartRateJsonModel model = new HeartRateJsonModel();
                model.offset = heartRateValue.heartRate;
                model.seconds = heartRateValue.time.getSeconds();
                jsonModels.add(model);
            }
            return LoganSquare.serialize(jsonModels, HeartRateJsonModel.class);
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
        // When serialization fails, the result is an empty string rather than null, which keeps
        // the @NonNull contract.
        return "";
    }

    @NonNull
    public static List<HeartRateValue> parse(String value) {
        List<HeartRateValue> values = new ArrayList<>();
        List<HeartRateJsonModel> jsonModels;
        try {
            // If parseList throws, the loop never runs, so a value that fails to parse yields an
            // empty list rather than a partial one.
            jsonModels = LoganSquare.parseList(value, HeartRateJsonModel.class);
            for (HeartRateJsonModel jsonModel : jsonModels) {
                DateTime date = DateTime.ofSeconds(jsonModel.seconds);
                values.add(new HeartRateValue(jsonModel.offset, date));
            }
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
        return values;

    }
}
