/*
 * Shows the pairing screen for the PO1 oximeter. It inflates fragment_po1_connect_state, hides the
 * title bar and plays the frame animation held by the connect_frame image, stopping it in onStop
 * and starting it again in onStart.
 */
package com.ellelor.business.device.po.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * po1连接设备的配对状态页面
 * Pulse Oximeter Connection Pairing Status Page
 *
 */
public class Po1ConnectFragment extends BaseConnectFragment {

    @BindView(R.id.connect_frame)
    public ImageView connectFrame;

    public AnimationDrawable frameAnimation;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_po1_connect_state;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // makes initView throw ClassCastException.
        frameAnimation = (AnimationDrawable) connectFrame.getDrawable();
        frameAnimation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // frameAnimation stays null until initView assigns it, so these checks let lifecycle calls
        // made before then pass without effect.
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }

}
