/*
 * Fills the second registration screen's userInfo field from the "UserInfo" serializable extra of
 * its launching intent, when ARouter's inject is called on that activity.
 */
package com.ellelor.business.common.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.db.entity.user.UserTableEntity;

public class RegisterUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterUserInfoActivity substitute = (RegisterUserInfoActivity)target;
    // The cast throws if the extra holds another type, and a missing extra leaves userInfo null.
    substitute.userInfo = (UserTableEntity) substitute.getIntent().getSerializableExtra("UserInfo");
  }
}
