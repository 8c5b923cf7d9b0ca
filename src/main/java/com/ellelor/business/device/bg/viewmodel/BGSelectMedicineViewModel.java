/*
 * Builds the row list for the medicine picker and posts it to medicineItems. The account's saved
 * medicine entries come first under a Custom Medicine header, followed by each medicine group from
 * the bundled Medicine.json with its own header, and a closing row at the end.
 */
package com.ellelor.business.device.bg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellelor.base.MyApplication;
import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.MedicineList;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;

import com.google.gson.Gson;
import app.bg.medicine.MedicineListItem;
import app.util.CommonUtils;
import app.util.HealthUtils;

import java.util.ArrayList;
import java.util.List;

public class BGSelectMedicineViewModel extends ViewModel {


    /**
     * Row codes are 111 header, 1002 saved entry, 1001 default entry and 1003 closing row; each
     * load replaces the whole list.
     */
    public MutableLiveData<List<MedicineListItem>> medicineItems ;

    public BGSelectMedicineViewModel() {
        medicineItems = new MutableLiveData<>();
    }


    /**
     * type is not read. Example: one saved medicine and two medicine groups of 2 and 3 entries
     * give 1+1+1+2+1+3+1 = 10 rows.
     */
    public void loadMedicineItems(Integer type) {
        List<MedicineListItem> items = new ArrayList<>();

        Gson converter = new Gson();

        //read custom medicine
        BgRepo repo = BgRepo.getInstance();
        String account = UserRepo.getInstance().getCurrentAccount();
        // Kind 1 is medicine, the same code tested on asset groups below.
        List<BGMedicineEntity> list = repo.getBGMedicineResults(account, 1);
        boolean isNotEmpty = HealthUtils.isNotEmpty(list);
        if (isNotEmpty) {
            MedicineListItem item = new MedicineListItem();
            item.itemType = 111;
            item.label = "Custom Medicine";
            items.add(item);
            // A saved entry carries only its pill name, set as brand name on a fresh Data object.
            for (BGMedicineEntity entity : list) {
                MedicineListItem itemData = new MedicineListItem();
                itemData.itemType = 1002;
                MedicineList.BaseData.Data data = new MedicineList.BaseData.Data();
                data.setBrandName(entity.getPillName());
                itemData.data = data;
                items.add(itemData);
            }
        }

        //read default medicine
        String text = CommonUtils.readAssetText(MyApplication.getInstance().getApplicationContext(), "Medicine.json");
        // Both kinds of group live in Medicine.json; the file is read and parsed again on every
        // load.
        MedicineList medicineList = converter.fromJson(text, MedicineList.class);

        //insulin brand or medicine brand
        List<MedicineList.BaseData> datas = medicineList.getBaseDatas();
        for (MedicineList.BaseData baseData : datas) {
            // Insulin groups (type 2) are skipped here.
            if (baseData.getType() == 1) {
                MedicineListItem item = new MedicineListItem();
                item.itemType = 111;
                item.label = baseData.getTypeName();
                items.add(item);
                List<MedicineList.BaseData.Data> medicineStrings = baseData.getDatas();
                for (MedicineList.BaseData.Data medicine : medicineStrings) {
                    MedicineListItem itemData = new MedicineListItem();
                    itemData.itemType = 1001;
                    itemData.data = medicine;
                    items.add(itemData);
                }
            }
        }
        // The closing row has no label or data and is always the last row.
        MedicineListItem item = new MedicineListItem();
        item.itemType = 1003;
        items.add(item);
        // Delivered to observers on the main thread; of several posts made before it runs, only
        // the last is seen.
        medicineItems.postValue(items);
    }
}
