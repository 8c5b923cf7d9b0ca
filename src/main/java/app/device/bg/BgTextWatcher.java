/*
 * Sets the blood glucose result screen's dataChanged flag whenever the watched text changes. The
 * before and after hooks are empty, so the flag is set on every edit, including text put in by
 * setText.
 */
package app.device.bg;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellelor.business.device.bg.BGResultActivity;

/**
 * 文本变化监听
 */
public class BgTextWatcher implements TextWatcher {

    public final BGResultActivity activity;

    public BgTextWatcher(BGResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.dataChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
