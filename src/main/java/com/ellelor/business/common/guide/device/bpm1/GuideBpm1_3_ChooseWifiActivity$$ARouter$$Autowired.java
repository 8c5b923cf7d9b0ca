/*
 * Copies values from the launching intent into the wifi-selection screen's annotated fields. Each
 * value is read under the key named in that field's annotation, so inject needs the activity to
 * already have its intent.
 */
package com.ellelor.business.common.guide.device.bpm1;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideBpm1_3_ChooseWifiActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuideBpm1_3_ChooseWifiActivity substitute = (GuideBpm1_3_ChooseWifiActivity)target;
    // Primitive extras fall back to the field's current value, so a missing key leaves false, 0 or
    // 0.0 in place.
    substitute.resetWifi = substitute.getIntent().getBooleanExtra("isResetWifi", substitute.resetWifi);
    substitute.autoConnect = substitute.getIntent().getBooleanExtra("isAutoConnect", substitute.autoConnect);
    // Strings get no fallback here: a missing key sets currentWifiName to null.
    substitute.currentWifiName = substitute.getIntent().getStringExtra("currentWifiName");
    substitute.currentWifi5G = substitute.getIntent().getBooleanExtra("isCurrentWifi5G", substitute.currentWifi5G);
    substitute.networkId = substitute.getIntent().getIntExtra("networkId", substitute.networkId);
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
  }
}
