/*
 * Plays the connect screen's looping frame animation and ties it to the fragment lifecycle:
 * initView starts it, onStart restarts it if it has stopped, and onStop stops it.
 */
package com.ellelor.business.device.th.connect;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

public class Pt3sbtConnectFragment extends BaseConnectFragment {
  public AnimationDrawable frameAnimation;
  @BindView(R.id.connect_frame) public ImageView connectFrame;

  @Override
  public int getContentViewID() {
    return R.layout.fragment_pt3_connect_state;
  }

  @Override
  public void initView() {
    hideTitleBar();

    // The layout's image must hold an AnimationDrawable, or this cast throws.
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

    // The null check covers an onStart that runs before initView has set the animation.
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
