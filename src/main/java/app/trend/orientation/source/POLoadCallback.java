package app.trend.orientation.source;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.orientation.viewmodel.POOrientationTrendViewModel;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Initial page callback that builds the pulse oximeter trend bean with the view model's limits and
 * ranges.
 */
public class POLoadCallback extends PositionalDataSource.LoadInitialCallback<POOnlineEntity> {

    public final POOrientationTrendViewModel model;

    public POLoadCallback(POOrientationTrendViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onResult(@NonNull List<POOnlineEntity> data, int position, int totalCount) {
        // The counted overload only logs; the chart is built in the two-argument overload.
        Logger.d("onResult----" + 3 + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<POOnlineEntity> data, int position) {
        Logger.d("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // Range and bound values come from the view model, not from this page.
        TrendBean trendBean = TrendBeanFactory.createPoBean(data, 4);
        trendBean.setLimits(model.measureTimeBounds);
        trendBean.setMaxMinValue(model.maxMinValue);
        trendBean.setMaxMinValueStr(model.maxMinValueStr);
        trendBean.setMaxRangeValue(model.maxRangeValue);
        trendBean.setMinRangeValue(model.minRangeValue);
        model.trendLiveData.postValue(trendBean);
    }

}
