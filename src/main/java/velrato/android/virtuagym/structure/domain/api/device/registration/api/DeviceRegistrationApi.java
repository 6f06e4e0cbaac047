/*
 * Sends device registration data in two ways: execute uses DeviceRegistrationPostRequest and
 * getDevice uses DeviceRegistrationGetRequest. Both first turn the StringPair into a
 * DeviceRegistrationBody with the static ApiModelMapper.toApiModel. Both requests therefore carry
 * the same kind of body and target the same "device_registrations" path; they differ only in their
 * base request class.
 */
package velrato.android.virtuagym.structure.domain.api.device.registration.api;

import velrato.android.common.structure.data.api.batch.ApiBatchLoader;
import velrato.android.common.structure.data.api.response.TimestampedResponse;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.DeviceRegistrationGetRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.DeviceRegistrationPostRequest;
import velrato.android.virtuagym.structure.domain.apimapping.ApiModelMapper;
import velrato.android.virtuagym.structure.domain.apimapping.StringPair;

import rx.Single;

public final class DeviceRegistrationApi extends ApiBatchLoader {

    public ApiModelMapper registrationMapper;

    public final Single<TimestampedResponse> execute(StringPair stringPair) {
        DeviceRegistrationBody body = ApiModelMapper.toApiModel(stringPair);
        DeviceRegistrationPostRequest deviceRegistrationRequest = new DeviceRegistrationPostRequest(body);
        return this.execute(deviceRegistrationRequest);
    }

    /**
     * getDevice returns the raw TimestampedResponse, and any reading of the device data is left to
     * the caller.
     */
    public final Single<TimestampedResponse> getDevice(StringPair stringPair) {
        DeviceRegistrationBody body = ApiModelMapper.toApiModel(stringPair);
        DeviceRegistrationGetRequest deviceRegistrationRequest = new DeviceRegistrationGetRequest(body);
        return this.execute(deviceRegistrationRequest);
    }
}
