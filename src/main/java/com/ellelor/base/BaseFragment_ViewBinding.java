/*
 * Looks up the title bar, back arrow and title text in a fragment's inflated view, stores them on
 * the fragment and sends back-arrow clicks to its onBackClicked. unbind later clears the same
 * three fields and the listener. The constructor runs on the UI thread against a view that must
 * hold all three ids, and each binding can be unbound only once.
 */
package com.ellelor.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihealthlabs.MyVitalsPro.R;

/**
 * Binds the title bar of BaseFragment; each fragment's binding extends it.
 */
public class BaseFragment_ViewBinding implements Unbinder {
    public BaseFragment target;
    public View viewBack;

    @UiThread
    public BaseFragment_ViewBinding(final BaseFragment target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleBar'");
        // The back arrow is also kept in viewBack, so unbind can still detach its listener after
        // the fragment's own field has been nulled.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClicked'");
        target.mIvBack = Utils.castView(viewBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // quick double tap calls onBackClicked once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind throws here rather than clearing views that are already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
