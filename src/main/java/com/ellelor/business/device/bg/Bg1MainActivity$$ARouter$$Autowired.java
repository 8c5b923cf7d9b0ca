/*
 * Copies the launching intent's extras into the matching public fields of Bg1MainActivity when
 * ARouter injects into it, and looks up the serialization service. The target must be a
 * Bg1MainActivity, or the cast throws ClassCastException.
 */
package com.ellelor.business.device.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Bg1MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Bg1MainActivity substitute = (Bg1MainActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    // The two booleans default to the field's current value, so a missing extra leaves connected
    // or fromGuide unchanged. The two strings become null when absent.
    substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    substitute.fromGuide = substitute.getIntent().getBooleanExtra("device_from_guide", substitute.fromGuide);
  }
}
