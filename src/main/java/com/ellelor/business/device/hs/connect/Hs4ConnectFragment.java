/*
 * Shows the HS4 connection-state screen. The base class inflates the layout id returned here, then
 * initView hides the title bar and starts the image's frame animation. The start and stop hooks
 * keep the animation running only between onStart and onStop.
 */
package com.ellelor.business.device.hs.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

public class Hs4ConnectFragment extends BaseConnectFragment {
    public AnimationDrawable frameAnimation;

    @BindView(R.id.connect_frame)
    public ImageView connectFrame;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_hs4_connect_state;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // This assumes the layout sets an AnimationDrawable as the image's drawable; any other
        // drawable type fails the cast.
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
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRunning check avoids calling stop on an animation that has already halted.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }
}
