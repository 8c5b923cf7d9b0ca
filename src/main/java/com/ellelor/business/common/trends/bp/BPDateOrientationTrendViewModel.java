/*
 * Loads every blood-pressure reading of the current account and publishes the first trend page
 * through trendLiveData. When there are readings, it stores the first entity's measure time and a
 * second measure time into limits, wraps the list in a LocalDataSource and runs an initial load
 * whose callback receives this view model. When there are none, it posts an empty bean at once.
 */
package com.ellelor.business.common.trends.bp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trends.bp.BPInitialLoadCallback;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class BPDateOrientationTrendViewModel extends ViewModel {
    public MutableLiveData<TrendBean> trendLiveData = new MutableLiveData<>();
    public long[] limits = new long[2];
    public int offset = 0;
    public LocalDataSource dataSource;
    public boolean movingLeft;
    public long firstLimit = 0;
    public long lastLimit = 0;


    public void loadData() {
        //查全部血压数据
        List<BPOnlineEntity> bpOnlineEntities = BpRepo.getInstance().getBpOnlineResults(UserRepo.getInstance().getCurrentAccount());
        if (HealthUtils.isNotEmpty(bpOnlineEntities)) {
            limits[0] = bpOnlineEntities.get(0).getMeasureTime();
            limits[1] = ((BPOnlineEntity) AppHelper.getFromEndMinusList(bpOnlineEntities, 1)).getMeasureTime();
            dataSource = new LocalDataSource<>(bpOnlineEntities);
            // Requests the whole list size starting at offset, with a page size of 35 and no
            // placeholders.
            PositionalDataSource.LoadInitialParams loadInitialParams = new PositionalDataSource.LoadInitialParams(offset, bpOnlineEntities.size(), 35, false);
            dataSource.loadInitial(loadInitialParams, new BPInitialLoadCallback(this));
        } else {
            TrendPeriod period = TrendPeriod.ALL;
            // 4 is the period code for TrendPeriod.ALL
            TrendBean trendBean = TrendBeanFactory.createBpBean(new ArrayList<BPOnlineEntity>(), 4);
            trendBean.setLimits(limits);
            // postValue is used because the activity runs loadData on an executor thread.
            trendLiveData.postValue(trendBean);
        }

    }
}
