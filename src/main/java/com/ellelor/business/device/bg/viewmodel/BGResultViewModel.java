/*
 * Loads one stored glucose reading by its dataId into result and reports through resultLoaded
 * whether it was found. The getters then read fields from that reading for display. Only getValue
 * checks for a missing reading, so the other getters should be used only after resultLoaded has
 * carried true.
 */
package com.ellelor.business.device.bg.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.BgRepo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGResultViewModel extends ViewModel {

    public BGOnlineEntity result;

    public final MutableLiveData<Boolean> resultLoaded = new MutableLiveData<>();
    public BgRepo bgRepo = BgRepo.getInstance();


    /**
     * Replaces result on every call; a lookup that finds nothing sets result to null and posts
     * false.
     */
    public void loadBgResult(String dataId) {
        result = bgRepo.getBgResult(dataId);
        if (result != null) {
            resultLoaded.postValue(true);
        } else {
            resultLoaded.postValue(false);
        }
    }

    /**
     * Keeps entries of medication type 1 with quantity above zero and change type 1, sorted by app
     * create time, oldest first.
     */
    public List<TakeMedicineEntity> getMedicineListType1() {
        List<TakeMedicineEntity> newList = new ArrayList<>();
        List<TakeMedicineEntity> oldList = result.getTakeMedicineList();
        for (TakeMedicineEntity medicine : oldList) {
            if ((medicine.getMedicationType() == 1) && (medicine.getQuantity() > 0) && (medicine.getChangeType() == 1)) {
                newList.add(medicine);
            }
        }
        // Long.compare orders the longs without the overflow that subtracting them could cause;
        // entries with equal times keep their list order because the sort is stable.
        Collections.sort(newList, (o1, o2) -> Long.compare(o1.getAppCreateTime(), o2.getAppCreateTime()));
        return newList;
    }

    public String getNote() {
        return TextUtils.isEmpty(result.getNote()) ? "" : result.getNote();
    }

    public float getValue() {

        // Returns 0 when nothing was loaded, so it is the one getter that is safe before
        // loadBgResult.
        return result == null ? 0 : result.getValue();
    }

    public String getMealNote() {

        // An empty or null meal note reads as "0", unlike getNote, which gives an empty string.
        return TextUtils.isEmpty(result.getMealNote()) ? "0" : result.getMealNote();
    }

    public List<TakeMedicineEntity> getMedicineListType2() {
        List<TakeMedicineEntity> newList = new ArrayList<>();
        List<TakeMedicineEntity> oldList = result.getTakeMedicineList();
        for (TakeMedicineEntity medicine : oldList) {
            if ((medicine.getMedicationType() == 2) && (medicine.getQuantity() > 0) && (medicine.getChangeType() == 1)) {
                newList.add(medicine);
            }
        }
        Collections.sort(newList, (o1, o2) -> Long.compare(o1.getAppCreateTime(), o2.getAppCreateTime()));
        return newList;
    }


}
