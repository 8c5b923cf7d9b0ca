package com.ellelor.business.device.hs;

import static com.ellelor.business.device.DeviceScreens.logInWithDevice;
import static com.ellelor.business.device.DeviceScreens.nextScreen;
import static com.ellelor.business.device.DeviceScreens.openFromDevicesTab;
import static com.ellelor.business.device.DeviceScreens.shows;
import static com.ellelor.business.device.DeviceScreens.startCloud;
import static com.ellelor.business.device.DeviceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellelor.business.device.DeviceScreens;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.repo.HsRepo;
import com.ellelor.db.repo.UserRepo;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scales: weighing on an HS4 from the devices tab to the result. */
@RunWith(RobolectricTestRunner.class)
public class HsMeasureTest {
    @BeforeClass
    public static void start() throws Exception {
        startCloud();
    }

    @After
    public void closeScreens() throws Exception {
        DeviceScreens.closeScreens();
    }

    @Test
    public void aWeighingOnTheHs4ShowsItsResultAndIsKept() throws Exception {
        String mac = logInWithDevice("HS4", "weight=72.5");
        String account = UserRepo.getInstance().getCurrentAccount();
        HsMeasureActivity measure = (HsMeasureActivity) openFromDevicesTab();
        waitFor(() -> measure.connected);
        HSResultActivity result = nextScreen(HSResultActivity.class);
        waitFor(() -> result.viewModel.currentEntity != null);
        assertTrue(shows(result, "72.5"));

        List<HSOnlineEntity> kept = waitFor(() -> HsRepo.getInstance().getHsResults(account).isEmpty() ? null : HsRepo.getInstance().getHsResults(account));
        assertEquals(1, kept.size());
        assertEquals(72.5, kept.get(0).getWeight(), 0.01);
        assertEquals(mac, kept.get(0).getDeviceMac());
    }
}
