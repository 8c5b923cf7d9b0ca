/*
 * First step of the AM5 guide. It shows the guide layout under the guide title bar. It also holds
 * the callback that the next-button binding passes to the user-info dialog, and that callback
 * continues to the /guide/Am5_2 pairing screen.
 */
package com.ellelor.business.common.guide.device.am5;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * @description：Guide the user to fill in their personal information.
 */
@Route(path = "/guide/Am5_1")
public class GuideAm5_1 extends BaseActivity {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am5_1;
    }

    @Override
    public Activity getActivity() {
     return GuideAm5_1.this;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    /**
     * Confirming the dialog (onRight) routes to /guide/Am5_2; the entered entity is not read here.
     */
    public SetUserIntoDialog.DialogCallback dialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onRight(UserTableEntity entity) {
            ARouter.getInstance().build("/guide/Am5_2").navigation(GuideAm5_1.this);
        }
    };
}
