package velrato.android.library.neohealth.ble.connection;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Test stand-in for a BLE device, on Robolectric's Bluetooth shadows: it offers one GATT service
 * with a write and a notify characteristic, connects when the app opens a GATT connection to its
 * address, and answers each packet written to it with the packets its Answers give, as
 * notifications posted to the main looper (a real device answers later, on another thread).
 */
public final class StandInDevice extends BluetoothGattCallback
        implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

    /** The packets the device sends back for a packet written to it. */
    public interface Answers {
        List<byte[]> answer(byte[] written);
    }

    public static final Answers SILENT = written -> Collections.emptyList();

    public final List<byte[]> written = new ArrayList<>();

    private final String macAddress;
    private final BluetoothManager manager;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final Answers answers;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;

    public StandInDevice(Context context, String macAddress, UUID serviceUuid, UUID writeUuid, UUID notifyUuid,
                         UUID descriptorUuid, Answers answers) {
        this.macAddress = macAddress;
        this.answers = answers;
        manager = context.getSystemService(BluetoothManager.class);
        device = manager.getAdapter().getRemoteDevice(macAddress);
        service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(descriptorUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        if (!writeUuid.equals(notifyUuid)) {
            service.addCharacteristic(new BluetoothGattCharacteristic(writeUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadowOf(device).setGattConnectionInterceptor(this);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        shadow.addDiscoverableService(service);
        main.post(() -> {
            shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
            shadow.notifyConnection(macAddress);
        });
    }

    /** Answers the app's running BLE scans under the name, as the switched-on device advertises itself. */
    public void advertise(String name) {
        shadowOf(device).setName(name);
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(manager.getAdapter()).getLeScanCallbacks()) {
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** Sends a notification on the notify characteristic, as the device does on its own. */
    public void send(byte[] value) {
        notifyCharacteristic.setValue(value);
        app.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            ShadowBluetoothManager.reset();
        }
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        byte[] bytes = characteristic.getValue().clone();
        written.add(bytes);
        for (byte[] answer : answers.answer(bytes)) {
            main.post(() -> send(answer));
        }
    }
}
