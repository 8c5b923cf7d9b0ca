/*
 * Runs the frame animation of the connect image while the fragment is visible. initView() fetches
 * the animation and starts it. onStop() halts it and onStart() resumes it, so it does not run
 * while the fragment is hidden.
 */
package com.ellelor.business.device.bg.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * The glucose meter is being connected: an animation runs until the meter's screen takes over.
 */
public class Bg5sConnectFragment extends BaseConnectFragment {

    @BindView(R.id.connect_frame)
    public ImageView connectFrame;

    public AnimationDrawable frameAnimation;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bg_connect_state;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // The cast requires the layout to give connect_frame an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        frameAnimation = (AnimationDrawable) connectFrame.getDrawable();
        frameAnimation.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers an onStart() before initView() has set the animation. The running
        // check avoids restarting one that is already playing.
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
