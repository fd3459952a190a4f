package com.veldatia.gold.client.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.client.injection.HasComponent;

/**
 * Base of every fragment. Its host is a BaseCompatActivity.
 */
public class BaseFragment extends Fragment {

    protected BaseCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseCompatActivity) context;
    }

    /**
     * The component of the host activity, which implements HasComponent.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    /**
     * Called by the host when the fragment is first shown, for the data it loads only then.
     */
    public void loadFirst() {
    }

    /**
     * Whether the fragment is no longer part of its activity.
     */
    public boolean isRemoved() {
        return !isAdded() || isRemoving();
    }

    /**
     * Subscriber for use cases run by a fragment: failures are shown as a toast.
     */
    public class BaseSubscriber<T> extends BooheeBaseSubscriber<T> {
    }
}
