// Stand-in for the kale CommonAdapter library (kale.adapter.CommonPagerAdapter): a ViewPager
// adapter whose pages are AdapterItems.
package kale.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kale.adapter.item.AdapterItem;

public abstract class CommonPagerAdapter<T> extends PagerAdapter {

    private final List<T> data;

    protected CommonPagerAdapter(@Nullable List<T> data) {
        this.data = data;
    }

    /** The type handed to createItem. One type unless overridden. */
    public Object getItemType(T t) {
        return -1;
    }

    @NonNull
    public abstract AdapterItem createItem(Object type);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T t = data.get(position);
        AdapterItem item = createItem(getItemType(t));
        View root = LayoutInflater.from(container.getContext())
                .inflate(item.getLayoutResId(), container, false);
        item.bindViews(root);
        item.setViews();
        item.handleData(t, position);
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are built again after notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
