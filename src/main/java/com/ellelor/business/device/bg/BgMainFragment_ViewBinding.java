/*
 * Connects a BgMainFragment to its inflated layout. The constructor looks up each required view
 * and stores three of them in the fragment's fields. It keeps the three clickable views so their
 * listeners can be removed later. unbind reverses this and sets the fragment's view fields to
 * null, which is why the fragment's show methods check image and content for null before drawing.
 */
package com.ellelor.business.device.bg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * Binds the offline row, strip image, hint text, history button and control-solution test
 * button, and sends their clicks to UIClick.
 */
public class BgMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set back to null by unbind, which also uses it to tell whether the bindings were already
   * cleared.
   */
  public BgMainFragment target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  public View viewUpdateOffline;

  public View viewHistoryBtn;

  public View viewCtlTest;

  @UiThread
  public BgMainFragment_ViewBinding(final BgMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The offline row is looked up once and serves both as the offLineView field and as a click
    // target; findRequiredView throws if the layout lacks the id, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.rl_update_offline, "field 'offLineView' and method 'UIClick'");
    target.offLineView = Utils.castView(view, R.id.rl_update_offline, "field 'offLineView'", RelativeLayout.class);
    viewUpdateOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_bg_connect_content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'UIClick'");
    viewHistoryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bg_ctl_test, "method 'UIClick'");
    viewCtlTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BgMainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offLineView = null;
    target.image = null;
    target.content = null;

    viewUpdateOffline.setOnClickListener(null);
    viewUpdateOffline = null;
    viewHistoryBtn.setOnClickListener(null);
    viewHistoryBtn = null;
    viewCtlTest.setOnClickListener(null);
    viewCtlTest = null;

    super.unbind();
  }
}
