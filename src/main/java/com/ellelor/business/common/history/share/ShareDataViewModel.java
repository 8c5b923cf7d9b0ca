/*
 * Builds an export file of one category of health records for the current account within a time
 * range, and publishes it through exportFile. exportData picks a repository by category, 0 through
 * 5. It posts null when the query finds nothing; otherwise it hands the records to a CSV, XLS or
 * PDF generator chosen by shareType. Category 2 first merges sport, sleep and swim reports into
 * one AmShareRow per sport report, matching them by formatted day. Instances come from Factory,
 * because the constructor needs an Activity besides the Application.
 */
package com.ellelor.business.common.history.share;

import android.app.Activity;
import android.app.Application;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.AmRepo;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.PoRepo;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.CSVUtils;
import com.ellelor.util.share.PDFAMUtils;
import com.ellelor.util.share.PDFBGUtils;
import com.ellelor.util.share.PDFBPUtils;
import com.ellelor.util.share.PDFHSUtils;
import com.ellelor.util.share.PDFPOUtils;
import com.ellelor.util.share.PDFTHUtils;
import com.ellelor.util.share.SharePdfUtils;
import com.ellelor.util.share.XLSUtils;
import com.ihealthlabs.MyVitalsPro.R;

import app.core.business.common.history.share.AmShareRow;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import app.helpers.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareDataViewModel extends AndroidViewModel {

    public BpRepo bpRepo;
    public HsRepo hsRepo;
    public ThRepo thRepo;
    public PoRepo poRepo;
    public BgRepo bgRepo;
    public AmRepo amRepo;

    /**
     * Read once in the constructor, so every export uses the account that was current when this
     * model was created.
     */
    public String accountId;
    /**
     * Passed to the PDF generators, which build Views, and to the category 2 CSV generator.
     */
    public Activity activity;
    public long startTime;
    public long endTime;

    /**
     * Receives the generated File, or null when the range holds no records; an unknown category or
     * shareType posts nothing at all. postValue may be called from any thread, and observers
     * receive the value on the main thread.
     */
    public final MutableLiveData<File> exportFile;

    public ShareDataViewModel(@NonNull Application application, Activity activity) {
        super(application);
        this.activity = activity;
        accountId = UserRepo.getInstance().getCurrentAccount();
        bpRepo = BpRepo.getInstance();
        hsRepo = HsRepo.getInstance();
        thRepo = ThRepo.getInstance();
        poRepo = PoRepo.getInstance();
        bgRepo = BgRepo.getInstance();
        amRepo = AmRepo.getInstance();
        exportFile = new MutableLiveData<>();
    }

    // shareType: 201 = CSV, 202 = XLS, 203 = PDF
    public void exportData(int category, long startTime, long endTime, int shareType) {
        // Each case queries its own repository with the same accountId and range, then repeats the
        // same empty check and format switch; only category 2 differs in shape.
        switch (category) {
            case 0: {
                List<BPOnlineEntity> result = bpRepo.getBpOnlineByTime(accountId, startTime, endTime);
                // An empty range yields null instead of an empty file, so observers must treat
                // null as nothing to share.
                if (result == null || result.size() == 0) {
                    exportFile.postValue(null);
                } else {
                    switch (shareType) {
                        case 201:
                            File file = CSVUtils.generateBPCsvFile(result, getApplication());
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generateBPXlsFile(result, getApplication());
                            exportFile.postValue(xls);
                            break;
                        case 203:
                            // The PDF path renders the records into a list of Views with the
                            // activity, then SharePdfUtils turns the whole list into one File.
                            List<View> pdf = PDFBPUtils.generatePdfFile(result, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));
                            break;
                    }
                }

            }
            break;
            case 1: {
                List<HSOnlineEntity> result = hsRepo.getHsResultsByTime(accountId, startTime, endTime);
                if (result == null || result.size() == 0) {
                    exportFile.postValue(null);
                } else {
                    switch (shareType) {
                        case 201:
                            File file = CSVUtils.generateHSCsvFile(result, getApplication());
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generateHSXlsFile(result, getApplication());
                            exportFile.postValue(xls);
                            break;
                        case 203:
                            List<View> pdf = PDFHSUtils.generatePdfFile(result, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));
                            break;
                    }
                }

            }
            break;
            case 2: {
                List<AMOfflineSleepReportEntity> sleepReportList = amRepo.getAmSleepReportByTime(accountId, startTime, endTime);
                List<AMOfflineSportReportEntity> sportReportList = amRepo.getAmSportReportByTime(accountId, startTime, endTime);
                List<AMOfflineSwimReportEntity> swimSectionList = amRepo.getAmSwimSectionByTime(accountId, startTime, endTime);
                // Null is posted only when none of the three lists passes isNotEmpty. Otherwise
                // rows come from sport reports alone, so a day with sleep or swim data but no
                // sport report gets no row.
                if (!HealthUtils.isNotEmpty(sleepReportList) && !HealthUtils.isNotEmpty(sportReportList) && !HealthUtils.isNotEmpty(swimSectionList)) {
                    exportFile.postValue(null);
                } else {
                    ArrayList<AmShareRow> datas = new ArrayList<>();
                    for (AMOfflineSportReportEntity sportReport : sportReportList) {
                        AmShareRow amModel = new AmShareRow();
                        // A report without a comment gets an empty note rather than null.
                        if (sportReport.getComment() != null) {
                            amModel.note = sportReport.getComment().getNote();
                        } else {
                            amModel.note = "";
                        }
                        String minUnit = AppHelper.getStringResource(R.string.app_time_min);
                        String hourUnit = AppHelper.getStringResource(R.string.app_time_h);

                        // sleepTime gathers sleep plus deep sleep, and deep gathers awake units,
                        // for reports ending on the same formatted date as this sport report.
                        int sleepTime, deep;
                        if (sleepReportList != null) {
                            sleepTime = 0;
                            deep = 0;
                            // matching reports are consumed so they are not counted for another day
                            for (int i = 0; i < sleepReportList.size(); i++) {
                                AMOfflineSleepReportEntity sleep = sleepReportList.get(i);
                                if (TimeUtils.formatMediumDate(sportReport.getMeasureTime()).equals(TimeUtils.formatMediumDate(sleep.getSleepEndTime()))) {
                                    sleepTime += sleep.getSleep();
                                    sleepTime += sleep.getDeepSleep();
                                    deep += sleep.getAwake();
                                    // Removing at i and then stepping i back keeps the next
                                    // element from being skipped. With [A, B] where A matches at i
                                    // = 0, i becomes -1, the loop raises it to 0, and B is
                                    // checked. Because the lists are consumed, when two sport
                                    // reports share a date, the first in list order gets all of
                                    // that day's sleep and swim.
                                    sleepReportList.remove(sleep);
                                    i--;
                                }
                            }
                            // Only sleepTime is tested, so a day with awake units but no sleep
                            // still shows 0 minutes.
                            if (sleepTime == 0) {
                                amModel.sleep = "0 " + minUnit;
                            } else {
                                // each sleep unit stands for 5 minutes
                                int sleepTimes = (sleepTime + deep) * 5;
                                int hours = sleepTimes / 60;
                                int minutes = sleepTimes % 60;
                                // The hour part is left out below 60 minutes, so 9 units give 45
                                // followed only by the minute unit.
                                amModel.sleep = (hours > 0 ? hours + " " + hourUnit + " " : "") + minutes + " " + minUnit;
                            }
                        } else {
                            amModel.sleep = "0 " + minUnit;
                        }
                        // Swim calories are summed into an int with the same date matching and
                        // consumption as sleep; a null list gives 0.
                        if (swimSectionList != null) {
                            int swim = 0;

                            for (int i = 0; i < swimSectionList.size(); i++) {
                                AMOfflineSwimReportEntity swimSection = swimSectionList.get(i);
                                if (TimeUtils.formatMediumDate(sportReport.getMeasureTime()).equals(TimeUtils.formatMediumDate(swimSection.getSwimStartTime()))) {
                                    swim += swimSection.getSwimSumCalories();
                                    swimSectionList.remove(swimSection);
                                    i--;
                                }
                            }
                            amModel.swim = swim;
                        } else {
                            amModel.swim = 0.0F;
                        }
                        amModel.steps = sportReport.getSteps();
                        // Step length times steps is divided by 100000, then formatted and
                        // followed by the distance unit; step length 70 and 10000 steps give 7.0
                        // before formatting.
                        amModel.distance = TrendBeanFactory.formatDistance(sportReport.getStepLength() * sportReport.getSteps() / 100000f) + " " + TrendBeanFactory.getDistanceUnit();
                        amModel.date = sportReport.getMeasureTime();
                        // The measure time is treated as seconds for Date. Both it and now are
                        // formatted as medium dates, so the comparison is by calendar day in the
                        // device's locale.
                        String formatDate = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(sportReport.getMeasureTime() * 1000L));
                        String currentDate = DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date(System.currentTimeMillis()));
                        float allCal;
                        // For today's row, sport comes from HealthUtils.getDayProgress and the
                        // total is built up from sport, swim and step calories. For an earlier day
                        // the stored total is kept and sport is what remains: calories 2000, step
                        // calories 1500 and swim 100 leave sport 400.
                        if (currentDate.equals(formatDate)) {
                            amModel.sport = (int) HealthUtils.getDayProgress();
                            allCal = amModel.sport + amModel.swim + sportReport.getStepCalories();
                        } else {
                            allCal = sportReport.getCalories();
                            amModel.sport = allCal - sportReport.getStepCalories() - amModel.swim;
                        }
                        amModel.walkCal = sportReport.getStepCalories();
                        // The cast drops any fraction, so 1999.7 is stored as 1999.
                        amModel.allCalories = (int) allCal;
                        datas.add(amModel);
                    }

                    // Activity rows go to generators that take the AmShareRow list instead of
                    // database entities.
                    switch (shareType) {
                        case 201:
                            File file = CSVUtils.generateCsvFile(activity, datas, true);
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generateAMExcel(datas);
                            exportFile.postValue(xls);

                            break;
                        case 203:
                            List<View> pdf = PDFAMUtils.generatePdfFile(datas, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));
                            break;
                    }
                }

            }
            break;
            case 3: {
                List<POOnlineEntity> result = poRepo.getPoOnlineByTime(accountId, startTime, endTime);
                if (result == null || result.size() == 0) {
                    exportFile.postValue(null);
                } else {
                    switch (shareType) {
                        case 201:
                            File file = CSVUtils.generatePOCsvFile(result, getApplication());
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generatePOXlsFile(result, getApplication());
                            exportFile.postValue(xls);

                            break;
                        case 203:
                            List<View> pdf = PDFPOUtils.generatePdfFile(result, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));
                            break;
                    }
                }

            }
            break;
            case 4: {
                List<THOnlineEntity> result = thRepo.getThResultsByTime(accountId, startTime, endTime);
                if (result == null || result.size() == 0) {
                    exportFile.postValue(null);
                } else {
                    switch (shareType) {
                        case 201:
                            File file = CSVUtils.generateTHCsvFile(result, getApplication());
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generateTSXlsFile(result, getApplication());
                            exportFile.postValue(xls);
                            break;
                        case 203:
                            List<View> pdf = PDFTHUtils.generatePdfFile(result, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));

                            break;
                    }
                }

            }
            break;
            case 5: {
                List<BGOnlineEntity> result = bgRepo.getBgResultsByTime(accountId, startTime, endTime);
                if (result == null || result.size() == 0) {
                    exportFile.postValue(null);
                } else {
                    switch (shareType) {
                        case 201:
                            // Category 5 CSV generation takes only the records, without a context.
                            File file = CSVUtils.generateBGCSV(result);
                            exportFile.postValue(file);
                            break;
                        case 202:
                            File xls = XLSUtils.generateBGExcel(result, getApplication());
                            exportFile.postValue(xls);
                            break;
                        case 203:
                            List<View> pdf = PDFBGUtils.generatePdfFile(result, activity);
                            exportFile.postValue(SharePdfUtils.generateAllPDF(pdf, getApplication()));
                            break;
                    }
                }

            }
            break;
        }


    }

    /**
     * A custom factory is required because the default NewInstanceFactory can only call a
     * no-argument constructor, while this model needs an Application and an Activity.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Application application;
        public Activity activity;

        public Factory(Application application, Activity activity) {
            this.application = application;
            this.activity = activity;

        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a ShareDataViewModel is always returned; because of the
            // unchecked cast, asking for another class fails only where the result is used.
            return (T) new ShareDataViewModel(application, activity);
        }
    }

}
