/*
 * Connects the first KN-550BT guide screen to its layout. It assigns the instruction text view to
 * the activity and routes the next button to the second guide step. unbind reverses each step and
 * may run only once.
 */
package com.ellelor.business.common.guide.device.bt550;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class GuideBt550_1_ViewBinding extends BaseActivity_ViewBinding {
  public GuideBt550_1 target;

  public View btnNextView;

  @UiThread
  public GuideBt550_1_ViewBinding(final GuideBt550_1 target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, so a layout change fails
    // at bind time rather than as a null field later.
    target.bt550GuideTv = Utils.findRequiredViewAsType(source, R.id.tv_bt550_guide, "field 'bt550GuideTv'", TextView.class);
    View view;
    view=  Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    // Debounced listener, so a quick double tap does not open the second step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ARouter.getInstance().build("/guide/Bt550_2").navigation(target);
      }
    });
  }

  @Override
  public void unbind() {
    GuideBt550_1 target = this.target;
    // A second unbind call fails here. The target is nulled first so the binding no longer refers
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt550GuideTv = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    btnNextView.setOnClickListener(null);
      btnNextView = null;

    super.unbind();
  }
}
