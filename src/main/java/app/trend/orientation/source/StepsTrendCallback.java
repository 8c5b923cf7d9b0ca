/*
 * Publishes one trend bean, made from the rows of a paging initial load, through the view model.
 * The two-argument onResult has the factory build a list of beans from all rows and keeps one. It
 * copies the view model's time bounds and value ranges onto that bean and posts it to the view
 * model's live data. The three-argument onResult only logs.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.AMStepsOrientationTrendViewModel;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class StepsTrendCallback extends PositionalDataSource.LoadInitialCallback<AMOfflineSportReportEntity> {


    public final AMStepsOrientationTrendViewModel viewModel;

    public StepsTrendCallback(AMStepsOrientationTrendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSportReportEntity> data, int position, int totalCount) {
        Logger.log("onResult----3" + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSportReportEntity> data, int position) {
        Logger.log("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // The result is cast to ArrayList, so another list type throws ClassCastException; index 0
        // then needs the list to be non-empty.
        TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.buildSportTrendBeans(data, 4)).get(0);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
