/*
 * Fills the ARouter injection for the HS6 Wi-Fi screen: deviceMac comes from the DeviceMac extra
 * and showDetails from isDetails.
 */
package com.ellelor.business.common.guide.device.hs6;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideHs6_2Activity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideHs6_2Activity substitute = (GuideHs6_2Activity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    // A missing isDetails extra keeps the field's current value, which is false unless set
    // earlier. A missing DeviceMac leaves deviceMac null.
    substitute.showDetails = substitute.getIntent().getBooleanExtra("isDetails", substitute.showDetails);
  }
}
