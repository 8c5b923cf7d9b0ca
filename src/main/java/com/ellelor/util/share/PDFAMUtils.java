/*
 * Builds the page views of a shareable activity report. initPdfView inflates the header page and
 * fills in the current user's details. It keeps that page in the static inflate field and returns
 * the page's row container. generatePdfFile splits the rows into pages and calls packData once per
 * row to add a filled row view. Page one is the header page; later pages are plain layouts from
 * getLinearLayout without a header.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.CircleImageView;
import com.just.agentweb.R;

import app.core.business.common.history.share.AmShareRow;
import app.util.HealthUtils;
import app.util.AppUtils2;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PDFAMUtils {
    /**
     * Root of the latest header page; set by initPdfView and read by generatePdfFile, so each new
     * report replaces the last one.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;

    // 第一页最多 25 条，之后每页 35 条
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    /**
     * Returns one view per page, in order; an empty list still yields one header page without
     * rows.
     */
    public static List<View> generatePdfFile(List<AmShareRow> list, Activity mContext) {
        ArrayList<View> outView = new ArrayList<>();
        // 初始化第一页
        LinearLayout additem_am = initPdfView(mContext);
        
        // 计算总页数
        int totalPages = 1;
        if (list.size() > FIRST_PAGE_ITEMS_COUNT) {
            // Ceiling division of the rows beyond page one: 100 rows give (100 - 25 + 34) / 35 = 3
            // extra pages, 4 in all.
            totalPages += (list.size() - FIRST_PAGE_ITEMS_COUNT + OTHER_PAGE_ITEMS_COUNT - 1) / OTHER_PAGE_ITEMS_COUNT;
        }
        
        // 生成每一页
        for (int page = 0; page < totalPages; page++) {
            // Page one is the whole header page, not just its row container. The page has no
            // parent, so getRootView returns the inflated view itself.
            if (page == 0) {
                // 第一页
                int endIndex = Math.min(FIRST_PAGE_ITEMS_COUNT, list.size());
                for (int i = 0; i < endIndex; i++) {
                    // The list index is passed as the position, so row ids keep counting across
                    // pages.
                    packData(additem_am, list.get(i), i, mContext);
                }
                // 添加第一页到列表
                outView.add(inflate.getRootView());
            } else {
                // 其他页
                LinearLayout pageLayout = getLinearLayout(mContext);
                int startIndex = FIRST_PAGE_ITEMS_COUNT + (page - 1) * OTHER_PAGE_ITEMS_COUNT;
                // Page index 2 of 100 rows starts at 25 + 35 = 60; the clamp makes the last page
                // short, covering indexes 95 to 99.
                int endIndex = Math.min(startIndex + OTHER_PAGE_ITEMS_COUNT, list.size());
                for (int i = startIndex; i < endIndex; i++) {
                    packData(pageLayout, list.get(i), i, mContext);
                }
                // 添加到列表
                outView.add(pageLayout);
            }
        }
        
        return outView;
    }

    /**
     * A bare follow-on page: full width, wrapping height, rows stacked vertically on a white
     * background.
     */
    public static LinearLayout getLinearLayout(Activity mContext) {
        LinearLayout pageLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setBackgroundColor(AppUtils2.getResources().getColor(R.color.white, null));//设置背景
        return pageLayout;
    }


    public static LinearLayout initPdfView(Activity mContext) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();

        inflate = View.inflate(mContext, com.ihealthlabs.MyVitalsPro.R.layout.share_am_pdf, null);
        // Enables the drawing cache for the header page, builds it once and sets it to high
        // quality.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The avatar changes only when the user has an avatar record and the local bitmap for the
        // current account loads.
        if (userInfo.getAvatarBean() != null) {
            CircleImageView head = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_am_head);
            Bitmap localBitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
            if (localBitmap != null) {
                head.setImageBitmap(localBitmap);
            }
        }
        TextView name = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.name);
        name.setText(userInfo.getNickName());
        TextView age = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.age);
        age.setText(String.valueOf(TimeUtils.getAgeYears(userInfo.getBirthday())));
        ImageView sex = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.sex);
        // Gender 0 picks the male icon; any other value picks the female one.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        LinearLayout additem = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_am);
        return additem;
    }


    @SuppressLint("SetTextI18n")
    public static void packData(LinearLayout additem_am, AmShareRow trend, int position, Activity context) {

        // 包数据
        View vs = View.inflate(context, com.ihealthlabs.MyVitalsPro.R.layout.share_am_pdf_item, null);
        View rootView = vs.getRootView();

        // The row's id is its list index, and the row is appended before its texts are filled.
        rootView.setId(position);
        additem_am.addView(rootView);


        TextView date = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_item_date);
        date.setText(TimeUtils.formatMediumDate(trend.date));
        TextView time = vs.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(trend.date));


        TextView tvStepCount = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_steps);
        // Count and calorie fields get a space and a localized unit; distance and sleep are shown
        // as given, with nothing appended.
        tvStepCount.setText(trend.steps + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_steps));

        TextView tvStepDistance = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_distance);
        tvStepDistance.setText(trend.distance);

        TextView tvSleepTime = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_sleep_time);
        tvSleepTime.setText(trend.sleep);

        TextView tvStepCal = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_calories);
        tvStepCal.setText(trend.allCalories + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_kcal));

        TextView tvStepBmr = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_current_bmr);
        // This view is filled from sport; the next two views take walkCal and swim.
        tvStepBmr.setText(trend.sport + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_kcal));


        TextView tvStepMotion = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_item_step_calories);
        tvStepMotion.setText(trend.walkCal + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_kcal));

        TextView tvStepSwimmming = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_am_swim_calories);
        tvStepSwimmming.setText(trend.swim + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_kcal));


    }


}
