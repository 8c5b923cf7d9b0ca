/*
 * Binds the line trend view of the generic landscape screen from the inflated layout and clears it
 * on unbind.
 */
package com.ellelor.business.common.trends.orientation;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.trend.LineOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

public class DateOrientationTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
    public DateOrientationTrendActivity target;

    @UiThread
    public DateOrientationTrendActivity_ViewBinding(DateOrientationTrendActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks this id or holds a view that is not a
        // LineOrientationTrendView.
        target.data_orientaion_trend = Utils.findRequiredViewAsType(source, R.id.data_orientaion_trend, "field 'data_orientaion_trend'", LineOrientationTrendView.class);
    }

    @Override
    public void unbind() {
        DateOrientationTrendActivity target = this.target;
        // A repeated unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_orientaion_trend = null;

        super.unbind();
    }
}
