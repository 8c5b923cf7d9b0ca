/*
 * Lists offline history readings for the device whose MAC arrives as AnonymousListMac, and lets
 * the user select readings, choose a user, and save or delete them. initView binds the list, then
 * runs Pt3AnonymousDataVM's load and parse steps in sequence; when dataState posts
 * action_get_history_data, the shared dataList is rebuilt. Selection is stored on each
 * ThAnonymousData item. allSelected and the title-right label record whether the next toggle tap
 * clears or selects. Save, delete and back hand items to dialog callbacks or the view model, and a
 * device-disconnect event reloads offline data unless the history was deleted.
 */
package com.ellelor.business.device.th;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.ThAnonymousData;
import com.ellelor.business.device.th.viewmodel.Pt3AnonymousDataVM;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.th.ThUserSelectView;
import com.ihealthlabs.MyVitalsPro.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import d.a.a.a.d.a_2;
import d.a.a.a.d.d_2;
import app.device.th.anonymous.ThAnonymousCancelDialog;
import app.device.th.anonymous.ThAnonymousConfirmDialog;
import app.device.th.anonymous.ThAnonymousDismissDialog;
import app.device.th.anonymous.ThAnonymousUploadDialog;
import app.event2.EventMessage;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.l_2;
import f.a.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/th/ThAnonymousDataList")
public class ThAnonymousDataListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.edit_user_layout)
    public ThUserSelectView editUserLayout;
    @BindView(R.id.layout_th_anonymous_edit)
    public ConstraintLayout layoutThAnonymousEdit;

    /**
     * Filled from the route extras by ThAnonymousDataListActivity$$ARouter$$Autowired, which runs
     * from getContentViewID.
     */
    @Autowired(name = "DeviceType")
    public String deviceType;
    @Autowired(name = "AnonymousListMac")
    public String anonymousListMac;
    public Pt3AnonymousDataVM viewModel;

    public List<ThAnonymousData> dataList;
    public ThAnonymousAdapter adapter;
    /**
     * True while the title-right label reads unselect, meaning the next tap clears every
     * selection; it starts true to match the label set in initView.
     */
    public boolean allSelected = true;
    /**
     * User chosen in editUserLayout; each history load resets it to the first entry of
     * viewModel.thUserList.
     */
    public THUserEntity thUserEntity;

    @Override
    public int getContentViewID() {
        // inject the @Autowired route extras
        a_2.a();
        d_2.a(this);
        return R.layout.activity_th_anonymous_data;
    }

    @Override
    public Activity getActivity() {
        return ThAnonymousDataListActivity.this;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceMain_device_syncData);

        showTitleBarRight();
        setTitleRightName(getString(R.string.app_unselect));

        dataList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Header rows use type 111, the same header type the adapter registers, so those rows are
        // the ones pinned.
        PinnedHeaderItemDecoration.a_2 builder = new PinnedHeaderItemDecoration.a_2(111);
        builder.b = R.drawable.history_adapter_divider;
        builder.c = true;
        rvList.addItemDecoration(builder.a());

        adapter = new ThAnonymousAdapter(getActivity(), dataList);
        adapter.setOnItemClickListener(itemClickListener);
        rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_adapter_empty_view);

        editUserLayout.setOnThUserClickListener((index, item) -> {
            Logger.t("ThAnonymousDataListActi").d("--setOnThUserClickListener--index:" + index);
            // Negative indexes are ignored, so thUserEntity keeps its previous value when the view
            // reports no valid user.
            if (index >= 0) {
                Logger.t("ThAnonymousDataListActi").d("--setOnThUserClickListener--thUserEntity:" + item.toString());
                thUserEntity = item;
            }
        });

        showLoading();

        viewModel = new ViewModelProvider(this).get(Pt3AnonymousDataVM.class);
        viewModel.deviceMac = anonymousListMac;
        // load the offline history on the io scheduler, giving up after 10 seconds
        viewModel.disposable = l_2.a(Integer.valueOf(1)).a(f.a.f0.a_2.c).b(value -> {
            // The steps run in order: loadHistoryCount, parseHistoryCount, parseHistoryData, then
            // parseResult. Each step's map result is cast and fed to the next, any error goes to
            // viewModel.onError, and the chain's handle is kept in viewModel.disposable.
            return viewModel.loadHistoryCount(value);
        }).a(f.a.f0.a_2.c).b(value -> {
            return viewModel.parseHistoryCount((Map<String, String>) value);
        }).a(f.a.f0.a_2.c).b(value -> {
            return viewModel.parseHistoryData((Map<String, String>) value);
        }).a(f.a.f0.a_2.c).a(10L, TimeUnit.SECONDS, null, f.a.f0.a_2.b).b(value -> {
            viewModel.parseResult((Map<String, String>) value);
        }).a((c_2<Throwable>) error -> {
            viewModel.onError(error);
        }).c();
        // Only action_get_history_data is handled; all other actions are ignored.
        viewModel.dataState.observe(this, result -> {
            String customAction = result.getAction();
            switch (customAction) {
                case "action_get_history_data":
                    Logger.t("ThAnonymousDataListActi").d("--ACTION_GET_HISTORY_DATA--");
                    List<ThAnonymousData> list = result.getThAnonymousDataList();
                    hideLoading();

                    editUserLayout.setData(viewModel.thUserList);
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();

                    // Every reload overrides any user picked earlier with the first user in the
                    // list.
                    thUserEntity = viewModel.thUserList.get(0);

                    // An empty list hides the user picker, the edit layout and the select-all
                    // toggle. A non-empty list shows them and resets the toggle to its unselect
                    // state with allSelected true.
                    if (!HealthUtils.isNotEmpty(list)) {
                        editUserLayout.setVisibility(View.GONE);
                        layoutThAnonymousEdit.setVisibility(View.GONE);
                        getTvTitleRight().setVisibility(View.GONE);
                    } else {
                        editUserLayout.setVisibility(View.VISIBLE);
                        layoutThAnonymousEdit.setVisibility(View.VISIBLE);
                        getTvTitleRight().setVisibility(View.VISIBLE);
                        setTitleRightName(getString(R.string.app_unselect));
                        allSelected = true;
                    }
                    // Reports the sync, using viewModel.historyCount as the offline count.
                    analysisReport("event_sync_offline_data",
                            new EventParam("device_type", deviceType),
                            new EventParam("device_mac", anonymousListMac),
                            new EventParam("offline_count", String.valueOf(viewModel.historyCount)));
                    hideLoading();
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.th_anonymous_delete_btn, R.id.th_anonymous_save_btn, R.id.tv_title_right})
    public void UIClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // The label always names the action the next tap performs. If everything is
                // selected, this tap clears every item and the label becomes app_all; the next tap
                // selects them all again.
                if (allSelected) {
                    setTitleRightName(getString(R.string.app_all));
                    setAllSelected(false, true);
                } else {
                    setTitleRightName(getString(R.string.app_unselect));
                    setAllSelected(true, true);
                }
                allSelected = !allSelected;
                break;
            case R.id.th_anonymous_save_btn:
                // Only selected items that are not type 111 are collected. An empty choice shows a
                // hint dialog instead of the upload confirmation.
                List<ThAnonymousData> saveList = new ArrayList<>();
                for (ThAnonymousData item : dataList) {
                    if (item.isSelect() && item.getDataType() != 111) {
                        saveList.add(item);
                    }
                }
                if (HealthUtils.isNotEmpty(saveList)) {
                    DialogHelper.showResConfirmDialog(this, R.string.deviceDetails_th_offlineSaveHint, R.string.app_ok, new ThAnonymousUploadDialog(this, saveList));
                } else {
                    DialogHelper.showMessageDialog(this, getString(R.string.app_choose_one_hint), new ThAnonymousCancelDialog(this));
                }
                break;
            case R.id.th_anonymous_delete_btn:
                // Uses the same filter as save; the confirm callback receives the items to delete,
                // and an empty choice shows the hint instead.
                List<ThAnonymousData> deleteList = new ArrayList<>();
                for (ThAnonymousData item : dataList) {
                    if (item.isSelect() && item.getDataType() != 111) {
                        deleteList.add(item);
                    }
                }
                if (deleteList.size() > 0) {
                    DialogHelper.showResConfirmDialog(this, R.string.app_delete_dialog, R.string.app_ok, new ThAnonymousConfirmDialog(this, deleteList));
                } else {
                    DialogHelper.showMessageDialog(this, getString(R.string.app_choose_one_hint), new ThAnonymousDismissDialog(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Taps on type 100 or 111 rows do nothing. Otherwise the tap flips the item's selection and
     * recounts the selected readings. The label reads app_all until the count reaches
     * viewModel.historyCount: with historyCount 5 and 4 selected, allSelected becomes false. The
     * lambda's adapter parameter shadows the field.
     */
    public OnItemClickListener itemClickListener = (adapter, view, position) -> {
        ThAnonymousData cs = dataList.get(position);
        if (cs.getDataType() == 100 || cs.getDataType() == 111) {
            return;
        }
        cs.setSelect(!cs.isSelect());
        adapter.notifyItemChanged(position);
        int count = 0;
        for (ThAnonymousData data : dataList) {
            if (data.getDataType() != 100 && data.getDataType() != 111 && data.isSelect()) {
                count++;
            }
        }
        if (count < viewModel.historyCount) {
            setTitleRightName(getString(R.string.app_all));
            allSelected = false;
        } else {
            setTitleRightName(getString(R.string.app_unselect));
            allSelected = true;
        }
    };

    /**
     * Changes every item except types 100 and 111. Passing false for notify skips the full list
     * refresh.
     */
    public final void setAllSelected(boolean selected, boolean notify) {
        for (ThAnonymousData item : dataList) {
            if (item.getDataType() != 100 && item.getDataType() != 111) {
                item.setSelect(selected);
            }
        }
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Collects every non-header row, selected or not.
        List<ThAnonymousData> list = new ArrayList<>();
        for (ThAnonymousData item : dataList) {
            if (item.getDataType() != 111) {
                list.add(item);
            }
        }
        // With any such rows, back asks for confirmation. On confirm, the whole collected list
        // goes to viewModel.deleteSelected and the activity is finished through AppManager. With
        // none, normal back handling runs.
        if (HealthUtils.isNotEmpty(list)) {
            DialogHelper.showResConfirmDialog(this, R.string.deviceOffline_th_offlineUnsavedHint, R.string.app_ok, new PromptDialog.DialogCallback() {
                @Override
                public void onRight() {
                    super.onRight();
                    l_2.a((n_2<Object>) emitter -> viewModel.deleteSelected(list, emitter)).b(f.a.f0.a_2.c).c();
                    AppManager.getAppManager().finishActivity(ThAnonymousDataListActivity.this);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * EventBus's ThreadMode.MAIN delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_device_disconnect":
                // After a disconnect, offline data is reloaded on ExecutorHelper's single-thread
                // executor, unless viewModel.historyDeleted is set.
                if (!viewModel.historyDeleted) {
                    ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadOfflineData());
                }
                break;
            default:
                break;
        }
    }
}
