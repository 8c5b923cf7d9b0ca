/*
 * Supplies paged trend beans for a chart built from the current account's sleep reports. loadData
 * reads all sleep reports on a single-thread executor and stores the overall time bounds and scale
 * in fields of the base class. It then wraps the list in a LocalDataSource, with
 * SleepTrendCallback receiving the first load. loadPage shifts pageOffset by 35 rows, turns the
 * range into a bean with createSleepBean, and tops up a short page from the bean on screen. The
 * bean is then posted on trendLiveData. loadPage expects the dataSource built by loadData when
 * reports were found.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.SleepTrendCallback;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AMSleepOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    /**
     * Neither limit nor searchId is read; the complete sleep report list is fetched on the
     * executor thread and becomes the source for all paging.
     */
    @Override
    public void loadData(int limit, String searchId) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<AMOfflineSleepReportEntity> allData = AmRepo.getInstance().getAmSleepReportEntity(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(allData)) {
                // These bounds cover every sleep report and are set on each posted bean, keeping
                // the time axis fixed while paging.
                measureTimeBounds[0] = allData.get(0).getMeasureTime();
                measureTimeBounds[1] = ((AMOfflineSleepReportEntity) AppHelper.getFromEndMinusList(allData, 1)).getMeasureTime();
                // Scale values from the full list are kept so that each page is later drawn on
                // this shared scale.
                TrendBean trendBean = TrendBeanFactory.createSleepBean(allData, 4);
                maxMinValue = trendBean.getMaxMinValue();
                maxMinValueStr = trendBean.getMaxMinValueStr();
                maxRangeValue = trendBean.getMaxRangeValue();
                minRangeValue = trendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(allData);
                // Loads from pageOffset with the whole list as load size, 35 rows per page and no
                // placeholders.
                PositionalDataSource.LoadInitialParams loadInitialParams = new PositionalDataSource.LoadInitialParams(pageOffset, allData.size(), 35, false);
                dataSource.loadInitial(loadInitialParams, new SleepTrendCallback(this));
            } else {
                // Without sleep reports an empty bean is still posted, carrying the unchanged
                // measureTimeBounds.
                TrendBean trendBean = TrendBeanFactory.createSleepBean(new ArrayList<AMOfflineSleepReportEntity>(), 4);
                trendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(trendBean);
            }
        });
    }

    /**
     * Moves the window one page of 35 rows; currentBean is the bean on screen and is only read to
     * pad a short page.
     */
    @Override
    public void loadPage(TrendBean currentBean, boolean isGoForward) {
        // 往后,pageOffset加
        if (isGoForward) {
            pageOffset += 35;
        } else {
            // 往前,pageOffset值减少
            pageOffset -= 35;
        }
        forward = isGoForward;
        // Example: starting at offset 0, a forward step requests rows 35 to 69.
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<AMOfflineSleepReportEntity>() {
            @Override
            public void onResult(@NonNull List<AMOfflineSleepReportEntity> data) {
                if (HealthUtils.isNotEmpty(data)) {
                    Logger.log(data.toString() + "-----" + data.size(), new Object[0]);
                    // Each page gets its own bean from createSleepBean, then the whole-set bounds.
                    TrendBean trendBean = TrendBeanFactory.createSleepBean(data, 4);
                    trendBean.setLimits(measureTimeBounds);
                    List<float[]> fl = trendBean.getValues();
                    // 加载前page条数据最后一条的index
                    int beforeLoadIndex = fl.size() - 1;
                    // 加载数据后的数据顺序为倒序的,所以当前加载的第page条的index的size
                    int afterLoadIndex = fl.size();
                    // 加载页面的最新时间戳
                    newestMeasureTime = data.get(0).getMeasureTime();
                    // Read from the loaded rows before padding, so the stored times describe only
                    // the fetched page.
                    oldestMeasureTime = ((AMOfflineSleepReportEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();
                    List<String> fs = trendBean.getValuesDisplay();
                    List<Long> time = trendBean.getTimes();
                    // A page with no values is posted without padding.
                    if (afterLoadIndex > 0) {
                        if (isGoForward) {
                            if (afterLoadIndex < currentBean.getValues().size()) {
                                // 将当前bean中多出的数据补到列表头部
                                for (int i = beforeLoadIndex + 1; i < currentBean.getValues().size(); i++) {
                                    List<float[]> tempFl = currentBean.getValues();
                                    AppHelper.copyTrendValue(currentBean, -1, i, tempFl, fl, 0);
                                    List<String> tempFs = currentBean.getValuesDisplay();
                                    AppHelper.copyTrendValue(currentBean, -1, i, tempFs, fs, 0);
                                    // Example: currentBean has 35 values and fl 20, so i runs 20
                                    // to 34 and the time index runs 14 down to 0; each insert at
                                    // the front lands before the previous one, leaving times 0 to
                                    // 14 in order ahead of the new ones.
                                    time.add(0, currentBean.getTimes().get(currentBean.getValues().size() - 1 - i));
                                }
                            }
                        } else {
                            // Backward paging appends currentBean's extra entries; with 20 new
                            // values and 35 shown, entries 20 to 34 are added so the chart keeps
                            // 35 points.
                            if (afterLoadIndex < currentBean.getValues().size()) {
                                // 将当前bean中多出的数据补到列表尾部
                                for (int i = afterLoadIndex; i < currentBean.getValues().size(); i++) {
                                    fl.add(currentBean.getValues().get(i));
                                    fs.add(currentBean.getValuesDisplay().get(i));
                                    time.add(currentBean.getTimes().get(i));
                                }
                            }
                        }
                    }
                    // Padded lists are written back and the scale from loadData replaces the
                    // page's own, so every page uses one scale.
                    trendBean.setValues(fl);
                    trendBean.setValuesDisplay(fs);
                    trendBean.setTimes(time);
                    trendBean.setMaxMinValue(maxMinValue);
                    trendBean.setMaxMinValueStr(maxMinValueStr);
                    trendBean.setMaxRangeValue(maxRangeValue);
                    trendBean.setMinRangeValue(minRangeValue);
                    trendLiveData.postValue(trendBean);
                } else {
                    // An empty range results in null being posted.
                    trendLiveData.postValue(null);
                }
            }
        });
    }
}
