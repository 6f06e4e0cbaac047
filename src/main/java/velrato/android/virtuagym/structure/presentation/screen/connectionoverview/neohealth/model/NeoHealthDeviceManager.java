package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceCommands;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntentDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The Neo Health devices the app knows (One, Go, Onyx, Pulse) and the services that talk to the
 * two trackers.
 */
public final class NeoHealthDeviceManager {
    public NeoHealthOneIntentDelegate neoHealthOne;
    public NeoHealthGoServiceCommands neoHealthGo;
    public List<NeoHealthDevice> devices = new ArrayList<>();

    /**
     * @return the devices this user may connect, in the order of devices
     */
    public final List<NeoHealthDevice> getAvailableDevices() {
        List<NeoHealthDevice> available = new ArrayList<>();
        for (NeoHealthDevice device : devices) {
            if (device.isValid()) {
                available.add(device);
            }
        }
        return available;
    }
}
