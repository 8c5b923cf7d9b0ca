/*
 * Shows the measurement history for one kind of data, chosen by the injected historyType 1 to 6,
 * in a list whose rows with dataType 111 are pinned section headers. HistoryViewModel holds the
 * data: initView subscribes to its history, upload status and download state. Each history update
 * replaces historyDataList in place, refreshes the adapter and takes the screen out of edit mode.
 * Pull-to-refresh starts a download, and a download status of 0 or an upload status of 0 calls
 * loadHistory, so both paths rebuild the list through that same observer. Taps open a per-type
 * result, input or share screen or, in edit mode, toggle rows for deletion.
 */
package com.ellelor.business.common.history;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.history.healthdata.HistoryData;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.network.download.DownloadData;
import com.ellelor.network.download.DownloadState;
import com.ihealthlabs.MyVitalsPro.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import org.greenrobot.eventbus.EventBus;

import d.a.a.a.d.a_2;
import d.a.a.a.d.d_2;
import com.orhanobut.logger.Logger;
import app.history.callback.ConfirmDeleteCallback;
import app.history.callback.HistoryCancelCallback;
import app.history.callback.ConfirmCancelListener;
import app.util.TrendBeanFactory;
import app.util.HealthUtils;
import app.util.DialogHelper;
import app.router.AppRouter;
import app.event2.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reached by the "/device/history" route with historyType as an int extra; without it historyType
 * stays 0, which loads nothing in onResume and matches no case in the per-type switches.
 */
