/*
 * Pages anonymous BP, HS, PO and BG measurement records from the server into local repositories,
 * using a NetTsEntity as the cursor. Each get* method asks for up to 50 records after the cursor's
 * ts value on an io thread. It then fills in account, time and device fields, inserts the records
 * it keeps, deletes those with change type 2 and saves the new ts. When the response reports
 * records left, it posts a message to DownloadHandler, which calls the same get* method again with
 * netTsEntity. Paging goes on until nothing is left, an error occurs or cancel is set.
 */
package com.ellelor.network.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellelor.db.entity.NetTsEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.NetTsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.response.ResponseTransformerTS;

import app.util.HealthUtils;

import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 匿名用户数据下载
 */

public class DownloadAnonymousData {
    /**
     * Static, so one cancelDownload call stops paging for every instance. It is checked only in
     * handleMessage, so a request already in flight still stores its page and moves the cursor,
     * but no further page follows.
     */
    public static boolean cancel = false;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object, so that thread must have a Looper. Follow-up page requests start on that thread.
     */
    public DownloadHandler handler = new DownloadHandler();
    /**
     * Set by each get* call and read by its response callback and by handleMessage, so it refers
     * to the entity given to the most recent get* call.
     */
    public NetTsEntity netTsEntity;

    public static void cancelDownload(){
        cancel = true;
    }

    /**
     * SOURCE retention keeps this annotation out of the class file; its int constants serve as the
     * Message.what codes that handleMessage switches on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType{
        int BP = 1;
        int HS = 2;
        int PO = 3;
        int BG = 4;
    }

    /**
     * An inner class, so it can reach netTsEntity and the get* methods of the owning instance; the
     * private constructor leaves the handler field as its only creator.
     */
    public class DownloadHandler extends Handler {
        private DownloadHandler() {
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops queued page requests once cancelDownload has run.
            if (cancel){
                return;
            }
            // Codes outside 1 to 4 match no case and are ignored.
            switch (msg.what){
                case DownloadType.BP:
                    getBPAnonymousDownload(netTsEntity);
                    break;

                case DownloadType.HS:
                    getHSAnonymousData(netTsEntity);
                    break;

                case DownloadType.PO:
                    getPOAnonymousData(netTsEntity);
                    break;
                case DownloadType.BG:
                    getBGAnonymousData(netTsEntity);
                    break;
            }
        }
    }

