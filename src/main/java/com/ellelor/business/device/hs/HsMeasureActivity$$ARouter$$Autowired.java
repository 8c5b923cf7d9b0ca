/*
 * Copies the launch intent's extras into an HsMeasureActivity passed in as an Object. DeviceMac
 * and DeviceType are read as strings, and the connect flag keeps the field's existing value when
 * that extra is absent. It also looks up ARouter's SerializationService.
 */
package com.ellelor.business.device.hs;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HsMeasureActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HsMeasureActivity substitute = (HsMeasureActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
