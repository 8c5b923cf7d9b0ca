/*
 * Produces paged chart beans from the current account's sport reports, taking the bean at index 0
 * of the factory's list. loadData fetches all reports on a single-thread executor and records the
 * whole-set time bounds and scale in shared fields. It then creates a LocalDataSource whose first
 * load is delivered through StepsTrendCallback. loadPage steps pageOffset by 35 rows, builds a
 * bean for the fetched range and pads it from the bean on screen if it is short. The bean is then
 * posted via trendLiveData. The dataSource used by loadPage only exists after loadData has found
 * reports.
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
import app.trend.orientation.source.StepsTrendCallback;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class AMStepsOrientationTrendViewModel extends BaseDateOrientationTrendViewModel {

    /**
     * Ignores limit and searchId; fetches every report on the executor thread and keeps the result
     * for later paging.
     */
    @Override
    public void loadData(int limit, String searchId) {
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            List<AMOfflineSportReportEntity> allData = AmRepo.getInstance().getAmSportReportEntity(UserRepo.getInstance().getCurrentAccount());
            if (HealthUtils.isNotEmpty(allData)) {
                // The bounds come from the complete list and are applied to every bean posted
                // later, so the axis covers all reports.
                measureTimeBounds[0] = allData.get(0).getMeasureTime();
                measureTimeBounds[1] = ((AMOfflineSportReportEntity) AppHelper.getFromEndMinusList(allData, 1)).getMeasureTime();
                // The scale taken from the full list is stored so each page can be put on the same
                // scale.
                TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(allData, 4)).get(0);
                maxMinValue = trendBean.getMaxMinValue();
                maxMinValueStr = trendBean.getMaxMinValueStr();
                maxRangeValue = trendBean.getMaxRangeValue();
                minRangeValue = trendBean.getMinRangeValue();
                dataSource = new LocalDataSource<>(allData);
                // Load starts at pageOffset, covers all rows, uses pages of 35 and no
                // placeholders.
                PositionalDataSource.LoadInitialParams loadInitialParams = new PositionalDataSource.LoadInitialParams(pageOffset, allData.size(), 35, false);
                dataSource.loadInitial(loadInitialParams, new StepsTrendCallback(this));
            } else {
                // With no reports an empty bean is posted anyway, holding whatever
                // measureTimeBounds already contained.
                TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(new ArrayList<>(), 4)).get(0);
                trendBean.setLimits(measureTimeBounds);
                trendLiveData.postValue(trendBean);
            }
        });
    }

    /**
     * Slides the 35-row window and publishes a bean for the new range; currentBean, the bean shown
     * now, only provides padding.
     */
    @Override
    public void loadPage(TrendBean currentBean, boolean isGoForward) {
        if (isGoForward) {
            // 往后,pageOffset加
            pageOffset += 35;
        } else {
            // 往前,pageOffset值减少
            pageOffset -= 35;
        }
        forward = isGoForward;
        // Example: at pageOffset 70, a backward step sets it to 35 and asks for rows 35 to 69.
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(pageOffset, 35);
        dataSource.loadRange(loadRangeParams, new PositionalDataSource.LoadRangeCallback<AMOfflineSportReportEntity>() {
            @Override
            public void onResult(@NonNull List<AMOfflineSportReportEntity> data) {
                if (HealthUtils.isNotEmpty(data)) {
                    Logger.log(data.toString() + "-----" + data.size(), new Object[0]);
                    // The page's bean comes from the same factory index as in loadData and
                    // receives the bounds of the whole set.
                    TrendBean trendBean = (TrendBean) ((ArrayList) TrendBeanFactory.createTrendList(data, 4)).get(0);
                    trendBean.setLimits(measureTimeBounds);
                    List<float[]> fl = trendBean.getValues();
                    // 加载前page条数据最后一条的index
                    int beforeLoadIndex = fl.size() - 1;
                    // 加载数据后的数据顺序为倒序的,所以当前加载的第page条的index的size
                    int afterLoadIndex = fl.size();
                    // 加载页面的最新时间戳
                    newestMeasureTime = data.get(0).getMeasureTime();
                    // Computed from the loaded rows before padding, so padded entries leave both
                    // times untouched.
                    oldestMeasureTime = ((AMOfflineSportReportEntity) AppHelper.getFromEndOfList(data, -1)).getMeasureTime();
                    List<String> fs = trendBean.getValuesDisplay();
                    List<Long> time = trendBean.getTimes();
                    // Padding is skipped when the page produced no values.
                    if (afterLoadIndex > 0) {
                        if (isGoForward) {
                            if (afterLoadIndex < currentBean.getValues().size()) {
                                // 将当前bean中多出的数据补到列表头部
                                for (int i = beforeLoadIndex + 1; i < currentBean.getValues().size(); i++) {
                                    List<float[]> tempFl = currentBean.getValues();
                                    AppHelper.copyTrendValue(currentBean, -1, i, tempFl, fl, 0);
                                    List<String> tempFs = currentBean.getValuesDisplay();
                                    AppHelper.copyTrendValue(currentBean, -1, i, tempFs, fs, 0);
                                    // The time index size−1−i runs down to 0 while i counts up,
                                    // so the copies keep their order at the front.
                                    time.add(0, currentBean.getTimes().get(currentBean.getValues().size() - 1 - i));
                                }
                            }
                        } else {
                            // Backward paging appends the rest of currentBean; 20 new values and
                            // 35 shown add entries 20 to 34 at the end.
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
                    // The padded lists are set back on the bean and the scale from loadData
                    // overrides the page's own.
                    trendBean.setValues(fl);
                    trendBean.setValuesDisplay(fs);
                    trendBean.setTimes(time);
                    trendBean.setMaxMinValue(maxMinValue);
                    trendBean.setMaxMinValueStr(maxMinValueStr);
                    trendBean.setMaxRangeValue(maxRangeValue);
                    trendBean.setMinRangeValue(minRangeValue);
                    trendLiveData.postValue(trendBean);
                } else {
                    // null is posted when the range holds no rows.
                    trendLiveData.postValue(null);
                }
            }
        });
    }
}
