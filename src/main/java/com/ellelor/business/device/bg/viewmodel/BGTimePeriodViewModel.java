/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package com.ellelor.business.device.bg.viewmodel;

import androidx.lifecycle.ViewModel;

public class BGTimePeriodViewModel extends ViewModel {
}
