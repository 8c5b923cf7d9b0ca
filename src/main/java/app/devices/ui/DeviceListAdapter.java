/*
 * Binds a list of saved devices into grid cells, each showing the device type's icon and a label
 * built from the type label and the end of the device MAC address. getView reuses recycled cells
 * through a holder kept in the view tag. It looks up display data for the device type in
 * DeviceRegistry, then fills or clears both views.
 */
package app.devices.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.db.entity.device.DeviceEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.devices.DeviceRegistry;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    public List<DeviceEntity> devices;
    public Context context;

    public DeviceListAdapter(Context context, List<DeviceEntity> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        DeviceEntity device = devices.get(position);
        // A fresh cell is inflated and its two views are looked up once. The holder stored as the
        // tag spares recycled cells from repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_main_decvice_item, parent, false);
            holder = new DeviceViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_device_img);
            holder.macLabel = convertView.findViewById(R.id.tv_device_mac);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        DeviceTypeInfo info = DeviceRegistry.getInstance().findDevice(device.getDeviceType());
        // An unknown type clears the icon and label, so a recycled view shows nothing of another
        // device.
        if (info != null) {
            holder.icon.setImageResource(info.iconRes);
            // Only the last six characters of a longer MAC are shown. For AABBCCDDEEFF (length
            // 12), substring(6) gives DDEEFF, so the label reads label-DDEEFF. A MAC of six or
            // fewer characters is shown whole.
            if (device.getDeviceMac().length() > 6) {
                holder.macLabel.setText(info.label + "-" + device.getDeviceMac().substring(device.getDeviceMac().length() - 6));
            } else {
                holder.macLabel.setText(info.label + "-" + device.getDeviceMac());
            }
        } else {
            holder.icon.setImageDrawable(null);
            holder.macLabel.setText("");
        }

        return convertView;
    }

    public class DeviceViewHolder {
        public ImageView icon;
        public TextView macLabel;
    }
}
