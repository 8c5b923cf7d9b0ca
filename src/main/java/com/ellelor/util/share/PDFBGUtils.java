/*
 * Lays out BGOnlineEntity readings as page views for a shareable report. initPdfView inflates the
 * header page with the current user's avatar, name, age and sex icon. It stores that page in the
 * static inflate field and returns the page's row container. generatePdfFile fills that container
 * with up to 25 rows and puts the rest, 35 at a time, on header-less pages from getLinearLayout,
 * calling packData for each row.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.db.entity.bg.BGOnlineEntity;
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

public class PDFBGUtils {
    /**
     * Only valid for the latest initPdfView call; generatePdfFile reads it right after making that
     * call.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;
    
    // 第一页最多 25 条，之后每页 35 条
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    /**
     * Pages come back in order; an empty list gives one header-only page.
     */
    public static List<View> generatePdfFile(List<BGOnlineEntity> list, Activity mContext) {
        ArrayList<View> outView = new ArrayList<>();
        // 初始化第一页
        LinearLayout additem_bg = initPdfView(mContext);
        
        // 计算总页数
        int totalPages = 1;
        if (list.size() > FIRST_PAGE_ITEMS_COUNT) {
            // Ceiling of the remaining rows over 35: 26 rows give (1 + 34) / 35 = 1 extra page, 60
            // rows also 1, and 61 rows give 2.
            totalPages += (list.size() - FIRST_PAGE_ITEMS_COUNT + OTHER_PAGE_ITEMS_COUNT - 1) / OTHER_PAGE_ITEMS_COUNT;
        }
        
        // 生成每一页
        for (int page = 0; page < totalPages; page++) {
            // Page one's rows land in the header page's container. The header page has no parent,
            // so getRootView returns that page itself, and it is what gets added.
            if (page == 0) {
                // 第一页
                int endIndex = Math.min(FIRST_PAGE_ITEMS_COUNT, list.size());
                for (int i = 0; i < endIndex; i++) {
                    packData(additem_bg, list.get(i), i, mContext);
                }
                // 添加第一页到列表
                outView.add(inflate.getRootView());
            } else {
                // 其他页
                LinearLayout pageLayout = getLinearLayout(mContext);
                int startIndex = FIRST_PAGE_ITEMS_COUNT + (page - 1) * OTHER_PAGE_ITEMS_COUNT;
                // Clamped so the last page stops at the list end; with 61 rows, page index 2 holds
                // only index 60.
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
     * A blank follow-on page that stacks rows vertically on white, at full width with height
     * wrapping its content.
     */
    public static LinearLayout getLinearLayout(Activity mContext) {
        LinearLayout pageLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout.setBackgroundColor(AppUtils2.getResources().getColor(R.color.white));//设置背景
        return pageLayout;
    }

    public static LinearLayout initPdfView(Activity mContext) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();

        inflate = View.inflate(mContext, com.ihealthlabs.MyVitalsPro.R.layout.share_bg_pdf, null);
        // Enables and builds a high-quality drawing cache for the header page.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        if (userInfo.getAvatarBean() != null) {
            CircleImageView head = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_bg_head);
            Bitmap localBitmap = HealthUtils.loadLocalBitmap(UserRepo.getInstance().getCurrentAccount());
            // A null bitmap leaves the layout's default avatar in place.
            if (localBitmap != null) {
                head.setImageBitmap(localBitmap);
            }
        }
        TextView name = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.name);
        name.setText(userInfo.getNickName());
        TextView age = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.age);
        age.setText( String.valueOf(TimeUtils.getAgeYears(userInfo.getBirthday())));
        ImageView sex = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.sex);
        // Gender 0 means the male icon; all other values mean the female icon.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        LinearLayout additem = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_bg);
        return additem;
    }


    @SuppressLint("SetTextI18n")
    public static void packData(LinearLayout additem_bg, BGOnlineEntity trend, int position, Activity context) {

        // 包数据
        View vs = View.inflate(context, com.ihealthlabs.MyVitalsPro.R.layout.share_bg_pdf_item, null);
        View rootView = vs.getRootView();

        // The row id equals the list index, which keeps counting across pages.
        rootView.setId(position);
        additem_bg.addView(rootView);


        TextView date = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_item_date);
        // Date and time are two formats of the same measure time.
        date.setText(TimeUtils.formatMediumDate(trend.getMeasureTime()));
        TextView time = vs.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(trend.getMeasureTime()));

        TextView bg = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.bg);
        // The value is formatted and followed by a space and the unit, both taken from
        // TrendBeanFactory.
        bg.setText(TrendBeanFactory.formatBgValue(trend.getValue()) + " " + TrendBeanFactory.getBgUnit());

    }
}
