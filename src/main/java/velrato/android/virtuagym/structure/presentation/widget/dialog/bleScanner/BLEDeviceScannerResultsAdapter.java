/*
 * Shows scanned devices as rows of names and reports row clicks to a listener; rows are recycled
 * through a view holder kept in the row view's tag.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.freezlab.R;

import java.util.List;

public final class BLEDeviceScannerResultsAdapter extends ArrayAdapter<ScannedDevice> {

    final OnDeviceClickListener listener;

    public BLEDeviceScannerResultsAdapter(Context context, List<ScannedDevice> devices, OnDeviceClickListener itemListener) {
        super(context, R.layout.dialog_devices_scanner_item, devices);
        this.listener = itemListener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ScannedDevice device = this.getItem(position);
        View.OnClickListener clickListener;
        DeviceItemViewHolder holder;

        // A recycled row carries its holder in the tag, set when that row was first inflated
        // below.
        if (convertView != null) {
            holder = (DeviceItemViewHolder) convertView.getTag();
        } else {
            holder = new DeviceItemViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.dialog_devices_scanner_item, parent, false)
            );
            holder.itemView.setTag(holder);
        }
        String name = device.name;
        holder.mName.setText(name);
        // A new listener is attached on every bind so a recycled row reports the device now at its
        // position, not the one it showed before.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeviceClick(device);
            }
        };
        holder.itemView.setOnClickListener(clickListener);
        return holder.itemView;
    }


    public interface OnDeviceClickListener {
        void onDeviceClick(ScannedDevice device);
    }

    /**
     * Binds the name view in its constructor and keeps the row view so getView can tag it and
     * return it.
     */
    public class DeviceItemViewHolder {

        @BindView(R.id.device_name) TextView mName;
        final View itemView;

        public DeviceItemViewHolder(View v) {
            ButterKnife.bind(this, v);
            itemView = v;
        }
    }
}
