/*
 * Copies the routed intent extras "DeviceMac" and "DeviceType" into the measuring activity's
 * fields when ARouter injects it. A missing extra leaves the field null.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BpMeasureActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every injection, but neither string field uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BpMeasureActivity substitute = (BpMeasureActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
