/*
 * Adapts a NeoHealthDevice to ConnectionItem by forwarding image, name and subtitle to the
 * device's own resource ids. The wrapped device stays reachable through getDevice, so whoever
 * handles a tap can act on it.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.device.model;

import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

/**
 * A paired Neo Health device on the devices card; a tap opens its settings.
 */
public final class DeviceConnectionItem implements ConnectionItem {
    private final NeoHealthDevice device;

    public DeviceConnectionItem(NeoHealthDevice device) {
        this.device = device;
    }

    public final NeoHealthDevice getDevice() {
        return device;
    }

    @Override
    public final int getImageResource() {
        // The card image is the device thumbnail, the same resource NeoHealthConnectionListItem
        // uses as its row icon.
        return device.getThumbnailResId();
    }

    @Override
    public final int getNameResource() {
        return device.getNameResId();
    }

    @Override
    public final int getSubtitleResource() {
        return device.getSubtitleResId();
    }
}
