/*
 * Watches the carbohydrate field of the blood glucose result screen. Text that differs from the
 * view model's meal note sets the screen's dataChanged flag. Non-empty input is then parsed as a
 * number, capped at 9999.9 and cut to one decimal place. Text that is not a number brings up an
 * error dialog, and its left button clears the field.
 */
package app.device.bg;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ellelor.base.AppManager;
import com.ellelor.business.device.bg.BGResultActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.TimeUtils;

/**
 * 碳水化合物变化监听
 */
public class BgCarbsWatcher implements TextWatcher {

    public final BGResultActivity activity;

    public BgCarbsWatcher(BGResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence carbsText = activity.viewModel.getMealNote();
        if (!carbsText.equals(s)) {
            activity.dataChanged = true;
        }
        // Empty text needs no checks: dataChanged may already be set, but nothing is parsed and no
        // dialog appears.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        String ss = String.valueOf(s);
        try {
            float number = Float.parseFloat(ss);
            // For example, typing 12000 replaces the text with 9999.9. setText calls this watcher
            // again, and 9999.9 is under 10000 with one decimal digit, so the second pass leaves
            // it.
            if (number >= 10000) {
                activity.carbsNumber.setText(String.valueOf(9999.9));
                return;
            }
            if (ss.contains(".")) {
                String[] splits = ss.split("\\.");
                // Only text with two or more digits after the point is rewritten. For example,
                // 12.34 becomes the formatOneDecimal text of that number with the cursor moved to
                // its end, while 12.3 stays as typed.
                if (splits.length>1&&splits[1].length() > 1) {
                    String s1 = TimeUtils.formatOneDecimal(number);
                    activity.carbsNumber.setText(s1);
                    activity.carbsNumber.setSelection(s1.length());
                }
            }
        } catch (NumberFormatException e) {
            // 非法数字
            AppManager appManager = AppManager.getAppManager();
            // 提示
            DialogHelper.showTitledMessageDialog(appManager.currentActivity(), R.string.app_error, R.string.setting_inputValidData, new PromptDialog.DialogCallback() {
                // Clearing the field calls this watcher again with empty text, which returns at
                // the isEmpty check, so the dialog does not reopen.
                @Override
                public void onLeft() {
                    activity.carbsNumber.setText("");
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
