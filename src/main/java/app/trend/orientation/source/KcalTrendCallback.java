/*
 * Turns the rows from a paging initial load into one trend bean and posts it to the view model's
 * live data. The two-argument onResult builds a list of beans from all rows, picks one, and
 * overwrites its limits and value ranges with the view model's current fields. The three-argument
 * onResult only logs, so a load reported that way produces no bean.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.AMKcalOrientationTrendViewModel;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class KcalTrendCallback extends PositionalDataSource.LoadInitialCallback<AMOfflineSportReportEntity> {


    public final AMKcalOrientationTrendViewModel viewModel;

    public KcalTrendCallback(AMKcalOrientationTrendViewModel viewModel) {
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
        // The factory result is cast to ArrayList, so any other list type throws
        // ClassCastException; index 2 then needs at least three entries.
        TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.buildSportTrendBeans(data, 4)).get(2);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
