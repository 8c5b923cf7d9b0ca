/*
 * Shows a modal dialog that collects a Wi-Fi SSID and password and hands them to an
 * OnSetWifiChangedListener. The constructor builds the views in initView, then fills them in
 * bindData. The SSID label is prefilled from HealthUtils.getWifiSsid(), and the password field is
 * capped at WORD_LENGTH characters by the inner LengthFilter. Both dialog buttons are routed to
 * this class's onClick. That method passes the trimmed values to the listener or reports a cancel.
 * With no listener set, it only toggles the soft keyboard, which needs the context to be an
 * Activity.
 */
package com.ellelor.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ellelor.base.MyApplication;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.DisplayHelper;
import app.util.HealthUtils;

public class SetDeviceConnectWifiDialog implements DialogInterface.OnClickListener {
    public String TAG;
    public AlertDialog mainDialog;
    public TextView nameText;
    public EditText passwordText;
    public Context context;
    public OnSetWifiChangedListener onSetWifiChangedListener;
    /**
     * Password cap in chars, counted as UTF-16 units by LengthFilter, so an emoji surrogate pair
     * uses two of the 32.
     */
    public static final int WORD_LENGTH = 32;

    public SetDeviceConnectWifiDialog(Context context) {
        this.TAG = SetDeviceConnectWifiDialog.class.getSimpleName();
        this.context = context;
        // initView must run before bindData, because bindData writes to nameText and passwordText,
        // which only exist after the layout is inflated.
        initView();
        bindData();
    }

    public void bindData(){
        nameText.setText(HealthUtils.getWifiSsid());
        passwordText.setFilters(new InputFilter[]{new LengthFilter(WORD_LENGTH)});
    }



    public void dismiss() {
        mainDialog.dismiss();
    }

    public Context getContext() {
        return this.context;
    }

    public SetDeviceConnectWifiDialog.OnSetWifiChangedListener getOnSetWifiChangedListener() {
        return this.onSetWifiChangedListener;
    }

