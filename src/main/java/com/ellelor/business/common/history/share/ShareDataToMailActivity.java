/*
 * Lets the user export one kind of health history as a file and share it. ARouter fills shareType
 * and the all-data time range from the intent. initView then builds the ShareDataViewModel, hands
 * it this activity and that range, sets the heading for the data type and shows a one-week range.
 * shareTypeObserver rewrites the start and end dates when a range choice arrives, and
 * exportFileObserver either reports no data or passes the exported file to the share helper.
 * highlightShareType records which of the three formats is chosen in selectedShareType.
 */
package com.ellelor.business.common.history.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.ShareMethodUtils;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.health.common.view.edit.callback.CustomActionModeCallback;
import common.util.picker.DateTimePickerHelper;
import app.util.HealthUtils;
import app.util.DialogHelper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/history/ShareData")
public class ShareDataToMailActivity extends BaseActivity {

    /**
     * Kind of data being shared; stays BP when the intent carries none.
     */
    @Autowired(name = "shareType")
    @ShareType
    public int shareType = ShareType.BP;


    /**
     * Bounds of the all-data range in seconds, as case 3 of shareTypeObserver multiplies them by
     * 1000 to build dates.
     */
    @Autowired(name = "allDataStartTime")
    public long allDataStartTime;
    @Autowired(name = "allDataEndTime")
    public long allDataEndTime;


    @BindView(R.id.tv_share_type_content)
    public TextView tvShareContent;

    @BindView(R.id.iv_share_via_csv)
    public ImageView ivShareViaCsv;
    @BindView(R.id.iv_share_via_xls)
    public ImageView ivShareViaXls;
    @BindView(R.id.iv_share_via_pdf)
    public ImageView ivShareViaPdf;


    // 201 = CSV, 202 = XLS, 203 = PDF
    public int selectedShareType = 201;

    @BindView(R.id.ed_share_date)
    public EditText ed_share_date;
    @BindView(R.id.ed_share_start_date)
    public EditText edStartDate;
    @BindView(R.id.ed_share_end_date)
    public EditText edEndDate;


    public DateTimePickerHelper exportHelper;

    public List<String> dateItems;
    /**
     * Title passed with the file when sharing; stays empty if shareType matches none of the cases
     * in initView.
     */
    public String listTitle = "";

    public ShareDataViewModel viewModel;

