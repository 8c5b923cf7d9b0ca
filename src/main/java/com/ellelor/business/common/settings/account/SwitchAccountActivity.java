/*
 * Lists the stored accounts with a trailing "add account" row and lets the user switch between
 * them. A SwitchAccountViewModel loads accounts on a single-thread executor and posts them to
 * accountsLiveData, and the observer rebuilds the list. Tapping a row opens login, simply closes
 * the screen, or logs in through the view model's UserManager. Login results come back on
 * loginErrorLiveData, where null means success: the avatar is downloaded, the main screen is
 * reopened, and this screen finishes. An error restores the last user and shows an error dialog.
 */
package com.ellelor.business.common.settings.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.event2.EventMessage;
import app.settings.account.FinishSwitchAccountCallback;
import app.router.AppRouter;
import app.util.AvatarUpdater;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.IgnoreErrorConsumer;
import app.util.ImageDownloader;
import app.util.NationChecker;
import app.util.TimerHelper;
import app.ble.response.DeviceUtils;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.common.main.MainActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.download.DownloadData;
import com.ihealthlabs.MyVitalsPro.R;
import app.logging.Logger;

import f.a.b0.c_2;
import f.a.f0.a_2;
import f.a.l_2;
import f.a.n_2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/settings/switch_account")
public class SwitchAccountActivity extends BaseActivity implements OnItemClickListener {

    @Autowired(name = "isBack")
    public boolean isBack;

    @BindView(R.id.rv_switch_account)
    public RecyclerView rv_switch_account;

