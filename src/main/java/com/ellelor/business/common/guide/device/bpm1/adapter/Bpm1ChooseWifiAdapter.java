/*
 * Binds each scanned Wi-Fi network to a list row, showing its SSID and a lock icon for every
 * network except ones whose security is exactly OPEN.
 */
package com.ellelor.business.common.guide.device.bpm1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.device.bpm1.RouterBean;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class Bpm1ChooseWifiAdapter extends BaseQuickAdapter {


    public Bpm1ChooseWifiAdapter(List<RouterBean> data) {
        super(R.layout.item_choose_wifi_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        RouterBean bean = (RouterBean) item;

        helper.setText(R.id.tv_wifi_name, bean.getSSID());
        // Calling equals on the constant lets a null security through without error, and null
        // shows the lock like any value other than exact, case-sensitive OPEN.
        if ("OPEN".equals(bean.getSecurity())) {
            helper.setVisible(R.id.iv_wifi_lock, false);
        } else {
            helper.setVisible(R.id.iv_wifi_lock, true);
        }
    }

}
