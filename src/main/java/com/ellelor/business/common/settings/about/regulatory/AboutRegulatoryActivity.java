/*
 * Lists regulatory images. initView reads the drawable array resource into a list of resource ids
 * and hands it to AboutRegulatoryAdapter, which shows one image per row in a vertical
 * RecyclerView.
 */
package com.ellelor.business.common.settings.about.regulatory;

import android.app.Activity;
import android.content.res.TypedArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellelor.base.BaseActivity;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.ArrayList;

@Route(path = "/settings/about/Regulatory")
public class AboutRegulatoryActivity extends BaseActivity {

    @BindView(R.id.rv_regulatory)
    public RecyclerView regulatory;

    @Override
    public int getContentViewID() {
        return R.layout.activity_about_setting_regulatory;
    }

    @Override
    public void initView() {
        setTitleName(R.string.setting_about_regulatory);
        regulatory.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<Integer> arrayList = new ArrayList<>();

        // The array is read through getActivity, which returns this activity, so the app's own
        // resources supply the ids.
        TypedArray resourceImage = getActivity().getResources().obtainTypedArray(R.array.regulatory_drawable_array);
        for (int i = 0, size = resourceImage.length(); i < size; i++) {
            // getResourceId returns the fallback 0 for an entry that is not a resource reference,
            // so the list keeps one entry per array item.
            arrayList.add(resourceImage.getResourceId(i, 0));
        }
        // The TypedArray must be recycled after reading, and the integer ids already copied into
        // the list stay usable afterwards.
        resourceImage.recycle();

        regulatory.setAdapter(new AboutRegulatoryAdapter(R.layout.about_regulatory_recycler_item_view_layout,
                arrayList));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
