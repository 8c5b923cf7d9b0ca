/*
 * Exports a history range through ShareDataToMailActivity and checks the file handed to a
 * registered mail app. It covers CSV, XLS and PDF output for blood pressure, and CSV for weight,
 * oxygen, temperature and glucose. It also covers how PDF rows are paged and laid out, CSV
 * quoting, a rotation while sharing, and an empty range. The share helpers go from history to
 * share screen to confirm prompt to the view model's exportFile, then to the chooser intent.
 */
package com.ellelor.business.common.history.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.business.common.history.HistoryActivity;
import com.ellelor.business.common.history.HistoryFixture;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.BpRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.PDFAMUtils;
import com.ellelor.util.share.PDFBGUtils;
import com.ellelor.util.share.PDFBPUtils;
import com.ellelor.util.share.PDFHSUtils;
import com.ellelor.util.share.PDFPOUtils;
import com.ellelor.util.share.PDFTHUtils;
import com.ellelor.util.share.SharePdfUtils;
import com.ihealthlabs.MyVitalsPro.R;
import com.lowagie.text.pdf.PdfReader;

import app.core.business.common.history.share.AmShareRow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Sharing the history of a range as a CSV, XLS or PDF file, handed to a mail app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDataTest extends HistoryFixture {

    @Before
    public void aMailAppAndAReading() {
        // Without an app that resolves ACTION_SEND_MULTIPLE for text/plain, the chooser would have
        // no mail target to wrap.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain"), mail);
        // A reading one hour old falls inside the shared range, so each export in the first test
        // has a row to show.
        BpRepo.getInstance().insertBpOnlineResult(reading("bp-share", 141, 92, 77, 3600));
    }

    @Test
    public void aRangeIsSharedAsCsvXlsAndPdf() throws Exception {
        // History type 2 is the blood-pressure history, the one this reading is stored in.
        String csv = new String(Files.readAllBytes(share(2, R.id.iv_share_via_csv).toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("141") && csv.contains("92") && csv.contains("77"));

        Sheet sheet = Workbook.getWorkbook(share(2, R.id.iv_share_via_xls)).getSheet(0);
        List<String> cells = new ArrayList<>();
        for (int row = 0; row < sheet.getRows(); row++) {
            for (int column = 0; column < sheet.getColumns(); column++) {
                cells.add(sheet.getCell(column, row).getContents());
            }
        }
        // A cell may hold more than the number, so only its start is matched.
        assertTrue(cells.toString(), cells.stream().anyMatch(cell -> cell.startsWith("141")));

        PdfReader pdf = new PdfReader(share(2, R.id.iv_share_via_pdf).getAbsolutePath());
        assertEquals(1, pdf.getNumberOfPages());
        // "Do" is the PDF operator that paints an XObject, so the single page draws its content as
        // an image.
        assertTrue(new String(pdf.getPageContent(1), StandardCharsets.ISO_8859_1).contains("Do"));
    }

    /** After a rotation the kept view model makes its PDF from the screen in front, not the closed one. */
    @Test
    public void afterARotationThePdfIsMadeFromTheScreenInFront() throws Exception {
        click(openHistory(2), R.id.iv_share);
        ActivityController<ShareDataToMailActivity> screen =
                Robolectric.buildActivity(ShareDataToMailActivity.class, nextStarted()).setup();
        screens.add(screen);
        ShareDataViewModel kept = screen.get().viewModel;
        screen.recreate();
        ShareDataToMailActivity share = screen.get();
        // The view model outlives the recreation, and its activity reference must move to the new
        // screen, or the PDF would be drawn from the destroyed one.
        assertSame(kept, share.viewModel);
        assertSame(share, share.viewModel.activity);
        click(share, R.id.iv_share_via_pdf);
        assertNotNull(export(share));
    }

    /** The PDF's first page holds 25 rows and each later one 35, every reading on one of them. */
    @Test
    public void pdfPagesHoldEveryReading() throws Exception {
        List<BPOnlineEntity> readings = new ArrayList<>();
        // 61 readings fill page one with 25 and page two with 35, which is 60; the 61st needs a
        // third page.
        for (int i = 0; i < 61; i++) {
            readings.add(reading("bp-" + i, 100 + i, 60, 70, 60 * i));
        }
        HistoryActivity activity = openHistory(2);
        List<View> pages = PDFBPUtils.generatePdfFile(readings, activity);
        assertEquals(3, pages.size());
        List<String> texts = new ArrayList<>();
        for (View page : pages) {
            collect(page, texts);
        }
        for (int i = 0; i < 61; i++) {
            // The trailing space means the whole systolic number must start a text, not just its
            // first digits.
            String sys = (100 + i) + " ";
            assertTrue("reading " + i, texts.stream().anyMatch(text -> text.startsWith(sys)));
        }
    }

    /** Each kind's PDF page lists its readings one per row, each row inside the page. */
    @Test
    public void pdfPagesListOneReadingPerRow() throws Exception {
        HistoryActivity activity = openHistory(2);
        List<BPOnlineEntity> bp = new ArrayList<>();
        List<BGOnlineEntity> bg = new ArrayList<>();
        List<HSOnlineEntity> hs = new ArrayList<>();
        List<POOnlineEntity> po = new ArrayList<>();
        List<THOnlineEntity> th = new ArrayList<>();
        List<AmShareRow> am = new ArrayList<>();
        // Fifteen rows of each kind fit on a first page. Temperatures run 97.0 to 98.4 because i /
        // 10f is a float division.
        for (int i = 0; i < 15; i++) {
            bp.add(reading("bp-" + i, 100 + i, 60, 70, 60 * i));
            bg.add(new BGOnlineEntity());
            bg.get(i).setValue(100 + i);
            hs.add(new HSOnlineEntity());
            hs.get(i).setWeight(60 + i);
            po.add(new POOnlineEntity());
            po.get(i).setPo(90 + i);
            th.add(new THOnlineEntity());
            th.get(i).setTh(97 + i / 10f);
            am.add(new AmShareRow());
            am.get(i).steps = 1000 + i;
        }
        assertOneRowEach(PDFBPUtils.generatePdfFile(bp, activity), R.id.added_bp);
        assertOneRowEach(PDFBGUtils.generatePdfFile(bg, activity), R.id.added_bg);
        assertOneRowEach(PDFHSUtils.generatePdfFile(hs, activity), R.id.added_hs);
        assertOneRowEach(PDFPOUtils.generatePdfFile(po, activity), R.id.added_po);
        assertOneRowEach(PDFTHUtils.generatePdfFile(th, activity), R.id.added_therm);
        assertOneRowEach(PDFAMUtils.generatePdfFile(am, activity), R.id.added_am);
    }

    /** Lays the page out at its printed size, as the PDF does, and checks its 15 rows. */
    static void assertOneRowEach(List<View> pages, int container) {
        // Only the first page is checked, since 15 rows fit on it.
        View page = pages.get(0);
        SharePdfUtils.viewToBitmap(page);
        ViewGroup rows = page.findViewById(container);
        assertEquals(15, rows.getChildCount());
        int bottom = 0;
        for (int i = 0; i < 15; i++) {
            View row = rows.getChildAt(i);
            int left = 0;
            int top = 0;
            // Adds up each view's offset from the row up to the page, giving the row's position in
            // page coordinates.
            for (View view = row; view != page; view = (View) view.getParent()) {
                left += view.getLeft();
                top += view.getTop();
            }
            // Starting no higher than where the previous row ended means the rows do not overlap.
            assertTrue("row " + i + " under the one before", top >= bottom && row.getHeight() > 0);
            assertTrue("row " + i + " inside the page", left >= 0 && left + row.getWidth() <= page.getWidth()
                    && top + row.getHeight() <= page.getHeight());
            bottom = top + row.getHeight();
        }
    }

    /** Weight, oxygen, temperature and glucose readings each go into a file of their kind. */
    @Test
    public void eachKindSharesItsReadings() throws Exception {
        String account = UserRepo.getInstance().getCurrentAccount();
        // measureTime is in seconds, so one hour ago is now/1000 minus 3600.
        long time = System.currentTimeMillis() / 1000 - 3600;
        HSOnlineEntity weight = new HSOnlineEntity();
        weight.setAccount(account);
        weight.setDataID("hs-share");
        weight.setDeviceName("HS");
        weight.setWeight(71.5f);
        weight.setMeasureTime(time);
        HealthAndDBInsert.getInstance().insertHsData(weight);
        POOnlineEntity oxygen = new POOnlineEntity();
        oxygen.setAccount(account);
        oxygen.setDataID("po-share");
        oxygen.setPo(97);
        oxygen.setHeart(66);
        oxygen.setMeasureTime(time);
        HealthAndDBInsert.getInstance().insertPoData(oxygen);
        THOnlineEntity temperature = new THOnlineEntity();
        temperature.setAccount(account);
        temperature.setDataID("th-share");
        temperature.setTh(99.1f);
        temperature.setMeasureTime(time);
        HealthAndDBInsert.getInstance().insertThData(temperature);
        BGOnlineEntity glucose = new BGOnlineEntity();
        glucose.setAccount(account);
        glucose.setDataID("bg-share");
        glucose.setValue(110);
        glucose.setMeasureTime(time);
        BgRepo.getInstance().insertBgOnlineResult(glucose);
        drain();

        assertTrue(csv(3).contains("71.5"));
        assertTrue(csv(4).contains("97"));
        // 37.3 is 99.1 taken as Fahrenheit in Celsius: (99.1 - 32) × 5 / 9 ≈ 37.28, rounded to one
        // place.
        assertTrue(csv(5).contains("37.3"));
        assertTrue(csv(6).contains("110"));
    }

    /** A glucose note with a comma and Hangul stays one whole field of its CSV row. */
    @Test
    public void aNoteStaysOneWholeCsvField() throws Exception {
        BGOnlineEntity glucose = new BGOnlineEntity();
        glucose.setAccount(UserRepo.getInstance().getCurrentAccount());
        glucose.setDataID("bg-note");
        glucose.setValue(110);
        glucose.setNote("점심 후, 산책");
        glucose.setMeasureTime(System.currentTimeMillis() / 1000 - 3600);
        BgRepo.getInstance().insertBgOnlineResult(glucose);
        drain();

        String csv = csv(6);
        // The note has a comma, so it must be quoted as one field, the last one on its row,
        // followed by the newline.
        assertTrue(csv, csv.contains(",\"점심 후, 산책\"\n"));
    }

    String csv(int historyType) throws Exception {
        String csv = new String(Files.readAllBytes(share(historyType, R.id.iv_share_via_csv).toPath()), StandardCharsets.UTF_8);
        return csv;
    }

    /** With no reading in the range there is no file, and no mail is started. */
    @Test
    public void anEmptyRangeSharesNothing() throws Exception {
        // A reading 400 days old lies outside the range. Removing the setup reading leaves the
        // range empty.
        BPOnlineEntity old = reading("bp-old", 120, 80, 70, 400 * 86400L);
        BpRepo.getInstance().deleteBpOnlineResult(BpRepo.getInstance().getBpOnlineResult("bp-share"));
        BpRepo.getInstance().insertBpOnlineResult(old);
        ShareDataToMailActivity share = openShare(2);
        // The export still publishes, but with a null file, and the no-data prompt appears instead
        // of a chooser.
        assertEquals(null, export(share));
        assertEquals(share.getString(R.string.app_noData), prompt(share).mtvMessage.getText().toString());
    }

    /**
     * Runs a full share and checks the chooser's wrapped intent: it sends multiple streams, and
     * the first stream's last path segment is the exported file's name.
     */
    File share(int historyType, int format) throws Exception {
        ShareDataToMailActivity share = openShare(historyType);
        click(share, format);
        File file = export(share);
        assertNotNull(file);
        Intent chooser = nextStarted();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        ArrayList<Uri> streams = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(file.getName(), streams.get(0).getLastPathSegment());
        return file;
    }

    ShareDataToMailActivity openShare(int historyType) throws Exception {
        HistoryActivity history = openHistory(historyType);
        click(history, R.id.iv_share);
        return open(ShareDataToMailActivity.class, nextStarted());
    }

    /** Confirms the share and waits until the export has published its file, or none. */
    static File export(ShareDataToMailActivity share) throws InterruptedException {
        // A one-element array lets the observer lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] published = {false};
        // observeForever needs no lifecycle owner, and the flag is set on any publish, including a
        // null file.
        share.viewModel.exportFile.observeForever(file -> published[0] = true);
        click(share, R.id.btn_share_done);
        // The right button of the confirm prompt starts the export.
        prompt(share).mtvRight.performClick();
        // Polls for up to 200 × 50 ms, which is 10 seconds, idling the main looper each time so
        // work posted to it runs.
        for (int i = 0; i < 200 && !published[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(published[0]);
        return share.viewModel.exportFile.getValue();
    }

    /**
     * secondsAgo is subtracted from the current time in seconds; for example, 3600 places the
     * reading one hour back.
     */
    static BPOnlineEntity reading(String id, int sys, int dia, int pulse, long secondsAgo) {
        BPOnlineEntity reading = new BPOnlineEntity();
        reading.setAccount(UserRepo.getInstance().getCurrentAccount());
        reading.setDataID(id);
        reading.setSys(sys);
        reading.setDia(dia);
        reading.setHeart(pulse);
        reading.setMeasureTime(System.currentTimeMillis() / 1000 - secondsAgo);
        reading.setChangeType(1);
        return reading;
    }
}
