/*
 * Loads the current account's before- or after-meal readings from the repository and turns them
 * into one TrendBean posted to trendLiveData. limits records measure times taken from the results
 * and is attached to the bean. limitStart, limitEnd and left are read by the activity's observer
 * to decide how the chart lock is handled.
 */
package com.ellelor.business.common.trends.bg;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;

import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BGDateOrientationTrendViewModel extends ViewModel {

    public MutableLiveData<TrendBean> trendLiveData = new MutableLiveData<>();

    /**
     * The same array object is reused on every load; when the results are empty it keeps what a
     * previous load stored, which is 0 and 0 at first.
     */
    public long[] limits = new long[2];
    public long limitStart = 0;
    public long limitEnd = 0;
    public boolean left;

    public void loadData(boolean afterMeal) {
        List<BGOnlineEntity> results = BgRepo.getInstance()
                .getBgOnlineResults(UserRepo.getInstance().getCurrentAccount(), afterMeal);
        if (HealthUtils.isNotEmpty(results)) {
            // The first result's measure time becomes the start limit; the end limit comes from
            // the element the helper returns counting from the end of the list.
            limits[0] = results.get(0).getMeasureTime();
            limits[1] = ((BGOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
            TrendPeriod period = TrendPeriod.ALL;
            TrendBean trendBean = TrendBeanFactory.createTrendBean(results,
                    4, afterMeal);
            trendBean.setLimits(limits);
            trendLiveData.postValue(trendBean);
        } else {
            TrendPeriod period = TrendPeriod.ALL;
            // An empty list still produces and posts a bean, so the observer always receives a
            // value and hides its loading indicator.
            TrendBean trendBean = TrendBeanFactory.createTrendBean(new ArrayList<BGOnlineEntity>(),
                    4, afterMeal);
            trendBean.setLimits(limits);
            trendLiveData.postValue(trendBean);
        }
    }

}
