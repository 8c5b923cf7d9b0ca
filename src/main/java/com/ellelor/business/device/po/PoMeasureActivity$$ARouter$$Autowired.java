/*
 * Fills a PoMeasureActivity's deviceMac and deviceType from the intent extras named DeviceMac and
 * DeviceType when ARouter injects it; if the intent lacks an extra, that field stays null.
 */
package com.ellelor.business.device.po;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoMeasureActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoMeasureActivity substitute = (PoMeasureActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
