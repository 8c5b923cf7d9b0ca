/*
 * Fills the language screen's fields from the Intent that launched it. inject reads the device MAC
 * string and two parcelable extras under the keys named in the activity's @Autowired annotations,
 * so callers must use exactly those keys.
 */
package com.ellelor.business.device.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ellelor.network.httpbean.bpm1.SystemSetModel;

public class Bpm1SelectLanguageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Bpm1SelectLanguageActivity substitute = (Bpm1SelectLanguageActivity)target;
    // If an extra is absent, the matching field is left null.
    substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
    substitute.systemSetModel = (SystemSetModel) substitute.getIntent().getParcelableExtra("SystemSetModel");
    substitute.languageBean = (Bpm1LanguageBean) substitute.getIntent().getParcelableExtra("LanguageBean");
  }
}
