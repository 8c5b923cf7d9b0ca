/*
 * Shows one stored AM activity report. The view model loads the report on a background thread, and
 * each value posted to resultLiveData redraws the steps, distance, calorie, workout, sleep, swim
 * and heart-rate sections from the view model's lists. The user can add a note. Pressing Done on
 * the keyboard stores it locally and uploads it at once, while a back press with an unsaved change
 * uploads it and waits. The view model owns the report state (sportReport, result and the detail
 * lists), and the activity only changes sportReport's comment fields before handing it on for
 * storage or upload. The uploadDone signal closes the screen.
 */
package com.ellelor.business.device.am;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.MyApplication;
import com.ellelor.business.device.am.viewmodel.AM4ResultsViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.AmModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.am.AM5HeartRateChatView;
import com.ellelor.view.am.AmResultSleepView;
import com.ellelor.view.am.AmResultStepsView;
import com.ellelor.view.am.AmResultSwimView;
import com.ellelor.view.am.AmResultTopView;
import com.ellelor.view.am.AmResultWorkoutView;
import com.ellelor.view.am.bean.AmResultBean;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens navigate to this path and must supply the report id as the "AMResultId" string
 * extra, which the generated injector reads.
 */
@Route(path = "/device/am/result")
public class AMResultsActivity extends BaseActivity {

    /**
     * Filled from the launch Intent by ARouter injection and passed unchanged to loadSportReport,
     * so a missing extra reaches the view model as null.
     */
    @Autowired(name = "AMResultId")
    public String resultId;

    @BindView(R.id.top_view)
    public AmResultTopView resultActivity; // 顶部 步数 仪表盘

    @BindView(R.id.activity_view)
    public AmResultStepsView exerciseView;

    @BindView(R.id.am_result_ns)
    public NestedScrollView resultNs;

    @BindView(R.id.rl_edit_note)
    public RelativeLayout rlNote;

    @BindView(R.id.am_edit_note_text)
    public EditText edNoteText;

    @BindView(R.id.workout_tag_arrow)
    public ImageView openWorkOut;

    @BindView(R.id.swim_tag_arrow)
    public ImageView openSwim;

    @BindView(R.id.sleep_tag_arrow)
    public ImageView openSleep;

    @BindView(R.id.workoutView)
    public RelativeLayout rlWorkoutView;

    @BindView(R.id.am_result_workout_view)
    public AmResultWorkoutView workoutView;

    @BindView(R.id.sleep_view)
    public RelativeLayout rlSleepView; // 睡眠 图表

    @BindView(R.id.result_sleep_view)
    public AmResultSleepView sleepView;

    @BindView(R.id.swim_view)
    public RelativeLayout rlSwimView;

    @BindView(R.id.am_result_swim_view)
    public AmResultSwimView swimView; // swim

    @BindView(R.id.result_heart_view)
    public AM5HeartRateChatView heartView; // heart

    @BindView(R.id.tv_total_calories)
    public TextView totalCalories;

    @BindView(R.id.tv_active_calories)
    public TextView activeCalories;

    @BindView(R.id.tv_current_bmr)
    public TextView bmr;

    @BindView(R.id.tv_heart_pulse)
    public TextView heartPulse;

    @BindView(R.id.tv_heart_pulse_unit)
    public TextView heartPulseUnit;

    @BindView(R.id.workout_tag)
    public RelativeLayout workOutTag;

    @BindView(R.id.tv_workout_tag_num_h)
    public TextView workOutNumH;

    @BindView(R.id.tv_workout_tag_unit_h)
    public TextView workOutUnitH;

    @BindView(R.id.tv_workout_tag_min_num)
    public TextView workOutMin;

    @BindView(R.id.tv_workout_tag_min_unit)
    public TextView workOutMinUnit;

    @BindView(R.id.total_sleep_tag)
    public RelativeLayout sleepTag;

    @BindView(R.id.total_sleep_tag_value)
    public LinearLayout sleepTagValue;

    @BindView(R.id.total_sleep_tag_num_h)
    public TextView sleepNumH;

    @BindView(R.id.total_sleep_tag_unit_h)
    public TextView sleepUnitH;

    @BindView(R.id.total_sleep_tag_num_min)
    public TextView sleepMin;

    @BindView(R.id.total_sleep_tag_unit_min)
    public TextView sleepUnit;

    @BindView(R.id.total_sleep_tag_value_null)
    public TextView sleepNull;

    @BindView(R.id.swim_tag)
    public RelativeLayout swimTag;

    @BindView(R.id.swim_tag_num_h)
    public TextView swimNumH;

    @BindView(R.id.swim_tag_unit_h)
    public TextView swimUnitH;

    @BindView(R.id.swim_tag_num_min)
    public TextView swimMin;

    @BindView(R.id.swim_tag_unit_min)
    public TextView swimMinUnit;

