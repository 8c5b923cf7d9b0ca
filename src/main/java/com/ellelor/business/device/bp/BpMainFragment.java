/*
 * Shows the screen for a connected device. initView reads the type and address from the arguments
 * BpMainActivity sets, gives the title a connected icon and text, and decides per type three
 * things: whether the device image shows, whether the measure button shows, and whether the
 * offline-upload row shows. UIClick routes taps on history, offline upload and measure, ignoring
 * fast repeats.
 */
package com.ellelor.business.device.bp;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;

import java.util.Objects;

/**
 * <p>
 * 设备连接后的主界面：测量、历史记录和离线数据入口
 */
public class BpMainFragment extends BaseFragment {

    @BindView(R.id.tv_bp_connect_title)
    public TextView tvBpConnectTitle;
    @BindView(R.id.iv_image)
    public ImageView deviceIv;
    @BindView(R.id.rl_update_offline)
    public RelativeLayout rlUpdateOffline;
    @BindView(R.id.tv_measure_btn)
    public TextView startMeasureBtn;

    /**
     * Read from the "DeviceType" and "mac" arguments in initView; both stay null when there are no
     * arguments.
     */
    public String deviceType;
    public String deviceMac;

    /**
     * Attached to three views by BpMainFragment_ViewBinding; a tap inside the fast-click window
     * does nothing.
     */
    @OnClick({R.id.rl_history_btn, R.id.rl_update_offline, R.id.tv_measure_btn})
    public void UIClick(View view) {
        if (AppUtils2.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_history_btn:
                AppRouter.openDeviceHistory(this.getContext(), 2);
                break;
            case R.id.rl_update_offline:
                // Opens the anonymous-data list with argument 2 plus this device's address and
                // type.
                AppRouter.openAnonymousList(this.getContext(), 2, deviceMac, deviceType);
                break;
            case R.id.tv_measure_btn:
                // One type measures through an ARouter path carrying the same "DeviceMac" and
                // "DeviceType" extra names the activity reads; every other type uses
                // openBpMeasure.
                if (deviceType.equals("BP7")) {
                    ARouter.getInstance().build("/bp7/bp7MeasureDegree")
                            .withString("DeviceMac", deviceMac)
                            .withString("DeviceType", deviceType)
                            .navigation(getContext());
                } else {
                    AppRouter.openBpMeasure(this.getContext(), deviceMac, deviceType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        hideTitleBar();
        if (getArguments() != null) {
            deviceType = getArguments().getString("DeviceType");
            deviceMac = getArguments().getString("mac");
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first; a null drawable leaves the title without an icon.
        Drawable draw = ResourcesCompat.getDrawable(getResources(), R.drawable.device_connect, null);
        if (draw != null) {
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        }
        tvBpConnectTitle.setCompoundDrawables(draw, null, null, null);
        tvBpConnectTitle.setText(getString(R.string.app_connected));

        // requireNonNull throws NullPointerException here when no type argument was given.
        switch (Objects.requireNonNull(deviceType)) {
            case "KN-550BT":
                // Types that show the device image hide the measure button, and the reverse;
                // INVISIBLE hides the offline row but keeps its space, while GONE removes it from
                // layout.
                deviceIv.setVisibility(View.VISIBLE);
                startMeasureBtn.setVisibility(View.GONE);
                deviceIv.setImageResource(R.drawable.bt550_connect_success);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                break;
            case "BP3L":
                deviceIv.setVisibility(View.GONE);
                startMeasureBtn.setVisibility(View.VISIBLE);
                rlUpdateOffline.setVisibility(View.INVISIBLE);
                break;
            case "BP3M":
                break;
            case "BP5":
                deviceIv.setVisibility(View.GONE);
                startMeasureBtn.setVisibility(View.VISIBLE);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                break;
            case "BP5S":
                deviceIv.setVisibility(View.GONE);
                startMeasureBtn.setVisibility(View.VISIBLE);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                break;
            case "BP7":
                deviceIv.setVisibility(View.GONE);
                startMeasureBtn.setVisibility(View.VISIBLE);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                break;
            case "BP7S":
                deviceIv.setVisibility(View.VISIBLE);
                startMeasureBtn.setVisibility(View.GONE);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                deviceIv.setImageResource(R.drawable.bp7s_connect_success);
                break;
            case "KD-723":
                deviceIv.setVisibility(View.VISIBLE);
                startMeasureBtn.setVisibility(View.GONE);
                rlUpdateOffline.setVisibility(View.VISIBLE);
                deviceIv.setImageResource(R.drawable.kd723_connect_success);
                break;
            case "KD-926":
                deviceIv.setVisibility(View.VISIBLE);
                startMeasureBtn.setVisibility(View.GONE);
                rlUpdateOffline.setVisibility(View.INVISIBLE);
                deviceIv.setImageResource(R.drawable.kd926_connect_success);
                break;
            // An unmatched type, like the empty branch above, keeps the layout's own visibility
            // and image.
            default:
                break;
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bp_connect_state;
    }

}
