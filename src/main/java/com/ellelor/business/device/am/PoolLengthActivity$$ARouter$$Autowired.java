/*
 * Fills PoolLengthActivity's fields from its launching Intent under the keys DeviceMac,
 * DeviceType, swimMin, swimHour and selected. The activity calls this through ARouter's inject.
 * Missing int extras keep the field's current value, which is 0 unless set earlier. Missing
 * strings become null, and the activity reads a null selected as open water.
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoolLengthActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoolLengthActivity substitute = (PoolLengthActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    substitute.swimMin = substitute.getIntent().getIntExtra("swimMin", substitute.swimMin);
    substitute.swimHour = substitute.getIntent().getIntExtra("swimHour", substitute.swimHour);
    substitute.selected = substitute.getIntent().getStringExtra("selected");
  }
}
