/*
 * Exercises the trends tab against readings stored straight into the repositories for the current
 * account. The store helpers write blood pressure, glucose and weight readings a given time back.
 * openTrends opens the main screen on the trends tab, and trendViews, card and assertValues lay
 * out a trend list and read the beans behind its cards. Other tests skip the screens and call
 * TrendViewModel or the BMI landscape model directly. They drain queued work after each load so
 * that the live data holds the result.
 */
package com.ellelor.business.common.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.business.common.history.HistoryFixture;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.trends.bp.BPDateOrientationTrendActivity;
import com.ellelor.business.common.trends.month.MonthFragment;
import com.ellelor.business.common.trends.orientation.DateOrientationTrendActivity;
import com.ellelor.business.common.trends.orientation.OrientationTrendType;
import com.ellelor.business.common.trends.orientation.viewmodel.HSBMIOrientationTrendViewModel;
import com.ellelor.business.common.trends.week.WeekFragment;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.BaseOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.TrendView;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.trend.TrendViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trends tab of the main screen with stored blood pressure and weight readings: the week and
 * month pages, the landscape charts a card opens, and the history a card leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsTest extends HistoryFixture {

    @Test
    public void weekAndMonthTrendsShowStoredReadings() throws Exception {
        // One reading one day back and one two days back both fall within the week and the month,
        // so each card must hold exactly that one reading.
        storeBp("bp-trend", 131, 85, 72, 86400);
        storeWeight("hs-trend", 71.5f, 2 * 86400);
        TrendsFragment trends = openTrends();

        click(trends.mTvWeek);
        List<TrendView> week = trendViews(((WeekFragment) trends.weekFragment).mRecyclerView);
        assertValues(week, OrientationTrendType.BP, 131, 85);
        assertValues(week, OrientationTrendType.WEIGHT, 71.5f);

        click(trends.mTvMonth);
        List<TrendView> month = trendViews(((MonthFragment) trends.monthFragment).mRecyclerView);
        assertValues(month, OrientationTrendType.BP, 131, 85);
        assertValues(month, OrientationTrendType.WEIGHT, 71.5f);
    }

    /** A card opens its landscape chart, which draws headed as the card; blood pressure has its own screen. */
    @Test
    public void cardsOpenLandscapeTrends() throws Exception {
        storeBp("bp-land", 131, 85, 72, 86400);
        storeWeight("hs-land", 71.5f, 2 * 86400);
        TrendsFragment trends = openTrends();
        click(trends.mTvWeek);
        RecyclerView list = ((WeekFragment) trends.weekFragment).mRecyclerView;

        card(list, OrientationTrendType.BP).performClick();
        // The chart screen is built from the intent the click started. drain lets its data load
        // before the first value is read.
        BPDateOrientationTrendActivity bp = open(BPDateOrientationTrendActivity.class, nextStarted());
        drain();
        assertEquals(131f, bp.bp_data_orientaion_trend.orientationTrendBean.values.get(0)[0], 0);
        assertDrawsAsCard(bp.bp_data_orientaion_trend, card(list, OrientationTrendType.BP));

        card(list, OrientationTrendType.WEIGHT).performClick();
        DateOrientationTrendActivity weight = open(DateOrientationTrendActivity.class, nextStarted());
        drain();
        assertEquals(71.5f, weight.data_orientaion_trend.orientationTrendBean.values.get(0)[0], 0);
        assertDrawsAsCard(weight.data_orientaion_trend, card(list, OrientationTrendType.WEIGHT));
    }

    /** Draws the laid-out chart as a frame does: the card's title first, and a point for the one reading. */
    static void assertDrawsAsCard(BaseOrientationTrendView chart, View card) {
        // The bitmap takes the chart's laid-out size, so the chart must already have a nonzero
        // width and height. Drawing into the canvas records each text call on its shadow, in
        // order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        TrendView cardChart = card.findViewById(R.id.item_trend);
        // Text event 0 is the first text drawn, so the title must come before any other text.
        assertEquals(cardChart.myVitalsTrendBean.getTitle(), shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(1, chart.positions.size());
    }

    /** A card's history link opens the history of its kind. */
    @Test
    public void cardLeadsToHistory() throws Exception {
        storeBp("bp-hist", 131, 85, 72, 86400);
        TrendsFragment trends = openTrends();
        TrendView card = card(trendsList(trends), OrientationTrendType.BP).findViewById(R.id.item_trend);
        // Calls the card's history listener directly with argument 2 instead of tapping, and
        // expects the history screen to list the systolic value 131.
        card.listener.startHistory(2);
        HistoryActivity history = open(HistoryActivity.class, nextStarted());
        drain();
        assertTrue(historyRows(history).contains("131"));
    }

    /**
     * Recent shows the last readings one by one, week and month keep one reading a day back six
     * and thirty days, year one a month back twelve months; impossible readings are left out.
     */
    @Test
    public void periodsKeepOneReadingADayWithinTheirRange() throws Exception {
        // secondsAgo places bp-1 to bp-3 on the day before at 10, 11 and 12 o'clock, bp-4 ten days
        // back and bp-5 ninety-two days back. bp-3, with a systolic of 300, is the reading that
        // must be dropped.
        storeBp("bp-1", 120, 80, 70, secondsAgo(1, 10));
        storeBp("bp-2", 124, 82, 70, secondsAgo(1, 11));
        storeBp("bp-3", 300, 82, 70, secondsAgo(1, 12));
        storeBp("bp-4", 130, 85, 70, secondsAgo(10, 10));
        storeBp("bp-5", 140, 90, 70, secondsAgo(92, 10));

        // Period 0 returns every kept reading, here sorted high to low as 140, 130, 124 and 120,
        // with 300 missing. Period 1 keeps one reading from the day before. Period 2 adds bp-4
        // from ten days back, for two in all. Period 3 reaches bp-5 from ninety-two days back.
        assertEquals(Arrays.asList(140f, 130f, 124f, 120f), systolic(0));
        assertEquals(1, systolic(1).size());
        assertEquals(2, systolic(2).size());
        assertTrue(systolic(2).contains(130f));
        assertTrue(systolic(3).contains(140f));
        assertFalse(systolic(3).contains(300f));
    }

    /** Paging to a last page shorter than the chart fills it up from the shown points, kept in time order. */
    @Test
    public void aShortPageKeepsThePointsInTimeOrder() throws Exception {
        for (int day = 1; day <= 40; day++) {
            HSOnlineEntity reading = new HSOnlineEntity();
            reading.setAccount(UserRepo.getInstance().getCurrentAccount());
            reading.setDataID("hs-page-" + day);
            reading.setWeight(70);
            // BMI rises by 0.1 for each day back, from 20.1 at day 1 to 24 at day 40, while weight
            // stays at 70.
            reading.setBMI(20 + day / 10f);
            reading.setMeasureTime(System.currentTimeMillis() / 1000 - day * 86400L);
            reading.setChangeType(1);
            HsRepo.getInstance().insertHsResult(reading);
        }
        HSBMIOrientationTrendViewModel model = new HSBMIOrientationTrendViewModel();
        // The first load fills trendLiveData. loadPage then pages on from that value with true,
        // and the result must hold 35 times out of the 40 readings.
        model.loadData(0, null);
        drain();
        model.loadPage(model.trendLiveData.getValue(), true);
        drain();
        List<Long> times = model.trendLiveData.getValue().getTimes();
        assertEquals(35, times.size());
        List<Long> ordered = new ArrayList<>(times);
        // The times must be sorted in one direction throughout. The null comparator sorts
        // ascending and reverseOrder sorts descending, chosen by comparing the first and the last
        // of the 35 times.
        Collections.sort(ordered, times.get(0) > times.get(34) ? Collections.reverseOrder() : null);
        assertEquals(ordered, times);
    }

    /** The year's glucose trends keep before-meal and after-meal readings apart, as the week's do. */
    @Test
    public void yearGlucoseTrendsKeepMealTimesApart() {
        // Both readings lie ten days back. Meal time type 1 must come back for false and type 2
        // for true.
        storeBg("bg-before", 110, 1);
        storeBg("bg-after", 150, 2);
        TrendViewModel model = new TrendViewModel();
        assertEquals(Collections.singletonList(110f), glucose(model.getBgTrend(3, false)));
        assertEquals(Collections.singletonList(150f), glucose(model.getBgTrend(3, true)));
    }

    /**
     * Flattens the glucose slots into one list of values, in order, so an empty trend gives an
     * empty list.
     */
    static List<Float> glucose(TrendBean bean) {
        List<Float> values = new ArrayList<>();
        for (List<TrendBean.TrendBgValue> slot : bean.getBgValues()) {
            for (TrendBean.TrendBgValue value : slot) {
                values.add(value.getValue());
            }
        }
        return values;
    }

    /**
     * Each call builds a fresh model for the period, loads it, drains, and requires the first bean
     * to be the blood pressure one. It then takes index 0 of every value, the systolic as storeBp
     * fills it. Sorting high to low makes the result independent of the order the model returns.
     */
    static List<Float> systolic(int period) throws InterruptedException {
        TrendViewModel model = new TrendViewModel();
        model.trendPeriod = period;
        model.loadTrends();
        drain();
        TrendBean bp = model.trendBeans.getValue().get(0);
        assertEquals(OrientationTrendType.BP, bp.getType());
        List<Float> values = new ArrayList<>();
        for (float[] value : bp.getValues()) {
            values.add(value[0]);
        }
        Collections.sort(values, Collections.reverseOrder());
        return values;
    }

    /** Seconds from now back to the given hour of the day so many days ago. */
    static long secondsAgo(int days, int hour) {
        // Only the minute is zeroed, so seconds and milliseconds keep their current values. At
        // 15:30:20, secondsAgo(1, 10) counts from 10:00:20 the day before, which gives 29.5 hours,
        // or 106200 seconds.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return (System.currentTimeMillis() - time.getTimeInMillis()) / 1000;
    }

    static TrendsFragment openTrends() throws Exception {
        // The router opens the main screen with true, and the activity is built from the intent
        // that call started.
        AppRouter.openMain(RuntimeEnvironment.getApplication(), true);
        MainActivity main = open(MainActivity.class, nextStarted());
        drain();
        click(main, R.id.ll_trends);
        drain();
        return main.trendsFragment;
    }

    static RecyclerView trendsList(TrendsFragment trends) {
        return trends.getView().findViewById(R.id.rv_trend_recent);
    }

    static void click(View tab) throws InterruptedException {
        tab.performClick();
        drain();
    }

    /** The row of a card: the list's item that holds the trend view of that kind. */
    static View card(RecyclerView list, int type) {
        for (TrendView view : trendViews(list)) {
            if (view.myVitalsTrendBean.getType() == type) {
                // The card's row is taken to be the trend view's direct parent.
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no card of type " + type);
    }

    static List<TrendView> trendViews(RecyclerView list) {
        // An exact height of 20000 pixels lets the list lay out all its cards at once. A row below
        // the laid-out height would not be a child and would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<TrendView> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must contain an item_trend view. Otherwise a null is added and the callers
            // fail on it.
            views.add(((View) list.getChildAt(i)).findViewById(R.id.item_trend));
        }
        return views;
    }

    static void assertValues(List<TrendView> views, int type, float... expected) {
        for (TrendView view : views) {
            TrendBean bean = view.myVitalsTrendBean;
            if (bean.getType() == type) {
                // Only the first card of the type is checked. It must hold exactly one value whose
                // leading entries equal expected, with no tolerance.
                assertEquals(1, bean.getValues().size());
                for (int i = 0; i < expected.length; i++) {
                    assertEquals(expected[i], bean.getValues().get(0)[i], 0);
                }
                return;
            }
        }
        throw new AssertionError("no card of type " + type);
    }

    static void storeBp(String id, int sys, int dia, int pulse, long secondsAgo) {
        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setAccount(UserRepo.getInstance().getCurrentAccount());
        reading.setDataID(id);
        reading.setSys(sys);
        reading.setDia(dia);
        reading.setHeart(pulse);
        // Measure times are seconds since the epoch, so secondsAgo is subtracted from the current
        // time in seconds.
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - secondsAgo);
        reading.setChangeType(1);
        HealthAndDBInsert.getInstance().insertBpData(reading);
    }

    static void storeBg(String id, int value, int mealTime) {
        BGOnlineEntity reading = new BGOnlineEntity();
        reading.setAccount(UserRepo.getInstance().getCurrentAccount());
        reading.setDataID(id);
        reading.setValue(value);
        reading.setMTimeType(mealTime);
        // Glucose readings are always placed ten days back.
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - 10 * 86400);
        reading.setChangeType(1);
        BgRepo.getInstance().insertBgOnlineResults(Collections.singletonList(reading));
    }

    static void storeWeight(String id, float kg, long secondsAgo) throws InterruptedException {
        HSOnlineEntity reading = new HSOnlineEntity();
        reading.setAccount(UserRepo.getInstance().getCurrentAccount());
        reading.setDataID(id);
        reading.setWeight(kg);
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - secondsAgo);
        reading.setChangeType(1);
        HealthAndDBInsert.getInstance().insertHsData(reading);
        // Unlike storeBp, this helper drains after the insert so that the insert's queued work
        // runs before it returns.
        drain();
    }
}
