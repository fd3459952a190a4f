package com.veldatia.gold.client.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.chenenyu.router.Router;

public class GuideDialog extends BaseDialogFragment {

    public static final String URL_RECOMMAND = "/pro/v1/service_guides/51.html";
    public static final String URL_CUSTOMER = "/pro/v1/service_guides/52.html";
    public static final String URL_MANAGER = "/pro/v1/service_guides/53.html";

    public static GuideDialog newInstance() {
        return new GuideDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return initDialog();
    }

    private Dialog initDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogTopInOut);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @OnClick({R.id.bt_recommand, R.id.bt_customer, R.id.bt_manager, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_recommand:
                Router.build("bohegold://web?url=" + URL_RECOMMAND).go(getContext());
                break;
            case R.id.bt_customer:
                Router.build("bohegold://web?url=" + URL_CUSTOMER).go(getContext());

                break;
            case R.id.bt_manager:
                Router.build("bohegold://web?url=" + URL_MANAGER).go(getContext());

                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }
}
