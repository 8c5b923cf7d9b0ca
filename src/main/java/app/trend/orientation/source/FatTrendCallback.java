/*
 * Builds the chart bean for the view model from the rows a paging initial load hands over. In the
 * two-argument onResult the factory makes a list of beans from all rows. One bean is chosen, given
 * the view model's time bounds and value ranges in place of its own, and posted to the view
 * model's live data. The overload with a total count only logs.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSFatOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class FatTrendCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {


    public final HSFatOrientationTrendViewModel viewModel;

    public FatTrendCallback(HSFatOrientationTrendViewModel viewModel) {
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
        // Index 0 means the factory must return a non-empty list, otherwise get throws
        // IndexOutOfBoundsException.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.buildBodyCompositionTrendBeans(data, 4).get(0);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
