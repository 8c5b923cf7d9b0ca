/*
 * Binds a list of TrendBean items into trend_item rows, each holding one TrendView. Item clicks go
 * to the listener given to the constructor, and the history listener is handed to every row's
 * view.
 */
package com.ellelor.business.common.trends;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellelor.view.base.BaseTrendView;
import com.ellelor.view.base.TrendBean;
import com.ellelor.view.trend.TrendView;
import com.ihealthlabs.MyVitalsPro.R;

import java.util.List;

public class TrendRecyclerAdapter extends BaseQuickAdapter<TrendBean, BaseViewHolder> {

    public BaseTrendView.OnTrendHistoryListener trendHistoryListener;

    public TrendRecyclerAdapter(List<TrendBean> trends,
                                OnItemClickListener clickListener,
                                BaseTrendView.OnTrendHistoryListener trendHistoryListener) {
        // BaseQuickAdapter inflates trend_item for each row and keeps trends as its data list.
        super(R.layout.trend_item, trends);
        this.trendHistoryListener = trendHistoryListener;
        setOnItemClickListener(clickListener);
    }

    @Override
    public void convert(BaseViewHolder helper, TrendBean item) {
        // Rows are recycled, so the listener and the value are set again on every bind, replacing
        // whatever a previous item left.
        TrendView trendView = helper.itemView.findViewById(R.id.item_trend);
        trendView.setOnTrendHistoryListener(trendHistoryListener);
        trendView.setValue(item);
    }
}
