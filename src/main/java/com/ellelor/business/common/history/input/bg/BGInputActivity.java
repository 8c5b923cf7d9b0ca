/*
 * Screen for entering one blood glucose reading by hand, with meal period, carbs, exercise
 * duration, medicines and insulin. initView seeds the date, time and meal period from the clock,
 * binds the medicine and insulin lists to their adapters, and adds watchers that re-grade the
 * reading or trim carbs while the user types. onActivityResult applies picks by request code: 106
 * meal period, 107 medicine, 108 insulin, 111 date and time. Each of these refreshes mealType or
 * the lists. uploadBgEntity stores a record locally and returns the upload call; onUploadSuccess
 * and onUploadError both close the screen.
 */
package com.ellelor.business.common.history.input.bg;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.adapter.BGMedicineAdapter;
import com.ellelor.business.device.bg.decoration.SimplePaddingDecoration;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.BgRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.BgModel;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.history.bg.input.ExerciseTimeObserver;
import app.history.bg.input.BgResultCallback;
import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;
import com.orhanobut.logger.Logger;

import f.a.o;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Opened through the "/input/bg_input" route; the generated injector reads its intent extras when
 * getContentViewID calls inject.
 */
@Route(path = "/input/bg_input")
public class BGInputActivity extends BaseActivity {
  @BindView(R.id.bg_result)
  public EditText result;

  @BindView(R.id.exercised_number)
  public EditText exercisedNumber;

  @BindView(R.id.edit_note_edit_text)
  public EditText note;

  @BindView(R.id.result_date)
  public TextView resultDate;

  @BindView(R.id.result_time)
  public TextView resultTime;

  @BindView(R.id.tv_time_period)
  public TextView tvTimePeriod; // 时间段

  @BindView(R.id.tv_add_carbs)
  public TextView addCarbs;

  @BindView(R.id.iv_bg_level)
  public ImageView bgLevel;

  @BindView(R.id.bg_result_unit)
  public TextView bgUnit;

  @BindView(R.id.bg_level_title)
  public TextView bgLevelText; // 等级

  @BindView(R.id.carbs_number)
  public EditText carbsNumber;

  @BindView(R.id.carbs_item)
  public RelativeLayout itemCarbs;

  @BindView(R.id.ll_clear)
  public LinearLayout clear;

  @BindView(R.id.tv_add_exercised)
  public TextView addExercised;

  @BindView(R.id.exercised_item)
  public RelativeLayout itemExercised;

  @BindView(R.id.tv_add_insulin)
  public TextView addInsulin;

  @BindView(R.id.insulin_add_more)
  public TextView addInsulinMore;

  @BindView(R.id.insulin_recycler_view)
  public RecyclerView rvInsulin;

  @BindView(R.id.tv_add_medicine)
  public TextView addMedicine;

  @BindView(R.id.medicine_add_more)
  public TextView addMedicineMore;

  @BindView(R.id.medicine_recycler_view)
  public RecyclerView rvMedicine;

  /**
   * Meal period index that grades the reading in updateBgLevel. initView sets it from the clock,
   * and request codes 106 and 111 replace it. It stays -1 when initView fails to parse the clock
   * string.
   */
  public int mealType;
  public DateTimePickerHelper durationPicker;

  public List<TakeMedicineEntity> medicines = new ArrayList<>();
  public BGMedicineAdapter medicineAdapter;
  public List<TakeMedicineEntity> insulins = new ArrayList<>();
  public BGMedicineAdapter insulinAdapter;
  /**
   * Set in initView by parsing the date label text, and in case 111 from the "selectDate" extra,
   * which defaults to 0 when absent.
   */
  public long measureDate; // 选择的日期对应的时间戳
  /**
   * Set from the time label in initView, or from "selectTime" in case 111. That case divides it by
   * 1000 before formatting, so it holds milliseconds.
   */
  public long measureTime; // 选择的时间对应的时间戳

  @Override
  public int getContentViewID() {
    ARouter.getInstance().inject(this);
    return R.layout.activity_bg_input;
  }

