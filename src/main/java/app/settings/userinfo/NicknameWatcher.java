package app.settings.userinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellelor.business.common.settings.userinfo.UserInfoActivity;

/**
 * Copies the trimmed nickname into the entity and summary label as the user types.
 */
public class NicknameWatcher implements TextWatcher {

    public final UserInfoActivity activity;

    public NicknameWatcher(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only when the trimmed text differs from the stored nickname, so unchanged text does
        // not flag edits; a null nickname would throw here.
        if (activity.userEntity != null && !activity.userEntity.getNickName().equals(activity.ed_user_name.getText().toString().trim())) {
            activity.hasChanges = true;
            activity.settings_user_name.setText(activity.ed_user_name.getText().toString().trim());
            activity.userEntity.setNickName(activity.ed_user_name.getText().toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

}
