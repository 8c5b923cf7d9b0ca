/*
 * Copies the launch extras of the generic landscape trend screen into its fields when ARouter
 * injects it.
 */
package com.ellelor.business.common.trends.orientation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DateOrientationTrendActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DateOrientationTrendActivity substitute = (DateOrientationTrendActivity)target;
    // A missing trendsType extra keeps the field's current value, and a missing DeviceMac extra
    // leaves deviceMac null.
    substitute.trendsType = substitute.getIntent().getIntExtra("trendsType", substitute.trendsType);
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
  }
}
