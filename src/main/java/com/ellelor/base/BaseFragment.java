/*
 * Builds the fragment view from the shared fragment base layout, nests the subclass layout in its
 * content frame, binds it and registers with EventBus when there are subscriber methods. initView
 * runs once the view exists. onDestroyView reverses registration and binding, so both follow the
 * view's lifetime rather than the fragment's. Loading and analytics are forwarded only when the
 * host is a BaseActivity and otherwise do nothing. Child fragments switch through the activity's
 * static helper, using the child fragment manager.
 */
package com.ellelor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellelor.db.EventParam;
import com.ihealthlabs.MyVitalsPro.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Template of every fragment, like BaseActivity: a title bar above the layout given by
 * getContentViewID(), ButterKnife binding, then initView(). Loading and analytics go to the
 * hosting BaseActivity.
 */
public abstract class BaseFragment extends RxFragment {

    public View mTitleBar;
    public ImageView mIvBack;
    public TextView mTvTitleName;

    public Unbinder unbinder;
    public Fragment currentFragment;

    public abstract int getContentViewID();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated detached, because the framework attaches the returned root to container itself.
        View root = inflater.inflate(R.layout.layout_base_fragment, container, false);
        inflater.inflate(getContentViewID(), root.findViewById(R.id.fl_base_content), true);
        unbinder = ButterKnife.bind(this, root);
        // As in BaseActivity: fragments with @Subscribe methods take the app's events while their view lives.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the bound root, so the title bar fields are already
        // set.
        initView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            // The bound fields are null after this, so title bar methods must not run once the
            // view is destroyed.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void onBackClicked(View view) {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        // A detached fragment has a null activity, which fails instanceof, so nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(cancelable);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void switchFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        // The child manager means containerId must be inside this fragment's view. This
        // currentFragment is tracked apart from the host's.
        currentFragment = BaseActivity.switchFragment(getChildFragmentManager(), currentFragment, containerId, fragment, tag, addToBackStack);
    }

    public void analysisReport(String event, EventParam... params) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).analysisReport(event, params);
        }
    }
}
