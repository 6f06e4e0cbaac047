/*
 * Describes a JSON request to the V1 "device_registrations" path, built on PostJsonRequest, that
 * sends the given DeviceRegistrationBody unchanged. It matches DeviceRegistrationPostRequest in
 * path, version and body, so the base request class is the only thing that tells the two apart.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PostJsonRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

import org.json.JSONObject;

public final class DeviceRegistrationGetRequest extends PostJsonRequest {
    private DeviceRegistrationBody deviceRegistrationBody;

    public DeviceRegistrationGetRequest(DeviceRegistrationBody body) {
        this.deviceRegistrationBody = body;
    }

    @Override
    protected final ApiRequest.ApiVersion getApiVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    @Override
    protected final JSONObject getJsonBody() {
        return deviceRegistrationBody;
    }

    @Override
    protected final String getParams() {
        return "device_registrations";
    }
}
