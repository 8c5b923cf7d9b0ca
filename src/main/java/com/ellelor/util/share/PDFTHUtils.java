/*
 * Builds the pages of a TH readings report as detached views. initPdfView inflates the
 * share_therm_pdf header, fills in the current user's details, keeps the header root in the static
 * inflate field and returns the added_therm container. generatePdfFile puts the first 25 rows into
 * that container and the rest, 35 per page, into new white LinearLayouts from getLinearLayout.
 * packData inflates and fills each row with date, time and the therm value with its unit.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.CircleImageView;
import com.just.agentweb.R;

import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class PDFTHUtils {
    /**
     * Only initPdfView assigns this, and generatePdfFile reads it to emit the header page. The two
     * must therefore run in that order, with no other initPdfView call in between.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    public static List<View> generatePdfFile(List<THOnlineEntity> list, Activity activity) {
        List<View> viewList = new ArrayList<>();
        LinearLayout linearLayout = initPdfView(activity);

        int pageCount = 1;
        // Example: 100 readings give 1 + (100 - 25) / 35 + 1 = 4 pages, holding indexes 0-24,
        // 25-59, 60-94 and 95-99.
        if (list.size() > 25) {
            pageCount += (list.size() - FIRST_PAGE_ITEMS_COUNT) / OTHER_PAGE_ITEMS_COUNT + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                for (int j = 0; j < Math.min(25, list.size()); j++) {
                    packData(linearLayout, list.get(j), j, activity);
                }
                // The whole header view is the first page; its rows went into the inner container.
                viewList.add(inflate.getRootView());
                continue;
            }

            LinearLayout pdfView = getLinearLayout(activity);
            // For page i the range skips the 25 header-page rows and i - 1 full pages; for
            // example, page 2 starts at 35 + 25 = 60.
            for (int j = (i - 1) * OTHER_PAGE_ITEMS_COUNT + FIRST_PAGE_ITEMS_COUNT; j < Math.min(i * OTHER_PAGE_ITEMS_COUNT + FIRST_PAGE_ITEMS_COUNT, list.size()); j++) {
                packData(pdfView, list.get(j), j, activity);
            }
            viewList.add(pdfView);
        }
        return viewList;
    }

    /**
     * Later pages carry only rows, with no user header, in a white vertical container that matches
     * its parent's width.
     */
    public static LinearLayout getLinearLayout(Activity activity) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(AppUtils2.getResources().getColor(R.color.white));
        return linearLayout;
    }

    /**
     * Requires a signed-in user, because userInfo is dereferenced without a check. Returns the
     * added_therm container, not the header root.
     */
    public static LinearLayout initPdfView(Activity activity) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();
        inflate = View.inflate(activity, com.ihealthlabs.MyVitalsPro.R.layout.share_therm_pdf, null);
        // viewToBitmap later disables this drawing cache again before drawing the page.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The default avatar stays unless the user has an avatar record and a bitmap loads for the
        // current account.
        if (userInfo.getAvatarBean() != null) {
            CircleImageView ivHead = (CircleImageView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_th_head);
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

        // Only 0 picks the male icon; any other gender value shows the female one.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        return (LinearLayout) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_therm);
    }

    @SuppressLint({"SetTextI18n"})
    public static void packData(LinearLayout linearLayout, THOnlineEntity getDataListBean, int position, Activity activity) {
        View inflate = View.inflate(activity, com.ihealthlabs.MyVitalsPro.R.layout.share_therm_pdf_item, null);
        View rootView = inflate.getRootView();
        rootView.setId(position);
        linearLayout.addView(rootView);

        TextView date = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_item_date);
        date.setText(TimeUtils.formatMediumDate(getDataListBean.getMeasureTime()));

        TextView time = (TextView) inflate.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(getDataListBean.getMeasureTime()));

        TextView therm = (TextView) inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.therm);
        // Both the formatted value and its unit come from TrendBeanFactory, joined by a single
        // space.
        therm.setText(TrendBeanFactory.formatThermValue(getDataListBean.getTh()) + " " + TrendBeanFactory.getThermUnit());
    }
}
