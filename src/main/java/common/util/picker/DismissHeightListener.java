/*
 * Forwards the closing of the height picker's popup to DateTimePickerHelper.onHeightSelected,
 * handing on the wheels, label lists, live data, context and field it was built with. It keeps no
 * state beyond those references. PopupWindow calls onDismiss on every dismissal, so however the
 * popup closes, the same call follows.
 */
package common.util.picker;

import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;

import com.contrary.view.WheelView;

import java.util.ArrayList;

/** When the height picker's popup closes, its wheels give the chosen height and unit. */
public class DismissHeightListener implements PopupWindow.OnDismissListener {
    private final DateTimePickerHelper helper;
    private final WheelView unitWheel;
    private final ArrayList<String> centimetres;
    private final WheelView centimetreWheel;
    private final ArrayList<String> feet;
    private final WheelView feetWheel;
    private final ArrayList<String> inches;
    private final WheelView inchWheel;
    private final ArrayList<String> units;
    private final MutableLiveData<String> liveData;
    private final Context context;
    private final EditText editText;

    /**
     * Every argument is kept as the reference it was given, so the wheels are the same views the
     * popup shows. Arguments go to the helper in the same order, with units before liveData.
     */
    public DismissHeightListener(DateTimePickerHelper helper, WheelView unitWheel, ArrayList<String> centimetres,
                                 WheelView centimetreWheel, ArrayList<String> feet, WheelView feetWheel,
                                 ArrayList<String> inches, WheelView inchWheel, ArrayList<String> units,
                                 MutableLiveData<String> liveData, Context context, EditText editText) {
        this.helper = helper;
        this.unitWheel = unitWheel;
        this.centimetres = centimetres;
        this.centimetreWheel = centimetreWheel;
        this.feet = feet;
        this.feetWheel = feetWheel;
        this.inches = inches;
        this.inchWheel = inchWheel;
        this.units = units;
        this.liveData = liveData;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        // The wheel views are passed rather than their positions, so the helper reads whatever
        // they show once the popup has closed.
        helper.onHeightSelected(unitWheel, centimetres, centimetreWheel, feet, feetWheel, inches, inchWheel, units,
                liveData, context, editText);
    }
}