    public void initView() {
        View layout = View.inflate(this.getContext(), R.layout.dialog_bluetooth_set_wifi_item, null);
        this.passwordText = layout.findViewById(R.id.btSetWiFi_et_Pwd);
        this.nameText = layout.findViewById(R.id.btSetWiFi_tv_SSID);
        TextView textView = layout.findViewById(R.id.textView1);
        if(isNexus6P()){
            textView.setGravity(Gravity.START);
        }
        // setCancelable(false) blocks back press and outside taps, so only the OK and Cancel
        // buttons, both handled by onClick, can close the dialog.
        this.mainDialog = new AlertDialog.Builder(this.context, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(this.context.getResources().getString(R.string.app_setWifi)).setView(layout).setCancelable(false).setPositiveButton(R.string.app_ok, this).setNegativeButton(R.string.app_cancel, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the neutral button is
        // never set, so no other value is handled.
        switch (which) {
            case -1:
                dialog.dismiss();
                if (this.getOnSetWifiChangedListener() != null) {
                    // Both values are trimmed, so leading or trailing spaces in a password are
                    // dropped before the listener sees them.
                    this.getOnSetWifiChangedListener().setWifi(this.nameText.getText().toString().trim(), this.passwordText.getText().toString().trim());
                } else {
                    // Without a listener, the OK path toggles the keyboard right away; this cast
                    // throws ClassCastException if the context is not an Activity.
                    AppUtils2.toggleKeyboardIfVisible((Activity) this.context);
                }
                break;
            case -2:
                dialog.dismiss();
                if (this.getOnSetWifiChangedListener() != null) {
                    this.getOnSetWifiChangedListener().cancel();
                } else {
					// The Cancel path without a listener toggles the keyboard only after the delay
					// below, not at once as the OK path does.
					delayedCloseInputMethod();
                }
        }

    }

	private void delayedCloseInputMethod(){
		// new Handler() binds to the calling thread's Looper, which for a dialog button click is
		// the main thread; the context is read when the callback fires after 1000 ms.
		new Handler().postDelayed(() -> {
			AppUtils2.toggleKeyboardIfVisible((Activity) context);
		},1000);
	}

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnSetWifiChangedListener(SetDeviceConnectWifiDialog.OnSetWifiChangedListener onSetWifiChangedListener) {
        this.onSetWifiChangedListener = onSetWifiChangedListener;
    }

    public void show() {
        mainDialog.show();
    }

    public interface OnSetWifiChangedListener {
        void setWifi(String ssid, String password);

        void cancel();
    }

    private String getSSid() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null){
                String s = wifiInfo.getSSID();
                // Android returns the SSID in double quotes when it decodes as UTF-8, for example
                // "\"Home\"" (length 6). The length > 2 check keeps a bare pair of quotes from
                // reaching substringFromEnd.
                if(s.length() > 2 && s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                    return AppHelper.substringFromEnd(s,1,1);
                }
                return s;
            }

        }
        // Returns an empty string when the WifiManager or the connection info is null.
        return "";
    }

    private boolean isNexus6P(){
        // Returns true only on the exact model string "Nexus 6P" with Arabic or Farsi as the
        // current language; initView then sets the label's gravity to START.
        boolean isHuaWei6P = Build.MODEL.equals("Nexus 6P") && (DisplayHelper.isCurrentLanguage("ar") || DisplayHelper.isCurrentLanguage("fa"));
        return isHuaWei6P;
    }

    /**
     * Inner (non-static) class, so getContext() in filter resolves to the enclosing dialog's
     * context for the toast.
     */
    public class LengthFilter implements InputFilter {

        /** 最大允许的字符长度 */
        public int max;

        public LengthFilter(final int maxLength)
        {
            super();
            max = maxLength;
        }

        /**
         *
         * @param source 当前键入的字符内容
         * @param start 为新输入内容开始的位置
         * @param end   为新输入内容结束的位置
         * @param dest  为当前 edittext text的内容
         * @param dstart  为dest中开始截取的位置，键盘输入时 dstart = dend;
         * @param dend  为dest中截取结束的位置，键盘输入时 dstart = dend;
         * @return dest未截取部分的长度+source本次输入的长度为最终EditText要显示的文字内容。
         *           这里控制最终的内容不能大于max长度
         */
        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end,
                                   final Spanned dest, final int dstart, final int dend) {
            // Room left after the replaced range is removed: max minus the kept length of dest.
            // Example: max 32, dest length 30, a 5-char paste at the cursor (dstart == dend) gives
            // leftLen = 32 - 30 = 2.
            int leftLen = max - (dest.length() - (dend - dstart));

            // The field is already full, so the input is rejected with "" and the user sees the
            // limit toast; this is the only branch that shows it.
            if (leftLen <= 0) {
                Toast.makeText(getContext(),getContext().getResources().getString(R.string.guide_hs6_wifi_pwd_limit),Toast.LENGTH_SHORT).show();
                return "";
            }
            // Returning null tells Android to accept the source unchanged.
            if (leftLen >= end - start) {
                return null; // 保持原始字符不变
            }
            // Keeps only as many chars as fit. In the example above, start 0 and leftLen 2 give
            // leftEnd 2, so "ab" of "abcde" is inserted.
            int leftEnd = start + leftLen;
            char c = source.charAt(leftEnd - 1);
            // If the last kept char is the first half of a surrogate pair, it is dropped so the
            // pair is never split.
            if (Character.isHighSurrogate(c))
            {
                // dest长度已经满了，我们只能不动了
                if (--leftEnd == start)
                {
                    // Dropping the high surrogate left nothing to insert, so "" is returned, with
                    // no toast in this case.
                    return "";
                }
            }

            return source.subSequence(start, leftEnd);
        }

    }
}