  @Override
  public void initView() {
    setTitleName(R.string.input_manual);
    showTitleBarRight();
    setTitleRightName(getResources().getString(R.string.app_save));
    BGInputViewModel viewModel =
        new ViewModelProvider(BGInputActivity.this).get(BGInputViewModel.class);

    // The timestamps below are parsed back from this label text rather than taken from the Date,
    // so they carry only what the locale formats display.
    resultDate.setText(DateFormat.getMediumDateFormat(AppUtils2.appContext).format(new Date()));
    resultTime.setText(DateFormat.getTimeFormat(AppUtils2.appContext).format(new Date()));
    measureDate = HealthUtils.parseMediumDate(resultDate.getText().toString().trim()).getTime();
    measureTime = HealthUtils.parseTime(resultTime.getText().toString().trim()).getTime();
    // Starts at -1, so if parsing throws, -1 is passed to getTimePeriodName and stored in
    // mealType.
    int nowMealPeriod = -1;
    try {
      // The clock string is parsed in GMT, so the result is milliseconds since midnight with no
      // zone offset. For example, "08:30:00" gives 30600000, and that offset-free value is what
      // getMealPeriod receives.
      SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      // getNowSeconds gives seconds, matching case 111, which divides milliseconds by 1000 before
      // the same formatClockTime call.
      String xx = TimeUtils.formatClockTime(TimeUtils.getNowSeconds());
      long time = format.parse(xx).getTime();
      nowMealPeriod = MealTimeUtils.getMealPeriod(time);
      Logger.d("----measureTs:" + time + ", mMealType:" + nowMealPeriod, new Object[0]);
    } catch (ParseException ex) {
      ex.printStackTrace();
    }

    tvTimePeriod.setText(TimeUtils.getTimePeriodName(nowMealPeriod)); // 当前时间的时间段
    mealType = nowMealPeriod;

    bgUnit.setText(TrendBeanFactory.getBgUnitText());
    durationPicker = new DateTimePickerHelper();
    HealthUtils.disableSoftInput(exercisedNumber);

    // Removal callback: only entries whose change type is 2 are removed. When the list empties,
    // the add prompt replaces the list view. The same list object is handed back to the adapter
    // before the redraw.
    medicineAdapter =
        new BGMedicineAdapter(
            medicines,
            entity -> {
              if (entity.getChangeType() == 2) {
                medicines.remove(entity);
                if (medicines.size() == 0) {
                  setMedicineVisible(true);
                }
                medicineAdapter.setNewInstance(medicines);
                medicineAdapter.notifyDataSetChanged();
              }
            });

    // Same removal handling for insulin entries, toggling the insulin prompt instead.
    insulinAdapter =
        new BGMedicineAdapter(
            insulins,
            entity -> {
              if (entity.getChangeType() == 2) {
                insulins.remove(entity);
                if (insulins.size() == 0) {
                  setInsulinVisible(true);
                }
                insulinAdapter.setNewInstance(insulins);
                insulinAdapter.notifyDataSetChanged();
              }
            });
    rvMedicine.setLayoutManager(new LinearLayoutManager(this));
    rvMedicine.addItemDecoration(new SimplePaddingDecoration(1));
    rvMedicine.setAdapter(medicineAdapter);
    rvInsulin.setLayoutManager(new LinearLayoutManager(this));
    rvInsulin.addItemDecoration(new SimplePaddingDecoration(1));
    rvInsulin.setAdapter(insulinAdapter);

    // exercise 点击弹出弹窗
    exercisedNumber.setOnFocusChangeListener(
        (view, b) -> {
          // Gaining focus opens a duration picker in place of the keyboard, which is disabled
          // above and hidden here. The field's minute count seeds the picker, and
          // ExerciseTimeObserver receives the chosen value while this activity's lifecycle is
          // active.
          if (b) {
            Calendar rightNow = Calendar.getInstance();
            int minutes = 0;
            String minuteStr = AppHelper.getTrimmedText(exercisedNumber);
            if (TextUtils.isEmpty(minuteStr)) {
              // An empty field starts the picker at 0 hours 0 minutes.
              rightNow.set(0, 0, 0, 0, 0, 0);
            } else {
              minutes = Integer.parseInt(minuteStr);
              // Splits the minute count into hours and remaining minutes; for example, 135 becomes
              // 2 hours 15 minutes.
              rightNow.set(0, 0, 0, minutes / 60, minutes % 60, 0);
            }
            HealthUtils.hideSoftInput(getActivity(), exercisedNumber);
            durationPicker
                .showDurationPicker(getActivity(), exercisedNumber, rightNow)
                .observe(this, new ExerciseTimeObserver(this));
          }
        });

    result.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit re-grades the reading. updateBgLevel may rewrite the field, which fires
            // this watcher again with the new text.
            updateBgLevel(BGInputActivity.this, String.valueOf(s));
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {}
        });

    carbsNumber.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared text returns here, so emptying the field never shows the error dialog.
            if (TextUtils.isEmpty(s)) {
              return;
            }
            String carbs = String.valueOf(s);
            try {
              float carbsNum = Float.parseFloat(carbs);
              // Values above 10000 become 9999.9, and 10000 itself passes. The setText call
              // re-enters this watcher, which stops at the decimal check because only one digit
              // follows the point.
              if (carbsNum > 10000) {
                carbsNumber.setText(String.valueOf(9999.9));
                return;
              }

              // With a second decimal digit, as in "12.34", the value is rounded through
              // formatOneDecimal and the cursor moves to the end. "12." splits into one part only,
              // so it is left as typed.
              if (carbs.contains(".")) {
                String[] split = carbs.split("\\.");

                if (split.length > 1) {
                  // 小数点后面新输入的数据
                  String number = split[1];
                  if (number.length() > 1) {
                    String val1 = TimeUtils.formatOneDecimal(carbsNum);
                    carbsNumber.setText(val1);
                    carbsNumber.setSelection(val1.length());
                  }
                }
              }
            } catch (NumberFormatException ex) {
              // Text that Float cannot parse, such as "1.2.3", opens an error dialog whose left
              // button clears the field.
              DialogHelper.showTitledMessageDialog(
                  AppManager.getAppManager().currentActivity(),
                  R.string.app_error,
                  R.string.setting_inputValidData,
                  new PromptDialog.DialogCallback() {
                    @Override
                    public void onLeft() {
                      carbsNumber.setText("");
                    }
                  });
              return;
            }
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {}
        });

    // Track input type: BG
    analysisReport("event_input_data", new EventParam("input_data_type", "blood glucose"));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Focus moves to the clear layout on every return, cancelled ones included, so the field that
    // launched a picker gives up focus.
    clear.setFocusable(true);
    clear.setFocusableInTouchMode(true);
    clear.requestFocus();
    // Cancelled results and results without data stop here, after the focus change.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (data == null) {
      return;
    }

    switch (requestCode) {
      case 106:
        // The period is -1 when the extra is missing. Only a non-negative period replaces
        // mealType, and the reading is then re-graded for it.
        int mealPeriod = data.getIntExtra("SelectTimePeriod", -1);
        if (mealPeriod >= 0) {
          tvTimePeriod.setText(TimeUtils.getTimePeriodName(mealPeriod));
          mealType = mealPeriod;
          updateBgLevel(this, result.getText().toString());
        }
        break;
      case 107:
        String medicineType = data.getStringExtra("SelectMedicine");
        // 取消
        if (TextUtils.isEmpty(medicineType)) {
          // A missing or empty name means the pick was cancelled; the add prompt returns only if
          // no medicine has been added yet.
          if (medicines.size() == 0) {
            setMedicineVisible(true);
          }
          return;
        }
        // 查重
        boolean has = hasMedicine(medicines, medicineType);
        if (!has) {
          TakeMedicineEntity entity = new TakeMedicineEntity();
          entity.setName(medicineType);
          // Entries in medicines get medication type 1, and case 108 gives insulin entries type 2.
          // New entries get change type 1, while the removal callbacks act only on change type 2.
          entity.setMedicationType(1);
          entity.setMondifyTime(TimeUtils.getNowSeconds());
          entity.setAppCreateTime(TimeUtils.getNowSeconds());
          entity.setChangeType(1);
          // The data ID is a random UUID with its dashes removed, giving 32 hex characters.
          entity.setDataID(UUID.randomUUID().toString().replaceAll("-", ""));
          medicines.add(entity);
        }

        medicineAdapter.setNewInstance(medicines);
        medicineAdapter.notifyDataSetChanged();
        setMedicineVisible(false);
        break;
      case 108:
        String insulinType = data.getStringExtra("SelectInsulin");
        if (TextUtils.isEmpty(insulinType)) {
          if (insulins.size() == 0) {
            setInsulinVisible(true);
          }
          return;
        }
        // 查重
        boolean hasInsulin = hasMedicine(insulins, insulinType);
        if (!hasInsulin) {
          TakeMedicineEntity entity = new TakeMedicineEntity();
          entity.setName(insulinType);
          entity.setMedicationType(2);
          entity.setMondifyTime(TimeUtils.getNowSeconds());
          entity.setAppCreateTime(TimeUtils.getNowSeconds());
          entity.setChangeType(1);
          entity.setDataID(UUID.randomUUID().toString().replaceAll("-", ""));
          insulins.add(entity);
        }

        insulinAdapter.setNewInstance(insulins);
        insulinAdapter.notifyDataSetChanged();
        setInsulinVisible(false);
        break;
      case 111:
        // Both extras default to 0 when missing.
        measureDate = data.getLongExtra("selectDate", 0);
        measureTime = data.getLongExtra("selectTime", 0);
        // val stays 0 if parsing fails, so getMealPeriod then receives midnight.
        long val = 0;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
          // Milliseconds are turned into seconds for formatClockTime. The GMT parse then yields
          // milliseconds since midnight, as in initView.
          String timeStr = TimeUtils.formatClockTime(measureTime / 1000);
          val = format.parse(timeStr).getTime();
        } catch (ParseException ex) {
          ex.printStackTrace();
        }
        int timeType = MealTimeUtils.getMealPeriod(val);
        resultDate.setText(
            DateFormat.getMediumDateFormat(AppUtils2.appContext).format(measureDate));
        resultTime.setText(
            DateFormat.getTimeFormat(AppUtils2.appContext).format(measureTime));
        // The label changes only for a non-negative period, while mealType below takes the result
        // in every case.
        if (timeType >= 0) {
          tvTimePeriod.setText(TimeUtils.getTimePeriodName(timeType));
        }
        mealType = timeType;
        // Re-grades the current reading against the new meal period.
        updateBgLevel(this, result.getText().toString());
        break;
    }
  }

  /**
   * true shows the add prompt and makes the list and its add-more control INVISIBLE, so they keep
   * their layout space. false removes the prompt with GONE and shows both.
   */
  public final void setInsulinVisible(boolean visible) {
    if (visible) {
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
   * Same switch as setInsulinVisible, applied to the medicine controls.
   */
  public final void setMedicineVisible(boolean visible) {
    if (visible) {
      addMedicine.setVisibility(View.VISIBLE);
      addMedicineMore.setVisibility(View.INVISIBLE);
      rvMedicine.setVisibility(View.INVISIBLE);
    } else {
      addMedicine.setVisibility(View.GONE);
      addMedicineMore.setVisibility(View.VISIBLE);
      rvMedicine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Here the hidden element is always GONE, so the prompt and the row never both take up space.
   */
  public final void setCarbsVisible(boolean visible) {
    if (visible) {
      addCarbs.setVisibility(View.VISIBLE);
      itemCarbs.setVisibility(View.GONE);
    } else {
      addCarbs.setVisibility(View.GONE);
      itemCarbs.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unlike setCarbsVisible, the exercise row is INVISIBLE when hidden, so it still occupies layout
   * space.
   */
  public final void setExercisedVisible(boolean visible) {
    if (visible) {
      addExercised.setVisibility(View.VISIBLE);
      itemExercised.setVisibility(View.INVISIBLE);
    } else {
      addExercised.setVisibility(View.GONE);
      itemExercised.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Empty text resets the level text and icon. Other text is parsed as a float, checked for
   * decimals, converted with convertBgValue and graded using mealType. A parse failure goes to the
   * catch below.
   */
  public static void updateBgLevel(BGInputActivity bgInputActivity, String bgText) {
    try {
      if (TextUtils.isEmpty(bgText)) {
        bgInputActivity.bgLevelText.setText("");
        bgInputActivity.bgLevel.setImageResource(R.mipmap.bg_input_default);
      } else {
        float bgLevelFloat = Float.parseFloat(bgText);
        if (bgText.contains(".")) {
          String[] split = bgText.split("\\.");

          // With BG unit 0, any decimal point is refused: a dialog opens with BgResultCallback,
          // which holds the split parts, and the level is left unchanged. For example, both "5.5"
          // and "5." take this branch.
          if (UserRepo.getInstance().getCurrentUserUnit().getBGUnit() == 0) {
            DialogHelper.showTitledMessageDialog(
                    AppManager.getAppManager().currentActivity(),
                    R.string.app_error,
                    R.string.setting_inputValidData,
                    new BgResultCallback(bgInputActivity, split));
            return;
          } else if (split.length > 1) {
            // 小数点后面新输入的数据
            String number = split[1];
            // Other units allow one decimal digit. A second digit rounds the value and rewrites
            // the field, whose watcher calls this method again with the shorter text, so the level
            // is drawn on that second pass.
            if (number.length() > 1) {
              String val = TimeUtils.formatOneDecimal(bgLevelFloat);
              bgInputActivity.result.setText(val);
              bgInputActivity.result.setSelection(val.length());
              return;
            }
          }
        }

        // 显示在界面中的血糖值
        bgInputActivity.bgLevelText.setText(
            HealthUtils.getBgLevelText(
                TrendBeanFactory.convertBgValue(bgLevelFloat),
                TimeUtils.isEvenSingleDigit(bgInputActivity.mealType)));
        // The bitmap is graded with the same converted value and mealType flag as the text above.
        bgInputActivity.bgLevel.setImageBitmap(
            HealthUtils.getBgLevelBitmap(
                TrendBeanFactory.convertBgValue(bgLevelFloat),
                TimeUtils.isEvenSingleDigit(bgInputActivity.mealType)));
      }
    } catch (NumberFormatException e) {
      // Clearing the text re-enters this method through the watcher with empty text, resetting the
      // level before the error dialog appears.
      bgInputActivity.result.setText("");
      DialogHelper.getInstance()
          .showCurrentResMessageDialog(
              bgInputActivity, R.string.setting_inputValidData, new PromptDialog.DialogCallback());
    }
  }

  /**
   * Linear scan by exact, case-sensitive name; an empty list gives false.
   */
  public boolean hasMedicine(List<TakeMedicineEntity> list, String non) {
    for (TakeMedicineEntity entity : list) {
      if (entity.getName().equals(non)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Activity getActivity() {
    return BGInputActivity.this;
  }

  /**
   * Uses the current account and token and returns BgModel.bgUpload's result for a one-element
   * list.
   */
  public static o uploadBgEntity(BGOnlineEntity entity, Integer bool) {
    String account = UserRepo.getInstance().getCurrentAccount();
    String token = UserRepo.getInstance().getCurrentToken();

    // The record is written to the local store before the upload is built, so it stays stored
    // whatever the upload outcome.
    BgRepo.getInstance().insertBgOnlineResult(entity);
    ArrayList<BGOnlineEntity> requestList = new ArrayList<>();
    requestList.add(entity);

    return BgModel.bgUpload(account, token, requestList);
  }

  /**
   * Marks the record uploaded, saves that flag locally, then closes the current activity.
   */
  public void onUploadSuccess(BGOnlineEntity entity, Object bgUploadResp) {
    hideLoading();
    entity.setUpload(true);
    BgRepo.getInstance().updateBgOnlineResults(entity);
    AppManager.getAppManager().finishActivity();
  }

  /**
   * Errors also close the screen, without the uploaded-flag update that onUploadSuccess makes.
   */
  public void onUploadError(Throwable th) {
    hideLoading();
    AppManager.getAppManager().finishActivity();
  }
}
