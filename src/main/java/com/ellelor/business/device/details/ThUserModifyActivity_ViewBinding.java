/*
 * Binds the user-modify screen's five name fields and sends taps on the save button to UIClick
 * along with the tapped view. unbind clears the fields and the listener, and it throws if called a
 * second time.
 */
package com.ellelor.business.device.details;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class ThUserModifyActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ThUserModifyActivity target;

    /**
     * Kept only so unbind can remove the listener from the save button.
     */
    public View saveButtonView;

    @UiThread
    public ThUserModifyActivity_ViewBinding(ThUserModifyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.thUserTips1Et = Utils.findRequiredViewAsType(source, R.id.th_user_tips1_et, "field 'thUserTips1Et'", EditText.class);
        target.thUserTips2Et = Utils.findRequiredViewAsType(source, R.id.th_user_tips2_et, "field 'thUserTips2Et'", EditText.class);
        target.thUserTips3Et = Utils.findRequiredViewAsType(source, R.id.th_user_tips3_et, "field 'thUserTips3Et'", EditText.class);
        target.thUserTips4Et = Utils.findRequiredViewAsType(source, R.id.th_user_tips4_et, "field 'thUserTips4Et'", EditText.class);
        target.thUserTips5Et = Utils.findRequiredViewAsType(source, R.id.th_user_tips5_et, "field 'thUserTips5Et'", EditText.class);

        View view;
        // The button is looked up but not stored on the activity; only its click is bound, through
        // a debouncing listener. UIClick receives the button as v and matches its id.
        view = Utils.findRequiredView(source, R.id.btn_th_user_save, "method 'UIClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.UIClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ThUserModifyActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        activity.thUserTips1Et = null;
        activity.thUserTips2Et = null;
        activity.thUserTips3Et = null;
        activity.thUserTips4Et = null;
        activity.thUserTips5Et = null;

        // The listener is cleared first, so the button drops its callback into the activity before
        // the reference is released.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        super.unbind();
    }
}