@Route(path = "/device/history")
public class HistoryActivity extends BaseActivity {

    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;
    @BindView(R.id.manual_input_floating_action)
    public FloatingActionButton inputBtn;
    @BindView(R.id.layout_history_edit)
    public ConstraintLayout historyEditLayout;
    @BindView(R.id.tv_history_all)
    public TextView selectAllTv;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.history_title_bar)
    public RelativeLayout titleBarLayout;
    /**
     * Selects the data kind: 1 activity and sleep, 2 blood pressure, 3 weight, 4 pulse oximeter, 5
     * temperature, 6 blood glucose, the same labels reportEvent sends.
     */
    @Autowired(name = "historyType")
    public int historyType;

    /**
     * True while rows are selectable for deletion; every history update and resetEditMode set it
     * back to false.
     */
    public boolean editMode = false;
    /**
     * Tracks whether the select-all label currently reads unselect; item clicks, the select-all
     * button and both resets keep it in step.
     */
    public boolean allSelected = false;
    public HistoryViewModel historyViewModel;
    public HistoryRecycleAdapter historyAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so updates must change its
     * contents rather than assign a new list to this field.
     */
    public List<HistoryData> historyDataList = new ArrayList<>();

    /**
     * Reloads on every resume, so returning from an input or result screen shows fresh data; a
     * historyType of 0 skips the load but still reports the event.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("--HistoryFragment--onResume--mItemType:" + historyType);
        if (historyType > 0) {
            historyViewModel.loadHistory(historyType);
        }
        reportEvent("event_history_list");
    }

    /**
     * The position indexes historyDataList, the list the adapter displays, so header rows take up
     * positions as well.
     */
    public OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        Logger.d("--onItemClickListener--view:" + view.getId() + ", position:" + position);
        HistoryData currentData = historyDataList.get(position);
        if (!editMode) {
            // Outside edit mode each dataType opens its own result screen by record id; header
            // rows (111) and any other value match no case and do nothing.
            switch (currentData.getDataType()) {
                case 1:
                    AppRouter.openAmResult(getActivity(), currentData.getAmDetailBean().getSportDataId());
                    break;
                case 2:
                    AppRouter.openBpResults(getActivity(), currentData.getBpOnlineEntity().getDataID());
                    break;
                case 3:
                    // Weight and temperature screens also receive the difference from the row
                    // after this one in the view model's list, e.g. converted weights 70.5 now and
                    // 71.0 next give a value of -0.5.
                    HSOnlineEntity lastHs = historyViewModel.getHistoryData(position + 1).getHSOnline();
                    float value = TrendBeanFactory.convertWeight(currentData.getHSOnline().getWeight(), currentData.getHSOnline().getMeasureType())
                            - TrendBeanFactory.convertWeight(lastHs.getWeight(), lastHs.getMeasureType());
                    AppRouter.openHsResult(getActivity(), currentData.getHSOnline().getDataID(), value);
                    break;
                case 4:
                    AppRouter.openPoResult(getActivity(), currentData.getPoOnlineEntity().getDataID());
                    break;
                case 5:
                    THOnlineEntity lastTh = historyViewModel.getHistoryData(position + 1).getThOnlineEntity();
                    float thValue = TrendBeanFactory.convertTemperature(currentData.getThOnlineEntity().getTh()) - TrendBeanFactory.convertTemperature(lastTh.getTh());
                    AppRouter.openThResult(getActivity(), currentData.getThOnlineEntity().getDataID(), thValue);
                    break;
                case 6:
                    AppRouter.openBgResult(getActivity(), currentData.getBgOnlineEntity().getDataID());
                    break;
            }
        } else {
            // 标题item不能点击
            if (currentData.getDataType() == 111) {
                return;
            }
            // Toggling and then recounting every non-header row keeps the label correct no matter
            // what was toggled before.
            currentData.setSelect(!currentData.isSelect());
            historyAdapter.notifyItemChanged(position);
            int selectCount = 0;
            for (HistoryData data : historyDataList
            ) {
                if (data.getDataType() == 111) {
                    continue;
                }
                if (data.isSelect()) {
                    selectCount++;
                }
            }
            // itemCount from the view model is compared with the selected count: with 3 records, 3
            // selected switches the label to unselect and sets allSelected, while 2 selected keeps
            // select-all.
            if (selectCount < historyViewModel.itemCount) {
                selectAllTv.setText(R.string.app_all);
                allSelected = false;
            } else {
                selectAllTv.setText(R.string.app_unselect);
                allSelected = true;
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Each history type maps to a download code passed with the shared downloadState,
            // whose observer reloads or stops the spinner: 1→10, 2→1, 3→2, 4→3, 5→4, 6→20; other
            // types start nothing.
            switch (historyType) {
                case 1:
                    DownloadData.downloadData(historyViewModel.downloadState, 10);
                    break;
                case 2:
                    DownloadData.downloadData(historyViewModel.downloadState, 1);
                    break;
                case 3:
                    DownloadData.downloadData(historyViewModel.downloadState, 2);
                    break;
                case 4:
                    DownloadData.downloadData(historyViewModel.downloadState, 3);
                    break;
                case 5:
                    DownloadData.downloadData(historyViewModel.downloadState, 4);
                    break;
                case 6:
                    DownloadData.downloadData(historyViewModel.downloadState, 20);
                    break;
            }
        }
    };

    public ConfirmCancelListener pullListener = new ConfirmCancelListener() {
        @Override
        public void confirm() {

        }

        @Override
        public void cancel() {

        }
    };

    /**
     * The one click handler for all six bound views; the generated binding calls it with the
     * clicked view, and the view id chooses the action.
     */
    @OnClick({R.id.manual_input_floating_action, R.id.tv_history_delete, R.id.iv_history_back, R.id.iv_delete, R.id.iv_share, R.id.tv_history_all})
    public void UIClick(View view) {
        switch (view.getId()) {
            case R.id.manual_input_floating_action:
                // 手动输入
                if (6 == historyType) {
                    a_2.a().a("/input/bg_input").navigation(HistoryActivity.this);
                } else if (historyType != 5 && historyType != 1) {
                    // The generic input screen gets historyType as its "position" extra.
                    a_2.a().a("/input/input")
                            .withInt("position", historyType)
                            .navigation(HistoryActivity.this);
                }
                break;
            case R.id.iv_history_back:
                // Back leaves edit mode first and closes the screen only when not editing.
                if (editMode) {
                    resetEditMode();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_delete:
                if (!editMode) {
                    // Pull-to-refresh is disabled while editing because a reload reaches the
                    // history observer, which replaces the list and leaves edit mode, dropping the
                    // user's selection.
                    editMode = true;
                    //进入编辑模式
                    historyAdapter.selectMode = editMode;
                    historyAdapter.notifyDataSetChanged();
                    ivShare.setVisibility(View.GONE);
                    inputBtn.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    historyEditLayout.setVisibility(View.VISIBLE);
                    layoutRefresh.setEnabled(false);
                }
                break;
            case R.id.iv_share:
                // 分享数据
                switch (historyType) {
                    case 1:
                        AppRouter.openShareData(HistoryActivity.this, 2,
                                historyViewModel.getLastMeasureTime(1),
                                historyViewModel.getFirstMeasureTime(1));
                        break;
                    case 2:
                        // 分享血压
                        AppRouter.openShareData(HistoryActivity.this, 0,
                                historyViewModel.getLastMeasureTime(2),
                                historyViewModel.getFirstMeasureTime(2));
                        break;
                    case 3:
                        // 分享体重
                        AppRouter.openShareData(HistoryActivity.this, 1,
                                historyViewModel.getLastMeasureTime(3),
                                historyViewModel.getFirstMeasureTime(3));
                        break;
                    case 4:
                        // 分享Spo2
                        AppRouter.openShareData(HistoryActivity.this, 3,
                                historyViewModel.getLastMeasureTime(4),
                                historyViewModel.getFirstMeasureTime(4));
                        break;
                    case 5:
                        // 分享Temp
                        AppRouter.openShareData(HistoryActivity.this, 4,
                                historyViewModel.getLastMeasureTime(5),
                                historyViewModel.getFirstMeasureTime(5));
                        break;
                    case 6:
                        // 分享Bg
                        AppRouter.openShareData(HistoryActivity.this, 5,
                                historyViewModel.getLastMeasureTime(6),
                                historyViewModel.getFirstMeasureTime(6));
                        break;
                }
                reportEvent("event_history_share");
                break;

            case R.id.tv_history_all:
                // Select All
                if (!allSelected) {
                    selectAllTv.setText(R.string.app_unselect);
                    setItemsSelected(true, true);
                    allSelected = true;
                } else {
                    selectAllTv.setText(R.string.app_all);
                    setItemsSelected(false, true);
                    allSelected = false;
                }
                break;
            case R.id.tv_history_delete:
                // delete
                List<HistoryData> listData = new ArrayList<>();
                for (HistoryData tempData : historyDataList
                ) {
                    if (tempData.isSelect() && tempData.getDataType() != 111) {
                        listData.add(tempData);
                    }
                }
                Logger.d("--delete--size：" + listData.size());
                if (listData.size() > 0) {
                    showDeleteDialog(listData);
                } else {
                    hintChooseOne();
                }
                reportEvent("event_history_delete");
                break;
        }
    }

    /**
     * Confirmation is handled by ConfirmDeleteCallback, which gets this activity and the chosen
     * rows.
     */
    private void showDeleteDialog(List<HistoryData> deleteData) {
        DialogHelper.showResConfirmDialog(HistoryActivity.this,
                R.string.app_delete_dialog,
                R.string.app_ok,
                new ConfirmDeleteCallback(this, deleteData));
    }

    /**
     * HistoryCancelCallback handles the dialog's response and gets this activity.
     */
    private void hintChooseOne() {
        String message = getString(R.string.app_choose_one_hint);
        DialogHelper.showMessageDialog(HistoryActivity.this, message, new HistoryCancelCallback(this));
    }

    @Override
    public int getContentViewID() {
        a_2.a();
        // 注入@Autowired字段
        d_2.a(this);
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        hideTitleBar();
        tvTitle.setText(R.string.app_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The pinned header decoration keys on item type 111, the same value the rest of this
        // class treats as a header row.
        PinnedHeaderItemDecoration.a_2 decorationBuilder = new PinnedHeaderItemDecoration.a_2(111);
        decorationBuilder.b = R.drawable.history_adapter_divider;
        decorationBuilder.c = true;
        recyclerView.addItemDecoration(decorationBuilder.a());
        // The adapter is given historyDataList itself, which is why the observers change that list
        // rather than replace it.
        historyAdapter = new HistoryRecycleAdapter(getActivity(), historyDataList);
        historyAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setEmptyView(R.layout.layout_adapter_empty_view);
        recyclerView.addOnScrollListener(new OnRecyclerViewPullListener(pullListener));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        layoutRefresh.setOnRefreshListener(onRefreshListener);

        //初始化ViewModel
        HistoryViewModel.Factory factory = new HistoryViewModel.Factory(getApplication());
        // Scoping the view model to this activity keeps it and its live data across configuration
        // changes.
        historyViewModel = new ViewModelProvider(this, factory).get(HistoryViewModel.class);
        historyViewModel.historyLiveData.observe(this, new Observer<List<HistoryData>>() {
            @Override
            public void onChanged(List<HistoryData> historyList) {
                Logger.d("--init--HistoryData:");
                // Temperature rows need the per-account user map, so it is handed to the adapter
                // before the refresh below.
                if (historyType == 5) {
                    historyAdapter.thUserMap = historyViewModel.thUsersByAccount;
                }
                // Clear plus addAll keeps the adapter's list instance; selection mode is switched
                // off for the new rows.
                historyDataList.clear();
                historyDataList.addAll(historyList);
                historyAdapter.selectMode = false;
                historyAdapter.notifyDataSetChanged();
                // Share shows for any non-empty list, while delete shows for every type but
                // activity (1); an empty list hides both.
                if (HealthUtils.isNotEmpty(historyDataList)) {
                    ivShare.setVisibility(View.VISIBLE);
                    if (historyType != 1) {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivShare.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                }
                // Manual input is shown for every type except temperature (5) and activity (1),
                // matching UIClick's input case.
                if (historyType != 5 && historyType != 1) {
                    inputBtn.setVisibility(View.VISIBLE);
                }
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing(false);
                }
                // Every update ends edit mode and the select-all state, so nothing stays selected
                // against rows that were replaced.
                editMode = false;
                allSelected = false;
                historyEditLayout.setVisibility(View.GONE);
                selectAllTv.setText(R.string.app_all);
                // Pull-to-refresh is re-enabled and loading hidden, then an update-trends
                // EventMessage is posted on the default EventBus.
                layoutRefresh.setEnabled(true);
                // 关闭进度条
                hideLoading();
                //更新Trends
                EventBus.getDefault().post(new EventMessage("event_msg_update_trends"));
            }
        });

        historyViewModel.uploadStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer statusCode) {
                // Status 0 reloads, and the history observer then resets edit mode; any other
                // status resets edit mode here and hides loading without reloading.
                if (statusCode == 0) {
                    historyViewModel.loadHistory(historyType);
                } else {
                    resetEditMode();
                    hideLoading();
                }
            }
        });

        historyViewModel.downloadState.observe(this, new Observer<DownloadState>() {
            @Override
            public void onChanged(DownloadState downloadState) {
                // Download status 0 reloads the list, which also stops the spinner in the history
                // observer; any other status only stops the spinner.
                Logger.d("--getDownloadLiveData--downloadState:" + downloadState.toString());
                // 刷新数据
                if (downloadState.getStatus() == 0) {
                    historyViewModel.loadHistory(historyType);
                } else {
                    // 关闭刷新加载框
                    if (layoutRefresh.isRefreshing()) {
                        layoutRefresh.setRefreshing(false);
                    }
                }
            }
        });

        // Sets the per-type title and input button; for activity (1) the delete icon is INVISIBLE,
        // hidden but still taking its space in the title bar.
        switch (historyType) {
            case 1:
                tvTitle.setText(getResources().getString(R.string.app_am_title));
                ivDelete.setVisibility(View.INVISIBLE);
                inputBtn.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.app_bp_blood_pressure));
                inputBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText(getResources().getString(R.string.app_hs));
                inputBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle.setText(getResources().getString(R.string.app_spo2));
                inputBtn.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvTitle.setText(getResources().getString(R.string.app_temperature));
                inputBtn.setVisibility(View.GONE);
                break;
            case 6:
                tvTitle.setText(getResources().getString(R.string.input_bg_bloodGlucose));
                inputBtn.setVisibility(View.VISIBLE);
                break;
        }
        // The loading view stays until the history observer, or an upload status other than 0,
        // hides it.
        showLoading(false);
    }

    /**
     * Marks every non-header row as given; callers that refresh the adapter themselves pass false
     * to avoid a second notifyDataSetChanged.
     */
    public final void setItemsSelected(boolean select, boolean shouldNotifyDataChange) {
        for (HistoryData tempData : historyDataList) {
            if (tempData.getDataType() == 111) {
                continue;//如果是title，跳过
            }
            tempData.setSelect(select);
        }
        if (shouldNotifyDataChange) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears selections without its own notify, because the single notifyDataSetChanged below
     * covers both them and the selection mode change, then restores the normal toolbar, showing
     * input for every type but 5.
     */
    public final void resetEditMode() {
        editMode = false;
        allSelected = false;
        setItemsSelected(false, false);
        historyAdapter.selectMode = editMode;
        historyAdapter.notifyDataSetChanged();
        ivShare.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        historyEditLayout.setVisibility(View.GONE);
        selectAllTv.setText(R.string.app_all);
        layoutRefresh.setEnabled(true);
        if (historyType != 5) {
            inputBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the event with a history_data_type label for the current type; any other historyType
     * sends nothing.
     */
    public final void reportEvent(String eventName) {
        switch (historyType) {
            case 1:
                analysisReport(eventName,
                        new EventParam("history_data_type", "activity and sleep"));
                break;
            case 2:
                analysisReport(eventName,
                        new EventParam("history_data_type", "blood pressure"));
                break;
            case 3:
                analysisReport(eventName,
                        new EventParam("history_data_type", "weight"));
                break;
            case 4:
                analysisReport(eventName,
                        new EventParam("history_data_type", "pulse oximeter"));
                break;
            case 5:
                analysisReport(eventName,
                        new EventParam("history_data_type", "temperature"));
                break;
            case 6:
                analysisReport(eventName,
                        new EventParam("history_data_type", "blood glucose"));
                break;
        }
    }

    /**
     * Returns this activity so the router, adapter and layout manager calls above get an Activity
     * context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
