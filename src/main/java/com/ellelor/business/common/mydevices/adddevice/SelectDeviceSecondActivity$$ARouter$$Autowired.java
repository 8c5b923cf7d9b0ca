/*
 * Fills SelectDeviceSecondActivity's deviceType from the deviceTypeCommon string extra that the
 * first screen attaches when it routes here; inject must receive that activity or the cast fails,
 * and a missing extra leaves deviceType null.
 */
package com.ellelor.business.common.mydevices.adddevice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDeviceSecondActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDeviceSecondActivity substitute = (SelectDeviceSecondActivity)target;
    substitute.deviceType = substitute.getIntent().getStringExtra("deviceTypeCommon");
  }
}
