/*
 * Binds the list activity's views from a source view and wires two debounced click handlers: one
 * flips the selection of every measurement row, the other gathers the selected measurement rows
 * and asks for confirmation before deleting them. Both handlers skip rows of types 111, 112 and
 * 999, so header rows are never selected or passed on for deletion. unbind clears the target's
 * view fields and both listeners, and can run only once per binding.
 */
package com.ellelor.business.device.anonymous;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.anonymous.AnonymousDeleteCallback;
import app.device.anonymous.model.AnonymousDataItem;
import app.util.DialogHelper;
import app.util.HealthUtils;

import java.util.ArrayList;

public class AnonymousDataListActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AnonymousDataListActivity target;

    public View selectView;
    public View deleteView;

    @UiThread
    public AnonymousDataListActivity_ViewBinding(AnonymousDataListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ayDataList = Utils.findRequiredViewAsType(source, R.id.ay_data_list, "field 'ayDataList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.select, "field 'selectTv' and method 'unSelect'");
        target.selectTv = Utils.castView(view, R.id.select, "field 'selectTv'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // allSelected holds the value this click assigns, and it is flipped only after the
                // loop. Starting from false, the first click clears every row, shows the "all"
                // label and sets the flag to true, so the next click selects every row and shows
                // the "unselect" label.
                for (AnonymousDataItem item : target.dataList) {
                    int itemType = item.itemType;
                    // header rows (111, 112, 999) are never selectable
                    if (itemType != 112 && itemType != 111 && itemType != 999) {
                        item.upload = target.allSelected;
                    }
                }
                if (!target.allSelected) {
                    target.selectTv.setText(R.string.app_all);
                } else {
                    target.selectTv.setText(R.string.app_unselect);
                }
                target.allSelected = !target.allSelected;
                // A full refresh is needed because every measurement row's check mark may have
                // changed.
                target.recyclerAdapter.notifyDataSetChanged();
            }
        });
        target.layoutAnonymousBottom = Utils.findRequiredViewAsType(source, R.id.layout_anonymous_bottom, "field 'layoutAnonymousBottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ay_delete, "method 'delete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Rows count as selected through their upload flag, the same flag the select-all
                // handler sets.
                ArrayList<AnonymousDataItem> list = new ArrayList<>();
                for (AnonymousDataItem item : target.dataList) {
                    if (item.upload) {
                        int itemType = item.itemType;
                        if (itemType != 112 && itemType != 111 && itemType != 999) {
                            list.add(item);
                        }
                    }
                }
                // With nothing selected a hint dialog is shown; otherwise the chosen rows go to
                // the confirm dialog's callback, so no deletion starts without confirmation.
                if (!HealthUtils.isNotEmpty(list)) {
                    DialogHelper.showMessageDialog(target, target.getString(R.string.app_choose_one_hint), new PromptDialog.DialogCallback());
                } else {
                    DialogHelper.showResConfirmDialog(target, R.string.app_delete_dialog, R.string.app_ok, new AnonymousDeleteCallback(target, list));
                }
            }
        });
    }

    @Override
    public void unbind() {
        AnonymousDataListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw at the null check instead of touching
        // views that were already released.
        this.target = null;

        target.ayDataList = null;
        target.selectTv = null;
        target.layoutAnonymousBottom = null;

        selectView.setOnClickListener(null);
        selectView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        // The base class releases its own bindings only after this class's fields and listeners
        // are cleared.
        super.unbind();
    }
}
