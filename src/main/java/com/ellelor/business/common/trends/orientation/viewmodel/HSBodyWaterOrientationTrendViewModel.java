/*
 * Charts the current account's fat-scale results, using the second bean of the list
 * createFatTrendList returns. Work runs on a background thread and beans are published through
 * trendLiveData. loadData sets measureTimeBounds, the scale fields and dataSource from the whole
 * history, and loadPage then reads 35-entry ranges. Each page is padded with points from the bean
 * on screen before posting, and loadPage does nothing while dataSource is null.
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
import app.trend.orientation.source.BodyWaterTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSBodyWaterOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {
    @Override
    public void loadData(int devModeType, String deviceCategory) {
        // Everything inside runs on the shared single-thread executor, and only postValue carries
        // results back to observers.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> results = HsRepo.getInstance().getFatResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(results)) {
                measureTimeBounds[0] = results.get(0).getMeasureTime();
                // The bounds are the first result's time and the time of the entity returned by
                // getFromEndMinusList, and each later bean gets them as limits.
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
                TrendBean tempTrendBean;
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                // Index 1 of the factory list is used in every place here, so the scale saved from
                // the full history fits the page beans built later.
                tempTrendBean = (TrendBean) TrendBeanFactory.createFatTrendList(results, 4).get(1);
                maxMinValue = tempTrendBean.getMaxMinValue();
                maxMinValueStr = tempTrendBean.getMaxMinValueStr();
                maxRangeValue = tempTrendBean.getMaxRangeValue();
                minRangeValue = tempTrendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(results);
                // Initial params: offset pageOffset, load size equal to the result count, page
                // size 35, placeholders off.
                PositionalDataSource.LoadInitialParams initialParams = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                dataSource.loadInitial(initialParams, new BodyWaterTrendCallback(this));
            } else {
                // Without results, a bean built from an empty list is posted anyway, with limits
                // still holding the old bounds, {0, 0} on a fresh instance.
                List<HSOnlineEntity> list = new ArrayList<>();
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean tempTrendBean;
                tempTrendBean = (TrendBean) TrendBeanFactory.createFatTrendList(list, 4).get(1);
                tempTrendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(tempTrendBean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean currentTrendBean, boolean forward) {
        // Until loadData has created a data source, paging is a no-op and the offset stays put.
        if (dataSource == null) {
            return;
        }
        // The offset is moved one 35-entry page before the range is requested.
        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }
        this.forward = forward;
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<HSOnlineEntity>() {
            @Override
            public void onResult(@NonNull List<HSOnlineEntity> data) {
                // An empty range publishes null, and pageOffset has already shifted.
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.d("" + data.toString() + "-----" + data.size());
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean trendBean = (TrendBean) TrendBeanFactory.createFatTrendList(data, 4).get(1);
                trendBean.setLimits(measureTimeBounds);

                List<float[]> values = trendBean.getValues();
                // curLoadSize is the number of points built from this page and valueSize is its
                // last index.
                int valueSize = values.size() - 1;
                int curLoadSize = values.size();
                newestMeasureTime = data.get(0).getMeasureTime();
                // newestMeasureTime comes from the first entry and oldestMeasureTime from the
                // entity getFromEndMinusList picks.
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndMinusList(data, 1)).getMeasureTime();

                List<String> valueDisplays = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (curLoadSize > 0) {
                    if (forward) {
                        // Filling only takes place when the page is shorter than the shown bean,
                        // and it brings the total back up to the shown size.
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            // Front-inserts current points, stepping i down to curLoadSize.
                            // Example: 20 new against 35 shown reads indices 14 down to 0, leaving
                            // shown 0 to 14 before the 20 new points.
                            for (int i = currentTrendBean.getValues().size() - 1; i > valueSize; i--) {
                                values.add(0, currentTrendBean.getValues().get(i - curLoadSize));
                                valueDisplays.add(0, currentTrendBean.getValuesDisplay().get(i - curLoadSize));
                                times.add(0, currentTrendBean.getTimes().get(i - curLoadSize));
                            }
                        }
                    } else {
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            // Backward paging appends the shown bean's points from index
                            // curLoadSize onward, for example indices 20 to 34 when 20 are new and
                            // 35 are shown.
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
                // Applies the scale computed once over the whole history, so paging never rescales
                // the axis.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
