/*
 * Builds one flat row list for a custom-entry picker and posts it to medicineItems. Each loader
 * reads the account's saved entries of one kind (2 for insulin, 1 for medicine) and puts them
 * under a fixed header. It then parses the bundled Medicine.json and adds, for each group of that
 * kind, a group header and its entries, and ends the list with one trailing row. Both loaders
 * write to the same LiveData, so observers see the list from whichever call posted last.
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

public class BGAddCustomViewModel extends ViewModel {


    /**
     * Row codes used here: 111 header with label, 1002 saved custom entry, 1001 default entry from
     * the asset, 1003 closing row.
     */
    public MutableLiveData<List<MedicineListItem>> medicineItems ;
    public BGAddCustomViewModel() {
        medicineItems = new MutableLiveData<>();
    }


    /**
     * The type argument is not read; the kind is fixed to 2. Example: two saved insulins and one
     * insulin group of three entries give 8 rows: header, 2 custom, group header, 3 defaults,
     * closing row.
     */
    public void loadInsulinItems(Integer type) {
        List<MedicineListItem> items = new ArrayList<>();

        Gson converter = new Gson();

        //read custom insulin
        BgRepo repo = BgRepo.getInstance();
        String account = UserRepo.getInstance().getCurrentAccount();
        // Kind 2 selects saved insulin entries for the current account.
        List<BGMedicineEntity> list = repo.getBGMedicineResults(account, 2);
        boolean isNotEmpty = HealthUtils.isNotEmpty(list);
        if (isNotEmpty) {
            //insulin title
            MedicineListItem item = new MedicineListItem();
            // The Custom Insulin header appears only when saved entries exist, so an empty result
            // adds no empty section.
            item.itemType = 111;
            item.label = "Custom Insulin";
            items.add(item);

            //custom insulin list
            for (BGMedicineEntity entity : list) {
                MedicineListItem itemData = new MedicineListItem();
                itemData.itemType = 1002;
                // A saved entry carries only its pill name, copied into a fresh Data as brand
                // name; its other fields stay at their defaults.
                MedicineList.BaseData.Data data = new MedicineList.BaseData.Data();
                data.setBrandName(entity.getPillName());
                itemData.data = data;
                items.add(itemData);
            }
        }

        //read default medicine
        String text = CommonUtils.readAssetText(MyApplication.getInstance().getApplicationContext(), "Medicine.json");
        // The asset is read and parsed again on every call; nothing is cached between loads.
        MedicineList medicineList = converter.fromJson(text, MedicineList.class);

        //insulin brand or medicine brand
        List<MedicineList.BaseData> datas = medicineList.getBaseDatas();
        // Groups keep the order they have in Medicine.json, and each matching group gets its own
        // header.
        for (MedicineList.BaseData baseData : datas) {
            // 1 for medicine ,2 for insulin
            if (baseData.getType() == 2) {

                //group title
                MedicineListItem item = new MedicineListItem();
                item.itemType = 111;
                item.label = baseData.getTypeName();
                items.add(item);

                //default list of this group
                List<MedicineList.BaseData.Data> medicineStrings = baseData.getDatas();
                for (MedicineList.BaseData.Data medicine : medicineStrings) {
                    MedicineListItem itemData = new MedicineListItem();
                    itemData.itemType = 1001;
                    // Default rows reuse the parsed Data objects directly, not copies.
                    itemData.data = medicine;
                    items.add(itemData);
                }
            }
        }

        // The closing row has no label or data and is added even when no other rows exist.
        MedicineListItem item = new MedicineListItem();
        item.itemType = 1003;
        items.add(item);

        // postValue can be called from any thread; if several posts come before the main thread
        // runs, observers get only the last one.
        medicineItems.postValue(items);
    }

    /**
     * Same row layout as loadInsulinItems but for kind 1, with a Custom Medicine header; type is
     * likewise not read.
     */
    public void loadMedicineItems(Integer type) {
        List<MedicineListItem> items = new ArrayList<>();

        Gson converter = new Gson();

        //read custom medicine
        BgRepo repo = BgRepo.getInstance();
        String account = UserRepo.getInstance().getCurrentAccount();
        // Kind 1 selects saved medicine entries.
        List<BGMedicineEntity> list = repo.getBGMedicineResults(account, 1);
        boolean isNotEmpty = HealthUtils.isNotEmpty(list);
        if (isNotEmpty) {
            MedicineListItem item = new MedicineListItem();
            item.itemType = 111;
            item.label = "Custom Medicine";
            items.add(item);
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
        MedicineList medicineList = converter.fromJson(text, MedicineList.class);

        //insulin brand or medicine brand
        List<MedicineList.BaseData> datas = medicineList.getBaseDatas();
        for (MedicineList.BaseData baseData : datas) {
            // 1 for medicine ,2 for insulin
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
        MedicineListItem item = new MedicineListItem();
        item.itemType = 1003;
        items.add(item);
        medicineItems.postValue(items);
    }
}
