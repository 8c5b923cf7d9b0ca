/*
 * Robolectric tests of registration, run against the cloud that StartScreens provides. Two tests
 * walk from the login screen's register button through the country, account, profile and terms
 * screens. They check that the main screen starts with the new account current; one also reads the
 * stored profile back from the cloud, and the European path adds a mailed code. Two more open a
 * single screen with a prepared UserTableEntity to check how refusals show: a field check names
 * the first bad field, and a cloud error appears in a dialog with its code.
 */
package com.ellelor.business.common.register;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends StartScreens {

    @Test
    public void registersANewAccount() throws Exception {
        // The clock makes the address new in each run.
        String account = "new" + System.nanoTime() + "@example.com";
        LoginActivity login = open(LoginActivity.class);
        tap(login.mBtnRegister);
        RegisterCountryActivity country = openNext();
        // This region comes back from the cloud as nation "US".
        country.edRegion.setText("United States");
        tap(country.btnNext);
        RegisterUserPwdActivity pwd = openNext();
        pwd.etEmail.setText(account);
        pwd.etPassword.setText("secret1");
        pwd.etPasswordConfirm.setText("secret1");
        tap(pwd.btnNext);
        RegisterUserInfoActivity info = openNext();
        // Female comes back from the cloud as gender 1.
        tap(info.tvFemale);
        // The cloud keeps this birthday as 631238400 Unix seconds, midnight UTC of the typed day.
        info.edBirthday.setText("Jan 2, 1990");
        tap(info.btnNext);
        // The terms screen is opened from the intent the profile screen started, so its result can
        // be handed back.
        Intent termsIntent = nextStarted();
        RegisterStepThreeActivity terms = open(termsIntent);
        terms.policy_checked.setChecked(true);
        tap(terms.mBtnCreateAccountDone);
        // Screens built apart do not pass results to each other, so the terms screen's result code
        // is delivered to the profile screen by hand, which then starts the main screen.
        shadowOf(info).receiveResult(termsIntent, shadowOf(terms).getResultCode(), null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(account, UserRepo.getInstance().getCurrentAccount());
        // Reads the profile back from the cloud with the token the app now holds.
        JSONObject profile = new JSONObject(post("userauthapi/user_download.htm", "Un", account,
                "VerifyToken", UserRepo.getInstance().getCurrentToken())).getJSONObject("ReturnValue");
        assertEquals(1, profile.getInt("Gender"));
        assertEquals(631238400, profile.getLong("Birthday"));
        assertEquals("US", profile.getString("UserNation"));
    }

    /** A European address confirms its e-mail with a code before the account is made. */
    @Test
    public void aEuropeanAccountConfirmsItsAddressFirst() throws Exception {
        String account = "eu" + System.nanoTime() + "@example.com";
        LoginActivity login = open(LoginActivity.class);
        tap(login.mBtnRegister);
        RegisterCountryActivity country = openNext();
        // A European country leads, after the terms, to the code screen.
        country.edRegion.setText("Germany");
        tap(country.btnNext);
        RegisterUserPwdActivity pwd = openNext();
        pwd.etEmail.setText(account);
        pwd.etPassword.setText("secret1");
        pwd.etPasswordConfirm.setText("secret1");
        tap(pwd.btnNext);
        RegisterUserInfoActivity info = openNext();
        info.edBirthday.setText("Jan 2, 1990");
        tap(info.btnNext);
        RegisterStepThreeActivity terms = openNext();
        terms.policy_checked.setChecked(true);
        // The extra European consent box is ticked too.
        terms.europe_policy.setChecked(true);
        tap(terms.mBtnCreateAccountDone);
        VerifyCodeActivity verify = openNext();
        // The cloud keeps the code it mailed to each address; it is awaited, then typed in.
        waitFor(() -> cloud.mail(account) != null);
        verify.edCode.setText(cloud.mail(account));
        // The validate button is clickable with the code entered.
        assertTrue(verify.validate.isClickable());
        tap(verify.validate);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(account, UserRepo.getInstance().getCurrentAccount());
    }

    /** A registration the cloud refuses shows its error and does not go on to the main screen. */
    @Test
    public void aRefusedRegistrationShowsItsError() throws Exception {
        // newAccount registers this address, so registering it again is refused.
        String taken = newAccount("secret1");
        // The code mailed at that registration, so the wait below can tell when the code screen
        // has sent a new one.
        String oldCode = cloud.mail(taken);
        UserTableEntity user = new UserTableEntity();
        user.setAccount(taken);
        user.setPassWord("secret1");
        user.setUserNation("DE");
        // Opened directly as the registration's code step for the taken address.
        VerifyCodeActivity verify = open(new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("UserInfo", user).putExtra("isRegister", true));
        waitFor(() -> !oldCode.equals(cloud.mail(taken)));
        verify.edCode.setText(cloud.mail(taken));
        tap(verify.validate);
        // The cloud's refusal shows its code, 201, at the end of the dialog message.
        assertTrue(dialog(verify).mtvMessage.getText().toString().endsWith("(201)"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The first wrong field is named, and a taken address is refused by the cloud. */
    @Test
    public void theAccountScreenChecksItsFields() throws Exception {
        String taken = newAccount("secret1");
        RegisterUserPwdActivity pwd = open(new Intent(RuntimeEnvironment.getApplication(), RegisterUserPwdActivity.class)
                .putExtra("UserInfo", new UserTableEntity()));
        // Each row holds an email, a password, a confirmation and the name of the message
        // expected: an empty email, a malformed email, a five-character password and a mismatched
        // confirmation.
        String[][] cases = {{"", "secret1", "secret1", "app_enter_email_hint"}, {"a@b", "secret1", "secret1", "app_enter_email_hint"},
                {"a@example.com", "12345", "12345", "app_checkPassword"}, {"a@example.com", "secret1", "secret2", "userRegister_warning_confirmPwd_and_pwd"}};
        for (String[] c : cases) {
            pwd.etEmail.setText(c[0]);
            pwd.etPassword.setText(c[1]);
            pwd.etPasswordConfirm.setText(c[2]);
            tap(pwd.btnNext);
            // The expected message is looked up by its resource name.
            int message = pwd.getResources().getIdentifier(c[3], "string", pwd.getPackageName());
            assertEquals(pwd.getString(message), pwd.tvRegisterInputErrorInfo.getText().toString());
        }
        // The password field still holds secret1 from the last row. A matching confirmation lets
        // the fields pass, so the cloud's refusal shows.
        pwd.etEmail.setText(taken);
        pwd.etPasswordConfirm.setText("secret1");
        tap(pwd.btnNext);
        assertEquals(pwd.getString(R.string.cloudError_iHealth_id_exists), dialog(pwd).mtvMessage.getText().toString());
    }
}
