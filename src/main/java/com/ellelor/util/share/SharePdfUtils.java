/*
 * Turns a list of page views into one A4 PDF in the app's files/iHealth folder. generateAllPDF
 * renders each view through viewToBitmap, which forces the view to a fixed pixel size chosen from
 * FontHolder.screenWidth, lays it out and draws it into a new bitmap. The bitmap is then
 * JPEG-encoded, wrapped as an iText Image, scaled by a second screen-width table and added to the
 * document in list order.
 */
package com.ellelor.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ellelor.db.repo.UserRepo;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import app.util.CommonUtils;
import app.util.FontHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SharePdfUtils {
    /**
     * Name of the last PDF written: the current user's name plus .pdf, so repeated calls for the
     * same user overwrite one file.
     */
    public static String mFileName_PDF;

    /**
     * iText and file errors are only printed, and pdfFile is returned regardless, so it may be
     * missing or incomplete.
     */
    public static File generateAllPDF(List<View> list, Context context) {
        new StringBuilder().append(UserRepo.getInstance().getCurrentAccount()).append("_").append(System.currentTimeMillis());
        String absolutePath = context.getFilesDir() + "/iHealth/";
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFileName_PDF = CommonUtils.getCurrentUserName() + ".pdf";
        File pdfFile = new File(file, mFileName_PDF);
        try {
            int screenWidth = FontHolder.screenWidth;
            Document document = new Document(PageSize.A4);
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            Bitmap bitmap = null;
            for (int i = 0; i < list.size(); i++) {
                View view = list.get(i);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap = viewToBitmap(view);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                Image instance = Image.getInstance(stream.toByteArray());
                instance.setAlignment(1);
                // Scale percentages pair with the sizes viewToBitmap measures at; any width
                // outside the table gets 50%, like 720 and 768.
                if (screenWidth == 480) {
                    instance.scalePercent(60.0f);
                } else if (screenWidth == 720) {
                    instance.scalePercent(50.0f);
                } else if (screenWidth == 768) {
                    instance.scalePercent(50.0f);
                } else if (screenWidth == 1080) {
                    instance.scalePercent(40.0f);
                } else if (screenWidth == 1440) {
                    instance.scalePercent(30.0f);
                } else {
                    instance.scalePercent(50.0f);
                }
                document.add(instance);
                // Recycling here is possible because the Image already holds its own JPEG bytes.
                bitmap.recycle();
                view.destroyDrawingCache();
            }
            document.close();
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        return pdfFile;
    }

    /**
     * Both MeasureSpecs use 1073741824, which is EXACTLY, so the view takes that size whatever its
     * content. Example: a 720-pixel screen gives a 1000 × 1450 ARGB_8888 bitmap of 1000 × 1450 × 4
     * = 5,800,000 bytes.
     */
    public static Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheBackgroundColor(0);
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        if (FontHolder.screenWidth == 480) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, 1073741824), View.MeasureSpec.makeMeasureSpec(1800, 1073741824));
        } else if (FontHolder.screenWidth == 720) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, 1073741824), View.MeasureSpec.makeMeasureSpec(1450, 1073741824));
        } else if (FontHolder.screenWidth == 768) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, 1073741824), View.MeasureSpec.makeMeasureSpec(1500, 1073741824));
        } else if (FontHolder.screenWidth == 1080) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1300, 1073741824), View.MeasureSpec.makeMeasureSpec(1900, 1073741824));
        } else if (FontHolder.screenWidth == 1440) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1700, 1073741824), View.MeasureSpec.makeMeasureSpec(3300, 1073741824));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, 1073741824), View.MeasureSpec.makeMeasureSpec(1450, 1073741824));
        }
        // layout must follow measure so that getWidth and getHeight are non-zero; on a detached
        // view they would stay 0, and createBitmap rejects a zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }
}
