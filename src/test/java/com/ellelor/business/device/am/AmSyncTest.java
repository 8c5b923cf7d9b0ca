package com.ellelor.business.device.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ellelor.business.device.am.viewmodel.AM4ResultsViewModel;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.download.DownloadData;
import com.google.gson.Gson;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.am.model.AmRealData;
import app.util.AmTodayReportCreator;
import app.util.HealthUtils;
import app.util.TimeUtils;
import simulated.device.SimDevice;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Syncing an activity monitor from the devices tab and reading its day report. */
@RunWith(RobolectricTestRunner.class)
public class AmSyncTest extends AmFixture {
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /** 4000 steps and 195 calories walked in two spells this morning, and half an hour in bed last night. */
    static final String RECORDS = "userid=4711,activity=" + TODAY + " 08:05/600/30|" + TODAY + " 08:10/800/40|" + TODAY + " 08:15/2500/120|"
            + TODAY + " 11:05/100/5"
            + ",sleep=" + TODAY + " 01:00/0|" + TODAY + " 01:05/1|" + TODAY + " 01:10/2|" + TODAY + " 01:15/2|" + TODAY + " 01:20/0|" + TODAY + " 01:25/1";

    @Test
    public void anAm4SyncOpensTheDayReportWithItsStepsSleepAndWorkout() throws Exception {
        AMResultsActivity report = sync("AM4", "8CDE52000041", RECORDS + ",stage=workout/" + TODAY + " 08:00/35/2400/180");
        waitFor(() -> report.workOutMin.getText().toString().equals("35"));
        assertEquals(View.VISIBLE, report.workOutTag.getVisibility());
    }

    @Test
    public void anAm3sSyncOpensTheDayReportWithItsStepsAndSleep() throws Exception {
        sync("AM3S", "8CDE52000043", RECORDS);
    }

    /** The report of an earlier day with a swim shows that day's BMR, its total less the step calories. */
    @Test
    public void anEarlierDayWithASwimShowsItsBmr() {
        AM4ResultsViewModel model = new AM4ResultsViewModel();
        model.sportReport = new AMOfflineSportReportEntity();
        model.sportReport.setMeasureTime(System.currentTimeMillis() / 1000 - 2 * 86400);
        model.sportReport.setCurrentBmr(1500);
        model.sportReport.setStepCalories(200);
        model.sportReport.setCalories(1700); // as loadSportReport keeps it: BMR plus step calories
        AMOfflineSwimReportEntity swim = new AMOfflineSwimReportEntity();
        swim.setSwimSumCalories(100);
        model.swimReports = Collections.singletonList(swim);
        assertEquals(1500, model.getDisplayedCalories());
    }

    /** Today's report from the tracker's real-time counts keeps the day's whole BMR, as its activity sync does. */
    @Test
    public void todaysReportFromTheRealTimeCountsKeepsTheDaysBmr() {
        AmRealData counts = new AmRealData();
        counts.step = 4000;
        counts.calorie = 195;
        String id = new AmTodayReportCreator().createTodayReport(counts, "8CDE52000041", "AM4");
        AMOfflineSportReportEntity report = AmRepo.getInstance().getAmSportReportByID(account, id);
        assertEquals(HealthUtils.getEstimatedCalories(), report.getCurrentBmr());
        assertEquals(HealthUtils.getEstimatedCalories() + 195, (int) report.getCalories());
    }

    /** A day report as the cloud sends it, with walking calories of a fraction, is read. */
    @Test
    public void aDayReportWithFractionalWalkingCaloriesIsRead() {
        AMOfflineSportReportEntity report = new Gson().fromJson(
                "{\"Calories\":51.3,\"Steps\":5768,\"stepCalories\":27.6,\"currentBmr\":2348}", AMOfflineSportReportEntity.class);
        assertEquals(5768, report.getSteps());
        assertEquals(28, report.getStepCalories());
    }

    /** A day report in the cloud whose note was never set, its NoteTS an empty string, is downloaded and kept. */
    @Test
    public void aDayReportWithAnUnsetNoteIsDownloaded() throws Exception {
        assertEquals(5768, downloaded("\"Steps\":5768,\"Comment\":{\"Note\":\"\",\"NoteTS\":\"\"}").getSteps());
    }

