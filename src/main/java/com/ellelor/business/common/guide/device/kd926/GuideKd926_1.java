/*
 * Routed first step of the KD-926 guide. initView styles the title bar, then writes the
 * guide_kd926_2 string into guideTv2 as span text, passing the power-button drawable alongside its
 * marker string. guideTv2 is assigned by GuideKd926_1_ViewBinding, and that binding's next button
 * opens /guide/Kd926_2.
 */
package com.ellelor.business.common.guide.device.kd926;

import android.app.Activity;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

@Route(path = "/guide/Kd926_1")
public class GuideKd926_1 extends BaseActivity {

    @BindView(R.id.guide_tv2) public TextView guideTv2;

    /**
     * The same marker and drawable pair is declared again in GuideKd926_2.
     */
    public int[] hintImageIds = {R.drawable.kd926_power_btn};
    public String[] hintHighlights = {"(_bpNote_926_)"};

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
        // If guideTv2 has not been bound when this runs, setText throws a NullPointerException.
        SpannableString str =
            AppUtils2.buildImageSpanText(getResources().getString(R.string.guide_kd926_2), hintHighlights, hintImageIds);
        guideTv2.setText(str);
    }

    @Override
    public Activity getActivity() {
        return GuideKd926_1.this;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_kd926_1;
    }
}
