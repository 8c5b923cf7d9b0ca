/*
 * Copies the launching intent's "historyType" int extra into HistoryActivity.historyType, keeping
 * the field's current value when the extra is absent.
 */
package com.ellelor.business.common.history;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import d.a.a.a.d.a_2;

public class HistoryActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.a().a(SerializationService.class);
        // The cast assumes target is a HistoryActivity; any other object throws
        // ClassCastException.
        HistoryActivity substitute = (HistoryActivity)target;
        substitute.historyType = substitute.getIntent().getIntExtra("historyType", substitute.historyType);
        
    }
}
