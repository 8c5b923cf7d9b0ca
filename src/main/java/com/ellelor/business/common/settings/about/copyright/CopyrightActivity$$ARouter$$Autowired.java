package com.ellelor.business.common.settings.about.copyright;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CopyrightActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CopyrightActivity substitute = (CopyrightActivity)target;
        // getStringExtra yields null when the extra is absent, and initView then falls back to
        // string resources for both fields.
        substitute.copyrightContent = substitute.getIntent().getStringExtra("copyright");
        substitute.title = substitute.getIntent().getStringExtra("title");
    }
}
