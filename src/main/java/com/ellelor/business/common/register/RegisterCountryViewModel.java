/*
 * Builds the registration country list once from the register_countries array and gives the picker
 * its names.
 */
package com.ellelor.business.common.register;

import androidx.lifecycle.ViewModel;

import com.ihealthlabs.MyVitalsPro.R;

import app.util.CountryList;

import java.util.ArrayList;

/**
 * Viewmodel for RegisterCountryActivity
 *
 */

public class RegisterCountryViewModel extends ViewModel {

  public CountryList nationHelper;
  public ArrayList<String> countries;

  public RegisterCountryViewModel() {
    nationHelper = new CountryList(R.array.register_countries);
    // countries refers to the same list object as nationHelper.names, not a copy.
    countries = nationHelper.names;
  }
}
