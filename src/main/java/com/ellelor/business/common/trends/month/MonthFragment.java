/*
 * Shows the month trend cards in a list and opens a detail screen when one is tapped. initView
 * builds the adapter over the trendBeans list, sets the view model's period code and observes its
 * trendBeans. onResume and two refresh events call loadTrends, and its results reach that
 * observer, which either refills the list or shows the no-data text.
 */
package com.ellelor.business.common.trends.month;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.trends.TrendRecyclerAdapter;
import com.ellelor.business.common.trends.orientation.OrientationTrendType;
import com.ellelor.db.EventParam;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ihealthlabs.MyVitalsPro.R;

import app.event2.EventMessage;
import app.router.AppRouter;
import app.trend.TrendViewModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: Month
 */
public class MonthFragment extends BaseFragment {
    @BindView(R.id.rv_trend_month)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    public TextView mNoData;

    public TrendViewModel viewModel;
    public TrendRecyclerAdapter adapter;
    public ArrayList<TrendBean> trendBeans = new ArrayList<>();

    @Override
    public int getContentViewID() {
        return R.layout.fragment_month;
    }

    @Override
    public void initView() {
        mIvBack.setVisibility(View.INVISIBLE);
        mTvTitleName.setText(R.string.trend_month);

        hideTitleBar();

        // Constructed directly rather than through a ViewModelProvider, so each initView makes a
        // new instance.
        viewModel = new TrendViewModel();
        // Taps are routed by type. Both blood-glucose types open the glucose screen with the type,
        // BP opens its own landscape screen, and every other type opens the generic landscape
        // screen with the type. The second callback opens device history for a type.
        adapter = new TrendRecyclerAdapter(trendBeans, (adapter, view, position) -> {
            TrendBean item = (TrendBean) adapter.getItem(position);
            switch (item.getType()) {
                case OrientationTrendType.BG_BEFORE_MEAL:
                case OrientationTrendType.BG_AFTER_MEAL:
                    AppRouter.openBgOrientation(MonthFragment.this.getActivity(), item.getType());
                    break;
                case OrientationTrendType.BP:
                    AppRouter.openBpOrientation(MonthFragment.this.getActivity());
                    break;
                default:
                    AppRouter.openTrendsOrientation(MonthFragment.this.getActivity(), item.getType());
                    break;
            }

        }, type -> AppRouter.openDeviceHistory(MonthFragment.this.requireActivity(), type));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        TrendPeriod period = TrendPeriod.TREND_MONTH;
        // 2 is the period code for TrendPeriod.TREND_MONTH
        viewModel.trendPeriod = 2;
        viewModel.trendBeans.observe(this, trendBeans -> {
            if (trendBeans.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                // The list is refilled in place, cleared first so that a reload does not duplicate
                // cards, and then the adapter is notified.
                MonthFragment.this.trendBeans.clear();
                MonthFragment.this.trendBeans.addAll(trendBeans);
                adapter.notifyDataSetChanged();
                mNoData.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on the main thread. Only the two refresh tags reload the trends, and any other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_refresh_main":
            case "event_msg_update_trends":
                viewModel.loadTrends();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the cards are refreshed on every return to
        // this screen.
        viewModel.loadTrends();
        analysisReport("event_trends", new EventParam("trends_time_type", "month"));
    }
}
