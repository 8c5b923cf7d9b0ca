/*
 * Shows the recent-period trend list. initView builds a TrendRecyclerAdapter over the shared
 * trendList and observes the view model's trendBeans, while onResume and two event-bus tags ask
 * the view model to reload. Each reload that delivers a non-empty list refills trendList and
 * redraws the adapter; an empty one swaps the list for the no-data text. Row clicks open a detail
 * screen chosen by the row's type, and a second callback opens device history by position.
 */
package com.ellelor.business.common.trends.recent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.trends.TrendRecyclerAdapter;
import com.ellelor.db.EventParam;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.trend.TrendViewModel;
import app.event2.EventMessage;
import app.logging.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentFragment extends BaseFragment {
    /**
     * Assigned only in initView, so initView must run before onResume or onRecEventMsg touch it.
     */
    public TrendViewModel trendViewModel;

    @BindView(R.id.rv_trend_recent)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    public TextView mNoData;

    /**
     * The adapter is built over this same list instance, so updates clear and refill it in place
     * rather than replacing it.
     */
    public ArrayList<TrendBean> trendList = new ArrayList<>();
    public TrendRecyclerAdapter trendAdapter;

    @Override
    public void initView() {
        hideTitleBar();
        mIvBack.setVisibility(View.INVISIBLE);
        mTvTitleName.setText(R.string.trend_recent);
        trendViewModel = new TrendViewModel();
        // The first lambda handles row clicks; the second receives only a position and opens
        // device history for it.
        trendAdapter = new TrendRecyclerAdapter(trendList, (adapter, view, position) -> {
            // Example: type 21 calls openBgOrientation(activity, 21), type 1 calls
            // openBpOrientation with no type, and type 5 falls through to
            // openTrendsOrientation(activity, 5).
            int type = ((TrendBean) adapter.getItem(position)).getType();
            // Types 20 and 21 open the glucose view, type 1 the blood pressure view
            if (type == 21 || type == 20) {
                AppRouter.openBgOrientation(getActivity(), type);
            } else if (type == 1) {
                AppRouter.openBpOrientation(getActivity());
            } else {
                AppRouter.openTrendsOrientation(getActivity(), type);
            }
        }, position -> AppRouter.openDeviceHistory(requireActivity(), position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(trendAdapter);
        TrendPeriod trendPeriod = TrendPeriod.TREND_RECENT;
        // The period value this fragment gives the view model before any load; the week and year
        // fragments set 1 and 3.
        trendViewModel.trendPeriod = 0;
        // Observed with the fragment as lifecycle owner, so updates follow this fragment's
        // lifecycle.
        trendViewModel.trendBeans.observe(this, trendBeans -> {
            // A non-empty result replaces the list's contents; an empty one only toggles
            // visibility to show the no-data text.
            if (trendBeans.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                trendList.clear();
                trendList.addAll(trendBeans);
                trendAdapter.notifyDataSetChanged();
                mNoData.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_recent;
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the reload starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.instance.log("--onRecEventMsg--eventMessage:" + eventMessage);
        // Both tags trigger the same reload; any other tag is ignored.
        switch (eventMessage.msgTag) {
            case "event_msg_refresh_main":
            case "event_msg_update_trends":
                trendViewModel.loadTrends();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again each time the screen returns to
        // the foreground. It then reports "event_trends" with the time type "recent".
        trendViewModel.loadTrends();
        analysisReport("event_trends",new EventParam("trends_time_type", "recent"));
    }
}
