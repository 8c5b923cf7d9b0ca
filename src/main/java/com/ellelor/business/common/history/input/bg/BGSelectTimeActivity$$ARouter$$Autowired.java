/*
 * Fills BGSelectTimeActivity's selectedTime and selectedDate from the launching intent's
 * "inputTime" and "inputDate" long extras. When an extra is absent, the field keeps its current
 * value. This runs when the activity calls ARouter's inject.
 */
package com.ellelor.business.common.history.input.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BGSelectTimeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService.class);
    BGSelectTimeActivity substitute = (BGSelectTimeActivity)target;
    // These keys must match the withLong keys used when BGInputActivity_ViewBinding opens this
    // screen.
    substitute.selectedTime = substitute.getIntent().getLongExtra("inputTime", substitute.selectedTime);
    substitute.selectedDate = substitute.getIntent().getLongExtra("inputDate", substitute.selectedDate);
  }
}
