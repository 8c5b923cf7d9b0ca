/*
 * Fills UpdateActivity's @Autowired fields from its launching intent's string extras, using the
 * same keys as the annotations. The "DeviceModeNumber" key fills deviceModelNumber.
 */
package com.ellelor.business.device.update;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UpdateActivity substitute = (UpdateActivity)target;
        // Each extra is read as a String; an extra that is absent leaves the field null.
        substitute.deviceMac = substitute.getIntent().getStringExtra("DeviceMac");
        substitute.deviceType = substitute.getIntent().getStringExtra("DeviceType");
        substitute.deviceModelNumber = substitute.getIntent().getStringExtra("DeviceModeNumber");
        substitute.deviceHardwareVersion = substitute.getIntent().getStringExtra("DeviceHardwareVersion");
        substitute.firmwareVersionCloud = substitute.getIntent().getStringExtra("firmwareVersionCloud");
    }
}
