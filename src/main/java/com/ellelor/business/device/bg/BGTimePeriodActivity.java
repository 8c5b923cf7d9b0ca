/*
 * Shows the meal periods from a string resource array in a list. A tap returns that row's period
 * number and closes the screen. There is no view model: the rows come straight from resources.
 */
package com.ellelor.business.device.bg;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ellelor.business.device.bg.adapter.BGTimePeriodAdapter;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.Arrays;

/**
 * Picks the meal period of a reading. Row i is period i + 1 (see TimeUtils.getTimePeriodName),
 * which goes back under "SelectTimePeriod".
 */
@Route(path = "/device/bg/TimePeriod")
public class BGTimePeriodActivity extends BaseActivity {

    @BindView(R.id.rv_bg_select)
    public RecyclerView recyclerView;

    public BGTimePeriodAdapter adapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_bg_select;
    }

    @Override
    public void initView() {
        setTitleName(R.string.input_bg_selectTimePeriod);
        // The rows are the entries of time_type_list, in the order the array defines them.
        adapter = new BGTimePeriodAdapter(Arrays.asList(getResources().getStringArray(R.array.time_type_list)));
        adapter.setOnItemClickListener((a, view, position) -> {
            // Positions start at 0 and periods at 1, so tapping the third row returns 3.
            setResult(Activity.RESULT_OK, new Intent().putExtra("SelectTimePeriod", position + 1));
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
