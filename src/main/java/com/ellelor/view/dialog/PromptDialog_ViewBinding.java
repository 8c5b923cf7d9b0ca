/*
 * Fills PromptDialog's six view fields from the inflated view by id, and nulls them all on unbind.
 */
package com.ellelor.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ihealthlabs.MyVitalsPro.R;

public class PromptDialog_ViewBinding implements Unbinder {
	public PromptDialog target;

	@UiThread
	public PromptDialog_ViewBinding(PromptDialog target, View view) {
		this.target = target;

		// Each typed lookup throws if its id is absent or the view has the wrong type, and the
		// error names the field.
		target.mtvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mtvTitle'", TextView.class);
		target.mtvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'mtvMessage'", TextView.class);
		target.mtvLeft = Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'mtvLeft'", TextView.class);
		target.mllRightContainer = Utils.findRequiredViewAsType(view, R.id.ll_right_container, "field 'mllRightContainer'", LinearLayout.class);
		target.mtvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mtvRight'", TextView.class);
		// prompt_line is bound as a plain View, so only its presence is checked.
		target.mtvLine = Utils.findRequiredView(view, R.id.prompt_line, "field 'mtvLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		PromptDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The first unbind clears target, so calling unbind again throws above.
		this.target = null;

		target.mtvTitle = null;
		target.mtvMessage = null;
		target.mtvLeft = null;
		target.mllRightContainer = null;
		target.mtvRight = null;
		target.mtvLine = null;
	}
}
