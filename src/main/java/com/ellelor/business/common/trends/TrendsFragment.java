/*
 * Hosts the recent, week and month trend fragments in one container, with three text tabs above
 * it. initView creates the child fragments and shows the recent one first. The tab click handlers,
 * attached in the binding class, call selectTab with the matching fragment, and the bound
 * TextViews must be set before selectTab runs because it recolors all three tabs.
 */
package com.ellelor.business.common.trends;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.trends.month.MonthFragment;
import com.ellelor.business.common.trends.recent.RecentFragment;
import com.ellelor.business.common.trends.week.WeekFragment;
import com.ellelor.business.common.trends.year.YearFragment;
import com.ihealthlabs.MyVitalsPro.R;

public class TrendsFragment extends BaseFragment {

    public BaseFragment recentFragment, weekFragment, monthFragment;
    @BindView(R.id.tv_recent)
    public TextView  mTvRecent;
    @BindView(R.id.tv_week)
    public TextView mTvWeek;
    @BindView(R.id.tv_month)
    public TextView mTvMonth;

    public final void selectTab(BaseFragment fragment, String tag, TextView textView) {
        // Every tab is reset to grey before the chosen one is colored, so exactly one tab shows
        // the highlight color whatever was selected before.
        switchFragment(R.id.frag_current_trend, fragment, tag,false);
        mTvRecent.setTextColor(getResources().getColor(R.color.color_B6B6B6, null));
        mTvWeek.setTextColor(getResources().getColor(R.color.color_B6B6B6, null));
        mTvMonth.setTextColor(getResources().getColor(R.color.color_B6B6B6, null));
        textView.setTextColor(getResources().getColor(R.color.text_color, null));
    }

    @Override
    public void initView() {
        // INVISIBLE hides the back icon but keeps its space in the title bar layout.
        mIvBack.setVisibility(View.INVISIBLE);
        showTitleBar();
        mTvTitleName.setText(R.string.app_summary);

        // The fragments are created once and reused on every tab switch; the click handlers read
        // these fields, so they must be assigned before any tab is tapped.
        recentFragment = new RecentFragment();
        weekFragment = new WeekFragment();
        monthFragment = new MonthFragment();
        BaseFragment yearFragment = new YearFragment();

        selectTab(recentFragment, "RecentFragment", mTvRecent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_trends;
    }
}
