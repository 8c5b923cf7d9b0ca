/*
 * Robolectric tests drive the login screen against the test cloud, using the StartScreens helpers.
 * A correct login lands on the devices tab with the account and a token stored. A wrong password,
 * or fields that fail checking, show the error dialog with a bracketed code and start no screen.
 * An address only posted to the register endpoint leads to the code screen. Thermometer users
 * already uploaded to the cloud are merged with the phone's after login. loginWith only fills the
 * fields and taps, so each caller checks the dialog or the started intent itself.
 */
package com.ellelor.business.common.login;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.mydevices.DevicesFragment;
import com.ellelor.business.common.register.VerifyCodeActivity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.repo.ThRepo;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.HealthUtils;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartScreens {

    @Test
    public void logsInAndReachesTheDevicesTab() throws Exception {
        String account = newAccount("secret1");
        MainActivity main = logIn(account, "secret1");
        // The devices tab is the fragment MainActivity shows first after a successful login.
        assertTrue(main.currentFragment instanceof DevicesFragment);
        assertEquals(account, UserRepo.getInstance().getCurrentAccount());
        // A non-empty token shows the login reached the cloud and kept its answer, not only that
        // the account name was stored.
        assertTrue(UserRepo.getInstance().getCurrentToken().length() > 0);
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        String account = newAccount("secret1");
        LoginActivity login = loginWith(account, "secret2");
        // The dialog text is the resource string with the code appended in brackets, so both the
        // message and the code must match.
        assertEquals(login.getString(R.string.cloudError_signIn_203) + "(203)", dialog(login).mtvMessage.getText().toString());
        // No activity may be started after a refused login; a started MainActivity would leave an
        // intent here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void checksTheFieldsBeforeAsking() throws Exception {
        // Each row holds an account, a password and the expected "resourceName(code)"; the same
        // format is taken apart below to build the expected text.
        String[][] cases = {{"", "secret1", "app_enter_email_hint(1007)"}, {"not-an-address", "secret1", "app_enter_email_hint(1002)"},
                {"a@example.com", "", "app_checkPassword(1009)"}, {"a@example.com", "12345", "app_checkPassword(1010)"}};
        for (String[] c : cases) {
            LoginActivity login = loginWith(c[0], c[1]);
            // "app_enter_email_hint(1007)" splits into "app_enter_email_hint" and "1007)", so the
            // second part still carries the closing bracket and only "(" is added back below.
            String[] expected = c[2].split("\\(");
            // The resource id is looked up by name, so the expected text comes from the app's own
            // strings in any locale.
            int message = login.getResources().getIdentifier(expected[0], "string", login.getPackageName());
            assertEquals(login.getString(message) + "(" + expected[1], dialog(login).mtvMessage.getText().toString());
        }
    }

    @Test
    public void anUnconfirmedAddressGoesToTheCode() throws Exception {
        // nanoTime gives each run an address the cloud has not seen before.
        String account = "user" + System.nanoTime() + "@example.com";
        // The password is sent as its MD5 hash, in the same form the verify call below uses.
        post("userauthapi/register.htm", "Un", account, "Pw", HealthUtils.md5("secret1"));
        loginWith(account, "secret1");
        Intent next = nextStarted();
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes the test fail when the extra is missing, not only when it is
        // set to true.
        assertEquals(false, next.getBooleanExtra("isRegister", true));
    }

    /** Thermometer users from the cloud are matched to the phone's by their id, not their place. */
    @Test
    public void cloudThermometerUsersAreMatchedToThePhonesByTheirId() throws Exception {
        String account = newAccount("secret1");
        // The AccessToken from verify is needed to upload thermometer users before the app itself
        // has logged in.
        String token = new JSONObject(post("userauthapi/verify.htm", "Un", account, "Pw", HealthUtils.md5("secret1")))
                .getJSONObject("ReturnValue").getString("AccessToken");
        long now = System.currentTimeMillis() / 1000;
        JSONArray users = new JSONArray();
        String[] names = {"U1", "Anna"};
        for (int i = 0; i < 2; i++) {
            // Two cloud users with ids ending IH0 and IH1 at places 0 and 1, both stamped with the
            // current time.
            users.put(new JSONObject().put("ThUserId", account + "IH" + i).put("Account", account)
                    .put("ThIndex", i).put("ThUserName", names[i]).put("LastChangeTime", now));
        }
        post("api5/temperatureuser_upload.htm", "Un", account, "VerifyToken", token, "UploadData", users.toString());
        // the phone has only the second user, under its older name
        ThRepo.getInstance().insertThUserResults(Collections.singletonList(
                new THUserEntity(account + "IH1", account, 1, "U2", now - 60, true)));

        // The login's sync must merge the cloud users into the phone's list.
        logIn(account, "secret1");
        List<THUserEntity> local = ThRepo.getInstance().getThUserResults(account);
        assertEquals(2, local.size());
        // The user only in the cloud is added, and it comes first in the list.
        assertEquals(account + "IH0", local.get(0).getThUserId());
        assertEquals("U1", local.get(0).getThUserName());
        // IH1 takes the cloud's name, whose change time is 60 seconds newer than the phone's "U2".
        assertEquals("Anna", local.get(1).getThUserName());
    }

    /**
     * The method returns right after the tap and does not wait for the login to finish, so callers
     * check its outcome with the dialog, nextStarted or waitFor.
     */
    static LoginActivity loginWith(String account, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.mEtUserName.setText(account);
        login.mEtUserPassword.setText(password);
        tap(login.mBtnLogin);
        return login;
    }
}