    // Updates the start/end date fields for the selected date range
    public Observer<Integer> shareTypeObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer shareType) {

            // Only choice 4 makes the date fields editable, in black with a dropdown arrow; every
            // other choice greys them out and removes the arrow.
            if (shareType == 4) {
                edStartDate.setEnabled(true);
                edEndDate.setEnabled(true);

                edStartDate.setTextColor(Color.BLACK);
                edEndDate.setTextColor(Color.BLACK);
                Drawable drawable = getResources().getDrawable(R.drawable.share_down, null);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum dimensions first; the same instance serves both fields.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                edStartDate.setCompoundDrawables(null, null, drawable, null);
                edEndDate.setCompoundDrawables(null, null, drawable, null);


            } else {

                edStartDate.setEnabled(false);
                edEndDate.setEnabled(false);
                edStartDate.setTextColor(getResources().getColor(R.color.hint_color, null));
                edEndDate.setTextColor(getResources().getColor(R.color.hint_color, null));
                edStartDate.setCompoundDrawables(null, null, null, null);
                edEndDate.setCompoundDrawables(null, null, null, null);
            }


            Calendar startCal, endCal;
            startCal = Calendar.getInstance();
            endCal = Calendar.getInstance();

            // End is today at 23:59:59 so the range covers the whole current day; case 3 is the
            // only branch that shows a different end.
            endCal.set(Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DATE),
                    23, 59, 59);


            Date startDate, endDate;

            switch (shareType) {

                // The day argument comes from calendarFieldOffset; Calendar is lenient by default,
                // so a day of zero or below rolls back into the previous month instead of failing.
                case 1:
                    // 1 month
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR),
                            Calendar.getInstance().get(Calendar.MONTH),
                            AppHelper.calendarFieldOffset(Calendar.DATE, -29),
                            0, 0, 0);
                    startDate = startCal.getTime();
                    endDate = endCal.getTime();
                    break;
                case 2:
                    //3 month
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR),
                            Calendar.getInstance().get(Calendar.MONTH),
                            AppHelper.calendarFieldOffset(Calendar.DATE, -89),
                            0, 0, 0);
                    startDate = startCal.getTime();
                    endDate = endCal.getTime();
                    break;
                case 3:

                    startCal.set(AppHelper.calendarFieldOffset(Calendar.YEAR, -2),
                            Calendar.getInstance().get(Calendar.MONTH),
                            Calendar.getInstance().get(Calendar.DATE),
                            0, 0, 0);

                    // The displayed dates come from the all-data range held by viewModel,
                    // converted from seconds to milliseconds.
                    startDate = new Date(viewModel.startTime * 1000L);
                    endDate = new Date(viewModel.endTime * 1000L);
                    break;

                case 4:
                    // Start is midnight on January 1 (month 0, day 1) of the year returned by
                    // calendarFieldOffset(YEAR, -2); this is the only choice where the fields can
                    // then be edited.
                    startCal.set(AppHelper.calendarFieldOffset(Calendar.YEAR, -2),
                            0,
                            1,
                            0, 0, 0);

                    startDate = startCal.getTime();
                    endDate = endCal.getTime();
                    break;


                // Any other value falls back to the one-week range, the same range initView shows
                // at start.
                default:
                    //1week
                    startCal.set(Calendar.getInstance().get(Calendar.YEAR),
                            Calendar.getInstance().get(Calendar.MONTH),
                            AppHelper.calendarFieldOffset(Calendar.DATE, -6),
                            0, 0, 0);
                    startDate = startCal.getTime();

                    endDate = endCal.getTime();
                    break;
            }


            // Both dates use the device locale's medium date format, the same format initView
            // writes.
            edStartDate.setText(DateFormat.getMediumDateFormat(viewModel.getApplication()).format(startDate));
            edEndDate.setText(DateFormat.getMediumDateFormat(viewModel.getApplication()).format(endDate));
        }
    };

    public Observer<File> exportFileObserver = file -> {
        // Loading is hidden before branching, so the indicator closes whether or not a file came
        // back.
        hideLoading();
        // A null file is shown as the no-data prompt; otherwise the file is shared under listTitle
        // for the current account.
        if (file == null) {
            DialogHelper.showMessageDialog(this, getString(R.string.app_noData), new PromptDialog.DialogCallback());

        } else {
            ShareMethodUtils.shareCvsXlsPdf(getBaseContext(), UserRepo.getInstance().getCurrentAccount(), listTitle, file, null);
        }
    };


    /**
     * Values other than 201 to 203 leave the three icons unchanged but are still stored as the
     * selection.
     */
    public final void highlightShareType(int shareType) {

        switch (shareType) {


            case 201:
                ivShareViaCsv.setImageResource(R.drawable.share_cvs_pressed);
                ivShareViaXls.setImageResource(R.drawable.share_xls_unpressed);
                ivShareViaPdf.setImageResource(R.drawable.share_pdf_unpressed);

                break;
            case 202:
                ivShareViaCsv.setImageResource(R.drawable.share_cvs_unpressed);
                ivShareViaXls.setImageResource(R.drawable.share_xls_pressed);
                ivShareViaPdf.setImageResource(R.drawable.share_pdf_unpressed);

                break;
            case 203:
                ivShareViaCsv.setImageResource(R.drawable.share_cvs_unpressed);
                ivShareViaXls.setImageResource(R.drawable.share_xls_unpressed);
                ivShareViaPdf.setImageResource(R.drawable.share_pdf_pressed);
                break;
        }
        selectedShareType = shareType;
    }


    @Override
    public int getContentViewID() {
        // Injection sets shareType and the time range from the intent; initView reads them, so it
        // has to happen before initView runs.
        ARouter.getInstance().inject(this);
        getFilesDir();
        return R.layout.activity_share_data_to_mail;
    }

    @Override
    public void initView() {
        exportHelper = new DateTimePickerHelper();


        viewModel = new ViewModelProvider(this, new ShareDataViewModel.Factory(getApplication(), this)).get(ShareDataViewModel.class);
        // A view model kept across a rotation was made with the screen before it, so it is handed
        // this one for the PDF pages.
        viewModel.activity = this;
        // Copies the injected range, in seconds, into the view model, where case 3 of
        // shareTypeObserver reads it back.
        viewModel.startTime = allDataStartTime;
        viewModel.endTime = allDataEndTime;

        HealthUtils.setCurrentDate(edStartDate);
        HealthUtils.setCurrentDate(edEndDate);


        setTitleName(R.string.share);

        // Sets the heading and file title for each data type; an unmatched value leaves both at
        // their defaults.
        switch (shareType) {
            case ShareType.BP:
                tvShareContent.setText(R.string.share_bp_data);
                listTitle = getString(R.string.share_bp_list_title);
                break;
            case ShareType.BG:
                tvShareContent.setText(R.string.share_bg_data);
                listTitle = getString(R.string.share_bg_list);
                break;
            case ShareType.HS:
                listTitle = getString(R.string.share_hs_weightList_title);
                tvShareContent.setText(R.string.share_hs_data);
                break;
            case ShareType.AM:
                listTitle = getString(R.string.share_am_list_title);
                tvShareContent.setText(R.string.share_am_data);
                break;
            case ShareType.PO:
                listTitle = getString(R.string.share_po_list_title);
                tvShareContent.setText(R.string.share_po_datas);
                break;
            case ShareType.TH:
                listTitle = getString(R.string.share_temperature_thList);
                tvShareContent.setText(R.string.share_temperature_temperatureData);
                break;
        }

        HealthUtils.disableSoftInput(ed_share_date);
        HealthUtils.disableSoftInput(edStartDate);
        HealthUtils.disableSoftInput(edEndDate);

        AppHelper.setCustomActionCallback(ed_share_date);
        AppHelper.setCustomActionCallback(edStartDate);
        edEndDate.setCustomInsertionActionModeCallback(new CustomActionModeCallback());

        // Arrays.asList wraps the resource array in a fixed-size list, so items cannot be added or
        // removed.
        dateItems = Arrays.asList(getResources().getStringArray(R.array.share_date_items));

        //默认1 week
        Calendar startCal, endCal;
        startCal = Calendar.getInstance();
        // Same week start and end of day as the observer's default branch, so the fields show a
        // week until a range choice arrives.
        startCal.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                AppHelper.calendarFieldOffset(Calendar.DATE, -6),
                0, 0, 0);


        edStartDate.setText(DateFormat.getMediumDateFormat(getApplicationContext()).format(startCal.getTime()));


        endCal = Calendar.getInstance();
        endCal.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE),
                23, 59, 59);

        edEndDate.setText(DateFormat.getMediumDateFormat(getApplicationContext()).format(endCal.getTime()));

    }


    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Source retention means lint checks these values only at build time; ints read from the
     * intent are not checked at runtime.
     */
    @IntDef({ShareType.BP, ShareType.HS, ShareType.AM, ShareType.PO, ShareType.TH, ShareType.BG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
        int BP = 0;
        int HS = 1;
        int AM = 2;
        int PO = 3;
        int TH = 4;

        int BG = 5;
    }


}
