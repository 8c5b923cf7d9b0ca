/*
 * Tests switching between accounts and logging out from settings. The helper settings opens the
 * settings tab and returns its fragment. The helper row waits until the switch screen's list has
 * loaded and laid out the row of an account. One test logs a second account in through the add row
 * and then switches back to the first. The other confirms the log-out dialog and checks that the
 * account is neither logged in nor listed.
 */
package com.ellelor.business.common.settings.account;

import static com.ellelor.business.common.StartScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelor.business.common.StartScreens;
import com.ellelor.business.common.login.LoginActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.business.common.settings.SettingsFragment;
import com.ellelor.db.repo.UserRepo;
import com.ihealthlabs.MyVitalsPro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest extends StartScreens {

    /**
     * The cast to SettingsFragment holds only after the wait has seen the main screen switch to
     * that fragment.
     */
    static SettingsFragment settings(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.ll_settings));
        waitFor(() -> main.currentFragment instanceof SettingsFragment);
        return (SettingsFragment) main.currentFragment;
    }

    /** The row of this account, or with null the "add account" row (the last), laid out. */
    static View row(SwitchAccountActivity screen, String account) throws Exception {
        // A one-element array carries the found row out of the lambda, because a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // The last entry is the add row, so the search starts there and checks every entry
            // before it. With accounts a, b and the add row, account b gives position 1, and null
            // stays at 2 because equals(null) is false.
            int position = screen.accounts.size() - 1;
            for (int i = 0; i < screen.accounts.size() - 1; i++) {
                if (screen.accounts.get(i).getAccount().equals(account)) position = i;
            }
            if (account != null && position == screen.accounts.size() - 1) return false; // not loaded yet
            // Scrolling and an exact 1080 by 2000 layout pass bind the row's holder. Until then,
            // findViewHolderForAdapterPosition returns null and waitFor runs the round again.
            screen.rv_switch_account.scrollToPosition(position);
            screen.rv_switch_account.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            screen.rv_switch_account.layout(0, 0, 1080, 2000);
            RecyclerView.ViewHolder holder = screen.rv_switch_account.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    @Test
    public void addsAnAccountAndSwitchesBack() throws Exception {
        String first = newAccount("secret1");
        String second = newAccount("secret2");
        MainActivity main = logIn(first, "secret1");
        tap(settings(main).getView(), R.id.tv_settings_switch_account);
        SwitchAccountActivity screen = openNext();
        // The switch screen opened from settings, and the login screen that its add row opens,
        // must both have isBack set.
        assertTrue(screen.isBack);
        View add = row(screen, null);
        assertEquals(screen.getString(R.string.setting_add_account), ((TextView) add.findViewById(R.id.account_name)).getText().toString());
        tap(add);
        LoginActivity login = openNext();
        assertTrue(login.isBack);
        login.mEtUserName.setText(second);
        login.mEtUserPassword.setText("secret2");
        tap(login.mBtnLogin);
        MainActivity secondMain = openNext();
        assertEquals(second, UserRepo.getInstance().getCurrentAccount());

        tap(settings(secondMain).getView(), R.id.tv_settings_switch_account);
        SwitchAccountActivity again = openNext();
        tap(row(again, first));
        // Tapping the first account's row must start the main screen, make that account current
        // and finish the switch screen.
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, UserRepo.getInstance().getCurrentAccount());
        assertTrue(again.isFinishing());
    }

    @Test
    public void logsOut() throws Exception {
        String account = newAccount("secret1");
        MainActivity main = logIn(account, "secret1");
        tap(settings(main).getView(), R.id.tv_settings_log_out);
        // Tapping mtvRight confirms the log-out dialog. The test then expects the login screen to
        // start and the main screen to finish.
        tap(dialog(main).mtvRight);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(UserRepo.getInstance().getUser(account).isLoginState()); // no longer resumed or offered
        assertTrue(UserRepo.getInstance().getUsers().stream().noneMatch(user -> user.getAccount().equals(account)));
    }
}
