/*
 * Each tappable view is found once and kept twice: on the activity, for its own use, and in a
 * field here, so that unbind() can remove its listener. The taps lead to different places. The
 * time period opens a picker that reports back to the activity. Carbs and exercise only change
 * what the activity shows. Medicine and insulin change what is shown and then open a picker. Share
 * captures the screen and hands it off together with the reading. Each view listed here must exist
 * in the inflated layout, or the constructor throws. unbind() is valid once per constructed
 * binding.
 */
package com.ellelor.business.device.bg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.util.share.CSVUtils;
import com.ellelor.util.share.ShareMethodUtils;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.HealthUtils;

import java.util.ArrayList;

/**
 * Binds the views of the glucose result screen and wires the time period, medicine, insulin,
 * carbs, exercise and share taps; unbind() releases them once.
 */
public class BGResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills. unbind() sets it to null, and a null value is
   * how a second unbind() call is detected.
   */
  public BGResultActivity target;

  /**
   * This field and the seven below it are kept only so unbind() can detach their click listeners.
   * The activity holds its own references to the same views.
   */
  public View timePeriodView;

  public View addMedicineMoreView;

  public View addMedicineView;

  public View addInsulinMoreView;

  public View addInsulinView;

  public View addCarbsView;

  public View addExercisedView;

  public View shareView;

  @UiThread
  public BGResultActivity_ViewBinding(final BGResultActivity target, View source) {
    // The base binding runs first and binds the views it owns before this screen's views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.bgResultNs = Utils.findRequiredViewAsType(source, R.id.bg_result_ns, "field 'bgResultNs'", NestedScrollView.class);
    target.bgLevel = Utils.findRequiredViewAsType(source, R.id.iv_bg_level, "field 'bgLevel'", ImageView.class);
    target.bgLevelText = Utils.findRequiredViewAsType(source, R.id.bg_level_title, "field 'bgLevelText'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.bg_result, "field 'result'", TextView.class);
    target.bgUnit = Utils.findRequiredViewAsType(source, R.id.bg_result_unit, "field 'bgUnit'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'time'", TextView.class);
    // The view is fetched untyped and then cast, because the same view is needed both for the
    // activity's field and for the listener set below.
    view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'timePeriod'");
    target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    timePeriodView = view;
    // Request code 106 is the one onActivityResult reads the chosen period under.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each DebouncingOnClickListener ignores taps until the re-enable it posts after a click
        // has run on the main thread. A quick double tap therefore opens the picker only once.
        ARouter.getInstance().build("/device/bg/TimePeriod").navigation(target, 106);
      }
    });
    target.carbsNumber = Utils.findRequiredViewAsType(source, R.id.carbs_number, "field 'carbsNumber'", EditText.class);
    target.itemCarbs = Utils.findRequiredViewAsType(source, R.id.carbs_item, "field 'itemCarbs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_carbs, "field 'addCarbs' and method 'addCarbs'");
    target.addCarbs = Utils.castView(view, R.id.tv_add_carbs, "field 'addCarbs'", TextView.class);
    addCarbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Carbs have no picker. The tap only calls the activity's visibility update, and the
        // amount is entered in the carbsNumber field.
        target.updateCarbsVisibility(false);
      }
    });
    target.exercisedNumber = Utils.findRequiredViewAsType(source, R.id.exercised_number, "field 'exercisedNumber'", EditText.class);
    target.itemExercised = Utils.findRequiredViewAsType(source, R.id.exercised_item, "field 'itemExercised'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_exercised, "field 'addExercised' and method 'addExercised'");
    target.addExercised = Utils.castView(view, R.id.tv_add_exercised, "field 'addExercised'", TextView.class);
    addExercisedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Exercise works the same way as carbs: no picker opens, and the value goes into
        // exercisedNumber.
        target.updateExercisedVisibility(false);
      }
    });
    // The add row shows the list before the picker opens, so the picked medicine lands in it.
    view = Utils.findRequiredView(source, R.id.tv_add_medicine, "field 'addMedicine' and method 'addMedicine'");
    target.addMedicine = Utils.castView(view, R.id.tv_add_medicine, "field 'addMedicine'", TextView.class);
    addMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMedicineVisibility(false);
        AppRouter.openSelectMedicine(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_add_more, "field 'addMedicineMore' and method 'addMedicineMore'");
    target.addMedicineMore = Utils.castView(view, R.id.medicine_add_more, "field 'addMedicineMore'", TextView.class);
    addMedicineMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This row only reopens the picker. Unlike the first add row, it does not call the
        // visibility update.
        AppRouter.openSelectMedicine(target);
      }
    });
    target.rvMedicine = Utils.findRequiredViewAsType(source, R.id.medicine_recycler_view, "field 'rvMedicine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_insulin, "field 'addInsulin' and method 'addInsulin'");
    target.addInsulin = Utils.castView(view, R.id.tv_add_insulin, "field 'addInsulin'", TextView.class);
    addInsulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Insulin follows the same order as medicine: the list is shown first, then the picker
        // opens.
        target.updateInsulinVisibility(false);
        AppRouter.openSelectInsulin(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.insulin_add_more, "field 'addInsulinMore' and method 'addInsulinMore'");
    target.addInsulinMore = Utils.castView(view, R.id.insulin_add_more, "field 'addInsulinMore'", TextView.class);
    addInsulinMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with medicine, this row opens the picker again without touching visibility.
        AppRouter.openSelectInsulin(target);
      }
    });
    target.rvInsulin = Utils.findRequiredViewAsType(source, R.id.insulin_recycler_view, "field 'rvInsulin'", RecyclerView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.edit_note_edit_text, "field 'note'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'clear'", LinearLayout.class);
    // The share icon has no field on the activity. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The whole scroll view is shared as an image, with the reading as a CSV file.
        Bitmap bitmap = HealthUtils.captureScrollView(target.bgResultNs);
        // The captured bitmap is written to storage under the "BG" label, and the returned path is
        // what gets attached to the share.
        String imagePath = ShareMethodUtils.saveCurrentImage(target.getApplicationContext(), bitmap, "BG");
        // generateBGCSV takes a list, so the single reading shown on this screen is wrapped in a
        // one-element list. The CSV has one row.
        ArrayList<BGOnlineEntity> results = new ArrayList<>();
        results.add(target.viewModel.result);
        ShareMethodUtils.shareCvsXlsPdf(target.getApplicationContext(), UserRepo.getInstance().getCurrentAccount(),
            target.getResources().getString(R.string.share_bg_data), CSVUtils.generateBGCSV(results), imagePath);
        // The analytics event is sent after the share has been started, not when it completes.
        target.analysisReport("event_bg_result_share");
      }
    });
  }

  @Override
  public void unbind() {
    BGResultActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they no longer hold views of the finished layout.
    target.bgResultNs = null;
    target.bgLevel = null;
    target.bgLevelText = null;
    target.result = null;
    target.bgUnit = null;
    target.date = null;
    target.time = null;
    target.tvTimePeriod = null;
    target.carbsNumber = null;
    target.itemCarbs = null;
    target.addCarbs = null;
    target.exercisedNumber = null;
    target.itemExercised = null;
    target.addExercised = null;
    target.addMedicine = null;
    target.addMedicineMore = null;
    target.rvMedicine = null;
    target.addInsulin = null;
    target.addInsulinMore = null;
    target.rvInsulin = null;
    target.note = null;
    target.clear = null;

    // Each listener is an inner object that captures target. Detaching it drops that reference
    // along with the stored view.
    timePeriodView.setOnClickListener(null);
    timePeriodView = null;
    addCarbsView.setOnClickListener(null);
    addCarbsView = null;
    addExercisedView.setOnClickListener(null);
    addExercisedView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
    addMedicineMoreView.setOnClickListener(null);
    addMedicineMoreView = null;
    addInsulinView.setOnClickListener(null);
    addInsulinView = null;
    addInsulinMoreView.setOnClickListener(null);
    addInsulinMoreView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The base binding is released last, after this screen's own views.
    super.unbind();
  }
}
