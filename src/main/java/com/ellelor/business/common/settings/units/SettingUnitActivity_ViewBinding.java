/*
 * Binds the unit screen's views: it finds the six choosers by id into the activity's fields and
 * makes the save button send the activity's currentUnit through syncUserUnit. If no sync result
 * has arrived yet, the click handler builds currentUnit from the choosers. It then sets the
 * current account, shows loading, and hands success to onUnitSaved and failure to showError.
 * unbind clears the view fields and the click listener and may run only once per binding.
 */
package com.ellelor.business.common.settings.units;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.UnitChooseView;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;

public class SettingUnitActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingUnitActivity target;

  public View unitSaveView;

  @UiThread
  public SettingUnitActivity_ViewBinding(final SettingUnitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or the view is not a UnitChooseView, so a
    // layout lacking any of these six fails while the binding is built.
    target.bpUniteChooseView = Utils.findRequiredViewAsType(source, R.id.bpUniteChooseView, "field 'bpUniteChooseView'", UnitChooseView.class);
    target.hsUniteChooseView = Utils.findRequiredViewAsType(source, R.id.hsUniteChooseView, "field 'hsUniteChooseView'", UnitChooseView.class);
    target.lengthUniteChooseView = Utils.findRequiredViewAsType(source, R.id.lengthUniteChooseView, "field 'lengthUniteChooseView'", UnitChooseView.class);
    target.heightUniteChooseView = Utils.findRequiredViewAsType(source, R.id.heightUniteChooseView, "field 'heightUniteChooseView'", UnitChooseView.class);
    target.tempUniteChooseView = Utils.findRequiredViewAsType(source, R.id.tempUniteChooseView, "field 'tempUniteChooseView'", UnitChooseView.class);
    target.glucoseUnitChooseView = Utils.findRequiredViewAsType(source, R.id.GlucoseUnitChooseView, "field 'glucoseUnitChooseView'", UnitChooseView.class);
    view = Utils.findRequiredView(source, R.id.unit_save, "method 'save'");
    unitSaveView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables, which keeps a quick
    // double tap from starting two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Read at click time, so the sent record carries the account signed in now, whichever path
        // fills currentUnit.
        String currentAccount = UserRepo.getInstance().getCurrentAccount();
        // no unit loaded yet: take the values currently shown in the choosers
        if (target.currentUnit == null) {
          // The stored row is the base, so fields not shown on screen keep their stored values. It
          // is assigned before the null check, so a later click skips this block even if this one
          // returned early.
          target.currentUnit = UserRepo.getInstance().getCurrentUserUnit();
          if (target.bpUniteChooseView == null || target.hsUniteChooseView == null
                  || target.lengthUniteChooseView == null || target.heightUniteChooseView == null
                  || target.tempUniteChooseView == null || target.glucoseUnitChooseView == null) {
            return;
          }
          // One timestamp for all six, so every unit in this save carries the same TS value.
          long now = TimeUtils.getNowSeconds();
          target.currentUnit.setBPUnit(target.bpUniteChooseView.currentSelected());
          target.currentUnit.setBPUnitTS(now);
          target.currentUnit.setWeightUnit(target.hsUniteChooseView.currentSelected());
          target.currentUnit.setWeightUnitTS(now);
          target.currentUnit.setLengthUnit(target.lengthUniteChooseView.currentSelected());
          target.currentUnit.setLengthUnitTS(now);
          target.currentUnit.setHeightUnit(target.heightUniteChooseView.currentSelected());
          target.currentUnit.setHeightUnitTS(now);
          target.currentUnit.setTHUnit(target.tempUniteChooseView.currentSelected());
          target.currentUnit.setTHUnitTS(now);
          target.currentUnit.setBGUnit(target.glucoseUnitChooseView.currentSelected());
          target.currentUnit.setBGUnitTS(now);
        }
        target.currentUnit.setAccount(currentAccount);
        target.showLoading(true);
        // Same request initView makes, but carrying the edited entity instead of null.
        UserModel.syncUserUnit(currentAccount, UserRepo.getInstance().getCurrentToken(), target.currentUnit)
                .b(a_2.c).a(a_2.c).a(ResponseTransformer.handleResult())
                .b((UnitTableEntity unit) -> target.onUnitSaved(unit))
                .a((c_2<Throwable>) error -> target.showError(error))
                .c();
      }
    });
  }

  @Override
  public void unbind() {
    SettingUnitActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpUniteChooseView = null;
    target.hsUniteChooseView = null;
    target.lengthUniteChooseView = null;
    target.heightUniteChooseView = null;
    target.tempUniteChooseView = null;
    target.glucoseUnitChooseView = null;

    // Removing the listener drops the anonymous class's reference to target held through the
    // button.
    unitSaveView.setOnClickListener(null);
    unitSaveView = null;

    super.unbind();
  }
}
