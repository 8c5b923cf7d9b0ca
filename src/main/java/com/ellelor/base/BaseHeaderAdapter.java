/*
 * Base for multi-type list adapters whose subclasses register their view types in addItemTypes,
 * which the constructor calls. On a GridLayoutManager it installs a HeaderSpanSizeLookup built
 * from this adapter, TYPE_HEADER_DATE, the manager and the lookup it replaces. On a staggered
 * grid, each attached row is set full span exactly when its type is TYPE_HEADER_DATE.
 */
package com.ellelor.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.recycler.layout.HeaderSpanSizeLookup;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {


    /**
     * 有头部的 item type
     */
    public static final int ITEM_HEADER = 112;

    /**
     * 头部 日期的 item type
     */
    public static final int TYPE_HEADER_DATE = 111;


    public static final int LIST_TYPE_AM = 1;
    public static final int LIST_TYPE_BP = 2;
    public static final int LIST_TYPE_HS = 3;
    public static final int LIST_TYPE_PO = 4;
    public static final int LIST_TYPE_TH = 5;
    public static final int LIST_TYPE_BG = 6;

    public static final int ITEM_NO_DATA = 999;
    public static final int TYPE_TH_SUMMARY_TREND = 100;



    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // addItemTypes runs inside this constructor, before a subclass's own field initializers
        // have run, so an implementation must not depend on those fields.
        addItemTypes();
    }

    public abstract void addItemTypes();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager must already be set when the adapter is attached; one set later, or
        // of another type, gets no header lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, TYPE_HEADER_DATE,  gridManager, spanSizeLookup));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Rows of any other type are set back to false, which matters when a recycled holder that
        // last showed a date header is reused.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER_DATE);
        }
    }
}
