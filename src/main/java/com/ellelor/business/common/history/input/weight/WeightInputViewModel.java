/*
 * Creating this view model calls HsRepo.getInstance() and keeps no state.
 */
package com.ellelor.business.common.history.input.weight;

import androidx.lifecycle.ViewModel;

import com.ellelor.db.repo.HsRepo;

public class WeightInputViewModel extends ViewModel {
    public WeightInputViewModel() {
        HsRepo.getInstance();
    }
}
