/*
 * Shows found devices as rows with an icon and the tail of the MAC address, and reports the view
 * and position of a tapped row to OnItemClickListener2. It reads the list it was given directly,
 * so changes to that list show up once the adapter is notified.
 */
package com.ellelor.business.common.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class FoundDeviceAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; FoundDeviceDialog passes in its own devices list.
     */
    public List<FoundDevice> devices;
    public OnItemClickListener2 listener;

    public FoundDeviceAdapter(Context context, List<FoundDevice> devices, OnItemClickListener2 listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    public static class FoundDevice {
        public int iconRes;
        public String mac;
        public String name;

        public FoundDevice(int iconRes, String mac, String name) {
            this.iconRes = iconRes;
            this.mac = mac;
            this.name = name;
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FoundDevice device = devices.get(position);
        viewHolder.logoView.setImageResource(device.iconRes);
        // Only the last 8 characters show: for AA:BB:CC:DD:EE:FF (17 characters) substring(9)
        // gives DD:EE:FF. mac must not be null, and name is not shown.
        if(device.mac.length()>8) {
            viewHolder.macView.setText(device.mac.substring(device.mac.length()-8));
        } else {
            viewHolder.macView.setText(device.mac);
        }
        // position is captured at bind time, so the listener receives the index from the most
        // recent bind of this row.
        viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(viewHolder.itemView, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent for its layout params but not attached; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_found_device_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView macView;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.img_logo);
            macView = itemView.findViewById(R.id.tv_mac);
        }
    }
}
