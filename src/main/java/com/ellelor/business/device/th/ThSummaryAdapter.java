/*
 * Fills a RecyclerView from a flat list of ThSummaryData rows and picks the layout by item type:
 * 111 is a date header, 5 is one temperature reading, and 100 is the trend chart with a two-tab
 * hour selector. convert casts every item to ThSummaryData and fills the row that matches its view
 * type. The trend row reads selectedTab, which the owner updates, and passes tab changes to the
 * listener given at construction. The type codes match those that ThSummaryViewModel assigns when
 * it builds the list.
 */
package com.ellelor.business.device.th;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.base.BaseHeaderAdapter;
import com.ellelor.business.device.bean.ThSummaryData;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.view.tablayout.SegmentTabLayout;
import com.ellelor.view.tablayout.listener.OnTabSelectListener;
import com.ellelor.view.th.ThSummaryTrendView;
import com.ihealthlabs.MyVitalsPro.R;

import app.logging.Logger;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.List;

public class ThSummaryAdapter extends BaseHeaderAdapter {
  /**
   * Built once per adapter from string resources; index 0 is the 24-hour title and matches
   * selectedTab 0.
   */
  public String[] hourTabTitles = {
      AppUtils2.getString2(R.string.deviceDetails_th_24h),
      AppUtils2.getString2(R.string.deviceDetails_th_72h)};
  /**
   * Only read here, when a trend row is bound, so a change shows only after that row is bound
   * again.
   */
  public int selectedTab = 0;
  public Context context;
  public OnTabSelectListener tabSelectListener;

  public ThSummaryAdapter(Context context, List<ThSummaryData> data, OnTabSelectListener tabSelectListener) {
    super(data);
    this.context = context;
    this.tabSelectListener = tabSelectListener;
  }

  @Override
  public void addItemTypes() {
    // These codes must equal the types passed to ThSummaryData, or rows fall through to the empty
    // default branch of convert.
    addItemType(111, R.layout.item_history_date_header);
    addItemType(5, R.layout.fragment_history_th_item);
    addItemType(100, R.layout.th_summary_trend_item);
  }

  @Override
  public void convert(BaseViewHolder helper, Object item) {
    ThSummaryData data = (ThSummaryData) item;
    switch (helper.getItemViewType()) {
      case 5:
        THOnlineEntity entity = data.getThOnlineEntity();
        // mutate gives this row's background its own state, so recoloring one level badge does not
        // recolor other rows that share the drawable.
        GradientDrawable tmLevel =
            (GradientDrawable) helper.getView(R.id.tv_history_item_tm_level)
                .getBackground().mutate();

        tmLevel.setColor(
            context
                .getResources()
                .getColor(HealthUtils.getTempLevelColor(entity.getTh()), null));
        helper.setText(
            R.id.tv_history_item_th_time,
            TimeUtils.formatLocalTime(entity.getMeasureTime()));
        helper.setText(R.id.tv_history_item_th_unit, TrendBeanFactory.getTemperatureUnit());
        helper.setText(
            R.id.tv_history_item_th,
            TrendBeanFactory.formatTemperature(entity.getTh()));
        // The reading row reuses a history item layout; its note, measure type, user and selection
        // views are hidden for the summary.
        helper.setGone(R.id.iv_note, true);
        helper.setGone(R.id.iv_measure_type, true);
        helper.setGone(R.id.tv_history_item_th_user, true);
        helper.setGone(R.id.iv_history_item_select, true);

        break;
      case 111:
        helper.setText(R.id.tv_history_date, data.getDate());
        break;
      case 100:
        renderItemThTrend(helper, data);
        break;
      default:
        break;
    }
  }

  /**
   * Sets up the trend row: the tab selector with the current tab, the chart's points and axis
   * labels, and the lowest and highest labels.
   */
  private void renderItemThTrend(BaseViewHolder helper, ThSummaryData data) {
    SegmentTabLayout thHourLayout = helper.getView(R.id.th_hour_layout);

    Logger.INSTANCE.log("--renderItemThTrend--thHourLayout:" + thHourLayout.toString());
    // Set on every bind because a recycled holder may still show the tab from an earlier bind.
    thHourLayout.setCurrentTab(selectedTab);
    thHourLayout.setTabData(hourTabTitles);
    thHourLayout.setOnTabSelectListener(tabSelectListener);
    ThSummaryTrendView trendView = helper.getView(R.id.th_summary_trend_view);

    trendView.setCircleDotBitmapNotSet(
        context.getResources()
            .getColor(R.color.colorPrimary, null));
    trendView.setPointList(data.getPointList());
    trendView.setTitleXList(data.getTitleXList());
    trendView.setTitleYList(data.getTitleYList());
    // The view model stores 0 when it finds no reading in the window, so only positive values are
    // written.
    if (data.getLowestResult() > 0) {
      helper.setText(
          R.id.tv_lowest_result,
          TrendBeanFactory.formatTemperature(data.getLowestResult())
              + TrendBeanFactory.getTemperatureUnit());
    }
    if (data.getHighestResult() > 0) {
      helper.setText(
          R.id.tv_highest_result,
          TrendBeanFactory.formatTemperature(data.getHighestResult())
              + TrendBeanFactory.getTemperatureUnit());
    }
  }
}
