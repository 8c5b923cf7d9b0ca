/*
 * Shows one kind of measurement as a full-screen landscape trend that the user pans through. The
 * router passes in the measurement type and an optional device address. initView picks the
 * matching view model by type, observes its trendLiveData and asks it to load, and each emitted
 * bean hides the loading indicator and is drawn. Panning calls onDataChange, which leaves paging
 * to the view model's loadPage, so the next page comes back through the same observer.
 */
package com.ellelor.business.common.trends.orientation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.trends.orientation.viewmodel.AMDistanceOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.AMKcalOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.AMSleepOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.AMStepsOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.BPPulseOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.BaseDateOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSBMIOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSBodyWaterOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSBoneOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSFatOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSMuscleOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSTHOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.HSTMOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.POOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.POPulseOrientationTrendViewModel;
import com.ellelor.business.common.trends.orientation.viewmodel.THOrientationTrendViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.view.base.BaseOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.LineOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;

@Route(path = "/trends/orientation")
public class DateOrientationTrendActivity extends BaseActivity implements BaseOrientationTrendView.OnTrendMoveListener {
    @BindView(R.id.data_orientaion_trend)
    public LineOrientationTrendView data_orientaion_trend;
    /**
     * Holds one of the OrientationTrendType codes. It selects the view model in initView and is
     * sent as the analytics data type.
     */
    @Autowired(name = "trendsType")
    @OrientationTrendType
    public int trendsType;
    /**
     * Passed to loadData together with the type. It is null when the launch carried no DeviceMac
     * extra.
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;

    /**
     * Set only by the switch in initView.
     */
    public BaseDateOrientationTrendViewModel viewModel;


    @Override
    public int getContentViewID() {
        // Injects the trendsType and DeviceMac extras. initView switches on trendsType, so this
        // injection has to have run before it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_date_orientation_trend;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // BP and the two blood-glucose types are routed to other screens by MonthFragment, so they
        // have no case here.
        switch (trendsType) {
            case OrientationTrendType.WEIGHT:
                // For example, trendsType 2 (WEIGHT) gets HSOrientationTrendViewModel. Every case
                // casts the result to the shared base type, so the rest of the activity works the
                // same way for all types.
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.PO:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, POOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.TH:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, THOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.BP_PULSE:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, BPPulseOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.PO_PULSE:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, POPulseOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.BMI:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSBMIOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.BF:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSFatOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.BW:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSBodyWaterOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.MM:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSMuscleOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.BM:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSBoneOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.HS_TH:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSTHOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.HS_HM:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, HSTMOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.AM_STEPS:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, AMStepsOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.AM_DISTANCE:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, AMDistanceOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.AM_SLEEP:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, AMSleepOrientationTrendViewModel.class);
                break;
            case OrientationTrendType.AM_KCAL:
                viewModel = (BaseDateOrientationTrendViewModel) AppHelper.getTrendViewModel(this, AMKcalOrientationTrendViewModel.class);
                break;
        }
        // The indicator stays up until the first emission, which hides it even when the bean is
        // null.
        showLoading(false);

        viewModel.trendLiveData.observe(this, new Observer<TrendBean>() {
            @Override
            public void onChanged(TrendBean trendBean) {
                hideLoading();
                if (trendBean == null) {
                    return;
                }
                // This runs only once both measure times are positive. If oldestMeasureTime equals
                // the bean's second limit, or newestMeasureTime equals its first, the view's lock
                // is reset. Otherwise the view is told the direction held in forward.
                if (viewModel.oldestMeasureTime > 0 && viewModel.newestMeasureTime > 0) {
                    if (viewModel.oldestMeasureTime == trendBean.getLimits()[1] || viewModel.newestMeasureTime == trendBean.getLimits()[0]) {
                        data_orientaion_trend.resetLock();
                    } else {
                        data_orientaion_trend.isLeft(viewModel.forward);
                    }
                }
                // Drawn for every non-null bean, after the lock or the direction has been set.
                data_orientaion_trend.setValue(trendBean);
            }
        });
        // Called after the observer is registered, with the type and device address that came from
        // the extras.
        viewModel.loadData(trendsType, deviceMac);

        data_orientaion_trend.setOnTrendMoveListener(this);
        // The data type is the numeric code, for example 2 for WEIGHT, whereas the BP screen
        // always sends 1.
        analysisReport("event_trends_big", new EventParam("trends_data_type", String.valueOf(trendsType)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so the window setup comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDataChange(TrendBean trendBean, boolean forward) {
        // Paging is left to the view model, which receives the current bean and the direction. The
        // BP screen instead moves its own offset.
        viewModel.loadPage(trendBean, forward);
    }

    @Override
    public void onFinish() {
        // Closing the trend behaves the same as a back press.
        onBackPressed();
    }

    @Override
    public Activity getActivity() {
        // Gives the listener interface this activity.
        return this;
    }
}
