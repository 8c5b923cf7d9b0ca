/*
 * Tests the firmware installer against a local cloud server that publishes one 300-byte image for
 * model HS2 and hardware HS2, at version 1.0.2 alongside 1.0.0. Each test starts the server,
 * points the installer at it through the "cloud.url" system property, and stops the server
 * afterwards. The tests cover the version query, downloads that land as cached block files and
 * read back as a FirmWare, a missing version that writes nothing, files outside the cache folder,
 * and numeric version comparison.
 */
package app.cloud.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellelor.communication.utils.FirmWare;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The firmware cache and the cloud's firmware service: versions, downloads and the index's blocks. */
@RunWith(RobolectricTestRunner.class)
public class CloudInstallerTest {
    CloudServer cloud;
    CloudInstaller installer;
    final List<Integer> progress = new ArrayList<>();

    @Before
    public void publish() throws Exception {
        cloud = CloudServer.start();
        // The 300 zero bytes are what the block, CRC and size checks in the download test count
        // from.
        cloud.firmware.publish("HS2", "HS2", "1.0.0", "1.0.2", new byte[300]);
        // The installer reads the service address from this property at call time, since clearing
        // it later makes checkVersion answer null.
        System.setProperty("cloud.url", cloud.url());
        installer = new CloudInstaller(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void theCloudOffersTheLatestVersionOfTheModelAndHardwareAsked() {
        assertEquals("1.0.2", installer.checkVersion("1.0.1", "HS2", "HS2", "1.0.0").latestVersion);
        // With 2.0.0 as the last argument instead of 1.0.0, the service still answers, but with an
        // empty latest version rather than null.
        assertEquals("", installer.checkVersion("1.0.1", "HS2", "HS2", "2.0.0").latestVersion);
        System.clearProperty("cloud.url");
        assertNull("no firmware service set", installer.checkVersion("1.0.1", "HS2", "HS2", "1.0.0"));
    }

    @Test
    public void aDownloadedVersionGivesItsBlocksWithTheirChecks() {
        // Index 1 and index 0 each give their own cached file (name plus "_1" or "_0"), and
        // hasFirmwareFiles needs both.
        assertTrue(installer.downloadFirmware("1.0.2", "HS2", "HS2", "1.0.0", 1, progress::add));
        assertTrue(installer.downloadFirmware("1.0.2", "HS2", "HS2", "1.0.0", 0, progress::add));
        assertTrue(installer.hasFirmwareFiles("HS21.0.01.0.2"));
        // indexOf gives -1 when 50 was never reported, and get(-1) then throws, so this fails
        // unless progress passed exactly 50.
        assertEquals(50, (int) progress.get(progress.indexOf(50)));
        assertEquals(100, (int) progress.get(progress.size() - 1));

        FirmWare ware = installer.loadFirmware("HS2", "HS21.0.01.0.2", false, 0);
        assertEquals("HS2", ware.getModel());
        // 300 / 128 rounds up to 3: two full blocks of 128 and one of 44.
        assertEquals(3, installer.readFirmwareData("HS21.0.01.0.2").size()); // 300 bytes in blocks of 128
        assertEquals(3, ware.getCrcList().size());
        assertEquals(3, ware.getBlockNum()[0]);
        // The size is two little-endian bytes: 300 is 0x012C, so [0] is 44 and [1] is 1, and 44 |
        // 1 << 8 gives 300.
        assertEquals(300, (ware.getFwSize()[0] & 0xff) | (ware.getFwSize()[1] & 0xff) << 8);
        assertEquals("102", new String(ware.getFwVer()));
    }

    @Test
    public void aVersionTheCloudDoesNotHaveLeavesNoFile() {
        assertFalse(installer.downloadFirmware("1.0.3", "HS2", "HS2", "1.0.0", 0, progress::add));
        assertFalse(new File(installer.folder(), "HS21.0.01.0.3_0.txt").exists());
        assertTrue(progress.isEmpty());
    }

    @Test
    public void filesAnotherAppLeavesOnSharedStorageAreNotTakenForTheCache() throws Exception {
        // Files with the cache's names, made in a shared folder on external storage, must not make
        // the cache look filled.
        File shared = new File(Environment.getExternalStorageDirectory(), "iHealth");
        shared.mkdirs();
        assertTrue(new File(shared, "HS21.0.01.0.2_1.txt").createNewFile());
        assertTrue(new File(shared, "HS21.0.01.0.2_0.txt").createNewFile());
        assertFalse(installer.hasFirmwareFiles("HS21.0.01.0.2"));
    }

    @Test
    public void versionsCompareByNumber() {
        // The parts compare as numbers, so 10 beats 9 even though "1.10.0" sorts before "1.9.0" as
        // text; "1.0" against "1.0.0" is not newer.
        assertTrue(installer.isVersionNewer("1.10.0", "1.9.0"));
        assertFalse(installer.isVersionNewer("1.0", "1.0.0"));
        assertFalse(installer.isVersionNewer("1.0.1", "1.0.2"));
    }
}
