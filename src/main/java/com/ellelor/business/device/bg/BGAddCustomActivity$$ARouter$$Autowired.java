/*
 * Copies the launch Intent's "MedicineType" int extra into BGAddCustomActivity.medicineType when
 * ARouter injects it. If the extra is absent, the field keeps its current value, which starts at
 * 0. The SerializationService lookup runs first.
 */
package com.ellelor.business.device.bg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BGAddCustomActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BGAddCustomActivity substitute = (BGAddCustomActivity)target;
    substitute.medicineType = substitute.getIntent().getIntExtra("MedicineType", substitute.medicineType);
  }
}
