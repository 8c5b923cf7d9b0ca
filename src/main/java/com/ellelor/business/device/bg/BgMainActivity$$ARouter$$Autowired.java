/*
 * Copies the launching Intent's route extras into a BgMainActivity's public fields when ARouter
 * injects it. The MAC and type strings are read directly. The two boolean extras fall back to the
 * field's current value when they are absent.
 */
package com.ellelor.business.device.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BgMainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BgMainActivity substitute = (BgMainActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    // The current field value is the default, so a missing "connect" extra leaves the field
    // unchanged (false on a fresh activity).
    substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    substitute.deviceFromGuide = substitute.getIntent().getBooleanExtra("device_from_guide", substitute.deviceFromGuide);
  }
}
