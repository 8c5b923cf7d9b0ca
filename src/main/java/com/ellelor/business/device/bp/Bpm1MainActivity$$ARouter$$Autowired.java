/*
 * Copies the routed "DeviceMac" extra into the BPM1 main activity during ARouter injection. It
 * stays null if the extra is absent.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Bpm1MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Bpm1MainActivity substitute = (Bpm1MainActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
  }
}
