/*
 * Converts rows delivered to a paging initial-load callback into a single trend bean for the view
 * model's chart. The two-argument onResult asks the factory for a list of beans built from all
 * rows, keeps one, overwrites its limits and value ranges with the view model's current values,
 * and posts it to the view model's live data; the three-argument onResult only logs.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSBMIOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class BmiTrendCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {


    public final HSBMIOrientationTrendViewModel viewModel;

    public BmiTrendCallback(HSBMIOrientationTrendViewModel viewModel) {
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
        // Index 1 is taken, so the factory's list needs at least two entries or get throws
        // IndexOutOfBoundsException.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.buildBmiTrendBeans(data, 4).get(1);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
