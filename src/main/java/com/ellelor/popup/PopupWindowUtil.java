/*
 * Shows a list of strings as a dropdown under an anchor view and dims the host activity window to
 * half opacity while it is open. Dismissing the popup restores full opacity. The adapter marks one
 * row as selected with a check image and sends row taps to the caller's listener. popupWindow
 * keeps the last popup shown so that dismissSelectWindow can close it later.
 */
package com.ellelor.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

public class PopupWindowUtil {
    /**
     * Set by showPopupWindowAt and cleared by dismissSelectWindow; it is null before the first
     * show.
     */
    public PopupWindow popupWindow;

    public static class PopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Layout position of the row that shows the selected check; a value matching no row, such
         * as -1, leaves every row unchecked.
         */
        public int mSelectedPosition;

        public PopupWindowAdapter(ArrayList<String> data, int selectedPosition, OnItemClickListener onItemClickListener) {
            super(R.layout.popup_list_item, data);
            this.mSelectedPosition = selectedPosition;
            setOnItemClickListener(onItemClickListener);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.popup_list_item_text, item);
            // Both branches set the image because rows are recycled; without the else branch, a
            // reused row could keep an earlier checked icon.
            if (helper.getLayoutPosition() == mSelectedPosition) {
                helper.setImageResource(R.id.popup_list_item_check, R.mipmap.history_data_check_selected);
            }else{
                helper.setImageResource(R.id.popup_list_item_check, R.mipmap.history_data_check_unselected);
            }
        }
    }

    public void restoreWindowAlpha(Context mContext) {
        // The cast throws ClassCastException when the context is not an Activity, so callers must
        // pass the activity itself.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // 1.0 restores full opacity
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the items as a list below the anchor, with the selected one checked, over the dimmed
     * activity; a tapped row goes to the listener. The context must be the activity.
     */
    public void showPopupWindowAt(Context context, View anchor, ArrayList<String> items, int selectedPosition,
                                  OnItemClickListener listener) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new PopupWindowAdapter(items, selectedPosition, listener));
        list.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Every dismissal, including a tap outside the popup, runs this listener, so the dimming
        // is undone in each case.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(context));
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        // Half opacity behind the popup; the dismiss listener above puts it back to 1.0.
        layoutParams.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(layoutParams);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissSelectWindow() {
        if (popupWindow != null) {
            // Dismissing runs the dismiss listener set in showPopupWindowAt, which restores the
            // window alpha.
            popupWindow.dismiss();
            // Cleared so that further calls do nothing until the next show.
            popupWindow = null;
        }
    }
}
