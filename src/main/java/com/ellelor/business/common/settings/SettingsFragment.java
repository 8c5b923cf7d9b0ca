/*
 * Builds the settings tab. initView hides the back arrow, sets the title and gives each row a
 * click listener. Most rows go through openOnClick, which opens a fixed ARouter path. Switching
 * account also passes isBack as true, the glucose range row starts its activity directly, and log
 * out first asks for confirmation through a dialog whose callback gets this fragment. After
 * confirmation, logout ends the session and puts the login screen in place of the main screen.
 */
package com.ellelor.business.common.settings;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.settings.goals.TargetGlucoseRangeActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.settings.LogoutDialogCallback;
import app.util.DialogHelper;
import app.util.TimerHelper;

/**
 * The settings tab of the main screen: one row per settings screen, each opening its route.
 */
public class SettingsFragment extends BaseFragment {

    @Override
    public int getContentViewID() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initView() {
        mIvBack.setVisibility(View.GONE);
        mTvTitleName.setText(R.string.app_settings);
        // Rows are looked up under the fragment's root view, which must already be inflated when
        // initView runs, or every findViewById below fails on null.
        View root = getView();
        openOnClick(root, R.id.tv_settings_user_info, "/settings/userinfo");
        openOnClick(root, R.id.tv_settings_unit, "/settings/unit");
        openOnClick(root, R.id.tv_settings_meal_times, "/settings/mealTimes");
        // This row does not use openOnClick because its route also needs the isBack extra.
        root.findViewById(R.id.tv_settings_switch_account).setOnClickListener(v -> ARouter.getInstance()
                .build("/settings/switch_account").withBoolean("isBack", true).navigation(getActivity()));
        openOnClick(root, R.id.tv_settings_copyright, "/settings/copyright");
        openOnClick(root, R.id.tv_settings_regulatory, "/settings/about/Regulatory");
        root.findViewById(R.id.tv_settings_glucose_range).setOnClickListener(v -> startActivity(new Intent(getActivity(), TargetGlucoseRangeActivity.class)));
        root.findViewById(R.id.tv_settings_log_out).setOnClickListener(v -> DialogHelper.showResConfirmDialog(getActivity(),
                R.string.settings_log_out_confirm, R.string.settings_log_out, new LogoutDialogCallback(this)));
    }

    /**
     * Marks the current account logged out, so the launcher no longer resumes it, forgets it and
     * opens the login screen in place of the main screen.
     */
    public static void logout(SettingsFragment fragment) {
        // With no current user, the stored row is not touched, but the clearing, timer cancel and
        // navigation still run.
        UserTableEntity user = UserRepo.getInstance().getCurrentUserInfo();
        if (user != null) {
            user.setLoginState(false);
            UserRepo.getInstance().updateUsers(user);
        }
        // The stored row is marked as logged out before the repository's current user info is
        // cleared.
        UserRepo.getInstance().clearUserInfo();
        TimerHelper.cancelTimer();
        AppRouter.openLogin(fragment.getActivity());
        // Finishing the host activity removes the main screen, so going back from login does not
        // return to it.
        fragment.getActivity().finish();
    }

    /**
     * Each call gives the row its own listener that holds its path. rowId must be in this layout,
     * or findViewById returns null and setOnClickListener throws.
     */
    public final void openOnClick(View root, int rowId, String path) {
        root.findViewById(rowId).setOnClickListener(v -> ARouter.getInstance().build(path).navigation(getActivity()));
    }
}
