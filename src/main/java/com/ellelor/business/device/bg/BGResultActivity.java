/*
 * Shows one blood-glucose result and lets the user edit its details: time period, carbs, exercise
 * minutes, medicines, insulin and note. initView starts loading the result by resultId on a
 * single-thread executor. The resultLoaded observer then fills the views from viewModel.result.
 * Edits on the paths shown set dataChanged. On back with changes, onBackPressed merges the edits
 * into viewModel.result, saves it through BgRepo and uploads it. On success it marks the record
 * uploaded and drops entries with changeType 2. The activity closes whether the upload succeeds or
 * fails.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.adapter.BGMedicineAdapter;
import com.ellelor.business.device.bg.decoration.SimplePaddingDecoration;
import com.ellelor.business.device.bg.viewmodel.BGResultViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.BgModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.bg.BgLabelObserver;
import app.device.bg.BgTextWatcher;
import app.device.bg.BgCarbsWatcher;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.helpers.AppHelper;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.o;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

@Route(path = "/device/bg/BgResult")
public class BGResultActivity extends BaseActivity {

  @BindView(R.id.bg_result_ns)
  public NestedScrollView bgResultNs;
  @BindView(R.id.iv_bg_level)
  public ImageView bgLevel;
  @BindView(R.id.bg_level_title)
  public TextView bgLevelText;
  @BindView(R.id.bg_result)
  public TextView result;
  @BindView(R.id.bg_result_unit)
  public TextView bgUnit;
  @BindView(R.id.result_date)
  public TextView date;
  @BindView(R.id.result_time)
  public TextView time;
  @BindView(R.id.tv_time_period)
  public TextView tvTimePeriod;

  @BindView(R.id.carbs_number)
  public EditText carbsNumber;
  @BindView(R.id.carbs_item)
  public RelativeLayout itemCarbs;
  @BindView(R.id.tv_add_carbs)
  public TextView addCarbs;

  @BindView(R.id.exercised_number)
  public EditText exercisedNumber;
  @BindView(R.id.exercised_item)
  public RelativeLayout itemExercised;
  @BindView(R.id.tv_add_exercised)
  public TextView addExercised;

  @BindView(R.id.tv_add_medicine)
  public TextView addMedicine;
  @BindView(R.id.medicine_add_more)
  public TextView addMedicineMore;
  @BindView(R.id.medicine_recycler_view)
  public RecyclerView rvMedicine;
  /**
   * Shows medicineList. The same list instance is passed back through setNewInstance after each
   * change, so the adapter and the activity always share one list.
   */
  public BGMedicineAdapter medicineAdapter;

  @BindView(R.id.tv_add_insulin)
  public TextView addInsulin;
  @BindView(R.id.insulin_add_more)
  public TextView addInsulinMore;
  @BindView(R.id.insulin_recycler_view)
  public RecyclerView rvInsulin;
  public BGMedicineAdapter insulinAdapter;

  @BindView(R.id.edit_note_edit_text)
  public EditText note;

  @BindView(R.id.ll_clear)
  public LinearLayout clear;

  public BGResultViewModel viewModel;
  public DateTimePickerHelper timePicker;

  @Autowired(name = "BGResultId")
  public String resultId;

  /**
   * Both lists are filled by the load observer and by onActivityResult, and they are merged into
   * viewModel.result only on back.
   */
  public List<TakeMedicineEntity> medicineList = new ArrayList<>();
  public List<TakeMedicineEntity> insulinList = new ArrayList<>();

  /**
   * Entities the user removed from either list. The save step uses them to copy each removal's
   * change type and modify time onto the stored entries.
   */
  public List<TakeMedicineEntity> removedItems = new ArrayList<>();
  /**
   * When false, back behaves normally and nothing is saved or uploaded.
   */
  public boolean dataChanged = false;

  /**
   * Stays -1 until the result loads or a time period is picked, and it is written into the result
   * on save.
   */
  public int timeType = -1;

  @Override
  public int getContentViewID() {
    // Fills resultId from the "BGResultId" extra, or leaves it null if the extra is absent.
    // initView passes it to loadBgResult.
    ARouter.getInstance().inject(this);
    return R.layout.activity_bg_result;
  }

  @Override
  public void initView() {
    setTitleName(R.string.app_result);
    getIvRight().setVisibility(View.VISIBLE);
    getIvRight().setImageResource(R.drawable.ic_share);
    timePicker = new DateTimePickerHelper();
    bgUnit.setText(TrendBeanFactory.getBgUnit());
    viewModel = new ViewModelProvider(this).get(BGResultViewModel.class);
    // The exercise value comes from the duration picker opened on focus, so typing into this field
    // is turned off.
    HealthUtils.disableSoftInput(exercisedNumber);
    // The adapter reports an item. Every report sets dataChanged, but the item is moved from the
    // list to removedItems only when its changeType is 2.
    medicineAdapter = new BGMedicineAdapter(medicineList, item -> {
          dataChanged = true;
          if (item.getChangeType() == 2) {
            removedItems.add(item);
            medicineList.remove(item);
            // When the last medicine is removed, the add prompt returns and the list area is
            // hidden.
            if (!HealthUtils.isNotEmpty(medicineList)) {
              updateMedicineVisibility(true);
            }
            medicineAdapter.setNewInstance(medicineList);
            medicineAdapter.notifyDataSetChanged();
          }
        }
    );

    insulinAdapter = new BGMedicineAdapter(insulinList, item -> {
      dataChanged = true;
      if (item.getChangeType() == 2) {
        removedItems.add(item);
        insulinList.remove(item);
        if (!HealthUtils.isNotEmpty(insulinList)) {
          updateInsulinVisibility(true);
        }
        insulinAdapter.setNewInstance(insulinList);
        insulinAdapter.notifyDataSetChanged();
      }
    });

    rvMedicine.setLayoutManager(new LinearLayoutManager(this));
    rvMedicine.addItemDecoration(new SimplePaddingDecoration(1));
    rvMedicine.setAdapter(medicineAdapter);

    rvInsulin.setLayoutManager(new LinearLayoutManager(this));
    rvInsulin.addItemDecoration(new SimplePaddingDecoration(1));
    rvInsulin.setAdapter(insulinAdapter);

    // The Boolean passed in is not read. Every field comes from viewModel.result, so the view
    // model must set result before it posts resultLoaded.
    viewModel.resultLoaded.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean loaded) {
        timeType = viewModel.result.getMTimeType();
        date.setText(TimeUtils.formatDateOrToday(viewModel.result.getMeasureTime()));
        time.setText(TimeUtils.formatLocalTime(viewModel.result.getMeasureTime()));
        // The level text and icon depend on the value and on
        // TimeUtils.isEvenSingleDigit(timeType). They are recomputed when the time period changes
        // in onActivityResult.
        bgLevelText.setText(HealthUtils.getBgLevelText(viewModel.getValue(),
            TimeUtils.isEvenSingleDigit(timeType)));
        bgLevel.setImageBitmap(
            HealthUtils.getBgLevelBitmap(viewModel.getValue(),
                TimeUtils.isEvenSingleDigit(timeType)));
        result.setText(TrendBeanFactory.formatBgValue(viewModel.getValue()));
        tvTimePeriod.setText(TimeUtils.getTimePeriodName(timeType));

        // A meal note of "0" counts as no carbs, so the add prompt is shown instead of the value.
        if (!TextUtils.isEmpty(viewModel.result.getMealNote())
            && !viewModel.result.getMealNote().equals("0")) {
          updateCarbsVisibility(false);
          carbsNumber.setText(viewModel.getMealNote());
        } else {
          updateCarbsVisibility(true);
        }

        // Exercise shows only when the parsed minutes are above 0. An empty note or 0 minutes
        // leaves the add prompt.
        if (!TextUtils.isEmpty(viewModel.result.getSportNote())
            && HealthUtils.parseSportNoteMinutes(viewModel.result) > 0) {
          updateExercisedVisibility(false);
          exercisedNumber.setText(String.valueOf(HealthUtils.parseSportNoteMinutes(viewModel.result)));
        } else {
          updateExercisedVisibility(true);
        }

        // The lists are replaced only when the loaded list is non-empty; an empty list leaves both
        // the list and its visibility unchanged.
        if (HealthUtils.isNotEmpty(viewModel.getMedicineListType1())) {
          updateMedicineVisibility(false);
          medicineList.clear();
          medicineList.addAll(viewModel.getMedicineListType1());
          medicineAdapter.setNewInstance(medicineList);
          medicineAdapter.notifyDataSetChanged();
        }
        if (HealthUtils.isNotEmpty(viewModel.getMedicineListType2())) {
          updateInsulinVisibility(false);
          insulinList.clear();
          insulinList.addAll(viewModel.getMedicineListType2());
          insulinAdapter.setNewInstance(insulinList);
          insulinAdapter.notifyDataSetChanged();
        }
        note.setText(viewModel.getNote());
        // The watchers are attached after the loaded text is set, so filling the fields does not
        // pass through them.
        note.addTextChangedListener(new BgTextWatcher(BGResultActivity.this));
        carbsNumber.addTextChangedListener(new BgCarbsWatcher(BGResultActivity.this));

        analysisReport("event_bg_result_card", new EventParam("result_note", viewModel.getNote()));
      }
    });

    // The view model and id are copied into finals for the lambda. The load runs on the shared
    // single-thread executor, and the observer above receives its outcome.
    final BGResultViewModel vm=viewModel;
    final String rId=resultId;
    ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> vm.loadBgResult(rId));

    exercisedNumber
        .setOnFocusChangeListener((view, focused) -> { // 添加运动 弹框
          if (focused) {
            Calendar calendar = Calendar.getInstance();
            String exerciseTime = AppHelper.getTrimmedText(exercisedNumber);
            if (TextUtils.isEmpty(exerciseTime)) {
              // With no text, the picker starts at a zero duration.
              calendar.set(0, 0, 0, 0, 0, 0);
            } else {
              int min = Integer.parseInt(exerciseTime);
              // The stored minutes are split into hours and minutes for the picker. For example,
              // 95 becomes hour 1, minute 35.
              calendar.set(0, 0, 0, min / 60, min % 60, 0);
            }
            HealthUtils.hideSoftInput(getActivity(), exercisedNumber);
            // The picker's LiveData is observed with this activity as the lifecycle owner, so
            // observation ends when the activity is destroyed.
            timePicker.showDurationPicker(getActivity(), exercisedNumber, calendar).observe(this, new BgLabelObserver(this));
          }
        });
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Focus moves to the clear layout after any returned screen. This keeps exercisedNumber from
    // holding focus, since its picker opens only when focus is gained.
    clear.setFocusable(true);
    clear.setFocusableInTouchMode(true);
    clear.requestFocus();
    // Cancelled results change nothing beyond the focus move.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 106:
        int bg_request_select_timePeriod =
            data.getIntExtra("SelectTimePeriod", -1);
        // A missing extra reads as -1, so it is ignored along with any other negative period.
        if (bg_request_select_timePeriod < 0) {
          return;
        }
        tvTimePeriod.setText(TimeUtils.getTimePeriodName(bg_request_select_timePeriod));
        timeType = bg_request_select_timePeriod;
        bgLevelText.setText(HealthUtils.getBgLevelText(viewModel.getValue(),
            TimeUtils.isEvenSingleDigit(timeType)));
        bgLevel.setImageBitmap(
            HealthUtils.getBgLevelBitmap(viewModel.getValue(),
                TimeUtils.isEvenSingleDigit(timeType)));
        dataChanged = true;
        break;
      case 107:

        String medication = data.getStringExtra("SelectMedicine");
        // An empty selection adds nothing. It shows the add prompt again only if the medicine list
        // is still empty.
        if (TextUtils.isEmpty(medication)) {
          if (medicineList.size() == 0) {
            updateMedicineVisibility(true);
          }
          return;
        }
        // A name already in the list is not added twice, but the list is still refreshed and
        // dataChanged is set.
        if (!hasMedicineNamed(medicineList, medication)) {
          TakeMedicineEntity medicineEntity = new TakeMedicineEntity();
          medicineEntity.setName(medication);
          medicineEntity.setMedicationType(1);
          medicineEntity.setMondifyTime(TimeUtils.getNowSeconds());
          medicineEntity.setAppCreateTime(TimeUtils.getNowSeconds());
          medicineEntity.setChangeType(1);
          // A new 32-character id without dashes. The save merge uses it to tell new entries from
          // stored ones.
          medicineEntity.setDataID(UUID.randomUUID().toString().replaceAll("-", ""));
          medicineList.add(medicineEntity);
        }
        medicineAdapter.setNewInstance(medicineList);
        medicineAdapter.notifyDataSetChanged();
        updateMedicineVisibility(false);
        dataChanged = true;
        break;
      case 108:

        String insulin = data.getStringExtra("SelectInsulin");
        if (TextUtils.isEmpty(insulin)) {
          if (insulinList.size() == 0) {
            updateInsulinVisibility(true);
          }
          return;
        }
        // Works like the medicine case, except new entries get medication type 2 and go into
        // insulinList.
        if (!hasMedicineNamed(insulinList, insulin)) {
          TakeMedicineEntity medicineEntity = new TakeMedicineEntity();
          medicineEntity.setName(insulin);
          medicineEntity.setMondifyTime(TimeUtils.getNowSeconds());
          medicineEntity.setAppCreateTime(TimeUtils.getNowSeconds());
          medicineEntity.setChangeType(1);
          medicineEntity.setDataID(UUID.randomUUID().toString().replaceAll("-", ""));
          medicineEntity.setMedicationType(2);
          insulinList.add(medicineEntity);
        }
        insulinAdapter.setNewInstance(insulinList);
        insulinAdapter.notifyDataSetChanged();
        updateInsulinVisibility(false);
        dataChanged = true;
        break;
    }
  }

  @Override
  public void onBackPressed() {

    // Without changes, the default back handling runs and viewModel.result is left untouched.
    if (dataChanged) {

      BGOnlineEntity result = viewModel.result;


      // 更新碳水度数
      String carbs=AppHelper.getTrimmedText(carbsNumber);
      String sport=AppHelper.getTrimmedText(exercisedNumber);

      // Empty or non-numeric carbs text parses to 0, which clears the meal note. For example, "12"
      // is stored as "12.0", the text of the float 12.
      float co=0;
      try {
        co= Float.parseFloat(carbs);
      }
      catch (NumberFormatException nfe){
      }

      if (co>0) {
        result.setMealNote(String.valueOf(co));
      } else {
        result.setMealNote("");
      }

      // 更新运动时长
      if (!TextUtils.isEmpty(sport)) {
        result.setSportNote(sport);
      } else {
        result.setSportNote("");
      }


      result.setMTimeType(timeType);

      // 更新用药 和 更新注射胰岛素
      List<TakeMedicineEntity> allMedicines = new ArrayList<>();
      allMedicines.addAll(medicineList);
      allMedicines.addAll(insulinList);

      // The merge edits this list in place. Each current entity is matched by dataID. A match gets
      // the entity's modify time, change type and quantity, and an unmatched entity is appended.
      // For example, stored [A] with current [A, B] becomes A updated plus B added.
      List<TakeMedicineEntity> oldMedicineList=result.getTakeMedicineList();

      // 只更新数据 不删除
      for (TakeMedicineEntity entity : allMedicines) {
        boolean equal = false;
        for (int i = 0; i < oldMedicineList.size(); i++) {
          TakeMedicineEntity oldEntity = oldMedicineList.get(i);
          if (oldEntity.getDataID().equals(entity.getDataID())) {
            oldEntity.setMondifyTime(entity.getMondifyTime());
            oldEntity.setChangeType(entity.getChangeType());
            oldEntity.setQuantity(entity.getQuantity()); // 更新 药物量
            equal = true;
          }
        }
        if (!equal) {
          oldMedicineList.add(entity);
        }
      }

      // remove 删除 项
      for (TakeMedicineEntity removedItem : removedItems) {
        for (TakeMedicineEntity oldEntity : oldMedicineList) {
          if (oldEntity.getDataID().equals(removedItem.getDataID())) {
            oldEntity.setMondifyTime(removedItem.getMondifyTime());
            oldEntity.setChangeType(removedItem.getChangeType());
          }
        }
      }

      result.setLastChangeTime(TimeUtils.getNowSeconds());
      result.setNote(note.getText().toString().trim());
      // The record is saved as not uploaded, so it stays pending locally if the upload fails.
      result.setUpload(false);


      showLoading(true);
      // sync
      final BGOnlineEntity finalResult=result;
      // The mapping lambda first stores the record through BgRepo, then uploads it as a one-item
      // list with the current account and token. This way the local save happens before the
      // network call.
      f.a.l_2.a(Integer.valueOf(1)).b(a_2.c).a(a_2.c).a((d_2) (d_2<Integer, o>) (dummy) -> {
        BgRepo.getInstance().insertBgOnlineResult(finalResult);
        ArrayList<BGOnlineEntity> bgOnlineEntityList = new ArrayList<>();
        bgOnlineEntityList.add(finalResult);
        return BgModel
            .bgUpload(UserRepo.getInstance().getCurrentAccount(),
                UserRepo.getInstance().getCurrentToken(),
                bgOnlineEntityList);
      }).a(ResponseTransformer.handleResult()).b((response) -> {

        // 上传数据成功，置为true
        hideLoading();
        // The response handler marks the record uploaded. It then drops entries whose changeType
        // is 2 before the second save, so removed entries are sent once and then discarded.
        finalResult.setUpload(true);

        List<TakeMedicineEntity> medicineEntities = finalResult.getTakeMedicineList();
        for (int i = 0; i < medicineEntities.size(); i++) {
          TakeMedicineEntity medicineEntity = medicineEntities.get(i);
          if (medicineEntity.getChangeType() == 2) {
            medicineEntities.remove(medicineEntity);
            // Stepping i back keeps it on the element that shifted into the removed slot. For
            // example, with [x, y] both marked 2, x is removed at i 0, i becomes -1, and y is then
            // read at 0.
            i--;
          }
        }
        BgRepo.getInstance().updateBgOnlineResults(finalResult);
        AppManager.getAppManager().finishActivity();
      }).a((c_2<Throwable>) (err) -> {
        // The Throwable handler only hides loading and closes the screen. The record keeps the
        // local copy stored with upload false.
        hideLoading();
        AppManager.getAppManager().finishActivity();
      }).c();

    } else {
      super.onBackPressed();
    }
  }

  /**
   * Passing true shows the add prompt and hides the carbs row with GONE, which also frees its
   * space. Passing false does the opposite.
   */
  public final void updateCarbsVisibility(boolean goneCarbs) {
    if (goneCarbs) {
      addCarbs.setVisibility(View.VISIBLE);
      itemCarbs.setVisibility(View.GONE);
    } else {
      addCarbs.setVisibility(View.GONE);
      itemCarbs.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unlike carbs, the hidden exercise row uses INVISIBLE, so it keeps its layout space.
   */
  public final void updateExercisedVisibility(boolean goneExercised) {
    if (goneExercised) {
      addExercised.setVisibility(View.VISIBLE);
      itemExercised.setVisibility(View.INVISIBLE);
    } else {
      addExercised.setVisibility(View.GONE);
      itemExercised.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Passing true shows the add prompt. The "add more" button and the list are made INVISIBLE,
   * keeping their space.
   */
  public final void updateMedicineVisibility(boolean goneMedicine) {
    if (goneMedicine) {
      addMedicine.setVisibility(View.VISIBLE);
      addMedicineMore.setVisibility(View.INVISIBLE);
      rvMedicine.setVisibility(View.INVISIBLE);
    } else {

      addMedicine.setVisibility(View.GONE);
      addMedicineMore.setVisibility(View.VISIBLE);
      rvMedicine.setVisibility(View.VISIBLE);
    }
  }

  public final void updateInsulinVisibility(boolean goneInsulin) {
    if (goneInsulin) {
      addInsulin.setVisibility(View.VISIBLE);
      addInsulinMore.setVisibility(View.INVISIBLE);
      rvInsulin.setVisibility(View.INVISIBLE);
    } else {
      addInsulin.setVisibility(View.GONE);
      addInsulinMore.setVisibility(View.VISIBLE);
      rvInsulin.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Compares names with exact, case-sensitive equals. An empty list returns false, so the first
   * pick is always added.
   */
  public boolean hasMedicineNamed(List<TakeMedicineEntity> entities, String medication) {
    for (TakeMedicineEntity entity : entities) {
      if (entity.getName().equals(medication)) {
        return true;
      }
    }
    return false;
  }
}
