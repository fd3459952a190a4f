/*
 * Shows one order: it reads an order id from the launching Intent, fetches the order through
 * OrderDetailUseCase, and fills the header, buyer, product rows, prices and address from the
 * result. onCreate binds views, injects, reads the Intent and only then calls loadData, because
 * loadData needs both the injected use case and mOrderId. refreshOrder parses the order's detail
 * into productOrder, and the send button hands that object to CustomShipmentActivity. When that
 * screen returns RESULT_OK, loadData runs again and refreshOrder rebuilds the views.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.CartProduct;
import com.veldatia.gold.client.model.Order;
import com.veldatia.gold.client.model.OrderDetail;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductOrder;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.DateFormatUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.domain.interactor.OrderDetailUseCase;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.List;

import javax.inject.Inject;

@Route("activity://ProductOrderDetailActivity")
public class ProductOrderDetailActivity extends BaseToolBarActivity {
    /**
     * Intent extra holding the order id; handleIntent falls back to -1 when it is absent.
     */
    public static final  String KEY_ORDER_ID = "key_order_id";
    /**
     * Request code for CustomShipmentActivity; onActivityResult reloads only when this code comes
     * back with RESULT_OK.
     */
    public static final  int    REQUEST_CODE = 0x88;
    @BindView(R.id.tv_no)
    TextView     mTvNo;
    @BindView(R.id.tv_date)
    TextView     mTvDate;
    @BindView(R.id.iv_avatar)
    ImageView    ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView     tvNickname;
    @BindView(R.id.tv_order_state)
    TextView     tvOrderState;
    @BindView(R.id.ll_goods)
    LinearLayout mLlProduct;
    @BindView(R.id.tv_product_total_price)
    TextView     mTvProductTotalPrice;
    @BindView(R.id.tv_carriage_price)
    TextView     mTvCarriagePrice;
    @BindView(R.id.tv_order_total_title)
    TextView     mTvOrderTotalTitle;
    @BindView(R.id.tv_order_total)
    TextView     mTvOrderTotal;
    @BindView(R.id.tv_real_name)
    TextView     mTvRealName;
    @BindView(R.id.tv_phone)
    TextView     mTvPhone;
    @BindView(R.id.tv_address_details)
    TextView     mTvAddressDetails;
    @BindView(R.id.rl_shipment)
    RelativeLayout rlShipment;
    @BindView(R.id.btn_send)
    TextView       btnSend;
    @BindView(R.id.view_divider_shipment)
    View           viewDividerShipment;
    @Inject
    OrderDetailUseCase mOrderDetailUseCase;
    /**
     * Stays -1 when the Intent lacks KEY_ORDER_ID, and that value is still passed to the use case
     * and to CustomShipmentActivity.
     */
    private int mOrderId = -1;
    /**
     * Null until the first non-null OrderDetail arrives, which is why the profile and shipment
     * click cases check it first.
     */
    private Order        mOrder;
    /**
     * Assigned only when the order has a detail, so a reload whose detail is null keeps the object
     * parsed on an earlier load.
     */
    private ProductOrder productOrder;

    /**
     * The avatar and nickname fall through to the same case and open the buyer's profile by user
     * id; the shipment button opens the shipment URL in BrowserActivity.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_nickname, R.id.btn_shipment, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_nickname:
                if (mOrder != null && mOrder.user != null) {
                    Router.build("activity://ConsumerProfileActivity")
                            .with("id", mOrder.user.id).go(activity);
                }
                break;
            case R.id.btn_shipment:
                if (mOrder != null && mOrder.shipments != null) {
                    BrowserActivity.comeOnBaby(activity, mOrder.shipments.url);
                }
                break;
            // Starts the screen for a result so that onActivityResult can refresh this order once
            // the shipment is saved there.
            case R.id.btn_send:
                Router.build("activity://CustomShipmentActivity").with("KEY_ORDER_ID", mOrderId)
                        .with("KEY_PRODUCT_ORDER", productOrder)
                        .requestCode(REQUEST_CODE)
                        .go(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order_detail);
        ButterKnife.bind(this);
        // Injection must come before loadData, which calls mOrderDetailUseCase straight away.
        initInject();
        handleIntent();
        loadData();
    }

    private void initInject() {
        DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build().inject(this);
    }

    private void handleIntent() {
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, -1);
    }

    /**
     * Also serves as the reload after a shipment is sent; refreshOrder clears mLlProduct before
     * adding rows, so reloading does not duplicate them.
     */
    private void loadData() {
        mOrderDetailUseCase.setParams(mOrderId);
        mOrderDetailUseCase.execute(new BaseCompatActivity.BaseSubscriber<OrderDetail>() {
            @Override
            public void onNext(OrderDetail orderDetail) {
                super.onNext(orderDetail);
                // A null result leaves mOrder and the current views unchanged.
                if (orderDetail != null) {
                    ProductOrderDetailActivity.this.mOrder = orderDetail.order;
                    refreshOrder();
                }
            }
        });
    }

    /**
     * Builds one order-line row and, when the item carries package_items, a nested list of its
     * components under it. The nested container is cleared, then it gets a top divider, then one
     * getView(Product) row for each non-null entry, with an indented divider between entries. For
     * three components the order is divider, row, divider, row, divider, row.
     */
    private View getView(CartProduct product) {
        // Inflated without a parent; refreshOrder attaches it to mLlProduct.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order, null);
        ImageView iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout ll_product_content = (LinearLayout) view.findViewById(R.id.ll_product_content);
        ImageLoader.loadRoundedImage(product.photo_url, iv_thumb, R.mipmap.ic_product_default);
        tv_title.setText(product.title);
        tv_price.setText(String.format(getString(R.string.cart_price), product.base_price));
        tv_price.setTextColor(ContextCompat.getColor(activity, R.color.buy_now_color));
        tv_quantity.setText(String.format(getString(R.string.order_sku_quantity), product.quantity));
        List<Product> products = product.package_items;
        if (!DataUtils.isEmpty(products)) {
            ll_product_content.removeAllViews();
            ll_product_content.addView(
                    LayoutInflater.from(activity).inflate(R.layout.subview_divider, ll_product_content, false));
            Product p;
            for (int i = 0; i < products.size(); i++) {
                p = products.get(i);
                if (p != null) {
                    ll_product_content.addView(getView(p));
                    if (i != products.size() - 1) {
                        ll_product_content
                                .addView(LayoutInflater.from(activity)
                                        .inflate(R.layout.subview_divider_paddingleft, ll_product_content, false));
                    }
                }
            }
        }
        return view;
    }

    /**
     * Same fields as the CartProduct row, but it uses the smaller item_order_product layout, has
     * no nesting, and puts the thumbnail in iv_goods.
     */
    private View getView(Product product) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_product, null);
        ImageView iv_thumb = (ImageView) view.findViewById(R.id.iv_goods);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        ImageLoader.loadRoundedImage(product.photo_url, iv_thumb, R.mipmap.ic_product_default);
        tv_title.setText(product.title);
        tv_price.setText(String.format(getString(R.string.cart_price), product.base_price));
        tv_price.setTextColor(ContextCompat.getColor(activity, R.color.buy_now_color));
        tv_quantity.setText(String.format(getString(R.string.order_sku_quantity), product.quantity));
        return view;
    }

    /**
     * Fills the screen from mOrder, which onNext has just set to a non-null value. The user block
     * and the productOrder block are each skipped when their source is null. The shipment row and
     * the send button are decided on every call.
     */
    private void refreshOrder() {
        if (mOrder.user != null) {
            ImageLoader.loadCircleAvatar(mOrder.user.avatar_url, ivAvatar);
            tvNickname.setText(mOrder.user.nickname);
        }
        if (mOrder.detail != null) {
            // The detail is turned back into JSON text with toString and re-read by Gson as a
            // ProductOrder.
            productOrder = GsonUtils.parseJson(mOrder.detail.toString(), ProductOrder.class);
        }
        tvOrderState.setText(mOrder.state_text);
        boolean hasPackageProduct = false;
        // When no ProductOrder could be parsed, the prices, order number, date, address and
        // product list keep whatever they showed before.
        if (productOrder != null) {
            mTvProductTotalPrice.setText(String.format(getString(R.string.order_total_price), productOrder.products_price));
            mTvCarriagePrice.setText(String.format(getString(R.string.order_list_price), productOrder.carriage));
            // The title shows the item count that CartProduct.productsCount computes over
            // productOrder.items.
            mTvOrderTotalTitle.setText(String.format(getString(R.string.product_total_price_count), CartProduct.productsCount(productOrder.items)));
            mTvOrderTotal.setText(String.format(getString(R.string.order_total_price), mOrder.paid_price));
            mTvNo.setText("订单号：" + mOrder.order_no);
            // Only the date part of a yyyy-MM-dd'T'HH:mm:ss timestamp is kept; an empty created_at
            // leaves just the label.
            mTvDate.setText("下单时间：" + (TextUtils.isEmpty(mOrder.created_at) ? "" : DateFormatUtils.string2String(mOrder.created_at, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")));
            mTvRealName.setText(String.format("收件人：%s", productOrder.real_name));
            mTvRealName.setTextColor(ContextCompat.getColor(activity, R.color.main_font_color));
            mTvPhone.setText(productOrder.cellphone);
            mTvAddressDetails.setText(String.format("收货地址：%1$s %2$s %3$s %4$s", productOrder.province, productOrder.city, productOrder.district, productOrder.street));
            // Despite its name, hasPackageProduct becomes true whenever items is non-empty, and
            // that in turn hides the send button.
            if (!DataUtils.isEmpty(productOrder.items)) {
                hasPackageProduct = true;
                mLlProduct.removeAllViews();
                CartProduct cartProduct;
                for (int i = 0; i < productOrder.items.size(); i++) {
                    cartProduct = productOrder.items.get(i);
                    if (cartProduct != null) {
                        mLlProduct.addView(getView(cartProduct));
                        if (i != productOrder.items.size() - 1) {
                            mLlProduct
                                    .addView(LayoutInflater.from(activity)
                                            .inflate(R.layout.subview_divider_paddingleft, mLlProduct, false));
                        }
                    }
                }
            }
        }
        int state = mOrder.state;
        // The shipment row and its divider are shown together, and only when a shipment URL is
        // present.
        if (mOrder.shipments != null && !TextUtils.isEmpty(mOrder.shipments.url)) {
            rlShipment.setVisibility(View.VISIBLE);
            viewDividerShipment.setVisibility(View.VISIBLE);
        } else {
            rlShipment.setVisibility(View.GONE);
            viewDividerShipment.setVisibility(View.GONE);
        }
        // The send button is shown only for a CustomProductOrder whose state is 2 and which has no
        // item list; every other case hides it.
        if ("CustomProductOrder".equals(mOrder.type) && 2 == state && !hasPackageProduct) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            loadData();
        }
    }
}
