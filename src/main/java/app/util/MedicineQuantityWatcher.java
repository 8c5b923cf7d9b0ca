/*
 * Checks a medicine quantity as it is typed and copies it into the medicine entity. Text with more
 * than one decimal digit is rewritten to one decimal, values over the type's limit are capped, and
 * text that cannot be parsed opens an error dialog that can clear the field.
 */
package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ellelor.base.AppManager;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

public class MedicineQuantityWatcher implements TextWatcher {
    /**
     * Both fields must be set before any text change reaches onTextChanged, which uses them
     * directly.
     */
    public EditText medicineUnitEditText;
    public TakeMedicineEntity medicineBean;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        String newText = String.valueOf(charSequence);
        float newQuantity = 0;
        try {
            newQuantity = Float.parseFloat(newText);
            if (newText.contains(".")) {
                // setText calls this watcher again, so for input such as 2.345 the entity is
                // updated on the second pass with formatOneDecimal's text, not on this pass.
                String[] arr = newText.split("\\.");
                if (arr.length > 1) {
                    String s = arr[1];
                    if (s.length() > 1) {
                        String format = TimeUtils.formatOneDecimal(newQuantity);
                        medicineUnitEditText.setText(format);
                        medicineUnitEditText.setSelection(medicineUnitEditText.length());
                        return;
                    }
                }
            }

            // Medication type 1 is capped at 9999.9 and other types at 999.9. Typing 12000 for
            // type 1 shows 9999.9, stores it, and stores it again on the pass that setText
            // triggers.
            if (medicineBean.getMedicationType() == 1) {
                if (newQuantity >= 10000) {
                    newQuantity = 9999.9F;
                    medicineUnitEditText.setText(String.valueOf(9999.9));
                }
            } else {
                if (newQuantity >= 1000) {
                    newQuantity = 999.9F;
                    medicineUnitEditText.setText(String.valueOf(999.9));
                }
            }
            medicineBean.setQuantity(newQuantity);
            medicineBean.setMondifyTime(TimeUtils.getNowSeconds());
        } catch (NumberFormatException e) {
            DialogHelper.showTitledMessageDialog(AppManager.getAppManager().currentActivity(), R.string.app_error, R.string.setting_inputValidData, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    medicineUnitEditText.setText("");
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
