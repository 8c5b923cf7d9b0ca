/*
 * Shows a non-cancelable dialog for editing the current user's height and weight and saves the
 * result to the server and the local repo. initViews loads the user's unit settings and copies the
 * repo's current user into a separate userInfo entity. It then fills the fields and wires the
 * buttons and focus listeners. Both fields have the soft keyboard disabled, so values come from
 * picker wheels opened on focus. The right button parses the text into userInfo and calls onRight.
 * onRight uploads the entity with UserModel.userInfoUpload, updates UserRepo and the weight-type
 * preference, then dismisses and passes userInfo to the callback. The left button dismisses and
 * calls onLeft.
 */
package com.ellelor.view.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.ellelor.base.ui.BaseDialog;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.model.UserModel;
import com.ellelor.network.response.Response;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.MealTimeUtils;
import app.util.TrendBeanFactory;
import common.util.picker.DateTimePickerHelper;

import f.a.b0.c_2;
import f.a.b0.d_2;
import f.a.l_2;
import f.a.n_2;
import f.a.o;
import f.a.x.b.a_2;

public class SetUserIntoDialog extends BaseDialog {

    /**
     * Callers must implement onRight, which receives the edited entity after a successful upload;
     * onLeft is optional and does nothing by default.
     */
    public static abstract class DialogCallback {
        public void onLeft() {
        }

        public abstract void onRight(UserTableEntity info);
    }

    public DialogCallback mCallback;

    public UserTableEntity userInfo;

    @BindView(R.id.ed_height)
    public EditText height;
    @BindView(R.id.ed_weight)
    public EditText weight;
    @BindView(R.id.tv_weight_unit)
    public TextView weightUnit;
    @BindView(R.id.tv_height_unit)
    public TextView heightUnit;
    @BindView(R.id.tv_left)
    public TextView left;
    @BindView(R.id.tv_right)
    public TextView right;
    public UnitTableEntity userUnit;

    public DateTimePickerHelper wheelManager;

