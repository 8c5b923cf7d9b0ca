/*
 * Loads one user's stored offline measurements of a single kind on a background executor and turns
 * them into a flat row list for the recycler: one list header, then a date header whenever the day
 * changes, with each measurement row after its day's header. The result is published through
 * itemsLiveData. The build methods share the items field and read totalCount from the matching
 * result field, not from their parameter, so that field must be filled before a build runs, as
 * loadOfflineData does. Further methods wrap repository calls: marking online entities uploaded
 * before returning an upload observable, deleting offline records, and storing newly received
 * history and then reloading.
 */
package com.ellelor.business.device.anonymous;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.base.BpDataState;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.response.Response;
import com.ellelor.network.upload.UPLoadData;

import app.logging.Logger;
import app.device.anonymous.model.AnonymousDataItem;
import app.util.ExecutorHelper;
import app.util.TimeUtils;

import f.a.o;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AnonymousDataViewModel extends AndroidViewModel {

    /**
     * Passed to each repository query as its key; Factory fills it with the user id.
     */
    public String tag;
    /**
     * Replaced and refilled on the executor thread during each load.
     */
    public List<AnonymousDataItem> items = new ArrayList<>();
    public boolean isLoading = false;
    /**
     * Counts measurements only, so header rows are not included; it is 0 after an empty load.
     */
    public int totalCount = 0;

    public final MutableLiveData<List<AnonymousDataItem>> itemsLiveData = new MutableLiveData<>();

    public AnonymousDataViewModel(@NonNull Application application, String tag) {
        super(application);
        new MutableLiveData<>();
        new DecimalFormat("0.0");
        this.tag = tag;
    }

    public void loadOfflineData(int type, String tag) {
        // Loads run on the helper's single-thread executor, so two loads queue one after the other
        // instead of filling items at the same time.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            // Rebuild into a fresh list so a list already handed to the UI is never changed here.
            items = new ArrayList<>(items);
            userRepo.getCurrentAccount();
            // Load codes are 2 blood pressure, 3 scale, 4 pulse oximeter and 5 glucose. A null or
            // empty result leaves items with no header at all, and that empty list is still posted
            // so the screen clears.
            switch (type) {
                case 2:
                    bpOfflineResults = bpRepo.getBpOfflineResults(tag);
                    if (bpOfflineResults == null || bpOfflineResults.size() == 0) {
                        items.clear();
                        totalCount = 0;
                    } else {
                        buildBpItems(bpOfflineResults);
                    }
                    break;
                case 3:
                    hsOfflineResults = hsRepo.getHsAnonymousResults(tag);
                    if (hsOfflineResults == null || hsOfflineResults.size() == 0) {
                        items.clear();
                        totalCount = 0;
                    } else {
                        buildHsItems(hsOfflineResults);
                    }
                    break;
                case 4:
                    poOfflineResults = poRepo.getPoOfflineResults(tag);
                    if (poOfflineResults == null || poOfflineResults.size() == 0) {
                        items.clear();
                        totalCount = 0;
                    } else {
                        buildPoItems(poOfflineResults);
                    }
                    break;
                case 5:
                    bgOfflineResults = bgRepo.getBgOfflineResults(tag);
                    if (bgOfflineResults == null || bgOfflineResults.size() == 0) {
                        items.clear();
                        totalCount = 0;
                    } else {
                        buildBgItems(bgOfflineResults);
                    }
                    break;
            }

            // postValue hands over a list instance that later loads no longer change.
            itemsLiveData.postValue(items);
        });
    }

    /**
     * Example: three readings, two on one day and one on the next, give six rows in this order:
     * list header, date A, reading 1, reading 2, date B, reading 3, with totalCount 3.
     */
    public final List<AnonymousDataItem> buildBpItems(List<BPOfflineEntity> bpOfflineResults) {
        totalCount = this.bpOfflineResults.size();
        items.clear();

        // list header (item type 112)
        AnonymousDataItem header = new AnonymousDataItem();
        header.itemType = 112;
        header.position = 0;
        header.upload = false;
        items.add(header);

        String lastDate = "";

        for (BPOfflineEntity bpResult : bpOfflineResults) {
            AnonymousDataItem item = new AnonymousDataItem();
            // The date check runs before the reading is added, so each date row comes ahead of the
            // first reading of its day.
            lastDate = appendDateHeader(lastDate, bpResult.getMeasureTime());
            item.itemType = 2;
            item.bpEntity = bpResult;
            items.add(item);
        }

        return items;
    }

    /**
     * Same row layout as the blood pressure build, with measurement rows of type 3.
     */
    public final List<AnonymousDataItem> buildHsItems(List<HSOfflineEntity> hsOfflineResults) {
        totalCount = this.hsOfflineResults.size();
        items.clear();

        AnonymousDataItem header = new AnonymousDataItem();
        header.itemType = 112;
        header.position = 0;
        header.upload = false;
        items.add(header);

        String lastDate = "";

        for (HSOfflineEntity hsResult : hsOfflineResults) {
            AnonymousDataItem item = new AnonymousDataItem();
            lastDate = appendDateHeader(lastDate, hsResult.getMeasureTime());
            item.itemType = 3;
            item.hsEntity = hsResult;
            items.add(item);
        }

        return items;
    }

    /**
     * Same row layout as the blood pressure build, with measurement rows of type 4.
     */
    public final List<AnonymousDataItem> buildPoItems(List<POOfflineEntity> poOfflineResults) {
        totalCount = this.poOfflineResults.size();
        items.clear();

        AnonymousDataItem header = new AnonymousDataItem();
        header.itemType = 112;
        header.position = 0;
        header.upload = false;
        items.add(header);

        String lastDate = "";

        for (POOfflineEntity poResult : poOfflineResults) {
            AnonymousDataItem item = new AnonymousDataItem();
            lastDate = appendDateHeader(lastDate, poResult.getMeasureTime());
            item.itemType = 4;
            item.poEntity = poResult;
            items.add(item);
        }

        return items;
    }

    public final List<AnonymousDataItem> buildBgItems(List<BGOfflineEntity> bgOfflineResults) {
        totalCount = this.bgOfflineResults.size();
        items.clear();

        AnonymousDataItem header = new AnonymousDataItem();
        header.itemType = 112;
        header.position = 0;
        header.upload = false;
        items.add(header);

        String lastDate = "";

        for (BGOfflineEntity bgResult : bgOfflineResults) {
            AnonymousDataItem item = new AnonymousDataItem();
            lastDate = appendDateHeader(lastDate, bgResult.getMeasureTime());
            // Glucose rows get item type 6, the type the adapter registers for glucose, even
            // though the load code for glucose is 5.
            item.itemType = 6;
            item.bgEntity = bgResult;
            items.add(item);
        }

        return items;
    }

    // adds a date header row (item type 111) whenever the day changes
    public final String appendDateHeader(String lastDate, long date) {
        // Days are compared as formatted date text, and only against the previous row, so the
        // input has to be in time order; otherwise a day that comes back later gets a second
        // header.
        String currentDate = TimeUtils.formatMediumDate(date);
        if (!lastDate.equals(currentDate)) {
            AnonymousDataItem dateHeader = new AnonymousDataItem();
            dateHeader.itemType = 111;
            dateHeader.title = currentDate;
            dateHeader.upload = false;
            items.add(dateHeader);
        }
        return currentDate;
    }

    /**
     * The entities are flagged and saved as uploaded before the upload observable is even created,
     * so the local flags do not depend on the request succeeding.
     */
    public o uploadBpOnline(List bpOnlineEntities, List bpAnonymousUpDataEntities, Object o) {
        for (BPOnlineEntity bpOnlineEntity : (List<BPOnlineEntity>) bpOnlineEntities) {
            bpOnlineEntity.setUpload(true);
        }
        bpRepo.updateBpOnlineResults(bpOnlineEntities);
        return BpModel.bpAnonymousUpload(bpAnonymousUpDataEntities);
    }

    /**
     * Copies the flagged entities into a new list and hands that list to the repository.
     */
    public o uploadHsOnline(List needUploadHsResults, List hsUpDataEntities, Response response) {
        ArrayList<HSOnlineEntity> list = new ArrayList<>();
        for (HSOnlineEntity result : (List<HSOnlineEntity>) needUploadHsResults) {
            result.setUpload(true);
            list.add(result);
        }

        hsRepo.updateHsResults(list);
        return HsModel.hsAnonymousUpload(hsUpDataEntities);
    }

    public void deleteHsAnonymousUp(List deleteHsAnonymousEntities, Object o) {
        hsRepo.deleteHsAnonymousUpResults(deleteHsAnonymousEntities);
    }

    public void deletePoOffline(List deletePoOfflineEntities, Object o) {
        poRepo.deletePoOfflineResults(deletePoOfflineEntities);
    }

    public o uploadPoOnline(List poOnlineEntities, List poAnonymousUpDataEntities, Object o) {
        for (POOnlineEntity poOnlineEntity : (List<POOnlineEntity>) poOnlineEntities) {
            poOnlineEntity.setUpload(true);
        }

        poRepo.updatePoOnlineResults(poOnlineEntities);
        return PoModel.poAnonymousUpload(poAnonymousUpDataEntities);
    }

    public UserRepo userRepo = UserRepo.getInstance();
    public BpRepo bpRepo = BpRepo.getInstance();
    public HsRepo hsRepo = HsRepo.getInstance();
    public PoRepo poRepo = PoRepo.getInstance();
    public BgRepo bgRepo = BgRepo.getInstance();

    public MutableLiveData<BpDataState> bpDataState = new MutableLiveData<>();

    /**
     * Exposes the mutable state only as read-only LiveData.
     */
    public LiveData<BpDataState> getBpDataState() {
        return bpDataState;
    }

    public List<BPOfflineEntity> bpOfflineEntityList = new ArrayList<>();

    /**
     * Saves the buffered history and starts the anonymous upload only when the buffer has entries.
     * The reload happens in either case, and it reads from the repository, not from this buffer,
     * so clearing the buffer right after scheduling the reload does not affect it.
     */
    public void handleBpHistoryDone() {
        Logger.INSTANCE.log("--handelBpHistoryDataDone--bpOfflineEntityList:" + bpOfflineEntityList.size());
        if (bpOfflineEntityList != null && !bpOfflineEntityList.isEmpty()) {
            bpRepo.insertBpOfflineResults(bpOfflineEntityList);
            UPLoadData.upBPAnonymousData();
        }
        loadOfflineData(2, tag);
        bpOfflineEntityList.clear();
    }

    public List<BPOfflineEntity> bpOfflineResults;

    public void deleteBpOffline(List offlineEntities, Object o) {
        bpRepo.deleteBpOfflineResults(offlineEntities);
    }

    public List<HSOfflineEntity> hsOfflineResults;

    /**
     * Unlike the blood pressure path, the entries come in as a parameter. The scale list is
     * reloaded even when nothing new arrived.
     */
    public void handleHsOfflineDone(List<HSOfflineEntity> hsAnonymousEntities) {
        Logger.INSTANCE.log("--handelHsOfflineDataDone--hsAnonymousEntities:" + hsAnonymousEntities.size());
        if (!hsAnonymousEntities.isEmpty()) {
            hsRepo.insertHsAnonymousResults(hsAnonymousEntities);
            UPLoadData.upHsAnonymousData();
        }

        loadOfflineData(3, tag);
    }

    public List<POOfflineEntity> poOfflineResults;

    public void placeholder() {

    }

    public List<POOfflineEntity> poOfflineEntityList = new ArrayList<>();

    public List<BGOfflineEntity> bgOfflineResults;

    public void deleteBgOffline(List deleteBgOfflineEntities, Object o) {
        bgRepo.deleteBgOfflineResults(deleteBgOfflineEntities);
    }

    /**
     * Same order as the other upload methods: set the flags, save through the repository, then
     * return the model's upload observable.
     */
    public o uploadBgOnline(List needUploadBgOnlineEntities, List bgUpDataEntities, Object o) {
        for (BGOnlineEntity bgOnlineEntity : (List<BGOnlineEntity>) needUploadBgOnlineEntities) {
            bgOnlineEntity.setUpload(true);
        }
        bgRepo.updateBgOnlineResults(needUploadBgOnlineEntities);
        return BgModel.bgAnonymousUpload(bgUpDataEntities);
    }

    /**
     * create ignores modelClass and always builds an AnonymousDataViewModel, with the user id as
     * its tag.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public String userId;

        public Factory(Application application, String userId) {
            this.application = application;
            this.userId = userId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AnonymousDataViewModel(application, userId);
        }
    }


}
