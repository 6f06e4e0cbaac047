/*
 * Builds the JSON body for creating or updating a medical info record by copying member id, type
 * and value from a MedicalInfo. A JSONException while filling it is logged to the crash reporter
 * rather than thrown, so the caller may get a body holding only the keys put before the failure.
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.body;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.virtuagym.structure.domain.medical.MedicalInfo;

import org.json.JSONException;

public final class MedicalInfoJsonBody extends JsonParams {
    public MedicalInfoJsonBody(MedicalInfo medicalInfo) {
        try {
            put("member_id", medicalInfo.getMemberId());
            put("type", medicalInfo.getType());
            put("value", medicalInfo.getValue());
            // Each timestamp is added only when set, as epoch milliseconds, so an absent one
            // leaves its key out instead of calling getMillis() on null.
            if (medicalInfo.getTimestampCreated() != null) {
                DateTime timestampCreated = medicalInfo.getTimestampCreated();
                putOptional("timestamp_created", timestampCreated.getMillis());
            }
            if (medicalInfo.getTimestampEdit() != null) {
                DateTime timestampEdit = medicalInfo.getTimestampEdit();
                putOptional("timestamp_edit", timestampEdit.getMillis());
            }
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
    }
}
