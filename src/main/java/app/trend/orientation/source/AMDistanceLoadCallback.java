package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.AMDistanceOrientationTrendViewModel;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Initial page callback that builds the distance trend bean from activity reports with the view
 * model's limits.
 */
public class AMDistanceLoadCallback extends PositionalDataSource.LoadInitialCallback<AMOfflineSportReportEntity> {

    public final AMDistanceOrientationTrendViewModel model;

    public AMDistanceLoadCallback(AMDistanceOrientationTrendViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSportReportEntity> data, int position, int totalCount) {
        // The counted overload only logs; the chart is built in the two-argument overload.
        Logger.d("onResult----" + 3 + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<AMOfflineSportReportEntity> data, int position) {
        Logger.d("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // The factory returns several beans; index 1 is the distance one, so fewer than two beans
        // would throw.
        TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createAmBean(data, 4)).get(1);
        trendBean.setLimits(model.measureTimeBounds);
        trendBean.setMaxMinValue(model.maxMinValue);
        trendBean.setMaxMinValueStr(model.maxMinValueStr);
        trendBean.setMaxRangeValue(model.maxRangeValue);
        trendBean.setMinRangeValue(model.minRangeValue);
        model.trendLiveData.postValue(trendBean);
    }

}
