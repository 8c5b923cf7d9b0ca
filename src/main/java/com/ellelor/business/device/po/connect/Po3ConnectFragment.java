/*
 * Shows the pairing screen for the PO3 oximeter with the same pattern as the PO1 screen. It
 * inflates fragment_po3_connect_state, hides the title bar and runs the connect_frame frame
 * animation, stopping it in onStop and restarting it in onStart.
 */
package com.ellelor.business.device.po.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * po3 连接
 * po3 connection
 *
 */
public class Po3ConnectFragment extends BaseConnectFragment {

    @BindView(R.id.connect_frame)
    public ImageView connectFrame;

    public AnimationDrawable frameAnimation;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_po3_connect_state;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // This works only if the layout gives connect_frame an AnimationDrawable; any other
        // drawable throws ClassCastException.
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
        // The null test covers onStart and onStop calls that arrive before initView has stored the
        // animation.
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
