/*
 * Shows the value passed on by the measurement screen, formatted by TrendBeanFactory together with
 * its unit, and reports an analytics event with the device type and MAC. Back is disabled and the
 * title back icon is hidden. A device disconnect event opens a dialog whose button closes every
 * activity except the BG main one through AppManager.
 */
package com.ellelor.business.device.bg.ctl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.TrendBeanFactory;
import app.event2.EventMessage;
import app.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ctl/ctlResult")
public class BgCtlResultActivity extends BaseActivity {

    @BindView(R.id.tv_bg_value)
    public TextView tvBgValue;
    @BindView(R.id.tv_bg_unit)
    public TextView tvBgUnit;

    /**
     * Injected from the route extras by the inject call in getContentViewID; here it is used only
     * in the analytics event.
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    /**
     * Stays 0 if the extra is absent; BgCtlMainActivity passes the raw result value, and
     * formatting happens only for display.
     */
    @Autowired(name = "bgValue")
    public int bgValue=0;
    @Autowired(name = "DeviceType")
    public String deviceType;

    @Override
    public int getContentViewID() {
        // Fills the @Autowired fields while handing the layout id to the base class.
        ARouter.getInstance().inject(this);
        return R.layout.activity_ctl_result;
    }

    /**
     * Empty, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_anim_no);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_result);
        getIvBack().setVisibility(View.GONE);
        // The stored int is passed unchanged to TrendBeanFactory, which decides both the number
        // shown and the unit beside it.
        tvBgValue.setText(TrendBeanFactory.formatBgValue(bgValue));
        tvBgUnit.setText(TrendBeanFactory.getBgUnit());

        analysisReport("event_bg_ctl_result", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
    }


            /**
             * Plays the slide-out that matches the slide-in set in onCreate.
             */
            @Override
            public void
            finish() {
                super.finish();
                overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_right_out);
            }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        switch (eventMessage.msgTag) {
            case "event_msg_device_disconnect"://断开连接
                Logger.printer.debug("--BgCtlResultActivity--onRecEventMsg--eventMessage:" + eventMessage);
                // The dialog's left button closes every activity except the BG main one, which
                // also closes the measurement screen under this one.
                DialogHelper.getInstance().showCurrentResMessageDialog(this,R.string.deviceError_disconnect, new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                        AppManager.getAppManager().finishAllActivityExceptBgMain();
                    }
                });


                break;
        }
    }
}