    /** A day report in the cloud with a negative step count is downloaded and kept. */
    @Test
    public void aDayReportWithANegativeStepCountIsDownloaded() throws Exception {
        assertNotNull(downloaded("\"Steps\":-5"));
    }

    /** A day report with these fields, put in the cloud and then downloaded as the app's sync does. */
    AMOfflineSportReportEntity downloaded(String fields) throws Exception {
        String id = "4711-" + System.nanoTime();
        new OkHttpClient().newCall(new Request.Builder().url(cloud.url() + "api5/amsportdaily_upload.htm")
                .post(new FormBody.Builder().add("Un", account).add("VerifyToken", UserRepo.getInstance().getCurrentToken())
                        .add("UploadData", "[{\"PhoneDataID\":\"" + id + "\",\"MeasureTime\":1673249965000," + fields + "}]").build())
                .build()).execute().close();
        DownloadData.getAmSportDailyData(account, 0);
        return waitFor(() -> AmRepo.getInstance().getAmSportReportByID(account, id));
    }

    /** A day without workout or swim draws its report, also after its charts dropped their drawing caches. */
    @Test
    public void aDayWithoutWorkoutOrSwimDrawsItsReport() throws Exception {
        AMResultsActivity report = sync("AM3S", "8CDE52000046", RECORDS);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        report.workoutView.draw(canvas);
        report.swimView.draw(canvas);
        report.exerciseView.destroyDrawingCache();
        report.exerciseView.draw(canvas);
        report.resultActivity.destroyDrawingCache();
        report.resultActivity.draw(canvas);
    }

    /**
     * Syncs the tracker from its screen; the day report shows the steps, calories and sleep of its
     * records, which are kept and uploaded.
     */
    AMResultsActivity sync(String type, String mac, String reading) throws Exception {
        SimDevice tracker = simulate(type, mac, reading);
        AMConnectActivity connect = (AMConnectActivity) openFirstDevice();
        waitFor(() -> connect.connect && !connect.loadingDialog.isShowing()); // set up for the user
        assertEquals(HealthUtils.getEstimatedCalories(), tracker.reading("bmr", 0)); // the set-up's last step reached it
        click(waitFor(() -> connect.findViewById(R.id.tv_am_sync)));
        AMResultsActivity report = (AMResultsActivity) open(nextScreen());
        waitFor(() -> report.viewModel.result != null && !report.loadingDialog.isShowing());
        assertEquals(4000, report.exerciseView.mAmResultStep);
        assertEquals("195", report.activeCalories.getText().toString());
        assertEquals(Integer.parseInt(report.bmr.getText().toString()) + 195, Integer.parseInt(report.totalCalories.getText().toString()));
        assertEquals("30", report.sleepMin.getText().toString()); // six five-minute records

        long day = TimeUtils.parseTimestamp(TODAY + " 00:00:00");
        List<AMOfflineSportDetailEntity> details = AmRepo.getInstance().getAmSportDetailsByTime(account, day, day + 86400);
        int steps = 0;
        for (AMOfflineSportDetailEntity detail : details) steps += detail.getSteps();
        assertEquals(4, details.size());
        assertEquals(4000, steps); // each five minutes counted once
        assertEquals(4000, details.get(0).getSumSteps()); // the latest first
        assertEquals(600, details.get(3).getSteps());
        List<AMOfflineSleepReportEntity> nights = AmRepo.getInstance().getAmSleepPeriodByTime(account, day, day + 86400);
        assertEquals(1, nights.size());
        AMOfflineSleepReportEntity night = nights.get(0);
        assertEquals("2 2 2 1 1", night.getAwake() + " " + night.getSleep() + " " + night.getDeepSleep() + " " + night.getFallSleep() + " " + night.getAwakenTimes());

        waitFor(() -> inCloud("amsport").length() == 4 && inCloud("amsleep").length() == 6 && inCloud("amsleepperiodreport").length() == 1);
        JSONArray days = waitFor(() -> inCloud("amsportdaily").length() == 1 && inCloud("amsportdaily").getJSONObject(0).getInt("Steps") == 4000 ? inCloud("amsportdaily") : null);
        assertEquals(195, days.getJSONObject(0).getInt("stepCalories"));
        assertEquals(type, days.getJSONObject(0).getString("MechineType"));
        assertEquals(2, inCloud("amsleepperiodreport").getJSONObject(0).getInt("DeepSleep"));
        return report;
    }
}
