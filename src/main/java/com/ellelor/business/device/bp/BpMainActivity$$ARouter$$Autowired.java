/*
 * Copies BpMainActivity's routed fields out of its launching Intent. The "DeviceMac" and
 * "DeviceType" string extras fill deviceMac and deviceType, and the "connect" boolean extra fills
 * connected, which keeps its current value when that extra is absent. It also looks up the routed
 * SerializationService.
 */
package com.ellelor.business.device.bp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BpMainActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BpMainActivity substitute = (BpMainActivity)target;
        substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
        substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
        substitute.connected = substitute.getIntent().getBooleanExtra("connect", substitute.connected);
    }
}
