/*
 * Binds ThAnonymousDataListActivity's view fields and its UIClick handler to views found under
 * source, and undoes the binding in unbind. The three required views are looked up by id, so a
 * layout that lacks one fails during binding. The title-right, save and delete views each get a
 * debouncing listener that forwards to UIClick. Those click views are kept in fields so unbind can
 * detach their listeners.
 */
package com.ellelor.business.device.th;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.th.ThUserSelectView;
import com.ihealthlabs.MyVitalsPro.R;

public class ThAnonymousDataListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ThAnonymousDataListActivity target;

  public View titleRightView;

  public View saveButtonView;

  public View deleteButtonView;

  @UiThread
  public ThAnonymousDataListActivity_ViewBinding(final ThAnonymousDataListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.editUserLayout = Utils.findRequiredViewAsType(source, R.id.edit_user_layout, "field 'editUserLayout'", ThUserSelectView.class);
    target.layoutThAnonymousEdit = Utils.findRequiredViewAsType(source, R.id.layout_th_anonymous_edit, "field 'layoutThAnonymousEdit'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'UIClick'");
    titleRightView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap calls UIClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_anonymous_save_btn, "method 'UIClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_anonymous_delete_btn, "method 'UIClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThAnonymousDataListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.editUserLayout = null;
    target.layoutThAnonymousEdit = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;

    // The base class unbinds last, after this class has released its own views and listeners.
    super.unbind();
  }
}
