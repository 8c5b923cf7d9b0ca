/*
 * Checks that units chosen in settings are stored for the user, sent to the cloud and applied
 * where readings are shown. A 70 kg reading is stored first. Then pounds and mmol are picked and
 * saved, the units are read back from the repository, the glucose unit helper and the cloud, and
 * the weight history is searched for the converted value.
 */
package com.ellelor.business.common.settings.units;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingUnitActivityTest extends StartScreens {

    @Test
    public void readingsShowInTheChosenUnits() throws Exception {
        String account = newAccount("secret1");
        MainActivity main = logIn(account, "secret1");
        HSOnlineEntity reading = new HSOnlineEntity();
        reading.setDataID(account + "-1");
        reading.setAccount(account);
        reading.setWeight(70f);
        // Measure times are kept in seconds; this one is one minute before now.
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - 60);
        HsRepo.getInstance().insertHsResult(reading);

        tap(main.findViewById(R.id.ll_settings));
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        tap(main.currentFragment.getView(), R.id.tv_settings_unit);
        SettingUnitActivity units = openNext();
        // The taps wait until the screen has loaded currentUnit, so they change the loaded choice
        // instead of racing the load.
        waitFor(() -> units.currentUnit != null);
        tap(((ViewGroup) units.hsUniteChooseView).getChildAt(1)); // lbs
        tap(option(units.glucoseUnitChooseView, units.getString(R.string.app_mmol)));
        tap(units.findViewById(R.id.unit_save));
        waitFor(units::isFinishing);

        assertEquals(1, UserRepo.getInstance().getUserUnit(account).getWeightUnit());
        assertEquals(units.getString(R.string.app_mmol), TrendBeanFactory.getBgUnit());
        // The same sync call, sent with an empty UploadData, returns the cloud's units in
        // ReturnValue. A Weight of 1 there shows that the save reached the cloud.
        JSONObject cloudUnits = new JSONObject(post("userauthapi/sync_unit.htm", "Un", account,
                "VerifyToken", UserRepo.getInstance().getCurrentToken(), "UploadData", "{}")).getJSONObject("ReturnValue");
        assertEquals(1, cloudUnits.getInt("Weight"));

        AppRouter.openDeviceHistory(RuntimeEnvironment.getApplication(), 3);
        HistoryActivity history = openNext();
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            // Each round lays the list out again at 1080 by 4000 so that newly bound rows show,
            // and refills texts from empty. 70 kg in pounds is 70 × 2.20462 ≈ 154.32, shown as
            // 154.3.
            history.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            history.recyclerView.layout(0, 0, 1080, 4000);
            collect(history.recyclerView, texts);
            return texts.contains("154.3");
        });
        // The collected texts serve as the failure message, so a miss shows what the history did
        // display.
        assertTrue(texts.toString(), texts.contains(units.getString(R.string.app_lbs)));
    }

    /** The chooser's option that shows the given text. */
    static View option(ViewGroup chooser, String text) {
        // Every child must be a TextView or the cast throws. A missing text fails with an
        // AssertionError that names it.
        for (int i = 0; i < chooser.getChildCount(); i++) {
            if (((TextView) chooser.getChildAt(i)).getText().toString().equals(text)) return chooser.getChildAt(i);
        }
        throw new AssertionError("no option " + text);
    }

    static void collect(View view, List<String> texts) {
        // Only the view's own visibility is checked, so a visible TextView under a hidden parent
        // is still collected. Children are visited depth first, in order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
