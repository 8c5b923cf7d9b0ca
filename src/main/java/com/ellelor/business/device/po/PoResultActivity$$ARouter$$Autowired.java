/*
 * Copies the PoResultId extra into PoResultActivity.resultId when ARouter injects the activity;
 * without that extra, resultId stays null and is passed on as such.
 */
package com.ellelor.business.device.po;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoResultActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoResultActivity substitute = (PoResultActivity)target;
    substitute.resultId = substitute.getIntent().getStringExtra("PoResultId");
  }
}
