/*
 * Shows a device's offline measurement records as a selectable list and, on confirm, copies the
 * chosen records into online entities, stores them locally and uploads them. initView picks a view
 * model by deviceType and observes its itemsLiveData, which refills the shared dataList. For some
 * devices it also starts loadOfflineData; for the listed device types it only logs the BP data
 * state. onItemClick toggles the upload flag of data rows. onClick gathers the flagged rows and
 * does the copy, store and upload on a background executor, then posts the rebuilt items back. A
 * device-disconnect EventBus message reloads the list once the view model is no longer loading.
 */
package com.ellelor.business.device.anonymous;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.anonymous.devicevm.Bp5AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Bp5sAnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Bp7AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Bp7sAnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Bt550AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.HS2AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.HS4AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.HS4sAnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Kd723AnonymousViewModel;
import com.ellelor.business.device.anonymous.devicevm.Po3AnonymousViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.model.BpModel;
import com.ellelor.network.model.HsModel;
import com.ellelor.network.model.PoModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import app.device.anonymous.AnonymousDataListener;
import app.device.anonymous.model.AnonymousDataItem;
import app.event2.EventMessage;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线数据列表
 */
@Route(path = "/device/anonymous/AnonymousList")
public class AnonymousDataListActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {

    @BindView(R.id.ay_data_list)
    public RecyclerView ayDataList;
    @BindView(R.id.layout_anonymous_bottom)
    public ConstraintLayout layoutAnonymousBottom;
    @BindView(R.id.select)
    public TextView selectTv;

    /**
     * Chosen in initView according to deviceType. The observer, onClick, onItemClick and the event
     * handler all read it, so they assume initView has already run.
     */
    public AnonymousDataViewModel viewModel;

    /**
     * Passed to loadOfflineData and used by onClick to pick the entity kind it converts: 2, 3, 4
     * and 5 take each row's bpEntity, hsEntity, poEntity and bgEntity. Any other value converts
     * nothing.
     */
    @Autowired(name = "AnonymousListType")
    public int anonymousListType;

    @Autowired(name = "DeviceType")
    public String deviceType;

    /**
     * Given to every view model factory and used again when onClick reloads the offline records
     * from the repos.
     */
    @Autowired(name = "AnonymousListMac")
    public String anonymousMac;

