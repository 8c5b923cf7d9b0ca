/*
 * Forwards the closing of the weight picker's popup to DateTimePickerHelper.onWeightSelected, with
 * the unit wheel, the kilogram and pound first-digit wheels, the second, third and decimal wheels,
 * and the target live data and field. Like the height listener, it only stores references and
 * makes one call on each dismissal.
 */
package common.util.picker;

import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;

import com.contrary.view.WheelView;

import java.util.ArrayList;

/** When the weight picker's popup closes, its wheels give the chosen weight and unit. */
public class DismissWeightListener implements PopupWindow.OnDismissListener {
    private final DateTimePickerHelper helper;
    private final WheelView unitWheel;
    private final WheelView firstKg;
    private final WheelView firstLb;
    private final WheelView second;
    private final WheelView third;
    private final WheelView decimal;
    private final MutableLiveData<String> liveData;
    private final ArrayList<String> units;
    private final Context context;
    private final EditText editText;

    /**
     * Unlike DismissHeightListener, liveData comes before units here, and so it does in the helper
     * call below.
     */
    public DismissWeightListener(DateTimePickerHelper helper, WheelView unitWheel, WheelView firstKg,
                                 WheelView firstLb, WheelView second, WheelView third, WheelView decimal,
                                 MutableLiveData<String> liveData, ArrayList<String> units, Context context,
                                 EditText editText) {
        this.helper = helper;
        this.unitWheel = unitWheel;
        this.firstKg = firstKg;
        this.firstLb = firstLb;
        this.second = second;
        this.third = third;
        this.decimal = decimal;
        this.liveData = liveData;
        this.units = units;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        // Both first-digit wheels are handed on, not just the one for the current unit.
        helper.onWeightSelected(unitWheel, firstKg, firstLb, second, third, decimal, liveData, units, context, editText);
    }
}
