/*
 * Charts the current account's fat-scale results, using the fourth bean of the list
 * createFatTrendList returns and publishing through trendLiveData. loadData runs on a background
 * thread, records measureTimeBounds and the scale fields from the full history, and creates
 * dataSource. loadPage depends on that dataSource: it reads 35 entries per call and merges them
 * with the bean being shown before posting.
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
import app.trend.orientation.source.BoneTrendCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSBoneOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int devModeType, String deviceCategory) {
        // The query and the building of beans run on the shared single-thread executor, and
        // results leave only through postValue.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<HSOnlineEntity> results = HsRepo.getInstance().getFatResults(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(results)) {
                measureTimeBounds[0] = results.get(0).getMeasureTime();
                // measureTimeBounds holds the first result's time and the time of the entity from
                // getFromEndMinusList, and is copied into each bean as its limits.
                measureTimeBounds[1] = ((HSOnlineEntity) AppHelper.getFromEndMinusList(results, 1)).getMeasureTime();
                TrendBean tempTrendBean;
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                // Index 3 is used both here and for each page, so the saved scale matches the
                // series that is paged.
                tempTrendBean = (TrendBean) TrendBeanFactory.createFatTrendList(results, 4).get(3);
                maxMinValue = tempTrendBean.getMaxMinValue();
                maxMinValueStr = tempTrendBean.getMaxMinValueStr();
                maxRangeValue = tempTrendBean.getMaxRangeValue();
                minRangeValue = tempTrendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(results);
                // Paging start: position pageOffset, request all results, page size 35,
                // placeholders disabled.
                PositionalDataSource.LoadInitialParams initialParams = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                dataSource.loadInitial(initialParams, new BoneTrendCallback(this));
            } else {
                // No results still yields a posted bean, built from an empty list, whose limits
                // are the prior bounds, {0, 0} before any load.
                List<HSOnlineEntity> list = new ArrayList<>();
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean tempTrendBean;
                tempTrendBean = (TrendBean) TrendBeanFactory.createFatTrendList(list, 4).get(3);
                tempTrendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(tempTrendBean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean currentTrendBean, boolean forward) {
        // The offset shifts by one page of 35 before the range request, and the direction is kept
        // in forward.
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
                // If the range holds no entries, null is posted instead of a bean.
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.d("" + data.toString() + "-----" + data.size());
                TrendPeriod trendPeriod = TrendPeriod.ALL;
                TrendBean trendBean = (TrendBean) TrendBeanFactory.createFatTrendList(data, 4).get(3);
                trendBean.setLimits(measureTimeBounds);

                List<float[]> values = trendBean.getValues();
                // curLoadSize counts the page's built points, and valueSize is the index of the
                // last one.
                int valueSize = values.size() - 1;
                int curLoadSize = values.size();
                // newestMeasureTime is the first entry's time and oldestMeasureTime the time of
                // the entity getFromEndOfList returns.
                newestMeasureTime = data.get(0).getMeasureTime();
                oldestMeasureTime = ((HSOnlineEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();

                List<String> valueDisplays = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (curLoadSize > 0) {
                    if (forward) {
                        // Old points are copied only when the new page is shorter than the shown
                        // bean, padding the result to the shown size.
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            for (int i = valueSize + 1; i < currentTrendBean.getValues().size(); i++) {
                                AppHelper.copyTrendValue(currentTrendBean, -1, i,
                                        currentTrendBean.getValues(), values, 0);
                                AppHelper.copyTrendValue(currentTrendBean, -1, i,
                                        currentTrendBean.getValuesDisplay(), valueDisplays, 0);
                                // Times are inserted at the front using the index current size
                                // minus 1 minus i. With 20 new and 35 shown, this inserts shown
                                // times 14 down to 0, which end up ordered 0 to 14 before the new
                                // ones.
                                times.add(0, currentTrendBean.getTimes().get(currentTrendBean.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (curLoadSize < currentTrendBean.getValues().size()) {
                            // When moving back, the shown bean's tail is appended, for example
                            // indices 20 to 34 after 20 new points.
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
                // Replaces the page's own scale with the one from the full history, keeping the
                // range fixed across pages.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
