/*
 * Shows a temperature summary for one user at a time. The result passed in ThData picks the first
 * user, and ThSummaryViewModel.loadTrend produces the rows. On its first run, the resultsLiveData
 * observer resolves the user index; on every run it sets the arrows and the name, refills the
 * adapter list and reports an event. The arrow buttons step through users 0 to 4 and reset to the
 * first tab, while selecting a tab reloads the same user with another summary type.
 */
package com.ellelor.business.device.th;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.ThSummaryData;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.view.tablayout.listener.OnTabSelectListener;
import com.ihealthlabs.MyVitalsPro.R;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import com.orhanobut.logger.Logger;

import app.util.HealthUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/th/ThSummary")
public class ThSummaryActivity extends BaseActivity {

    @BindView(R.id.th_user_tv)
    public TextView thUserTv;

    @BindView(R.id.th_user_arrow_left)
    public ImageView thUserArrowLeft;

    @BindView(R.id.th_user_arrow_right)
    public ImageView thUserArrowRight;

    @BindView(R.id.th_data_rv)
    public RecyclerView thDataRv;

    @Autowired(name = "ThData")
    public THOnlineEntity thData;

    public List<ThSummaryData> summaryList = new ArrayList<>();
    public ThSummaryAdapter adapter;

    public ThSummaryViewModel viewModel;
    /**
     * Stays -1 until the first list arrives, and after that it indexes viewModel.userResults.
     */
    public int selectedUserIndex = -1;
    /**
     * Always the tab position plus one, so tab 0 is type 1.
     */
    public int summaryType = 1;

    @OnClick({R.id.th_user_arrow_left, R.id.th_user_arrow_right})
    public void UIClick(View view) {
        switch (view.getId()) {
            case R.id.th_user_arrow_left:
                // Left stops at 0 and right stops at 4, and each step resets to type 1 and tab 0
                // before reloading.
                if (selectedUserIndex > 0) {
                    selectedUserIndex--;
                    summaryType = 1;
                    adapter.selectedTab = 0;
                    viewModel.loadTrend(thData, viewModel.userResults.get(selectedUserIndex).getThUserId(), summaryType);
                }
                break;
            case R.id.th_user_arrow_right:
                if (selectedUserIndex < 4) {
                    selectedUserIndex++;
                    summaryType = 1;
                    adapter.selectedTab = 0;
                    viewModel.loadTrend(thData, viewModel.userResults.get(selectedUserIndex).getThUserId(), summaryType);
                }
                break;
        }
    }

    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            Logger.t("ThSummaryActivity").d("--onTabSelect--position" + position);
            // Position 2, for example, requests type 3 for the selected user, so selectedUserIndex
            // must already be resolved by then.
            summaryType = position + 1;
            adapter.selectedTab = position;
            viewModel.loadTrend(thData, viewModel.userResults.get(selectedUserIndex).getThUserId(), summaryType);
        }

        @Override
        public void onTabReselect(int position) {
            Logger.t("ThSummaryActivity").d("--onTabReselect--position" + position);
        }
    };

    @Override
    public int getContentViewID() {
        // Injection here fills thData from the intent before the layout id is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_th_summary;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_th_temperatureSummary);

        thDataRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        thDataRv.addItemDecoration(new PinnedHeaderItemDecoration.Builder(111).setDividerId(R.drawable.history_adapter_divider).enableDivider(true).create());
        // summaryList is the list given to the adapter here, and the observer refills it in place.
        adapter = new ThSummaryAdapter(getActivity(), summaryList, tabSelectListener);
        thDataRv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_adapter_empty_view);

        viewModel = new ViewModelProvider(this).get(ThSummaryViewModel.class);

        // initThData
        viewModel.resultsLiveData.observe(this, list -> {
            Logger.t("ThSummaryActivity").d("--initThData--size:" + list.size());
            // Only the first emission resolves the user; later reloads keep the index that the
            // arrows set.
            if (selectedUserIndex < 0) {
                // index of the user the result belongs to, 0 if none matches
                int thIndex = 0;
                for (THUserEntity entity : viewModel.userResults) {
                    if (thData.getThUserId().equals(entity.getThUserId())) {
                        // The matched user's thIndex, not its list position, becomes
                        // selectedUserIndex and is then used as a list index. For a match with
                        // thIndex 2, the name comes from userResults.get(2).
                        thIndex = entity.getThIndex();
                        break;
                    }
                }
                selectedUserIndex = thIndex;
            }
            // At 0 only the left arrow is hidden and at 4 only the right; any index in between
            // shows both again.
            if (selectedUserIndex == 0) {
                thUserArrowLeft.setVisibility(View.GONE);
            } else if (selectedUserIndex == 4) {
                thUserArrowRight.setVisibility(View.GONE);
            } else {
                thUserArrowLeft.setVisibility(View.VISIBLE);
                thUserArrowRight.setVisibility(View.VISIBLE);
            }
            thUserTv.setText(viewModel.userResults.get(selectedUserIndex).getThUserName());
            // The list is cleared and refilled in place, then the whole adapter is redrawn.
            summaryList.clear();
            summaryList.addAll(list);
            adapter.notifyDataSetChanged();

            if (HealthUtils.isNotEmpty(list)) {
                // The highest and lowest values come from the first row, and the count comes from
                // the view model.
                ThSummaryData summaryData = list.get(0);
                analysisReport("event_th_summary",
                        new EventParam("th_highest", String.valueOf(summaryData.getHighestResult())),
                        new EventParam("th_lowest", String.valueOf(summaryData.getLowestResult())),
                        new EventParam("th_summary_count", String.valueOf(viewModel.resultCount)));
            } else {
                // An empty list still reports the event, with a count of 0.
                analysisReport("event_th_summary", new EventParam("th_summary_count", String.valueOf(0)));
            }
        });

        // loadThData
        viewModel.loadTrend(thData, thData.getThUserId(), summaryType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
