/*
 * Shows one stored temperature result. The activity reads a result id and a difference value from
 * the intent, then asks ThResultViewModel to load the result and the account's users on a
 * single-thread executor. When resultLoaded posts true, it fills the date, unit, level and
 * difference views. Picking a user in the selector calls updateThResult, which saves the result
 * and posts true again, so the same observer redraws the screen. The share icon renders the result
 * layout to an image and a CSV file, the summary card opens the summary route with the loaded
 * result, and a new intent re-injects the extras and reloads.
 */
package com.ellelor.business.device.th;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.CSVUtils;
import com.ellelor.util.share.ShareMethodUtils;
import com.ellelor.view.th.ThUserSelectView;
import com.ihealthlabs.MyVitalsPro.R;

import com.orhanobut.logger.Logger;

import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/th/ThResult")
public class ThResultActivity extends BaseActivity {

    @BindView(R.id.edit_user_layout)
    public ThUserSelectView editUserLayout;

    @BindView(R.id.result_date)
    public TextView resultDate;

    @BindView(R.id.result_time)
    public TextView resultTime;

    @BindView(R.id.th_unit)
    public TextView thUnit;

    @BindView(R.id.th_info)
    public TextView thInfo;

    @BindView(R.id.summary_layout)
    public CardView summaryLayout;

    @BindView(R.id.th_difference_value)
    public TextView thDifferenceValue;

    @BindView(R.id.iv_th_level)
    public ImageView ivThLevel;

    @BindView(R.id.th_level_title)
    public TextView thLevelTitle;

    @BindView(R.id.th_result_layout)
    public ConstraintLayout thResultLayout;

    /**
     * Filled from the ThResultId extra and passed to loadThResult as the lookup id.
     */
    @Autowired(name = "ThResultId")
    public String dataId;

    /**
     * The signed change, shown with an up, down or level arrow; it keeps its previous value when a
     * new intent omits the extra.
     */
    @Autowired(name = "ThDiffValue")
    public float diffValue;

    public ThResultViewModel viewModel;

    /**
     * Set only when the selector reports a user at position 0 or above, and read for the selection
     * event on back press.
     */
    public THUserEntity selectedThUser = null;

    /**
     * Becomes true on any selector callback, even one with a negative position.
     */
    public boolean userSelected = false;

