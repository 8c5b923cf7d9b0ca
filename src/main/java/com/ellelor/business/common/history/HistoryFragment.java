/*
 * Shows a history list of health measurements for one data type at a time and lets the user switch
 * type, refresh, share, add and delete records. HistoryViewModel drives it: dataTypeLive sets
 * itemType and the title, then loadHistory feeds rows through historyLiveData into
 * historyDataList, which HistoryRecycleAdapter draws with pinned section headers of data type 111.
 * Swipe refresh downloads into downloadState and the delete flow reports on uploadStatus; status 0
 * from either reloads the current type. Edit mode makes rows selectable, hides the normal toolbar
 * actions and the main activity's bottom bar, and ignores historyLiveData while it lasts.
 */
package com.ellelor.business.common.history;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.history.healthdata.HistoryData;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.network.download.DownloadData;
import com.ellelor.popup.PopupWindowUtil;
import com.ihealthlabs.MyVitalsPro.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import org.greenrobot.eventbus.EventBus;

import app.history.callback.ConfirmCancelListener;
import app.history.callback.ConfirmDeleteFragmentCallback;
import app.history.callback.HistoryFragmentCancelCallback;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HistoryFragment extends BaseFragment {

    /**
     * Data-type codes shared with the view model and row items; the same value picks the title,
     * the analytics label, the share code and the download code.
     */
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_BP = 2;
    public static final int TYPE_WEIGHT = 3;
    public static final int TYPE_SPO2 = 4;
    public static final int TYPE_TEMP = 5;
    public static final int TYPE_GLUCOSE = 6;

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
    @BindView(R.id.iv_trends)
    public ImageView ivTrends;
    @BindView(R.id.history_title_bar)
    public RelativeLayout titleBarLayout;

    /**
     * Popup entries in the order added in initView. A popup position is shown as
     * titleList.get(position) but turned into a type by viewModel.getType(position), so both
     * orders must agree.
     */
    public ArrayList<String> titleList = new ArrayList<>();
    public HistoryViewModel viewModel;
    /**
     * True while rows are selectable for deletion; historyLiveData emissions are dropped meanwhile
     * so a reload cannot wipe pending selections.
     */
    public boolean editMode = false;
    /**
     * Mirrors the select-all label: set when every non-header row is selected, toggled by
     * tv_history_all and recomputed on each row tap in edit mode.
     */
    public boolean allSelected = false;
    /**
     * Stays 0 until dataTypeLive first emits, and onResume skips loading while it is 0.
     */
    public int itemType = 0;

    public PopupWindowUtil popupWindowUtil;
    public HistoryRecycleAdapter adapter;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView() {
        popupWindowUtil = new PopupWindowUtil();

        hideTitleBar();
        tvTitle.setText(R.string.app_history);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first; a missing drawable just leaves the title plain.
        Drawable rightNavIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.navigation_down, null);
        if (null != rightNavIcon){
            rightNavIcon.setBounds(0, 0, rightNavIcon.getMinimumWidth(), rightNavIcon.getMinimumHeight());
            tvTitle.setCompoundDrawables(null,null,rightNavIcon,null);
            tvTitle.setCompoundDrawablePadding(HealthUtils.dpToPx(3f));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // 111 is the pinned section header item type
        PinnedHeaderItemDecoration.a_2 decorationBuilder = new PinnedHeaderItemDecoration.a_2(111);
        decorationBuilder.b = R.drawable.history_adapter_divider;
        decorationBuilder.c = true;
        recyclerView.addItemDecoration(decorationBuilder.a());
        // The adapter keeps this same list object, so observers refill it in place with clear and
        // addAll instead of assigning a new list; the field is initialised with the other fields,
        // before initView runs.
        adapter = new HistoryRecycleAdapter(getActivity(), historyDataList);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_adapter_empty_view);
        recyclerView.addOnScrollListener(new OnRecyclerViewPullListener(pullListener));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        layoutRefresh.setOnRefreshListener(refreshListener);

        ViewModelProvider.Factory mFactory = new HistoryViewModel.Factory(requireActivity().getApplication());
        // Scoped to this fragment through the factory, which supplies the Application the view
        // model is built with.
        viewModel = new ViewModelProvider(this, mFactory).get(HistoryViewModel.class);
        titleList.add(getResources().getString(R.string.app_spo2));
        titleList.add(getResources().getString(R.string.app_temperature));
        titleList.add(getResources().getString(R.string.app_bp_blood_pressure));
        titleList.add(getResources().getString(R.string.app_hs));
        titleList.add(getResources().getString(R.string.app_am_title));
        titleList.add(getResources().getString(R.string.input_bg_bloodGlucose));
        // Posting before observing is fine because LiveData hands its latest value to an observer
        // once it becomes active.
        viewModel.postFirstDataType();
        // Sets title and manual-input button for the emitted type, then loads its history.
        // TYPE_ACTIVITY and unknown values hit default and keep the current title and button
        // state.
        viewModel.dataTypeLive.observe(this, aInteger -> {
            itemType = aInteger;
            switch (itemType){
                case TYPE_BP:
                    tvTitle.setText(getResources().getString(R.string.app_bp_blood_pressure));
                    inputBtn.setVisibility(View.VISIBLE);
                    break;
                case TYPE_WEIGHT:
                    tvTitle.setText(getResources().getString(R.string.app_hs));
                    inputBtn.setVisibility(View.VISIBLE);
                    break;
                case TYPE_SPO2:
                    tvTitle.setText(getResources().getString(R.string.app_spo2));
                    inputBtn.setVisibility(View.VISIBLE);
                    break;
                case TYPE_TEMP:
                    tvTitle.setText(getResources().getString(R.string.app_temperature));
                    inputBtn.setVisibility(View.GONE);
                    break;
                case TYPE_GLUCOSE:
                    tvTitle.setText(getResources().getString(R.string.input_bg_bloodGlucose));
                    inputBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            viewModel.loadHistory(itemType);
        });

        // Skipped in edit mode. For temperature the adapter also receives the view model's
        // users-by-account map. Share and delete show only when rows exist, the refresh spinner
        // stops, and an update-trends message goes out on the EventBus.
        viewModel.historyLiveData.observe(this, historyDataList -> {
            Logger.d("--init--HistoryData:");
            if (editMode) {
                return;
            }
            if (itemType == TYPE_TEMP) {
                adapter.thUserMap = viewModel.thUsersByAccount;
            }
            this.historyDataList.clear();
            this.historyDataList.addAll(historyDataList);
            adapter.notifyDataSetChanged();

            if (HealthUtils.isNotEmpty(this.historyDataList)) {
                ivShare.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            }else {
                ivShare.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            EventBus.getDefault().post(new EventMessage("event_msg_update_trends"));
        });

        // Status 0 reloads the current type; every status ends edit mode and hides the loading
        // indicator.
        viewModel.uploadStatus.observe(this, status -> {
            if (status == 0) {
                viewModel.loadHistory(itemType);
            }
            exitEditMode();
            hideLoading();
        });

        // On status 0 the reload's historyLiveData emission stops the spinner; any other status
        // stops it here.
        viewModel.downloadState.observe(this, downloadState -> {
            Logger.d("--getDownloadLiveData--downloadState:"+downloadState.toString());
            if (downloadState.getStatus() == 0) {
                viewModel.loadHistory(itemType);
            } else if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on each return so records added on other screens appear; skipped while no type
        // has been chosen yet.
        super.onResume();
        Logger.d("--HistoryFragment--onResume--mItemType:"+itemType);
        if(itemType >0){
            viewModel.loadHistory(itemType);
        }
        reportEvent("event_history_list");
    }


    /**
     * Rows mixing section headers (type 111) and records; adapter positions index straight into
     * this list.
     */
    public List<HistoryData> historyDataList = new ArrayList<>();

    /**
     * Outside edit mode opens the tapped record's result screen. Temperature and weight also pass
     * the difference from the view model's entry at position + 1: converted values of 70.5 here
     * and 70.0 there give 0.5. In edit mode the row's selection is toggled instead.
     */
    public OnItemClickListener itemClickListener = (adapter, view, position) -> {
        String item = "--onItemClickListener--view:" + view.getId() + ", position:" + position;
        Logger.d(item);
        HistoryData bean = historyDataList.get(position);
        if (!editMode) {
            switch (bean.getDataType()) {
                case TYPE_ACTIVITY:
                    AppRouter.openAmResult(getActivity(), bean.getAmDetailBean().getSportDataId());
                    break;
                case TYPE_SPO2:
                    AppRouter.openPoResult(getActivity(), bean.getPoOnlineEntity().getDataID());
                    break;
                case TYPE_TEMP:
                    THOnlineEntity entity = viewModel.getHistoryData(position + 1).getThOnlineEntity();
                    float diff = TrendBeanFactory.convertTemperature(bean.getThOnlineEntity().getTh()) - TrendBeanFactory.convertTemperature(entity.getTh());
                    AppRouter.openThResult(getActivity(), bean.getThOnlineEntity().getDataID(), diff);
                    break;
                case TYPE_BP:
                    AppRouter.openBpResults(getActivity(), bean.getBpOnlineEntity().getDataID());
                    break;
                case TYPE_WEIGHT:
                    HSOnlineEntity last = viewModel.getHistoryData(position + 1).getHSOnline();
                    float difference = TrendBeanFactory.convertWeight(bean.getHSOnline().getWeight(), bean.getHSOnline().getMeasureType()) - TrendBeanFactory.convertWeight(last.getWeight(), last.getMeasureType());
                    AppRouter.openHsResult(getActivity(), bean.getHSOnline().getDataID(), difference);
                    break;
            }
        } else {
            // Section headers cannot be selected.
            if (bean.getDataType() == 111) {
                return;
            }
            bean.setSelect(!bean.isSelect());
            this.adapter.notifyItemChanged(position);
            // Counts selected record rows only, skipping headers, to compare against
            // viewModel.itemCount.
            int count = 0;
            for (HistoryData data : historyDataList) {
                if (data.getDataType() == 111) {
                    continue;
                }
                if (data.isSelect()) {
                    count++;
                }
            }
            // The label switches to unselect only when all counted rows are selected; 5 of 6
            // selected keeps "all" and allSelected false.
            if (count < viewModel.itemCount) {
                selectAllTv.setText(R.string.app_all);
                allSelected = false;
            } else {
                selectAllTv.setText(R.string.app_unselect);
                allSelected = true;
            }
        }

    };


    /**
     * Downloads the current type into viewModel.downloadState, whose observer reloads or stops the
     * spinner. The code passed to DownloadData is not the TYPE_ constant: BP 1, weight 2, SpO2 3,
     * temperature 4; other types start no download.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            switch (itemType){
                case TYPE_BP:
                    DownloadData.downloadData(viewModel.downloadState, 1);
                    break;
                case TYPE_WEIGHT:
                    DownloadData.downloadData(viewModel.downloadState, 2);
                    break;
                case TYPE_SPO2:
                    DownloadData.downloadData(viewModel.downloadState, 3);
                    break;
                case TYPE_TEMP:
                    DownloadData.downloadData(viewModel.downloadState, 4);
                    break;
                default:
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
     * Applies a popup choice: marks it in the popup adapter, closes the popup, leaves edit mode,
     * maps the position to a type and loads it. Activity hides delete and manual input; other
     * types show both.
     */
    public OnItemClickListener popupItemClickListener = (adapter, view, position) -> {
        tvTitle.setText(titleList.get(position));
        ((PopupWindowUtil.PopupWindowAdapter) adapter).mSelectedPosition = position;
        adapter.notifyDataSetChanged();
        popupWindowUtil.dismissSelectWindow();
        exitEditMode();
        itemType = viewModel.getType(position);
        if (itemType == TYPE_ACTIVITY){
            ivDelete.setVisibility(View.GONE);
            inputBtn.setVisibility(View.GONE);
        }else {
            ivDelete.setVisibility(View.VISIBLE);
            if (itemType == TYPE_TEMP) {
                inputBtn.setVisibility(View.VISIBLE);
            }else {
                inputBtn.setVisibility(View.VISIBLE);
            }
        }

        viewModel.loadHistory(itemType);
        reportEvent("event_history_list");
    };

    /**
     * Sends event s with a history_data_type parameter naming the current type; for itemType 0 or
     * an unknown value nothing is sent.
     */
    public final void reportEvent(String s) {
        switch (itemType) {
            case TYPE_ACTIVITY:
                analysisReport(s, new EventParam("history_data_type", "activity and sleep"));
                break;
            case TYPE_BP:
                analysisReport(s, new EventParam("history_data_type", "blood pressure"));
                break;
            case TYPE_WEIGHT:
                analysisReport(s, new EventParam("history_data_type", "weight"));
                break;
            case TYPE_SPO2:
                analysisReport(s, new EventParam("history_data_type", "pulse oximeter"));
                break;
            case TYPE_TEMP:
                analysisReport(s, new EventParam("history_data_type", "temperature"));
                break;
            case TYPE_GLUCOSE:
                analysisReport(s, new EventParam("history_data_type", "blood glucose"));
                break;
        }

    }

    /**
     * Single click handler for the title, toolbar icons, select-all, manual-input and
     * delete-selected views, dispatched on view id.
     */
    @OnClick({R.id.tv_title, R.id.iv_delete, R.id.iv_share, R.id.iv_trends, R.id.tv_history_all,
            R.id.manual_input_floating_action, R.id.tv_history_delete})
    public void UIClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // Anchors the type popup to the title bar with the current type's position
                // preselected.
                popupWindowUtil.showPopupWindowAt(getContext(), titleBarLayout, titleList, viewModel.getPosition(itemType), popupItemClickListener);
                break;
            case R.id.iv_delete:
                // Entering edit mode swaps the delete icon for a back icon and hides share,
                // trends, input and the bottom bar; tapping the same icon again leaves through
                // exitEditMode.
                if (!editMode) {
                    editMode = true;
                    adapter.selectMode = editMode;
                    adapter.notifyDataSetChanged();
                    ivShare.setVisibility(View.GONE);
                    ivTrends.setVisibility(View.GONE);
                    inputBtn.setVisibility(View.GONE);
                    ivDelete.setImageResource(R.drawable.ic_back);
                    historyEditLayout.setVisibility(View.VISIBLE);
                    ((MainActivity) requireActivity()).setBottomBarVisible(false);
                } else {
                    exitEditMode();
                }
                break;
            case R.id.iv_share://跳转到分享界面
                // Opens sharing with a type code and the view model's last and first measure times
                // for that type; activity and glucose open nothing but the share event is still
                // reported.
                switch (itemType){
                    case TYPE_BP:
                        AppRouter.openShareData(getContext(), 0, viewModel.getLastMeasureTime(TYPE_BP), viewModel.getFirstMeasureTime(TYPE_BP));
                        break;
                    case TYPE_WEIGHT:
                        AppRouter.openShareData(getContext(), 1, viewModel.getLastMeasureTime(TYPE_WEIGHT), viewModel.getFirstMeasureTime(TYPE_WEIGHT));
                        break;
                    case TYPE_SPO2:
                        AppRouter.openShareData(getContext(), 3, viewModel.getLastMeasureTime(TYPE_SPO2), viewModel.getFirstMeasureTime(TYPE_SPO2));
                        break;
                    case TYPE_TEMP:
                        AppRouter.openShareData(getContext(), 4, viewModel.getLastMeasureTime(TYPE_TEMP), viewModel.getFirstMeasureTime(TYPE_TEMP));
                        break;
                }
                reportEvent("event_history_share");
                break;
            case R.id.iv_trends:
                ((MainActivity) requireActivity()).switchHistoryOrTrends(false);
                break;
            case R.id.tv_history_all:
                // Label, row flags and allSelected flip together so they stay in step.
                if (allSelected) {
                    selectAllTv.setText(R.string.app_all);
                    setAllSelected(false, true);
                } else {
                    selectAllTv.setText(R.string.app_unselect);
                    setAllSelected(true, true);
                }
                allSelected = !allSelected;
                break;
            case R.id.manual_input_floating_action:
                // Navigation, with the current type passed as "position", happens only for types
                // other than temperature and activity.
                if (itemType != TYPE_TEMP && itemType != TYPE_ACTIVITY) {
                    d.a.a.a.d.a_2.a().a("/input/input").withInt("position", itemType).navigation(getContext());
                }
                break;
            case R.id.tv_history_delete:
                // Gathers selected record rows; if any, a confirm dialog hands them to
                // ConfirmDeleteFragmentCallback, otherwise a message asks the user to choose one.
                ArrayList<HistoryData> selectList = new ArrayList<>();
                for (HistoryData historyData : historyDataList) {
                    if (historyData.isSelect() && historyData.getDataType() != 111) {
                        selectList.add(historyData);
                    }
                }
                Logger.d("--delete--size："+selectList.size());
                if (selectList.size() > 0) {
                    DialogHelper.showResConfirmDialog(requireActivity(), R.string.app_delete_dialog, R.string.app_ok, new ConfirmDeleteFragmentCallback(this, selectList));
                } else {
                    DialogHelper.showMessageDialog(requireActivity(), getString(R.string.app_choose_one_hint), new HistoryFragmentCancelCallback(this));
                }
                reportEvent("event_history_delete");
                break;
        }
    }

    /**
     * Also called from the popup and uploadStatus, so it must work when edit mode is already off.
     * Selections are cleared without their own notify because the adapter is notified once right
     * after selectMode is reset.
     */
    public final void exitEditMode() {
        editMode = false;
        allSelected = false;
        setAllSelected(false, false);
        adapter.selectMode = editMode;
        adapter.notifyDataSetChanged();
        ivShare.setVisibility(View.VISIBLE);
        ivTrends.setVisibility(View.VISIBLE);
        inputBtn.setVisibility(View.VISIBLE);
        ivDelete.setImageResource(R.drawable.ic_delete);
        historyEditLayout.setVisibility(View.GONE);
        selectAllTv.setText(R.string.app_all);
        ((MainActivity) requireActivity()).setBottomBarVisible(true);
    }

    /**
     * Sets the flag on every non-header row; passing false for notifyDataChange lets callers that
     * notify afterwards avoid a second full refresh.
     */
    public final void setAllSelected(boolean select, boolean notifyDataChange) {
        for (HistoryData historyData : historyDataList) {
            if (historyData.getDataType() == 111) {
                continue;
            }
            historyData.setSelect(select);
        }
        if (notifyDataChange) {
            adapter.notifyDataSetChanged();
        }
    }
}