    /**
     * Backing list of recyclerAdapter, which is built on this same instance. The observer clears
     * and refills it on each emission, so toggled upload flags on the old items leave the list
     * with them.
     */
    public List<AnonymousDataItem> dataList = new ArrayList<>();
    public AnonymousRecyclerAdapter recyclerAdapter;

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_anonymous_data_list;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void initView() {
        setTitleName(R.string.deviceMain_device_syncData);
        ayDataList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        PinnedHeaderItemDecoration.a_2 build = new PinnedHeaderItemDecoration.a_2(111);
        build.b = R.drawable.history_adapter_divider;
        build.c = true;
        ayDataList.addItemDecoration(build.a());
        // The activity is passed twice, as the item-click listener and as the click listener;
        // onClick is the confirm action for the whole selection.
        recyclerAdapter = new AnonymousRecyclerAdapter(dataList, this, this);
        ayDataList.setAdapter(recyclerAdapter);
        recyclerAdapter.setEmptyView(R.layout.item_no_data);
        ayDataList.addOnScrollListener(new OnRecyclerViewPullListener(pullListener));

        // A Java switch on a null String throws NullPointerException. Replacing null with "" sends
        // such a launch to the default branch of both switches below. onRecEventMsg also calls
        // deviceType.equals, which depends on this.
        if (deviceType == null) {
            deviceType = "";
        }
        // BP3M, BP3L, BPM1 and KD-926 use the default view model here, since the observe call
        // below needs one.
        switch (deviceType) {
            case "BP3M":
            case "BP3L":
            case "BPM1":
            case "KD-926":
                // Each factory here only carries the application and mac into the matching
                // constructor. The view model is created directly with new, and the field passed
                // on differs by class (userId, deviceMac, tag or mac).
                AnonymousDataViewModel.Factory bp3Factory = new AnonymousDataViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new AnonymousDataViewModel(bp3Factory.application, bp3Factory.userId);
                break;
            case "BP5":
                Bp5AnonymousViewModel.Factory bp5Factory = new Bp5AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Bp5AnonymousViewModel(bp5Factory.application, bp5Factory.deviceMac);
                break;
            case "BP5S":
                Bp5sAnonymousViewModel.Factory bp5sFactory = new Bp5sAnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Bp5sAnonymousViewModel(bp5sFactory.application, bp5sFactory.deviceMac);
                break;
            case "BP7":
                Bp7AnonymousViewModel.Factory bp7Factory = new Bp7AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Bp7AnonymousViewModel(bp7Factory.application, bp7Factory.deviceMac);
                break;
            case "BP7S":
                Bp7sAnonymousViewModel.Factory bp7sFactory = new Bp7sAnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Bp7sAnonymousViewModel(bp7sFactory.application, bp7sFactory.deviceMac);
                break;
            case "KN-550BT":
                Bt550AnonymousViewModel.Factory bt550Factory = new Bt550AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Bt550AnonymousViewModel(bt550Factory.application, bt550Factory.deviceMac);
                break;
            case "KD-723":
                Kd723AnonymousViewModel.Factory kd723Factory = new Kd723AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Kd723AnonymousViewModel(kd723Factory.application, kd723Factory.tag);
                break;
            case "PO3":
                Po3AnonymousViewModel.Factory po3Factory = new Po3AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new Po3AnonymousViewModel(po3Factory.application, po3Factory.tag);
                break;
            case "HS2":
                HS2AnonymousViewModel.Factory hs2Factory = new HS2AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new HS2AnonymousViewModel(hs2Factory.application, hs2Factory.deviceMac);
                break;
            case "HS4":
                HS4AnonymousViewModel.Factory hs4Factory = new HS4AnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new HS4AnonymousViewModel(hs4Factory.application, hs4Factory.mac);
                break;
            case "HS4S":
                HS4sAnonymousViewModel.Factory hs4sFactory = new HS4sAnonymousViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new HS4sAnonymousViewModel(hs4sFactory.application, hs4sFactory.mac);
                break;
            default:
                AnonymousDataViewModel.Factory factory = new AnonymousDataViewModel.Factory(getApplication(), anonymousMac);
                viewModel = new AnonymousDataViewModel(factory.application, factory.userId);
                break;
        }
        // Runs on the main thread for every value the view model posts, including the one posted
        // from onClick's background task. A null emission only dismisses the loading dialog and
        // leaves the list as it was.
        viewModel.itemsLiveData.observe(this, items -> {
            hideLoading();
            if (items == null) {
                return;
            }
            dataList.clear();
            // Each refill resets the select-all state and its label, since the new items replace
            // whatever was toggled before.
            allSelected = false;
            selectTv.setText(R.string.app_unselect);
            dataList.addAll(items);
            recyclerAdapter.notifyDataSetChanged();

            if (dataList.size() > 0) {
                // This is set after notifyDataSetChanged, so the adapter reads the value when it
                // binds the row, not at the notify call.
                dataList.get(0).position = viewModel.totalCount;    //第一个item记录
                // The bottom bar holding the confirm action is shown only when at least one row
                // exists. On an empty list the adapter's empty view is shown instead.
                layoutAnonymousBottom.setVisibility(View.VISIBLE);
            } else {
                layoutAnonymousBottom.setVisibility(View.GONE);
            }

            // Logged on every emission, not only the first, with totalCount converted to a string.
            analysisReport("event_sync_offline_data",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", anonymousMac),
                    new EventParam("offline_count", String.valueOf(viewModel.totalCount))
            );
        });

        // The loading dialog stays up until itemsLiveData emits or a disconnect event arrives
        // while the view model is not loading.
        showLoading(getString(R.string.deviceMain_device_syncData));
        switch (deviceType) {
            case "BP5":
            case "BP3M":
            case "BPM1":
            case "BP7":
            case "BP7S":
            case "KD-926":
            case "BP3L":
            case "BP5S":
            case "KD-723":
            case "KN-550BT":
            case "HS2":
            case "HS4S":
            case "HS4":
            case "PO3": {
                // For these device types nothing is loaded here; the state changes are only
                // logged. The list is filled when the view model posts items, or by the reload in
                // onRecEventMsg.
                viewModel.getBpDataState().observe(this, bpDataState -> {
                    Logger.d("--bpGetData--" + "startSync bpDataState:" + bpDataState.getState());
                });
                break;
            }
            default: {
                // Called directly on the calling thread here, whereas the disconnect handler calls
                // it on the background executor.
                viewModel.loadOfflineData(anonymousListType,anonymousMac);
            }
        }

    }