    /**
     * Fetches one page of HS records after the cursor and stores it. The request runs on an io
     * thread, and the callback stays there because no observeOn is given. The empty error handler
     * ends the chain silently: the cursor stays and no next page is queued.
     */
    @SuppressLint("CheckResult")
    public void getHSAnonymousData(NetTsEntity netTsEntity) {
        this.netTsEntity = netTsEntity;
        // 50 is the page size; tsValue is the cursor, so each request continues from the last
        // saved ts.
        HsModel.hsAnonymousDownload(netTsEntity.getMac(), 50, this.netTsEntity.getTsValue())
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // The return value carries the page (getData) and the count still waiting on
                    // the server (getLeftNumber).
                    CommonDownloadBack returnValue = response.getReturnValue();


                    // The list is edited in place: records kept in it are inserted, and the rest
                    // are removed during the loop.
                    List<HSOfflineEntity> offlineEntityList = returnValue.getData();
                    ArrayList<HSOfflineEntity> deleteList = new ArrayList<>();

                    // Removing an element shifts later ones left, so i-- keeps the loop on the
                    // element that moved into slot i. For example, with [A, B, C] where B has
                    // change type 2, i goes from 1 to 0 and back to 1, which is C.
                    for (int i = 0; i < offlineEntityList.size(); i++) {

                        HSOfflineEntity hsOfflineEntity = offlineEntityList.get(i);
                        ((HSOfflineEntity) offlineEntityList.get(i)).setAccount(this.netTsEntity.getAccount());
                        float timeZone = hsOfflineEntity.getTimeZone();
                        long lastChangeTime = hsOfflineEntity.getLastChangeTime();
                        long measureTime = hsOfflineEntity.getMeasureTime();
                        // Only records whose time zone is exactly 100000000f are shifted. Both
                        // times lose the device's current offset, converted from hours to seconds.
                        // An offset of 8 gives 28800, so a measure time of 1000000 becomes 971200.
                        if (timeZone == 100000000f) {
                            float timeZoneOffsetHours = HealthUtils.getTimeZoneOffsetHours();
                            float offset = timeZoneOffsetHours * 3600;
                            ((HSOfflineEntity) offlineEntityList.get(i)).setLastChangeTime((long)(lastChangeTime - (double) offset));
                            ((HSOfflineEntity) offlineEntityList.get(i)).setMeasureTime((long)(measureTime - (double) offset));
                        }
                        // Change type 2 records move from the insert list to deleteList, so they
                        // are deleted locally rather than stored. They still get the account and
                        // time changes above first.
                        if (hsOfflineEntity.getChangeType() == 2) {
                            offlineEntityList.remove(hsOfflineEntity);
                            i--;
                            deleteList.add(hsOfflineEntity);
                        }

                    }
                    // Called even when filtering has emptied the list.
                    HsRepo.getInstance().insertHsAnonymousResults(offlineEntityList);
                    if (HealthUtils.isNotEmpty(deleteList)) {
                        HsRepo.getInstance().deleteHsAnonymousResults(deleteList);
                    }

                    // The cursor is saved only after the records are stored, so if storing
                    // fails, those records are fetched again on the next run.
                    if (response.getTS() > 0) {
                        // Reached only for a positive ts; a ts of 0 or less leaves the stored
                        // cursor as it was, so the next run asks from the same point.
                        this.netTsEntity.setTsValue(response.getTS());
                        NetTsRepo.getInstance().updateNetTsResults(this.netTsEntity);
                    }

                    // The next request is queued after this page is stored; it runs on the
                    // handler thread.
                    if (returnValue.getLeftNumber() > 0) {
                        // Only what is set, because handleMessage reads the cursor from
                        // netTsEntity and not from the message.
                        Message message = Message.obtain();
                        message.what = DownloadType.HS;
                        handler.sendMessage(message);
                    }

                }, throwable -> {});
    }

    /**
     * Same flow as getHSAnonymousData for BP records: 50-record pages, the time shift, change type
     * 2 deletion, the cursor save and the next-page message. Only the model, the repository and
     * the message code differ.
     */
    @SuppressLint("CheckResult")
    public void getBPAnonymousDownload(NetTsEntity netTsEntity) {
        this.netTsEntity = netTsEntity;
        BpModel.bpAnonymousDownload(netTsEntity.getMac(), 50, this.netTsEntity.getTsValue())
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack returnValue = response.getReturnValue();
                    List<BPOfflineEntity> offlineEntityList = returnValue.getData();
                    ArrayList<BPOfflineEntity> deleteList = new ArrayList<>();
                    for (int i = 0; i < offlineEntityList.size(); i++) {
                        BPOfflineEntity bpOfflineEntity = offlineEntityList.get(i);
                        ((BPOfflineEntity) offlineEntityList.get(i)).setAccount(this.netTsEntity.getAccount());
                        float timeZone = bpOfflineEntity.getTimeZone();
                        long lastChangeTime = bpOfflineEntity.getLastChangeTime();
                        long measureTime = bpOfflineEntity.getMeasureTime();
                        if (timeZone == 100000000f) {
                            float timeZoneOffsetHours = HealthUtils.getTimeZoneOffsetHours();
                            float offset = timeZoneOffsetHours * 3600;
                            ((BPOfflineEntity) offlineEntityList.get(i)).setLastChangeTime((long) (lastChangeTime - (double) offset));
                            ((BPOfflineEntity) offlineEntityList.get(i)).setMeasureTime((long) (measureTime - (double) offset));
                        }
                        if (bpOfflineEntity.getChangeType() == 2) {
                            offlineEntityList.remove(bpOfflineEntity);
                            i--;
                            deleteList.add(bpOfflineEntity);
                        }

                    }
                    BpRepo.getInstance().insertBpOfflineResults(offlineEntityList);
                    if (HealthUtils.isNotEmpty(deleteList)) {
                        BpRepo.getInstance().deleteBpOfflineResults(deleteList);
                    }

                    if (response.getTS() > 0) {
                        this.netTsEntity.setTsValue(response.getTS());
                        NetTsRepo.getInstance().updateNetTsResults(this.netTsEntity);
                    }

                    // Paging continues through handleMessage with code BP, which calls this method
                    // again with the same entity.
                    if (returnValue.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.BP;
                        handler.sendMessage(message);
                    }

                }, throwable -> {});
    }

    /**
     * 血氧下载数据
     */
    @SuppressLint("CheckResult")
    public void getPOAnonymousData(NetTsEntity netTsEntity) {
        // Same paging flow as the HS method for PO records, plus a default device name of PO3 when
        // the server sends none.
        this.netTsEntity = netTsEntity;
        PoModel.poAnonymousDownload(netTsEntity.getMac(), 50, this.netTsEntity.getTsValue())
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack returnValue = response.getReturnValue();
                    List<POOfflineEntity> offlineEntityList = returnValue.getData();

                    ArrayList<POOfflineEntity> deleteList = new ArrayList<>();
                    for (int i = 0; i < offlineEntityList.size(); i++) {

                        POOfflineEntity poOfflineEntity = offlineEntityList.get(i);
                        ((POOfflineEntity) offlineEntityList.get(i)).setAccount(this.netTsEntity.getAccount());
                        // TextUtils.isEmpty treats null and the empty string alike, so both get
                        // the default name.
                        if (TextUtils.isEmpty(poOfflineEntity.getDeviceName())){
                            ((POOfflineEntity) offlineEntityList.get(i)).setDeviceName("PO3");
                        }
                        float timeZone = poOfflineEntity.getTimeZone();
                        long lastChangeTime = poOfflineEntity.getLastChangeTime();
                        long measureTime = poOfflineEntity.getMeasureTime();
                        if (timeZone == 100000000f) {
                            float timeZoneOffsetHours = HealthUtils.getTimeZoneOffsetHours();
                            float offset = timeZoneOffsetHours * 3600;
                            ((POOfflineEntity) offlineEntityList.get(i)).setLastChangeTime((long) (lastChangeTime - (double) offset));
                            ((POOfflineEntity) offlineEntityList.get(i)).setMeasureTime((long) (measureTime - (double) offset));
                        }
                        if (poOfflineEntity.getChangeType() == 2) {
                            offlineEntityList.remove(poOfflineEntity);
                            i--;
                            deleteList.add(poOfflineEntity);
                        }

                    }
                    PoRepo.getInstance().insertPoOfflineResults(offlineEntityList);
                    if (HealthUtils.isNotEmpty(deleteList)) {
                        PoRepo.getInstance().deletePoOfflineResults(deleteList);
                    }

                    if (response.getTS() > 0) {
                        this.netTsEntity.setTsValue(response.getTS());
                        NetTsRepo.getInstance().updateNetTsResults(this.netTsEntity);
                    }

                    // Message code PO brings handleMessage back to this method for the next page.
                    if (returnValue.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.PO;
                        handler.sendMessage(message);
                    }

                }, throwable -> {});
    }

    @SuppressLint("CheckResult")
    public void getBGAnonymousData(NetTsEntity netTsEntity) {
        // Same paging flow for BG records. Besides defaults for an empty device name and MAC, it
        // drops readings outside 20 to 600 without storing or deleting them.
        this.netTsEntity = netTsEntity;
        BgModel.bgAnonymousDownload(netTsEntity.getMac(), 50, this.netTsEntity.getTsValue())
                .compose(ResponseTransformerTS.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    CommonDownloadBack returnValue = response.getReturnValue();
                    List<BGOfflineEntity> datas = returnValue.getData();
                    ArrayList<BGOfflineEntity> deleteList = new ArrayList<>();

                    for (int i = 0; i < datas.size(); i++) {
                        BGOfflineEntity bgOfflineEntity = datas.get(i);
                        ((BGOfflineEntity) datas.get(i)).setAccount(this.netTsEntity.getAccount());
                        if (TextUtils.isEmpty(bgOfflineEntity.getDeviceName())){
                            ((BGOfflineEntity) datas.get(i)).setDeviceName("BG");
                        }
                        // An empty device MAC falls back to the MAC this download was requested
                        // for.
                        if (TextUtils.isEmpty(bgOfflineEntity.getDeviceMac())){
                            ((BGOfflineEntity) datas.get(i)).setDeviceMac(netTsEntity.getMac());
                        }
                        float timeZone = bgOfflineEntity.getTimeZone();
                        long lastChangeTime = bgOfflineEntity.getLastChangeTime();
                        long measureTime = bgOfflineEntity.getMeasureTime();
                        if (timeZone == 100000000f) {
                            float timeZoneOffsetHours = HealthUtils.getTimeZoneOffsetHours();
                            float offset = timeZoneOffsetHours * 3600;
                            ((BGOfflineEntity) datas.get(i)).setLastChangeTime((long) (lastChangeTime - (double) offset));
                            ((BGOfflineEntity) datas.get(i)).setMeasureTime((long) (measureTime - (double) offset));
                        }
                        if (bgOfflineEntity.getChangeType() == 2) {
                            datas.remove(bgOfflineEntity);
                            i--;
                            deleteList.add(bgOfflineEntity);
                        } else if (bgOfflineEntity.getValue() < 20 || bgOfflineEntity.getValue() > 600){
                            datas.remove(bgOfflineEntity);
                            i--;
                        }

                    }
                    // Holds only kept records: those with change type 2 and out-of-range readings
                    // were removed above.
                    BgRepo.getInstance().insertBgOfflineResults(datas);
                    if (HealthUtils.isNotEmpty(deleteList)) {
                        BgRepo.getInstance().deleteBgOfflineResults(deleteList);
                    }

                    if (response.getTS() > 0) {
                        this.netTsEntity.setTsValue(response.getTS());
                        NetTsRepo.getInstance().updateNetTsResults(this.netTsEntity);
                    }

                    // Code BG sends the next page request back through handleMessage.
                    if (returnValue.getLeftNumber() > 0) {
                        Message message = Message.obtain();
                        message.what = DownloadType.BG;
                        handler.sendMessage(message);
                    }

                }, throwable -> {});
    }


}
