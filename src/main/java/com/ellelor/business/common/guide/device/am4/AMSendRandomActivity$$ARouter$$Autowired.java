/*
 * When ARouter injection runs, fills AMSendRandomActivity's deviceMac and deviceType from the
 * launching intent's "DeviceMac" and "DeviceType" string extras. The activity triggers that
 * injection from getContentViewID.
 */
package com.ellelor.business.common.guide.device.am4;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AMSendRandomActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AMSendRandomActivity substitute = (AMSendRandomActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
  }
}
