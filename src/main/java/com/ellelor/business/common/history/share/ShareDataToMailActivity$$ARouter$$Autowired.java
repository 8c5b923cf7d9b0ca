/*
 * Fills ShareDataToMailActivity's routed fields from its launch intent when ARouter injects it.
 * Each extra falls back to the field's current value, so a missing shareType stays BP and missing
 * times stay 0.
 */
package com.ellelor.business.common.history.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareDataToMailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not that activity.
    ShareDataToMailActivity substitute = (ShareDataToMailActivity)target;
    substitute.shareType = substitute.getIntent().getIntExtra("shareType", substitute.shareType);
    substitute.allDataStartTime = substitute.getIntent().getLongExtra("allDataStartTime", substitute.allDataStartTime);
    substitute.allDataEndTime = substitute.getIntent().getLongExtra("allDataEndTime", substitute.allDataEndTime);
  }
}
