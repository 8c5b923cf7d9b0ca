/*
 * An empty ViewModel that adds no state or methods of its own.
 */
package com.ellelor.business.common.history.input.bg;

import androidx.lifecycle.ViewModel;

public class BGInputViewModel extends ViewModel {

}
