package com.ellelor.business.common.settings.about;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.business.common.settings.about.copyright.CopyrightActivity;
import com.ellelor.business.common.settings.about.regulatory.AboutRegulatoryActivity;
import com.ihealthlabs.MyVitalsPro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends StartScreens {

    @Test
    public void showsTheCopyrightAndRegulatoryInformation() throws Exception {
        MainActivity main = logIn(newAccount("secret1"), "secret1");
        tap(main.findViewById(R.id.ll_settings));
        // The settings tab replaces the main screen's fragment, so its view is read only after the
        // current fragment has become the settings one.
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        View settings = main.currentFragment.getView();

        tap(settings, R.id.tv_settings_copyright);
        CopyrightActivity copyright = openNext();
        assertEquals(copyright.getString(R.string.setting_about_copyright), copyright.getTvTitle().getText().toString());
        assertEquals(copyright.getString(R.string.copyright_content), copyright.tv_content.getText().toString());

        tap(settings, R.id.tv_settings_regulatory);
        AboutRegulatoryActivity regulatory = openNext();
        // The regulatory view has no children until it is measured and laid out. An exact 1080 by
        // 2000 pass gives it a size, so its first child exists for the lookup below.
        regulatory.regulatory.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        regulatory.regulatory.layout(0, 0, 1080, 2000);
        ImageView label = regulatory.regulatory.getChildAt(0).findViewById(R.id.regulatory_image_view);
        assertNotNull(label.getDrawable());
        // The drawable shadow records the resource id the drawable was created from, which ties
        // the image to regulatory_label and not just to any drawable.
        assertEquals(R.drawable.regulatory_label, shadowOf(label.getDrawable()).getCreatedFromResId());
    }
}
