package app.ui.recycler.layout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes for a grid with header rows: a row of the header view type takes the whole width,
 * every other row keeps the span size of the lookup the grid had before.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final RecyclerView.Adapter<?> adapter;
    private final int headerType;
    private final GridLayoutManager layoutManager;
    private final GridLayoutManager.SpanSizeLookup previous;

    public HeaderSpanSizeLookup(RecyclerView.Adapter<?> adapter, int headerType, GridLayoutManager layoutManager,
                                GridLayoutManager.SpanSizeLookup previous) {
        this.adapter = adapter;
        this.headerType = headerType;
        this.layoutManager = layoutManager;
        this.previous = previous;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.getItemViewType(position) == headerType) {
            // Reads the span count on every call, so a header always fills its row even after the
            // count changes.
            return layoutManager.getSpanCount();
        }
        // Without an earlier lookup every other item takes one span, the grid's default.
        return previous != null ? previous.getSpanSize(position) : 1;
    }
}
