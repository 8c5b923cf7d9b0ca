/*
 * Builds the ordered list of health-trend cards for the current account and publishes it through a
 * LiveData. loadTrends runs one background task that first scans the account's devices to set the
 * has* flags. For each measurement kind it then picks a query window from trendPeriod, fetches
 * rows through the repo singletons, turns them into TrendBean objects with TrendBeanFactory, and
 * appends them only when a matching device or stored data exists. Glucose cards come from
 * getBgTrend, and the sport and sleep rows come from getRecentSportReports and
 * getRecentSleepReports. The finished list is posted once at the end, so observers receive either
 * the previous list or the complete new one.
 */
package app.trend;

import androidx.lifecycle.MutableLiveData;

import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.base.TrendBean;

import app.helpers.AppHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TrendBeanFactory;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the period selector and the device flags as public mutable fields. The flags are written
 * inside the worker task, so they describe the current load only after trendBeans has been posted.
 */
public class TrendViewModel {
    /**
     * Receives each finished list via postValue from the worker thread, and LiveData hands it to
     * observers on the main thread. A fresh ArrayList is built per load, so a list already posted
     * is not touched again by later loads.
     */
    public final MutableLiveData<ArrayList<TrendBean>> trendBeans = new MutableLiveData<>();
    /**
     * Period selector read by every block of the task: 0 is the recent view, 1 a week, 2 a month,
     * 3 a year and 4 all data, per the inline markers below. Any other value takes the
     * limited-query branch for BP, PO, TH, HS, fat and BG, but the all-data branch for sport and
     * sleep. Each block reads it afresh when the task runs, so it must be set before loadTrends,
     * and a change mid-run would mix periods across cards.
     */
    public int trendPeriod;
    /**
     * True when at least one of the account's devices is a BP model. It is reset and recomputed on
     * each load, and together with stored data it decides whether the BP cards appear.
     */
    public boolean hasBpDevice;
    public boolean hasBgDevice;
    public boolean hasPoDevice;
    public boolean hasHsDevice;
    public boolean hasThDevice;
    /**
     * Chooses which of BP and PO keeps its second ("dis") card. True gives it to BP and false
     * gives it to PO, so at most one of the two kinds shows a second card per load.
     */
    public boolean bpOnlyTrend;

