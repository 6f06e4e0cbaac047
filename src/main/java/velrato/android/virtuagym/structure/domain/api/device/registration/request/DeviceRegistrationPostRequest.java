/*
 * Describes a JSON request to the V1 "device_registrations" path, built on PutJsonRequest and used
 * by DeviceRegistrationApi.execute.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.request;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.PutJsonRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

import org.json.JSONObject;

public final class DeviceRegistrationPostRequest extends PutJsonRequest {
    private DeviceRegistrationBody deviceRegistrationBody;

    /**
     * The body is kept by reference and returned as is from getJsonBody, so it is sent exactly as
     * DeviceRegistrationBody built it, including the optional guid key.
     */
    public DeviceRegistrationPostRequest(DeviceRegistrationBody deviceRegistration) {
        deviceRegistrationBody = deviceRegistration;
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
