/*
 * Loads the current account's blood-pressure online results on a background thread and turns them
 * into TrendBean pages for a chart, publishing them through trendLiveData. loadData has to run
 * first: it fills measureTimeBounds and the shared scale fields from the whole history and creates
 * dataSource. loadPage then reads 35 entries at a time from dataSource and pads each page with
 * points from the bean on screen. Every bean, whether a full load, an empty placeholder or a page,
 * reaches observers only through postValue.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.BPPulseTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class BPPulseOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {
    @Override
    public void loadData(int devModeType, String deviceCategory) {
        // The repository query and bean building run on the shared single-thread executor, so
        // their result reaches the UI only through postValue and never as a return value.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<BPOnlineEntity> bPOnlineResults = BpRepo.getInstance().getBpOnlineResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(bPOnlineResults)) {
                // measureTimeBounds[0] takes the first result's time and [1] the time of the
                // entity picked by getFromEndMinusList; each later bean copies both as its limits.
                measureTimeBounds[0] = bPOnlineResults.get(0).getMeasureTime();
                measureTimeBounds[1] = ((BPOnlineEntity) AppHelper.getFromEndMinusList(bPOnlineResults, 1)).getMeasureTime();
                TrendBean tempTrendBean;
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                // The scale fields are read once from a bean built over the whole history, and
                // loadPage reapplies them to every page so all pages share this range.
                tempTrendBean = (TrendBean) TrendBeanFactory.createTrendBean(bPOnlineResults , 4);
                maxMinValue = tempTrendBean.getMaxMinValue();
                maxMinValueStr = tempTrendBean.getMaxMinValueStr();
                maxRangeValue = tempTrendBean.getMaxRangeValue();
                minRangeValue = tempTrendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(bPOnlineResults);
                // Paging-library initial params: start at pageOffset, request the full result
                // count, use a page size of 35 and disable placeholders.
                PositionalDataSource.LoadInitialParams initialParams = new PositionalDataSource.LoadInitialParams(pageOffset, bPOnlineResults.size(), 35, false);
                // The callback receives this view model; whatever it posts for the first screen
                // happens inside it.
                dataSource.loadInitial(initialParams, new BPPulseTrendCallback(this));
            } else {
                // With no results, a bean built from an empty list is still posted, so observers
                // get a value rather than nothing; its limits are whatever measureTimeBounds
                // already held, {0, 0} on a fresh instance.
                List<BPOnlineEntity> list = new ArrayList<>();
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean tempTrendBean = (TrendBean) TrendBeanFactory.createTrendBean(list , 4);
                tempTrendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(tempTrendBean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean currentTrendBean, boolean forward) {
        // pageOffset moves by one page of 35 in the chosen direction before the range is
        // requested, and the direction is also stored in the shared forward field.
        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }
        this.forward = forward;
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<BPOnlineEntity>() {
            @Override
            public void onResult(@NonNull List<BPOnlineEntity> data) {
                // An empty range posts null in place of a bean, and pageOffset keeps its new
                // value.
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.d("" + data.toString() + "-----" + data.size());
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean trendBean = (TrendBean) TrendBeanFactory.createTrendBean(data, 4);
                trendBean.setLimits(measureTimeBounds);

                // curLoadSize counts the points built from this page, and valueSize is the last
                // index among them.
                List<float[]> values = trendBean.getValues();
                int valueSize = values.size() - 1;
                int curLoadSize = values.size();
                // newestMeasureTime comes from the first entry of the page and oldestMeasureTime
                // from the entity picked by getFromEndOfList.
                newestMeasureTime = data.get(0).getMeasureTime();
                oldestMeasureTime = ((BPOnlineEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();

                List<String> valueDisplays = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (curLoadSize > 0) {
                    if (forward) {
                        // Merging only happens when the new page has fewer points than the bean on
                        // screen; old points then fill the gap, so the posted bean has as many
                        // points as the current one.
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            for (int i = valueSize + 1; i < currentTrendBean.getValues().size(); i++) {
                                AppHelper.copyTrendValue(currentTrendBean, -1, i,
                                        currentTrendBean.getValues(), values, 0);
                                AppHelper.copyTrendValue(currentTrendBean, -1, i,
                                        currentTrendBean.getValuesDisplay(), valueDisplays, 0);
                                // Example: with 20 new points and 35 current ones, i runs from 20
                                // to 34 and current times 14 down to 0 are each inserted at index
                                // 0. This leaves current times 0 to 14 ahead of the 20 new ones.
                                times.add(0, currentTrendBean.getTimes().get(currentTrendBean.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            // Going back, the tail of the current bean is appended instead: 20 new
                            // points against 35 current ones appends current indices 20 to 34,
                            // again 35 in all.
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
                // The full-history scale saved by loadData replaces the page's own, which keeps
                // the axis range fixed while paging.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
