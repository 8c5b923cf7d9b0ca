/*
 * Copies the launch intent's extras into an AMConnectActivity when ARouter injects it. It sets the
 * device MAC and type strings and the connect flag, and the flag keeps the field's current value
 * when that extra is absent.
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AMConnectActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AMConnectActivity substitute = (AMConnectActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.connect = substitute.getIntent().getBooleanExtra("connect", substitute.connect);
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
