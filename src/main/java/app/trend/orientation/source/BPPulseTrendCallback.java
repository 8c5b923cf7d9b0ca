/*
 * Converts the rows delivered to a paging initial-load callback into one trend bean and publishes
 * it through the view model. The two-argument onResult builds the bean from all rows, overwrites
 * its limits and value ranges with those held by the view model, and posts it to the view model's
 * live data; the three-argument onResult only logs.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.BPPulseOrientationTrendViewModel;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class BPPulseTrendCallback extends PositionalDataSource.LoadInitialCallback<BPOnlineEntity> {


    /**
     * This view model is read each time a result arrives, so its bounds and ranges must be set
     * before loading delivers data.
     */
    public final BPPulseOrientationTrendViewModel viewModel;

    public BPPulseTrendCallback(BPPulseOrientationTrendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only logs the counts, so a load reported through this overload posts no bean.
     */
    @Override
    public void onResult(@NonNull List<BPOnlineEntity> data, int position, int totalCount) {
        Logger.log("onResult----3" + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<BPOnlineEntity> data, int position) {
        Logger.log("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        TrendBean trendBean = TrendBeanFactory.buildBpTrendBean(data, 4);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