    /**
     * The adapter shares this list, and its last element is always the add-account placeholder.
     */
    public List<UserTableEntity> accounts = new ArrayList<>();
    public SwitchAccountAdapter adapter;
    public SwitchAccountViewModel viewModel;

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_switch_account;
    }

    @Override
    public void initView() {
        if (!isBack) {
            getIvBack().setVisibility(View.GONE);
        }
        setTitleName(R.string.app_user_switch_account);

        // A lone placeholder makes the add-account row visible before the accounts arrive.
        accounts.add(new UserTableEntity());
        adapter = new SwitchAccountAdapter(accounts, this);
        rv_switch_account.setLayoutManager(new LinearLayoutManager(this));
        rv_switch_account.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_switch_account.setAdapter(adapter);

        SwitchAccountViewModel.Factory factory = new SwitchAccountViewModel.Factory(this.getApplication());
        viewModel = new ViewModelProvider(this, factory).get(SwitchAccountViewModel.class);
        // The list is cleared first so each post replaces the previous rows instead of appending
        // to them.
        viewModel.accountsLiveData.observe(this, userEntities -> {
            accounts.clear();

            UserTableEntity currentUser = UserRepo.getInstance().getCurrentUserInfo();
            if (userEntities == null) {
                // A null post from the repository shows only the current user, who is then stored
                // through the l_2 chain.
                accounts.add(currentUser);

                l_2.a(1)
                        .b(a_2.c)
                        .a(a_2.c)
                        .b(value -> {
                            UserRepo.getInstance().insertUser(currentUser);
                        })
                        .c();
            } else {
                accounts.addAll(userEntities);
            }
            // The trailing entry is re-added after every rebuild, because both onItemClick and the
            // adapter treat the last position as the add-account row.
            accounts.add(new UserTableEntity());
            adapter.notifyDataSetChanged();
            // the last row is the "add account" entry
            analysisReport("event_switch_account", new EventParam("account_num", String.valueOf(accounts.size() - 1)));
        });

        // 登录结果监听
        viewModel.loginErrorLiveData.observe(this, error -> {
            // The loading shown in onItemClick ends on both outcomes.
            hideLoading();
            // setDownloadPath posts null after storing the path, so on success downloadPath
            // already holds the path returned by login.
            if (error == null) {
                // The account is read once, before the download starts, so the avatar is saved
                // under the account that just logged in.
                String currentAccount = UserRepo.getInstance().getCurrentAccount();
                String downloadPath = viewModel.downloadPath;
                // 下载用户头像
                String logMessage = "--downloadImage--start account:" + currentAccount + ", path:" + downloadPath;
                Logger.INSTANCE.log(logMessage);
                if (!TextUtils.isEmpty(downloadPath)) {
                    ImageDownloader imageDownloader = ImageDownloader.getInstance();
                    l_2.create((io.reactivex.ObservableOnSubscribe<byte[]>) emitter -> {
                                imageDownloader.downloadImage(downloadPath, emitter);
                            })
                            .b(a_2.c)
                            .a(a_2.c)
                            .b(bytes -> {
                                AvatarUpdater.saveUserAvatar(currentAccount, bytes);
                            })
                            .a(IgnoreErrorConsumer.INSTANCE)
                            .c();
                }

                // The existing MainActivity is finished before a new one is opened, and this
                // screen finishes last, after the settings-update message has been sent.
                AppManager.getAppManager().finishActivity(MainActivity.class);
                AppRouter.openMain(getBaseContext(), true);

                DeviceUtils.sendToDevice(new EventMessage("event_msg_update_setting"));
                AppManager.getAppManager().finishActivity(SwitchAccountActivity.class);

                // 登录后每 5 分钟轮询一次
                if (NationChecker.getInstance().isEuropeanNation(UserRepo.getInstance().getCurrentUserInfo().getUserNation())) {
                    // The 300000 ms interval is 5 minutes.
                    TimerHelper.startTimer(300000L, SwitchAccountViewModel::startLoggedServicePolling);
                } else {
                    // Accounts outside the European check get the timer cancelled instead of a new
                    // one started.
                    TimerHelper.cancelTimer();
                }
            } else {
                // 恢复之前登录成功的用户
                UserRepo.getInstance()
                        .getLastUser()
                        .b(a_2.c)
                        .a(a_2.c)
                        .b((c_2<UserTableEntity>) user -> {
                            // Repository token, unit and user are reset before the dialog appears,
                            // so the app is back on the previous account while the error is shown.
                            String account = user.getAccount();
                            UnitTableEntity unit = UserRepo.getInstance().getUserUnit(account);
                            UserTokenEntity token = UserRepo.getInstance().getToken(user.getUserID());
                            UserRepo.getInstance().setCurrentToken(token.getAccessToken());
                            UserRepo.getInstance().setCurrentUnit(unit);
                            UserRepo.getInstance().setCurrentUser(user);

                            // FinishSwitchAccountCallback receives this activity and handles what
                            // happens after the dialog.
                            DialogHelper.showErrorDialogWithCallback(this, error, new FinishSwitchAccountCallback(this));
                        })
                        .a();
            }
        });

        // A local copy is captured for the lambda. loadAccounts runs on a background thread, which
        // is why it uses postValue.
        SwitchAccountViewModel accountViewModel = viewModel;
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> accountViewModel.loadAccounts());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Any download still in progress is cancelled before the tap is acted on.
        DownloadData.cancelDownload();
        List<?> datas = adapter.getData();
        // With two accounts the list has size 3, so position 2 is the add-account row and opens
        // login with back navigation allowed.
        if (position == datas.size() - 1) {
            ARouter.getInstance().build("/common/login")
                    .withBoolean("isBack", true)
                    .navigation(this);
        } else {
            UserTableEntity currenUser = UserRepo.getInstance().getCurrentUserInfo();
            UserTableEntity switchUser = (UserTableEntity) datas.get(position);
            // Tapping the account already signed in just closes the screen. A null current user
            // always leads to a login.
            if (currenUser != null && currenUser.getAccount().equals(switchUser.getAccount())) {
                finish();
            } else {
                // The loading indicator stays up until the loginErrorLiveData observer calls
                // hideLoading.
                showLoading(true);
                SwitchAccountViewModel accountViewModel = viewModel;
                l_2.from(accountViewModel.userManager.login(switchUser.getAccount(), switchUser.getPassWord(), switchUser))
                        .b(a_2.c)
                        .a(a_2.c)
                        .b(path -> {
                            // Storing the path also posts null to loginErrorLiveData, which
                            // triggers the success branch of the observer.
                            accountViewModel.setDownloadPath(path);
                        })
                        .a((c_2<Throwable>) e -> {
                            // handleLoginError posts the error, which triggers the
                            // restore-and-dialog branch.
                            accountViewModel.handleLoginError(switchUser, e);
                        })
                        .c();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through only when isBack is true. Otherwise it is consumed, and other keys
        // always pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBack) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