    @BindView(R.id.swim_tag_num_s)
    public TextView swimS;

    @BindView(R.id.swim_tag_unit_s)
    public TextView swimSUnit;

    @BindView(R.id.swim_tag_value_null)
    public TextView swimNull;

    @BindView(R.id.ll_swim_tag_value)
    public LinearLayout llSwimTag;

    /**
     * Created in initView; it holds the loaded sportReport and the detail lists that showResult
     * and both note handlers read and modify.
     */
    public AM4ResultsViewModel viewModel;

    public boolean isDataReady = false;

    public boolean isSyncing = false;

    public boolean isDirty = false;

    @Override
    public int getContentViewID() {
        // Injection runs here so that resultId is already set when initView starts loading the
        // report with it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_am4_results;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.app_result));
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.drawable.ic_share);

        // Scoped to this activity, so the same instance and its loaded data survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(AM4ResultsViewModel.class);

        // Every value posted here, including the re-post after a note edit, redraws the whole
        // result screen.
        viewModel.resultLiveData.observe(this, this::showResult);

        // The spinner stays up until showResult calls hideLoading.
        showLoading(true);

        // 在后台线程加载报告数据
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadSportReport(resultId));

        // Saves the note when the keyboard's Done action fires; returning false still lets the
        // default action handling run.
        edNoteText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //收起键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Trimmed, so trailing spaces alone do not count as a change.
                String note = edNoteText.getText().toString().trim();
                // 备注有变化时保存并上传
                if (viewModel.sportReport.getComment() == null || !viewModel.sportReport.getComment().getNote().equals(note)) {
                    // A fresh comment stamped with the current time replaces any old one, and the
                    // report's change time and location are updated before it is stored and
                    // uploaded.
                    AMOfflineSportReportEntity.CommentBean commentBean = new AMOfflineSportReportEntity.CommentBean();
                    commentBean.setNote(note);
                    commentBean.setNoteTS(TimeUtils.getNowSeconds());
                    viewModel.sportReport.setComment(commentBean);
                    viewModel.sportReport.setLastChangeTime(TimeUtils.getNowSeconds());
                    viewModel.sportReport.setLat(MyApplication.getInstance().getLat());
                    viewModel.sportReport.setLon(MyApplication.getInstance().getLon());
                    // The upload flag is cleared before the local insert, so the stored row stays
                    // pending until onUploadSuccess records success.
                    viewModel.sportReport.setUpload(false);
                    // The local insert comes before the upload starts. The upload is
                    // fire-and-forget: success goes to onUploadSuccess and errors are only
                    // printed.
                    HealthAndDBInsert.getInstance().insertAmData(viewModel.sportReport);
                    List<AMOfflineSportReportEntity> list = new ArrayList<>();
                    list.add(viewModel.sportReport);
                    AmModel.amSportDailyUpload(UserRepo.getInstance().getCurrentAccount(),
                            UserRepo.getInstance().getCurrentToken(), list)
                            .subscribeOn(Schedulers.io())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(response -> viewModel.onUploadSuccess(response))
                            .doOnError(Throwable::printStackTrace)
                            .subscribe();
                    // Re-posts the current result so showResult redraws with the new comment now
                    // held in sportReport.
                    viewModel.resultLiveData.postValue(viewModel.result);
                }
            }
            return false;
        });

        // Whatever value the view model posts, true or false, the spinner is hidden and the screen
        // closed. onBackPressed does not call super when it uploads, so on that path the screen
        // stays open until something is posted here.
        viewModel.uploadDone.observe(this, isDone -> {
            Logger.d("--getUploadDone--isDone:" + isDone);
            hideLoading();
            AppManager.getAppManager().finishActivity(getActivity());
        });

    }

    /**
     * Tapping the note field gives it focus and requests the soft keyboard with SHOW_IMPLICIT.
     */
    @OnClick({R.id.am_edit_note_text})
    public void noteClick(View view) {
        if (view.getId() == R.id.am_edit_note_text) {
            edNoteText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edNoteText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Leaves at once when the note is unchanged; otherwise it uploads the edited note and waits
     * for the uploadDone observer to close the screen.
     */
    @Override
    public void onBackPressed() {
        String input = edNoteText.getText().toString().trim();
        // A back press before the report has loaded leaves at once, as there is nothing to save.
        if (viewModel.sportReport == null) {
            super.onBackPressed();
            return;
        }
        AMOfflineSportReportEntity.CommentBean comment = viewModel.sportReport.getComment();
        // A missing comment counts as an empty note. A null note inside a comment also counts as
        // empty through TextUtils.isEmpty, so input "" with a null note leaves at once.
        String originString = comment == null ? "" : comment.getNote();
        // Both empty, or equal text, means there is nothing to save. For example, a stored "run"
        // and an input of "run " trimmed to "run" exit directly.
        if ((TextUtils.isEmpty(input) && TextUtils.isEmpty(originString)) || input.equals(originString)) {
            super.onBackPressed();
        } else {
            // Unlike the Done path, no local insert or location update happens here. The list goes
            // through uploadSportReports and ResponseTransformer, and the outcome is passed to
            // onUploadCallback or onUploadFailure.
            showLoading();
            if (viewModel.sportReport != null) {
                AMOfflineSportReportEntity.CommentBean commentBean = new AMOfflineSportReportEntity.CommentBean();
                commentBean.setNote(input);
                commentBean.setNoteTS(TimeUtils.getNowSeconds());
                viewModel.sportReport.setUpload(false);
                viewModel.sportReport.setComment(commentBean);
                viewModel.sportReport.setLastChangeTime(TimeUtils.getNowSeconds());
                List<AMOfflineSportReportEntity> list = new ArrayList<>();
                list.add(viewModel.sportReport);
                // Observable.just(1) starts the chain on the io scheduler, so the upload call runs
                // off the main thread; the 1 is forwarded as uploadSportReports' second argument.
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .flatMap(integer -> AM4ResultsViewModel.uploadSportReports(list, integer))
                        .compose(ResponseTransformer.handleResult())
                        .doOnNext(result -> viewModel.onUploadCallback(list, result))
                        .doOnError(throwable -> viewModel.onUploadFailure(throwable))
                        .subscribe();
            }
        }
    }

    /**
     * Redraws every section from bean and the view model's state. It reads viewModel.sportReport
     * without a null check, so resultLiveData must only emit after the report has loaded.
     */
    public final void showResult(AmResultBean bean) {
        hideLoading();

        AMOfflineSportReportEntity report = viewModel.sportReport;
        // A length unit of 1 converts the raw distance to miles before the final scaling.
        int unit = UserRepo.getInstance().getCurrentUserUnit().getLengthUnit();
        int totalSteps = bean.getSteps();
        // The raw distance is step length times step count, in the step length's own unit.
        float total = report.getStepLength() * totalSteps;
        // 英制单位换算
        if (unit == 1) total = HealthUtils.kmToMiles(total);
        // The three calorie labels come from separate view-model getters; showResult does no
        // calorie arithmetic itself.
        totalCalories.setText(String.valueOf(viewModel.getTotalCalories()));
        activeCalories.setText(String.valueOf(viewModel.getCombinedCalories()));
        bmr.setText(String.valueOf(viewModel.getDisplayedCalories()));
        resultActivity.getDataIdResult(bean, viewModel.hourlyTrends, viewModel.hourlySwimTrends, viewModel.sleepReports);
        // 最终计算公里，保留四位小数
        String distanceStr = TimeUtils.formatNumber((double) (total / 1E5F), 4);
        exerciseView.getDataIdResult(bean, viewModel.hourlyTrends, distanceStr, report);

        List<AMOfflineWorkoutDetailEntity> workoutSportReports = viewModel.workoutDetails;
        // The workout total is the sum of each entry's spend minutes; 135 minutes shows as 2 h 15
        // min. The hour views are only made visible when hours > 0 and are never hidden here, so
        // their other state comes from the layout.
        if (workoutSportReports != null && workoutSportReports.size() > 0) {
            int totalInMinutes = 0;
            for (AMOfflineWorkoutDetailEntity workoutSportReport : workoutSportReports) {
                totalInMinutes += workoutSportReport.getSpendMinutes();
            }
            int hour = totalInMinutes / 60;                             // 换算成小时
            int minutes = totalInMinutes % 60;                          // 取剩下的分

            if (hour > 0) {
                workOutNumH.setVisibility(View.VISIBLE);
                workOutUnitH.setVisibility(View.VISIBLE);
                workOutNumH.setText(String.valueOf(hour));       // 设置小时
            }
            workOutMin.setVisibility(View.VISIBLE);
            workOutMinUnit.setVisibility(View.VISIBLE);
            workOutMin.setText(String.valueOf(minutes));     // 设置分钟
            workoutView.getDataIdResult(workoutSportReports);
            workOutTag.setVisibility(View.VISIBLE);
        } else {
            // 没有数据隐藏
            workOutTag.setVisibility(View.GONE);
        }

        // 睡眠
        List<AMOfflineSleepReportEntity> sleepReports = viewModel.sleepReports;
        // Sleep is shown when any sleep report exists, but the numbers come from bean, not from
        // the list.
        if (sleepReports != null && sleepReports.size() > 0) {

            // The total sleep is multiplied by 5 before splitting on 60. A total of 30 gives 150,
            // shown as 2 h 30 min; a total of 10 gives 50, which leaves the hour views untouched.
            if (bean.getTotalSleep() * 5 / 60 > 0) {
                sleepNumH.setVisibility(View.VISIBLE);
                sleepUnitH.setVisibility(View.VISIBLE);
                sleepNumH.setText(String.valueOf(bean.getTotalSleep() * 5 / 60));       // 设置小时
            }
            sleepMin.setVisibility(View.VISIBLE);
            sleepUnit.setVisibility(View.VISIBLE);
            sleepMin.setText(String.valueOf(bean.getTotalSleep() * 5 % 60));     // 设置分钟
            sleepTagValue.setVisibility(View.VISIBLE);
            sleepTag.setVisibility(View.VISIBLE);
            sleepNull.setVisibility(View.GONE);
            // 睡眠质量
            sleepView.getSleepEfficiency(viewModel.calcSleepEfficiency(bean.getLightSleep() + bean.getDeepSleep(), bean.getTotalSleep() - bean.getFallSleep()));
            sleepView.getDataIdResult(sleepReports);
        } else {
            // 没有睡眠数据 隐藏
            sleepTagValue.setVisibility(View.GONE);
            sleepTag.setVisibility(View.GONE);
            sleepNull.setVisibility(View.VISIBLE);
        }

        // swim
        List<AMOfflineSwimReportEntity> swimReports = viewModel.swimReports;
        // Swim time adds each report's cost time in seconds and splits it into h/min/s, so 3725 s
        // gives 1 h 2 min 5 s.
        if (swimReports != null && swimReports.size() > 0) {
            int sumSecond = 0;
            for (int i = 0; i < swimReports.size(); i++) {
                int dataSecond = swimReports.get(i).getSwimCostTime();
                sumSecond += dataSecond;
            }
            int hour = sumSecond / 3600;                // 换算成小时
            int minutes = sumSecond % 3600 / 60;
            int second = sumSecond % 3600 % 60;
            // Larger units show only when non-zero: with hours every field appears, with only
            // minutes the minute and second fields appear, and otherwise just seconds (45 s shows
            // only 45 s).
            if (hour > 0) {
                swimNumH.setVisibility(View.VISIBLE);
                swimUnitH.setVisibility(View.VISIBLE);

                swimMin.setVisibility(View.VISIBLE);
                swimMinUnit.setVisibility(View.VISIBLE);
                swimS.setVisibility(View.VISIBLE);
                swimSUnit.setVisibility(View.VISIBLE);

                swimNumH.setText(String.valueOf(hour));     // 设置小时
                swimMin.setText(String.valueOf(minutes));   // 设置分钟
                swimS.setText(String.valueOf(second));      // 设置秒
            } else {
                if (minutes > 0) {
                    swimMin.setVisibility(View.VISIBLE);
                    swimMinUnit.setVisibility(View.VISIBLE);
                    swimS.setVisibility(View.VISIBLE);
                    swimSUnit.setVisibility(View.VISIBLE);
                    swimMin.setText(String.valueOf(minutes));     // 设置分钟
                    swimS.setText(String.valueOf(second));       // 设置秒
                } else {
                    swimS.setVisibility(View.VISIBLE);
                    swimSUnit.setVisibility(View.VISIBLE);
                    swimS.setText(String.valueOf(second));
                }
            }
            llSwimTag.setVisibility(View.VISIBLE);
            swimNull.setVisibility(View.GONE);

            // 设置泳姿图数据
            swimView.getDataIdResult(bean, swimReports, hour, minutes, second, 1800);
            swimTag.setVisibility(View.VISIBLE);
        } else {
            // 没有数据隐藏
            llSwimTag.setVisibility(View.GONE);
            swimNull.setVisibility(View.VISIBLE);
            swimTag.setVisibility(View.GONE);
        }

        // heart
        if (HealthUtils.isNotEmpty(viewModel.heartRates)) {
            // The chart and both pulse labels appear only when HealthUtils.isNotEmpty accepts
            // heartRates; otherwise all three are removed from the layout.
            heartView.setVisibility(View.VISIBLE);
            heartPulse.setVisibility(View.VISIBLE);
            heartPulseUnit.setVisibility(View.VISIBLE);
            heartView.setDataList(viewModel.heartRates);
        } else {
            heartView.setVisibility(View.GONE);
            heartPulse.setVisibility(View.GONE);
            heartPulseUnit.setVisibility(View.GONE);
        }

        // The stored note is copied into the field only when non-empty, with the cursor at its
        // end; an empty note leaves whatever text the field already holds.
        String note = report.getComment() != null ? report.getComment().getNote() : "";
        if (!TextUtils.isEmpty(note)) {
            edNoteText.setText(note);
            edNoteText.setSelection(note.length());
        }
        String noteLog = report.getComment() != null ? report.getComment().getNote() : "";
        // The analytics event records the note on every redraw, with an empty string when there is
        // no comment.
        analysisReport("event_am_result_card", new EventParam("result_note", noteLog));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
