/*
 * Shows blood-pressure readings as a full-screen landscape trend that the user can pan through
 * page by page. initView observes the view model's trendLiveData, then runs loadData on a
 * single-thread executor, and each emitted bean hides the loading indicator and is drawn. On a
 * pan, onDataChange moves the shared offset by one 35-item page and requests that range from the
 * view model's data source. The callback for that request gets the view model, the direction and
 * the current bean.
 */
package com.ellelor.business.common.trends.bp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PositionalDataSource;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.view.base.BaseOrientationTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.BPDateOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

import app.trends.bp.BPRangeLoadCallback;
import app.util.ExecutorHelper;
import com.orhanobut.logger.Logger;

@Route(path = "/trends/bpOrientation")
/**
 * 血压横屏趋势
 */
public class BPDateOrientationTrendActivity extends BaseActivity implements BaseOrientationTrendView.OnTrendMoveListener {
    @BindView(R.id.bp_data_orientaion_trend)
    public BPDateOrientationTrendView bp_data_orientaion_trend;
    public BPDateOrientationTrendViewModel viewModel;

    @Override
    public int getContentViewID() {
        return R.layout.activity_bpdate_orientation_trend;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Scoped to this activity through the provider, so the same view model and its offset
        // survive a configuration change.
        viewModel = new ViewModelProvider(this).get(BPDateOrientationTrendViewModel.class);
        showLoading(false);

        viewModel.trendLiveData.observe(this, new Observer<TrendBean>() {
            @Override
            public void onChanged(TrendBean trendBean) {
                hideLoading();
                if (trendBean == null) {
                    return;
                }
                // This runs only once both limits are positive. A page whose bounds match either
                // stored limit resets the view's lock, and any other page tells the view which way
                // it moved.
                if (viewModel.lastLimit > 0 && viewModel.firstLimit > 0) {
                    if (viewModel.lastLimit == trendBean.getLimits()[1] || viewModel.firstLimit == trendBean.getLimits()[0]) {
                        bp_data_orientaion_trend.resetLock();
                    } else {
                        bp_data_orientaion_trend.isLeft(viewModel.movingLeft);
                    }
                }
                bp_data_orientaion_trend.setValue(trendBean);
            }
        });
        // Load off the main thread; results arrive through the LiveData
        ExecutorHelper.getInstance().singleThreadExecutor.execute(viewModel::loadData);

        bp_data_orientaion_trend.setOnTrendMoveListener(this);
        // The data-type value 1 is OrientationTrendType.BP.
        analysisReport("event_trends_big", new EventParam("trends_data_type", String.valueOf(1)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDataChange(TrendBean trendBean, boolean left) {
        Logger.d(trendBean.toString() + "-----" + left, new Object[0]);
        // One pan is one 35-item page: from offset 0, two moves left give 70, and a move right
        // after that gives 35.
        if (left) {
            viewModel.offset += 35;
        } else {
            viewModel.offset -= 35;
        }
        // Stored so the observer can pass the direction to isLeft when the requested page arrives.
        viewModel.movingLeft = left;
        PositionalDataSource.LoadRangeParams loadRangeParams = new PositionalDataSource.LoadRangeParams(viewModel.offset, 35);
        viewModel.dataSource.loadRange(loadRangeParams, new BPRangeLoadCallback(viewModel, left, trendBean));
    }

    @Override
    public void onFinish() {
        onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
