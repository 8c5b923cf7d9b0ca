/*
 * Shows six unit choosers, fills them from the stored unit record after a server sync, and records
 * the user's picks in an in-memory UnitTableEntity that the save button in the view binding sends
 * back. initView gives the choosers their options, starts the sync, and observes the view model's
 * errorLiveData. updateUnit posts null after merging the server reply into UserRepo, and postError
 * posts the Throwable. Either way the observer reloads currentUnit from UserRepo, selects each
 * chooser and installs listeners that write each pick and a seconds timestamp into currentUnit.
 */
package com.ellelor.business.common.settings.units;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.UnitChooseView;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.DialogHelper;
import app.util.TimeUtils;

import f.a.b0.c_2;
import f.a.f0.a_2;

@Route(path = "/settings/unit")
public class SettingUnitActivity extends BaseActivity{
    @BindView(R.id.bpUniteChooseView)
    public UnitChooseView bpUniteChooseView;
    @BindView(R.id.hsUniteChooseView)
    public UnitChooseView hsUniteChooseView;
    @BindView(R.id.lengthUniteChooseView)
    public UnitChooseView lengthUniteChooseView;
    @BindView(R.id.heightUniteChooseView)
    public UnitChooseView heightUniteChooseView;
    @BindView(R.id.tempUniteChooseView)
    public UnitChooseView tempUniteChooseView;
    @BindView(R.id.GlucoseUnitChooseView)
    public UnitChooseView glucoseUnitChooseView;
    public String[] distanceUnitNames;
    public String[] bpUnitNames;
    public String[] weightUnitNames;
    public String[] heightUnitNames;
    public String[] temperatureUnitNames;
    public String[] glucoseUnitNames;
    /**
     * Every chooser gets two values, 0 and 1, paired by index with its name array in setResource.
     */
    public int[] bpUnitValues = new int[]{0, 1};
    public int[] weightUnitValues = new int[]{0, 1};
    public int[] lengthUnitValues = new int[]{0, 1};
    public int[] heightUnitValues = new int[]{0, 1};
    public int[] tempUnitValues = new int[]{0, 1};
    public int[] glucoseUnitValues = new int[]{0, 1};
    /**
     * Working copy of the unit record: the observer replaces it from UserRepo, the chooser
     * listeners change it in place, and the save click in the binding reads it. It stays null
     * until the observer first fires or the save click fills it.
     */
    public UnitTableEntity currentUnit;

