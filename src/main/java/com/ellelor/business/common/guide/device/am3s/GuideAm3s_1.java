/*
 * Shows the first AM3S pairing step, a static layout whose next button is wired in
 * GuideAm3s_1_ViewBinding. The button leads to the /guide/Am3S_2 scan screen, either directly or
 * after the user fills in missing profile data through a dialog that uses userDialogCallback.
 */
package com.ellelor.business.common.guide.device.am3s;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * Guide screen for AM3S device pairing - Step 1
 */
@Route(path = "/guide/Am3S_1")
public class GuideAm3s_1 extends BaseActivity {

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return GuideAm3s_1.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am3s_1;
    }

    /**
     * Used by the binding's click handler when the user info is incomplete; on confirm it moves on
     * to step 2 with this activity as the context.
     */
    public SetUserIntoDialog.DialogCallback userDialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onRight(UserTableEntity userTableEntity) {
            // Proceed to the next step
            ARouter.getInstance().build("/guide/Am3S_2").navigation(GuideAm3s_1.this);
        }
    };
}
