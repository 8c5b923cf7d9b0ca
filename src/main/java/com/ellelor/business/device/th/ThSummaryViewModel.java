/*
 * Builds the rows for the temperature summary screen on a single background thread and posts them
 * to resultsLiveData. For one user it fixes a 24- or 72-hour window that ends at an anchor
 * reading. It adds one trend row, then each reading in the window with date headers between days.
 * summaries, resultCount and userResults are shared fields that each load rewrites. The list
 * posted is the summaries instance itself, which the next load clears and refills.
 */
package com.ellelor.business.device.th;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ellelor.business.device.bean.ThSummaryData;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class ThSummaryViewModel extends AndroidViewModel {
  public ThRepo thRepo;
  /**
   * Count of readings in the most recently loaded window, written on the worker thread.
   */
  public int resultCount = 0;
  public List<THUserEntity> userResults;
  public MutableLiveData<List<ThSummaryData>> resultsLiveData = new MutableLiveData<>();

  public List<ThSummaryData> summaries = new ArrayList<>();

  public ThSummaryViewModel(@NonNull Application application) {
    super(application);

    thRepo = ThRepo.getInstance();

    UserRepo.getInstance().getCurrentUserUnit();
  }

  /**
   * Period 1 selects a 24-hour window and any other value selects 72 hours. result is the
   * reference reading that the window ends at.
   */
  public void loadTrend(THOnlineEntity result, String userId, int period) {
    ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
      String account =  UserRepo.getInstance().getCurrentAccount();

      summaries.clear();

      long endTime = result.getMeasureTime();
      long start;
      THOnlineEntity myFrontResult = result;

      // When the reference reading belongs to another user, the anchor becomes the reading that
      // getThResultsLastByThUser returns for userId at the reference time. If there is none, an
      // empty list is posted and nothing else loads.
      if (!result.getThUserId().equals(userId)) {
        myFrontResult = thRepo
            .getThResultsLastByThUser(
                account,
                userId,
                result.getMeasureTime());
        if (myFrontResult == null) {
          resultsLiveData.postValue(summaries);
          return;
        }
        endTime = myFrontResult.getMeasureTime();
      }

      // The arithmetic treats times as seconds: the window starts 86400 before the end for period
      // 1, and 259200 before it otherwise.
      start = endTime - (period == 1 ? 24 * 3600L : 3 * 24 * 3600L);

      List<THOnlineEntity> results = thRepo
          .getThResultsByThUser(userId, start, endTime);

      resultCount = results.size();
      userResults = thRepo.getThUserResults(account);

      if (HealthUtils.isNotEmpty(results)) {
        List<String> xList = new ArrayList<>();
        List<String> yList = new ArrayList<>();
        List<List<Float>> pointList = new ArrayList<>();
        List<Float> points = new ArrayList<>();
        ThSummaryData trendData = new ThSummaryData(100);
        // Half the window: 43200 s for 24 hours or 129600 s for 72 hours. The x labels mark the
        // window start (end − 2·half), the midpoint and the end, with blank entries filling the
        // other columns.
        int oneDay = 12 * 3600;

        if (period != 1) {
          oneDay *= 3;
        }

        xList.add(TimeUtils.formatMonthDayTime(endTime - 2L * oneDay));
        xList.add("");
        xList.add("");
        xList.add(TimeUtils.formatMonthDayTime(endTime - oneDay));
        xList.add("");
        xList.add(TimeUtils.formatMonthDayTime(endTime));
        trendData.setTitleXList(xList);

        // The y axis is fixed from 89.6 to 111.2 in steps of 7.2, with blank labels between the
        // printed ones.
        yList.add(TrendBeanFactory.formatTemperature(89.6f));
        yList.add("");
        yList.add(TrendBeanFactory.formatTemperature(96.8f));
        yList.add("");
        yList.add(TrendBeanFactory.formatTemperature(104f));
        yList.add("");
        yList.add(TrendBeanFactory.formatTemperature(111.2f));
        trendData.setTitleYList(yList);

        THOnlineEntity result2 = thRepo.getThHighestResults(userId, start, endTime);

        trendData.setHighestResult(result2 != null ? result2.getTh() : 0f);

        result2 = thRepo.getThLowestResults(userId, start, endTime);
        trendData.setLowestResult(result2 != null ? result2.getTh() : 0f);

        // Slice width is 14400 s, or 43200 s for 72 hours. The five slices cover 20 or 60 hours
        // from the window start, and a sixth point is the anchor reading itself.
        int timePace = 4 * 3600;

        if (period != 1) {
          timePace *= 3;
        }

        THOnlineEntity resultTemp;

        // highest reading in each of five consecutive time slices
        for (int i = 0; i < 5; i++) {
          long endT = start + timePace;

          resultTemp = thRepo
              .getThHighestResults(userId,
                  start,
                  endT);
          if (resultTemp != null) {
            // Points are offsets above 89.6, the axis floor. A reading of 96.8 gives 7.2, and −1
            // marks a slice with no reading.
            points.add(resultTemp.getTh() - 89.6f);
          } else {
            points.add(-1f);
          }
          // start moves forward with each slice, so after the loop it no longer holds the window
          // start.
          start = endT;
        }
        points.add(myFrontResult.getTh() - 89.6f);
        pointList.add(points);

        trendData.setPointList(pointList);

        summaries.add(trendData);

        ThSummaryData data;
        String lastDate = "";

        // A header is added whenever the formatted date differs from the previous row's, so each
        // run of same-day readings gets one header.
        for (THOnlineEntity result3: results) {
          data = new ThSummaryData(5);
          data.setThOnlineEntity(result3);

          String date =
              TimeUtils.formatMediumDate(result3.getMeasureTime());

          if (!lastDate.equals(date)) {
            ThSummaryData header = new ThSummaryData(111);

            header.setDate(date);
            summaries.add(header);
          }
          summaries.add(data);

          lastDate = date;
        }
        resultsLiveData.postValue(summaries);
      } else {
        // With no readings in the window, the list posted is empty and has no trend row.
        resultsLiveData.postValue(summaries);
      }
    });
  }
}
