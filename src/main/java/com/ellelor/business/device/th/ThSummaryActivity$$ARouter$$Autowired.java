/*
 * Fills ThSummaryActivity.thData from the Serializable ThData extra when ARouter injection runs on
 * the activity, and looks up the SerializationService on each call.
 */
package com.ellelor.business.device.th;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.db.entity.th.THOnlineEntity;

public class ThSummaryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThSummaryActivity substitute = (ThSummaryActivity)target;
    // getSerializableExtra returns null when the extra is absent, which leaves thData null.
    substitute.thData = (THOnlineEntity) substitute.getIntent().getSerializableExtra("ThData");
  }
}
