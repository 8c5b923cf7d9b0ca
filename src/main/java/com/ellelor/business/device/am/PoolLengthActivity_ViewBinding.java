/*
 * Binds the pool length screen's views and wires its two rows. Tapping the open-water row sets the
 * activity's isOpenWater flag and swaps the length text and arrow for the open-water image.
 * Tapping the other row reverses that and opens a two-wheel popup picker, seeded from the current
 * "<value> <unit>" text, whose wheels are handed to the picker helper when the popup closes.
 * unbind releases the fields and listeners and may run only once.
 */
package com.ellelor.business.device.am;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrary.view.WheelView;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import common.util.picker.DismissListener;
import common.util.picker.DateTimePickerHelper;

import java.util.ArrayList;

public class PoolLengthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    public PoolLengthActivity target;
    public View viewOpenWater;
    public View viewOther;

    @UiThread
    public PoolLengthActivity_ViewBinding(final PoolLengthActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mOpenWater = Utils.findRequiredViewAsType(source, R.id.iv_open_water, "field 'mOpenWater'", ImageView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.iv_right_back, "field 'right'", ImageView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.tv_length_text, "field 'length'", TextView.class);
        // One tap on the other row both leaves open-water mode and opens the length picker.
        View view = Utils.findRequiredView(source, R.id.rl_other, "method 'other'");
        this.viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PoolLengthActivity activity = target;
                Context context = activity;
                // Leaving open water mode starts the pool length at 20 m
                if (activity.isOpenWater) {
                    activity.length.setText("20 " + AppUtils2.getString2(R.string.deviceDetails_am_swim_m));
                }
                activity.isOpenWater = false;
                // GONE hides the open-water mark, and VISIBLE shows the length text and arrow.
                activity.mOpenWater.setVisibility(8);
                activity.length.setVisibility(0);
                activity.right.setVisibility(0);
                DateTimePickerHelper pickerHelper = activity.pickerHelper;
                TextView lengthView = activity.length;
                String lengthText = lengthView.getText().toString().trim();
                // The text is "<value> <unit>"
                String[] parts = lengthText.split(" ");
                // Index 0 selects metres, and any other unit text falls to index 1; for "25 yds"
                // the unit wheel starts on yards.
                int unitIndex = !AppUtils2.getString2(R.string.deviceDetails_am_swim_m).equals(parts[1]) ? 1 : 0;
                View contentView = AppUtils2.inflateView(R.layout.wheelview_pool_length);
                WheelView valueWheel = (WheelView) contentView.findViewById(R.id.wv_height_first);
                WheelView unitWheel = (WheelView) contentView.findViewById(R.id.wv_height_unit);
                TextView nextView = (TextView) contentView.findViewById(R.id.tv_next);
                TextView doneView = (TextView) contentView.findViewById(R.id.tv_done);
                ArrayList units = new ArrayList<>();
                units.add(AppUtils2.getString2(R.string.deviceDetails_am_swim_m));
                units.add(AppUtils2.getString2(R.string.deviceDetails_am_swim_yds));
                ArrayList values = new ArrayList<>();
                // Choices come from fillRange over 15 and 51 with an empty suffix, so they are
                // bare numbers comparable with the parsed value.
                pickerHelper.fillRange(values, 15, 51, "");
                valueWheel.setCyclic(false);
                unitWheel.setCyclic(false);
                valueWheel.setAdapter(new d.c.a.f.a_2<>(values));
                unitWheel.setAdapter(new d.c.a.f.a_2<>(units));
                valueWheel.setVisibility(0);
                // parseInt then valueOf normalises the value text, so "020" becomes "20" before
                // its index is looked up.
                valueWheel.setCurrentItem(pickerHelper.indexOfValue(values, String.valueOf(Integer.parseInt(parts[0]))));
                unitWheel.setCurrentItem(unitIndex);
                PopupWindow window = new PopupWindow();
                // Next and Done both only close the popup, because the choice is read in the
                // dismiss listener, whichever button is used.
                nextView.setOnClickListener(new DismissListener(window));
                doneView.setOnClickListener(new DismissListener(window));
                // -2 is wrap content for both sizes; focusable and outside touchable let the
                // window take input and react to touches outside it.
                window.setHeight(-2);
                window.setWidth(-2);
                window.setContentView(contentView);
                window.setOutsideTouchable(true);
                window.setFocusable(true);
                int[] location = new int[2];
                lengthView.getLocationOnScreen(location);
                // The activity is dimmed to half alpha while the popup is open.
                pickerHelper.setWindowAlpha(activity, 0.5F);
                window.showAtLocation(lengthView, 83, 0, -location[1]);
                // The listener is added after showing, which works because it only fires on
                // dismissal.
                window.setOnDismissListener(() -> pickerHelper.updateTwoColumnText(values, valueWheel, units, unitWheel, lengthView, context));
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_open_water, "method 'openWater'");
        this.viewOpenWater = view2;
        // Open-water mode hides the length and arrow but keeps their text; the other row's 20 m
        // reset depends on this flag.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PoolLengthActivity activity = target;
                activity.isOpenWater = true;
                activity.mOpenWater.setVisibility(0);
                activity.length.setVisibility(8);
                activity.right.setVisibility(8);
            }
        });
    }

    @Override
    public void unbind() {
        PoolLengthActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mOpenWater = null;
            target.right = null;
            target.length = null;
            this.viewOther.setOnClickListener(null);
            this.viewOther = null;
            this.viewOpenWater.setOnClickListener(null);
            this.viewOpenWater = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
