/*
 * Converts rows from a paging initial load into a single trend bean for the view model. The
 * two-argument onResult builds the bean straight from all rows, replaces its limits and value
 * ranges with the view model's values, and posts it to the view model's live data. The
 * three-argument onResult logs the counts and does nothing more.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.AMSleepOrientationTrendViewModel;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class SleepTrendCallback extends PositionalDataSource.LoadInitialCallback<AMOfflineSleepReportEntity> {


    /**
     * Its bounds and range fields are read at the moment a result arrives, so they must be filled
     * in before the load completes.
     */
    public final AMSleepOrientationTrendViewModel viewModel;

    public SleepTrendCallback(AMSleepOrientationTrendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSleepReportEntity> data, int position, int totalCount) {
        Logger.log("onResult----3" + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSleepReportEntity> data, int position) {
        Logger.log("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        TrendBean trendBean = TrendBeanFactory.buildSleepTrendBean(data, 4);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
