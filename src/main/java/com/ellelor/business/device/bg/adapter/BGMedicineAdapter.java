/*
 * Binds each medicine taken to a row with its name, an editable quantity and a unit, and reports
 * changes to an ItemChangeListener. The delete button marks the entity as changed and hands it to
 * the listener. Focusing the quantity field also reports the item and points the one shared
 * MedicineQuantityWatcher at that row's entity and EditText. The watcher is detached again when
 * the field loses focus.
 */
package com.ellelor.business.device.bg.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.MedicineQuantityWatcher;
import app.util.TimeUtils;

import java.util.List;

public class BGMedicineAdapter extends BaseQuickAdapter<TakeMedicineEntity, BaseViewHolder> {

    public ItemChangeListener listener;
    /**
     * One watcher serves every row; it is attached only to the field that has focus and is given a
     * new target each time focus moves.
     */
    public MedicineQuantityWatcher textWatcher;

    public BGMedicineAdapter(@Nullable List<TakeMedicineEntity> data, ItemChangeListener listener) {
        super(R.layout.item_bg_result_medicine, data);
        this.listener = listener;
        this.textWatcher = new MedicineQuantityWatcher();
    }

    @Override
    public void convert(final BaseViewHolder helper, final TakeMedicineEntity item) {
        helper.setText(R.id.medicine_name, item.getName());
        // A quantity of zero or less shows an empty field rather than 0.
        if (item.getQuantity() > 0) {
            helper.setText(R.id.medicine_number, String.valueOf(TimeUtils.formatFloat(item.getQuantity())));
        } else {
            helper.setText(R.id.medicine_number, "");
        }

        // Medication type 1 uses the mg unit string; any other type uses the generic unit string.
        if (item.getMedicationType() == 1) {
            helper.setText(R.id.medicine_unit, AppUtils2.getString2(R.string.app_bg_unit_mg));
        } else {
            helper.setText(R.id.medicine_unit, AppUtils2.getString2(R.string.app_bg_unit_unit));
        }

        ImageView deleteMedicine = helper.getView(R.id.delete_medicine);
        // With no listener the click changes nothing; otherwise changeType becomes 2 and the
        // change time is set to now in seconds before the listener is told.
        deleteMedicine.setOnClickListener(v -> {
            if (listener != null) {
                item.setChangeType(2);
                item.setMondifyTime(TimeUtils.getNowSeconds());
                listener.onItemChanged(item);
            }
        });

        ((EditText) helper.getView(R.id.medicine_number)).setOnFocusChangeListener((v1, hasFocus) -> {
            // On focus loss the watcher is removed, so only the field in focus feeds text changes
            // into it.
            if (hasFocus) {
                if (listener != null) {
                    listener.onItemChanged(item);
                }
                textWatcher.medicineBean = item;
                textWatcher.medicineUnitEditText = (EditText) v1;
                ((EditText) v1).addTextChangedListener(textWatcher);
            } else {
                ((EditText) v1).removeTextChangedListener(textWatcher);
            }
        });
    }

    public interface ItemChangeListener {
        /**
         * when item edit focus was change or delete
         *
         * @param item medicine
         */
        void onItemChanged(TakeMedicineEntity item);
    }
}
