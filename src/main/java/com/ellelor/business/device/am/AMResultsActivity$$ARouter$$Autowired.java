/*
 * ARouter injector for AMResultsActivity: inject looks up the SerializationService through
 * ARouter, then casts the target and copies the "AMResultId" string extra from its launching
 * Intent into resultId.
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AMResultsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AMResultsActivity substitute = (AMResultsActivity)target;
    substitute.resultId = substitute.getIntent().getStringExtra("AMResultId");
  }
}
