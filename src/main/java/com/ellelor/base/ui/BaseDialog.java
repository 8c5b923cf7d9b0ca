/*
 * Provides a base dialog fragment that nests a subclass layout inside a shared frame, brings that
 * frame in with an animation when the dialog starts, and takes it away on the back key or on a
 * touch outside it. Creation inflates the frame, adds the content from getLayoutResource, binds
 * views and hooks the touch and key listeners. onStart then places and animates the frame
 * according to mAnimFrom. The back key and outside touches both end in dismissWithAnim, which
 * waits for the exit animation before dismissing bottom dialogs. show records in showAllowing
 * whether the fragment was added with state loss allowed.
 */
package com.ellelor.base.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ihealthlabs.MyVitalsPro.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class BaseDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Container inside the shared frame that holds the subclass content; it is what gets
     * positioned, animated and hit-tested for outside touches.
     */
    public LinearLayout mDialogBg;
    public View mContentView;
    /**
     * Root of the inflated base_dialog layout, returned as the fragment's view.
     */
    public View mRoot;
    public boolean mOutsideCancelable = true;
    public boolean mBackKeyCancelable = true;
    /**
     * Set once the bottom exit animation has started so that dismissWithAnim does not start it
     * again; init resets it for each new view.
     */
    public boolean mDismissing = false;

    public Animation mDismissAnimation;
    public Animation.AnimationListener mDismissAnimationListener;

    /**
     * Layout of the subclass content, which init inflates into mDialogBg.
     */
    public abstract int getLayoutResource();

    /**
     * Entrance side, one of ANIM_FROM; it stays CENTER only when no arguments bundle is set.
     */
    public int mAnimFrom = ANIM_FROM.CENTER;
    /**
     * True after the fragment was added through showAllowingStateL, so that non-bottom dismissal
     * uses dismissAllowingStateLoss.
     */
    public boolean showAllowing = false;

    public static String FROM = "from";

    public interface ANIM_FROM {
        int TOP = 0;
        int CENTER = 1;
        int BOTTOM = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a bundle without FROM gives TOP (no
            // placement, no animation), not CENTER.
            mAnimFrom = getArguments().getInt(FROM);
        }
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        init(inflater);
        return mRoot;
    }

    /**
     * The subclass layout is inflated with mDialogBg as parent for its layout params but attached
     * by addView, so it sits inside the frame; ButterKnife binds after that, so bound fields can
     * reach views in both layouts.
     */
    private void init(LayoutInflater inflater) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = LayoutInflater.from(getActivity());
        mRoot = li.inflate(R.layout.base_dialog, null);
        mDialogBg = (LinearLayout) mRoot.findViewById(R.id.ll_dialog_bg);
        mContentView = inflater.inflate(getLayoutResource(), mDialogBg, false);
        mDialogBg.addView(mContentView);
        ButterKnife.bind(this, mRoot);
        mRoot.setOnTouchListener(new onRootTouchListener());
        mDismissAnimationListener = new DismissAnimationListener();
        mDismissing = false;
        getDialog().setOnKeyListener(this);
        // Runs last, so the window and all views exist when the hook runs.
        initViews();
    }

    /**
     * Overridable hook called at the end of init; the base version only styles the window, so an
     * override that skips super loses the transparent status bar.
     */
    public void initViews() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            setWindow(window);
        }
    }

    private void setWindow(Window window) {
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds,
        // which this flag turns on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so the entrance animation plays again whenever the fragment is
        // restarted, for example when coming back from the background.
        setupAnim();
    }

    /**
     * The cast requires ll_dialog_bg to be a direct child of a RelativeLayout.
     */
    private void setupAnim() {
        RelativeLayout.LayoutParams lp = null;
        Animation in;
        switch (mAnimFrom) {
            case ANIM_FROM.CENTER:
                lp = (RelativeLayout.LayoutParams) mDialogBg.getLayoutParams();
                // -1 is RelativeLayout.TRUE, which turns the rule on.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                mDialogBg.setLayoutParams(lp);

                in = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in);
                mDialogBg.startAnimation(in);
                break;
            case ANIM_FROM.TOP:
                // TOP keeps the position from the layout and plays no animation.
                break;
            case ANIM_FROM.BOTTOM:
                lp = (RelativeLayout.LayoutParams) mDialogBg.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                mDialogBg.setLayoutParams(lp);

                in = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_bottom_in);
                mDialogBg.startAnimation(in);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mBackKeyCancelable) {
                // Consuming the key stops the system from cancelling the dialog.
                return true;
            }
            if (getDialog() != null && getDialog().isShowing()) {
                // Returns true even while a bottom exit animation runs, so the default cancel
                // never cuts it short.
                dismissWithAnim();
                return true;
            }
        }
        return false;
    }

    public void setBackKeyCancelable(boolean cancelable) {
        mBackKeyCancelable = cancelable;
    }

    public void setOutSizeCancelable(boolean cancelable) {
        this.mOutsideCancelable = cancelable;
    }

    /**
     * Non-bottom dialogs close at once and use the state-loss variant when showAllowing is set.
     * Bottom dialogs play dialog_bottom_out and are closed by DismissAnimationListener when it
     * ends, always through plain dismiss.
     */
    public void dismissWithAnim() {
        if (mAnimFrom != ANIM_FROM.BOTTOM) {
            if (!showAllowing) {
                super.dismiss();
            } else {
                super.dismissAllowingStateLoss();
            }
            return;
        }
        // Once the exit animation has started, further calls do nothing.
        if (!mDismissing) {
            mDismissAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_bottom_out);
            mDismissAnimation.setAnimationListener(mDismissAnimationListener);
            mDialogBg.startAnimation(mDismissAnimation);
        }
    }

    public class DismissAnimationListener implements Animation.AnimationListener {

        private DismissAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            mDismissing = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Calls DialogFragment.dismiss directly, so no subclass override of dismiss runs here.
            BaseDialog.super.dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Dismisses when a touch on the root falls outside mDialogBg.
     */
    public class onRootTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mOutsideCancelable) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                int[] content_location = new int[2];
                mDialogBg.getLocationInWindow(content_location);

                // Example: mDialogBg at (40, 300) with a size of 1000 by 800 gives the rect (40,
                // 300, 1040, 1100); a touch at (20, 500) lies outside it and dismisses.
                Rect contentRect = new Rect(
                        content_location[0],
                        content_location[1],
                        content_location[0] + mDialogBg
                                .getWidth(),
                        content_location[1] + mDialogBg
                                .getHeight());

                boolean isInContent = contentRect.contains(x, y);
                if (!isInContent) {
                    // Every event outside the frame calls this, not just the first down; for
                    // bottom dialogs mDismissing absorbs the repeats once the animation has
                    // started.
                    dismissWithAnim();
                }
            }
            return false;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!manager.isStateSaved()) {
                    showAllowing = false;
                    super.show(manager, tag);
                } else {
                    showAllowingStateL(manager, tag);
                }
            } else {
                try {
                    showAllowing = false;
                    super.show(manager, tag);
                } catch (Exception e) {
                    e.printStackTrace();
                    showAllowingStateL(manager, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through even after state was saved, and setting
     * showAllowing makes later non-bottom dismissal match it.
     */
    public void showAllowingStateL(FragmentManager manager, String tag) {
        showAllowing = true;
        try {
            Class<?> clazz = null;
            clazz = Class.forName("android.app.DialogFragment");
            Constructor<?> constructor = clazz.getConstructor();
            Object fragment = constructor.newInstance();
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(fragment, false);
            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(fragment, false);
        } catch (Exception e) {
            // Reflection failures are only printed; the transaction below still runs.
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
