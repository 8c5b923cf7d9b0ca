/*
 * Wires the country screen's views and its next-button click. The constructor finds the region
 * field and next button in the inflated layout and stores them on the activity. A debounced click
 * turns the typed country name into a code, stores it on a new user entity and in
 * AppInfo.userNation, and routes to the register screen with that entity. unbind clears the fields
 * and the listener, and it can run only once.
 */
package com.ellelor.business.common.register;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppInfo;
import app.util.CountryList;

public class RegisterCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterCountryActivity activity;

  public View btnNextView;

  @UiThread
  public RegisterCountryActivity_ViewBinding(final RegisterCountryActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    activity.edRegion = Utils.findRequiredViewAsType(source, R.id.ed_region, "field 'edRegion'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    activity.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        final UserTableEntity userInfo = new UserTableEntity();
        CountryList countryList = activity.viewModel.nationHelper;
        String countryName = AppHelper.getTrimmedText(activity.edRegion);
        Log.i("NationUtil", "str:" + countryName);
        int index;
        // names and codes are parallel lists, so a name's position picks its code; for example a
        // name found at index 2 stores codes.get(2).
        if (countryList.names.contains(countryName)) {
          index = countryList.names.indexOf(countryName);
          Log.i("NationUtil", "str1:" + index);
        } else {
          // unknown name: fall back to the entry for an empty code
          index = countryList.names.indexOf(countryList.getNameForCode(""));
          Log.i("NationUtil", "str2:" + index);
        }
        userInfo.setUserNation(countryList.codes.get(index));
        // The chosen code is also stored in AppInfo.userNation before navigating.
        AppInfo.userNation = userInfo.getUserNation();
        // The entity goes as a Serializable extra under "UserInfo", the same key the later
        // screens' injectors read.
        ARouter.getInstance().build("/common/Register").withSerializable("UserInfo", userInfo).navigation(activity);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity reference also serves as the bound flag: null means unbind has already run, so
    // a second call throws.
    RegisterCountryActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.edRegion = null;
    activity.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
