/*
 * A plain Dialog with a TimePicker and two text buttons. onCreate inflates the layout, looks up
 * the views, and places the window at the bottom at full display width. The getters return null
 * until onCreate has run. Callers must therefore show the dialog before they wire the buttons or
 * read the picker.
 */
package com.ellelor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ihealthlabs.MyVitalsPro.R;

public class ChooseTimeDialog extends Dialog {
	public TextView leftBtn;
	public TextView rightBtn;
	public Context mContext;

	public TimePicker mTimePicker = null;

	public ChooseTimeDialog(Context context) {
		this(context, R.style.DialogChooseStyle);
		// Only this constructor sets mContext; the other two leave it null.
		mContext = context;
	}

	public ChooseTimeDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public ChooseTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
		super(context, cancelable, listener);
	}

	private void initView() {
		leftBtn = (TextView) findViewById(R.id.tv_left);
		rightBtn = (TextView) findViewById(R.id.tv_right);
		mTimePicker = (TimePicker) findViewById(R.id.timePicker);
	}

	public TextView getLeftBtn() {
		return leftBtn;
	}

	public TextView getRightBtn() {
		return rightBtn;
	}

	public TimePicker getTimePicker() {
		return mTimePicker;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_meal_time);
		initView();

		Window window = this.getWindow();
		WindowManager windowManager = window.getWindowManager();
		//获取窗口属性
		WindowManager.LayoutParams lp = window.getAttributes();

		window.setGravity(Gravity.BOTTOM);
		// Copies the display width into the layout params so the window spans the screen.
		lp.width = windowManager.getDefaultDisplay().getWidth();
		window.setAttributes(lp);
		setCancelable(true);
		// The back key can cancel the dialog, but a tap outside it does not.
		setCanceledOnTouchOutside(false);
	}
}
