/*
 * Publishes one trend bean for the view model's chart from the rows a paging initial load returns.
 * Only the two-argument onResult does this work: it builds a list of beans from all rows, picks
 * one by index, copies the view model's time bounds and value ranges onto it, and posts it to the
 * view model's live data.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSBodyWaterOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class BodyWaterTrendCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {


    public final HSBodyWaterOrientationTrendViewModel viewModel;

    public BodyWaterTrendCallback(HSBodyWaterOrientationTrendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(@NonNull List<HSOnlineEntity> data, int position, int totalCount) {
        Logger.log("onResult----3" + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<HSOnlineEntity> data, int position) {
        Logger.log("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // Element 1 is selected, so a list with fewer than two entries makes get throw
        // IndexOutOfBoundsException.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.buildBodyCompositionTrendBeans(data, 4).get(1);
        // These values are read from the view model when the callback runs, and they replace
        // whatever the factory set.
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
