/*
 * Copies the "mainLogin" and "mainWelcome" boolean extras of a MainActivity's launching intent
 * into loginFlag and welcomeFlag. A field keeps its current value when its extra is absent. It
 * also fetches the router's SerializationService.
 */
package com.ellelor.business.common.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.loginFlag = substitute.getIntent().getBooleanExtra("mainLogin", substitute.loginFlag);
    substitute.welcomeFlag = substitute.getIntent().getBooleanExtra("mainWelcome", substitute.welcomeFlag);
  }
}
