/*
 * Edits the activity reminder of one AM3S or AM4 tracker. The route extras give its address,
 * model, the current hours:minutes value and whether it is on. initView shows these in a 24-hour
 * picker and a switch, and Done sends the choice to the matching device manager. The screen
 * returns an AmRemind with RESULT_OK and closes only when the request succeeds. A failure shows an
 * error dialog and leaves the screen open.
 */
package com.ellelor.business.device.am;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.device.am3s.AM3SDevices;
import com.ellelor.device.am4.AM4Devices;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;

import java.util.Locale;
import java.util.Map;

/**
 * The activity reminder of an AM3S or AM4: after how many hours and minutes without moving the
 * tracker reminds, and whether it does. Done writes it to the tracker and hands it back to the
 * details screen.
 */
@Route(path = "/device/am/Alarm")
public class AMAlarmActivity extends BaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    @Autowired(name = "time")
    public String time;
    @Autowired(name = "Alarm")
    public boolean isOpen;

    public TimePicker timePicker;
    public SwitchCompat remindSwitch;

    @Override
    public int getContentViewID() {
        // Copies the route extras into the annotated fields. initView depends on time and isOpen
        // being set.
        ARouter.getInstance().inject(this);
        return R.layout.activity_am_alarm;
    }

    @Override
    public void initView() {
        setTitleName(R.string.am_activity_remind);
        getIvBack().setVisibility(View.VISIBLE);
        setTitleRightName(getString(R.string.app_done));
        showTitleBarRight();
        getTvTitleRight().setOnClickListener(v -> save());
        timePicker = findViewById(R.id.tp_am_remind);
        remindSwitch = findViewById(R.id.sc_am_remind);
        timePicker.setIs24HourView(true);
        // time must hold a colon between two integers. For example, "01:30" gives hour 1 and
        // minute 30. A null time, or one with no colon, throws here.
        String[] hourMinute = time.split(":");
        timePicker.setHour(Integer.parseInt(hourMinute[0]));
        timePicker.setMinute(Integer.parseInt(hourMinute[1]));
        remindSwitch.setChecked(isOpen);
    }

    public void save() {
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        boolean on = remindSwitch.isChecked();
        // Any type other than the exact string AM3S, null included, goes to the AM4 manager.
        l_2<Map<String, String>> request = "AM3S".equals(deviceType)
                ? AM3SDevices.getInstance().setActivityRemind(deviceMac, hour, minute, on)
                : AM4Devices.getInstance().setActivityRemind(deviceMac, hour, minute, on);
        // hour, minute and on are read before the request and reused in the result, so the
        // returned AmRemind matches what was sent.
        showLoading();
        request.b(a_2.c)
                .a(f.a.x.b.a_2.a())
                .b((c_2<Map<String, String>>) result -> {
                    hideLoading();
                    AmRemind remind = new AmRemind();
                    // The result is zero-padded with a fixed locale. For example, 1 hour 5 minutes
                    // gives "01:05", which is the same form initView splits when the screen opens
                    // again.
                    remind.setTime(String.format(Locale.US, "%02d:%02d", hour, minute));
                    remind.setSwitchX(on);
                    setResult(RESULT_OK, new Intent().putExtra("amRemind", remind));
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