    /**
     * Set only by show(FragmentActivity); the pickers use it as their host and as the lifecycle
     * owner for their results, so the dialog should be shown through that overload.
     */
    public FragmentActivity activity;

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_setuserinfo;
    }

    public void show(FragmentActivity activity) {
        // Does nothing for a null, finishing or destroyed activity, so a late call cannot show a
        // dialog over a dead screen.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        // Uses the framework getFragmentManager(), not getSupportFragmentManager(), with the
        // canonical class name as the tag.
        show(activity.getFragmentManager(),SetUserIntoDialog.class.getCanonicalName());
    }


    @Override
    public void initViews() {
        super.initViews();
        // Must be loaded before initView and the click handler, which both branch on
        // userUnit.getHeightUnit().
        userUnit = UserRepo.getInstance().getCurrentUserUnit();
        wheelManager = new DateTimePickerHelper();
        // Disabling soft input makes focus, not typing, the way to edit: the listeners from
        // setFocusChange open the pickers instead.
        HealthUtils.disableSoftInput(height);
        HealthUtils.disableSoftInput(weight);
        initView();
        setClick();
        setFocusChange();

        setCancelable(false);
    }

    private void initView(){
        UserTableEntity tmpUser = UserRepo.getInstance().getCurrentUserInfo();

        // A fresh entity is filled field by field, so edits change this copy and not the object
        // returned by getCurrentUserInfo; the repo only changes in onRight after the upload.
        userInfo = new UserTableEntity();
        userInfo.setAccount(tmpUser.getAccount());
        userInfo.setActivityLevel(tmpUser.getActivityLevel());
        userInfo.setAmMac(tmpUser.getAmMac());
        userInfo.setAthlete(tmpUser.getAthlete());
        userInfo.setAvatarBean(tmpUser.getAvatarBean());
        userInfo.setBirthday(tmpUser.getBirthday());
        userInfo.setBmr(tmpUser.getBmr());
        userInfo.setGender(tmpUser.getGender());
        userInfo.setHeight(tmpUser.getHeight());
        userInfo.setLanguage(tmpUser.getLanguage());
        userInfo.setLoginLastTime(tmpUser.getLoginLastTime());
        userInfo.setLoginState(tmpUser.isLoginState());
        userInfo.setNation(tmpUser.getNation());
        userInfo.setNickName(tmpUser.getNickName());
        userInfo.setPassWord(tmpUser.getPassWord());
        userInfo.setUserID(tmpUser.getUserID());
        userInfo.setWeight(tmpUser.getWeight());
        userInfo.setUserNation(tmpUser.getUserNation());

        float weightNum = userInfo.getWeight();
        float heightNum = userInfo.getHeight();


        weightUnit.setText(TrendBeanFactory.getWeightUnitName());
        heightUnit.setText(TrendBeanFactory.getHeightUnitName());
        // A value of zero or less counts as unset and leaves the field blank; the picker then
        // starts at its default.
        if (weightNum > 0) {
            weight.setText(String.valueOf(TrendBeanFactory.formatWeight(weightNum, 1)));
        }
        if (heightNum > 0) {
            // Height is prefilled only for unit 0. For other units the field starts empty, so the
            // picker opens at the 170 default.
            if (userUnit.getHeightUnit() == 0) {
                height.setText(TrendBeanFactory.formatHeight(heightNum));
            }

        }
    }


    private void setClick(){
        left.setOnClickListener(view -> {
            dismiss();
            // The dialog is dismissed before the callback runs, and no data is saved on this path.
            onLeft();
        });
        right.setOnClickListener(view -> {
            // Ignores rapid repeat taps so only one upload starts per burst of clicks.
            if (AppUtils2.isFastClick()) {
                return;
            }
            String s_weight = weight.getText().toString();
            // An empty weight or height aborts silently, with no message; the dialog stays open.
            if(TextUtils.isEmpty(s_weight)){
                return;
            }
            String s_height = height.getText().toString();
            if(TextUtils.isEmpty(s_height)){
                return;
            }

                float f_height;
                // Unit 1 text is parsed by HealthUtils.feetInchesToCm; other units are parsed as
                // a plain float, which throws NumberFormatException on non-numeric text.
                if (userUnit.getHeightUnit() == 1) {
                    f_height = HealthUtils.feetInchesToCm(height.getText().toString());
                } else {
                    f_height = Float.parseFloat(height.getText().toString());
                }

                userInfo.setHeight(f_height);
                float f_weight = Float.parseFloat(s_weight);
                // Weight is converted by TrendBeanFactory.toStoredWeight before storing, while
                // height from either branch is stored as parsed.
                userInfo.setWeight(TrendBeanFactory.toStoredWeight(f_weight));
            onRight();
        });
    }

    private void setFocusChange(){
        height.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                return;
            }else{
                // Any keyboard is hidden before the picker opens, because the field only takes
                // picker input.
                HealthUtils.hideSoftInput(getActivity(),height);
                String height_value = null;
                if (TextUtils.isEmpty(height.getText().toString())) {
                    // The picker is seeded with "<number> <unit name>", starting at 170 when the
                    // field is empty or at the current text otherwise.
                    height_value = TrendBeanFactory.formatHeight(170) + " " + TrendBeanFactory.getHeightUnitName();
                } else {
                    height_value = height.getText().toString() + " " + TrendBeanFactory.getHeightUnitName();
                }
                wheelManager.showHeightPicker(activity, height,weight, height_value,false).observe(activity,value -> {
                    // Keeps the text before the first space, dropping the unit name the picker
                    // result carries.
                    height.setText(value.split(" ")[0]);
                });
            }
        });
        weight.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                return;
            }else {
                HealthUtils.hideSoftInput(getActivity(),weight);
                String weight_value = null;
                if (TextUtils.isEmpty(weight.getText().toString())) {
                    // Same pattern as height, with 65 formatted to one decimal as the starting
                    // weight; this picker gets null where the height picker gets the weight field.
                    weight_value = TrendBeanFactory.formatWeight(65, 1) + " " + TrendBeanFactory.getWeightUnitName();
                } else {
                    weight_value = weight.getText().toString() + " " + TrendBeanFactory.getWeightUnitName();
                }
                wheelManager.showWeightPicker(activity, weight,null, weight_value,false).observe(activity,value ->{
                    weight.setText(value.split(" ")[0]);
                });
            }
        });
    }

    /**
     * Returns this so the callback can be set in the same expression that creates and shows the
     * dialog.
     */
    public SetUserIntoDialog setCallback(DialogCallback mCallback) {
        this.mCallback = mCallback;
        return this;
    }

    private void onLeft() {
        if (mCallback != null) {
            mCallback.onLeft();
        }
    }

    private void onRight() {
        UserModel.userInfoUpload(userInfo.getAccount(), UserRepo.getInstance().getCurrentToken(), userInfo)
                .b(f.a.f0.a_2.c)
                .a(f.a.f0.a_2.c)
                .a((d_2) (d_2<Response, o>) response -> {
                    // After the upload responds, the per-account "_IHUserWeightType" preference is
                    // set to 1 and the edited user is written to UserRepo.
                    MealTimeUtils.saveIntPref(UserRepo.getInstance().getCurrentAccount() + "_IHUserWeightType", 1);
                    UserRepo.getInstance().updateUsers(userInfo);
                    return l_2.a((n_2<Object>) emitter -> {
                       emitter.b(new Object());
                    });
                })
                .a(a_2.a())
                .b(data -> {
                    // Runs after the repo update above; it dismisses with animation, then hands
                    // the same userInfo to the callback.
                    dismissWithAnim();
                    if (mCallback != null) {
                        mCallback.onRight(userInfo);
                    }
                }).a((c_2<Throwable>) e -> {
                    // On any error in the chain, an error dialog is shown and this dialog stays
                    // open, so the user can retry.
                    DialogHelper.showErrorDialogWithCallback(getActivity(), e, new PromptDialog.DialogCallback());
                }).c();

    }

}
