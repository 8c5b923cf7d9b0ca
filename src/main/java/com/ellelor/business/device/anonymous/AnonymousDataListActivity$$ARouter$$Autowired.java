/*
 * Fills the @Autowired fields of AnonymousDataListActivity from its launch intent when ARouter
 * injection runs. The list type keeps the field's current value when its extra is missing, while
 * the device type and mac strings become null when theirs are absent.
 */
package com.ellelor.business.device.anonymous;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnonymousDataListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnonymousDataListActivity substitute = (AnonymousDataListActivity)target;
    substitute.anonymousListType = substitute.getIntent().getIntExtra("AnonymousListType", substitute.anonymousListType);
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    substitute.anonymousMac = substitute.getIntent().getStringExtra("AnonymousListMac");
  }
}
