/*
 * When ARouter injection runs, this fills InputActivity's routed "position" field from its
 * launching intent, after looking up the serialization service.
 */
package com.ellelor.business.common.history.input;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputActivity$$ARouter$$Autowired implements ISyringe {

  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    InputActivity substitute = (InputActivity) target;
    // If the intent has no "position" extra, the field keeps whatever value it already holds,
    // which is 0 unless it was set earlier.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
