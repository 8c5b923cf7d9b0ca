package com.ellelor.business.common.settings.about.copyright;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

@Route(path = "/settings/copyright")
public class CopyrightActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @Autowired(name = "copyright")
    public String copyrightContent;

    @Autowired(name = "title")
    public String title;


    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_copyright;
    }

    @Override
    public void initView() {
        // After this check title is never null, so the length tests below cannot fail on a missing
        // extra.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.setting_about_copyright);
        }
        getTvTitleRight().setVisibility(View.GONE);
        getTvTitleLeft().setVisibility(View.GONE);
        // Lengths 11 to 29 get size 16 and lengths from 31 up get size 12, while titles of 10 or
        // fewer characters, or exactly 30, keep the default size.
        if (title.length() > 10 && title.length() < 30) {
            mTvTitleName.setTextSize(16);
        } else if (title.length() > 30) {
            mTvTitleName.setTextSize(12);
        }

        setTitleName(title);

        if (TextUtils.isEmpty(copyrightContent)) {
            tv_content.setText(R.string.copyright_content);
        } else {
            tv_content.setText(copyrightContent);
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

}
