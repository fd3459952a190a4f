/*
 * Bottom-anchored dialog offering copy, edit, delete and cancel for one custom product passed in
 * through the arguments bundle. Copy and delete call their use cases with the product id, then
 * post UpdateCustomProductEvent and dismiss once a result arrives. Edit opens
 * CustomProductActivity in edit mode with the id, and delete first asks for confirmation. The
 * product is read in onCreateView and the use cases are injected in onActivityCreated, so both are
 * set before the dialog window is shown.
 */
package com.veldatia.gold.client.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseDialogFragment;
import com.veldatia.gold.client.event.UpdateCustomProductEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.domain.interactor.DeleteCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.DuplicateCustomProductsUseCase;
import com.chenenyu.router.Router;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditServiceDialog extends BaseDialogFragment {
    /**
     * Bundle key written by newInstance and read by initView.
     */
    private static final String CUSTOM_PRODUCT = "custom_product";

    @Inject DeleteCustomProductsUseCase deleteUseCase;
    @Inject DuplicateCustomProductsUseCase duplicateUseCase;

    private CustomProduct product;

    /**
     * Storing the product in the arguments bundle lets it be read again when the fragment is
     * re-created from saved state.
     */
    public static EditServiceDialog newInstance(CustomProduct product) {
        EditServiceDialog dialog = new EditServiceDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CUSTOM_PRODUCT, product);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_product, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(UserComponent.class).inject(this);

    }

    /**
     * Missing arguments leave product null, which turns copy, edit and delete into no-ops.
     */
    private void initView() {
        if (getArguments() != null) {
            product = getArguments().getParcelable(CUSTOM_PRODUCT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the custom bottom dialog instead of the default. DialogFragment then sets the
        // view from onCreateView as its content.
        return initDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the WRAP_CONTENT height from initDialog with a fixed 194dp, converted to
        // pixels, at full width. It is reapplied on every resume.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dip2px(194));
    }

    private Dialog initDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomInOut);
        // Removes decor padding so the MATCH_PARENT width reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * onNext is the only override, so the event is posted and the dialog closed only when a result
     * arrives.
     */
    private void delete() {
        if (product != null) {
            deleteUseCase.setParams(product.id);
            deleteUseCase.execute(new BaseDialogFragment.BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    EventBus.getDefault().post(new UpdateCustomProductEvent());
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Same flow as delete, but with the duplicate use case.
     */
    private void copy() {
        if (product != null) {
            duplicateUseCase.setParams(product.id);
            duplicateUseCase.execute(new BaseDialogFragment.BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    EventBus.getDefault().post(new UpdateCustomProductEvent());
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * tv_edit does nothing when product is null. tv_delete only opens the confirmation here; the
     * request is made from its positive button.
     */
    @OnClick({R.id.tv_copy, R.id.tv_cancel, R.id.tv_edit, R.id.tv_delete}) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                copy();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_edit:
                if (product != null) {
                    Router.build("activity://CustomProductActivity")
                            .with("extra_is_edit", true)
                            .with("id", product.id)
                            .go(getActivity());
                    // Dismissed only after navigation has been started.
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_delete:
                // The negative button has no listener, so it just closes the alert and leaves this
                // dialog open.
                new AlertDialog.Builder(getContext())
                        .setMessage("确定要删除吗？")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();


                break;
        }
    }


}
