/*
 * Runs the ARouter injection step for BGInputActivity: it looks up the serialization service, then
 * reads the "BGResultId" string extra from the launching intent of the target activity.
 */
package com.ellelor.business.common.history.input.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BGInputActivity$$ARouter$$Autowired implements ISyringe {

  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    BGInputActivity substitute = (BGInputActivity) target;
    substitute.getIntent().getStringExtra("BGResultId");
  }
}
