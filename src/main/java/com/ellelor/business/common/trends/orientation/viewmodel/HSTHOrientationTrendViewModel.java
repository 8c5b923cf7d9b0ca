/*
 * Shows the TemperatureHumidityEntity records that getHsEnvironmentResults returns for the current
 * account and dateDay as a paged trend of 35 points. It builds a single bean with
 * TrendBeanFactory.createBean and reads timestamps through getTime. loadData fills
 * measureTimeBounds, the scale fields and dataSource on the shared single-thread executor.
 * loadPage relies on all three, shifts pageOffset, pads the new range from the cached bean and
 * posts it to trendLiveData.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.HSTHLoadCallback;
import app.util.TrendBeanFactory;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HSTHOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    @Override
    public void loadData(int period, String dateDay) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            // Only the account and dateDay reach the query.
            List<TemperatureHumidityEntity> results = HsRepo.getInstance().getHsEnvironmentResults(UserRepo.getInstance().getCurrentAccount(), dateDay);
            if (HealthUtils.isNotEmpty(results)) {
                measureTimeBounds[0] = results.get(0).getTime();
                measureTimeBounds[1] = ((TemperatureHumidityEntity) AppHelper.getFromEndMinusList(results, 1)).getTime();
                Logger.info(results.get(0).getTime() + "    " + results.get(results.size() - 1).getTime(), new Object[0]);

                // createBean returns one bean for the whole list, and its scale is saved for every
                // later page.
                TrendBean bean = TrendBeanFactory.createBean(results, 4);
                maxMinValue = bean.getMaxMinValue();
                maxMinValueStr = bean.getMaxMinValueStr();
                maxRangeValue = bean.getMaxRangeValue();
                minRangeValue = bean.getMinRangeValue();
                dataSource = new LocalDataSource<>(results);
                PositionalDataSource.LoadInitialParams params = new PositionalDataSource.LoadInitialParams(pageOffset, results.size(), 35, false);
                // HSTHLoadCallback receives the initial load's results together with a reference
                // to this view model.
                dataSource.loadInitial(params, new HSTHLoadCallback(this));
            } else {
                // With no records, an empty bean is posted with whatever bounds are already
                // stored, and dataSource is not created.
                List<TemperatureHumidityEntity> beanList = new ArrayList<>();
                TrendBean bean = TrendBeanFactory.createBean(beanList, 4);
                bean.setLimits(measureTimeBounds);
                trendLiveData.postValue(bean);
            }
        });
    }

    @Override
    public void loadPage(TrendBean cache, boolean forward) {

        // Forward adds one page of 35 and back subtracts it; the same 35 is the load size
        // requested below.
        if (forward) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }

        this.forward = forward;

        PositionalDataSource.LoadRangeParams params = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(params, new PositionalDataSource.LoadRangeCallback<TemperatureHumidityEntity>(){
            @Override
            public void onResult(@NonNull List<TemperatureHumidityEntity> results) {
                if (!HealthUtils.isNotEmpty(results)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.info(results.toString() + "-----" + results.size(), new Object[0]);

                TrendBean bean = TrendBeanFactory.createBean(results, 4);
                bean.setLimits(measureTimeBounds);

                List<float[]> values = bean.getValues();
                int originSize = values.size() - 1;
                int size = values.size();
                // newestMeasureTime and oldestMeasureTime come from the page's first record and
                // the record AppHelper.getFromEndOfList returns.
                newestMeasureTime = results.get(0).getTime();
                oldestMeasureTime = ((TemperatureHumidityEntity) AppHelper.getFromEndOfList(results, -1)).getTime();
                List<String> valuesDisplay = bean.getValuesDisplay();
                List<Long> times = bean.getTimes();

                // Fill the new page with the cached points it does not cover yet
                if (size > 0) {
                    if (forward) {
                        // The cached bean's values, display strings and times are indexed
                        // together, so its times list must be at least as long as its values.
                        if (size < cache.getValues().size()) {
                            for (int i = originSize + 1; i < cache.getValues().size(); i++) {
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValues(), values, 0);
                                AppHelper.copyTrendValue(cache, -1, i, cache.getValuesDisplay(), valuesDisplay, 0);
                                // For 25 new points and 35 cached, i runs 25 to 34 and the times
                                // read are 9 down to 0; inserting each at index 0 leaves cached
                                // times 0 to 9 in front.
                                times.add(0, cache.getTimes().get(cache.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (size < cache.getValues().size()) {
                            // Going back, cached points 25 to 34 in that example are appended
                            // after the new ones.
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
                // Restores the full-list scale so every page carries the same scale values.
                bean.setMaxMinValue(maxMinValue);
                bean.setMaxMinValueStr(maxMinValueStr);
                bean.setMaxRangeValue(maxRangeValue);
                bean.setMinRangeValue(minRangeValue);

                trendLiveData.postValue(bean);
            }
        });
    }
}
