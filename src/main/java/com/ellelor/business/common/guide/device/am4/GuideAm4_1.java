/*
 * First AM4 guide screen. It sets the guide title and background colour, and it exposes
 * dialogCallback for the next button's profile dialog.
 */
package com.ellelor.business.common.guide.device.am4;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Am4_1")
public class GuideAm4_1 extends BaseActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_am4_1;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    /**
     * Confirming the profile dialog goes on to "/guide/Am4_2", the route the next button opens
     * directly when no dialog is shown.
     */
    public SetUserIntoDialog.DialogCallback dialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onRight(UserTableEntity userTableEntity) {
            ARouter.getInstance().build("/guide/Am4_2").navigation(GuideAm4_1.this);
        }
    };
}
