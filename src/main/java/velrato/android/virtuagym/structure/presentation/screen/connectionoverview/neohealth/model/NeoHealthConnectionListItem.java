/*
 * Wraps a NeoHealthDevice as an overview row. Icon, name and subtitle come from the device, and
 * whether the device has a MAC address decides both the on state and whether the settings button
 * works. The shop and settings texts are passed in, so NeoHealthConnectionPresenter supplies them
 * from resources for each row.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.session.SessionCheck;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem;

/**
 * A Neo Health device on the overview. It is on while a device of its kind is paired; the left
 * button leads to the shop, the right one to the device's settings once it is paired.
 */
public final class NeoHealthConnectionListItem extends ConnectionListItem {
    public final NeoHealthDevice device;
    private final String shopText;
    private final String settingsText;

    public NeoHealthConnectionListItem(NeoHealthDevice device, String shopText, String settingsText) {
        this.device = device;
        this.shopText = shopText;
        this.settingsText = settingsText;
    }

    @Override
    public final int getIconResource() {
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

    @Override
    public final DateTime getUpdatedAt() {
        // Only devices that implement SessionCheck.LastSyncProvider report a sync time; any other
        // device gives the row null.
        if (device instanceof SessionCheck.LastSyncProvider) {
            return ((SessionCheck.LastSyncProvider) device).getLastSync();
        }
        return null;
    }

    @Override
    public final boolean isEnabled() {
        // Same test as isRightButtonEnabled, so the settings button works exactly when the row is
        // on.
        return device.hasMacAddress();
    }

    @Override
    public final String getLeftButtonText() {
        return shopText;
    }

    @Override
    public final boolean hasRightButton() {
        // Always true, unlike the Google Fit row; whether the button responds depends on
        // isRightButtonEnabled.
        return true;
    }

    @Override
    public final String getRightButtonText() {
        return settingsText;
    }

    @Override
    public final boolean isRightButtonEnabled() {
        return device.hasMacAddress();
    }
}