    /**
     * Queues the whole load on ExecutorHelper's singleThreadExecutor and returns at once; results
     * arrive only through trendBeans. Every repo call reads getCurrentAccount again, so each query
     * uses whichever account is current at that moment.
     */
    public void loadTrends() {

        ExecutorHelper.getInstance().singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The flags are cleared first because the same instance may be reloaded. Without
                // this, a device removed since the last load would still gate its card in.
                hasBpDevice = false;
                hasBgDevice = false;
                hasPoDevice = false;
                hasHsDevice = false;
                hasThDevice = false;
                bpOnlyTrend = false;
                // One device can set several flags, and repeated types just set the same flag
                // again. With no devices, all flags stay false and cards then depend only on
                // stored data. The thermometer flag is driven by isTsModel.
                for (DeviceEntity device : DeviceRepo.getInstance().getDevices(UserRepo.getInstance().getCurrentAccount())) {
                    if (HealthUtils.isBpModel(device.getDeviceType())) {
                        hasBpDevice = true;
                    }
                    if (HealthUtils.isPoModel(device.getDeviceType())) {
                        hasPoDevice = true;
                    }
                    if (HealthUtils.isHsModel(device.getDeviceType())) {
                        hasHsDevice = true;
                    }
                    if (HealthUtils.isTsModel(device.getDeviceType())) {
                        hasThDevice = true;
                    }
                    if (HealthUtils.isBgModel(device.getDeviceType())) {
                        hasBgDevice = true;
                    }
                }
                // These lists serve as data-presence checks for the card gates and for
                // bpOnlyTrend. The BG and HS checks ask for a single row, since only emptiness
                // matters there, while BP and PO fetch full result lists because their sizes are
                // compared.
                List<BPOnlineEntity> bpList = BpRepo.getInstance().getBpOnlineResults(UserRepo.getInstance().getCurrentAccount());
                List<BGOnlineEntity> bgList = BgRepo.getInstance().getBgResultsLimit(UserRepo.getInstance().getCurrentAccount(), 1);
                List<POOnlineEntity> poList = PoRepo.getInstance().getPoOnlineResults(UserRepo.getInstance().getCurrentAccount());
                List<THOnlineEntity> thList = ThRepo.getInstance().getThResultsLimit(UserRepo.getInstance().getCurrentAccount());
                List<HSOnlineEntity> fatList = HsRepo.getInstance().getHsResultsLimit(UserRepo.getInstance().getCurrentAccount(), 1);
                // Example: 5 BP rows and 3 PO rows make bpOnlyTrend true. 3 BP and 3 PO rows, or a
                // null BP list, leave it false. A null PO list forces it true whatever BP holds.
                if (poList == null) {
                    bpOnlyTrend = true;
                } else if (bpList != null && bpList.size() > poList.size()) {
                    bpOnlyTrend = true;
                }
                // Cards are appended in a fixed order: BP, PO, thermometer, HS, fat, glucose,
                // ketone and sport, with sleep inserted near the end. The displayed order follows
                // this sequence.
                ArrayList<TrendBean> trendList = new ArrayList<>();

                List<BPOnlineEntity> bpOnlineResults = null;
                // A snapshot of the period for the BP block only; every later block reads
                // trendPeriod again.
                int type = trendPeriod;
                ArrayList<TrendBean> bpBeans = new ArrayList<>();
                // The all-data branch repeats the query already made for bpList, returning the
                // full BP history.
                if (type == 4) { // all
                    bpOnlineResults = BpRepo.getInstance().getBpOnlineResults(UserRepo.getInstance().getCurrentAccount());
                } else if (type == 3) { // year
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    bpOnlineResults = BpRepo.getInstance().getBpResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (type == 2) { // month
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    bpOnlineResults = BpRepo.getInstance().getBpResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (type == 1) { // week
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    bpOnlineResults = BpRepo.getInstance().getBpResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else {
                    bpOnlineResults = BpRepo.getInstance().getBpOnlineLimit(UserRepo.getInstance().getCurrentAccount());
                }
                // Both beans are always built from the same rows; bpOnlyTrend only decides whether
                // the second one is kept.
                TrendBean bpBean = TrendBeanFactory.createBpBean(bpOnlineResults, type);
                TrendBean disBpBean = TrendBeanFactory.createDisBpBean(bpOnlineResults, type);
                bpBeans.add(bpBean);
                if (bpOnlyTrend) {
                    bpBeans.add(disBpBean);
                }
                // The BP cards show if a BP device is paired or any BP row exists at all, even
                // when this period's query returned nothing.
                if (hasBpDevice || (bpList != null && bpList.size() > 0)) {
                    trendList.addAll(bpBeans);
                }
                // PO repeats the BP window logic, using per-month and per-day PO queries with the
                // same period mapping.
                List<POOnlineEntity> poOnlineResults = null;
                int poType = trendPeriod;
                ArrayList<TrendBean> poBeans = new ArrayList<>();
                if (poType == 4) { // all
                    poOnlineResults = PoRepo.getInstance().getPoOnlineResults(UserRepo.getInstance().getCurrentAccount());
                } else if (poType == 3) { // year
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryPO----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    poOnlineResults = PoRepo.getInstance().getPoResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (poType == 2) { // month
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryPO----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    poOnlineResults = PoRepo.getInstance().getPoResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (poType == 1) { // week
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryPO----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    poOnlineResults = PoRepo.getInstance().getPoResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else {
                    poOnlineResults = PoRepo.getInstance().getPoOnlineLimit(UserRepo.getInstance().getCurrentAccount());
                }
                TrendBean poBean = TrendBeanFactory.createPoBean(poOnlineResults, poType);
                TrendBean disPoBean = TrendBeanFactory.createDisPoBean(poOnlineResults, poType);
                poBeans.add(poBean);
                // Mirrors the BP check: PO keeps its second card only when BP did not take it, so
                // equal counts give it to PO.
                if (!bpOnlyTrend) {
                    poBeans.add(disPoBean);
                }
                if (hasPoDevice || (poList != null && poList.size() > 0)) {
                    trendList.addAll(poBeans);
                }

                // The thermometer yields a single card with no second variant. Its gate uses
                // thList from the presence checks.
                List<THOnlineEntity> thOnlineResults = null;
                int thType = trendPeriod;
                if (thType == 4) { // all
                    thOnlineResults = ThRepo.getInstance().getThResults(UserRepo.getInstance().getCurrentAccount());
                } else if (thType == 3) { // year
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryTS----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    thOnlineResults = ThRepo.getInstance().getThResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (thType == 2) { // month
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryTS----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    thOnlineResults = ThRepo.getInstance().getThResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (thType == 1) { // week
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryTS----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    thOnlineResults = ThRepo.getInstance().getThResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else {
                    thOnlineResults = ThRepo.getInstance().getThResultsLimit(UserRepo.getInstance().getCurrentAccount());
                }
                TrendBean thBean = TrendBeanFactory.createThBean(thOnlineResults, thType);
                if (hasThDevice || (thList != null && thList.size() > 0)) {
                    trendList.add(thBean);
                }

                // The limited HS branch below asks for 7 rows, unlike the BP, PO and TH limited
                // queries, which take no count.
                List<HSOnlineEntity> hsOnlineResults = null;
                int hsType = trendPeriod;
                if (hsType == 4) { // all
                    hsOnlineResults = HsRepo.getInstance().getHsResults(UserRepo.getInstance().getCurrentAccount());
                } else if (hsType == 3) { // year
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    hsOnlineResults = HsRepo.getInstance().getHsResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (hsType == 2) { // month
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    hsOnlineResults = HsRepo.getInstance().getHsResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else if (hsType == 1) { // week
                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                    long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
                    long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                    Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
                    hsOnlineResults = HsRepo.getInstance().getHsResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                } else {
                    hsOnlineResults = HsRepo.getInstance().getHsResultsLimit(UserRepo.getInstance().getCurrentAccount(), 7);
                }
                // createHsBeans returns a list, and all of its cards are appended together under
                // the gate below.
                ArrayList<TrendBean> hsBeans = TrendBeanFactory.createHsBeans(hsOnlineResults, hsType);
                // The fat block sits inside the HS gate, so fat cards appear only alongside HS
                // cards and the fat queries run only then. The gate's data check uses fatList,
                // which was read through getHsResultsLimit with one row.
                if (hasHsDevice || (fatList != null && fatList.size() > 0)) {
                    trendList.addAll(hsBeans);


                    // Fat rows come from the HS repo with the same windows as the HS cards. They
                    // use fat-specific queries and a limit of 7 in the default branch.
                    List<HSOnlineEntity> fatOnlineResults = null;
                    int fatType = trendPeriod;
                    if (fatType == 4) { // all
                        fatOnlineResults = HsRepo.getInstance().getFatResults(UserRepo.getInstance().getCurrentAccount());
                    } else if (fatType == 3) { // year
                        Calendar startCal = Calendar.getInstance();
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                        long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                        startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
                        long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                        Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
                        fatOnlineResults = HsRepo.getInstance().getFatResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                    } else if (fatType == 2) { // month
                        Calendar startCal = Calendar.getInstance();
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                        long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                        startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
                        long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                        Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
                        fatOnlineResults = HsRepo.getInstance().getFatResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                    } else if (fatType == 1) { // week
                        Calendar startCal = Calendar.getInstance();
                        Calendar endCal = Calendar.getInstance();
                        endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                        long today = AppHelper.calendarTimeDivided(endCal, 1000L);
                        startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
                        long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
                        Logger.instance.log(AppHelper.buildStringWithLong("----queryHS----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
                        fatOnlineResults = HsRepo.getInstance().getFatResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today);
                    } else {
                        fatOnlineResults = HsRepo.getInstance().getFatResultsLimit(UserRepo.getInstance().getCurrentAccount(), 7);
                    }
                    trendList.addAll(TrendBeanFactory.createFatBeans(fatOnlineResults, fatType));
                }
                // Glucose and ketone cards are added as a pair behind one gate, each built by a
                // separate getBgTrend call with isKet false, then true. The gate uses bgList,
                // which was read without the ketone flag.
                if (hasBgDevice || (bgList != null && bgList.size() > 0)) {
                    TrendBean bgBean = getBgTrend(trendPeriod, false);
                    TrendBean bgKetBean = getBgTrend(trendPeriod, true);
                    trendList.add(bgBean);
                    trendList.add(bgKetBean);
                }

                // Sport and sleep cards are always added, with no device or data gate. Their
                // default is inverted compared with the blocks above: values outside 0 to 3 fetch
                // the full report history.
                List<AMOfflineSportReportEntity> amSportReports = null;
                int sportType = trendPeriod;
                // Period 0 maps to day 1, which makes getRecentSportReports return the repo's
                // limited query directly. Periods 1, 2 and 3 ask for 7 daily, 30 daily and 12
                // monthly windows.
                if (sportType == 0) { // recent
                    amSportReports = getRecentSportReports(1, sportType);
                } else if (sportType == 1) { // week
                    amSportReports = getRecentSportReports(7, sportType);
                } else if (sportType == 2) { // month
                    amSportReports = getRecentSportReports(30, sportType);
                } else if (sportType == 3) { // year
                    amSportReports = getRecentSportReports(12, sportType);
                } else {
                    amSportReports = AmRepo.getInstance().getAmSportReportEntity(UserRepo.getInstance().getCurrentAccount());
                }
                trendList.addAll(TrendBeanFactory.createSportBeans(amSportReports, sportType));

                // Same scheme as sport, applied to sleep reports.
                List<AMOfflineSleepReportEntity> amSleepReports = null;
                int sleepType = trendPeriod;
                if (sleepType == 0) { // recent
                    amSleepReports = getRecentSleepReports(1, sleepType);
                } else if (sleepType == 1) { // week
                    amSleepReports = getRecentSleepReports(7, sleepType);
                } else if (sleepType == 2) { // month
                    amSleepReports = getRecentSleepReports(30, sleepType);
                } else if (sleepType == 3) { // year
                    amSleepReports = getRecentSleepReports(12, sleepType);
                } else {
                    amSleepReports = AmRepo.getInstance().getAmSleepReportEntity(UserRepo.getInstance().getCurrentAccount());
                }
                // The insert below needs at least one card already in trendList. With an empty
                // list the index is -1, ArrayList.add throws IndexOutOfBoundsException, and the
                // task ends before postValue. Example: [BP, PO, sportA] becomes [BP, PO, sleep,
                // sportA].
                TrendBean sleepBean = TrendBeanFactory.createSleepBean(amSleepReports, sleepType);
                // the sleep trend goes right before the last entry
                trendList.add(trendList.size() - 1, sleepBean);
                // Posting is the last step, so observers never see a partly built list. postValue
                // is the LiveData call for updates from a worker thread; if several posts happen
                // before the main thread runs, only the latest is delivered.
                trendBeans.postValue(trendList);
            }
        });

    }

    /**
     * Builds one glucose or ketone card for the given period, with isKet selecting which rows
     * every query returns. It uses the same period mapping and windows as loadTrends. Week and
     * month results pass through TrendBeanFactory.convertBgResults before createBgBean, while year
     * and all-data results go in unconverted.
     */
    public TrendBean getBgTrend(int period, boolean isKet) {
        List<BGOnlineEntity> bgOnlineResults = null;
        int type = period;
        if (type == 4) { // all
            bgOnlineResults = BgRepo.getInstance().getBgOnlineResults(UserRepo.getInstance().getCurrentAccount(), isKet);
        } else if (type == 3) { // year
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            long today = AppHelper.calendarTimeDivided(endCal, 1000L);
            startCal.set(Calendar.getInstance().get(Calendar.YEAR), AppHelper.calendarFieldOffset(Calendar.MONTH, -12), 1, 0, 0, 0);
            long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
            Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----YEAR---- startTime: ", oldDay, " endTime: ").append(today).toString());
            bgOnlineResults = BgRepo.getInstance().getBgResultsByMonth(UserRepo.getInstance().getCurrentAccount(), oldDay, today, isKet);
        } else if (type == 2) { // month
            // Same month window as the BP block; per-day rows are converted before use.
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            long today = AppHelper.calendarTimeDivided(endCal, 1000L);
            startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -30), 0, 0, 0);
            long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
            Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----MONTH---- startTime: ", oldDay, " endTime: ").append(today).toString());
            bgOnlineResults = TrendBeanFactory.convertBgResults(BgRepo.getInstance().getBgResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today, isKet));
        } else if (type == 1) { // week
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            long today = AppHelper.calendarTimeDivided(endCal, 1000L);
            startCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), AppHelper.calendarFieldOffset(Calendar.DAY_OF_MONTH, -6), 0, 0, 0);
            long oldDay = AppHelper.calendarTimeDivided(startCal, 1000L);
            Logger.instance.log(AppHelper.buildStringWithLong("----queryBP----WEEK---- startTime: ", oldDay, " endTime: ").append(today).toString());
            bgOnlineResults = TrendBeanFactory.convertBgResults(BgRepo.getInstance().getBgResultsByDay(UserRepo.getInstance().getCurrentAccount(), oldDay, today, isKet));
        } else {
            // The default branch asks for the latest 7 rows with the ketone flag.
            bgOnlineResults = BgRepo.getInstance().getBgResultsLimit(UserRepo.getInstance().getCurrentAccount(), 7, isKet);
        }
        // The period goes to the factory unchanged, so it knows which window shape the rows came
        // from.
        return TrendBeanFactory.createBgBean(bgOnlineResults, period, isKet);
    }


    /**
     * Returns one sport report per window over the last day windows, oldest first, or the repo's
     * latest-report query when day is 1. Windows are single days shifted by whole months for
     * periodType 3, and day-long spans ending at the current time of day otherwise. Empty windows
     * are skipped, so the result can be shorter than day.
     */
    public final List<AMOfflineSportReportEntity> getRecentSportReports(int day, int periodType) {
        List<AMOfflineSportReportEntity> reports = null;
        List<AMOfflineSportReportEntity> list = new ArrayList<>();
        // Day 1 short-circuits before periodType is examined, so the recent view in loadTrends
        // never runs the loop. The returned value is whatever that repo call gives, null included.
        if (day == 1) {
            reports = AmRepo.getInstance().getAmSportReportLimit(UserRepo.getInstance().getCurrentAccount());
            return reports;
        }
        // Counting i down from day puts the earliest window first: for a week, i=7 is seven days
        // back and i=1 ends now. Each pass builds its own Calendar from the current time.
        for (int i = day; i > 0; i--) {
            Calendar endCal = Calendar.getInstance();
            long startTime = 0;
            long endTime = 0;
            // Year windows cover one day: the same day of the month, i months back, from 00:00:00
            // to 23:59:59. Lenient Calendar rolls negative months into the previous year. For
            // example, on 15 March with i=12 the month becomes -10, which gives 15 March a year
            // earlier. On the 31st, a shorter month rolls forward into the following month.
            if (periodType == 3) { // year
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) - i, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                startTime = AppHelper.calendarTimeDivided(endCal, 1000L);
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) - i, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                endTime = AppHelper.calendarTimeDivided(endCal, 1000L);
            } else {
                // The three-argument set changes only year, month and date, so hour, minute and
                // second stay at the current time of day. With now at 14:30 on the 10th, i=7 gives
                // the window from the 3rd 14:30 to the 4th 14:30, and i=1 gives the 9th 14:30 to
                // the 10th 14:30. The start is divided by 1000 here directly, while the end goes
                // through the helper with 1000L.
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - i);
                startTime = endCal.getTime().getTime() / 1000;
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - i + 1);
                endTime = AppHelper.calendarTimeDivided(endCal, 1000L);
            }
            List<AMOfflineSportReportEntity> reportList = AmRepo.getInstance().getAmSportReportByTime(UserRepo.getInstance().getCurrentAccount(), startTime, endTime);
            // Reached only when periodType is 0 and day is not 1. It returns the first window's
            // rows as they are, null included, and skips the remaining windows.
            if (periodType == 0) { // recent
                return reportList;
            }
            // From each non-empty window only the repo's last row is kept, so the result holds at
            // most one report per window.
            if (reportList != null && reportList.size() != 0) {
                list.add(reportList.get(reportList.size() - 1));
            }
        }
        // On this path a new list is returned even when every window was empty, so callers get an
        // empty list rather than null.
        return list;
    }

