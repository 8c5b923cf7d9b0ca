package com.ellelor.zxing;

import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.router.AppRouter;

/**
 * The QR code scanner of the Wi-Fi scale's guide: the code on the scale holds its MAC, which the
 * Wi-Fi set-up step is opened with.
 */
public class CaptureActivity extends BaseActivity {

    public static final Pattern MAC = Pattern.compile("[0-9A-Fa-f]{12}");

    @Override
    public int getContentViewID() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setTitleName(R.string.guide_title);
    }

    /** A code was read: one holding a MAC opens the Wi-Fi step, any other is ignored. */
    public void onDecoded(String text) {
        Matcher mac = MAC.matcher(text == null ? "" : text);
        if (mac.find()) {
            AppRouter.openHs6Guide(this, mac.group().toUpperCase(Locale.US), false);
        }
    }
}
