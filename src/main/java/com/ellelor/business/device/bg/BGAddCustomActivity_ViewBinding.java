/*
 * Wires BGAddCustomActivity's views and handles the save tap. The click handler trims the entered
 * name. An empty name shows a "name is empty" dialog for the current mode. A name that matches the
 * brand name of any loaded list item shows an "already exists" dialog for that mode. Any other
 * name starts the save chain, returns the name to the caller under "addCustom" and finishes the
 * activity. unbind reverses the bindings and may be called only once.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.CustomButton;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.DialogHelper;
import app.bg.medicine.MedicineListItem;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

public class BGAddCustomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's view fields. It is nulled there to mark the bindings
   * as cleared.
   */
  public BGAddCustomActivity target;

  /**
   * Kept separately from target.save so unbind can detach the click listener.
   */
  public View saveView;

  @UiThread
  public BGAddCustomActivity_ViewBinding(final BGAddCustomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the exception message if the view id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.add_custom_save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.add_custom_save, "field 'save'", CustomButton.class);
    saveView = view;
    // DebouncingOnClickListener drops taps that follow too soon after an accepted one, so a quick
    // double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.name is read at click time, so it is bound after this listener is attached at the
        // end of the constructor.
        String inputName = AppHelper.getTrimmedText(target.name);
        if (!TextUtils.isEmpty(inputName)) {
          if (target.medicineList == null) {
            return;
          }
          // stop if the list already contains this name
          for (MedicineListItem item : target.medicineList) {
            // The match is an exact, case-sensitive equals on the trimmed input. For example,
            // "Aspirin" does not match "aspirin". Items or data that are null are skipped.
            if (item != null && item.data != null && inputName.equals(
                item.data.getBrandName())) {
              // The dialog text follows the same rule as elsewhere: mode 0 gets the medication
              // text and every other mode gets the insulin text.
              if (target.medicineType == 0) {
                DialogHelper.showMessageDialog(target,
                    target.getString(R.string.input_bg_medicationExists), new PromptDialog.DialogCallback());
              } else {
                DialogHelper.showMessageDialog(target,
                    target.getString(R.string.input_bg_insulinExists), new PromptDialog.DialogCallback());
              }
              return;
            }
          }
          // The lambda passes the trimmed name and the value it receives into saveCustomMedicine.
          // Failures go to BGAddCustomActivity.handleSaveError.
          l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).b((value) -> {
            target.saveCustomMedicine(inputName, value);
          }).a((c_2<Throwable>) BGAddCustomActivity::handleSaveError).c();
        } else {
          if (target.medicineType == 0) {
            DialogHelper.showMessageDialog(target,
                target.getString(R.string.input_bg_medicationNameNull),
                new PromptDialog.DialogCallback());
          } else {
            DialogHelper.showMessageDialog(target,
                target.getString(R.string.input_bg_insulinNameNull),
                new PromptDialog.DialogCallback());
          }
          return;
        }
        // This is reached only on the save path, because both dialog branches return before it.
        // The caller gets the name even though the save chain reports nothing back here.
        Intent intent = new Intent();
        intent.putExtra("addCustom", inputName);
        target.setResult(Activity.RESULT_OK, intent);
        AppManager.getAppManager().finishActivity();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'name'", EditText.class);
  }

  @Override
  public void unbind() {
    BGAddCustomActivity target = this.target;
    // A second unbind call, or a call after the target was cleared, throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
