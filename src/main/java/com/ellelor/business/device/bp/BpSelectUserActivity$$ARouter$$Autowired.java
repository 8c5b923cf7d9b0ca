/*
 * Reads the "selectUser" and "from" int extras into the user-selection activity during ARouter
 * injection. When an extra is absent, the field's current value is passed back as the default.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BpSelectUserActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BpSelectUserActivity substitute = (BpSelectUserActivity)target;
    // With no "selectUser" extra, selectedUser stays at its field default of 0.
    substitute.selectedUser = substitute.getIntent().getIntExtra("selectUser", substitute.selectedUser);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
