/*
 * Shows the AM5 connect-state screen, running the frame animation held by the connect_frame image.
 * It starts after view setup, stops when the fragment stops, and restarts when it starts again.
 */
package com.ellelor.business.device.am.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

public class AM5ConnectFragment extends BaseConnectFragment {

    @BindView(R.id.connect_frame)
    public ImageView connectFrame;
    public AnimationDrawable frameAnimation;

    @Override
    public void initView() {
        hideTitleBar();
        // The cast expects an AnimationDrawable. If the drawable is null, frameAnimation stays
        // null, which both lifecycle checks tolerate.
        frameAnimation = (AnimationDrawable) connectFrame.getDrawable();
        if (frameAnimation != null) {
            frameAnimation.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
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

    @Override
    public int getContentViewID() {
        return R.layout.fragment_am5_connect_state;
    }
}
