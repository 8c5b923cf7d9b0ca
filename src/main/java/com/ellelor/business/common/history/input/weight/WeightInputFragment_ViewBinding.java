/*
 * Connects WeightInputFragment's layout to its fields and turns a tap on the done view into a
 * saved weight record. The constructor looks up each required input and unit view and stores it on
 * the fragment. It then attaches a click listener that checks the text, parses it into the
 * fragment's numeric fields, builds an HSOnlineEntity and inserts it before closing the activity.
 * unbind undoes this by nulling the same views and detaching the listener; it can run once per
 * binding, because it clears target and throws if target is already null.
 */
package com.ellelor.business.common.history.input.weight;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.base.MyApplication;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.MD5;
import com.ellelor.db.HealthAndDBInsert;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.helpers.AppHelper;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

public class WeightInputFragment_ViewBinding extends BaseFragment_ViewBinding {
  public WeightInputFragment target;

  /**
   * Kept here so unbind can remove the click listener; it is the one bound view that is not stored
   * on the fragment.
   */
  public View doneButton;

  @UiThread
  public WeightInputFragment_ViewBinding(WeightInputFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the layout, so every
    // one of these views must exist in the fragment's layout.
    target.ed_input_weight_date = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_date, "field 'ed_input_weight_date'", EditText.class);
    target.ed_input_weight_time = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_time, "field 'ed_input_weight_time'", EditText.class);
    target.ed_input_weight = Utils.findRequiredViewAsType(source, R.id.ed_input_weight, "field 'ed_input_weight'", EditText.class);
    target.ed_input_weight_bf = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_bf, "field 'ed_input_weight_bf'", EditText.class);
    target.ed_input_weight_bm = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_bm, "field 'ed_input_weight_bm'", EditText.class);
    target.ed_input_weight_bw = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_bw, "field 'ed_input_weight_bw'", EditText.class);
    target.ed_input_weight_mm = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_mm, "field 'ed_input_weight_mm'", EditText.class);
    target.ed_input_weight_dci = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_dci, "field 'ed_input_weight_dci'", EditText.class);
    target.ed_input_weight_vfr = Utils.findRequiredViewAsType(source, R.id.ed_input_weight_vfr, "field 'ed_input_weight_vfr'", EditText.class);
    target.ed_add_notes = Utils.findRequiredViewAsType(source, R.id.ed_add_notes, "field 'ed_add_notes'", EditText.class);
    target.input_weight_bf_unit = Utils.findRequiredViewAsType(source, R.id.input_weight_bf_unit, "field 'input_weight_bf_unit'", TextView.class);
    target.input_weight_bw_unit = Utils.findRequiredViewAsType(source, R.id.input_weight_bw_unit, "field 'input_weight_bw_unit'", TextView.class);
    target.input_weight_bm_unit = Utils.findRequiredViewAsType(source, R.id.input_weight_bm_unit, "field 'input_weight_bm_unit'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hs_done, "method 'done'");
    doneButton = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        WeightInputFragment fragment = target;
        String note = AppHelper.getTrimmedText(fragment.ed_add_notes);
        // Weight is the only mandatory value; an empty or whitespace-only field shows the
        // missing-data prompt and nothing is saved.
        if (TextUtils.isEmpty(fragment.ed_input_weight.getText().toString().trim())) {
          DialogHelper.showMessageDialog(fragment.requireActivity(), fragment.getString(R.string.input_device_dataIsNull), new PromptDialog.DialogCallback());
          return;
        }

        String bodyFatText = AppHelper.getTrimmedText(fragment.ed_input_weight_bf);
        String boneMassText = AppHelper.getTrimmedText(fragment.ed_input_weight_bm);
        String bodyWaterText = AppHelper.getTrimmedText(fragment.ed_input_weight_bw);
        String muscleMassText = AppHelper.getTrimmedText(fragment.ed_input_weight_mm);
        String dciText = AppHelper.getTrimmedText(fragment.ed_input_weight_dci);
        String visceralFatText = AppHelper.getTrimmedText(fragment.ed_input_weight_vfr);

        try {
          // Reset first so that when the optional fields are left empty, zeros are stored rather
          // than numbers parsed during an earlier tap that was rejected.
          fragment.bodyFat = 0; fragment.boneMass = 0; fragment.bodyWater = 0; fragment.muscleMass = 0;
          fragment.dci = 0; fragment.visceralFatLevel = 0;
          // body composition values are optional, but must be entered all together
          if (!TextUtils.isEmpty(bodyFatText) || !TextUtils.isEmpty(boneMassText) || !TextUtils.isEmpty(bodyWaterText)
              || !TextUtils.isEmpty(dciText) || !TextUtils.isEmpty(muscleMassText) || !TextUtils.isEmpty(visceralFatText)) {
            // Reached when at least one of the six is filled; one missing among them, for example
            // body fat entered but DCI empty, rejects the whole entry with the missing-data
            // prompt.
            if (TextUtils.isEmpty(bodyFatText) || TextUtils.isEmpty(boneMassText) || TextUtils.isEmpty(bodyWaterText)
                || TextUtils.isEmpty(dciText) || TextUtils.isEmpty(muscleMassText) || TextUtils.isEmpty(visceralFatText)) {
              DialogHelper.showMessageDialog(fragment.requireActivity(), fragment.getString(R.string.input_device_dataIsNull), new PromptDialog.DialogCallback());
              return;
            }
            fragment.bodyFat = HealthUtils.parseFloatValue(fragment.ed_input_weight_bf.getText().toString().trim());
            // Bone mass and muscle mass go through the same toStoredWeight conversion as weight,
            // while body fat and body water are kept as parsed.
            fragment.boneMass = TrendBeanFactory.toStoredWeight(HealthUtils.parseFloatValue(fragment.ed_input_weight_bm.getText().toString().trim()));
            fragment.bodyWater = HealthUtils.parseFloatValue(fragment.ed_input_weight_bw.getText().toString().trim());
            fragment.muscleMass = TrendBeanFactory.toStoredWeight(HealthUtils.parseFloatValue(fragment.ed_input_weight_mm.getText().toString().trim()));
            // DCI and visceral fat level must be whole numbers: text like "12.5" makes
            // Integer.parseInt throw, which lands in the catch below.
            fragment.dci = Integer.parseInt(fragment.ed_input_weight_dci.getText().toString().trim());
            fragment.visceralFatLevel = Integer.parseInt(fragment.ed_input_weight_vfr.getText().toString().trim());
          }
          // Parsed inside the same try, so a malformed weight also ends in the invalid-data
          // dialog.
          fragment.weight = TrendBeanFactory.toStoredWeight(HealthUtils.parseFloatValue(fragment.ed_input_weight.getText().toString().trim()));
        } catch (NumberFormatException e) {
          DialogHelper.showTitledMessageDialog(fragment.requireActivity(), R.string.app_error, R.string.setting_inputValidData, new PromptDialog.DialogCallback());
          return;
        }

        String date = AppHelper.getTrimmedText(fragment.ed_input_weight_date);
        String time = AppHelper.getTrimmedText(fragment.ed_input_weight_time);
        // Date and time are parsed separately and combined into one local timestamp in
        // milliseconds, which the check below divides by 1000 to compare with the current time in
        // seconds.
        long localTime = HealthUtils.combineDateTime(HealthUtils.parseMediumDate(date), HealthUtils.parseTime(time));
        // The stored measure time adds getMillisOfMinute() to the chosen time, while the future
        // check below tests the chosen time alone.
        long measureTimeMillis = TimeUtils.getMillisOfMinute() + localTime;
        // A date or time later than now is refused; for example, picking tomorrow's date shows the
        // time-error dialog and saves nothing.
        if (TimeUtils.getNowSeconds() < localTime / 1000L) {
          DialogHelper.getInstance().showCurrentMessageDialog(fragment.getActivity(), fragment.getString(R.string.input_device_timeError), new PromptDialog.DialogCallback());
          return;
        }

        // measure time is stored in seconds
        long measureTime = measureTimeMillis / 1000L;
        // The id is an MD5 over the fixed MAC string, the weight text and the measure time in
        // seconds, so the same weight recorded at the same second yields the same id.
        String dataId = MD5.md5String(ByteBufferUtil.getBPDataID("macHS", "" + fragment.weight, measureTime));
        UserTableEntity currentUserInfo = UserRepo.getInstance().getCurrentUserInfo();
        // BMI is computed once here from the current user's height and the converted weight and
        // stored on the record.
        float bmi = HealthUtils.calculateBmi(currentUserInfo.getHeight(), fragment.weight);
        long now = TimeUtils.getNowSeconds();

        HSOnlineEntity entity = new HSOnlineEntity();
        entity.setMeasureTime(measureTime);
        entity.setWeight(fragment.weight);
        entity.setFat(fragment.bodyFat);
        entity.setBone(fragment.boneMass);
        entity.setWater(fragment.bodyWater);
        entity.setMuscle(fragment.muscleMass);
        entity.setDci(fragment.dci);
        entity.setVisceraFatLevel(fragment.visceralFatLevel);
        entity.setNote(note);
        // The note timestamp reuses the measure time, and the creation and last-change times below
        // share the same now value.
        entity.setNoteTS(measureTime);
        entity.setBMI(bmi);
        entity.setMeasureType(1);
        entity.setChangeType(1);
        entity.setAccount(currentUserInfo.getAccount());
        entity.setLastChangeTime(now);
        entity.setDeviceMac("macHS");
        entity.setDeviceName("HS");
        entity.setPhoneCreateTime(now);
        entity.setDataID(dataId);
        entity.setLat(MyApplication.getInstance().getLat());
        entity.setLon(MyApplication.getInstance().getLon());
        entity.setUpload(false);
        entity.setTimeZone(HealthUtils.getTimeZoneOffsetHours());
        // The activity closes only after the insert call returns; every early return above leaves
        // the screen open for correction.
        HealthAndDBInsert.getInstance().insertHsData(entity);
        fragment.requireActivity().finish();
      }
    });
  }

  @Override
  public void unbind() {
    WeightInputFragment target = this.target;
    // A second unbind throws, since target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input_weight_date = null;
    target.ed_input_weight_time = null;
    target.ed_input_weight = null;
    target.ed_input_weight_bf = null;
    target.ed_input_weight_bm = null;
    target.ed_input_weight_bw = null;
    target.ed_input_weight_mm = null;
    target.ed_input_weight_dci = null;
    target.ed_input_weight_vfr = null;
    target.ed_add_notes = null;
    target.input_weight_bf_unit = null;
    target.input_weight_bw_unit = null;
    target.input_weight_bm_unit = null;

    // Detaching the listener drops its captured reference to the fragment, so the view no longer
    // holds onto it.
    doneButton.setOnClickListener(null);
    doneButton = null;

    super.unbind();
  }
}
