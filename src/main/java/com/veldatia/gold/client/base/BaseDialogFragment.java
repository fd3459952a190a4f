package com.veldatia.gold.client.base;

import android.support.v4.app.DialogFragment;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.client.injection.HasComponent;

/**
 * Base of the app's dialogs. Its host implements HasComponent.
 */
public class BaseDialogFragment extends DialogFragment {

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    /**
     * Subscriber for use cases run by a dialog: failures are shown as a toast.
     */
    public class BaseSubscriber<T> extends BooheeBaseSubscriber<T> {
    }
}
