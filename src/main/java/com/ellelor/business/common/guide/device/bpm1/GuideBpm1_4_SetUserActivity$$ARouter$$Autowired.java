/*
 * Fills GuideBpm1_4_SetUserActivity's @Autowired fields from the extras of the Intent that
 * launched it. deviceMac and idpsBean are read as a string and a serializable. latitude, longitude
 * and from keep their current values when the matching extra is absent.
 */
package com.ellelor.business.common.guide.device.bpm1;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideBpm1_4_SetUserActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject is only ever passed this activity type; any other target throws
    // ClassCastException.
    GuideBpm1_4_SetUserActivity substitute = (GuideBpm1_4_SetUserActivity)target;
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.idpsBean = (com.ellelor.device.bpm1.IDPSBean) substitute.getIntent().getSerializableExtra("idpsBean");
    // The current field value is the default, so latitude stays 200 from its initializer when no
    // "latitude" extra was sent.
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
