/*
 * Supplies the view model's chart with one trend bean built from the rows of a paging initial
 * load. The work happens only in the two-argument onResult. It takes one bean out of the list the
 * factory builds from all rows, sets the view model's time bounds and value ranges on it, and
 * posts it to the view model's live data.
 */
package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSMuscleOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.logging.Logger;
import app.util.TrendBeanFactory;

import java.util.List;

public class MuscleTrendCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {


    public final HSMuscleOrientationTrendViewModel viewModel;

    public MuscleTrendCallback(HSMuscleOrientationTrendViewModel viewModel) {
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
        // Index 2 is read, so the list must contain at least three beans or get throws
        // IndexOutOfBoundsException.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.buildBodyCompositionTrendBeans(data, 4).get(2);
        trendBean.setLimits(viewModel.measureTimeBounds);
        trendBean.setMaxMinValue(viewModel.maxMinValue);
        trendBean.setMaxMinValueStr(viewModel.maxMinValueStr);
        trendBean.setMaxRangeValue(viewModel.maxRangeValue);
        trendBean.setMinRangeValue(viewModel.minRangeValue);
        viewModel.trendLiveData.postValue(trendBean);
    }

}
