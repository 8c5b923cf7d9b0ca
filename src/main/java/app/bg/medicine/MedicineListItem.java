/*
 * Row model for a multi-type list: getItemType returns the public itemType field, which is paired
 * with a label and medicine data.
 */
package app.bg.medicine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellelor.db.entity.bg.MedicineList;

public class MedicineListItem implements MultiItemEntity {

    public int itemType;
    public String label;
    public MedicineList.BaseData.Data data;

    @Override
    public int getItemType() {
        return itemType;
    }
}
