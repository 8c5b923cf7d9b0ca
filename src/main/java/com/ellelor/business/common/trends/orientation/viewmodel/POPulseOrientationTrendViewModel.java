/*
 * Loads the current account's PO online records and pages them as pulse trend beans from
 * TrendBeanFactory.createPulseBean. loadData fetches the full list on a background executor, saves
 * its time bounds and value range in inherited fields and builds a LocalDataSource over it for the
 * first window. loadPage steps pageOffset by 35, loads the next or previous window, fills it up
 * from the bound bean and posts it. Only loadData with records assigns dataSource, which loadPage
 * needs.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.base.TrendPeriod;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.POPulseLoadCallback;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class POPulseOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {
    @Override
    public void loadData(final int viewCount, final String mac) {
        // The repository read runs on the single-thread executor; trendLiveData.postValue is the
        // only way results reach observers.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<POOnlineEntity> allList = PoRepo.getInstance().getPoOnlineResults(
                    UserRepo.getInstance().getCurrentAccount()
            );


            if (HealthUtils.isNotEmpty(allList)) {
                // Bounds are taken over the whole list and reapplied on every page in loadPage, so
                // the time axis never shrinks to one window.
                measureTimeBounds[0] = allList.get(0).getMeasureTime();
                measureTimeBounds[1] = ((POOnlineEntity) AppHelper.getFromEndMinusList(allList, 1)).getMeasureTime();
                TrendPeriod period = TrendPeriod.ALL;
                TrendBean trendBean = TrendBeanFactory.createPulseBean(allList, 4);
                // Stored so each page loaded later shares this whole-list vertical range.
                maxMinValue = trendBean.getMaxMinValue();
                maxMinValueStr = trendBean.getMaxMinValueStr();
                maxRangeValue = trendBean.getMaxRangeValue();
                minRangeValue = trendBean.getMinRangeValue();
                dataSource = new LocalDataSource<>(allList);

                // The first window starts at pageOffset, asks for allList.size() items, page size
                // 35, placeholders off; POPulseLoadCallback receives this view model.
                dataSource.loadInitial(
                        new PositionalDataSource.LoadInitialParams(pageOffset, allList.size(), 35, false),
                        new POPulseLoadCallback(this));

            } else {
                // Without records an empty pulse bean built with viewCount and the current limits
                // is posted, and dataSource stays unassigned.
                List<POOnlineEntity> list = new ArrayList<>();
                TrendBean trendBean = TrendBeanFactory.createPulseBean(list, viewCount);
                trendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(trendBean);
            }

        });
    }

    /**
     * For example, at offset 35 a newer call loads positions 70 to 104 and an older call loads 0
     * to 34.
     */
    @Override
    public void loadPage(TrendBean waitBindBindBean, boolean isNewer) {
        if (isNewer) {
            pageOffset += 35;
        } else {
            pageOffset -= 35;
        }
        // The offset is moved first; an empty window posts null and leaves the moved offset in
        // place.
        forward = isNewer;
        dataSource.loadRange(new PositionalDataSource.LoadRangeParams(pageOffset, 35), new PositionalDataSource.LoadRangeCallback<POOnlineEntity>() {
            @Override
            public void onResult(@NonNull List<POOnlineEntity> data) {
                if (!HealthUtils.isNotEmpty(data)) {
                    trendLiveData.postValue(null);
                    return;
                }
                Logger.info(data.toString() + "-----" + data.size(), new Object[0]);
                TrendPeriod period = TrendPeriod.ALL;
                TrendBean trendBean = TrendBeanFactory.createPulseBean(data, 4);
                trendBean.setLimits(measureTimeBounds);
                List<float[]> values = trendBean.getValues();
                int endIndex = values.size() - 1;
                int n = values.size();
                newestMeasureTime = data.get(0).getMeasureTime();
                oldestMeasureTime = ((POOnlineEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();
                List<String> valuesDisplay = trendBean.getValuesDisplay();
                List<Long> times = trendBean.getTimes();

                if (n > 0) {
                    if (isNewer) {
                        if (n < waitBindBindBean.getValues().size()) {
                            // Newer pages get the borrowed points inserted at the front, walking
                            // i up from just past endIndex to the bound bean's end.
                            for (int i = endIndex + 1; i < waitBindBindBean.getValues().size(); i++) {
                                AppHelper.copyTrendValue(waitBindBindBean, -1, i, waitBindBindBean.getValues(), values, 0);
                                AppHelper.copyTrendValue(waitBindBindBean, -1, i, waitBindBindBean.getValuesDisplay(), valuesDisplay, 0);
                                // Example with 35 bound points and n = 20: i runs 20 to 34,
                                // reading times 14 down to 0 and inserting each at index 0, so the
                                // first 15 bound times end up before the page's, in original
                                // order.
                                times.add(0, waitBindBindBean.getTimes().get(waitBindBindBean.getValues().size() - 1 - i));
                            }
                        }
                    } else {
                        if (n < waitBindBindBean.getValues().size()) {
                            // Older pages take the bound bean's points from index n on: 35 bound,
                            // 20 loaded appends 20 to 34 for 35 in all.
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
                // The page's own range is replaced by the whole-list range from loadData.
                trendBean.setMaxMinValue(maxMinValue);
                trendBean.setMaxMinValueStr(maxMinValueStr);
                trendBean.setMaxRangeValue(maxRangeValue);
                trendBean.setMinRangeValue(minRangeValue);
                trendLiveData.postValue(trendBean);
            }
        });
    }
}
