/*
 * Fills AMAlarmActivity's fields from its launching Intent under the keys DeviceMac, DeviceType,
 * time and Alarm. The activity calls this through ARouter's inject. A missing Alarm extra leaves
 * isOpen as it was, and missing strings become null.
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AMAlarmActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AMAlarmActivity substitute = (AMAlarmActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.isOpen = substitute.getIntent().getBooleanExtra("Alarm", substitute.isOpen);
  }
}
