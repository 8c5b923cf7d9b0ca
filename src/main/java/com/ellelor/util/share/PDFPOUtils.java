/*
 * Lays out a PO readings report as detached Android views, one view per PDF page. generatePdfFile
 * first calls initPdfView, which inflates the header layout, fills in the current user's name,
 * age, sex and avatar, keeps the header root in the static inflate field and returns the row
 * container inside it. packData then appends one filled row per reading. The first page holds up
 * to 25 rows under the header, and each later page is a plain white LinearLayout of up to 35 rows.
 * None of the views is attached, measured or laid out here; SharePdfUtils.viewToBitmap shows the
 * measure, layout and draw step they need.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.CircleImageView;
import com.just.agentweb.R;

import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PDFPOUtils {
    /**
     * Only initPdfView assigns this, and generatePdfFile reads it to emit the header page. It
     * keeps the view, and with it the Activity context, reachable until the next call replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;
    /**
     * Row capacity of the page that also carries the user header; every later page holds
     * OTHER_PAGE_ITEMS_COUNT rows.
     */
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    /**
     * Pages come back in list order, and an empty list still yields the header page with no rows.
     */
    public static List<View> generatePdfFile(List<POOnlineEntity> list, Activity activity) {
        List<View> viewList = new ArrayList<>();

        LinearLayout linearLayout = initPdfView(activity);
        // Example: 70 readings give 1 + (70 - 25) / 35 + 1 = 3 pages, holding indexes 0-24, 25-59
        // and 60-69; up to 25 readings stay on one page.
        int pageCount = 1;
        if (list.size() > 25) {
            pageCount += (list.size() - FIRST_PAGE_ITEMS_COUNT) / OTHER_PAGE_ITEMS_COUNT + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                for (int j = 0; j < Math.min(25, list.size()); j++) {
                    packData(linearLayout, list.get(j), j, activity);
                }
                // The header root is added rather than linearLayout, because the rows sit inside
                // the header and the page must keep the user details.
                viewList.add(inflate.getRootView());
                continue;
            }

            // Page i gets rows from (i - 1) * 35 + 25 up to, but not including, i * 35 + 25,
            // clipped to the list size.
            LinearLayout pdfView = getLinearLayout(activity);
            for (int j = (i - 1) * OTHER_PAGE_ITEMS_COUNT + FIRST_PAGE_ITEMS_COUNT; j < Math.min(i * OTHER_PAGE_ITEMS_COUNT + FIRST_PAGE_ITEMS_COUNT, list.size()); j++) {
                packData(pdfView, list.get(j), j, activity);
            }
            viewList.add(pdfView);
        }
        return viewList;
    }

    /**
     * Full-width, content-height, vertical container on white; these layout params take effect
     * only once the caller measures the view.
     */
    public static LinearLayout getLinearLayout(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(AppUtils2.getResources().getColor(R.color.white));
        return linearLayout;
    }

    /**
     * Needs a signed-in user, because userInfo is used without a null check. Returns the added_po
     * container inside the header, not the header root.
     */
    public static LinearLayout initPdfView(Activity activity) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();
        inflate = View.inflate(activity, com.ihealthlabs.MyVitalsPro.R.layout.share_po_pdf, null);
        // viewToBitmap turns the drawing cache off again before it draws.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The layout's default image stays unless the user has an avatar record and a local bitmap
        // loads for the current account.
        if (userInfo.getAvatarBean() != null) {
            CircleImageView ivHead = (CircleImageView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_po_head);
            Bitmap loadLocalBitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
            if (loadLocalBitmap != null) {
                ivHead.setImageBitmap(loadLocalBitmap);
            }
        }

        TextView name = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.name);
        name.setText(userInfo.getNickName());
        TextView age = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.age);
        age.setText(String.valueOf(TimeUtils.getAgeYears(userInfo.getBirthday())));
        ImageView sex = (ImageView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.sex);

        // Only gender 0 selects the male icon; every other value shows the female one.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        return (LinearLayout) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_po);
    }

    @SuppressLint({"SetTextI18n"})
    public static void packData(LinearLayout linearLayout, POOnlineEntity listBean, int i, Activity activity) {
        View inflate = View.inflate(activity, com.ihealthlabs.MyVitalsPro.R.layout.share_po_pdf_item, null);
        View rootView = inflate.getRootView();
        rootView.setId(i);
        linearLayout.addView(rootView);

        TextView date = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_item_date);
        date.setText(TimeUtils.formatMediumDate(listBean.getMeasureTime()));

        TextView time = (TextView) inflate.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(listBean.getMeasureTime()));

        TextView po = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.po);
        // PO is joined to the percentage unit with no space, while heart rate gets a space before
        // its beats-per-minute unit.
        po.setText(listBean.getPo() + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_percentage_unit));

        TextView pr = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.pr);
        pr.setText(listBean.getHeart() + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_beats_min));

        TextView pi = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.pi);
        pi.setText(String.valueOf(HealthUtils.roundOneDecimal(listBean.getPi())));
    }
}
