/*
 * Loads one device's temperature and humidity records for the current account, looked up by mac,
 * and turns them into paged chart beans. loadData reads the whole list on a background executor,
 * keeps its time limits and value range in inherited fields, and wraps the list in a
 * LocalDataSource. loadPage moves pageOffset by 35, loads that window, pads it from the currently
 * bound bean and posts it. loadPage uses dataSource, so loadData must first have found records.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.HSTMLoadCallback;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSTMOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {
    /**
     * The query runs on the single-thread executor, so results reach observers only through
     * trendLiveData.postValue, which LiveData allows from a background thread.
     */
    @Override
    public void loadData(final int viewCount, final String mac) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<TemperatureHumidityEntity> allList = HsRepo.getInstance().getHsEnvironmentResults(
                    UserRepo.getInstance().getCurrentAccount(), mac
            );


            if (HealthUtils.isNotEmpty(allList)) {
                // The limits span the whole list, and loadPage stamps them on every page, so the
                // time axis covers all records, not one window.
                measureTimeBounds[0] = allList.get(0).getTime();
                measureTimeBounds[1] = ((TemperatureHumidityEntity) AppHelper.getFromEndMinusList(allList, 1)).getTime();
                Logger.info(allList.get(0).getTime() + "    " + allList.get(allList.size() - 1).getTime(), new Object[0]);
                TrendPeriod period = TrendPeriod.ALL;
                TrendBean trendBean = TrendBeanFactory.createHsBean(allList, 4);
                // The range comes from the whole list and loadPage copies it onto each page, so
                // every page shares one vertical scale.
                maxMinValue = trendBean.getMaxMinValue();
                maxMinValueStr = trendBean.getMaxMinValueStr();
                maxRangeValue = trendBean.getMaxRangeValue();
                minRangeValue = trendBean.getMinRangeValue();
                dataSource = new LocalDataSource<>(allList);

                // The first window starts at pageOffset, with load size allList.size(), page size
                // 35 and no placeholders; the callback receives this view model.
                dataSource.loadInitial(
                        new PositionalDataSource.LoadInitialParams(pageOffset, allList.size(), 35, false),
                        new HSTMLoadCallback(this));

            } else {
                // Only the non-empty branch assigns dataSource; here an empty bean carrying the
                // current measureTimeBounds is posted so the chart still gets a value.
                List<TemperatureHumidityEntity> list = new ArrayList<>();
                TrendPeriod period = TrendPeriod.ALL;
                TrendBean trendBean = TrendBeanFactory.createHsBean(list, 4);
                trendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(trendBean);
            }

        });
    }

    /**
     * For example, from pageOffset 35 a newer request loads positions 70 to 104 and an older one
     * loads 0 to 34.
     */
    @Override
    public void loadPage(TrendBean waitBindBindBean, boolean isNewer) {
        if (isNewer) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }
        // The offset moves before the load; when the window comes back empty, null is posted and
        // the offset is not moved back.
        forward = isNewer;
        dataSource.loadRange(new PositionalDataSource.LoadRangeParams(pageOffset, 35), new PositionalDataSource.LoadRangeCallback<TemperatureHumidityEntity>() {
            @Override
            public void onResult(@NonNull List<TemperatureHumidityEntity> data) {
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.info(data.toString() + "-----" + data.size(), new Object[0]);
                TrendPeriod period = TrendPeriod.ALL;
                TrendBean trendBean = TrendBeanFactory.createHsBean(data, 4);
                trendBean.setLimits(measureTimeBounds);
                List<float[]> values = trendBean.getValues();
                int endIndex = values.size() - 1;
                int n = values.size();
                newestMeasureTime = data.get(0).getTime();
                oldestMeasureTime = ((TemperatureHumidityEntity) AppHelper.getFromEndOfList(data, -1)).getTime();
                List<String> valuesDisplay = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (n > 0) {
                    if (isNewer) {
                        if (n < waitBindBindBean.getValues().size()) {
                            // For newer pages the borrowed points are inserted at the front,
                            // walking i up from just past endIndex to the bound bean's end.
                            for (int i = endIndex + 1; i < waitBindBindBean.getValues().size(); i++) {
                                AppHelper.copyTrendValue(waitBindBindBean, -1, i, waitBindBindBean.getValues(), values, 0);
                                AppHelper.copyTrendValue(waitBindBindBean, -1, i, waitBindBindBean.getValuesDisplay(), valuesDisplay, 0);
                                // Example: bound bean 35 points, n = 20, so i runs 20 to 34 and
                                // fetches times 14 down to 0; each goes to index 0, leaving the
                                // bound bean's first 15 times ahead of the page's in their
                                // original order.
                                times.add(0, waitBindBindBean.getTimes().get(waitBindBindBean.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (n < waitBindBindBean.getValues().size()) {
                            // For older pages the bound bean's points from index n on are
                            // appended; with 35 bound and 20 loaded, points 20 to 34 are added,
                            // giving 35.
                            for (int i = n; i < waitBindBindBean.getValues().size(); i++) {
                                values.add(waitBindBindBean.getValues().get(i));
                                valuesDisplay.add(waitBindBindBean.getValuesDisplay().get(i));
                                times.add(waitBindBindBean.getTimes().get(i));
                            }
                        }
                    }
                }
                trendBean.setValues(values);
                trendBean.setValuesDisplay(valuesDisplay);
                trendBean.setTimes(times);
                // The whole-list range stored by loadData replaces the range the factory computed
                // for this window.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
