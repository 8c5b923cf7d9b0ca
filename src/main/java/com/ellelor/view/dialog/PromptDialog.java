/*
 * A prompt dialog with an optional title, a message and up to two buttons. Callers chain setters
 * that only store values, then call show(Activity); initViews applies the values once the views
 * are bound. For each text, a resource id wins over a plain string because it is applied after it.
 * For the message, a CharSequence wins over both, and any of them overwrites text set by the
 * OnInitMessage hook, which runs first. Each button dismisses the dialog before it notifies the
 * optional callback.
 */
package com.ellelor.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.ellelor.base.ui.BaseDialog;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * 提示弹窗
 */
public class PromptDialog extends BaseDialog {
	@BindView(R.id.tv_title)
	public TextView mtvTitle;
	@BindView(R.id.tv_message)
	public TextView mtvMessage;
	@BindView(R.id.tv_left)
	public TextView mtvLeft;
	@BindView(R.id.ll_right_container)
	public LinearLayout mllRightContainer;
	@BindView(R.id.tv_right)
	public TextView mtvRight;
	@BindView(R.id.prompt_line)
	public View mtvLine;

	public DialogCallback mCallback;
	/**
	 * Zero means unset. The same rule holds for the message, left and right resource ids.
	 */
	@StringRes
	public int mTitleRid;
	public String mTitleStr;

	@StringRes
	public int mMessageRid;
	public String mMessageStr;

	@StringRes
	public int mLeftRid;
	public String mLeftStr;
	@ColorInt
	public int mLeftColor = -1;
	public boolean mShowLeft = true;

	/**
	 * Defaults to false, so the dialog has only the left button unless showRight(true) is called.
	 */
	public boolean mShowRight;
	@StringRes
	public int mRightRid;
	public String mRightStr;
	@ColorInt
	public int mRightColor = -1;

	public CharSequence mMessageCharSequence;
	public OnInitMessage mOnInitMessage;

	private void onLeft() {
		if (mCallback != null) {
			mCallback.onLeft();
		}
	}

	private void onRight() {
		if (mCallback != null) {
			mCallback.onRight();
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.dialog_prompt;
	}

	@Override
	public void initViews() {
		super.initViews();

		if (!TextUtils.isEmpty(mTitleStr)) {
			mtvTitle.setText(mTitleStr);
		}
		// Runs after the string. For example, setTitle("A") with setTitle(R.string.b) shows b.
		if (mTitleRid != 0) {
			mtvTitle.setText(mTitleRid);
		}
		// Checks the view's final text, not the fields. If neither a string nor an id set a title
		// and the layout text is empty, the title row is hidden.
		if (TextUtils.isEmpty(mtvTitle.getText().toString())) {
			mtvTitle.setVisibility(View.GONE);
		}

		if (mOnInitMessage != null) {
			mOnInitMessage.initMessage(mtvMessage);
		}

		if (!TextUtils.isEmpty(mMessageStr)) {
			mtvMessage.setText(mMessageStr);
		}
		if (mMessageRid != 0) {
			mtvMessage.setText(mMessageRid);
		}
		if (!TextUtils.isEmpty(mMessageCharSequence)) {
			mtvMessage.setText(mMessageCharSequence);
		}

		if (!TextUtils.isEmpty(mLeftStr)) {
			mtvLeft.setText(mLeftStr);
		}
		if (mLeftRid != 0) {
			mtvLeft.setText(mLeftRid);
		}
		if (mLeftColor != -1) {
			mtvLeft.setTextColor(mLeftColor);
		}
		mtvLeft.setOnClickListener(v -> {
			dismiss();
			onLeft();
		});
		mtvLeft.setVisibility(mShowLeft ? View.VISIBLE : View.GONE);

		mllRightContainer.setVisibility(mShowRight ? View.VISIBLE : View.GONE);
		if (mShowRight) {
			// The divider shows only when both buttons are visible.
			mtvLine.setVisibility(mShowLeft ? View.VISIBLE : View.GONE);
			if (!TextUtils.isEmpty(mRightStr)) {
				mtvRight.setText(mRightStr);
			}
			if (mRightRid != 0) {
				mtvRight.setText(mRightRid);
			}
			if (mRightColor != -1) {
				mtvRight.setTextColor(mRightColor);
			}
			mtvRight.setOnClickListener(v -> {
				dismiss();
				onRight();
			});
		}

		// Stops the back key and outside taps from closing the prompt, so it closes only through a
		// button.
		setCancelable(false);
	}

	public PromptDialog setCallback(DialogCallback callback) {
		mCallback = callback;
		return this;
	}

	public PromptDialog setLeft(@StringRes int leftRid) {
		mLeftRid = leftRid;
		return this;
	}

	public PromptDialog setLeftColor(@ColorInt int leftColor) {
		mLeftColor = leftColor;
		return this;
	}

	public PromptDialog setMessage(@StringRes int messageRid) {
		mMessageRid = messageRid;
		return this;
	}

	public PromptDialog setRight(@StringRes int rightRid) {
		mRightRid = rightRid;
		return this;
	}

	public PromptDialog setRightColor(@ColorInt int rightColor) {
		mRightColor = rightColor;
		return this;
	}

	public PromptDialog setTitle(@StringRes int titleRid) {
		mTitleRid = titleRid;
		return this;
	}

	/**
	 * Returns without showing if the activity is null, finishing or destroyed, or if this dialog
	 * is already added.
	 */
	public void show(Activity activity) {
		if (activity == null || activity.isFinishing()
				|| activity.isDestroyed()
				|| isAdded()) {
			return;
		}

		show(activity.getFragmentManager(), PromptDialog.class.getCanonicalName());
	}

	/**
	 * @param showLeft 是否显示左侧按钮
	 */
	public PromptDialog showLeft(boolean showLeft) {
		mShowLeft = showLeft;
		return this;
	}

	/**
	 * @param showRight 是否显示右侧按钮
	 */
	public PromptDialog showRight(boolean showRight) {
		mShowRight = showRight;
		return this;
	}

	public PromptDialog setLeft(String leftStr) {
		mLeftStr = leftStr;
		return this;
	}

	public PromptDialog setMessage(String messageStr) {
		mMessageStr = messageStr;
		return this;
	}

	public PromptDialog setRight(String rightStr) {
		mRightStr = rightStr;
		return this;
	}

	public PromptDialog setTitle(String titleStr) {
		mTitleStr = titleStr;
		return this;
	}

	/**
	 * 设置消息CharSequence
	 *
	 * @param messageCharSequence 消息
	 */
	public PromptDialog setMessage(CharSequence messageCharSequence) {
		mMessageCharSequence = messageCharSequence;
		return this;
	}

	/**
	 * 设置消息
	 *
	 * @param onInitMessage 回调
	 */
	public PromptDialog setMessage(OnInitMessage onInitMessage) {
		mOnInitMessage = onInitMessage;
		return this;
	}

	/**
	 * 回调
	 */
	public static class DialogCallback {
		/**
		 * 左按钮
		 */
		public void onLeft() {
		}

		/**
		 * 右按钮
		 */
		public void onRight() {
		}
	}

	public interface OnInitMessage {
		void initMessage(TextView tvMessage);
	}
}
