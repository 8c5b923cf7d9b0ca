/*
 * Fills the dialog's ok field from the given view and nulls it on unbind; the target is dropped
 * first, so a second unbind throws.
 */
package com.ellelor.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ihealthlabs.MyVitalsPro.R;

public class Bg1TimeOutDialog_ViewBinding implements Unbinder {
	public Bg1TimeOutDialog target;

	@UiThread
	public Bg1TimeOutDialog_ViewBinding(Bg1TimeOutDialog target, View view) {
		this.target = target;

		// A layout without R.id.ok makes this throw, with a message naming field 'ok'.
		target.ok = Utils.findRequiredViewAsType(view, R.id.ok, "field 'ok'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Bg1TimeOutDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ok = null;
	}
}
