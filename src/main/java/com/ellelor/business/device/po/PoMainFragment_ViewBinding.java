/*
 * Connects PoMainFragment's offline-update row, history button, image and connection text to the
 * fragment. Both clickable views send their taps to the single UIClick method along with the
 * tapped view, so it can tell them apart by id. unbind must run once: it clears the fragment's
 * fields and the two listeners, and a second call throws.
 */
package com.ellelor.business.device.po;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class PoMainFragment_ViewBinding extends BaseFragment_ViewBinding {
    public PoMainFragment target;

    public View viewRlUpdateOffline;
    /**
     * The history button has no field on the fragment; this reference exists only so unbind can
     * remove its listener.
     */
    public View viewRlHistoryBtn;

    @UiThread
    public PoMainFragment_ViewBinding(final PoMainFragment target, View source) {
        super(target, source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.rl_update_offline, "field 'offLineView' and method 'UIClick'");
        target.offLineView = Utils.castView(view, R.id.rl_update_offline, "field 'offLineView'", RelativeLayout.class);
        viewRlUpdateOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debounced listener passes the tapped view on, so one handler serves both
                // rows.
                target.UIClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'UIClick'");
        viewRlHistoryBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UIClick(p0);
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_po_connect_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        PoMainFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offLineView = null;
        target.image = null;
        target.content = null;

        viewRlUpdateOffline.setOnClickListener(null);
        viewRlUpdateOffline = null;
        viewRlHistoryBtn.setOnClickListener(null);
        viewRlHistoryBtn = null;

        super.unbind();
    }
}
