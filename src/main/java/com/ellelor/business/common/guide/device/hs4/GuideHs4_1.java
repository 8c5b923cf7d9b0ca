/*
 * First screen of the HS4 scale setup guide, registered at /guide/Hs4_1. It sets the guide title
 * bar and layout, and its dialog callback moves on to the second guide screen at /guide/Hs4_2.
 */
package com.ellelor.business.common.guide.device.hs4;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/guide/Hs4_1")
public class GuideHs4_1 extends BaseActivity {
    /**
     * The next-button binding passes this callback to the user-info dialog. Once the user confirms
     * the dialog, the guide goes to the same route a complete profile would.
     */
    public SetUserIntoDialog.DialogCallback dialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onRight(UserTableEntity userInfo) {
            ARouter.getInstance().build("/guide/Hs4_2").navigation(GuideHs4_1.this);
        }
    };

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_hs4_1;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
