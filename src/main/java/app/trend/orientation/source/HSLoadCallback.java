package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.HSOrientationTrendViewModel;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Initial page callback that builds the HS trend bean and attaches the view model's bounds and
 * range values.
 */
public class HSLoadCallback extends PositionalDataSource.LoadInitialCallback<HSOnlineEntity> {

    public final HSOrientationTrendViewModel model;

    public HSLoadCallback(HSOrientationTrendViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onResult(@NonNull List<HSOnlineEntity> data, int position, int totalCount) {
        // The counted overload only logs; the chart is built in the other overload.
        Logger.d("onResult----" + 3 + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<HSOnlineEntity> data, int position) {
        Logger.d("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // The factory returns a list; only its first bean is charted, so an empty list would
        // throw.
        TrendBean trendBean = (TrendBean) TrendBeanFactory.createHsBeans(data, 4).get(0);
        trendBean.setLimits(model.measureTimeBounds);
        trendBean.setMaxMinValue(model.maxMinValue);
        trendBean.setMaxMinValueStr(model.maxMinValueStr);
        trendBean.setMaxRangeValue(model.maxRangeValue);
        trendBean.setMinRangeValue(model.minRangeValue);
        model.trendLiveData.postValue(trendBean);
    }

}
