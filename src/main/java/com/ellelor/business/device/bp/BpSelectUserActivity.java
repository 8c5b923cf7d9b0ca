/*
 * Shows a fixed list of device users and lets one be picked. The selection is returned as a
 * 1-based number when the user goes back. The activity and BpSelectUserAdapter share one
 * SparseBooleanArray. updateSelection writes it and refreshes the list, and the adapter reads it
 * to mark each row.
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

@Route(path = "/device/bp/BPSelectUser")
public class BpSelectUserActivity extends BaseActivity {

    @Autowired(name = "selectUser")
    public int selectedUser;

    @Autowired(name = "from")
    public int from;

    @BindView(R.id.rv_bp_user)
    public RecyclerView rvBpUser;

    public BpSelectUserAdapter adapter;
    /**
     * Number of rows tracked in selectedStates. Positions 0 and 1 map to users 1 and 2.
     */
    public int userCount = 2;

    public SparseBooleanArray selectedStates;

    /**
     * Row clicks store a 1-based user, so position 0 becomes user 1.
     */
    public OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        selectedUser = position + 1;
        updateSelection(position);
    };

    /**
     * Marks only the given position true and all others false, then redraws every row.
     */
    public void updateSelection(int position) {

        for (int i = 0; i < userCount; i++) {
            selectedStates.put(i, i == position);
        }

        adapter.notifyDataSetChanged();

    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_select_user;
    }

    @Override
    public void initView() {
        Log.d("BpSelectUserActivity", "[BpSelectUserActivity]--initView--");
        setTitleName(getString(R.string.app_selectUser));
        getIvBack().setVisibility(View.VISIBLE);
        LinearLayoutManager managr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBpUser.setLayoutManager(managr);

        // Every slot is set false first, so each tracked position has an explicit value before the
        // adapter reads it.
        selectedStates = new SparseBooleanArray(userCount);

        for (int i = 0; i < userCount; i++) {
            selectedStates.put(i, false);
        }

        // Row titles come from a string-array resource, and the adapter receives the same state
        // array this activity mutates.
        adapter = new BpSelectUserAdapter(new ArrayList<>(getArrayResList(R.array.kd926_select_user)), selectedStates);
        rvBpUser.setAdapter(adapter);

        adapter.setOnItemClickListener(onItemClickListener);

        processData();

    }

    private void processData() {
        // Converts the routed 1-based user back to a position. For example, 2 selects row 1, while
        // the default 0 gives -1, which matches no row, so nothing is marked.
        updateSelection(selectedUser - 1);
    }

    /**
     * Puts the current selection into the result before finishing, so the caller gets "selectUser"
     * with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("selectUser", this.selectedUser);
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
