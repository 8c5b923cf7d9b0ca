/*
 * Fills the grid of device choices, one cell per DeviceItem, each with an icon and a label.
 * getView inflates a cell only when no recycled one is given and keeps its two views in a holder
 * stored as the view tag. It rebinds both views on every call.
 */
package app.devices.ui.adddevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondViewModel;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class SelectDeviceOptionAdapter extends BaseAdapter {
    public List<SelectDeviceSecondViewModel.DeviceItem> options;
    public Context context;

    public SelectDeviceOptionAdapter(Context context, List<SelectDeviceSecondViewModel.DeviceItem> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        SelectDeviceSecondViewModel.DeviceItem option = options.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_select_decvice_item, parent, false);
            holder = new OptionViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_select_device);
            holder.label = convertView.findViewById(R.id.tv_select_device);
            convertView.setTag(holder);

        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        // Both views are set on every call, so a recycled cell never keeps the previous option's
        // icon or text. The kind value is used as an image resource id.
        holder.icon.setImageResource(option.kind);
        holder.label.setText(option.code);

        return convertView;
    }

    public class OptionViewHolder {
        public ImageView icon;
        public TextView label;
    }

}
