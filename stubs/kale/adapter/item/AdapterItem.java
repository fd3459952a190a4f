// Stand-in for the kale CommonAdapter library (kale.adapter.item.AdapterItem): one row of a
// CommonRcvAdapter, CommonAdapter or CommonPagerAdapter.
package kale.adapter.item;

import android.view.View;

public interface AdapterItem<T> {

    /** The layout inflated for this row. */
    int getLayoutResId();

    /** Called once with the inflated root, to find the views. */
    void bindViews(View root);

    /** Called once after bindViews, for settings that do not depend on the data. */
    void setViews();

    /** Called each time the row shows the item at position. */
    void handleData(T t, int position);
}
