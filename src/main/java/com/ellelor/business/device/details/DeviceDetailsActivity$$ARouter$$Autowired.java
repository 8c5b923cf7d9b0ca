/*
 * Copies the launching Intent's extras into a DeviceDetailsActivity: DeviceMac and DeviceType as
 * strings, and connect and DeviceBattery as a boolean and an int.
 */
package com.ellelor.business.device.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceDetailsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailsActivity substitute = (DeviceDetailsActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    // The field's own value is passed as the default, so a missing extra leaves connected and
    // batteryLevel as they already were (false and 0 unless set earlier).
    substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    substitute.batteryLevel = substitute.getIntent().getIntExtra("DeviceBattery", substitute.batteryLevel);
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
