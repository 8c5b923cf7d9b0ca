/*
 * Binds the history button shared by the connection-state fragments. The constructor finds the
 * button in the inflated view and sends its taps to the fragment's presenter callback. unbind
 * removes the listener and drops both references. Subclass bindings call this constructor first
 * and this unbind last.
 */
package com.ellelor.business.device.connectstatebase;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.callback.ActionCallback;
import app.util.AppUtils2;

public class BaseConnectFragment_ViewBinding extends BaseFragment_ViewBinding {

    public BaseConnectFragment target;

    public View historyButton;

    @UiThread
    public BaseConnectFragment_ViewBinding(final BaseConnectFragment target, View source) {
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'UIClick'");
        historyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Ignore rapid repeated clicks
                if (!AppUtils2.isFastClick()) {
                    // presenter is read at tap time, so a callback assigned after binding still
                    // receives taps; a null presenter makes the tap do nothing.
                    ActionCallback presenter = target.presenter;
                    if (presenter != null) {
                        presenter.onAction();
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener releases the anonymous listener's hold on the fragment.
        historyButton.setOnClickListener(null);
        historyButton = null;

        super.unbind();
    }
}
