/*
 * ARouter calls inject() to copy the "BPResultsID" extra into the activity's resultId. It also
 * fetches the serialization service from ARouter.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BPResultsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BPResultsActivity substitute = (BPResultsActivity)target;
    // A missing extra leaves resultId null.
    substitute.resultId = substitute.getIntent().getStringExtra("BPResultsID");
  }
}
