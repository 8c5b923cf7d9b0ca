/*
 * Injects VerifyCodeActivity's routed fields: it reads userInfo from the "UserInfo" Serializable
 * extra and isRegister from the "isRegister" boolean extra.
 */
package com.ellelor.business.common.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyCodeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyCodeActivity substitute = (VerifyCodeActivity)target;
    substitute.userInfo = (com.ellelor.db.entity.user.UserTableEntity) substitute.getIntent().getSerializableExtra("UserInfo");
    // When the extra is absent, isRegister keeps its current value, which is false unless it was
    // set earlier.
    substitute.isRegister = substitute.getIntent().getBooleanExtra("isRegister", substitute.isRegister);
  }
}
