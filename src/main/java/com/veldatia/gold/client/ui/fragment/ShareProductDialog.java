/*
 * Shows the share choices for one ProductShare and acts on the tapped one. newInstance puts the
 * ProductShare in the arguments bundle, onCreateView reads it back into productShare, and
 * onActivityCreated injects shortUrlUseCase, so both must have run before a tap reaches
 * onViewClicked. Sharing a link asks the short-URL use case first and shares only in its onNext.
 * The QR and picture choices open other screens through the router with the same ProductShare, and
 * copying puts the recommendation text on the clipboard. Every choice, cancel included, ends with
 * the dialog dismissed.
 */
package com.veldatia.gold.client.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseDialogFragment;
import com.veldatia.gold.client.event.ClickEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.model.ShortUrl;
import com.veldatia.gold.client.util.ClipboardUtils;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.gold.domain.interactor.ShortUrlUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * Bottom sheet to share a product or custom product: as a (shortened) link, as a QR card, as
 * several pictures, or by copying its recommendation text.
 */
public class ShareProductDialog extends BaseDialogFragment {
    /**
     * Key for the ProductShare both in the arguments bundle and in the router extras for the QR
     * and picture screens, so sender and receivers read the same name.
     */
    private static final String PRODUCT_SHARE = "product_share";

    /**
     * Set in onActivityCreated through the UserComponent, not at construction; null before then.
     */
    @Inject
    ShortUrlUseCase shortUrlUseCase;

    /**
     * Stays null when the dialog has no arguments; onViewClicked then dismisses on any tap.
     */
    private ProductShare productShare;

    /**
     * The ProductShare goes in the arguments bundle rather than a field, so the platform can
     * restore it when it recreates the fragment.
     */
    public static ShareProductDialog newInstance(ProductShare productShare) {
        ShareProductDialog dialog = new ShareProductDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PRODUCT_SHARE, productShare);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_product, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            productShare = getArguments().getParcelable(PRODUCT_SHARE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after the view exists; the use case is first needed only when a
        // choice is tapped.
        getComponent(UserComponent.class).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window itself comes from the base class's bottomDialog.
        return bottomDialog();
    }

    @OnClick({R.id.tv_share_link, R.id.tv_share_qrcode, R.id.tv_share_images, R.id.tv_copy,
            R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Cancel and a missing ProductShare both close at once, so the cases below can read
        // productShare fields without null checks.
        if (view.getId() == R.id.tv_cancel || productShare == null) {
            dismissAllowingStateLoss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_link:
                shareLink();
                break;
            case R.id.tv_share_qrcode:
                Router.build("activity://ProductQrCodeActivity")
                        .with(PRODUCT_SHARE, productShare).go(getActivity());
                dismissAllowingStateLoss();
                break;
            case R.id.tv_share_images:
                // The analytics event is recorded before the picture screen opens.
                MobclickAgent.onEvent(getActivity(), ClickEvent.SHANGPIN_FENXIANG_DUOTU);
                Router.build("activity://MultiImageShareActivity")
                        .with(PRODUCT_SHARE, productShare).go(getActivity());
                dismissAllowingStateLoss();
                break;
            case R.id.tv_copy:
                MobclickAgent.onEvent(getActivity(), ClickEvent.shangpin_fenxiang_xybfuzhi);
                // A null or empty recommendation is copied as an empty string rather than passed
                // on as null.
                ClipboardUtils.copyText(TextUtils.isEmpty(productShare.share_recommend) ? ""
                        : productShare.share_recommend);
                // A toast confirms the copy before the dialog closes.
                ToastUtils.showToast("已复制");
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Shares the product's web page; the short form of its link when the server gives one.
     */
    private void shareLink() {
        MobclickAgent.onEvent(getActivity(), ClickEvent.tool_shareProduct);
        // Custom products and other products have different page URLs: a product_type equal to
        // PRODUCT_TYPE_CUSTOM uses getCustomProductUrl(sku), and any other value, null included,
        // uses getProductUrl(sku), since equals is called on the constant.
        final String url = ProductShare.PRODUCT_TYPE_CUSTOM.equals(productShare.product_type)
                ? ShareUtils.getCustomProductUrl(productShare.sku)
                : ShareUtils.getProductUrl(productShare.sku);
        // The long URL is handed to the use case as its parameter before the request starts.
        shortUrlUseCase.setParams(url);
        shortUrlUseCase.execute(new BaseDialogFragment.BaseSubscriber<ShortUrl>() {
            @Override
            public void onNext(ShortUrl shortUrl) {
                super.onNext(shortUrl);
                // Falls back to the long URL when the response or its short_url is null or empty,
                // so a link is shared either way.
                String target = shortUrl == null || TextUtils.isEmpty(shortUrl.short_url)
                        ? url : shortUrl.short_url;
                // The activity may be gone by the time the response arrives; sharing is then
                // skipped, but the dialog is still dismissed.
                if (getActivity() != null) {
                    ShareUtils.shareLink(getActivity(), productShare.title,
                            productShare.share_note, productShare.photo_url, target);
                }
                // Dismissal waits for the response, so the sheet stays up while the short URL is
                // requested.
                dismissAllowingStateLoss();
            }
        });
    }
}
