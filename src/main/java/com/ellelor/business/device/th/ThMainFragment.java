/*
 * Shows the latest temperature reading for one device and links to its result detail, its
 * anonymous offline data and its history. ThMainActivity passes the type and MAC as arguments and
 * pushes states through setLastInfo. setLastInfo caches the entity and difference value that the
 * info click later forwards. Which buttons are visible depends on the device type.
 */
package com.ellelor.business.device.th;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.device.base.ThDataState;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

public class ThMainFragment extends BaseFragment {
    @BindView(R.id.tv_th_info)
    public TextView thInfoTv;
    @BindView(R.id.tv_th_unit)
    public TextView thUnitTv;
    @BindView(R.id.tv_th_time)
    public TextView thTimeTv;
    @BindView(R.id.tv_th_no_data)
    public TextView thNoDataTv;

    @BindView(R.id.rl_update_offline)
    public ConstraintLayout offlineBtn;
    @BindView(R.id.rl_history_btn)
    public ConstraintLayout historyBtn;

    /**
     * Null until setLastInfo receives data; the info click does nothing while it is null.
     */
    public THOnlineEntity lastData;
    public String deviceType;
    public String deviceMac;
    /**
     * Difference value from the last state, forwarded to the result screen along with the data ID.
     */
    public float diffValue;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_th_main;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // ThMainActivity always sets these arguments; the string switch below needs a non-null
        // type.
        if (getArguments() != null) {
            deviceType = getArguments().getString("DeviceType");
            deviceMac = getArguments().getString("mac");
        }

        // Other types keep the layout's default visibility; INVISIBLE hides the offline button but
        // keeps its space in the layout.
        switch (deviceType) {
            case "PT3SBT":
                offlineBtn.setVisibility(View.VISIBLE);
                historyBtn.setVisibility(View.VISIBLE);
                break;
            case "TS28B":
                offlineBtn.setVisibility(View.INVISIBLE);
                historyBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_update_offline,
            R.id.rl_history_btn,
            R.id.tv_th_info})
    public void UIClick(View v) {
        // One handler serves all three bound views, told apart by view id.
        switch (v.getId()) {
            case R.id.tv_th_info:
                if (lastData != null) {
                    AppRouter.openThResult(getContext(), lastData.getDataID(), diffValue);
                }
                break;
            case R.id.rl_update_offline:
                Context context = getContext();
                // The anonymous list screen expects the MAC under a different key than the one
                // this fragment received it under.
                ARouter.getInstance().build("/device/th/ThAnonymousDataList")
                        .withString("DeviceType", deviceType)
                        .withString("AnonymousListMac", deviceMac)
                        .navigation(context);
                break;
            case R.id.rl_history_btn:
                AppRouter.openDeviceHistory(getContext(), 5);
                break;
            default:
                break;
        }
    }

    /**
     * Must run after the views are bound, since it writes to the bound TextViews; a state without
     * last data switches to the no-data label.
     */
    public void setLastInfo(ThDataState data) {
        if (data.isHasLastData()) {
            this.lastData = data.getThOnlineEntity();
            diffValue = data.getDiffValue();

            thInfoTv.setVisibility(View.VISIBLE);
            thUnitTv.setVisibility(View.VISIBLE);
            thTimeTv.setVisibility(View.VISIBLE);
            thNoDataTv.setVisibility(View.GONE);

            thUnitTv.setText(TrendBeanFactory.getThUnit());
            thInfoTv.setText(String.valueOf(TrendBeanFactory.formatThValue(
                    lastData.getTh()
            )));
            thTimeTv.setText(String.format(
                    "%s %s",
                    TimeUtils.formatDateOrToday(lastData.getMeasureTime() * 1000L),
                    TimeUtils.formatLocalTime(lastData.getMeasureTime() * 1000L)
            ));
        } else {    // 无数据
            thInfoTv.setVisibility(View.GONE);
            thUnitTv.setVisibility(View.GONE);
            thTimeTv.setVisibility(View.GONE);
            thNoDataTv.setVisibility(View.VISIBLE);
        }
    }
}
