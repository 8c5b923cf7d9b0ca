/*
 * Picks an AM4's swim pool length and writes it to the tracker. The route brings the address, the
 * swim goal hours and minutes, and the selected length text. initView shows either the open-water
 * mark or the length with its arrow. Done parses the length text, calls setSwimPara with the goal
 * unchanged, and on success returns a SwimInfo with RESULT_OK and closes. A failure shows an error
 * dialog and the screen stays open.
 */
package com.ellelor.business.device.am;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.SwimInfo;
import com.ellelor.device.am4.AM4Devices;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.DialogHelper;
import common.util.picker.DateTimePickerHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;

/**
 * The AM4's pool length: open water, or a pool of 15 to 50 metres or yards. Done writes the swim
 * settings to the tracker with the swim goal it was opened with, and hands them back to the
 * details screen.
 */
@Route(path = "/device/am/PoolLength")
public class PoolLengthActivity extends BaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    @Autowired(name = "swimMin")
    public int swimMin;
    @Autowired(name = "swimHour")
    public int swimHour;
    @Autowired(name = "selected")
    public String selected;

    public ImageView mOpenWater;
    public ImageView right;
    public TextView length;
    public boolean isOpenWater;
    public DateTimePickerHelper pickerHelper = new DateTimePickerHelper();

    @Override
    public int getContentViewID() {
        // Copies the route extras into the annotated fields. initView reads selected, and save
        // reads deviceMac, swimHour and swimMin.
        ARouter.getInstance().inject(this);
        return R.layout.activity_pool_length;
    }

    @Override
    public void initView() {
        setTitleName(R.string.am_pool_length);
        getIvBack().setVisibility(View.VISIBLE);
        setTitleRightName(getString(R.string.app_done));
        showTitleBarRight();
        getTvTitleRight().setOnClickListener(v -> save());
        // A null selected, as when the extra is absent, counts as open water, and so does the
        // open-water label in the display language.
        isOpenWater = selected == null || getString(R.string.deviceDetails_am_open_water).equals(selected);
        // With open water, the hidden length still gets "25" plus the metre label, so save always
        // finds a unit to split and sends unit 0.
        length.setText(isOpenWater ? "25 " + AppUtils2.getString2(R.string.deviceDetails_am_swim_m) : selected);
        mOpenWater.setVisibility(isOpenWater ? View.VISIBLE : View.GONE);
        length.setVisibility(isOpenWater ? View.GONE : View.VISIBLE);
        right.setVisibility(isOpenWater ? View.GONE : View.VISIBLE);
    }

    /** Open water goes to the tracker as a length of 0; unit 0 is metres, 1 yards. */
    public void save() {
        // The text must be a number, a space, then a unit word. For example, "33" plus a space and
        // the metre label gives length 33 and unit 0, and any other unit word gives 1. Text
        // without a space makes parts[1] throw.
        String[] parts = length.getText().toString().trim().split(" ");
        SwimInfo swimInfo = new SwimInfo();
        swimInfo.setSwimStatus(1);
        swimInfo.setSwimLength(isOpenWater ? 0 : Integer.parseInt(parts[0]));
        swimInfo.setSwimUnit(AppUtils2.getString2(R.string.deviceDetails_am_swim_m).equals(parts[1]) ? 0 : 1);
        swimInfo.setSwimHour(swimHour);
        swimInfo.setSwimMinute(swimMin);
        showLoading();
        // The SwimInfo's own length and unit are sent, so the tracker and the returned result
        // agree.
        AM4Devices.getInstance().setSwimPara(deviceMac, true, swimInfo.getSwimLength(), swimHour, swimMin, swimInfo.getSwimUnit())
                .b(a_2.c)
                .a(f.a.x.b.a_2.a())
                .b((c_2<Object>) result -> {
                    hideLoading();
                    setResult(RESULT_OK, new Intent().putExtra("SwimInfo", swimInfo));
                    finish();
                })
                .a((c_2<Throwable>) throwable -> {
                    // The loading is hidden on failure too, and the screen stays open so Done can
                    // be tried again.
                    hideLoading();
                    DialogHelper.showErrorDialog(this, throwable);
                })
                .c();
    }
}
