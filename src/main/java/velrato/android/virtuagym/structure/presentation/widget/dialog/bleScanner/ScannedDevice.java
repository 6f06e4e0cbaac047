package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

/**
 * A Bluetooth device found by the scanner: its advertised name and its hardware address, by which
 * the scanner keeps each device listed once.
 */
public final class ScannedDevice {
    public final String name;
    public final String address;

    public ScannedDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
