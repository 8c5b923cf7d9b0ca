/*
 * Collects the user's country on the first registration screen. The region field opens a list
 * picker instead of the soft keyboard, and it preselects the device locale's country when the
 * field is empty. The country names come from the view model. A text watcher enables the next
 * button and gives it the primary color only while the field holds text. The click handler that
 * turns the chosen name into a country code sits in the companion binding class.
 */
package com.ellelor.business.common.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import common.util.picker.DateTimePickerHelper;
import app.util.HealthUtils;

import java.util.Locale;

@Route(path = "/common/RegisterCountry")
public class RegisterCountryActivity extends BaseActivity {

  @BindView(R.id.ed_region)
  public EditText edRegion;
  @BindView(R.id.btn_next)
  public CustomButton btnNext;

  public DateTimePickerHelper regionPicker;
  public RegisterCountryViewModel viewModel;

  @Override
  public int getContentViewID() { return R.layout.activity_country; }

  @Override
  public void initView() {

    setTitleName(getString(R.string.userRegister_create_account));

    regionPicker = new DateTimePickerHelper();

    // A provider scoped to this activity returns the same view model across configuration changes,
    // so the country list is built only once.
    viewModel = new ViewModelProvider(this).get(RegisterCountryViewModel.class);

    // country picker
    HealthUtils.disableSoftInput(edRegion);
    // The picker opens only when the field gains focus, and the keyboard is hidden first so that
    // only the list is shown.
    edRegion.setOnFocusChangeListener((view, b) -> {
      if (b) {
        HealthUtils.hideSoftInput(getActivity(), edRegion);
        String initialValue = edRegion.getText().toString();
        if (TextUtils.isEmpty(initialValue)) {
          // preselect the device's country
          Locale locale = Locale.getDefault();
          // Locale.getCountry gives the region code of the default locale, or an empty string when
          // the locale has none; the code is mapped to its name in the list.
          initialValue = viewModel.nationHelper.getNameForCode(locale.getCountry());
        }
        // The picker is given the same names list that the binding's click handler later searches,
        // so a picked value always matches a list entry.
        regionPicker.showListPicker(getActivity(), edRegion, null, initialValue, viewModel.countries);
      }
    });
    edRegion.addTextChangedListener(regionWatcher);
  }

  /**
   * Keeps the next button in step with the field text; only onTextChanged does any work.
   */
  public TextWatcher regionWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Enabled and clickable are both set in each branch, and the color switches between the
      // unchecked and primary colors.
      if (TextUtils.isEmpty(charSequence) || charSequence.length() == 0) {
        btnNext.setClickable(false);
        btnNext.setEnabled(false);
        btnNext.setNormalColor(getResources().getColor(R.color.uncheckPrimary, null));
      } else {
        btnNext.setEnabled(true);
        btnNext.setClickable(true);
        btnNext.setNormalColor(getResources().getColor(R.color.colorPrimary, null));
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    edRegion.addTextChangedListener(null);
  }

  /**
   * Hands this activity to the keyboard and picker helpers in the focus listener.
   */
  @Override
  public Activity getActivity() {
    return this;
  }
}
