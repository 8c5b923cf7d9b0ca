/*
 * Builds paged chart data for one trend out of the current account's sport reports. loadData reads
 * every report on a single-thread executor. It stores the time bounds and the scale of the whole
 * set in fields shared with the base class, wraps the list in a LocalDataSource and starts the
 * initial load through AMDistanceLoadCallback. loadPage then moves pageOffset by 35 rows and
 * fetches that range. It builds a bean for the range, pads it from the bean on screen when the
 * page is short, and posts the result through trendLiveData. loadPage relies on the dataSource
 * that a non-empty loadData run set up.
 */
package com.ellelor.business.common.trends.orientation.viewmodel;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LocalDataSource;

import app.helpers.AppHelper;
import app.trend.orientation.source.AMDistanceLoadCallback;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AMDistanceOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {
    /**
     * Work runs on the executor's thread, and loadPage later reads everything it fills in, so
     * loadData must finish before any paging. The limit and searchId arguments are not read here.
     */
    @Override
    public void loadData(int limit, String searchId) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<AMOfflineSportReportEntity> allData = AmRepo.getInstance().getAmSportReportEntity(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(allData)) {
                // The bounds cover the whole data set, from the first report to the one the helper
                // picks from the end, and every posted bean receives them through setLimits.
                measureTimeBounds[0] = allData.get(0).getMeasureTime();
                measureTimeBounds[1] = ((AMOfflineSportReportEntity) AppHelper.getFromEndMinusList(allData, 1)).getMeasureTime();
                // Only the bean at index 1 of the factory's list is used; its scale values are
                // kept so that every later page is drawn on the scale of the full set, not its
                // own.
                TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(allData, 4)).get(1);
                maxMinValue = trendBean.getMaxMinValue();
                maxMinValueStr = trendBean.getMaxMinValueStr();
                maxRangeValue = trendBean.getMaxRangeValue();
                minRangeValue = trendBean.getMinRangeValue();

                dataSource = new LocalDataSource<>(allData);
                // Requests all rows from pageOffset with a page size of 35 and no placeholders;
                // the callback is handed this view model so it can deliver the result.
                PositionalDataSource.LoadInitialParams loadInitialParams = new PositionalDataSource.LoadInitialParams(pageOffset, allData.size(), 35, false);
                dataSource.loadInitial(loadInitialParams, new AMDistanceLoadCallback(this));
            } else {
                // With no reports a bean built from an empty list is still posted, so observers
                // always get a value; measureTimeBounds keep whatever they held before.
                TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(new ArrayList<>(), 4)).get(1);
                trendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(trendBean);
            }
        });
    }

    /**
     * Moves the window by one page of 35 rows and rebuilds the bean for it; currentBean is the
     * bean now shown and is used only as a source of padding.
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
        // Example: a forward step from offset 0 asks for rows 35 to 69, and a backward step after
        // it asks for rows 0 to 34 again.
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<AMOfflineSportReportEntity>() {
            @Override
            public void onResult(@NonNull List<AMOfflineSportReportEntity> data) {
                if (HealthUtils.isNotEmpty(data)) {
                    Logger.log(data.toString() + "-----" + data.size(), new Object[0]);
                    TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(data, 4)).get(1);
                    trendBean.setLimits(measureTimeBounds);
                    List<float[]> fl = trendBean.getValues();
                    // 加载前page条数据最后一条的index
                    int beforeLoadIndex = fl.size() - 1;
                    // 加载数据后的数据顺序为倒序的,所以当前加载的第page条的index的size
                    int afterLoadIndex = fl.size();
                    // 加载页面的最新时间戳
                    newestMeasureTime = data.get(0).getMeasureTime();
                    // Both times come from the fetched rows before padding, so values copied in
                    // from currentBean never change them.
                    oldestMeasureTime = ((AMOfflineSportReportEntity) AppHelper.getFromEndMinusList(data, 1)).getMeasureTime();
                    List<String> fs = trendBean.getValuesDisplay();
                    List<Long> time = trendBean.getTimes();
                    // If the page yields no values, the bean is posted unpadded.
                    if (afterLoadIndex > 0) {
                        if (isGoForward) {
                            // A short page is padded from currentBean so the chart keeps as many
                            // points as before. Example: fl has 20 values and currentBean has 35,
                            // so the loop inserts currentBean values 14 down to 0 one by one at the
                            // front, giving 0, 1 … 14 followed by the 20 new values.
                            if (afterLoadIndex < currentBean.getValues().size()) {
                                // 将当前bean中多出的数据补到列表头部
                                for (int i = currentBean.getValues().size() - 1; i > beforeLoadIndex; i--) {
                                    // Each insert at index 0 pushes the earlier ones right, so the
                                    // values are copied from last to first to keep their order.
                                    fl.add(0, currentBean.getValues().get(i - beforeLoadIndex - 1));
                                    // Label and time use the same index as the value, so the three
                                    // lists stay aligned.
                                    fs.add(0, currentBean.getValuesDisplay().get(i - beforeLoadIndex - 1));
                                    time.add(0, currentBean.getTimes().get(i - beforeLoadIndex - 1));
                                }
                            }
                        } else {
                            // Backward paging appends the tail of currentBean instead. Example: fl
                            // has 20 values and currentBean 35, so entries 20 to 34 are added at
                            // the end and the chart again shows 35 points.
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
                    // The padded lists are written back, and the scale stored by loadData replaces
                    // the page's own, so all pages share one scale.
                    trendBean.setValues(fl);
                    trendBean.setValuesDisplay(fs);
                    trendBean.setTimes(time);
                    trendBean.setMaxMinValue(maxMinValue);
                    trendBean.setMaxMinValueStr(maxMinValueStr);
                    trendBean.setMaxRangeValue(maxRangeValue);
                    trendBean.setMinRangeValue(minRangeValue);
                    trendLiveData.postValue(trendBean);
                } else {
                    // An empty range posts null rather than a bean.
                    trendLiveData.postValue(null);
                }
            }
        });
    }
}
