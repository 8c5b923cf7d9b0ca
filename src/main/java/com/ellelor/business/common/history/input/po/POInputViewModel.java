/*
 * Marks a pulse-oximeter record as uploaded and saves that flag through the repository singleton;
 * the upload result argument itself is not read.
 */
package com.ellelor.business.common.history.input.po;

import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;

public class POInputViewModel extends ViewModel {
    public PoRepo poRepo;

    public POInputViewModel() {
        this.poRepo = PoRepo.getInstance();
    }

    public void onUploadResult(POOnlineEntity onlineEntity, Object o) {
        onlineEntity.setUpload(true);
        poRepo.updatePoOnlineResult(onlineEntity);
    }
}