    public SettingUnitViewModel viewModel;
    @Override
    public void initView() {
        setTitleName(R.string.setting_unit);
        bpUnitNames = getResources().getStringArray(R.array.bp_units);
        weightUnitNames = getResources().getStringArray(R.array.weight_units);
        distanceUnitNames = getResources().getStringArray(R.array.distance_units);
        heightUnitNames = getResources().getStringArray(R.array.height_units);
        temperatureUnitNames = getResources().getStringArray(R.array.temperature_units);
        glucoseUnitNames = getResources().getStringArray(R.array.glucose_units);

        showLoading(true);

        viewModel = new ViewModelProvider(this).get(SettingUnitViewModel.class);
        // Created before the sync below is started, because updateUnit and postError both post to
        // this field.
        viewModel.errorLiveData = new MutableLiveData<>();
        // null means the sync succeeded and the reply is already merged into UserRepo; a Throwable
        // means it failed. Both cases fall through to the reload, so the choosers show whatever
        // the repository holds after either outcome.
        viewModel.errorLiveData.observe(this, throwable -> {
            hideLoading();
            if(throwable != null)
                DialogHelper.showErrorDialogWithCallback(getActivity(), throwable, new PromptDialog.DialogCallback());

            // Reading back from the repository rather than the server reply picks up the merged
            // result of handleUnit; any earlier working copy is replaced.
            currentUnit = UserRepo.getInstance().getCurrentUserUnit();
            bpUnit = currentUnit.getBPUnit(); //血压单位
            weightUnit = currentUnit.getWeightUnit();//体重单位
            lengthUnit = currentUnit.getLengthUnit();//移动距离单位
            heightUnit = currentUnit.getHeightUnit();//身高单位
            tempUnit = currentUnit.getTHUnit(); //温度单位
            glucoseUnit = currentUnit.getBGUnit();  //血糖单位


            // Selection happens only here, once a sync result arrives; setResource in initView has
            // already given each chooser its options.
            bpUniteChooseView.makeSelected(bpUnit);
            hsUniteChooseView.makeSelected(weightUnit);
            lengthUniteChooseView.makeSelected(lengthUnit);
            heightUniteChooseView.makeSelected(heightUnit);
            tempUniteChooseView.makeSelected(tempUnit);
            glucoseUnitChooseView.makeSelected(glucoseUnit);

            // Listeners are installed only after a result arrives, so earlier picks never reach
            // currentUnit. Each pick stores the chooser's argument as the unit and stamps the
            // matching TS field: choosing 1 for blood pressure sets BPUnit to 1 and BPUnitTS to
            // the current seconds. Nothing is persisted until the save button.
            bpUniteChooseView.setOnChooseListener(position -> {
                bpUniteChooseView.makeSelected(position);
                currentUnit.setBPUnit(position);
                currentUnit.setBPUnitTS(TimeUtils.getNowSeconds());
            });
            hsUniteChooseView.setOnChooseListener(position -> {
                hsUniteChooseView.makeSelected(position);
                currentUnit.setWeightUnit(position);
                currentUnit.setWeightUnitTS(TimeUtils.getNowSeconds());
            });
            lengthUniteChooseView.setOnChooseListener(position -> {
                lengthUniteChooseView.makeSelected(position);
                currentUnit.setLengthUnit(position);
                currentUnit.setLengthUnitTS(TimeUtils.getNowSeconds());
            });
            heightUniteChooseView.setOnChooseListener(position -> {
                heightUniteChooseView.makeSelected(position);
                currentUnit.setHeightUnit(position);
                currentUnit.setHeightUnitTS(TimeUtils.getNowSeconds());
            });
            tempUniteChooseView.setOnChooseListener(position -> {
                tempUniteChooseView.makeSelected(position);
                currentUnit.setTHUnit(position);
                currentUnit.setTHUnitTS(TimeUtils.getNowSeconds());
            });
            glucoseUnitChooseView.setOnChooseListener(position -> {
                glucoseUnitChooseView.makeSelected(position);
                currentUnit.setBGUnit(position);
                currentUnit.setBGUnitTS(TimeUtils.getNowSeconds());
            });

        });
        // fetch the units stored on the server; the observer above refreshes the choosers
        UserModel.syncUserUnit(UserRepo.getInstance().getCurrentAccount(), UserRepo.getInstance().getCurrentToken(), null)
                .b(a_2.c).a(a_2.c).a(ResponseTransformer.handleResult())
                .b((UnitTableEntity unit) -> viewModel.updateUnit(unit))
                .a((c_2<Throwable>) error -> viewModel.postError(error))
                .c();

        // Options are set here in initView; the observer selects among them when the sync result
        // comes in.
        TextView view = findViewById(R.id.setting_unit_bp_tv);
        bpUniteChooseView.setResource(bpUnitNames, bpUnitValues);
        hsUniteChooseView.setResource(weightUnitNames, weightUnitValues);
        lengthUniteChooseView.setResource(distanceUnitNames, lengthUnitValues);
        heightUniteChooseView.setResource(heightUnitNames, heightUnitValues);
        tempUniteChooseView.setResource(temperatureUnitNames, tempUnitValues);
        glucoseUnitChooseView.setResource(glucoseUnitNames, glucoseUnitValues);

        String string = getResources().getString(R.string.setting_unit_bp);
        // A label string of 30 or more characters, say 34, shrinks the blood-pressure label to 16
        // scaled pixels (the unit TextView.setTextSize(float) uses). Shorter text keeps the
        // layout's size.
        if (string.length() >= 30) view.setTextSize(16);

    }
    /**
     * Codes copied from currentUnit by the observer; they only feed makeSelected and the listeners
     * do not update them.
     */
    public int bpUnit;
    public int weightUnit;
    public int lengthUnit;
    public int heightUnit;
    public int tempUnit;
    public int glucoseUnit;
    /**
     * Failure path of the save request in the binding; unlike the observer it leaves currentUnit
     * and the choosers as they are, so another save can be tried.
     */
    public void showError(Throwable throwable) {
        hideLoading();
        DialogHelper.showErrorDialogWithCallback(getActivity(),throwable,new PromptDialog.DialogCallback());
    }
    @Override
    public int getContentViewID() {
        return R.layout.setting_unit_activity;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Success path of the save request: stores the server's reply as the user's unit row, then
     * closes the screen.
     */
    public void onUnitSaved(UnitTableEntity savedUser) {
        savedUser.setAccount(currentUnit.getAccount()); // the reply names no account, the row's key
        UserRepo.getInstance().updateUserUnit(savedUser);

        hideLoading();
        finish();
    }
}
