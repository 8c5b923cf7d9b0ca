/*
 * Copies intent extras into HSResultActivity's fields. "HSResultsID" fills resultId, and the float
 * "HSResultsValue" fills resultValue. The service lookup runs on every call to inject.
 */
package com.ellelor.business.device.hs;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HSResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HSResultActivity substitute = (HSResultActivity)target;
    substitute.resultId = substitute.getIntent().getStringExtra("HSResultsID");
    // When the extra is absent, the field keeps its current value, which is 0 before any
    // injection.
    substitute.resultValue = substitute.getIntent().getFloatExtra("HSResultsValue", substitute.resultValue);
  }
}
