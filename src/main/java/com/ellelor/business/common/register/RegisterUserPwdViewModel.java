/*
 * A password is valid only if its length is between 6 and 128 characters.
 */
package com.ellelor.business.common.register;

import androidx.lifecycle.ViewModel;

public class RegisterUserPwdViewModel extends ViewModel {

    public boolean isInvalidPassword(String password) {
        return password.length() < 6 || password.length() > 128;
    }
}