    @OnClick({R.id.iv_right, R.id.summary_layout})
    public void UIClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // The bitmap takes the layout's current size, so the layout must already be laid
                // out, because Bitmap.createBitmap rejects a zero width or height; RGB_565 drops
                // the alpha channel.
                Bitmap render = Bitmap.createBitmap(thResultLayout.getWidth(), thResultLayout.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(render);
                thResultLayout.draw(canvas);
                String file = ShareMethodUtils.saveCurrentImage(getApplicationContext(), render, "TH");

                // The single loaded result is wrapped in a one-item list for the CSV export, which
                // is shared together with the saved image.
                THOnlineEntity thOnlineEntity = viewModel.thResult;
                List<THOnlineEntity> entityList = new ArrayList<>();
                entityList.add(thOnlineEntity);
                ShareMethodUtils.shareCvsXlsPdf(getApplicationContext(), UserRepo.getInstance().getCurrentAccount(),
                        getString(R.string.share_temperature_thResult), CSVUtils.generateTHCsvFile(entityList, getApplication()), file);

                analysisReport("event_th_result_share");
                break;
            case R.id.summary_layout:
                // The whole entity goes to the summary screen as a Serializable extra under
                // ThData.
                THOnlineEntity result = viewModel.thResult;
                ARouter.getInstance().build("/device/th/ThSummary")
                        .withSerializable("ThData", result).navigation(ThResultActivity.this);
                break;
        }
    }

    @Override
    public int getContentViewID() {
        // Injection runs here, so dataId and diffValue hold the intent extras before the layout id
        // is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_th_result;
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

        // The view model is scoped to this activity, so it and its loaded result outlive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(ThResultViewModel.class);

        // getThData
        viewModel.resultLoaded.observe(this, isDone -> {
            Logger.t("THResultActivity").d("--getThData--isDone:" + isDone);
            // False is posted when no result matches dataId, and the screen then stays unfilled.
            if (isDone) {
                // The measure time is multiplied by the long literal 1000L before both the date
                // and the time are formatted.
                resultDate.setText(TimeUtils.formatDateOrToday(viewModel.thResult.getMeasureTime() * 1000L));
                resultTime.setText(TimeUtils.formatLocalTime(viewModel.thResult.getMeasureTime() * 1000L));
                // A THUnit of 0 shows the Celsius label, and any other value shows the Fahrenheit
                // label.
                thUnit.setText(viewModel.currentUnit.getTHUnit() == 0 ? R.string.app_th_unit_C : R.string.app_th_unit_F);
                thInfo.setText(TrendBeanFactory.formatThInfo(viewModel.thResult.getTh()));

                float value = viewModel.thResult.getTh();
                // The level comes from the raw value: 0 to 99.5 is normal, above 99.5 up to 103 is
                // elevated, and anything else is high. For example, 99.5 lands in the first
                // branch, 100.4 in the second, and 104 or a negative value in the third.
                if (0 <= value && value <= 99.5) {
                    ivThLevel.setImageResource(R.mipmap.th_level_1);
                    thLevelTitle.setText(R.string.app_result_normal);
                } else if (99.5 <= value && value <= 103) {
                    ivThLevel.setImageResource(R.mipmap.th_level_2);
                    thLevelTitle.setText(R.string.app_Elevated);
                } else {
                    ivThLevel.setImageResource(R.mipmap.th_level_3);
                    thLevelTitle.setText(R.string.app_High);
                }
                // user
                editUserLayout.setData(viewModel.thResult, viewModel.userResults);
                // summary
                summaryLayout.setEnabled(!TextUtils.isEmpty(viewModel.thResult.getThUserId()));
                // diffValue
                Drawable drawable;
                // The arrow shows the sign and the text shows the magnitude: -1.5 gives the down
                // arrow with formatNumber(1.5, 0), and zero gives the level arrow.
                if (diffValue > 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_up, null);
                    thDifferenceValue.setText(TimeUtils.formatNumber(diffValue, 0));
                } else if (diffValue < 0) {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_down, null);
                    thDifferenceValue.setText(TimeUtils.formatNumber(Math.abs(diffValue), 0));
                } else {
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.difference_same, null);
                    thDifferenceValue.setText(TimeUtils.formatNumber(diffValue, 0));
                }
                if (drawable != null) {
                    // setCompoundDrawables draws the drawable within its own bounds, so the bounds
                    // are set to its minimum size first; with empty bounds nothing would be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    thDifferenceValue.setCompoundDrawables(drawable, null, null, null);
                    thDifferenceValue.setCompoundDrawablePadding(HealthUtils.dpToPx(3f));
                }

                analysisReport("event_th_result_card");
            }
        });

        // A non-negative position means a user was picked, so that user is stored and written onto
        // the result through the view model.
        editUserLayout.setOnThUserClickListener((thPosition, thUserEntity) -> {
            Logger.t("THResultActivity").d("--setOnThUserClickListener--index:" + thPosition);
            userSelected = true;
            if (thPosition >= 0) {
                Logger.t("THResultActivity").d("--setOnThUserClickListener--thUserEntity:" + thUserEntity.toString());
                selectedThUser = thUserEntity;
                viewModel.updateThResult(thUserEntity);
            }
        });

        // getThData
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadThResult(dataId));
    }

    @Override
    public void onBackPressed() {
        // The selection event is reported once, on leaving, with the device and the last picked
        // user.
        if (userSelected) {
            analysisReport("event_th_user_select",
                    new EventParam("device_type", viewModel.thResult.getDeviceName()),
                    new EventParam("device_mac", viewModel.thResult.getDeviceMac()),
                    new EventParam("th_user_index", String.valueOf(selectedThUser.getThIndex())),
                    new EventParam("th_user_name", String.valueOf(selectedThUser.getThUserName())));
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, which reads getIntent(); otherwise the old extras
        // would be injected again.
        setIntent(intent);

        // Re-reads both extras, and dataId becomes null if the new intent lacks ThResultId.
        ARouter.getInstance().inject(this);

        // getThData
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadThResult(dataId));

        Logger.t("THResultActivity").d("--onNewIntent--dataId:" + dataId + ", diffValue:" + diffValue);
    }
}
