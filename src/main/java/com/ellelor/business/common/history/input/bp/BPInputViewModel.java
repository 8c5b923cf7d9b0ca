/*
 * Holds the repository used to record that a saved reading reached the server; markUploaded sets
 * the entity's upload flag and writes it back through BpRepo.
 */
package com.ellelor.business.common.history.input.bp;

import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;

public class BPInputViewModel extends ViewModel {
    public BpRepo bpRepo;
    public BPInputViewModel() {
        this.bpRepo = BpRepo.getInstance();
    }

    public void markUploaded(BPOnlineEntity entity, Object given) {
        entity.setUpload(true);
        bpRepo.updateBpOnlineResults(entity);
    }
}
