/*
 * Lets the user pick the weekdays on which an alarm repeats. The incoming alarmWeeks list is
 * indexed Sunday first, while the displayed rows run Monday to Sunday, so initView and
 * onBackPressed each convert between the two orders. When the user goes back, the edited flags are
 * returned to the caller as a seven-element int array under "weeks".
 */
package com.ellelor.business.device.am;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.am.adapter.AMRepeatAdapter;
import com.ihealthlabs.MyVitalsPro.R;

import app.device.am.model.AmStringFlag;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/am/repeat")
public class AMRepeatActivity extends BaseActivity {
    @BindView(R.id.rv_repeat)
    public RecyclerView mRepeat;
    /**
     * Must hold at least seven entries, where 1 means the day is selected; any other value shows
     * as unselected.
     */
    @Autowired(name = "Alarm")
    public ArrayList<Integer> alarmWeeks;


    public AMRepeatAdapter adapter;

    public List<AmStringFlag> repeatItems;

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public int getContentViewID() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_am_repeat;
    }

    @Override
    public void initView() {
        repeatItems = new ArrayList<>();

        setTitleName(R.string.deviceDetails_am_repeat);
        // Rows are Monday to Saturday from indices 1 to 6, then Sunday from index 0.
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everyMonday), alarmWeeks.get(1) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everyTuesday), alarmWeeks.get(2) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everyWednesday), alarmWeeks.get(3) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everyThursday), alarmWeeks.get(4) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everyFriday), alarmWeeks.get(5) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_everySaturday), alarmWeeks.get(6) == 1));
        repeatItems.add(new AmStringFlag(getResources().getString(R.string.deviceDetails_am_every_sunday), alarmWeeks.get(0) == 1));



        adapter = new AMRepeatAdapter(R.layout.item_am_repeat, repeatItems);


        mRepeat.setLayoutManager(new LinearLayoutManager(this));
        mRepeat.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRepeat.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Reads the rows back from the adapter so that toggles made in the list are included.
        repeatItems = adapter.getData();
        Intent result = new Intent();

        // 下标0为周日, 1-6为周一至周六
        int[] weeks = new int[7];
        for (int i = 0; i < repeatItems.size(); i++) {
            AmStringFlag item = repeatItems.get(i);

            // For example, row 0 (Monday) goes to weeks[1], row 5 (Saturday) goes to weeks[6], and
            // row 6 (Sunday) goes to weeks[0]. An unselected day stays 0.
            if (i < 6) {
                weeks[i + 1] = item.flag ? 1 : 0;
            } else {
                weeks[0] = item.flag ? 1 : 0;
            }
        }
        result.putExtra("weeks", weeks);
        // Result code 0 equals Activity.RESULT_CANCELED; the weeks array is attached to it anyway.
        setResult(0, result);

        super.onBackPressed();
    }

}
