/*
 * Shows one scale result and lets the user edit its note. ARouter injection fills resultId and
 * resultValue. initView creates HsResultViewModel, observes its results, and loads the result by
 * ID. dataObserver then fills the date, time, BMI level, weight, change arrow, note and body-fat
 * grid from viewModel.currentEntity. On back, a changed note is saved to the entity, uploaded and
 * written locally, and the uploadLiveData observer closes the screen. onNewIntent re-injects the
 * extras and reloads.
 */
package com.ellelor.business.device.hs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.HSResultsData;
import com.ellelor.business.device.hs.viewmodel.HsResultViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.HealthUtils;
import app.util.ExecutorHelper;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/device/hs2/HSResults")
public class HSResultActivity extends BaseActivity {

    @BindView(R.id.result_date)
    public TextView resultDate;
    @BindView(R.id.result_time)
    public TextView resultTime;
    @BindView(R.id.hs_level_title)
    public TextView hsLevelTitle;
    @BindView(R.id.iv_hs_level)
    public ImageView ivHsLevel;
    @BindView(R.id.hs_label)
    public TextView hsLabel;
    @BindView(R.id.hs_info)
    public TextView hsInfo;
    @BindView(R.id.bmi_info)
    public TextView bmiInfo;
    @BindView(R.id.hs_info_label)
    public TextView hsInfoLabel;
    @BindView(R.id.edit_note_edit_text)
    public EditText editNoteEditText;
    @BindView(R.id.hs_body_fat)
    public CardView hsBodyFat;
    @BindView(R.id.rv_hs_result)
    public RecyclerView hsResultRV;
    @BindView(R.id.hs_result_ns)
    public NestedScrollView hsResultNs;

    @Autowired(name = "HSResultsID")
    public String resultId;
    @Autowired(name = "HSResultsValue")
    public float resultValue;

    public HSResultAdapter resultAdapter;
    public HsResultViewModel viewModel;

