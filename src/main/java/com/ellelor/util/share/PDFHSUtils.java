/*
 * Produces the page views of a shareable report from HSOnlineEntity measurements. initPdfView
 * inflates the header page and fills in the current user's avatar, nickname, age and sex icon. It
 * keeps the page in the static inflate field and returns the page's row container. generatePdfFile
 * uses that container for the first 25 rows and a new getLinearLayout page for each later 35,
 * calling packData per row. packData fills weight and BMI for every row and the body-composition
 * fields only for some device names.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.CircleImageView;
import com.just.agentweb.R;

import app.util.HealthUtils;
import app.util.AppUtils2;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.util.ArrayList;
import java.util.List;

public class PDFHSUtils {
    /**
     * Latest header page; generatePdfFile relies on initPdfView having set it just before.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;
    
    // 第一页最多 25 条，之后每页 35 条
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    /**
     * Zero rows still give one page: the header alone.
     */
    public static List<View> generatePdfFile(List<HSOnlineEntity> list, Activity mContext) {
        ArrayList<View> outView = new ArrayList<>();
        // 初始化第一页
        LinearLayout additem_hs = initPdfView(mContext);
        
        // 计算总页数
        int totalPages = 1;
        if (list.size() > FIRST_PAGE_ITEMS_COUNT) {
            // Pages after the first = ceil((size - 25) / 35): 130 rows give (105 + 34) / 35 = 3,
            // so four pages in all.
            totalPages += (list.size() - FIRST_PAGE_ITEMS_COUNT + OTHER_PAGE_ITEMS_COUNT - 1) / OTHER_PAGE_ITEMS_COUNT;
        }
        
        // 生成每一页
        for (int page = 0; page < totalPages; page++) {
            // The header page is added whole for page one. It has no parent, so getRootView is the
            // inflated view itself.
            if (page == 0) {
                // 第一页
                int endIndex = Math.min(FIRST_PAGE_ITEMS_COUNT, list.size());
                for (int i = 0; i < endIndex; i++) {
                    packData(additem_hs, list.get(i), i, mContext);
                }
                // 添加第一页到列表
                outView.add(inflate.getRootView());
            } else {
                // 其他页
                LinearLayout pageLayout = getLinearLayout(mContext);
                // Page n starts at 25 + (n - 1) * 35, for example index 95 for page 3.
                int startIndex = FIRST_PAGE_ITEMS_COUNT + (page - 1) * OTHER_PAGE_ITEMS_COUNT;
                // Clamped, so the last page holds only the leftover rows.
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
     * A blank, header-less page: vertical, white, full width, with wrapping height.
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

        inflate = View.inflate(mContext, com.ihealthlabs.MyVitalsPro.R.layout.share_hs_pdf, null);
        // The drawing cache is enabled, built and set to high quality.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The avatar is replaced only when an avatar record exists and the local bitmap loads.
        if (userInfo.getAvatarBean() != null) {
            CircleImageView head = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_hs_head);
            Bitmap localBitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
            if (localBitmap != null) {
                head.setImageBitmap(localBitmap);
            }
        }
        TextView name = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.name);
        name.setText(userInfo.getNickName());
        TextView age = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.age);
        age.setText( String.valueOf(TimeUtils.getAgeYears(userInfo.getBirthday())));
        ImageView sex = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.sex);
        // Gender 0 picks the male icon; any other value picks the female one.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        LinearLayout additem = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_hs);
        return additem;
    }


    @SuppressLint("SetTextI18n")
    public static void packData(LinearLayout additem_hs, HSOnlineEntity item, int position, Activity context) {

        // 包数据
        View vs = View.inflate(context, com.ihealthlabs.MyVitalsPro.R.layout.share_hs_pdf_item, null);
        // No id is assigned to the row here, so it keeps whatever id its layout gives it.
        View rootView = vs.getRootView();
        TextView date = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.date);
        // Date and time are both taken from the measure time.
        date.setText(TimeUtils.formatMediumDate(item.getMeasureTime()));
        TextView time = vs.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(item.getMeasureTime()));

        TextView weight = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.weight);
        // Weight is formatted with the row's measure type, then a space and the weight unit. Bone
        // and muscle below are formatted the same way.
        weight.setText( TrendBeanFactory.formatWeight(item.getWeight(), item.getMeasureType()) + " " + TrendBeanFactory.getWeightUnit());

        TextView bmi = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.bmi);
        // BMI is printed in its plain string form.
        bmi.setText(String.valueOf(item.getBMI()));

        // HS3、HS4、HS4S 不显示体成分数据
        if (!"HS3".equals(item.getDeviceName()) && !"HS4".equals(item.getDeviceName()) && !"HS4S".equals(item.getDeviceName())) {
            // A null device name also passes the check, so its fields get filled. For HS3, HS4 and
            // HS4S, these views keep their layout text.
            TextView bodywater = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.bodywater);
            // Water and fat percentages are joined to the unit with no space between them.
            bodywater.setText(item.getWater() + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_percentage_unit));

            TextView bodymass = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.bodymass);
            bodymass.setText( TrendBeanFactory.formatWeight(item.getBone(), item.getMeasureType()) + " " + TrendBeanFactory.getWeightUnit());

            TextView bodyfat = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.bodyfat);
            bodyfat.setText(item.getFat() + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_percentage_unit));

            TextView dci = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.dci);
            dci.setText( item.getDci() +" "+ AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_am_kcal));


            TextView musclemass = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.musclemass);
            musclemass.setText( TrendBeanFactory.formatWeight(item.getMuscle(), item.getMeasureType()) + " " + TrendBeanFactory.getWeightUnit());

            TextView vfr = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.vfr);
            // The literal text .0 is appended after the level's string form.
            vfr.setText(item.getVisceraFatLevel()+ ".0");
        }



        // The row is added last, after all its texts are set.
        additem_hs.addView(rootView);

    }



}
