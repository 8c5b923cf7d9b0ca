/*
 * Shows a reading on a horizontal range bar by sliding a text tag along it. The tag reads "Normal"
 * for 94–99 and "Abnormal" for any other value. initView inflates the layout and derives bar units
 * from the widths of two decoded drawables. initPoData then sets the tag's background and text and
 * moves it by rewriting its start margin through a ConstraintSet.
 */
package com.ellelor.view.po;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ihealthlabs.MyVitalsPro.R;

public class PoRangeView extends ConstraintLayout {
    public View rootView;
    public ConstraintLayout rootLayout;
    public ImageView rangeBarIv;
    public TextView rangeTv;

    public int barWidth;
    public int noteWidth;
    public float noteOffset;

    public PoRangeView(Context context) {
        super(context);
        initView(context);
    }

    public PoRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public PoRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.view_po_range, this);
        rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
        rangeTv = (TextView) findViewById(R.id.tv_range_text);
        rangeBarIv = (ImageView) findViewById(R.id.iv_range_bar);

        // The bar image is split into 10 units of integer width: 3 for 0–94, 6 for 94–99 and 1 per
        // 6 points above 99.
        barWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.po_rang_bg).getWidth() / 1 / 10;
        noteWidth = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.po_rang_0).getWidth();
        // The tag is shifted back by 12/70 of its own width, so a point on the tag lines up with
        // the computed bar position.
        noteOffset = (float) noteWidth * 12 / 70;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    /**
     * Worked example with barWidth 60 and noteWidth 140, so noteOffset is 24: value 96 gives 2/5 *
     * 360 = 144, then 144 - 24 + 180 = 300. Value 0 gives -24, so the margin can be negative.
     */
    public void initPoData(float value) {
        float offset = 0;
        if (0 <= value && value < 94) {
            float show_value = value / 94 * 3 * barWidth;
            offset = show_value - noteOffset;
            rangeTv.setBackgroundResource(R.drawable.po_rang_0);
            rangeTv.setText("Abnormal");
        } else if (94 <= value && value <= 99) {
            float show_value = (value - 94) / (99 - 94) * 6 * barWidth;
            offset = show_value - noteOffset + barWidth * 3;
            // At exactly 99 the tag flips to a right-pointing background and is aligned by its
            // other side: 180 + 360 - 140 + 24 = 424 in the example.
            if (value == 99){
                rangeTv.setBackgroundResource(R.drawable.po_rang_1_right);
                offset = barWidth * 3 + show_value - noteWidth + noteOffset;
            } else {
                rangeTv.setBackgroundResource(R.drawable.po_rang_1);
            }
            rangeTv.setText("Normal");
        } else {
            // Any value outside 0–99 ends up here, including negatives and NaN; 102 gives 30 + 540
            // - 140 + 24 = 454 in the example.
            float show_value = (value - 99) / 6 * 1 * barWidth;
            offset = show_value + barWidth * 3 + barWidth * 6 - noteWidth + noteOffset;
            rangeTv.setBackgroundResource(R.drawable.po_rang_2_right);
            rangeTv.setText("Abnormal");
        }

        // Cloning captures the current constraints, so applyTo changes only the start margin; the
        // cast truncates the offset toward zero.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.setMargin(rangeTv.getId(), ConstraintSet.START, (int)offset);
        constraintSet.applyTo(rootLayout);

    }
}
