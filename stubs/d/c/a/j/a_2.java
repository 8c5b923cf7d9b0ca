package d.c.a.j;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrary.view.WheelView;

import d.c.a.h.c_2;

/**
 * Replacement for the picker library's base view (no served package): a panel at the bottom of
 * the activity, over a dimmed screen, with a cancel and a confirm button above a row of wheels.
 * Cancel tells the cancel listener, confirm tells the subclass; both then close the picker.
 */
public class a_2 {
    /** Told when the picker closes, however it closes. */
    public c_2 f;
    protected final d.c.a.g.a_2 options;
    private final FrameLayout root;
    private final LinearLayout wheels;

    protected a_2(d.c.a.g.a_2 options) {
        this.options = options;
        Context context = options.Q;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(v -> {
            if (options.i0) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        if (options.V != 0) {
            bar.setBackgroundColor(options.V);
        }
        bar.addView(button(options.S != null ? options.S : context.getString(android.R.string.cancel), v -> {
            if (options.c != null) {
                options.c.onClick(v);
            }
            dismiss();
        }));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(options.R != null ? options.R : context.getString(android.R.string.ok), v -> {
            onSubmit(v);
            dismiss();
        }));
        wheels = new LinearLayout(context);
        panel.addView(bar);
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(options.Q);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.Z > 0 ? options.Z : 17);
        button.setTextColor(options.W != 0 ? options.W : 0xFF057DFF);
        int padding = (int) (button.getTextSize() * 0.8f);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    /** Adds a wheel to the row, sharing the width with the other wheels. */
    protected WheelView wheel(boolean cyclic, String label) {
        WheelView wheel = new WheelView(options.Q);
        wheel.setCyclic(cyclic);
        wheel.setTextSize(options.b0 > 0 ? options.b0 : 18);
        wheel.setLabel(label, options.j0);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called when the confirm button is pressed, before the picker closes. */
    protected void onSubmit(View v) {
    }

    /** Shows the picker over the activity of its context. */
    public void f() {
        // This adds the panel to the activity's content view at once, with no animation, and
        // ignores dialog mode (h0). The picker library adds it to the window's decor view and
        // animates it in.
        if (root.getParent() == null) {
            Context context = options.Q;
            while (!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(root,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * This removes the panel at once; the picker library animates it out first.
     */
    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
            if (f != null) {
                f.a(this);
            }
        }
    }
}
