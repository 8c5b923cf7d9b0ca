/*
 * Binds the trend view of the blood-pressure landscape screen from the inflated layout and clears
 * it again on unbind.
 */
package com.ellelor.business.common.trends.bp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.trend.BPDateOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

public class BPDateOrientationTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
    public BPDateOrientationTrendActivity target;

    @UiThread
    public BPDateOrientationTrendActivity_ViewBinding(BPDateOrientationTrendActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks this id or the view found is not a
        // BPDateOrientationTrendView.
        target.bp_data_orientaion_trend = Utils.findRequiredViewAsType(source, R.id.bp_data_orientaion_trend, "field 'bp_data_orientaion_trend'", BPDateOrientationTrendView.class);
    }

    @Override
    public void unbind() {
        BPDateOrientationTrendActivity target = this.target;
        // A second unbind call fails fast here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bp_data_orientaion_trend = null;

        super.unbind();
    }
}