    @Override
    public int getContentViewID() {
        // Injection runs while the layout is chosen, and initView relies on resultId already being
        // set here.
        ARouter.getInstance().inject(this);
        return R.layout.activity_hs_result;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_result);
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.drawable.ic_share);

        viewModel = new ViewModelProvider(this).get(HsResultViewModel.class);
        // dataObserver reads viewModel.currentEntity as well as the delivered list, so it depends
        // on loadResult having set that entity.
        viewModel.resultsLiveData.observe(this, dataObserver);
        viewModel.loadResult(resultId);

        // Any value posted, true or false, hides the loading view and finishes this activity; this
        // ends the back-press save path.
        viewModel.uploadLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDone) {
                Logger.d("--getUploadDone--isDone:"+isDone);
                hideLoading();
                AppManager.getAppManager().finishActivity(getActivity());
            }
        });
    }

    public Observer<ArrayList<HSResultsData>> dataObserver = new Observer<ArrayList<HSResultsData>>() {
        @Override
        public void onChanged(ArrayList<HSResultsData> data) {
            resultDate.setText(TimeUtils.formatDateOrToday(viewModel.currentEntity.getMeasureTime()));
            resultTime.setText(TimeUtils.formatLocalTime(viewModel.currentEntity.getMeasureTime()));
            // level is chosen by BMI range: underweight, normal, overweight, obese
            double titleScore = viewModel.getScore();
            // The boundaries overlap at 24.5, and the first test wins, so 24.5 reads as normal.
            // For example, 30 gives obese, and 17 falls through every test to underweight.
            hsLevelTitle.setText(titleScore >= 18.5 && titleScore <= 24.5 ?
                    R.string.app_result_normal : titleScore >= 24.5 && titleScore <= 29.9 ?
                    R.string.result_hs_overweight : titleScore > 29.9 ? R.string.result_hs_obese : R.string.result_hs_underweight);
            double levelScore = viewModel.getScore();
            // The image must use the same ranges as the title above; change both together or they
            // can disagree.
            ivHsLevel.setImageResource(levelScore >= 18.5 && levelScore <= 24.5 ?
                    R.drawable.hs_result_normal :
                    levelScore >= 24.5 && levelScore <= 29.9 ? R.drawable.hs_result_overweight :
                            levelScore > 29.9 ? R.drawable.hs_result_obese : R.drawable.hs_result_underweight);

            hsLabel.setText(TrendBeanFactory.getWeightUnit());
            // The stored weight is converted using the entry's measure type so it matches the unit
            // label set just above.
            hsInfo.setText(String.valueOf(TrendBeanFactory.convertWeight(viewModel.currentEntity.getWeight(),viewModel.currentEntity.getMeasureType())));
            bmiInfo.setText(TimeUtils.formatNumber(viewModel.getScore(),0));

            Drawable upDrawable = null;
            String tempResultValue;
            // The sign of resultValue picks the arrow, and the text shows the magnitude; for
            // example, -1.5 gives the down arrow with 1.5 formatted.
            if (resultValue > 0) {
                upDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_up, null);
                tempResultValue = TimeUtils.formatNumber(resultValue,0);
            } else if (resultValue < 0) {
                upDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_down, null);
                tempResultValue = TimeUtils.formatNumber(Math.abs(resultValue),0);
            } else {
                upDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_same, null);
                tempResultValue = TimeUtils.formatNumber(resultValue,0);
            }

            if (upDrawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first.
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(),
                        upDrawable.getMinimumHeight());

                hsInfoLabel.setCompoundDrawables(upDrawable, null, null, null);
                hsInfoLabel.setCompoundDrawablePadding(HealthUtils.dpToPx(3.0F));
            }
            hsInfoLabel.setText(tempResultValue);

            // An empty stored note leaves the edit text as it is instead of overwriting it.
            if (!TextUtils.isEmpty(viewModel.getNote())){
                editNoteEditText.setText(viewModel.getNote());
            }
            // When data is null, the body-fat card keeps its layout visibility. Otherwise a new
            // three-column adapter is created on each update.
            if (data != null) {
                hsBodyFat.setVisibility(View.VISIBLE);
                resultAdapter = new HSResultAdapter(data);
                hsResultRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                hsResultRV.setAdapter(resultAdapter);
            }

            analysisReport("event_hs_result_card",
                    new EventParam("result_note", viewModel.getNote()));
        }
    };

    @Override
    public void onBackPressed() {
        // Leaving without saving needs both texts empty or equal. For example, "" against a null
        // note exits, while "abc" against null saves.
        String currentText = AppHelper.getTrimmedText(editNoteEditText);
        String formerNote = viewModel.getNote();
        if ((TextUtils.isEmpty(currentText) && TextUtils.isEmpty(formerNote)) || currentText.equals(formerNote)) {
            super.onBackPressed();
        } else {
            showLoading();
            // The view model is captured locally so that the lambdas below use it.
            HsResultViewModel model = viewModel;
            HSOnlineEntity currentEntity = model.currentEntity;
            if (currentEntity != null) {
                // Setting a new note also sets its timestamp, the change time and upload=false,
                // marking the entry as changed and not uploaded.
                currentEntity.setNote(currentText);
                model.currentEntity.setNoteTS(TimeUtils.getNowSeconds());
                model.currentEntity.setUpload(false);
                model.currentEntity.setLastChangeTime(TimeUtils.getNowSeconds());
                ArrayList<HSOnlineEntity> uploadList = new ArrayList<>();
                uploadList.add(model.currentEntity);
                f.a.l_2.a(1)
                        .b(f.a.f0.a_2.c)
                        .a((Function) (Function<Integer, ObservableSource>) integer -> model.uploadResults(uploadList, integer))
                        .a(ResponseTransformer.handleResult())
                        .b((Consumer<Object>) result -> model.onUploadSuccess(result))
                        .a((Consumer<Throwable>) throwable -> model.onUploadError(throwable))
                        .c();
                // The local update runs on the helper's single-thread executor, separate from the
                // upload chain.
                ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> model.updateResults());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is set before injecting, because injection reads extras through
        // getIntent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        viewModel.loadResult(resultId);
    }
}
