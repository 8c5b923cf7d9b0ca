/*
 * Wires the share-to-mail screen's views into its activity and attaches every click handler. The
 * three format icons call highlightShareType only when the tapped type differs from
 * target.selectedShareType. The range field opens a single-list picker that starts at the current
 * text and then observes the helper's selection. The start and end date fields open date pickers
 * bounded by each other, and the done button asks for confirmation through ShareDataRangeCallback.
 * The constructor must run first; unbind reverses it once, clearing the activity's fields and
 * listeners before the base class clears its own.
 */
package com.ellelor.business.common.history.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.history.share.ShareDataRangeCallback;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import common.util.picker.DateTimePickerHelper;
import app.helpers.AppHelper;
import d.c.a.g.a_2;
import d.c.a.h.e_2;
import d.c.a.j.d_2;

import java.util.Calendar;
import java.util.List;

public class ShareDataToMailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; it becomes null after unbind, which is how a
     * second call is detected.
     */
    public ShareDataToMailActivity target;

    /**
     * Each clickable view is kept separately so unbind can detach its listener after the
     * activity's fields are already nulled.
     */
    public View viewShareViaCsv;
    public View viewShareViaXls;
    public View viewShareViaPdf;
    public View viewShareDate;
    public View viewShareStartDate;
    public View viewShareEndDate;
    public View viewShareDone;

    @UiThread
    public ShareDataToMailActivity_ViewBinding(ShareDataToMailActivity target, View source) {
        super(target, source);

        this.target = target;

        // share types: 201 = CSV, 202 = XLS, 203 = PDF
        View view;
        // findRequiredView throws if the id is absent from source, and the description string only
        // feeds that error message, so a missing view fails here rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_share_via_csv, "field 'ivShareViaCsv' and method 'csvClick'");
        target.ivShareViaCsv = Utils.castView(view, R.id.iv_share_via_csv, "field 'ivShareViaCsv'", ImageView.class);
        viewShareViaCsv = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a double tap cannot highlight twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Tapping the format that is already selected does nothing, so highlightShareType
                // runs only when the choice changes.
                if (target.selectedShareType != 201) {
                    target.highlightShareType(201);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_via_xls, "field 'ivShareViaXls' and method 'xlsClick'");
        target.ivShareViaXls = Utils.castView(view, R.id.iv_share_via_xls, "field 'ivShareViaXls'", ImageView.class);
        viewShareViaXls = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.selectedShareType != 202) {
                    target.highlightShareType(202);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_via_pdf, "field 'ivShareViaPdf' and method 'pdfClick'");
        target.ivShareViaPdf = Utils.castView(view, R.id.iv_share_via_pdf, "field 'ivShareViaPdf'", ImageView.class);
        viewShareViaPdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.selectedShareType != 203) {
                    target.highlightShareType(203);
                }
            }
        });

        // This text view has no click handler, so unbind only has to null its field.
        target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_type_content, "field 'tvShareContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ed_share_date, "field 'ed_share_date' and method 'shareDate'");
        target.ed_share_date = Utils.castView(view, R.id.ed_share_date, "field 'ed_share_date'", EditText.class);
        viewShareDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ShareDataToMailActivity activity = target;
                // The field's trimmed text is looked up in dateItems so the picker can start at
                // the option already shown.
                String current = AppHelper.getTrimmedText(activity.ed_share_date);
                DateTimePickerHelper helper = activity.exportHelper;
                EditText shareDateView = activity.ed_share_date;
                List dateOptions = activity.dateItems;
                int selectedIndex = helper.indexOfValue(dateOptions, current);
                // Both listeners hand the picked indices, the options list and the edit text to
                // the helper: one through onListSelected with the picker's view, the other through
                // onListSelectedNoView without it.
                e_2 selectListener = (options1, options2, options3, v) ->
                        helper.onListSelected(dateOptions, shareDateView, options1, options2, options3, v);
                // The options object gets this activity, both listeners, the done and cancel
                // labels from resources, and selectedIndex in j with 0 in k and l.
                a_2 pickerOptions = new a_2(1);
                pickerOptions.Q = activity;
                pickerOptions.a = selectListener;
                pickerOptions.e = (options1, options2, options3) ->
                        helper.onListSelectedNoView(dateOptions, shareDateView, options1, options2, options3);
                pickerOptions.R = AppUtils2.getString2(R.string.app_done);
                pickerOptions.S = AppUtils2.getString2(R.string.app_cancel);
                pickerOptions.Z = 18;
                pickerOptions.a0 = 20;
                pickerOptions.W = -16777216;
                pickerOptions.b0 = 18;
                pickerOptions.j0 = false;
                pickerOptions.p = false;
                pickerOptions.q = false;
                pickerOptions.r = false;
                pickerOptions.j = selectedIndex;
                pickerOptions.k = 0;
                pickerOptions.l = 0;
                pickerOptions.i0 = true;
                pickerOptions.h0 = false;
                pickerOptions.s = true;
                d_2 picker = new d_2<>(pickerOptions);
                picker.a(dateOptions, null, null);
                picker.f();
                // The activity is the lifecycle owner; LiveData ignores a repeat observe of the
                // same observer with the same owner, so reopening the picker does not stack
                // shareTypeObserver.
                helper.selection.observe(activity, activity.shareTypeObserver);
            }
        });

        view = Utils.findRequiredView(source, R.id.ed_share_start_date, "field 'edStartDate' and method 'shareStartDate'");
        target.edStartDate = Utils.castView(view, R.id.ed_share_start_date, "field 'edStartDate'", EditText.class);
        viewShareStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ShareDataToMailActivity activity = target;
                String start = AppHelper.getTrimmedText(activity.edStartDate);
                String end = AppHelper.getTrimmedText(activity.edEndDate);
                Calendar selected = Calendar.getInstance();
                Calendar min = Calendar.getInstance();
                Calendar max = Calendar.getInstance();
                selected.setTime(HealthUtils.parseMediumDate(start));
                // earliest selectable start date: January 1st, two years back
                min.set(Calendar.getInstance().get(Calendar.YEAR) - 2, 0, 1, 0, 0, 0);
                // The upper bound is the current end date, so a start date later than the end
                // cannot be picked.
                max.setTime(HealthUtils.parseMediumDate(end));
                activity.exportHelper.showDatePickerDialog(activity, activity.edStartDate, min, max, selected);
            }
        });

        view = Utils.findRequiredView(source, R.id.ed_share_end_date, "field 'edEndDate' and method 'shareEndDate'");
        target.edEndDate = Utils.castView(view, R.id.ed_share_end_date, "field 'edEndDate'", EditText.class);

        viewShareEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ShareDataToMailActivity activity = target;
                String start = AppHelper.getTrimmedText(activity.edStartDate);
                String end = AppHelper.getTrimmedText(activity.edEndDate);
                Calendar selected = Calendar.getInstance();
                Calendar min = Calendar.getInstance();
                // The maximum stays at the current moment from Calendar.getInstance, so the end
                // date ranges from the chosen start date up to today.
                Calendar max = Calendar.getInstance();
                selected.setTime(HealthUtils.parseMediumDate(end));
                min.setTime(HealthUtils.parseMediumDate(start));
                activity.exportHelper.showDatePickerDialog(activity, activity.edEndDate, min, max, selected);
            }
        });

        // The done button has no field on the activity; only its listener is bound here and
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.btn_share_done, "method 'done'");
        viewShareDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ShareDataToMailActivity activity = target;
                // Nothing is exported here: the dialog shows the share_device_fileHint text with
                // an OK button, and is given a ShareDataRangeCallback built with this activity,
                // which handles what follows.
                DialogHelper.showResConfirmDialog(activity, R.string.share_device_fileHint, R.string.app_ok,
                        new ShareDataRangeCallback(activity));
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before nulling so the fields can still be cleared; a null value means
        // unbind already ran, and calling it again throws.
        ShareDataToMailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivShareViaCsv = null;
        target.ivShareViaXls = null;
        target.ivShareViaPdf = null;
        target.tvShareContent = null;
        target.ed_share_date = null;
        target.edStartDate = null;
        target.edEndDate = null;

        // Removing each listener drops the anonymous class's hold on target, so a view that
        // outlives this binding no longer keeps the activity reachable.
        viewShareViaCsv.setOnClickListener(null);
        viewShareViaCsv = null;

        viewShareViaXls.setOnClickListener(null);
        viewShareViaXls = null;

        viewShareViaPdf.setOnClickListener(null);
        viewShareViaPdf = null;

        viewShareDate.setOnClickListener(null);
        viewShareDate = null;

        viewShareStartDate.setOnClickListener(null);
        viewShareStartDate = null;

        viewShareEndDate.setOnClickListener(null);
        viewShareEndDate = null;

        viewShareDone.setOnClickListener(null);
        viewShareDone = null;

        // The base class is unbound last, after this class's fields and listeners are gone.
        super.unbind();
    }
}
