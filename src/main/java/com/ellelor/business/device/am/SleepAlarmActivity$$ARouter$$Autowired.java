/*
 * Fills SleepAlarmActivity's routed fields from its launch intent: device MAC and type as strings
 * and the alarm as a serializable bean, under "DeviceMac", "DeviceType" and "Alarm".
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.business.device.bean.AlarmClockDetailBean;

public class SleepAlarmActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a SleepAlarmActivity; any other object fails this cast.
        SleepAlarmActivity activity = (SleepAlarmActivity) target;
        activity.deviceMac = activity.getIntent().getStringExtra("DeviceMac");
        activity.alarm = (AlarmClockDetailBean) activity.getIntent().getSerializableExtra("Alarm");
        activity.deviceType = activity.getIntent().getStringExtra("DeviceType");
    }
}
