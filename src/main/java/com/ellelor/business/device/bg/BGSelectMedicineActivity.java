/*
 * Lists the medications offered by the view model and returns the chosen brand name to the caller.
 * Loading runs in the background and is posted to medicineItems. The observer refills items, the
 * list the adapter was built on, and redraws everything. Tapping a row that has data returns its
 * brand name. The adapter's add action opens the custom-medicine screen, and a name that comes
 * back from it is returned the same way.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.adapter.BGSelectMedicineAdapter;
import com.ellelor.business.device.bg.viewmodel.BGSelectMedicineViewModel;
import com.ihealthlabs.MyVitalsPro.R;

import app.bg.medicine.MedicineListItem;
import app.router.AppRouter;

import f.a.f0.a_2;
import f.a.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a medication: the user's own ones, then the listed ones, then a row to add one. The
 * choice goes back under "SelectMedicine".
 */
@Route(path = "/device/bg/SelectMedicine")
public class BGSelectMedicineActivity extends BaseActivity {

    @BindView(R.id.rv_bg_select)
    public RecyclerView recyclerView;

    public BGSelectMedicineViewModel viewModel;
    public BGSelectMedicineAdapter adapter;
    /**
     * The one list shared with the adapter. Updates clear and refill it so the adapter keeps the
     * same reference.
     */
    public final List<MedicineListItem> items = new ArrayList<>();

    @Override
    public int getContentViewID() {
        return R.layout.activity_bg_select;
    }

    @Override
    public void initView() {
        setTitleName(R.string.input_bg_addCustomMedicine);
        viewModel = new ViewModelProvider(this).get(BGSelectMedicineViewModel.class);
        // The add action passes 0 here, where the insulin picker passes 1.
        adapter = new BGSelectMedicineAdapter(items, v -> AppRouter.openAddCustomMedicine(this, 0));
        adapter.setOnItemClickListener((a, view, position) -> {
            MedicineListItem item = items.get(position);
            // A row without data ignores the tap, so nothing is returned and the screen stays
            // open.
            if (item.data != null) {
                select(item.data.getBrandName());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel.medicineItems.observe(this, list -> {
            // The entire list is replaced, so notifyDataSetChanged redraws every row.
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        });
        // Kicks off loadMedicineItems through the chain. Its results come back through
        // medicineItems, observed above.
        l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).b(viewModel::loadMedicineItems).c();
    }

    public void select(String name) {
        // setResult has to come before finish() so the caller sees RESULT_OK with
        // "SelectMedicine".
        setResult(Activity.RESULT_OK, new Intent().putExtra("SelectMedicine", name));
        finish();
    }

    /** A medication just added is the one chosen. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 109 with RESULT_OK and a data intent is the only case handled. Anything
        // else leaves the list shown.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK && data != null) {
            select(data.getStringExtra("addCustom"));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
