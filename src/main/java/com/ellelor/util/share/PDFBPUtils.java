/*
 * Renders BPOnlineEntity readings into a list of page views for a shareable report. initPdfView
 * inflates the header page and fills it from the current user. It keeps the page in the static
 * inflate field and returns the page's row container. generatePdfFile computes the page count and
 * puts the first 25 rows in that container. Every further 35 rows go on a new page from
 * getLinearLayout, with packData building each row. Only page one carries the user header.
 */
package com.ellelor.util.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellelor.db.entity.bp.BPOnlineEntity;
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

public class PDFBPUtils {
    /**
     * Set by each initPdfView call and read by generatePdfFile for page one.
     */
    @SuppressLint("StaticFieldLeak")
    public static View inflate;
    
    // 第一页最多 25 条，之后每页 35 条
    public static final int FIRST_PAGE_ITEMS_COUNT = 25;
    public static final int OTHER_PAGE_ITEMS_COUNT = 35;

    /**
     * An empty list still produces one page: the header with no rows.
     */
    public static List<View> generatePdfFile(List<BPOnlineEntity> list, Activity mContext) {
        ArrayList<View> outView = new ArrayList<>();
        // 初始化第一页
        LinearLayout additem_bp = initPdfView(mContext);
        
        // 计算总页数
        int totalPages = 1;
        if (list.size() > FIRST_PAGE_ITEMS_COUNT) {
            // Extra pages = ceil((size - 25) / 35); for 95 rows, (70 + 34) / 35 = 2, so three
            // pages in total.
            totalPages += (list.size() - FIRST_PAGE_ITEMS_COUNT + OTHER_PAGE_ITEMS_COUNT - 1) / OTHER_PAGE_ITEMS_COUNT;
        }
        
        // 生成每一页
        for (int page = 0; page < totalPages; page++) {
            // Page one adds the detached header page itself. Because that page has no parent,
            // getRootView is the inflated view.
            if (page == 0) {
                // 第一页
                int endIndex = Math.min(FIRST_PAGE_ITEMS_COUNT, list.size());
                for (int i = 0; i < endIndex; i++) {
                    packData(additem_bp, list.get(i), i, mContext);
                }
                // 添加第一页到列表
                outView.add(inflate.getRootView());
            } else {
                // 其他页
                LinearLayout pageLayout = getLinearLayout(mContext);
                // Index of the first row on this page: page 1 starts at 25, page 2 at 60.
                int startIndex = FIRST_PAGE_ITEMS_COUNT + (page - 1) * OTHER_PAGE_ITEMS_COUNT;
                // The last page ends at the list size, so it may hold fewer than 35 rows.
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
     * A white, vertical, full-width page with wrapping height and no header.
     */
    @NonNull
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

        inflate = View.inflate(mContext, com.ihealthlabs.MyVitalsPro.R.layout.share_bp_pdf, null);
        // A high-quality drawing cache is enabled and built for the header page.
        inflate.getRootView().setDrawingCacheEnabled(true);
        inflate.getRootView().buildDrawingCache(true);
        inflate.getRootView().setWillNotCacheDrawing(false);
        inflate.getRootView().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Needs both an avatar record and a loaded local bitmap; otherwise the layout's default
        // image shows.
        if (userInfo.getAvatarBean() != null) {
            CircleImageView head = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.iv_share_bp_head);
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
        // 0 selects the male icon; any other gender value selects the female one.
        if (userInfo.getGender() == 0) {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_male);
        } else {
            sex.setBackgroundResource(com.ihealthlabs.MyVitalsPro.R.drawable.share_sex_female);
        }
        LinearLayout additem = inflate.findViewById(com.ihealthlabs.MyVitalsPro.R.id.added_bp);
        return additem;
    }


    public static void packData(LinearLayout additem_bp, BPOnlineEntity trend, int position, Activity context) {

        // 包数据
        View vs = View.inflate(context, com.ihealthlabs.MyVitalsPro.R.layout.share_bp_pdf_item, null);
        View rootView = vs.getRootView();

        // The row id is the list index, continuing across pages.
        rootView.setId(position);
        TextView date = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.share_item_date);
        date.setText(TimeUtils.formatMediumDate(trend.getMeasureTime()));
        TextView time = vs.findViewById(butterknife.R.id.time);
        time.setText(TimeUtils.formatLocalTime(trend.getMeasureTime()));

        TextView sys = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.sys);
        // Both sys and dia use formatBpValue, followed by a space and getBpUnit.
        sys.setText(TrendBeanFactory.formatBpValue(trend.getSys()) + " " + TrendBeanFactory.getBpUnit());

        TextView dia = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.dia);
        dia.setText(TrendBeanFactory.formatBpValue(trend.getDia()) + " " + TrendBeanFactory.getBpUnit());

        TextView pulse = vs.findViewById(com.ihealthlabs.MyVitalsPro.R.id.pulse);
        // The raw heart value is followed by a space and the localized app_beats_min string.
        pulse.setText(trend.getHeart() + " " + AppUtils2.getString2(com.ihealthlabs.MyVitalsPro.R.string.app_beats_min));




        // The row is appended only after all its texts are set.
        additem_bp.addView(rootView);

    }
}
