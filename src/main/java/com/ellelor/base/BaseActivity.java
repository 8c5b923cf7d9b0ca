/*
 * Builds each screen by setting the shared base layout, nesting the subclass layout in its content
 * frame, binding with ButterKnife and only then calling initView, so bound fields are ready there.
 * onCreate puts the activity on the AppManager stack and registers it with EventBus, and onDestroy
 * undoes both after dismissing the loading dialog and unbinding. One lazily created Dialog serves
 * every loading call. Fragment switching goes through a static helper that BaseFragment also uses
 * with its child manager.
 */
package com.ellelor.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellelor.db.EventParam;
import com.ihealthlabs.MyVitalsPro.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.logging.Logger;
import app.permissions.TimeoutManager;

/**
 * Template of every screen: a common title bar above the content layout given by
 * getContentViewID(), ButterKnife binding, then initView(). Also keeps the activity stack in
 * AppManager and offers the loading dialog and fragment switching.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public View mTitleBar;
    public ImageView mIvBack;
    public ImageView mIvRight;
    public TextView mTvTitleName;
    public TextView mTvTitleLeft;
    public TextView mTvTitleRight;

    public Unbinder unbinder;
    public Dialog loadingDialog;
    public Fragment currentFragment;

    public abstract int getContentViewID();

    public abstract void initView();

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before initView runs, so AppManager.currentActivity() already returns this screen
        // during its setup.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_base);
        ViewGroup content = findViewById(R.id.fl_base_content);
        // Attached into fl_base_content, and bound only afterwards, so ButterKnife sees both the
        // title bar and the subclass views in one tree.
        getLayoutInflater().inflate(getContentViewID(), content, true);
        unbinder = ButterKnife.bind(this);
        // Screens with @Subscribe methods take the app's device events while they live.
        try {
            // EventBus throws EventBusException when the class declares no @Subscribe methods; the
            // exception is swallowed so screens without subscribers simply skip registration.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // Dismissed before the rest of teardown so the dialog does not outlive the activity's
        // window.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the TimeoutManager request code is forwarded, and only while its static instance
        // exists. Every result still reaches super first.
        if (requestCode == TimeoutManager.REQUEST_CODE && TimeoutManager.instance != null) {
            TimeoutManager.instance.onRequestPermissionsResult(this, permissions, grantResults);
        }
    }

    /** The title bar's back arrow. */
    public void onBackClicked(View view) {
        finish();
    }

    public ImageView getIvBack() {
        return mIvBack;
    }

    public ImageView getIvRight() {
        return mIvRight;
    }

    public TextView getTvTitle() {
        return mTvTitleName;
    }

    public TextView getTvTitleLeft() {
        return mTvTitleLeft;
    }

    public TextView getTvTitleRight() {
        return mTvTitleRight;
    }

    public void setTitleName(int resId) {
        mTvTitleName.setText(resId);
    }

    public void setTitleName(String title) {
        mTvTitleName.setText(title);
    }

    public void setTitleRightName(String name) {
        mTvTitleRight.setText(name);
    }

    public void showTitleBarRight() {
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /** Colours the title bar and the status bar with a colour resource. */
    public void setTitleBarColor(int colorRes) {
        mTitleBar.setBackgroundResource(colorRes);
        // The same resource id colours both bars, and the status bar resolves it through
        // ContextCompat.getColor.
        initStatusBar(colorRes);
    }

    public void initStatusBar() {
        initStatusBar(R.color.title_bar_background);
    }

    public void initStatusBar(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(String label) {
        showLoading(true);
        updateLoadingLabel(label);
    }

    public void showLoading(boolean cancelable) {
        // A finishing activity gets no dialog created or shown.
        if (isFinishing()) {
            return;
        }
        // Created once and reused. Later calls only change cancelability and show it again if it
        // is hidden, so repeated showLoading calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            // Stays off even when cancelable is true, so a tap outside never closes it.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void updateLoadingLabel(String label) {
        if (loadingDialog != null) {
            // Only acts once a dialog exists. showLoading(String) creates it first.
            TextView tv = loadingDialog.findViewById(R.id.tv_loading_label);
            tv.setText(label);
            tv.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows the fragment in the container, adding it under the tag the first time, and hides the one shown before. */
    public void switchFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        currentFragment = switchFragment(getSupportFragmentManager(), currentFragment, containerId, fragment, tag, addToBackStack);
    }

    static Fragment switchFragment(FragmentManager fm, Fragment current, int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fm.beginTransaction();
        // The previous fragment is hidden, not removed, so its view and state survive a later
        // switch back. Passing the already current fragment skips the hide.
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        // An added fragment is only shown again, so the tag is used just on the first add.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Allows switching after state is saved, at the cost that the change may be lost if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
        // Returned so each caller keeps its own currentFragment.
        return fragment;
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        // replace removes whatever was in the container, so only the new fragment is tracked.
        currentFragment = fragment;
    }

    public List<String> getArrayResList(int arrayRes) {
        return Arrays.asList(getResources().getStringArray(arrayRes));
    }

    /** Records an analytics event with its parameters. */
    public void analysisReport(String event, EventParam... params) {
        // Keeps parameters in their given order in the logged text. For a repeated key, the first
        // position and the last value win: (a,1),(b,2),(a,3) logs "{a=3, b=2}".
        Map<String, String> map = new LinkedHashMap<>();
        for (EventParam param : params) {
            map.put(param.key, param.value);
        }
        Logger.tag(event).log(map.toString());
    }
}