    /**
     * Same procedure as getRecentSportReports, applied to sleep reports through the AM repo's
     * sleep queries. Window shapes, ordering, the day-1 shortcut and the skipping of empty windows
     * all match.
     */
    public final List<AMOfflineSleepReportEntity> getRecentSleepReports(int day, int periodType) {
        List<AMOfflineSleepReportEntity> reports = null;
        List<AMOfflineSleepReportEntity> list = new ArrayList<>();
        if (day == 1) {
            reports = AmRepo.getInstance().getAmSleepReportLimit(UserRepo.getInstance().getCurrentAccount());
            return reports;
        }
        for (int i = day; i > 0; i--) {
            Calendar endCal = Calendar.getInstance();
            long startTime = 0;
            long endTime = 0;
            if (periodType == 3) { // year
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) - i, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                startTime = AppHelper.calendarTimeDivided(endCal, 1000L);
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) - i, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                endTime = AppHelper.calendarTimeDivided(endCal, 1000L);
            } else {
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - i);
                startTime = endCal.getTime().getTime() / 1000;
                endCal.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - i + 1);
                endTime = AppHelper.calendarTimeDivided(endCal, 1000L);
            }
            List<AMOfflineSleepReportEntity> reportList = AmRepo.getInstance().getAmSleepReportByTime(UserRepo.getInstance().getCurrentAccount(), startTime, endTime);
            if (periodType == 0) { // recent
                return reportList;
            }
            // As for sport, a week with sleep reports on only three of its days yields three
            // entries, ordered oldest first.
            if (reportList != null && reportList.size() != 0) {
                list.add(reportList.get(reportList.size() - 1));
            }
        }
        return list;
    }

}
