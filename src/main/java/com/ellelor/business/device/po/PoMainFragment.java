/*
 * Main screen body for a connected pulse oximeter. initView reads the type and mac from the
 * arguments set by PoMainActivity and picks the PO1 or PO3 image and prompt, and the click handler
 * opens history or the offline-data list.
 */
package com.ellelor.business.device.po;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.router.AppRouter;
import app.util.AppUtils2;
import com.ellelor.base.BaseFragment;
import com.ihealthlabs.MyVitalsPro.R;

public class PoMainFragment extends BaseFragment {
    @BindView(R.id.rl_update_offline)
    public RelativeLayout offLineView;
    @BindView(R.id.iv_image)
    public ImageView image;
    @BindView(R.id.tv_po_connect_content)
    public TextView content;

    public String deviceType;
    public String mac;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_po_main;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Without arguments both fields stay null and the PO3 layout is used.
        if (getArguments() != null) {
            deviceType = getArguments().getString("DeviceType");
            mac = getArguments().getString("mac");
        }
        // Any type other than "PO1", including null, gets the PO3 image, prompt and a visible
        // offline button; for PO1 that button is invisible but still takes its space.
        if ("PO1".equals(deviceType)) {
            offLineView.setVisibility(View.INVISIBLE);
            image.setImageResource(R.drawable.fragment_po1_main_ic);
            content.setText(getResources().getString(R.string.deviceMain_po1_putFinger));
        } else {
            offLineView.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.fragment_po3_main_ic);
            content.setText(getResources().getString(R.string.deviceMain_po3_putFinger));
        }

    }

    @OnClick({R.id.rl_history_btn, R.id.rl_update_offline})
    public void UIClick(View view) {
        // Rapid repeat clicks are dropped before any screen opens.
        if (AppUtils2.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.rl_history_btn:
                AppRouter.openDeviceHistory(getContext(), 4);
                break;
            case R.id.rl_update_offline:
                // The offline list receives 4 together with this fragment's mac and type.
                AppRouter.openAnonymousList(getContext(), 4, mac, deviceType);
            default:
                break;
        }
    }
}
