/*
 * Shows the current account's results from getHsResults as a trend, using the first bean of the
 * list TrendBeanFactory.createBeanListOther builds. loadData, run on the shared single-thread
 * executor, records the time bounds and full-list scale, creates a LocalDataSource and starts the
 * initial load through HSLoadCallback; without results it posts an empty bean instead. loadPage
 * then moves pageOffset by 35, loads that range from dataSource and posts the page, padded from
 * the cached bean and given the full-list scale.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.HSLoadCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int period, String dateDay) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> results = HsRepo.getInstance().getHsResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(results)) {
                // Bound 0 comes from the first result; both bounds are set as limits on every page
                // bean posted later and on the empty bean.
                measureTimeBounds[0] = results.get(0).getMeasureTime();
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
                TrendBean bean = TrendBeanFactory.createBeanListOther(results, 4).get(0);
                maxMinValue = bean.getMaxMinValue();
                maxMinValueStr = bean.getMaxMinValueStr();
                maxRangeValue = bean.getMaxRangeValue();
                minRangeValue = bean.getMinRangeValue();
                dataSource = new LocalDataSource<>(results);
                // The initial request starts at pageOffset and covers all results, delivered in
                // pages of 35 with placeholders turned off.
                PositionalDataSource.LoadInitialParams params = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                dataSource.loadInitial(params, new HSLoadCallback(this));
            } else {
                List<HSOnlineEntity> beanList = new ArrayList<>();
                TrendBean bean = TrendBeanFactory.createBeanListOther(beanList, 4).get(0);
                bean.setLimits(measureTimeBounds);
                trendLiveData.postValue(bean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean cache, boolean forward) {

        if (forward) {
            // The offset moves a whole page of 35, matching the load size requested from
            // dataSource below.
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }

        this.forward = forward;

        PositionalDataSource.LoadRangeParams params = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(params, new PositionalDataSource.LoadRangeCallback<HSOnlineEntity>(){
            @Override
            public void onResult(@NonNull List<HSOnlineEntity> results) {
                // Logging runs before the empty check, so empty ranges are logged too before null
                // is posted.
                Logger.info(results.toString() + "-----" + results.size(), new Object[0]);
                if (!HealthUtils.isNotEmpty(results)) {
                    trendLiveData.postValue(null);
                    return;
                }

                TrendBean bean = TrendBeanFactory.createBeanListOther(results, 4).get(0);
                bean.setLimits(measureTimeBounds);

                List<float[]> values = bean.getValues();
                // Equal to size minus one; the forward loop starts right after it.
                int originSize = values.size() - 1;
                int size = values.size();
                newestMeasureTime = results.get(0).getMeasureTime();
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndOfList(results, -1)).getMeasureTime();
                List<String> valuesDisplay = bean.getValuesDisplay();
                List<Long> times = bean.getTimes();

                // Fill the new page with the cached points it does not cover yet
                if (size > 0) {
                    if (forward) {
                        // With 30 new points and 35 cached, the forward loop adds cached points 30
                        // to 34 at the front, giving 35.
                        if (size < cache.getValues().size()) {
                            for (int i = originSize + 1; i < cache.getValues().size(); i++) {
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValues(), values, 0);
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValuesDisplay(), valuesDisplay, 0);
                                // The times index mirrors i, reading 4 down to 0 in that example;
                                // since each goes to index 0, the front ends as cached times 0 to
                                // 4 in order.
                                times.add(0, cache.getTimes().get(cache.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (size < cache.getValues().size()) {
                            // Going back, the cached points from the new page's length onward are
                            // appended, so 30 new and 35 cached yields 35 points.
                            for (int i = size; i < cache.getValues().size(); i++) {
                                values.add(cache.getValues().get(i));
                                valuesDisplay.add(cache.getValuesDisplay().get(i));
                                times.add(cache.getTimes().get(i));
                            }
                        }
                    }
                }

                bean.setValues(values);
                bean.setValuesDisplay(valuesDisplay);
                bean.setTimes(times);
                // The scale saved from the full list overrides the one this page computed.
                bean.setMaxMinValue(maxMinValue);
                bean.setMaxMinValueStr(maxMinValueStr);
                bean.setMaxRangeValue(maxRangeValue);
                bean.setMinRangeValue(minRangeValue);

                trendLiveData.postValue(bean);

            }
        });
    }
}
