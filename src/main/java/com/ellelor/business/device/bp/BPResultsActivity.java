/*
 * Shows a blood-pressure reading looked up by the ID passed in the route. getContentViewID()
 * injects that ID, and initView() finds the views and sets the unit label. The reading is then
 * fetched on a single-thread executor and handed back to the main thread through showResult(),
 * which fills the texts and the level view and logs an analytics event. A missing reading, or a
 * screen already finishing, leaves the fields unfilled.
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.bp.BPLevelView;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.ExecutorHelper;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

/**
 * One blood-pressure reading, by its data ID: when it was taken, systolic, diastolic and pulse,
 * and where it stands among the pressure levels.
 */
@Route(path = "/device/bp/BPResults")
public class BPResultsActivity extends BaseActivity {

    @Autowired(name = "BPResultsID")
    public String resultId;

    public BPOnlineEntity result;
    public TextView resultDate;
    public TextView resultTime;
    public TextView sysText;
    public TextView diaText;
    public TextView pulseText;
    public BPLevelView levelView;

    @Override
    public int getContentViewID() {
        // Injection sets resultId before the lookup in initView() uses it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_results;
    }

    @Override
    public void initView() {
        setTitleName(R.string.app_result);
        getIvBack().setVisibility(View.VISIBLE);
        resultDate = findViewById(R.id.result_date);
        resultTime = findViewById(R.id.result_time);
        sysText = findViewById(R.id.tv_bp_result_sys);
        diaText = findViewById(R.id.tv_bp_result_dia);
        pulseText = findViewById(R.id.tv_bp_result_pulse);
        levelView = findViewById(R.id.bp_result_level);
        ((TextView) findViewById(R.id.tv_bp_result_unit)).setText(TrendBeanFactory.getPressureUnit());
        // The reading is read off the main thread, then shown on it.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            // The lookup can return null, for example when no reading has that ID. showResult()
            // handles that case.
            BPOnlineEntity entity = BpRepo.getInstance().getBpOnlineResult(resultId);
            runOnUiThread(() -> showResult(entity));
        });
    }

    public void showResult(BPOnlineEntity entity) {
        // result is stored even when null, so it always reflects the last lookup.
        result = entity;
        // The lookup is asynchronous. If the user has already left, the views are not touched.
        if (entity == null || isFinishing()) {
            return;
        }
        resultDate.setText(TimeUtils.formatDateOrToday(entity.getMeasureTime()));
        resultTime.setText(TimeUtils.formatLocalTime(entity.getMeasureTime()));
        sysText.setText(TrendBeanFactory.formatBp(entity.getSys()));
        diaText.setText(TrendBeanFactory.formatBp(entity.getDia()));
        // If the stored pulse has a fraction, the int cast drops it, so 72.9 shows as 72.
        pulseText.setText(String.valueOf((int) entity.getHeart()));
        // The level view needs the user's current pressure unit, and invalidate() makes it redraw
        // with the new data.
        levelView.setDataOnline(entity, UserRepo.getInstance().getCurrentUserUnit().getBPUnit(), true);
        levelView.invalidate();
        // The event records which device produced the reading.
        analysisReport("event_bp_result_card", new EventParam("device_type", entity.getDeviceName()));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
