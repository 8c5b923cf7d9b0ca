/*
 * A screen for adding a custom medicine or insulin name. medicineType chooses the mode: 0 means
 * medicine and any other value means insulin. The mode sets the title and which list the view
 * model loads into medicineItems, and an observer copies that list into medicineList. The view
 * binding's save handler checks the typed name against medicineList and then calls
 * saveCustomMedicine, which writes a new BGMedicineEntity through BgRepo.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.viewmodel.BGAddCustomViewModel;
import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.CustomButton;
import com.ihealthlabs.MyVitalsPro.R;

import app.bg.medicine.MedicineListItem;
import app.device.bg.error.MedicineLoadErrorConsumer;
import app.device.bg.error.InsulinLoadErrorConsumer;
import app.util.TimeUtils;
import app.util.HealthUtils;

import f.a.f0.a_2;
import f.a.l_2;

import java.util.List;
import java.util.UUID;

@Route(path = "/device/bg/AddCustom")
public class BGAddCustomActivity extends BaseActivity {

    /**
     * Obtained from ViewModelProvider, so it is scoped to this activity and its medicineItems
     * LiveData is the source of medicineList.
     */
    public BGAddCustomViewModel viewModel;

    @BindView(R.id.custom_name)
    public EditText name;
    @BindView(R.id.add_custom_save)
    public CustomButton save;

    @Autowired(name = "MedicineType")
    public int medicineType;
    /**
     * Holds the latest list delivered by the observer. The save handler compares the entered name
     * against each item's brand name.
     */
    public List<MedicineListItem> medicineList;

    @Override
    public int getContentViewID() {
        // Runs ARouter injection so medicineType takes the "MedicineType" extra. If the extra is
        // missing, the field keeps its int default of 0, which selects medicine mode.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bg_add_custom;
    }

    @Override
    public void initView() {

        viewModel = new ViewModelProvider(this).get(BGAddCustomViewModel.class);
        // medicineList stays null until the first load is delivered; until then the save handler
        // ignores a tap, as it cannot check the name against the list.
        viewModel.medicineItems.observe(this, new Observer<List<MedicineListItem>>() {
            @Override
            public void onChanged(List<MedicineListItem> medicineListItems) {
                medicineList = medicineListItems;
            }
        });

        // Only 0 means medicine; every other value, such as 1 or 2, takes the insulin branch with
        // its own title and loader.
        if (medicineType == 0) {
            setTitleName(R.string.input_bg_addCustomMedicine);
            l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).b(viewModel::loadMedicineItems)
                    .a(MedicineLoadErrorConsumer.instance).c();
        } else {
            setTitleName(R.string.input_bg_addCustomInsulin);
            l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).b(viewModel::loadInsulinItems)
                    .a(InsulinLoadErrorConsumer.instance).c();
        }
    }


    @Override
    public Activity getActivity() {
        return BGAddCustomActivity.this;
    }

    /**
     * Builds one medicine record from the entered name and hands it to BgRepo. The value parameter
     * is not read here. Creation time and last-change time share one reading of the clock, so both
     * hold the same second.
     */
    public void saveCustomMedicine(String name, Integer value) {

        BGMedicineEntity bgMedicineEntity = new BGMedicineEntity();
        long now = TimeUtils.getNowSeconds();
        bgMedicineEntity.setAccount(UserRepo.getInstance().getCurrentAccount());
        bgMedicineEntity.setLastChangeTime(now);
        bgMedicineEntity.setPhoneCreateTime(now);
        // Removing the dashes turns the 36-character UUID text into a 32-character id.
        bgMedicineEntity.setDataID(UUID.randomUUID().toString().replace("-", ""));
        // changeType 1 is the same value BGResultActivity gives entries it creates, while 2 is the
        // value it treats as removed.
        bgMedicineEntity.setChangeType(1);
        bgMedicineEntity.setPillName(name);
        // If the hour offset has a fractional part, the (int) cast drops it.
        bgMedicineEntity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
        // Maps the screen mode onto the stored type: mode 0 is stored as 1 and any other mode as
        // 2. These are the same 1 and 2 that BGResultActivity uses for medicine and insulin
        // entries.
        if (medicineType == 0) {
            bgMedicineEntity.setMedicineType(1);
        } else {
            bgMedicineEntity.setMedicineType(2);
        }
        BgRepo.getInstance().insertBGMedicineResults(bgMedicineEntity);
    }

    public static void handleSaveError(Throwable throwable) {
    }

}
