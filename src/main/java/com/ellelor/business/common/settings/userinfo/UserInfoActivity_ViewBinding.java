/*
 * Binds UserInfoActivity's views in ButterKnife style. The constructor looks up each required view
 * from source, assigns it to the activity's field, and attaches debounced click handlers to the
 * avatar and the back arrow. unbind clears those fields and listeners and may run only once per
 * binding.
 */
package com.ellelor.business.common.settings.userinfo;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.CircleImageView;
import com.ihealthlabs.MyVitalsPro.R;

import app.settings.userinfo.UserInfoPermissionCallback;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.PermissionHelper;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; it is null after unbind.
     */
    public UserInfoActivity target;

    /**
     * Both clickable views are kept so their listeners can be removed in unbind.
     */
    public View headView;
    public View backView;

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType fails if the view is missing or has another type, and the
        // quoted description names the field in that error.
        target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
        target.ed_user_gender = Utils.findRequiredViewAsType(source, R.id.ed_user_gender, "field 'ed_user_gender'", EditText.class);
        target.ed_user_birth_date = Utils.findRequiredViewAsType(source, R.id.ed_user_birthdate, "field 'ed_user_birth_date'", EditText.class);
        target.ed_user_height = Utils.findRequiredViewAsType(source, R.id.ed_user_height, "field 'ed_user_height'", EditText.class);
        target.ed_user_weight = Utils.findRequiredViewAsType(source, R.id.ed_user_weight, "field 'ed_user_weight'", EditText.class);
        target.ed_user_athlete = Utils.findRequiredViewAsType(source, R.id.ed_user_athlete, "field 'ed_user_athlete'", EditText.class);
        target.ed_user_da = Utils.findRequiredViewAsType(source, R.id.ed_user_da, "field 'ed_user_da'", EditText.class);

        target.settings_user_name= Utils.findRequiredViewAsType(source, R.id.settings_user_name, "field 'settings_user_name'", TextView.class);
        target.mAccount= Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mAccount'", TextView.class);
        target.mRegion= Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mRegion'", TextView.class);
        // The avatar view is looked up untyped and cast separately because it serves both as the
        // mHead field and as the click target.
        headView =   Utils.findRequiredView(source, R.id.setting_iv_head, "field 'mHead' and method 'take'");
        target.mHead= Utils.castView(headView, R.id.setting_iv_head, "field 'mHead'", CircleImageView.class);
        // Tapping the avatar first requests storage and camera permissions; the callback handles
        // what follows. Nothing happens if AppUtils2.appContext is null. Debouncing drops rapid
        // repeat taps.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                UserInfoPermissionCallback checkCallback = new UserInfoPermissionCallback(target);
                Context context = AppUtils2.appContext;
                if (context != null) {
                    HealthUtils.requestPermissions(context, PermissionHelper.storageAndCameraPermissions, checkCallback);
                }
            }
        });
        // The back arrow calls onBackPressed, so it takes the same save-and-upload path as the
        // system back key.
        backView =   Utils.findRequiredView(source, R.id.iv_user_info_back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });

    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_user_name = null;
        target.ed_user_gender = null;
        target.ed_user_birth_date = null;
        target.ed_user_height = null;
        target.ed_user_weight = null;
        target.ed_user_athlete = null;
        target.ed_user_da = null;
        target.settings_user_name=null;
        target.mAccount=null;
        target.mRegion=null;
        target.mHead=null;

        // Listeners are detached before the view references are dropped, and super.unbind runs
        // last.
        headView.setOnClickListener(null);
        headView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
