/*
 * Feeds the view model's chart with a single trend bean made from the rows of a paging initial
 * load. The two-argument onResult has the factory build a list of beans from all rows and takes
 * one. It replaces that bean's limits and ranges with the values the view model holds when the
 * result arrives, then posts it. The three-argument overload logs and posts nothing.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSBoneOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class BoneTrendCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {


    public final HSBoneOrientationTrendViewModel viewModel;

    public BoneTrendCallback(HSBoneOrientationTrendViewModel viewModel) {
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
        // Index 3 requires at least four beans in the returned list, otherwise get throws
        // IndexOutOfBoundsException.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.buildBodyCompositionTrendBeans(data, 4).get(3);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
