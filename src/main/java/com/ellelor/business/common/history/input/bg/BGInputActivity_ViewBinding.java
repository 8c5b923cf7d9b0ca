/*
 * Binds BGInputActivity's layout to its fields and click handlers, and holds the save logic for a
 * manually entered blood glucose reading. The constructor looks up each view, stores it on the
 * activity, and attaches debounced click listeners. These listeners switch sections of the form,
 * open another screen for a result, or check and upload the reading. Each view that gets a
 * listener is also kept in a field here, so unbind can detach every listener and null every
 * reference. The save handler reads the activity's measureDate, measureTime, mealType, medicines
 * and insulins as they stand at the moment of the tap.
 */
package com.ellelor.business.common.history.input.bg;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bg.TakeMedicineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;
import app.util.TrendBeanFactory;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.l_2;
import f.a.o;

import java.util.ArrayList;
import java.util.Date;

public class BGInputActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null first, so a second unbind sees null and
   * throws.
   */
  public BGInputActivity target;

  /**
   * This and the other View fields below hold exactly the views that got a click listener in the
   * constructor, so unbind can remove each listener; views bound only as activity fields are not
   * kept here.
   */
  public View timePeriodView;

  public View addMedicineMoreView;

  public View addMedicineView;

  public View addInsulinMoreView;

  public View addInsulinView;

  public View addExercisedView;

  public View addCarbsView;

  public View afterLunchView;

  public View timeView;

  public View deleteExercisedView;

  public View deleteCarbsView;

  public View saveView;

  @UiThread
  public BGInputActivity_ViewBinding(BGInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butterknife's findRequiredView helpers throw when the layout has no view with the given id,
    // so every id used here must exist in the activity's layout; the quoted string only feeds that
    // error message.
    target.bgUnit = Utils.findRequiredViewAsType(source, R.id.bg_result_unit, "field 'bgUnit'", TextView.class);
    target.resultDate = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'resultDate'", TextView.class);
    target.resultTime = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'resultTime'", TextView.class);
    target.bgLevelText = Utils.findRequiredViewAsType(source, R.id.bg_level_title, "field 'bgLevelText'", TextView.class);
    target.bgLevel = Utils.findRequiredViewAsType(source, R.id.iv_bg_level, "field 'bgLevel'", ImageView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.bg_result, "field 'result'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'timePeriod'");
    target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    timePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the time-period screen for a result with request code 106; the rl_after_lunch row
        // further down opens the same route with the same code, so a result from either tap comes
        // back the same way.
        ARouter.getInstance().build("/device/bg/TimePeriod").navigation(target, 106);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_add_more, "field 'addMedicineMore' and method 'addMedicineMore'");
    target.addMedicineMore = Utils.castView(view, R.id.medicine_add_more, "field 'addMedicineMore'", TextView.class);
    addMedicineMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openSelectMedicine(target);
      }
    });
    // Unlike the "more" button, this first shows the medicine list, so it is in place before the
    // medicine picker's result is added to it.
    view = Utils.findRequiredView(source, R.id.tv_add_medicine, "field 'addMedicine' and method 'addMedicine'");
    target.addMedicine = Utils.castView(view, R.id.tv_add_medicine, "field 'addMedicine'", TextView.class);
    addMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMedicineVisible(false);
        AppRouter.openSelectMedicine(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.insulin_add_more, "field 'addInsulinMore' and method 'addInsulinMore'");
    target.addInsulinMore = Utils.castView(view, R.id.insulin_add_more, "field 'addInsulinMore'", TextView.class);
    addInsulinMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppRouter.openSelectInsulin(target);
      }
    });
    // Same order as the medicine button: the list is shown before the insulin picker opens.
    view = Utils.findRequiredView(source, R.id.tv_add_insulin, "field 'addInsulin' and method 'addInsulin'");
    target.addInsulin = Utils.castView(view, R.id.tv_add_insulin, "field 'addInsulin'", TextView.class);
    addInsulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInsulinVisible(false);
        AppRouter.openSelectInsulin(target);
      }
    });
    // These views get no listener; the save handler reads carbsNumber, exercisedNumber and note
    // directly when building the entity.
    target.carbsNumber = Utils.findRequiredViewAsType(source, R.id.carbs_number, "field 'carbsNumber'", EditText.class);
    target.exercisedNumber = Utils.findRequiredViewAsType(source, R.id.exercised_number, "field 'exercisedNumber'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.edit_note_edit_text, "field 'note'", EditText.class);
    target.itemExercised = Utils.findRequiredViewAsType(source, R.id.exercised_item, "field 'itemExercised'", RelativeLayout.class);
    target.itemCarbs = Utils.findRequiredViewAsType(source, R.id.carbs_item, "field 'itemCarbs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_exercised, "field 'addExercised' and method 'setExercised'");
    target.addExercised = Utils.castView(view, R.id.tv_add_exercised, "field 'addExercised'", TextView.class);
    addExercisedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only setExercisedVisible(false) is called here, so the number field keeps any text it
        // already held; the delete_exercised handler below is the path that clears it.
        target.setExercisedVisible(false);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_carbs, "field 'addCarbs' and method 'setFood'");
    target.addCarbs = Utils.castView(view, R.id.tv_add_carbs, "field 'addCarbs'", TextView.class);
    addCarbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCarbsVisible(false);
      }
    });
    target.rvMedicine = Utils.findRequiredViewAsType(source, R.id.medicine_recycler_view, "field 'rvMedicine'", RecyclerView.class);
    target.rvInsulin = Utils.findRequiredViewAsType(source, R.id.insulin_recycler_view, "field 'rvInsulin'", RecyclerView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'clear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_after_lunch, "method 'timePeriod'");
    afterLunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ARouter.getInstance().build("/device/bg/TimePeriod").navigation(target, 106);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'selectTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the activity's current measureDate and measureTime, in milliseconds, under the
        // keys that BGSelectTimeActivity's autowired fields read. That screen hands its picks back
        // as "selectDate" and "selectTime" extras when the user presses back.
        ARouter.getInstance().build("/input/bg_input_select_time")
            .withLong("inputDate", target.measureDate)
            .withLong("inputTime", target.measureTime)
            .navigation(target, 111);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_exercised, "method 'deleteExercised'");
    deleteExercisedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The text is cleared before setExercisedVisible(true), so a hidden item cannot leave a
        // stale value to be saved later.
        target.exercisedNumber.setText("");
        target.setExercisedVisible(true);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_carbs, "method 'deleteCarbs'");
    deleteCarbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carbsNumber.setText("");
        target.setCarbsVisible(true);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save runs only when AppUtils2.isFastClick() returns false, on top of the listener's
        // own debouncing. Every validation branch below either sets valid or returns.
        if (!AppUtils2.isFastClick()) {
          String value = target.result.getText().toString().trim();
          boolean valid;
          // An empty field shows a prompt and stops; Float.parseFloat below is reached only with
          // non-empty text, and non-numeric text shows the same prompt and stops.
          if (TextUtils.isEmpty(value)) {
            DialogHelper.getInstance().showCurrentMessageDialog(target, target.getString(R.string.input_bg_InputValue),
                new PromptDialog.DialogCallback());
            valid = false;
          } else {
            String rangeError;
            // Unit value 0 picks the mg error string and any other value picks the mmol one; only
            // the prompt text depends on this choice, while the bounds come from convertValue.
            if (UserRepo.getInstance().getCurrentUserUnit().getBGUnit() == 0) {
              rangeError = target.getResources().getString(R.string.setting_BGRange_mgError);
            } else {
              rangeError = target.getResources().getString(R.string.setting_BGRange_mmolError);
            }
            // Accepted range is 20..600, converted to the user's unit
            float bgValue;
            try {
              bgValue = Float.parseFloat(value);
            } catch (NumberFormatException e) {
              DialogHelper.getInstance().showCurrentMessageDialog(target, target.getString(R.string.input_bg_InputValue),
                  new PromptDialog.DialogCallback());
              return;
            }
            // Both bounds are inclusive, because the checks are strict less-than and
            // not-greater-than: a value equal to convertValue(20.0F) or convertValue(600.0F)
            // passes. Out-of-range input is overwritten in the field with the formatted bound, and
            // that tap does not save. For example, an entry above convertValue(600.0F) becomes
            // formatBgValue(600.0F), and a second tap then saves that clamped value.
            if (bgValue < TrendBeanFactory.convertValue(20.0F)) {
              target.result.setText(TrendBeanFactory.formatBgValue(20.0F));
              DialogHelper.getInstance().showCurrentMessageDialog(target, rangeError, new PromptDialog.DialogCallback());
              valid = false;
            } else if (!(bgValue > TrendBeanFactory.convertValue(600.0F))) {
              valid = true;
            } else {
              target.result.setText(TrendBeanFactory.formatBgValue(600.0F));
              DialogHelper.getInstance().showCurrentMessageDialog(target, rangeError, new PromptDialog.DialogCallback());
              valid = false;
            }
          }
          if (valid) {
            long now = TimeUtils.getNowSeconds();
            // combineDateTime merges the separate date and time values into one millisecond
            // timestamp, which the future check compares against now in seconds.
            long measureMillis = HealthUtils.combineDateTime(new Date(target.measureDate), new Date(target.measureTime));
            // A measurement may not lie in the future
            if (TimeUtils.getNowSeconds() < measureMillis / 1000L) {
              DialogHelper.getInstance().showCurrentMessageDialog(target, target.getString(R.string.input_device_timeError),
                  new PromptDialog.DialogCallback());
            } else {
              // Reached only when the parse above succeeded on this same string, so this second
              // parse cannot throw.
              float bgValue = Float.parseFloat(value);
              BGOnlineEntity entity = new BGOnlineEntity();
              entity.setAccount(UserRepo.getInstance().getCurrentAccount());
              // Adds TimeUtils.getMillisOfMinute() to the combined milliseconds and converts the
              // sum to seconds. This one value feeds the data ID, the phone create time and the
              // measure time, and, multiplied back by 1000, the dataDay and dataMonth strings.
              long measureTime = (measureMillis + TimeUtils.getMillisOfMinute()) / 1000L;
              // The ID's only inputs are the fixed "macBG" string, measureTime and the stored
              // value, so two saves with the same time and value produce the same input bytes.
              String dataId = MD5.md5String(ByteBufferUtil.getBgDataId("macBG", measureTime, TrendBeanFactory.toStoredBg(bgValue)));
              // The entity and the data ID both take the value from toStoredBg, not the number as
              // typed.
              entity.setValue(TrendBeanFactory.toStoredBg(bgValue));
              entity.setPhoneCreateTime(measureTime);
              entity.setMeasureTime(measureTime);
              entity.setLastChangeTime(now);
              entity.setChangeType(1);
              entity.setMeasureType(1);
              entity.setLat(MyApplication.getInstance().getLat());
              entity.setLon(MyApplication.getInstance().getLon());
              entity.setDataID(dataId);
              entity.setMTimeType(target.mealType);
              entity.setDeviceMac("macBG");
              entity.setDeviceName("BG");
              entity.setTimeZone((int) HealthUtils.getTimeZoneOffsetHours());
              String carbs = target.carbsNumber.getText().toString().trim();
              String exercised = target.exercisedNumber.getText().toString().trim();
              // Carbs become a meal note only when they parse to a number above zero. For example,
              // "12" gives "12.0" through String.valueOf, while "0", "-3", "abc" or an empty field
              // give "".
              float carbsValue = 0.0F;
              try {
                carbsValue = Float.parseFloat(carbs);
              } catch (NumberFormatException e) {
                // no valid carbs value entered, keep 0
              }
              if (carbsValue > 0.0F) {
                entity.setMealNote(String.valueOf(carbsValue));
              } else {
                entity.setMealNote("");
              }
              // Exercise text is stored exactly as typed after trimming, with no numeric check,
              // and an empty field gives "".
              if (!TextUtils.isEmpty(exercised)) {
                entity.setSportNote(exercised);
              } else {
                entity.setSportNote("");
              }
              entity.setMTimeType(target.mealType);
              // Medicines come first in the combined list, followed by insulins, each in its own
              // list's order.
              ArrayList<TakeMedicineEntity> list = new ArrayList<>();
              list.addAll(target.medicines);
              list.addAll(target.insulins);
              entity.setTakeMedicineList(list);
              entity.setNote(target.note.getText().toString().trim());
              entity.setUpload(false);
              Date date = new Date(measureTime * 1000L);
              entity.setDataDay(TimeUtils.formatDate(date));
              entity.setDataMonth(TimeUtils.formatYearMonth(date));
              // The loading indicator is shown before the chain starts. The chain hands its
              // Integer and the entity to BGInputActivity.uploadBgEntity and passes the result
              // through ResponseTransformer.handleResult. A success goes to onUploadSuccess along
              // with the same entity, and a failure goes to onUploadError.
              target.showLoading(true);
              l_2.a(Integer.valueOf(1)).b(f.a.f0.a_2.c).a(f.a.f0.a_2.c)
                  .a((d_2) (d_2<Integer, o>) integer -> BGInputActivity.uploadBgEntity(entity, integer))
                  .a(ResponseTransformer.handleResult())
                  .b((c_2<Object>) response -> target.onUploadSuccess(entity, (Object) response))
                  .a((c_2<Throwable>) throwable -> target.onUploadError(throwable))
                  .c();
            }
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Teardown order: the activity reference is dropped, then the activity's view fields are
    // nulled, then the listeners are removed, and super.unbind runs last.
    BGInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgUnit = null;
    target.resultDate = null;
    target.resultTime = null;
    target.bgLevelText = null;
    target.bgLevel = null;
    target.result = null;
    target.tvTimePeriod = null;
    target.addMedicineMore = null;
    target.addMedicine = null;
    target.addInsulinMore = null;
    target.addInsulin = null;
    target.carbsNumber = null;
    target.exercisedNumber = null;
    target.note = null;
    target.itemExercised = null;
    target.itemCarbs = null;
    target.addExercised = null;
    target.addCarbs = null;
    target.rvMedicine = null;
    target.rvInsulin = null;
    target.clear = null;

    // Every listener view is dereferenced without a null check, so this relies on the constructor
    // having assigned all of them.
    timePeriodView.setOnClickListener(null);
    timePeriodView = null;
    addMedicineMoreView.setOnClickListener(null);
    addMedicineMoreView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
    addInsulinMoreView.setOnClickListener(null);
    addInsulinMoreView = null;
    addInsulinView.setOnClickListener(null);
    addInsulinView = null;
    addExercisedView.setOnClickListener(null);
    addExercisedView = null;
    addCarbsView.setOnClickListener(null);
    addCarbsView = null;
    afterLunchView.setOnClickListener(null);
    afterLunchView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    deleteExercisedView.setOnClickListener(null);
    deleteExercisedView = null;
    deleteCarbsView.setOnClickListener(null);
    deleteCarbsView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
