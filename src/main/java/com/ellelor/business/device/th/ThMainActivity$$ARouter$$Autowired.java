/*
 * Fills ThMainActivity's routed fields from the Intent that launched it when ARouter injects into
 * the activity. The MAC and type come from string extras, and the two flags come from boolean
 * extras.
 */
package com.ellelor.business.device.th;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThMainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThMainActivity substitute = (ThMainActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    // The field's current value is the fallback here and on the next line, so a missing extra
    // leaves the flag at its initial false.
    substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    substitute.fromGuide = substitute.getIntent().getBooleanExtra("device_from_guide", substitute.fromGuide);
  }
}
