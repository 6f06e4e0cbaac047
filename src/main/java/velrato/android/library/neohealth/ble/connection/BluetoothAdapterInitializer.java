/*
 * Fills the helper's adapter with the default adapter, or on API 18 and later with the
 * BluetoothManager system service's adapter, read through the helper's context, which must already
 * be set.
 */
package velrato.android.library.neohealth.ble.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public final class BluetoothAdapterInitializer {

    public static void initAdapter(BluetoothHelper instance) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager manager = (BluetoothManager) instance.context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager.getAdapter();
        }

        instance.adapter = adapter;
    }

}
