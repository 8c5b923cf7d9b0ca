/*
 * Loads the current account's fat results on a background executor and shows them as a trend paged
 * 35 points at a time. loadData must run first: it sets measureTimeBounds, the four scale fields
 * and dataSource, and loadPage reads all of them. Each loadPage call shifts pageOffset, builds a
 * bean for the new range and pads it with points from the bean the caller passes as cache. It then
 * restores the full-list scale and posts the bean to trendLiveData.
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
import app.trend.orientation.source.FatTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSFatOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int period, String dateDay) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> results = HsRepo.getInstance().getFatResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(results)) {
                measureTimeBounds[0] = results.get(0).getMeasureTime();
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
                // The bean built from the whole list supplies the scale fields, so every later
                // page keeps the full history's scale values rather than its own.
                TrendBean bean = TrendBeanFactory.createBeanList(results, 4).get(0);
                maxMinValue = bean.getMaxMinValue();
                maxMinValueStr = bean.getMaxMinValueStr();
                maxRangeValue = bean.getMaxRangeValue();
                minRangeValue = bean.getMinRangeValue();
                dataSource = new LocalDataSource<>(results);
                // Starts at pageOffset and asks for the full result count, with a page size of 35
                // and placeholders disabled.
                PositionalDataSource.LoadInitialParams params = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                dataSource.loadInitial(params, new FatTrendCallback(this));
            } else {
                // With no results, dataSource stays unset and an empty bean is posted with
                // whatever measureTimeBounds already holds, since this branch does not update it.
                List<HSOnlineEntity> beanList = new ArrayList<>();
                TrendBean bean = TrendBeanFactory.createBeanList(beanList, 4).get(0);
                bean.setLimits(measureTimeBounds);
                trendLiveData.postValue(bean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean cache, boolean forward) {

        // The step of 35 must match the load size below and the page size in loadData, or
        // consecutive pages would overlap or skip entries.
        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }

        this.forward = forward;

        PositionalDataSource.LoadRangeParams params = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(params, new PositionalDataSource.LoadRangeCallback<HSOnlineEntity>(){
            @Override
            public void onResult(@NonNull List<HSOnlineEntity> results) {
                // An empty range posts null, so nothing is merged or rescaled.
                if (!HealthUtils.isNotEmpty(results)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.info(results.toString() + "-----" + results.size(), new Object[0]);

                TrendBean bean = TrendBeanFactory.createBeanList(results, 4).get(0);
                bean.setLimits(measureTimeBounds);

                List<float[]> values = bean.getValues();
                // Index of the last new point; the forward loop copies cached points above it.
                // With 20 new points and 35 cached, i runs 20 up to 34, inserting 15 points at
                // the front.
                int originSize = values.size() - 1;
                int size = values.size();
                newestMeasureTime = results.get(0).getMeasureTime();
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndOfList(results, -1)).getMeasureTime();
                List<String> valuesDisplay = bean.getValuesDisplay();
                List<Long> times = bean.getTimes();

                // Fill the new page with the cached points it does not cover yet
                if (size > 0) {
                    // Padding happens only when the new page is shorter than the cached bean;
                    // otherwise the page is posted as built.
                    if (forward) {
                        if (size < cache.getValues().size()) {
                            for (int i = originSize + 1; i < cache.getValues().size(); i++) {
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValues(), values, 0);
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValuesDisplay(), valuesDisplay, 0);
                                // Each time goes in at index 0 while the source index counts down,
                                // so the front keeps the cache's order: with 35 cached and i from
                                // 20 to 34, indices 14 down to 0 are read, leaving cached times 0
                                // to 14 first.
                                times.add(0, cache.getTimes().get(cache.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (size < cache.getValues().size()) {
                            // Going back, the cached tail is appended after the new points: 20 new
                            // and 35 cached appends cached indices 20 to 34, for 35 in all.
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
                // Replaces the scale this page computed with the full-list values saved in
                // loadData.
                bean.setMaxMinValue(maxMinValue);
                bean.setMaxMinValueStr(maxMinValueStr);
                bean.setMaxRangeValue(maxRangeValue);
                bean.setMinRangeValue(minRangeValue);

                trendLiveData.postValue(bean);
            }
        });
    }
}
