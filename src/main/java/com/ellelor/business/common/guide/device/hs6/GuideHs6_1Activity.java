/*
 * First HS6 guide screen, registered at /guide/hs6. It runs ARouter injection, sets the title and
 * holds the profile check that must pass before the QR scanner opens. checkUserAndScan tests the
 * current user's height, weight and age in that order, and stops at the first value outside its
 * range with a matching message. The dialog callback runs the same check once the user confirms
 * the user-info dialog.
 */
package com.ellelor.business.common.guide.device.hs6;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ellelor.zxing.CaptureActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.TimeUtils;

@Route(path = "/guide/hs6")
public class GuideHs6_1Activity extends BaseActivity {

    @Override
    public int getContentViewID() {
        // Injection is tied to the layout lookup, so it runs whenever the base class asks for the
        // layout.
        ARouter.getInstance().inject(this);
        return R.layout.activity_guide_hs6_1;
    }

    @Override
    public void initView() {
        setTitleName(R.string.guide_title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    // Opens the QR scanner only when the user's height, weight and age are in the HS6 range
    public static void checkUserAndScan(GuideHs6_1Activity baseActivity) {
        UserTableEntity userInfo = UserRepo.getInstance().getCurrentUserInfo();

        // Bounds are inclusive: heights of 80 and 220 pass, while 79.5 shows the height message
        // and returns before weight is checked.
        if (userInfo.getHeight() < 80.0f || userInfo.getHeight() > 220.0f) {
            DialogHelper.showMessageDialog(baseActivity.getActivity(),
                    baseActivity.getString(R.string.deviceError_hs6_height),
                    new PromptDialog.DialogCallback());
            return;
        }
        // Weight passes from 4.5 to 180.9 inclusive; 181.0 shows the weight message.
        if (userInfo.getWeight() < 4.5 || userInfo.getWeight() > 180.9) {
            DialogHelper.showMessageDialog(baseActivity.getActivity(),
                    baseActivity.getString(R.string.deviceError_hs6_weight),
                    new PromptDialog.DialogCallback());
            return;
        }
        // Age must be 6 to 100 inclusive; an age of 5 gets the age-range message and the scanner
        // stays closed.
        if (TimeUtils.getAgeYears(userInfo.getBirthday()) < 6 || TimeUtils.getAgeYears(userInfo.getBirthday()) > 100) {
            DialogHelper.showMessageDialog(baseActivity.getActivity(),
                    baseActivity.getString(R.string.deviceError_hs6_ageRange),
                    new PromptDialog.DialogCallback());
            return;
        }

        Intent intent = new Intent(baseActivity.getActivity(), CaptureActivity.class);
        baseActivity.getActivity().startActivity(intent);
    }

    public SetUserIntoDialog.DialogCallback dialogCallback = new SetUserIntoDialog.DialogCallback() {
        @Override
        public void onRight(UserTableEntity userInfo) {
            checkUserAndScan(GuideHs6_1Activity.this);
        }
    };
}
