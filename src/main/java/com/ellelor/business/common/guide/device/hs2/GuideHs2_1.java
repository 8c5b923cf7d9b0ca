/*
 * First step of the HS2 guide, with a static instruction layout and the guide title bar. The
 * binding's next button either opens the second step directly or first shows the user-info dialog.
 * The dialog's confirm callback, held here, then opens that step.
 */
package com.ellelor.business.common.guide.device.hs2;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/guide/Hs2_1")
public class GuideHs2_1 extends BaseActivity {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs2_1;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Created with the activity, so it exists before the binding's click handler passes it to the
     * dialog helper.
     */
    public SetUserIntoDialog.DialogCallback dialogCallback
            = new SetUserIntoDialog.DialogCallback() {

        @Override
        public void onRight(UserTableEntity updatedUser) {
            // The edited user is not used; confirming only moves on to /guide/Hs2_2.
            ARouter.getInstance().build("/guide/Hs2_2").navigation(GuideHs2_1.this);
        }
    };
}
