package app.trends.bp;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.bp.BPDateOrientationTrendViewModel;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Initial page callback that turns loaded blood pressure records into a trend bean for the view
 * model.
 */
public class BPInitialLoadCallback extends PositionalDataSource.LoadInitialCallback<BPOnlineEntity> {

    public final BPDateOrientationTrendViewModel model;

    public BPInitialLoadCallback(BPDateOrientationTrendViewModel model) {
        super();
        this.model = model;
    }

    @Override
    public void onResult(@NonNull List<BPOnlineEntity> data, int position, int totalCount) {
        // The counted overload only logs; the chart is built in the two-argument overload.
        Logger.d("onResult----" + 3 + data.size() + "-----position" + position + "----totalCount" + totalCount, new Object[0]);
    }

    @Override
    public void onResult(@NonNull List<BPOnlineEntity> data, int position) {
        Logger.d("onResult----" + data.size() + "-----position" + position, new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        // Builds the chart bean from the whole page; the period local is not used.
        TrendBean trendBean = TrendBeanFactory.createBpBean(data, 4);
        trendBean.setLimits(model.limits);
        // postValue is used so this can run off the main thread.
        model.trendLiveData.postValue(trendBean);
    }

}
