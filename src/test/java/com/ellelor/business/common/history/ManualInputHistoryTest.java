/*
 * Drives the manual input screens from the history screen's add button through to where the
 * reading ends up. Each test fills an input screen and checks one outcome. Some check that the
 * value shows in a newly opened history list, or that it is stored locally or reaches the cloud.
 * Others check that a refusal prompt appears and nothing is stored. As the test names show,
 * openHistory's argument selects the kind: 2 blood pressure, 3 weight, 4 oxygen and 6 glucose.
 */
package com.ellelor.business.common.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ellelor.business.common.history.input.InputActivity;
import com.ellelor.business.common.history.input.bg.BGInputActivity;
import com.ellelor.business.common.history.input.bg.BGSelectTimeActivity;
import com.ellelor.business.device.bg.BGSelectMedicineActivity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.TimeUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Readings typed in by hand on the input screens, reached from the history screen's "+" button,
 * and shown back in the history list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualInputHistoryTest extends HistoryFixture {

    @Test
    public void bloodPressureTypedInShowsInHistory() throws Exception {
        // The same type number is used to open the history screen here and again below, so both
        // lists show the same kind of reading.
        HistoryActivity history = openHistory(2);
        InputActivity input = openInputFrom(history);
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        click(input, R.id.bp_done);
        // Finishing shows the save was accepted, since a refused save keeps the screen open with a
        // prompt.
        assertTrue(input.isFinishing());

        // A new history screen is opened so its list is loaded after the save. Each number sits in
        // its own text view, so a plain contains is enough.
        List<String> rows = historyRows(openHistory(2));
        assertTrue(rows.toString(), rows.contains("128"));
        assertTrue(rows.toString(), rows.contains("84"));
        assertTrue(rows.toString(), rows.contains("71"));
    }

    @Test
    public void weightTypedInShowsInHistory() throws Exception {
        HistoryActivity history = openHistory(3);
        InputActivity input = openInputFrom(history);
        // The value is typed with its unit, and the history row only has to start with 72.5.
        type(input, R.id.ed_input_weight, "72.5 kg");
        click(input, R.id.hs_done);
        assertTrue(input.isFinishing());

        List<String> rows = historyRows(openHistory(3));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith("72.5")));
    }

    /** Body composition of a refused save is not stored with the next save, once its fields are cleared. */
    @Test
    public void weightCompositionClearedAfterARefusedSaveIsNotStored() throws Exception {
        InputActivity input = openInputFrom(openHistory(3));
        // The ids and values pair by index, and the first one is what getFat reads at the end.
        int[] composition = {R.id.ed_input_weight_bf, R.id.ed_input_weight_bm, R.id.ed_input_weight_bw,
                R.id.ed_input_weight_mm, R.id.ed_input_weight_dci, R.id.ed_input_weight_vfr};
        String[] values = {"20", "2.5", "55", "40", "1200", "5"};
        type(input, R.id.ed_input_weight, "72.5 kg");
        for (int i = 0; i < composition.length; i++) {
            type(input, composition[i], values[i]);
        }
        // Today's date text is kept so the date can be put back after the refused save.
        String today = ((EditText) input.findViewById(R.id.ed_input_weight_date)).getText().toString();
        // The date is written in the device's medium date format, which the screen reads back, and
        // set two days ahead so the save is refused for its time.
        type(input, R.id.ed_input_weight_date, android.text.format.DateFormat.getMediumDateFormat(input)
                .format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)));
        click(input, R.id.hs_done);
        assertPrompt(input, R.string.input_device_timeError);

        type(input, R.id.ed_input_weight_date, today);
        // Clearing the body composition fields is the case under test: the values typed before the
        // refusal must not be kept.
        for (int id : composition) {
            type(input, id, "");
        }
        click(input, R.id.hs_done);
        assertTrue(input.isFinishing());
        List<HSOnlineEntity> stored = HsRepo.getInstance().getHsResultsLimit(account, 1);
        // The save runs in the background, so the newest stored row is polled for up to 400 times
        // 25 ms, about 10 s.
        for (int i = 0; i < 400 && stored.isEmpty(); i++) {
            Thread.sleep(25);
            stored = HsRepo.getInstance().getHsResultsLimit(account, 1);
        }
        // A zero fat value shows the cleared field was stored as empty rather than as the 20 typed
        // before the refusal.
        assertEquals(0, stored.get(0).getFat(), 0);
    }

    @Test
    public void oxygenTypedInShowsInHistory() throws Exception {
        InputActivity input = openInputFrom(openHistory(4));
        type(input, R.id.ed_input_po_spo2, "97");
        type(input, R.id.ed_input_po_pulse, "66");
        click(input, R.id.po_done);
        assertTrue(input.isFinishing());

        List<String> rows = historyRows(openHistory(4));
        assertTrue(rows.toString(), rows.contains("97") && rows.contains("66"));
    }

    @Test
    public void glucoseTypedInShowsInHistory() throws Exception {
        HistoryActivity history = openHistory(6);
        click(history, R.id.manual_input_floating_action);
        // Glucose has its own input screen, so it is opened from the intent here instead of
        // through openInputFrom, which builds an InputActivity.
        BGInputActivity input = open(BGInputActivity.class, nextStarted());
        type(input, R.id.bg_result, "110");
        click(input, R.id.tv_title_right);
        // The glucose save finishes the screen only after background work, so the looper is idled
        // between short sleeps until it does.
        for (int i = 0; i < 200 && !input.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(input.isFinishing());

        List<String> rows = historyRows(openHistory(6));
        assertTrue(rows.toString(), rows.contains("110"));
    }

    /** In mmol/L a typed value reads the level of its mg/dL equivalent, and the 20 mg/dL bound holds. */
    @Test
    public void glucoseLevelAndRangeInMmol() throws Exception {
        HistoryActivity history = openHistory(6);
        // The unit is changed after the history screen opens but before the input screen, so the
        // input screen reads mmol/L.
        UserRepo.getInstance().getCurrentUserUnit().setBGUnit(1);
        click(history, R.id.manual_input_floating_action);
        BGInputActivity input = open(BGInputActivity.class, nextStarted());
        String[] values = {"2.8", "3.9", "5.5", "11.1"};
        int[] levels = {R.string.app_warning, R.string.input_bg_low, R.string.app_result_normal, R.string.app_High};
        for (int i = 0; i < values.length; i++) {
            type(input, R.id.bg_result, values[i]);
            // Each value is paired with its expected label: 2.8 warning, 3.9 low, 5.5 normal and
            // 11.1 high. The value itself is the failure message.
            assertEquals(values[i], input.getString(levels[i]), input.bgLevelText.getText().toString());
        }
        type(input, R.id.bg_result, "0.5");
        // The click time is reset so the debounce does not swallow this tap after the earlier
        // ones.
        AppUtils2.lastClickTime = 0;
        click(input, R.id.tv_title_right);
        assertPrompt(input, R.string.setting_BGRange_mmolError);
        // After the prompt the field holds 1.1, which at the usual factor of about 18 is the 20
        // mg/dL bound expressed in mmol/L.
        assertEquals("1.1", ((EditText) input.findViewById(R.id.bg_result)).getText().toString());
    }

    /** Carbs above the cap with two decimals are set to the cap. */
    @Test
    public void glucoseCarbsAboveTheCapAreCapped() throws Exception {
        click(openHistory(6), R.id.manual_input_floating_action);
        BGInputActivity input = open(BGInputActivity.class, nextStarted());
        // setText goes through the field's own text handling, so the capped value is what the
        // field holds right after.
        input.carbsNumber.setText("12345.67");
        assertEquals("9999.9", input.carbsNumber.getText().toString());
    }

    /** A medicine chosen on the glucose screen, with its quantity typed in its row, goes to the cloud. */
    @Test
    public void glucoseMedicineQuantityReachesTheCloud() throws Exception {
        click(openHistory(6), R.id.manual_input_floating_action);
        BGInputActivity input = open(BGInputActivity.class, nextStarted());
        type(input, R.id.bg_result, "110");
        click(input, R.id.tv_add_medicine);
        Intent pick = nextStarted();
        BGSelectMedicineActivity select = open(BGSelectMedicineActivity.class, pick);
        // The medicine list fills in the background; the wait ends once a second item exists,
        // because index 1 is picked below.
        for (int i = 0; i < 200 && select.items.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String name = select.items.get(1).data.getBrandName();
        select.adapter.getOnItemClickListener().onItemClick(select.adapter, select.recyclerView, 1);
        // Robolectric does not pass results between screens it built, so the picker's result
        // intent is handed to the glucose screen under the intent that started the picker.
        shadowOf(input).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, input.rvMedicine.getChildCount());
        EditText quantity = input.rvMedicine.getChildAt(0).findViewById(R.id.medicine_number);
        // A height above zero shows the row was laid out, so its quantity field can be edited like
        // one a user sees.
        assertTrue(quantity.getHeight() > 0);
        quantity.requestFocus();
        quantity.setText("2.5");
        click(input, R.id.tv_title_right);
        for (int i = 0; i < 200 && !input.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The readings are read back from the cloud with the current token, and the first
        // reading's first medicine is what the save sent.
        TakeMedicineEntity sent = BgModel.bgDownload(account, UserRepo.getInstance().getCurrentToken(), 50, 0)
                .compose(ResponseTransformer.handleResult()).blockingFirst().getData().get(0).getTakeMedicineList().get(0);
        assertEquals(name, sent.getName());
        // 2.5 is exact in a float, so the comparison needs no tolerance.
        assertEquals(2.5f, sent.getQuantity(), 0);
    }

    /** The glucose reading's day, picked on the time screen, is the day the reading is stored under. */
    @Test
    public void glucoseKeepsThePickedDay() throws Exception {
        HistoryActivity history = openHistory(6);
        click(history, R.id.manual_input_floating_action);
        BGInputActivity input = open(BGInputActivity.class, nextStarted());
        click(input, R.id.rl_time);
        Intent pick = nextStarted();
        BGSelectTimeActivity time = open(BGSelectTimeActivity.class, pick);
        // One day earlier is written in the medium date format the time screen reads back.
        long yesterday = System.currentTimeMillis() - 86400000L;
        time.inputDate.setText(android.text.format.DateFormat.getMediumDateFormat(time).format(new java.util.Date(yesterday)));
        // Going back is how the time screen returns its choice; its result code and intent are
        // then passed to the glucose screen by hand.
        time.onBackPressed();
        shadowOf(input).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        type(input, R.id.bg_result, "110");
        click(input, R.id.tv_title_right);
        for (int i = 0; i < 200 && !input.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<BGOnlineEntity> stored = BgRepo.getInstance().getBgResultsLimit(UserRepo.getInstance().getCurrentAccount(), 1);
        // The stored day string must equal yesterday formatted by TimeUtils.formatDate, so the
        // picked day is what the reading is stored under.
        assertEquals(TimeUtils.formatDate(new java.util.Date(yesterday)), stored.get(0).getDataDay());
    }

    /** Pulling the list down fetches the account's readings from the cloud, here after a reinstall. */
    @Test
    public void refreshDownloadsReadingsFromTheCloud() throws Exception {
        InputActivity input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        click(input, R.id.bp_done);
        String account = UserRepo.getInstance().getCurrentAccount();
        // The wait lasts until the save has stored the reading locally, up to 200 times 25 ms.
        for (int i = 0; i < 200 && BpRepo.getInstance().getBpOnlineByTime(account, true).isEmpty(); i++) {
            Thread.sleep(25);
        }
        // Deleting only the local rows leaves the reading on the cloud alone, which is the state
        // after a reinstall.
        BpRepo.getInstance().deleteBpOnlineResults(BpRepo.getInstance().getBpOnlineResults(account));
        HistoryActivity history = openHistory(2);
        assertFalse(historyRows(history).contains("128"));

        // The refresh listener is called directly in place of a pull gesture.
        history.onRefreshListener.onRefresh();
        // The download and the reload that follows run on the executor, so each poll drains before
        // the list is read again.
        for (int i = 0; i < 200 && !historyRows(history).contains("128"); i++) {
            Thread.sleep(25);
            drain();
        }
        assertTrue(historyRows(history).toString(), historyRows(history).contains("128"));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        InputActivity input = openInputFrom(openHistory(3));
        click(input, R.id.hs_done);
        // The weight screen refuses a save with no value.
        assertPrompt(input, R.string.input_device_dataIsNull);

        input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        click(input, R.id.bp_done);
        // Blood pressure with no pulse is refused the same way, and the drain below shows no save
        // was queued.
        assertPrompt(input, R.string.input_device_dataIsNull);
        drain();
        assertTrue(BpRepo.getInstance().getBpOnlineByTime(UserRepo.getInstance().getCurrentAccount(), false).isEmpty());
    }

    /** A systolic value not above the diastolic one, and a time still to come, are refused. */
    @Test
    public void bloodPressureRulesRefuseImpossibleReadings() throws Exception {
        InputActivity input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "84");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        click(input, R.id.bp_done);
        // A systolic value equal to the diastolic one is refused; it must be above it.
        assertPrompt(input, R.string.input_bp_failureTip);

        input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        type(input, R.id.ed_input_bp_date, android.text.format.DateFormat.getMediumDateFormat(input)
                .format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)));
        click(input, R.id.bp_done);
        // A date two days ahead is refused with the time error, and nothing is stored.
        assertPrompt(input, R.string.input_device_timeError);
        drain();
        assertTrue(BpRepo.getInstance().getBpOnlineByTime(UserRepo.getInstance().getCurrentAccount(), false).isEmpty());
    }

    /** Deleting selected rows marks them deleted, so the list no longer shows them. */
    @Test
    public void selectedReadingsAreDeleted() throws Exception {
        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setAccount(UserRepo.getInstance().getCurrentAccount());
        reading.setDataID("bp-delete");
        reading.setSys(133);
        reading.setDia(88);
        reading.setHeart(66);
        // Measure time is in seconds, so the reading is placed one hour ago and shows in the
        // history list.
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - 3600);
        reading.setChangeType(1);
        BpRepo.getInstance().insertBpOnlineResult(reading);
        HistoryActivity history = openHistory(2);
        assertTrue(historyRows(history).contains("133"));

        // The steps are: enter delete mode, select every row, delete, then confirm on the prompt's
        // right button.
        click(history, R.id.iv_delete);
        click(history, R.id.tv_history_all);
        click(history, R.id.tv_history_delete);
        prompt(history).mtvRight.performClick();
        // The wait lasts until the row lookup returns null. The drain then runs the list reload,
        // so the list no longer shows the row.
        for (int i = 0; i < 200 && BpRepo.getInstance().getBpOnlineResult(reading.getDataID()) != null; i++) {
            Thread.sleep(25);
        }
        drain();
        assertFalse(historyRows(history).contains("133"));
        assertNull(BpRepo.getInstance().getBpOnlineResult(reading.getDataID()));
    }
}