    public boolean allSelected = false;

    @Override
    public void onClick(View v) {
        // Only rows with the upload flag set are collected. The order of dataList is kept, and
        // that order carries through to every list built below.
        List<AnonymousDataItem> selectList = new ArrayList<>();
        for (AnonymousDataItem anonymousDataItem : dataList) {
            if (anonymousDataItem.upload) {
                // leave out header and other non-data rows
                int itemType = anonymousDataItem.itemType;
                if (itemType != 112 && itemType != 111 && itemType != 999) {
                    selectList.add(anonymousDataItem);
                }
            }
        }

        // With nothing selected, no background work runs and only a hint dialog appears.
        if (HealthUtils.isNotEmpty(selectList)) {
            // Uses the same executor as the disconnect reload in onRecEventMsg. Every repo call,
            // build and upload below therefore runs off the main thread.
            ExecutorHelper.getInstance().singleThreadExecutor.execute(()->{
                TimeUtils.getNowSeconds();
                if (anonymousListType == 2) {
                    List<BPOfflineEntity> offlineList = new ArrayList<>();
                    List<BPOnlineEntity> onlineList = new ArrayList<>();
                    for (AnonymousDataItem item : selectList) {
                        // The offline entity is the object held by the row itself, so these
                        // setters change it in place. offlineList and onlineList grow in step:
                        // with 3 selected rows each holds 3 entries, and index i in both refers to
                        // the same record.
                        BPOfflineEntity offline = item.bpEntity;
                        offline.setChangeType(2);
                        offline.setLastChangeTime(TimeUtils.getNowSeconds());
                        offline.setUpload(false);
                        offlineList.add(offline);
                        BPOnlineEntity entity = new BPOnlineEntity();
                        entity.setAccount(offline.getAccount());
                        entity.setChangeType(1);
                        entity.setLevel(offline.getLevel());
                        entity.setSys(offline.getSys());
                        entity.setDia(offline.getDia());
                        entity.setHeart(offline.getHeart());
                        // The offline record's lastChangeTime was just set to the current seconds,
                        // so both entities carry the same stamp.
                        entity.setLastChangeTime(offline.getLastChangeTime());
                        entity.setNote(offline.getNote());
                        entity.setNoteTS(offline.getNoteTS());
                        entity.setTimeZone(offline.getTimeZone());
                        entity.setDeviceMac(offline.getDeviceMac());
                        entity.setDataID(offline.getDataID());
                        entity.setMeasureTime(offline.getMeasureTime());
                        entity.setMeasureType(offline.getMeasureType());
                        entity.setPhoneCreateTime(offline.getPhoneCreateTime());
                        entity.setLat(offline.getLat());
                        entity.setLon(offline.getLon());
                        // Measure time is in seconds. Multiplying by 1000L makes the product a
                        // long, so 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds
                        // without int overflow. The date then gives the day and month keys.
                        Date date = new Date(entity.getMeasureTime() * 1000L);
                        entity.setDataDay(TimeUtils.formatDate(date));
                        entity.setDataMonth(TimeUtils.formatYearMonth(date));
                        onlineList.add(entity);
                    }
                    // The local steps run in this order before any network call: store the online
                    // copies, save the changed offline records, then reload the offline records
                    // for this mac and rebuild the items from them. The assignment inside the
                    // argument both stores the reloaded list on the view model and passes it on.
                    HealthAndDBInsert.getInstance().insertBpData(onlineList);
                    viewModel.bpRepo.updateBpOfflineResults(offlineList);
                    viewModel.buildBpItems(viewModel.bpOfflineResults = viewModel.bpRepo.getBpOfflineResults(anonymousMac));
                    // The server response goes to uploadBpOnline along with both lists, and its
                    // result goes to deleteBpOffline with the same offlineList.
                    BpModel.bpUpload(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), onlineList)
                            .b(f.a.f0.a_2.c).a(f.a.f0.a_2.c).a(ResponseTransformer.handleResult())
                            .b(response -> {
                                return viewModel.uploadBpOnline(onlineList, offlineList, response);
                            })
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                viewModel.deleteBpOffline(offlineList, response);
                            })
                            .a((f.a.b0.c_2<Throwable>) throwable -> {
                            })
                            .c();
                } else if (anonymousListType == 3) {
                    List<HSOfflineEntity> offlineList = new ArrayList<>();
                    List<HSOnlineEntity> onlineList = new ArrayList<>();
                    for (AnonymousDataItem item : selectList) {
                        HSOfflineEntity offline = item.hsEntity;
                        offline.setChangeType(2);
                        offline.setLastChangeTime(TimeUtils.getNowSeconds());
                        offline.setUpload(false);
                        offlineList.add(offline);
                        HSOnlineEntity entity = new HSOnlineEntity();
                        // The account comes from the current user here, whereas the BP branch
                        // copies the offline record's own account.
                        entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        entity.setBMI(offline.getBMI());
                        entity.setBone(offline.getBone());
                        entity.setChangeType(1);
                        entity.setDeviceName(offline.getDeviceName());
                        entity.setDeviceMac(offline.getDeviceMac());
                        entity.setDataID(offline.getDataID());
                        entity.setDci(offline.getDci());
                        entity.setFat(offline.getFat());
                        entity.setLastChangeTime(offline.getLastChangeTime());
                        entity.setMeasureTime(offline.getMeasureTime());
                        entity.setMeasureType(offline.getMeasureType());
                        entity.setMuscle(offline.getMuscle());
                        entity.setNote(offline.getNote());
                        entity.setNoteTS(offline.getNoteTS());
                        entity.setPhoneCreateTime(offline.getPhoneCreateTime());
                        entity.setTimeZone(offline.getTimeZone());
                        entity.setUpload(offline.isUpload());
                        entity.setVisceraFatLevel(offline.getVisceraFatLevel());
                        entity.setWater(offline.getWater());
                        entity.setWeight(offline.getWeight());
                        entity.setLat(offline.getLat());
                        entity.setLon(offline.getLon());
                        Date date = new Date(entity.getMeasureTime() * 1000L);
                        entity.setDataDay(TimeUtils.formatDate(date));
                        entity.setDataMonth(TimeUtils.formatYearMonth(date));
                        onlineList.add(entity);
                    }
                    // Same sequence as the BP branch: store locally, save the offline changes,
                    // reload and rebuild, then upload.
                    HealthAndDBInsert.getInstance().insertHsData(onlineList);
                    viewModel.hsRepo.updateHsAnonymousResults(offlineList);
                    viewModel.buildHsItems(viewModel.hsOfflineResults = viewModel.hsRepo.getHsAnonymousResults(anonymousMac));
                    // The server response goes to uploadHsOnline, and its result goes to
                    // deleteHsAnonymousUp with the same offlineList.
                    HsModel.hsUpload(viewModel.userRepo.getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), onlineList)
                            .b(f.a.f0.a_2.c).a(f.a.f0.a_2.c)
                            .b(response -> {
                                return viewModel.uploadHsOnline(onlineList, offlineList, response);
                            })
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                viewModel.deleteHsAnonymousUp(offlineList, response);
                            })
                            .a((f.a.b0.c_2<Throwable>) throwable -> {
                            })
                            .c();
                } else if (anonymousListType == 4) {
                    List<POOfflineEntity> offlineList = new ArrayList<>();
                    List<POOnlineEntity> onlineList = new ArrayList<>();
                    for (AnonymousDataItem item : selectList) {
                        POOfflineEntity offline = item.poEntity;
                        offline.setChangeType(2);
                        offline.setLastChangeTime(TimeUtils.getNowSeconds());
                        offline.setUpload(false);
                        offlineList.add(offline);
                        POOnlineEntity entity = new POOnlineEntity();
                        entity.setChangeType(1);
                        entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        entity.setLastChangeTime(offline.getLastChangeTime());
                        entity.setMeasureTime(offline.getMeasureTime());
                        entity.setDeviceMac(offline.getDeviceMac());
                        entity.setDeviceName(offline.getDeviceName());
                        entity.setNote(offline.getNote());
                        entity.setNoteTS(offline.getNoteTS());
                        entity.setPhoneCreateTime(offline.getPhoneCreateTime());
                        entity.setDataID(offline.getDataID());
                        entity.setPi(offline.getPi());
                        entity.setHeart(offline.getHeart());
                        entity.setPo(offline.getPo());
                        entity.setMeasureType(offline.getMeasureType());
                        entity.setTimeZone(offline.getTimeZone());
                        entity.setLat(offline.getLat());
                        entity.setLon(offline.getLon());
                        entity.setFlowRate(offline.getFlowRate());
                        Date date = new Date(entity.getMeasureTime() * 1000L);
                        entity.setDataDay(TimeUtils.formatDate(date));
                        entity.setDataMonth(TimeUtils.formatYearMonth(date));
                        onlineList.add(entity);
                    }
                    HealthAndDBInsert.getInstance().insertPoData(onlineList);
                    // The PO records follow the same order: store the online copies, save the
                    // offline changes, reload for anonymousMac and rebuild, then upload.
                    viewModel.poRepo.updatePoOfflineResults(offlineList);
                    viewModel.buildPoItems(viewModel.poOfflineResults = viewModel.poRepo.getPoOfflineResults(anonymousMac));
                    PoModel.poUpload(viewModel.userRepo.getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), onlineList)
                            .b(f.a.f0.a_2.c).a(f.a.f0.a_2.c).a(ResponseTransformer.handleResult())
                            .b(response -> {
                                return viewModel.uploadPoOnline(onlineList, offlineList, response);
                            })
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                viewModel.deletePoOffline(offlineList, response);
                            })
                            .a((f.a.b0.c_2<Throwable>) throwable -> {
                            })
                            .c();
                } else if (anonymousListType == 5) {
                    List<BGOfflineEntity> offlineList = new ArrayList<>();
                    List<BGOnlineEntity> onlineList = new ArrayList<>();
                    for (AnonymousDataItem item : selectList) {
                        BGOfflineEntity offline = item.bgEntity;
                        offline.setChangeType(2);
                        offline.setLastChangeTime(TimeUtils.getNowSeconds());
                        offline.setUpload(false);
                        offlineList.add(offline);
                        BGOnlineEntity entity = new BGOnlineEntity();
                        entity.setChangeType(1);
                        entity.setAccount(UserRepo.getInstance().getCurrentAccount());
                        entity.setLastChangeTime(offline.getLastChangeTime());
                        entity.setMeasureTime(offline.getMeasureTime());
                        entity.setDeviceMac(offline.getDeviceMac());
                        entity.setDeviceName(offline.getDeviceName());
                        entity.setNote(offline.getNote());
                        entity.setPhoneCreateTime(offline.getPhoneCreateTime());
                        entity.setDataID(offline.getDataID());
                        entity.setMeasureType(offline.getMeasureType());
                        entity.setTimeZone(offline.getTimeZone());
                        entity.setLat(offline.getLat());
                        entity.setLon(offline.getLon());
                        entity.setValue(offline.getValue());
                        entity.setMealNote(offline.getMealNote());
                        entity.setMTimeType(offline.getMTimeType());
                        entity.setTakeMedicineList(offline.getTakeMedicineList());
                        entity.setSportNote(offline.getSportNote());
                        entity.setUpload(false);
                        Date date = new Date(offline.getMeasureTime() * 1000L);
                        entity.setDataDay(TimeUtils.formatDate(date));
                        entity.setDataMonth(TimeUtils.formatYearMonth(date));
                        Date measureDate = new Date(entity.getMeasureTime() * 1000L);
                        entity.setDataDay(TimeUtils.formatDate(measureDate));
                        entity.setDataMonth(TimeUtils.formatYearMonth(measureDate));
                        onlineList.add(entity);
                    }
                    // BG online copies are stored through bgRepo directly, where the other kinds
                    // go through HealthAndDBInsert.
                    viewModel.bgRepo.insertBgOnlineResults(onlineList);
                    viewModel.bgRepo.updateBgOfflineResults(offlineList);
                    viewModel.buildBgItems(viewModel.bgOfflineResults = viewModel.bgRepo.getBgOfflineResults(anonymousMac));
                    // The response goes to uploadBgOnline, and its result goes to deleteBgOffline
                    // with the same offlineList.
                    BgModel.bgUpload(viewModel.userRepo.getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), onlineList)
                            .b(f.a.f0.a_2.c).a(f.a.f0.a_2.c).a(ResponseTransformer.handleResult())
                            .b(response -> {
                                return viewModel.uploadBgOnline(onlineList, offlineList, response);
                            })
                            .a(ResponseTransformer.handleResult())
                            .b(response -> {
                                viewModel.deleteBgOffline(offlineList, response);
                            })
                            .a((f.a.b0.c_2<Throwable>) throwable -> {
                            })
                            .c();
                }
                // postValue is used because this runs on the executor thread. It runs for any list
                // type, even one outside 2 to 5, and the observer then refills dataList from
                // viewModel.items.
                viewModel.itemsLiveData.postValue(viewModel.items);
            });
            // The dialog is shown as soon as the work is handed to the executor, without waiting
            // for the store or the upload. Its count is the number of selected rows: with 3 rows
            // selected the format receives 3. Pressing the left button finishes the activity.
            DialogHelper.showMessageDialog(this,
                    String.format(getResources().getString(R.string.deviceOffline_syncedDataSuccess), selectList.size()),
                    new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            finish();
                        }
                    });
        } else {
            DialogHelper.showMessageDialog(this,
                    getString(R.string.app_choose_one_hint), new PromptDialog.DialogCallback());
        }
    }

    /**
     * MAIN thread mode lets the handler call hideLoading directly. The reload itself is pushed
     * back onto the executor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--" + "eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_device_disconnect":
                // Relies on initView having replaced a null deviceType with an empty string.
                if (deviceType.equals("KD-723")) {
                    viewModel.placeholder();
                }
                // While the view model reports it is loading, the event is ignored and the loading
                // dialog stays up.
                if (!viewModel.isLoading) {
                    hideLoading();
                    ExecutorHelper.getInstance().singleThreadExecutor.execute(()->{
                        viewModel.loadOfflineData(anonymousListType, anonymousMac);
                    });
                }
                break;
            default:
                break;
        }
    }

    public AnonymousDataListener pullListener = new AnonymousDataListener() {
    };

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter position is used as an index into dataList, the list the adapter was built
        // on.
        AnonymousDataItem item = dataList.get(position);
        // Only rows of item type 2, 3, 4 or 6 toggle; a tap on any other row does nothing.
        if (item.itemType == 2 ||
                item.itemType == 3 ||
                item.itemType == 4 ||
                item.itemType == 6
        ) {
            item.upload = !item.upload;
            adapter.notifyItemChanged(position);

            // Counts the flagged rows of those same types across the whole list and compares the
            // count with viewModel.totalCount. With a total of 5, two flagged rows give 2 < 5, so
            // the label is set to app_all and allSelected to true; five flagged rows give the
            // app_unselect label and false.
            int count = 0;
            for (AnonymousDataItem anonymousDataItem : dataList) {
                if (anonymousDataItem.itemType == 2 ||
                        anonymousDataItem.itemType == 3 ||
                        anonymousDataItem.itemType == 4 ||
                        anonymousDataItem.itemType == 6
                ) {
                    if (anonymousDataItem.upload) {
                        count++;
                    }
                }
            }
            if (count < viewModel.totalCount) {
                selectTv.setText(R.string.app_all);
                allSelected = true;
            } else {
                selectTv.setText(R.string.app_unselect);
                allSelected = false;
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
