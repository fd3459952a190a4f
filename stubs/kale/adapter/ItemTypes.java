// Part of the stand-in for the kale CommonAdapter library: maps the item types the adapters
// return (any Object) to the int view types Android's adapters use, in order of first use.
package kale.adapter;

import java.util.ArrayList;
import java.util.List;

class ItemTypes {

    private final List<Object> types = new ArrayList<>();

    int toViewType(Object type) {
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    Object toType(int viewType) {
        return types.get(viewType);
    }
}
