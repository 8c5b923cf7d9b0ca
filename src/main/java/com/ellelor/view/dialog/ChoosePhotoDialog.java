/*
 * Offers take-photo, pick-from-gallery and cancel. Either photo choice first dismisses the dialog
 * and then reports a code to the listener: 1 for camera, 2 for gallery.
 */
package com.ellelor.view.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.ellelor.base.ui.BaseDialog;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

public class ChoosePhotoDialog extends BaseDialog {
	@BindView(R.id.tv_take_photo)
	public TextView mtvTakePhoto;
	@BindView(R.id.tv_from_gallery)
	public TextView mtvFromGallery;
	@BindView(R.id.cancel)
	public CustomButton mtvCancel;

	/**
	 * May stay null. In that case both photo choices just close the dialog.
	 */
	public OnMethodSelectedListener mOnMethodSelectedListener;

	private void onFromAlbum() {
		if (mOnMethodSelectedListener != null) {
			mOnMethodSelectedListener.onMethodSelected(2);
		}
	}

	private void onTakePhoto() {
		if (mOnMethodSelectedListener != null) {
			mOnMethodSelectedListener.onMethodSelected(1);
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.dialog_choose_photo;
	}

	@Override
	public void initViews() {
		super.initViews();

		mtvCancel.setOnClickListener(v -> dismiss());
		// Dismisses before calling the listener, so the listener runs after the dialog has been
		// asked to close.
		mtvTakePhoto.setOnClickListener(v -> {
			dismiss();
			onTakePhoto();
		});
		mtvFromGallery.setOnClickListener(v -> {
			dismiss();
			onFromAlbum();
		});
	}

	public void setOnMethodSelectedListener(OnMethodSelectedListener onMethodSelectedListener) {
		mOnMethodSelectedListener = onMethodSelectedListener;
	}

	public interface OnMethodSelectedListener {
		void onMethodSelected(int type);
	}

}
