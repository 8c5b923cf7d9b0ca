/*
 * Shows the latest temperature and humidity of one HS6 device named by the "DeviceMac" extra.
 * initView observes HsRepo's environment result for the current account and that device. It also
 * starts two background chains: one downloads the account's device list into
 * Hs6ConnectViewModel.saveNetDeviceInfo, and the other calls Hs6ConnectViewModel.updateDeviceTS.
 * Clicks are wired in Hs6ConnectActivity_ViewBinding.
 */
package com.ellelor.business.device.hs6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.device.profile.error.ProfileErrorConsumer;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.httpbean.common.CommonDownloadBack;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import f.a.l_2;

@Route(path = "/device/hs6/connect")
public class Hs6ConnectActivity extends BaseActivity {
    /**
     * This field is bound to the ll_hs_temperature layout, and llTemperature below to
     * ll_hs_humidity; the binding class sends this row's clicks to the trends screen with 13.
     */
    @BindView(R.id.ll_hs_temperature)
    public LinearLayout llHumidity;
    @BindView(R.id.ll_hs_humidity)
    public LinearLayout llTemperature;
    @BindView(R.id.tv_temperature)
    public TextView temperature;
    @BindView(R.id.tv_humidity)
    public TextView humidity;
    @Autowired(name = "DeviceMac")
    public String deviceMac;

    public Hs6ConnectViewModel viewModel;

    @Override
    public int getContentViewID() {
        // Injection has to happen before initView, because the observer, both background chains
        // and the click handlers all read deviceMac.
        ARouter.getInstance().inject(this);
        return R.layout.activity_hs6_connect;
    }

    @Override
    public Activity getActivity() {
        return Hs6ConnectActivity.this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
        HsRepo.getInstance();
        setTitleName(R.string.app_hs);
        llTemperature.setVisibility(View.GONE);
        llHumidity.setVisibility(View.GONE);
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);
        // Until a valid reading arrives, each value shows the default string followed by its unit.
        temperature.setText(AppUtils2.getString2(R.string.app_ed_default) + TrendBeanFactory.getTemperatureUnit());
        humidity.setText(AppUtils2.getString2(R.string.app_ed_default) + getResources().getString(R.string.app_percentage_unit));
        Hs6ConnectViewModel.Factory factory = new Hs6ConnectViewModel.Factory(getApplication());
        // The factory only carries the application here; the view model is constructed directly
        // rather than obtained from a ViewModelProvider.
        this.viewModel = new Hs6ConnectViewModel(factory.application);
        this.viewModel.hsRepo.getHsEnvironmentResult(UserRepo.getInstance().getCurrentAccount(), deviceMac).observe(this, hsEnvironmentEntity -> {
            // A reading is shown only when both values are above zero; for example temperature 0
            // with humidity 40 leaves both placeholders in place, as does a null entity.
            if (hsEnvironmentEntity != null && hsEnvironmentEntity.getHumidity() > 0 && hsEnvironmentEntity.getTemperature() > 0) {
                temperature.setText(TrendBeanFactory.formatTemperature(hsEnvironmentEntity.getTemperature()) + TrendBeanFactory.getTemperatureUnit());
                humidity.setText(hsEnvironmentEntity.getHumidity() + getResources().getString(R.string.app_percentage_unit));
            }
        });

        DeviceModel.netDeviceListDownload(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(), 50, 0L).b(f.a.f0.a_2.c)
                .a(ResponseTransformer.handleResult())
                .b((CommonDownloadBack response) -> Hs6ConnectViewModel.saveNetDeviceInfo(deviceMac, response))
                .a(ProfileErrorConsumer.INSTANCE).c();
        // The value 1 is handed to updateDeviceTS, which does not read it and stamps the current
        // time instead.
        l_2.a(1)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .b((Integer value) -> Hs6ConnectViewModel.updateDeviceTS(deviceMac, value)).c();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one, mirroring the
        // bottom-in animation set in initView.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }
}
