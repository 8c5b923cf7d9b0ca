/*
 * Fills ChoosePhotoDialog's three view fields from the inflated view and clears them on unbind.
 * The constructor is marked for the UI thread.
 */
package com.ellelor.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
	public ChoosePhotoDialog target;

	@UiThread
	public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View view) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
		// quoted field name goes into that message.
		target.mtvTakePhoto = Utils.findRequiredViewAsType(view, R.id.tv_take_photo, "field 'mtvTakePhoto'", TextView.class);
		target.mtvFromGallery = Utils.findRequiredViewAsType(view, R.id.tv_from_gallery, "field 'mtvFromGallery'", TextView.class);
		target.mtvCancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'mtvCancel'", CustomButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChoosePhotoDialog target = this.target;
		// The first unbind sets target to null, so calling unbind a second time throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mtvTakePhoto = null;
		target.mtvFromGallery = null;
		target.mtvCancel = null;
	}
}
