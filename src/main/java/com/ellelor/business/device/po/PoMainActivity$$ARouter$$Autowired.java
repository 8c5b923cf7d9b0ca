/*
 * Fills PoMainActivity's deviceMac, deviceType and isConnected from the "DeviceMac", "DeviceType"
 * and "connect" intent extras when ARouter injects it, and fetches the SerializationService.
 */
package com.ellelor.business.device.po;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoMainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoMainActivity substitute = (PoMainActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    // Passing the field as the default keeps its current value when the "connect" extra is absent.
    substitute.isConnected = substitute.getIntent().getBooleanExtra("connect", substitute.isConnected);
  }
}
