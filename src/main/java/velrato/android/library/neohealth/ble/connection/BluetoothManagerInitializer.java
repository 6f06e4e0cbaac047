/*
 * Fills the manager field from the manager's own context, which must be set first, because
 * isConnected depends on it.
 */
package velrato.android.library.neohealth.ble.connection;

import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothManagerInitializer {

    public static void inject(BleGattManager instance) {
        instance.manager = (BluetoothManager) instance.context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

}
