package app.trends.bp;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.business.common.trends.bp.BPDateOrientationTrendViewModel;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Range page callback that merges new blood pressure records with the currently shown bean,
 * prepending or appending.
 */
public class BPRangeLoadCallback extends PositionalDataSource.LoadRangeCallback<BPOnlineEntity> {

    public final BPDateOrientationTrendViewModel model;
    public final boolean appendMode;
    public final TrendBean bean;

    public BPRangeLoadCallback(BPDateOrientationTrendViewModel model, boolean appendMode, TrendBean bean) {
        super();
        this.model = model;
        this.appendMode = appendMode;
        this.bean = bean;
    }

    @Override
    public void onResult(@NonNull List<BPOnlineEntity> data) {
        // An empty page posts null so observers learn nothing was loaded.
        if (!HealthUtils.isNotEmpty(data)) {
            model.trendLiveData.postValue(null);
            return;
        }
        Logger.d(data.toString() + "-----" + data.size(), new Object[0]);
        TrendPeriod period = TrendPeriod.ALL;
        TrendBean trendBean = TrendBeanFactory.createBpBean(data, 4);
        trendBean.setLimits(model.limits);
        List bpValues = trendBean.getValues();
        int originIndex = bpValues.size() - 1;
        int firstPos = bpValues.size();
        // Records the measure times of the first and last records as the loaded bounds.
        model.firstLimit = data.get(0).getMeasureTime();
        model.lastLimit = ((BPOnlineEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();
        List<String> bpValuesDisplay = trendBean.getValuesDisplay();
        List<Long> bpValuesTime = trendBean.getTimes();
        List<Integer> bpValuesLevels = trendBean.getLevels();
        if (firstPos > 0) {
            // Append mode fills the new lists up to the bean's size with the bean's first entries,
            // in their order; e.g. new size 3, old size 5 copies indices 0 and 1.
            if (appendMode) {
                if (firstPos < bean.getValues().size()) {
                    for (int i = originIndex + 1; i < bean.getValues().size(); i++) {
                        AppHelper.copyTrendValue(bean, -1, i, bean.getValues(), bpValues, 0);
                        AppHelper.copyTrendValue(bean, -1, i, bean.getValuesDisplay(), bpValuesDisplay, 0);
                        AppHelper.copyTrendValue(bean, -1, i, bean.getTimes(), bpValuesTime, 0);
                        AppHelper.copyTrendValue(bean, -1, i, bean.getLevels(), bpValuesLevels, 0);
                    }
                }
            } else {
                // Otherwise old entries from index firstPos on are appended after the new ones,
                // keeping all four lists the same length.
                if (firstPos < bean.getValues().size()) {
                    for (int i = firstPos; i < bean.getValues().size(); i++) {
                        bpValues.add(bean.getValues().get(i));
                        bpValuesDisplay.add(bean.getValuesDisplay().get(i));
                        bpValuesTime.add(bean.getTimes().get(i));
                        bpValuesLevels.add(bean.getLevels().get(i));
                    }
                }
            }
        }
        trendBean.setValues(bpValues);
        trendBean.setValuesDisplay(bpValuesDisplay);
        trendBean.setTimes(bpValuesTime);
        trendBean.setLevels(bpValuesLevels);
        model.trendLiveData.postValue(trendBean);
    }

}
