/*
 * Copies the "DeviceMac" intent extra into Hs6ConnectActivity.deviceMac when ARouter injects the
 * activity, and fetches ARouter's SerializationService along the way; the extra is read as a
 * string with no default.
 */
package com.ellelor.business.device.hs6;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Hs6ConnectActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Hs6ConnectActivity substitute = (Hs6ConnectActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
  }
}
