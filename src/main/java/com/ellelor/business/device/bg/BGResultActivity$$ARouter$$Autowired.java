/*
 * Copies the launch Intent's "BGResultId" string extra into BGResultActivity.resultId when ARouter
 * injects it. If the extra is absent, getStringExtra returns null.
 */
package com.ellelor.business.device.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BGResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BGResultActivity substitute = (BGResultActivity)target;
    substitute.resultId = substitute.getIntent().getStringExtra("BGResultId");
  }
}
