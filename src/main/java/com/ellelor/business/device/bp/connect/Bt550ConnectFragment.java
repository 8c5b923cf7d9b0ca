/*
 * Plays the connect_frame image of fragment_bt550_connect_state as a frame animation. initView
 * hides the title bar and starts it, and onStart and onStop keep it running only between those
 * callbacks.
 */
package com.ellelor.business.device.bp.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * 血压bt550 连接中.
 */
public class Bt550ConnectFragment extends BaseConnectFragment {
    @BindView(R.id.connect_frame)
    public ImageView connectFrame;

    public AnimationDrawable frameAnimation;

    @Override
    public void initView() {
        hideTitleBar();
        // connect_frame must hold an AnimationDrawable in the layout, since any other drawable
        // fails this cast with ClassCastException.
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
        // Until initView sets it, frameAnimation is null, and this guard skips the start.
        if (frameAnimation != null) {
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (frameAnimation != null) {
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bt550_connect_state;
    }

}
