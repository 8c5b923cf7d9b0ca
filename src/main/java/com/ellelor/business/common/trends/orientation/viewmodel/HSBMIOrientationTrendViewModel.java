/*
 * Loads the current account's scale results on a background thread and charts the second bean from
 * the list createHsBeans returns, publishing through trendLiveData. loadData fills
 * measureTimeBounds and the scale fields from the full history and creates dataSource. loadPage
 * reads 35 entries at a time from dataSource and merges each page with the bean on screen. A null
 * dataSource makes loadPage return without doing anything.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.BmiTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSBMIOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int devModeType, String deviceCategory) {
        // The work runs on the shared single-thread executor, so fields are written off the
        // caller's thread and results are posted rather than returned.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> hsResults = HsRepo.getInstance().getHsResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(hsResults)) {
                measureTimeBounds[0] = hsResults.get(0).getMeasureTime();
                // The bounds come from the first result and the entity chosen by
                // getFromEndMinusList, and every posted bean reuses them as its limits.
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(hsResults, 1)).getMeasureTime();
                Logger.d(hsResults.get(0).getMeasureTime() + "    " + hsResults.get(hsResults.size() - 1).getMeasureTime());
                TrendBean tempTrendBean;
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                // Index 1 of the list createHsBeans returns is used in every place here, so the
                // scale taken from it matches the beans built later for each page.
                tempTrendBean = (TrendBean) TrendBeanFactory.createHsBeans(hsResults, 4).get(1);
                maxMinValue = tempTrendBean.getMaxMinValue();
                maxMinValueStr = tempTrendBean.getMaxMinValueStr();
                maxRangeValue = tempTrendBean.getMaxRangeValue();
                minRangeValue = tempTrendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(hsResults);
                // Initial paging params: start at pageOffset, ask for every result, page size 35,
                // no placeholders.
                PositionalDataSource.LoadInitialParams initialParams = new PositionalDataSource.LoadInitialParams(pageOffset, hsResults.size(), 35, false);
                dataSource.loadInitial(initialParams, new BmiTrendCallback(this));
            } else {
                // An empty history still posts a bean built from an empty list, with limits left
                // at the previous bounds, or {0, 0} if nothing loaded before.
                List<HSOnlineEntity> list = new ArrayList<>();
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean tempTrendBean;
                tempTrendBean = (TrendBean) TrendBeanFactory.createHsBeans(list, 4).get(1);
                tempTrendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(tempTrendBean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean currentTrendBean, boolean forward) {
        // Returning here leaves pageOffset and forward untouched, so an early call does not shift
        // paging state.
        if (dataSource == null) {
            return;
        }
        // The offset moves by 35 before the request, so the requested range starts at the new
        // position.
        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }
        this.forward = forward;
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        // dataSource exists only if loadData found results; the check above returns otherwise.
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<HSOnlineEntity>() {
            @Override
            public void onResult(@NonNull List<HSOnlineEntity> data) {
                // No entries in the range means observers receive null, while the shifted
                // pageOffset stays in place.
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.d("" + data.toString() + "-----" + data.size());
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean trendBean = (TrendBean) TrendBeanFactory.createHsBeans(data, 4).get(1);
                trendBean.setLimits(measureTimeBounds);

                List<float[]> values = trendBean.getValues();
                // valueSize is the last index of the newly built points, and curLoadSize is their
                // count.
                int valueSize = values.size() - 1;
                int curLoadSize = values.size();
                newestMeasureTime = data.get(0).getMeasureTime();
                // Page edges: newestMeasureTime is the page's first entry and oldestMeasureTime is
                // the entity getFromEndMinusList returns.
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndMinusList(data, 1)).getMeasureTime();

                List<String> valueDisplays = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (curLoadSize > 0) {
                    if (forward) {
                        // Old points are only reused when the new page is shorter than the bean
                        // being shown.
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            // Counts down from the current size minus 1 to curLoadSize, inserting
                            // each point at the front. Example: 20 new and 35 current gives i from
                            // 34 to 20, reading current indices 14 down to 0, so current 0 to 14
                            // end up ahead of the new 20.
                            for (int i = currentTrendBean.getValues().size() - 1; i > valueSize; i--) {
                                values.add(0, currentTrendBean.getValues().get(i - curLoadSize));
                                valueDisplays.add(0, currentTrendBean.getValuesDisplay().get(i - curLoadSize));
                                times.add(0, currentTrendBean.getTimes().get(i - curLoadSize));
                            }
                        }
                    } else {
                        // Backward paging appends the current bean's points from curLoadSize on;
                        // with 20 new and 35 current, indices 20 to 34 follow the new points.
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            for (int i = curLoadSize; i < currentTrendBean.getValues().size(); i++) {
                                values.add(currentTrendBean.getValues().get(i));
                                valueDisplays.add(currentTrendBean.getValuesDisplay().get(i));
                                times.add(currentTrendBean.getTimes().get(i));
                            }
                        }
                    }
                }

                trendBean.setValues(values);
                trendBean.setValuesDisplay(valueDisplays);
                trendBean.setTimes(times);
                // Restores the full-history scale so each page is drawn on the same range as the
                // first screen.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
