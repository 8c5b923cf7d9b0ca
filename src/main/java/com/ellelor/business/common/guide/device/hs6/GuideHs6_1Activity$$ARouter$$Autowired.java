/*
 * Fills the ARouter injection for the first HS6 guide screen. It fetches the serialization service
 * and reads the deviceTypeCommon extra from the launching intent, and it sets no field on the
 * activity.
 */
package com.ellelor.business.common.guide.device.hs6;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideHs6_1Activity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideHs6_1Activity substitute = (GuideHs6_1Activity)target;
    // The extra is read but not stored
    substitute.getIntent().getStringExtra("deviceTypeCommon");
  }
}
