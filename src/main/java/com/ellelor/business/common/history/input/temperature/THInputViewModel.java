/*
 * Activity-scoped view model that, once the server accepts a temperature record, sets its upload
 * flag and saves the change through the shared ThRepo instance.
 */
package com.ellelor.business.common.history.input.temperature;

import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.network.httpbean.common.CommonUploadBack;

public class THInputViewModel extends ViewModel {
    public ThRepo repo;
    public THInputViewModel() {
        repo = ThRepo.getInstance();
    }

    public void markUploaded(THOnlineEntity entity, CommonUploadBack data) {
        entity.setUpload(true);
        repo.updateThResult(entity);
    }
}
