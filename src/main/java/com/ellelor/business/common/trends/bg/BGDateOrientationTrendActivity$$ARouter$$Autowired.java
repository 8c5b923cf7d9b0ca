/*
 * When ARouter injection runs on BGDateOrientationTrendActivity, this fills its trendsType field
 * from the launching intent's "trendsType" int extra.
 */
package com.ellelor.business.common.trends.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BGDateOrientationTrendActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BGDateOrientationTrendActivity substitute = (BGDateOrientationTrendActivity)target;
    // When the extra is absent, the field keeps its current value, which is 0 unless it was set
    // earlier.
    substitute.trendsType = substitute.getIntent().getIntExtra("trendsType", substitute.trendsType);
  }
}
