/*
 * Shows a full-screen trend chart reached through the "/trends/BGorientation" route. trendsType
 * picks before- or after-meal readings in initView. The viewmodel then loads those readings on a
 * single background thread and posts one TrendBean, which the observer hands to the chart. The
 * activity also listens to the chart for move and finish events.
 */
package com.ellelor.business.common.trends.bg;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.view.base.BaseBGOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.BGDateOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.ExecutorHelper;
import app.logging.Logger;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/trends/BGorientation")
public class BGDateOrientationTrendActivity extends BaseActivity
        implements BaseBGOrientationTrendView.OnTrendMoveListener {

    @BindView(R.id.bg_data_orientaion_trend)
    public BGDateOrientationTrendView bgTrend;

    /**
     * Set from trendsType in initView and passed to loadData.
     */
    public boolean afterMeal;

    @Autowired(name = "trendsType")
    public int trendsType;

    public BGDateOrientationTrendViewModel viewModel;

    @Override
    public int getContentViewID() {
        // the router instance is fetched before the autowired fields are injected
        ARouter.getInstance();
        // Injection happens inside getContentViewID, so trendsType is valid only once the layout
        // id has been requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bgdate_orientation_trend;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // A value of 20 loads readings with afterMeal false; any other value, including 0 when the
        // extra was missing, loads them with afterMeal true.
        if (trendsType == 20) {
            afterMeal = false;
            bgTrend.setTitle(getResources().getString(R.string.trend_device_beforeMealTrends));
        } else {
            afterMeal = true;
            bgTrend.setTitle(getResources().getString(R.string.trend_device_afterMealTrends));
        }
        viewModel = new ViewModelProvider(this).get(BGDateOrientationTrendViewModel.class);
        // The loading indicator is hidden by the first posted value, even a null one.
        showLoading(false);
        viewModel.trendLiveData.observe(this, trendBean -> {
            hideLoading();
            if (trendBean == null) {
                return;
            }
            // Lock handling runs only when both stored limits are positive; while they are still
            // at their initial zeros, the bean goes straight to setValue.
            if (viewModel.limitEnd > 0 && viewModel.limitStart > 0) {
                // If both stored limits differ from the bean's range, the chart keeps the
                // viewmodel's left side; otherwise the lock is reset.
                if (viewModel.limitEnd != trendBean.getLimits()[1]
                        && viewModel.limitStart != trendBean.getLimits()[0]) {
                    bgTrend.isLeft(viewModel.left);
                } else {
                    bgTrend.resetLock();
                }
            }
            bgTrend.setValue(trendBean);
        });
        // The single-thread executor keeps the repository query off the main thread; the result
        // comes back through postValue.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> viewModel.loadData(afterMeal));
        bgTrend.setOnTrendMoveListener(this);

        analysisReport("event_trends_big",
                new EventParam("trends_data_type", String.valueOf(trendsType)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate because a window feature must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDataChange(TrendBean trendBean, boolean left) {
        // Chart moves are only logged here; they trigger no reload.
        Logger.info(trendBean.toString() + ("-----") + left);
    }

    @Override
    public void onFinish() {
        onBackPressed();
    }
}
