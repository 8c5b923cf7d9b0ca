/*
 * Copies the launch intent's "DeviceType" and "AnonymousListMac" extras into the matching
 * @Autowired fields of the activity passed to inject; a missing extra leaves that field null.
 */
package com.ellelor.business.device.th;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import d.a.a.a.d.a_2;

public class ThAnonymousDataListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(SerializationService.class);
    ThAnonymousDataListActivity substitute = (ThAnonymousDataListActivity)target;
    substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
    substitute.anonymousListMac = substitute.getIntent().getStringExtra("AnonymousListMac");
  }
}
