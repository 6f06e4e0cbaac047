/*
 * Builds the JSON body for a device registration. It holds the platform, the running app's package
 * name, the registration id taken from the pair's title, and, when present, the registration guid
 * taken from the pair's body.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.body;

import velrato.android.common.structure.data.logging.CrashReporter;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.BaseApplication;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;

import org.json.JSONException;

public final class DeviceRegistrationBody extends JsonParams {

    public DeviceRegistrationBody(StringPair mapper) {
        try {
            put("device_type", "android");
            put("app_id", BaseApplication.instance.getPackageName());
            put("registration_id", mapper.title);

            // A null body leaves "device_registration_guid" out entirely rather than sending it
            // empty.
            if (mapper.body != null) {
                put("device_registration_guid", mapper.body);
            }
        } catch (JSONException e) {
            CrashReporter.logException(e);
        }
    }
}
