/*
 * Shows the first step of the KN-550BT guide, with a title bar in the guide colour and an
 * instruction text in which a marker is replaced by an inline button image. The text view is
 * assigned by the matching binding class, which also wires the next button to the second step.
 */
package com.ellelor.business.common.guide.device.bt550;

import android.app.Activity;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

@Route(path = "/guide/Bt550_1")
public class GuideBt550_1 extends BaseActivity {

    @BindView(R.id.tv_bt550_guide)
    public TextView bt550GuideTv;

    /**
     * Paired with highlightTexts below: one drawable id and one marker string, handed together to
     * the span builder in initView.
     */
    public int[] guideImageIds = {R.drawable.activity_guide_m_button};
    public String[] highlightTexts = {"(_bpNote_550bt_)"};

    @Override
    public int getContentViewID() {
        return R.layout.fragment_guide_bt550_1;
    }

    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);

        // The whole guide_550bt resource string is passed with both arrays, and the returned span
        // replaces the view's text.
        SpannableString spannedText = AppUtils2.buildImageSpanText(
                getResources().getString(R.string.guide_550bt), highlightTexts, guideImageIds);
        bt550GuideTv.setText(spannedText);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
