/*
 * Injects RegisterUserPwdActivity's routed field by reading the Serializable "UserInfo" extra from
 * its launching Intent and casting it to a UserTableEntity.
 */
package com.ellelor.business.common.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterUserPwdActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterUserPwdActivity substitute = (RegisterUserPwdActivity)target;
    // If the extra is missing, userInfo is set to null, and the activity later calls methods on
    // it.
    substitute.userInfo = (com.ellelor.db.entity.user.UserTableEntity) substitute.getIntent().getSerializableExtra("UserInfo");
  }
}
