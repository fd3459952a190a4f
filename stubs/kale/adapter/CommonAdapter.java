// Stand-in for the kale CommonAdapter library (kale.adapter.CommonAdapter): a ListView/GridView
// adapter with up to viewTypeCount row types, one AdapterItem per row view.
package kale.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> data;
    private final int viewTypeCount;
    private final ItemTypes itemTypes = new ItemTypes();

    protected CommonAdapter(@Nullable List<T> data, int viewTypeCount) {
        this.data = data;
        this.viewTypeCount = viewTypeCount;
    }

    /** The type of the row for this item; rows of one type share views. One type unless overridden. */
    public Object getItemType(T t) {
        return -1;
    }

    @NonNull
    public abstract AdapterItem createItem(Object type);

    /** Shows another list. */
    public void setData(@NonNull List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.toViewType(getItemType(data.get(position)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item;
        if (convertView == null) {
            item = createItem(itemTypes.toType(getItemViewType(position)));
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(item.getLayoutResId(), parent, false);
            item.bindViews(convertView);
            item.setViews();
            convertView.setTag(item);
        } else {
            item = (AdapterItem) convertView.getTag();
        }
        item.handleData(data.get(position), position);
        return convertView;
    }
}
