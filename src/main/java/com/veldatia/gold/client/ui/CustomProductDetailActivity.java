/*
 * Shows one custom product. The product id from the launching intent drives a detail request, and
 * the returned product fills the toolbar title, the price label and a web page built from the host
 * and that id. The bottom button does one of two things, chosen by the share flag read at start:
 * it opens a share dialog, or, after the user confirms, it posts the product as a chat message on
 * EventBus and opens the adviser chat. An options-menu item opens the product editor, and an
 * UpdateCustomProductEvent from EventBus re-runs the request. The product field stays null until
 * the first response arrives, and every action checks it first.
 */
package com.veldatia.gold.client.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.event.UpdateCustomProductEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.model.CustomProductModel;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity://CustomProductDetailActivity")
public class CustomProductDetailActivity extends BaseWebViewActivity implements HasComponent<UserComponent> {

    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_SHOW_SHARE = "EXTRA_SHOW_SHARE";
    public static final String EXTRA_TALK_ID = "talk_id";
    /**
     * Path template that String.format fills with product_id and that is appended to
     * UrlUtils.getHost(); for id 42 it becomes /pro/v1/custom_products/42/detail.html.
     */
    private static final String URL_CUSTOM_PRODUCT = "/pro/v1/custom_products/%d/detail.html";
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Inject
    CustomProductDetailUseCase detailUseCase;
    @Inject
    UnFavoriteProductUseCase unFavoriteProductUseCase;
    @Inject
    FavoriteProductUseCase favoriteProductUseCase;

    private UserComponent userComponent;
    /**
     * Read from EXTRA_SHOW_SHARE with a default of true, so a caller that passes nothing gets the
     * share behaviour.
     */
    private boolean isShowShare;
    private int product_id;
    /**
     * Chat id from the talk_id extra; it stays -1 when the extra is absent, and then
     * sendProductToTalk does nothing.
     */
    private int talkId;
    /**
     * Null until the first detail response; each reload replaces it.
     */
    private CustomProduct product;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_custom_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before initView touches btnSend, injection must
        // precede loadData because loadData uses detailUseCase, and handleIntent must run before
        // both because they read the id and the share flag.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initInject();
        // Registered here and unregistered in onDestroy, so onUpdateCustomProductEvent can trigger
        // a reload only while this screen exists.
        EventBus.getDefault().register(this);
        //友盟统计
        MobclickAgent.onEvent(activity, "tool_viewGoodDetail");
        handleIntent();
        initView();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the value onOptionsItemSelected matches to open the editor.
        menu.add(0, 1, 1, "编辑").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the first response there is no product to edit, so the tap falls through to the
        // default handling.
        if (product == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case 1:
                // Opens the product editor in edit mode and passes it the loaded product.
                Router.build("activity://CustomProductActivity")
                        .with("extra_is_edit", true)
                        .with("extra_custom_product", product)
                        .go(activity);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Share mode opens the share dialog from the converted product; otherwise the
                // product is sent to the chat given by talkId.
                if (isShowShare) {
                    if (product != null) {
                        ShareProductDialog.newInstance(ProductShare.convertFromCustomProduct(product))
                                .show(getSupportFragmentManager(), "ShareProductDialog");
                    }
                } else {
                    sendProductToTalk();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCustomProductEvent(UpdateCustomProductEvent event) {
        // Re-fetches with the same product_id, then redraws the title, price and page.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }

    private void sendProductToTalk() {
        // Needs both a real chat id and a loaded product; the default -1 fails talkId > 0, so
        // without the extra no dialog appears.
        if (talkId > 0 && product != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("确定发送吗？")
                    .setMessage(product.description)
                    .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SendMsgModel model = SendMsgModel.generateCustomProductMsgModel(talkId, product);
                            // The message model goes out on EventBus to whichever subscriber
                            // handles it, and then the adviser chat screen opens.
                            EventBus.getDefault().post(model);
                            Router.build("activity://AdviserChatActivity").go(activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
    }

    private void initInject() {
        // The component is kept in a field so that getComponent can return it.
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    private void handleIntent() {
        // -1 marks a missing id, but loadData and the page URL still use it as it is.
        product_id = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        isShowShare = getIntent().getBooleanExtra(EXTRA_SHOW_SHARE, true);
        talkId = getIntent().getIntExtra(EXTRA_TALK_ID, -1);
    }

    private void initView() {
        if (isShowShare) {
            btnSend.setText("推荐给客户");
        } else {
            btnSend.setText("发送");
        }
    }

    private void loadData() {
        // Parameters are set on the use case just before each execute, so every reload asks for
        // the current product_id.
        detailUseCase.setParams(product_id);
        detailUseCase.execute(new BaseSubscriber<CustomProductModel>() {
            @Override
            public void onNext(CustomProductModel productDetail) {
                super.onNext(productDetail);
                product = productDetail.product;
                initProductView();
            }
        });
    }

    private void initProductView() {
        if (product != null) {
            setToolbarTitle(product.title);
            tvPrice.setText("¥" + product.base_price);
            loadUrl(UrlUtils.getHost() + String.format(URL_CUSTOM_PRODUCT, product_id));

            // The progress bar is hidden on a fixed 2000 ms timer that starts after loadUrl is
            // called, not when the page finishes loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressBar();
                }
            },2000);
        }
    }
}
