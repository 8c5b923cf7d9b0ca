/*
 * Builds a paged trend for the current account from the same repository list the fat view reads
 * (getFatResults), but takes the bean at index 2 of the factory's list instead of index 0.
 * loadData runs on the shared single-thread executor, saves the time bounds and the full-list
 * scale, and wraps the results in a LocalDataSource. loadPage depends on that state and steps
 * through the data 35 entries at a time, posting each merged page to trendLiveData, or null for an
 * empty range.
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
import app.trend.orientation.source.MuscleTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSMuscleOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int period, String dateDay) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> results = HsRepo.getInstance().getFatResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(results)) {
                measureTimeBounds[0] = results.get(0).getMeasureTime();
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
                // Index 2 is used here, for the empty bean and for every page alike, so all beans
                // of this view come from the same slot.
                TrendBean bean = TrendBeanFactory.createBeanList(results, 4).get(2);
                maxMinValue = bean.getMaxMinValue();
                maxMinValueStr = bean.getMaxMinValueStr();
                maxRangeValue = bean.getMaxRangeValue();
                minRangeValue = bean.getMinRangeValue();
                dataSource = new LocalDataSource<>(results);
                PositionalDataSource.LoadInitialParams params = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                // MuscleTrendCallback receives the initial load's results together with a
                // reference to this view model.
                dataSource.loadInitial(params, new MuscleTrendCallback(this));
            } else {
                List<HSOnlineEntity> beanList = new ArrayList<>();
                TrendBean bean = TrendBeanFactory.createBeanList(beanList, 4).get(2);
                bean.setLimits(measureTimeBounds);
                trendLiveData.postValue(bean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean cache, boolean forward) {

        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }

        // Kept in a field so the direction remains available after this call returns.
        this.forward = forward;

        PositionalDataSource.LoadRangeParams params = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(params, new PositionalDataSource.LoadRangeCallback<HSOnlineEntity>(){
            @Override
            public void onResult(@NonNull List<HSOnlineEntity> results) {
                // An empty range posts null and skips the merge.
                if (!HealthUtils.isNotEmpty(results)) {
                    trendLiveData.postValue(null);
                    return;
                }

                Logger.info(results.toString() + "-----" + results.size(), new Object[0]);

                TrendBean bean = TrendBeanFactory.createBeanList(results, 4).get(2);
                bean.setLimits(measureTimeBounds);

                List<float[]> values = bean.getValues();
                // originSize + 1 equals size, the first index the forward loop copies; with 10 new
                // points and 35 cached it copies cache indices 10 to 34, that is 25 points.
                int originSize = values.size() - 1;
                int size = values.size();
                newestMeasureTime = results.get(0).getMeasureTime();
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndOfList(results, -1)).getMeasureTime();
                List<String> valuesDisplay = bean.getValuesDisplay();
                List<Long> times = bean.getTimes();

                // Fill the new page with the cached points it does not cover yet
                if (size > 0) {
                    if (forward) {
                        // No padding when the page already has at least as many points as the
                        // cache.
                        if (size < cache.getValues().size()) {
                            for (int i = originSize + 1; i < cache.getValues().size(); i++) {
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValues(), values, 0);
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValuesDisplay(), valuesDisplay, 0);
                                // The times index mirrors i: for 35 cached and i from 10 to 34 it
                                // reads 24 down to 0, and inserting each at the front leaves
                                // cached times 0 to 24 ahead of the new ones.
                                times.add(0, cache.getTimes().get(cache.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (size < cache.getValues().size()) {
                            // Going back, the cached points beyond the page's length are appended,
                            // so the merged page has as many points as the cache.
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
                // Every page reuses the full-list scale from loadData, so these values do not
                // change between pages.
                bean.setMaxMinValue(maxMinValue);
                bean.setMaxMinValueStr(maxMinValueStr);
                bean.setMaxRangeValue(maxRangeValue);
                bean.setMinRangeValue(minRangeValue);

                trendLiveData.postValue(bean);

            }
        });
    }
}
