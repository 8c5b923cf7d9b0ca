package com.ellelor.business.common.settings;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseFragment;
import com.ihealthlabs.MyVitalsPro.R;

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
        View root = getView();
        openOnClick(root, R.id.tv_settings_user_info, "/settings/userinfo");
        openOnClick(root, R.id.tv_settings_unit, "/settings/unit");
        openOnClick(root, R.id.tv_settings_meal_times, "/settings/mealTimes");
        openOnClick(root, R.id.tv_settings_switch_account, "/settings/switch_account");
        openOnClick(root, R.id.tv_settings_copyright, "/settings/copyright");
        openOnClick(root, R.id.tv_settings_regulatory, "/settings/about/Regulatory");
    }

    public final void openOnClick(View root, int rowId, String path) {
        root.findViewById(rowId).setOnClickListener(v -> ARouter.getInstance().build(path).navigation(getActivity()));
    }
}
