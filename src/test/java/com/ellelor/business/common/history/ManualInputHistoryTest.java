package com.ellelor.business.common.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellelor.business.common.history.input.InputActivity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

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
        HistoryActivity history = openHistory(2);
        InputActivity input = openInputFrom(history);
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        click(input, R.id.bp_done);
        assertTrue(input.isFinishing());

        List<String> rows = historyRows(openHistory(2));
        assertTrue(rows.toString(), rows.contains("128"));
        assertTrue(rows.toString(), rows.contains("84"));
        assertTrue(rows.toString(), rows.contains("71"));
    }

    @Test
    public void weightTypedInShowsInHistory() throws Exception {
        HistoryActivity history = openHistory(3);
        InputActivity input = openInputFrom(history);
        type(input, R.id.ed_input_weight, "72.5 kg");
        click(input, R.id.hs_done);
        assertTrue(input.isFinishing());

        List<String> rows = historyRows(openHistory(3));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith("72.5")));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        InputActivity input = openInputFrom(openHistory(3));
        click(input, R.id.hs_done);
        assertPrompt(input, R.string.input_device_dataIsNull);

        input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        click(input, R.id.bp_done);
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
        assertPrompt(input, R.string.input_bp_failureTip);

        input = openInputFrom(openHistory(2));
        type(input, R.id.ed_input_bp_sys, "128");
        type(input, R.id.ed_input_bp_dia, "84");
        type(input, R.id.ed_input_bp_pulse, "71");
        type(input, R.id.ed_input_bp_date, android.text.format.DateFormat.getMediumDateFormat(input)
                .format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)));
        click(input, R.id.bp_done);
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
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - 3600);
        reading.setChangeType(1);
        BpRepo.getInstance().insertBpOnlineResult(reading);
        HistoryActivity history = openHistory(2);
        assertTrue(historyRows(history).contains("133"));

        click(history, R.id.iv_delete);
        click(history, R.id.tv_history_all);
        click(history, R.id.tv_history_delete);
        prompt(history).mtvRight.performClick();
        for (int i = 0; i < 200 && BpRepo.getInstance().getBpOnlineResult(reading.getDataID()) != null; i++) {
            Thread.sleep(25);
        }
        drain();
        assertFalse(historyRows(history).contains("133"));
        assertNull(BpRepo.getInstance().getBpOnlineResult(reading.getDataID()));
    }
}
