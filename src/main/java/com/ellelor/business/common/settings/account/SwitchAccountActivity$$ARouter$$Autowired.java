/*
 * ARouter calls inject to copy the "isBack" boolean extra of the launching intent into a
 * SwitchAccountActivity.
 */
package com.ellelor.business.common.settings.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SwitchAccountActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SwitchAccountActivity substitute = (SwitchAccountActivity)target;
        // When the intent has no "isBack" extra, the field keeps its current value, which is false
        // unless it was set earlier.
        substitute.isBack = substitute.getIntent().getBooleanExtra("isBack", substitute.isBack);
    }
}
