/*
 * Binds the month fragment's recycler view and no-data text from its layout and clears both on
 * unbind.
 */
package com.ellelor.business.common.trends.month;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class MonthFragment_ViewBinding extends BaseFragment_ViewBinding {
    public MonthFragment target;

    @UiThread
    public MonthFragment_ViewBinding(MonthFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view found has another
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trend_month, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthFragment target = this.target;
        // Calling unbind twice throws here, since the first call nulls target before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoData = null;

        super.unbind();
    }
}
