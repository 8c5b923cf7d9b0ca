/*
 * Shows the main screen for one blood-glucose meter. getInstance puts the meter type and MAC into
 * the fragment's arguments, and initView copies them into deviceType and macAddress. initView then
 * shows the offline-data row for BG5 and BG5S only and starts in the insert-strip state. The two
 * show methods swap the strip picture and hint text for each meter type, and they do nothing once
 * the screen is finishing or the bound views have been cleared. Clicks on the offline row, the
 * history button and the control test button all go through UIClick to the app router.
 */
package com.ellelor.business.device.bg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelor.base.BaseFragment;
import com.ellelor.device.bg5.Bg5Devices;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;

public class BgMainFragment extends BaseFragment {

    @BindView(R.id.rl_update_offline)
    public RelativeLayout offLineView;
    //blood strip in image
    @BindView(R.id.iv_image)
    public ImageView image;
    //blood strip in content
    @BindView(R.id.tv_bg_connect_content)
    public TextView content;

    /**
     * Both fields are set from the arguments in initView, and the show methods and UIClick read
     * them, so those must run after initView.
     */
    public String macAddress;
    public String deviceType;

    /** The fragment for this meter: its type and MAC go in the arguments initView reads. */
    public static BgMainFragment getInstance(String deviceType, String mac) {
        BgMainFragment fragment = new BgMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DeviceType", deviceType);
        bundle.putString("mac", mac);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Whether the screen is going away, so that late device states leave the views alone. */
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Shows the picture and hint for inserting a strip, except that BG1S gets its blooding picture
     * and the blooding hint. A type other than the four listed leaves the views as they were.
     * deviceType must not be null here, because a switch on a null String throws
     * NullPointerException.
     */
    public void showInsertStripState() {
        if (this.isFinishing() || image == null || content == null) {
            return;
        }
        switch (deviceType) {
            case "BG1":
                image.setImageResource(R.mipmap.blood_strip_in);
                content.setText(getResources().getString(R.string.deviceMain_bg_insertStrip));
                break;
            case "BG5S":
                image.setImageResource(R.mipmap.ic_insert_strip);
                content.setText(getResources().getString(R.string.deviceMain_bg_insertStrip));
                break;
            case "BG1S":
                image.setImageResource(R.mipmap.ic_bg1s_blooding);
                content.setText(getResources().getString(R.string.deviceMain_bg5s_bloodingHint));
                break;
            case "BG5":
                image.setImageResource(R.drawable.bg5_blood_strip_in);
                content.setText(getResources().getString(R.string.deviceMain_bg_insertStrip));
                break;
        }
    }

    /**
     * Picks the blooding picture by meter type, then sets the blooding hint for every type,
     * including a type the switch does not match.
     */
    public void showBloodingState() {
        if (this.isFinishing() || image == null || content == null) {
            return;
        }
        switch (deviceType) {
            case "BG5S":
                image.setImageResource(R.mipmap.ic_blooding);
                break;
            case "BG1":
                image.setImageResource(R.mipmap.blood_strip_in_2);
                break;
            case "BG1S":
                image.setImageResource(R.mipmap.ic_bg1s_blooding);
                break;
            case "BG5":
                image.setImageResource(R.drawable.bg5_blood_strip_in_2);
                break;
        }
        content.setText(getResources().getString(R.string.deviceMain_bg5s_bloodingHint));
    }

    @OnClick({R.id.rl_update_offline, R.id.rl_history_btn, R.id.tv_bg_ctl_test})
    public void UIClick(View v) {
        // ignore rapid repeated clicks
        if (AppUtils2.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_update_offline:
                // Only BG5 first asks Bg5Devices for the meter's offline data; for every type the
                // anonymous list then opens for this MAC and type.
                if ("BG5".equals(deviceType)) {
                    Bg5Devices.getInstance().getOfflineData(macAddress);
                }
                AppRouter.openAnonymousList(getContext(), 5, macAddress, deviceType);
                break;
            case R.id.rl_history_btn:
                AppRouter.openDeviceHistory(getContext(), 6);
                break;
            case R.id.tv_bg_ctl_test:
                AppRouter.openCtlGuide(getContext(), macAddress, deviceType);
                break;
        }

    }

    /**
     * Needs the arguments from getInstance; without them deviceType stays null and the switch
     * below throws NullPointerException.
     */
    @Override
    public void initView() {
        hideTitleBar();
        if (getArguments() != null) {
            deviceType = getArguments().getString("DeviceType");
            macAddress = getArguments().getString("mac");
        }
        // BG5 and BG5S show the offline-data row, and other types hide it with INVISIBLE, which
        // keeps its space in the layout.
        switch (deviceType) {
            case "BG5S":
            case "BG5":
                offLineView.setVisibility(View.VISIBLE);
                break;
            default:
                offLineView.setVisibility(View.INVISIBLE);
                break;
        }
        showInsertStripState();
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bg_main;
    }
}
