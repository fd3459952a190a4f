// Stand-in for the kale CommonAdapter library (kale.adapter.RcvAdapterWrapper): wraps a
// RecyclerView adapter to add a header row, a footer row, and an empty view shown while the
// wrapped adapter has no rows. In a GridLayoutManager these rows span the whole width.
package kale.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class RcvAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 99930;
    private static final int TYPE_FOOTER = 99931;
    private static final int TYPE_EMPTY = 99932;

    private final RecyclerView.Adapter wrapped;
    private View headerView;
    private View footerView;
    private View emptyView;

    public RcvAdapterWrapper(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        wrapped = adapter;
        // Every change the wrapped adapter reports, ranges included, is passed on as a full
        // notifyDataSetChanged, so no item animations run. The library's wrapper instead forwards
        // range changes with positions shifted by the header count.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) >= TYPE_HEADER
                            && getItemViewType(position) <= TYPE_EMPTY) {
                        return grid.getSpanCount();
                    }
                    return spans.getSpanSize(position - headerCount());
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        headerView = null;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /** The view takes the list's place (below the header) while the wrapped adapter is empty. */
    public void setEmptyView(View emptyView, RecyclerView recyclerView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return emptyView != null && wrapped.getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        int body = showsEmpty() ? 1 : wrapped.getItemCount();
        return headerCount() + body + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int inner = position - headerCount();
        if (showsEmpty()) {
            return inner == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        }
        if (inner < wrapped.getItemCount()) {
            return wrapped.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType <= TYPE_EMPTY) {
            // A holder is a frame; the current header, footer or empty view is put in it on bind.
            FrameLayout frame = new FrameLayout(parent.getContext());
            int height = viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        View view;
        if (type == TYPE_HEADER) {
            view = headerView;
        } else if (type == TYPE_FOOTER) {
            view = footerView;
        } else if (type == TYPE_EMPTY) {
            view = emptyView;
        } else {
            wrapped.onBindViewHolder(holder, position - headerCount());
            return;
        }
        FrameLayout frame = (FrameLayout) holder.itemView;
        if (view.getParent() != frame) {
            ViewParent old = view.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(view);
            }
            frame.removeAllViews();
            frame.addView(view);
        }
    }
}
