/*
 * Builds the device registration request body from a StringPair.
 */
package velrato.android.virtuagym.structure.domain.apimapping;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.virtuagym.structure.domain.api.device.registration.body.DeviceRegistrationBody;

public final class ApiModelMapper extends CursorMapper {
    /**
     * Each call creates a new body around the given pair.
     */
    public static DeviceRegistrationBody toApiModel(StringPair device) {
        return new DeviceRegistrationBody(device);
    }

}
