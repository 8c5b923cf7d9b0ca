/*
 * Fills AMRepeatActivity.alarmWeeks from the "Alarm" intent extra during ARouter injection. The
 * cast to an Integer list leaves the element type unchecked, so a wrong element type only fails
 * when an element is read.
 */
package com.ellelor.business.device.am;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class AMRepeatActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AMRepeatActivity substitute = (AMRepeatActivity)target;
    substitute.alarmWeeks = (ArrayList<Integer>) substitute.getIntent().getSerializableExtra("Alarm");
  }
}
