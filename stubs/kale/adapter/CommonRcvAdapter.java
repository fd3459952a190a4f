// Stand-in for the kale CommonAdapter library (kale.adapter.CommonRcvAdapter): a RecyclerView
// adapter that builds one AdapterItem per row from the type getItemType returns.
package kale.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {

    private final List<T> data;
    private final ItemTypes itemTypes = new ItemTypes();

    protected CommonRcvAdapter(@Nullable List<T> data) {
        this.data = data;
    }

    /** The type of the row for this item; rows of one type share views. One type unless overridden. */
    public Object getItemType(T t) {
        return -1;
    }

    @NonNull
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.toViewType(getItemType(data.get(position)));
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterItem item = createItem(itemTypes.toType(viewType));
        View root = LayoutInflater.from(parent.getContext())
                .inflate(item.getLayoutResId(), parent, false);
        item.bindViews(root);
        item.setViews();
        return new RcvAdapterItem(root, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RcvAdapterItem holder, int position) {
        holder.item.handleData(data.get(position), position);
    }

    public static class RcvAdapterItem extends RecyclerView.ViewHolder {

        final AdapterItem item;

        RcvAdapterItem(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
