/*
 * Builds and shows the app's prompt dialogs: error, confirm and message variants of PromptDialog,
 * a timeout dialog, a user-info form and a measuring animation. The static methods create a fresh
 * dialog per call and keep no reference to it. The exception is showQueuedConfirmDialog, which
 * records its dialog in dialogQueue so that dismissQueuedDialogs can close it. The instance
 * methods, reached through getInstance, keep the last dialog in currentDialog or timeOutDialog and
 * dismiss the showing one before showing a new one.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.network.exception.ApiException;
import com.ellelor.network.exception.CustomException;
import com.ellelor.view.dialog.Bg1TimeOutDialog;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.dialog.SetUserIntoDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    /**
     * Filled only by showQueuedConfirmDialog and drained by dismissQueuedDialogs. It is a plain
     * ArrayList with no synchronization of its own.
     */
    public static List<PromptDialog> dialogQueue = new ArrayList<>();
    /**
     * Created on the first getInstance call. currentDialog and timeOutDialog live on this one
     * object, so every caller of getInstance shares them.
     */
    public static DialogHelper instance;

    /**
     * The dialog last shown by a showCurrent method. Each of those methods, and
     * dismissCurrentDialog, dismisses it first when its window exists and is showing.
     */
    public PromptDialog currentDialog;
    /**
     * Tracked separately from currentDialog, so showing a timeout dialog does not close a current
     * prompt, and a new prompt does not close the timeout dialog.
     */
    public Bg1TimeOutDialog timeOutDialog;

    public static void showErrorDialog(final Activity activity, Throwable e) {
        // Any other throwable is converted by CustomException.handleException, so the message
        // always has the ApiException shape. For display text "Timeout" and code 5 the body reads
        // "Timeout(5)".
        ApiException error = e instanceof ApiException ? (ApiException) e : CustomException.handleException(e);
        final PromptDialog dialog = new PromptDialog();
        dialog.setTitle(R.string.app_error);
        dialog.setLeft(R.string.app_ok);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setMessage(error.getDisplayMessage() + "(" + error.getCode() + ")");
        // The callback closes over the final dialog, so pressing the single left button dismisses
        // it after the base handling runs.
        dialog.setCallback(new PromptDialog.DialogCallback() {
            @Override
            public void onLeft() {
                super.onLeft();
                dialog.dismiss();
            }
        });
        // Outside-touch and back-key cancelling are both set to false here, as in each
        // PromptDialog builder below.
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public static void showErrorDialogWithCallback(final Activity activity, Throwable e, PromptDialog.DialogCallback callback) {
        ApiException error = e instanceof ApiException ? (ApiException) e : CustomException.handleException(e);
        final PromptDialog dialog = new PromptDialog();
        dialog.setTitle(R.string.app_error);
        dialog.setLeft(R.string.app_ok);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setMessage(error.getDisplayMessage() + "(" + error.getCode() + ")");
        // Same dialog as showErrorDialog, but the caller's callback replaces the dismissing one,
        // so nothing in this method dismisses the dialog on click.
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public static void showConfirmMessageDialog(final Activity activity, String msg, int right, PromptDialog.DialogCallback callback) {
        // Two-button confirm with a cancel label on the left and a caller-chosen label resource on
        // the right. The message is plain text.
        PromptDialog dialog = new PromptDialog();
        dialog.setLeft(R.string.app_cancel);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setRight(right);
        dialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.showRight(true);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public static void showResConfirmDialog(final Activity activity, int msg, int right, PromptDialog.DialogCallback callback) {
        // Same as showConfirmMessageDialog, except the message is a string resource id rather than
        // text.
        PromptDialog dialog = new PromptDialog();
        dialog.setLeft(R.string.app_cancel);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setRight(right);
        dialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.showRight(true);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public static void showQueuedConfirmDialog(final Activity activity, String msg, int right, PromptDialog.DialogCallback callback) {
        // A previously queued dialog that is still showing is closed first, so a new queued
        // confirm replaces the old one instead of stacking on it.
        dismissQueuedDialogs();

        PromptDialog dialog = new PromptDialog();
        // Recorded in the queue before it is shown. The left button here uses the "no" label
        // instead of "cancel".
        dialogQueue.add(dialog);
        dialog.setLeft(R.string.app_no);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setRight(right);
        dialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.showRight(true);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    /**
     * Pop up a one-button prompt box with a title
     */
    public static void showTitledMessageDialog(final Activity activity, int title, int msg, PromptDialog.DialogCallback callback) {
        // Title and message are both string resource ids. setCancelable(false) is applied in
        // addition to the two cancel flags.
        PromptDialog dialog = new PromptDialog();
        dialog.setTitle(title);
        dialog.setLeft(R.string.app_ok);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public static void showTitledStringDialog(final Activity activity, int title, String msg, PromptDialog.DialogCallback callback) {
        // Variant of showTitledMessageDialog whose message is plain text, while the title stays a
        // resource id.
        PromptDialog dialog = new PromptDialog();
        dialog.setTitle(title);
        dialog.setLeft(R.string.app_ok);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public void showCurrentMessageDialog(final Activity activity, String msg, PromptDialog.DialogCallback callback) {
        // The nested checks skip dismissal when nothing was shown yet, when the dialog window is
        // not created, or when it is already closed. The reference is overwritten below in every
        // case.
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        // A fresh PromptDialog is built each time; the previous object is not reused.
        currentDialog = new PromptDialog();
        currentDialog.setLeft(R.string.app_ok);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setMessage(msg);
        currentDialog.setCancelable(false);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public void showCurrentErrorDialog(final Activity activity, String msg, PromptDialog.DialogCallback callback) {
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        // Error-titled single-OK variant. Unlike showCurrentMessageDialog, it does not call
        // setCancelable(false).
        currentDialog = new PromptDialog();
        currentDialog.setTitle(R.string.app_error);
        currentDialog.setLeft(R.string.app_ok);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setMessage(msg);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public static void showTitledStringConfirmDialog(final Activity activity, int title,
                                                     String msg, int right, PromptDialog.DialogCallback callback) {
        // Confirm with a title resource and a plain-text message. The left button is cancel and
        // the right uses the given label.
        PromptDialog dialog = new PromptDialog();
        dialog.setLeft(R.string.app_cancel);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setRight(right);
        dialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.showRight(true);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public void showCurrentConfirmDialog(final Activity activity, String msg, int right, PromptDialog.DialogCallback callback) {
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        // String-message confirm that replaces currentDialog. The caller supplies the right label
        // resource.
        currentDialog = new PromptDialog();
        currentDialog.setLeft(R.string.app_cancel);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setRight(right);
        currentDialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.showRight(true);
        currentDialog.setMessage(msg);
        currentDialog.setCancelable(false);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public static void showTitledConfirmDialog(final Activity activity, int title, int msg, int right, PromptDialog.DialogCallback callback) {
        // Like showTitledStringConfirmDialog, but the message is also a resource id.
        PromptDialog dialog = new PromptDialog();
        dialog.setLeft(R.string.app_cancel);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setRight(right);
        dialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.showRight(true);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    public void showCurrentResConfirmDialog(final Activity activity, int msg, int right, PromptDialog.DialogCallback callback) {
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        // Resource-message confirm that replaces currentDialog, with cancel on the left.
        currentDialog = new PromptDialog();
        currentDialog.setLeft(R.string.app_cancel);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setRight(right);
        currentDialog.setRightColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.showRight(true);
        currentDialog.setMessage(msg);
        currentDialog.setCancelable(false);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public void showCurrentResMessageDialog(final Activity activity, int msg, PromptDialog.DialogCallback callback) {
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        currentDialog = new PromptDialog();
        // Titled with app_error and a single OK button; the message is a resource id.
        currentDialog.setTitle(R.string.app_error);
        currentDialog.setLeft(R.string.app_ok);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setMessage(msg);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public void showCurrentErrorWithInfoDialog(final Activity activity, String msg, PromptDialog.DialogCallback callback) {
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
        currentDialog = new PromptDialog();
        currentDialog.setTitle(R.string.app_error);
        // The left button carries the more-info label and the right one OK. Only the left color is
        // set here.
        currentDialog.setLeft(R.string.deviceError_bg1_moreInfo);
        currentDialog.showRight(true);
        currentDialog.setRight(R.string.app_ok);
        currentDialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        currentDialog.setMessage(msg);
        currentDialog.setCallback(callback);
        currentDialog.setOutSizeCancelable(false);
        currentDialog.setBackKeyCancelable(false);
        currentDialog.show(activity);
    }

    public static void dismissDialog(final Dialog dialog) {
        // Null-safe helper for plain Dialog objects, such as the one from createMeasureDialog. It
        // does nothing when the dialog is null or not showing.
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static synchronized DialogHelper getInstance() {
        // Synchronized, so two threads calling at once cannot create two instances; every call
        // takes the lock.
        if (null == instance) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void showTimeOutDialog(final Activity activity) {
        if (timeOutDialog != null) {
            if (timeOutDialog.getDialog() != null) {
                if (timeOutDialog.getDialog().isShowing()) {
                    timeOutDialog.dismiss();
                }
            }
        }

        // Replaces any showing timeout dialog with a new Bg1TimeOutDialog, using the same showing
        // check as the showCurrent methods.
        timeOutDialog = new Bg1TimeOutDialog();
        timeOutDialog.setCancelable(false);
        timeOutDialog.setOutSizeCancelable(false);
        timeOutDialog.setBackKeyCancelable(false);
        timeOutDialog.show(activity);
    }

    /**
     * If the user's personal information is not perfect And the device needs to know the user's personal information,  call this method
     * Pop up a user information form to ask the user to provide
     */
    public static boolean showUserInfoDialogIfIncomplete(final FragmentActivity activity, final SetUserIntoDialog.DialogCallback callback) {
        UserTableEntity user = UserRepo.getInstance().getCurrentUserInfo();
        // With no current user the method reports true without showing the form.
        if (user == null) {
            return true;
        }
        float weight = user.getWeight();
        // Complete means height and weight are both non-zero: height 170 with weight 65 returns
        // false, while a weight of 0 falls through to the form.
        if ((user.getHeight() != 0) && (weight != 0)) {
            return false;
        }

        // setCallback returns the dialog, which allows the chained construction.
        SetUserIntoDialog dialog = new SetUserIntoDialog().setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
        // True means the profile was missing or incomplete, whether or not a form was shown.
        return true;
    }

    /**
     * Pop up a one-button message dialog
     */
    public static void showMessageDialog(final Activity activity, String msg, PromptDialog.DialogCallback callback) {

        // Untitled single-OK message dialog; nothing keeps a reference to it.
        PromptDialog dialog = new PromptDialog();
        dialog.setLeft(R.string.app_ok);
        dialog.setLeftColor(activity.getResources().getColor(R.color.color_0076FF, null));
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCallback(callback);
        dialog.setOutSizeCancelable(false);
        dialog.setBackKeyCancelable(false);
        dialog.show(activity);
    }

    /**
     * Create and show the measuring animation dialog
     */
    public static Dialog createMeasureDialog(Context context) {
        // Built on a plain Dialog with the DialogStyle theme rather than on PromptDialog, so it
        // can be closed with dismissDialog.
        Dialog dialog = new Dialog(context, R.style.DialogStyle);

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The layout root must
        // be a RelativeLayout for this cast to succeed.
        RelativeLayout view = (RelativeLayout) ((LayoutInflater) context
                .getSystemService("layout_inflater")).inflate(R.layout.bg_measure_dialog, null);

        // The img_measure_bg view must also be a RelativeLayout; it receives the animated
        // background.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.img_measure_bg);

        dialog.setContentView(view);
        dialog.setCancelable(false);

        // The cast requires bg_measure_frame to be a frame-animation drawable. It is started
        // before show, so the frames are already running when the dialog appears.
        AnimationDrawable anim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.bg_measure_frame, null);

        relativeLayout.setBackground(anim);

        anim.start();
        dialog.show();
        // Returned so the caller can dismiss it. Because of setCancelable(false), the back key
        // does not close it.
        return dialog;
    }


    public static boolean dismissQueuedDialogs() {
        // Walks the queue by index. Entries that are visited and not showing are removed without
        // dismissal, and null entries are kept.
        for (int i = 0; i < dialogQueue.size(); i++) {
            PromptDialog dialog = dialogQueue.get(i);
            if (dialog != null) {
                Logger.log("cancelDialog--------!=null");
                Dialog dg = dialog.getDialog();
                if (dg != null && dg.isShowing()) {
                    Logger.log("cancelDialog--------");
                    // The first showing dialog found is closed with its animation and removed. The
                    // method stops there and returns true, leaving later entries in place.
                    dialog.dismissWithAnim();
                    dialogQueue.remove(dialog);
                    return true;
                } else {
                    dialogQueue.remove(dialog);
                }
            }
        }
        // False means no showing queued dialog was found.
        return false;
    }

    public void dismissCurrentDialog() {
        // Closes currentDialog if it is showing but keeps the reference. Dialogs from the static
        // methods and timeOutDialog are not affected.
        if (currentDialog != null) {
            if (currentDialog.getDialog() != null) {
                if (currentDialog.getDialog().isShowing()) {
                    currentDialog.dismiss();
                }
            }
        }
    }

}
