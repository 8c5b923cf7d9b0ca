/*
 * Looks up the title bar views under the given root and writes them into BaseActivity's public
 * fields. The back arrow is wired to onBackClicked through a debouncing click listener. unbind
 * clears those fields and the listener, and works once only.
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
 * Binds the common title bar of BaseActivity; each screen's binding extends it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;
    public View viewBack;

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        // Throws when the id is missing, so every layout bound this way must contain the full
        // title bar.
        target.mTitleBar = Utils.findRequiredView(source, R.id.rl_title_bar, "field 'mTitleBar'");
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClicked'");
        target.mIvBack = Utils.castView(viewBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // ButterKnife's debouncing listener ignores rapid repeat taps, so the back arrow does not
        // finish twice.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mTvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTvTitleLeft'", TextView.class);
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind reaches the exception instead of nulling
        // again.
        BaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mIvBack = null;
        target.mIvRight = null;
        target.mTvTitleName = null;
        target.mTvTitleLeft = null;
        target.mTvTitleRight = null;
        // Removing the listener drops the view's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
