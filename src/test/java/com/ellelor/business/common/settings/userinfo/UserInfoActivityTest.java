/*
 * Robolectric tests of the user info screen: editing name, height and weight, picking a gallery
 * photo as avatar, asking again after an interrupted permission request, and converting imperial
 * values. Each test logs in a fresh account and then reads the saved profile back from the cloud's
 * user_download endpoint with cloudProfile. Leaving the screen with onBackPressed is what triggers
 * the save, so every check waits for the activity to finish before querying the cloud.
 * openUserInfo waits until the screen has loaded its user entity, because the fields are not
 * filled before then.
 */
package com.ellelor.business.common.settings.userinfo;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.ChoosePhotoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.permissions.TimeoutManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends StartScreens {

    /**
     * Posts the account with the token currently stored in UserRepo, so it works only after a
     * login; it returns the ReturnValue object holding Name, Height, Weight and Logo.
     */
    static JSONObject cloudProfile(String account) throws Exception {
        return new JSONObject(post("userauthapi/user_download.htm", "Un", account,
                "VerifyToken", UserRepo.getInstance().getCurrentToken())).getJSONObject("ReturnValue");
    }

    @Test
    public void editsAndSavesTheUserInfo() throws Exception {
        String account = newAccount("secret1");
        MainActivity main = logIn(account, "secret1");
        // Switches to the settings tab; the fragment is swapped in asynchronously, hence the wait
        // that follows.
        tap(main.findViewById(R.id.ll_settings));
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        tap(main.currentFragment.getView(), R.id.tv_settings_user_info);
        UserInfoActivity info = openNext();
        // The name field is filled only once the user entity has loaded, so reading it earlier
        // would give an empty string.
        waitFor(() -> info.userEntity != null);
        assertEquals(account, info.ed_user_name.getText().toString());

        info.ed_user_name.setText("Ann");
        info.ed_user_height.setText("172 " + info.getString(R.string.app_cm)); // as the pickers write them
        info.ed_user_weight.setText("64.5 " + info.getString(R.string.app_kg));
        // Going back saves the edits and uploads them before the screen closes.
        info.onBackPressed();
        waitFor(info::isFinishing);

        JSONObject profile = cloudProfile(account);
        assertEquals("Ann", profile.getString("Name"));
        // The unit suffix is dropped, so "172 cm" arrives as 172 within 0.01.
        assertEquals(172, profile.getDouble("Height"), 0.01);
        assertEquals(64.5, profile.getDouble("Weight"), 0.01);
        // The new nickname is also kept in the phone's user table, not only in the cloud.
        assertEquals("Ann", UserRepo.getInstance().getUser(account).getNickName());
    }

    static UserInfoActivity openUserInfo() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class);
        // Tests that touch fields must wait for the entity, or their edits could be overwritten
        // when it loads.
        waitFor(() -> info.userEntity != null);
        return info;
    }

    /** A photo from the gallery becomes the avatar, uploaded with the rest and kept on the phone. */
    @Test
    public void aGalleryPhotoBecomesTheAvatar() throws Exception {
        String account = newAccount("secret1");
        // Main is finished so that only the user info screen opened next receives results and
        // permission answers.
        logIn(account, "secret1").finish();
        // With both permissions already granted, tapping the avatar opens the photo dialog
        // directly instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = openUserInfo();
        tap(info.mHead);
        // A one-element array lets the lambda store the dialog it finds for use after the wait.
        ChoosePhotoDialog[] choose = new ChoosePhotoDialog[1];
        waitFor(() -> (choose[0] = (ChoosePhotoDialog) info.getFragmentManager().findFragmentByTag("ChoosePhotoDialog")) != null);
        tap(choose[0].mtvFromGallery);
        // The gallery choice starts an ACTION_PICK for a result, and that result is fed back by
        // hand below.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300 by 200 red JPEG in the cache dir stands in for the gallery image that the pick
        // intent returns as a file URI.
        File photo = new File(info.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The bitmap is decoded from the returned URI as soon as the result arrives.
        assertNotNull(info.avatarBitmap);
        info.onBackPressed();
        waitFor(info::isFinishing);

        String avatarUrl = cloudProfile(account).getJSONObject("Logo").getString("Data");
        // The avatar is stored in the cloud and served from the cloud's own address; the message
        // shows the URL when the check fails.
        assertTrue(avatarUrl, avatarUrl.startsWith(cloud.url()));
        // The avatar is also saved under the account's name in the app's files dir.
        assertTrue(new File(info.getFilesDir(), account + ".jpg").exists());
    }

    /** A permission question cut off (its answer comes back empty) is asked again at the next tap. */
    @Test
    public void anInterruptedPermissionQuestionIsAskedAgain() throws Exception {
        String account = newAccount("secret1");
        logIn(account, "secret1").finish();
        // No permissions are granted in this test, so the tap asks for them instead of opening the
        // dialog.
        UserInfoActivity info = openUserInfo();
        tap(info.mHead);
        ShadowActivity.PermissionsRequest first = shadowOf(info).getLastRequestedPermission();
        assertNotNull(first);
        // Empty permission and result arrays are what Android delivers when a request is cut off;
        // the screen must not treat them as a denial.
        info.onRequestPermissionsResult(TimeoutManager.REQUEST_CODE, new String[0], new int[0]);

        tap(info.mHead);
        ShadowActivity.PermissionsRequest second = shadowOf(info).getLastRequestedPermission();
        // A different request object shows a new question was asked, not the first one recorded
        // again.
        assertNotSame(first, second);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(second.requestedPermissions);
        // Zero is PERMISSION_GRANTED, one entry per requested permission, written for the two this
        // screen asks for.
        info.onRequestPermissionsResult(TimeoutManager.REQUEST_CODE, second.requestedPermissions, new int[]{0, 0});
        waitFor(() -> info.getFragmentManager().findFragmentByTag("ChoosePhotoDialog") != null);
    }

    /** Height in feet and weight in pounds are stored in centimetres and kilograms. */
    @Test
    public void imperialValuesAreStoredMetric() throws Exception {
        String account = newAccount("secret1");
        logIn(account, "secret1").finish();
        UserInfoActivity info = openUserInfo();
        // 5'11" is 71 inches, 71 × 2.54 = 180.34 cm, which is checked below within 0.5.
        info.ed_user_height.setText("5'11\" " + info.getString(R.string.app_feet));
        // 154.3 lb × 0.45359237 is about 69.99 kg, which is checked below within 0.05.
        info.ed_user_weight.setText("154.3 " + info.getString(R.string.app_lbs));
        info.ed_user_weight.requestFocus(); // a touched field counts as a change
        info.onBackPressed();
        waitFor(info::isFinishing);
        JSONObject profile = cloudProfile(account);
        assertEquals(180.3, profile.getDouble("Height"), 0.5);
        assertEquals(70.0, profile.getDouble("Weight"), 0.05);
    }
}
