package com.veldatia.gold.client.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.R;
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
     * A sheet at the bottom of the screen, as wide as the screen, sliding in and out (the form
     * EditServiceDialog builds for itself).
     */
    protected Dialog bottomDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomInOut);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Subscriber for use cases run by a dialog: failures are shown as a toast.
     */
    public class BaseSubscriber<T> extends BooheeBaseSubscriber<T> {
    }
}
