/*
 * ARouter calls inject() to copy the "DeviceMac" and "DeviceType" extras into the activity. It
 * also fetches the serialization service from ARouter.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Bp7MeasureDegreeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Bp7MeasureDegreeActivity substitute = (Bp7MeasureDegreeActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    // An absent extra leaves its field null.
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
