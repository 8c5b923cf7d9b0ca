/*
 * Copies the ThResultId and ThDiffValue intent extras into the ThResultActivity passed to inject,
 * and also looks up the SerializationService; ARouter runs this when the activity calls
 * inject(this).
 */
package com.ellelor.business.device.th;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThResultActivity substitute = (ThResultActivity)target;
    substitute.dataId = substitute.getIntent().getStringExtra("ThResultId");
    // The current field value is the default, so a missing ThDiffValue extra leaves diffValue
    // unchanged.
    substitute.diffValue = substitute.getIntent().getFloatExtra("ThDiffValue", substitute.diffValue);
  }
}
