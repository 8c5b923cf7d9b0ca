/*
 * Prompt-dialog callback whose right button, after the inherited handling, passes the selected
 * anonymous entries and an emitter to the activity's Pt3AnonymousDataVM.deleteSelected through
 * l_2.a.
 */
package app.device.th.anonymous;

import com.ellelor.business.device.th.ThAnonymousDataListActivity;
import com.ellelor.business.device.th.viewmodel.Pt3AnonymousDataVM;
import com.ellelor.view.dialog.PromptDialog;

import f.a.f0.a_2;
import f.a.l_2;
import f.a.n_2;

import java.util.List;

public class ThAnonymousConfirmDialog extends PromptDialog.DialogCallback {


    public final ThAnonymousDataListActivity activity;

    public final List dataList;

    public ThAnonymousConfirmDialog(ThAnonymousDataListActivity activity, List dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void onRight() {
        super.onRight();
        // The view model and list are copied to locals first, so the lambda uses the view model
        // the activity held at click time.
        Pt3AnonymousDataVM viewModel = activity.viewModel;
        List dataList = this.dataList;
        l_2.a((n_2<Object>) emitter -> viewModel.deleteSelected(dataList, emitter)).
                b(a_2.c).c();
    }
}
