/*
 * A one-button dialog on BaseDialog whose OK button only dismisses it.
 */
package com.ellelor.view.dialog;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.ellelor.base.ui.BaseDialog;
import com.ihealthlabs.MyVitalsPro.R;

public class Bg1TimeOutDialog extends BaseDialog {
	@BindView(R.id.ok)
	public TextView ok;

	public DialogCallback mCallback;

	@Override
	public int getLayoutResource() {
		return R.layout.dialog_bg1_time_out;
	}

	@Override
	public void initViews() {
		super.initViews();

		ok.setOnClickListener(v -> dismiss());
	}

	public void show(Activity activity) {
		// Skips showing when the activity is null, finishing or destroyed, or when this dialog is
		// already added. This avoids a fragment transaction on a dead host and stops a second add.
		if (activity == null || activity.isFinishing()
				|| activity.isDestroyed()
				|| isAdded()) {
			return;
		}

		show(activity.getFragmentManager(), Bg1TimeOutDialog.class.getCanonicalName());
	}

	/**
	 * 回调
	 */
	public static abstract class DialogCallback {
		/**
		 * 左按钮
		 */
		public void onLeft() {
		}
	}
}
