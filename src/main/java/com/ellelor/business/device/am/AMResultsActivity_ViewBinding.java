/*
 * Binds the AM results layout to AMResultsActivity. The constructor fills each of the activity's
 * view fields from the given root, and unbind sets every one of them back to null. The views cover
 * the top summary, steps, workout, sleep, swim and heart-rate charts, the calorie, BMR and pulse
 * figures, and the duration tags of workout, sleep and swim. Only the note text gets a click
 * handler, and its view is also kept here so unbind can detach it.
 */
package com.ellelor.business.device.am;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.am.AM5HeartRateChatView;
import com.ellelor.view.am.AmResultSleepView;
import com.ellelor.view.am.AmResultStepsView;
import com.ellelor.view.am.AmResultSwimView;
import com.ellelor.view.am.AmResultTopView;
import com.ellelor.view.am.AmResultWorkoutView;
import com.ihealthlabs.MyVitalsPro.R;

public class AMResultsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null once unbind has run, and unbind uses that to reject a second call.
   */
  public AMResultsActivity target;

  /**
   * Kept only so unbind can remove the note's click listener after the activity's fields are
   * cleared.
   */
  public View viewNoteText;

  @UiThread
  public AMResultsActivity_ViewBinding(final AMResultsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // class, and the message names the field. If a layout change drops any of these ids, the
    // screen fails here when it opens.
    target.resultActivity = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'resultActivity'", AmResultTopView.class);
    target.exerciseView = Utils.findRequiredViewAsType(source, R.id.activity_view, "field 'exerciseView'", AmResultStepsView.class);
    target.resultNs = Utils.findRequiredViewAsType(source, R.id.am_result_ns, "field 'resultNs'", NestedScrollView.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_edit_note, "field 'rlNote'", RelativeLayout.class);
    // The note text is looked up once as a plain View for the listener and then cast to EditText
    // for the field, so both uses share one lookup.
    view = Utils.findRequiredView(source, R.id.am_edit_note_text, "field 'edNoteText' and method 'noteClick'");
    target.edNoteText = Utils.castView(view, R.id.am_edit_note_text, "field 'edNoteText'", EditText.class);
    viewNoteText = view;
    // Clicks pass the tapped view to noteClick, and the debouncing listener ignores a quick repeat
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteClick(p0);
      }
    });
    // The arrows of the workout, swim and sleep tags are bound as ImageViews.
    target.openWorkOut = Utils.findRequiredViewAsType(source, R.id.workout_tag_arrow, "field 'openWorkOut'", ImageView.class);
    target.openSwim = Utils.findRequiredViewAsType(source, R.id.swim_tag_arrow, "field 'openSwim'", ImageView.class);
    target.openSleep = Utils.findRequiredViewAsType(source, R.id.sleep_tag_arrow, "field 'openSleep'", ImageView.class);
    // Each of the workout, sleep and swim sections is bound twice: once as its RelativeLayout
    // container and once as the chart view inside it.
    target.rlWorkoutView = Utils.findRequiredViewAsType(source, R.id.workoutView, "field 'rlWorkoutView'", RelativeLayout.class);
    target.workoutView = Utils.findRequiredViewAsType(source, R.id.am_result_workout_view, "field 'workoutView'", AmResultWorkoutView.class);
    target.rlSleepView = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'rlSleepView'", RelativeLayout.class);
    target.sleepView = Utils.findRequiredViewAsType(source, R.id.result_sleep_view, "field 'sleepView'", AmResultSleepView.class);
    target.rlSwimView = Utils.findRequiredViewAsType(source, R.id.swim_view, "field 'rlSwimView'", RelativeLayout.class);
    target.swimView = Utils.findRequiredViewAsType(source, R.id.am_result_swim_view, "field 'swimView'", AmResultSwimView.class);
    // The heart-rate chart has no container binding of its own, unlike the three sections above.
    target.heartView = Utils.findRequiredViewAsType(source, R.id.result_heart_view, "field 'heartView'", AM5HeartRateChatView.class);
    // The calorie, BMR and pulse figures are plain TextViews, and the pulse unit is a separate
    // view from its number.
    target.totalCalories = Utils.findRequiredViewAsType(source, R.id.tv_total_calories, "field 'totalCalories'", TextView.class);
    target.activeCalories = Utils.findRequiredViewAsType(source, R.id.tv_active_calories, "field 'activeCalories'", TextView.class);
    target.bmr = Utils.findRequiredViewAsType(source, R.id.tv_current_bmr, "field 'bmr'", TextView.class);
    target.heartPulse = Utils.findRequiredViewAsType(source, R.id.tv_heart_pulse, "field 'heartPulse'", TextView.class);
    target.heartPulseUnit = Utils.findRequiredViewAsType(source, R.id.tv_heart_pulse_unit, "field 'heartPulseUnit'", TextView.class);
    // The workout, sleep and swim tags each split their duration into separate number and unit
    // views for hours and minutes, and swim adds seconds.
    target.workOutTag = Utils.findRequiredViewAsType(source, R.id.workout_tag, "field 'workOutTag'", RelativeLayout.class);
    target.workOutNumH = Utils.findRequiredViewAsType(source, R.id.tv_workout_tag_num_h, "field 'workOutNumH'", TextView.class);
    target.workOutUnitH = Utils.findRequiredViewAsType(source, R.id.tv_workout_tag_unit_h, "field 'workOutUnitH'", TextView.class);
    target.workOutMin = Utils.findRequiredViewAsType(source, R.id.tv_workout_tag_min_num, "field 'workOutMin'", TextView.class);
    target.workOutMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_workout_tag_min_unit, "field 'workOutMinUnit'", TextView.class);
    target.sleepTag = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag, "field 'sleepTag'", RelativeLayout.class);
    // sleepTagValue is a LinearLayout holding the sleep numbers, bound apart from them.
    target.sleepTagValue = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_value, "field 'sleepTagValue'", LinearLayout.class);
    target.sleepNumH = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_num_h, "field 'sleepNumH'", TextView.class);
    target.sleepUnitH = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_unit_h, "field 'sleepUnitH'", TextView.class);
    target.sleepMin = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_num_min, "field 'sleepMin'", TextView.class);
    target.sleepUnit = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_unit_min, "field 'sleepUnit'", TextView.class);
    // sleepNull, and swimNull further down, are TextViews bound apart from the value rows
    // sleepTagValue and llSwimTag.
    target.sleepNull = Utils.findRequiredViewAsType(source, R.id.total_sleep_tag_value_null, "field 'sleepNull'", TextView.class);
    target.swimTag = Utils.findRequiredViewAsType(source, R.id.swim_tag, "field 'swimTag'", RelativeLayout.class);
    target.swimNumH = Utils.findRequiredViewAsType(source, R.id.swim_tag_num_h, "field 'swimNumH'", TextView.class);
    target.swimUnitH = Utils.findRequiredViewAsType(source, R.id.swim_tag_unit_h, "field 'swimUnitH'", TextView.class);
    target.swimMin = Utils.findRequiredViewAsType(source, R.id.swim_tag_num_min, "field 'swimMin'", TextView.class);
    target.swimMinUnit = Utils.findRequiredViewAsType(source, R.id.swim_tag_unit_min, "field 'swimMinUnit'", TextView.class);
    target.swimS = Utils.findRequiredViewAsType(source, R.id.swim_tag_num_s, "field 'swimS'", TextView.class);
    target.swimSUnit = Utils.findRequiredViewAsType(source, R.id.swim_tag_unit_s, "field 'swimSUnit'", TextView.class);
    target.swimNull = Utils.findRequiredViewAsType(source, R.id.swim_tag_value_null, "field 'swimNull'", TextView.class);
    // llSwimTag is the swim value row, a LinearLayout like sleepTagValue.
    target.llSwimTag = Utils.findRequiredViewAsType(source, R.id.ll_swim_tag_value, "field 'llSwimTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps access to the fields after this.target is nulled, and nulling comes
    // first so the binding counts as cleared before any field is touched.
    AMResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity holds no bound view
    // after unbind. A field added above needs a matching line here.
    target.resultActivity = null;
    target.exerciseView = null;
    target.resultNs = null;
    target.rlNote = null;
    target.edNoteText = null;
    target.openWorkOut = null;
    target.openSwim = null;
    target.openSleep = null;
    target.rlWorkoutView = null;
    target.workoutView = null;
    target.rlSleepView = null;
    target.sleepView = null;
    target.rlSwimView = null;
    target.swimView = null;
    target.heartView = null;
    target.totalCalories = null;
    target.activeCalories = null;
    target.bmr = null;
    target.heartPulse = null;
    target.heartPulseUnit = null;
    target.workOutTag = null;
    target.workOutNumH = null;
    target.workOutUnitH = null;
    target.workOutMin = null;
    target.workOutMinUnit = null;
    target.sleepTag = null;
    target.sleepTagValue = null;
    target.sleepNumH = null;
    target.sleepUnitH = null;
    target.sleepMin = null;
    target.sleepUnit = null;
    target.sleepNull = null;
    target.swimTag = null;
    target.swimNumH = null;
    target.swimUnitH = null;
    target.swimMin = null;
    target.swimMinUnit = null;
    target.swimS = null;
    target.swimSUnit = null;
    target.swimNull = null;
    target.llSwimTag = null;

    // The note listener holds the activity through its captured target, so the listener is removed
    // before the view reference is dropped.
    viewNoteText.setOnClickListener(null);
    viewNoteText = null;

    // The base bindings are released last, the reverse of the constructor, which ran super first.
    super.unbind();
  }
}
