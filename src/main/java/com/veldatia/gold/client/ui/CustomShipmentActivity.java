/*
 * Lets the user close out an order for a custom product. The recipient's name, phone and address
 * come from a parcelable order in the intent. The user either picks a courier and enters a
 * tracking number to report a shipment, or reports that no shipping is needed. The courier choice
 * comes back through a listener on a selection dialog and is kept in shipCrop, and verify checks
 * it and the tracking number before the shipment call. Either call, once it succeeds, sets
 * RESULT_OK, finishes the screen and posts an OrderListEvent on EventBus.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.OrderListEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.ProductOrder;
import com.veldatia.gold.client.model.ShipCrop;
import com.veldatia.gold.client.ui.fragment.ShipCropSelectFragment;
import com.veldatia.gold.domain.interactor.CustomProductDeliveredUseCase;
import com.veldatia.gold.domain.interactor.CustomProductShipmentUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route("activity://CustomShipmentActivity")
public class CustomShipmentActivity extends BaseToolBarActivity implements HasComponent<UserComponent> {
    /**
     * If this extra is missing, orderId is -1 and both submit buttons do nothing.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    /**
     * Optional; when it is absent, handleIntent leaves the recipient labels untouched.
     */
    public static final String KEY_PRODUCT_ORDER = "KEY_PRODUCT_ORDER";
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_details)
    TextView tvAddressDetails;
    @BindView(R.id.tv_ship_crop)
    TextView tvShipCorp;
    @BindView(R.id.et_ship_no)
    EditText etShipNo;
    @BindView(R.id.btn_confirm_send)
    TextView btnConfirmSend;
    @BindView(R.id.btn_dontneed_send)
    TextView btnDontneedSend;
    @Inject
    CustomProductShipmentUseCase shipmentUseCase;
    @Inject
    CustomProductDeliveredUseCase deliveredUseCase;

    private UserComponent userComponent;
    private ProductOrder productOrder;
    /**
     * The current courier choice; it is null until the user picks one, and a null pick from the
     * dialog resets it.
     */
    private ShipCrop shipCrop;
    /**
     * Set only by verify, to the trimmed text of etShipNo.
     */
    private String shipNo;
    private int orderId;

    @OnClick({R.id.rl_ship_crop, R.id.btn_confirm_send, R.id.btn_dontneed_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ship_crop:
                // The current choice is passed in so the dialog can start from it; the listener is
                // attached right after show, which is still before the user can pick anything.
                ShipCropSelectFragment shipCropSelectFragment = ShipCropSelectFragment.newInstance(shipCrop);
                shipCropSelectFragment.show(getSupportFragmentManager(), "ShipCropSelectFragment");
                shipCropSelectFragment.setOnSelectListener(new ShipCropSelectFragment.OnSelectListener() {
                    @Override
                    public void onSelect(ShipCrop c) {
                        shipCrop = c;
                        // The label changes only for a real selection, and a missing text shows as
                        // empty rather than as "null".
                        if (shipCrop != null) {
                            tvShipCorp.setText(TextUtils.isEmpty(c.text) ? "" : c.text);
                        }
                    }
                });
                break;
            case R.id.btn_confirm_send:
                postShipment();
                break;
            case R.id.btn_dontneed_send:
                postDelivered();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen before handleIntent writes to the recipient labels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_shipment);
        ButterKnife.bind(this);
        initInject();
        handleIntent();
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }

    private void initInject() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    private void handleIntent() {
        orderId = getIntent().getIntExtra(KEY_ORDER_ID, -1);
        productOrder = getIntent().getParcelableExtra(KEY_PRODUCT_ORDER);
        if (productOrder != null) {
            tvRealName.setText(String.format("收件人：%s", productOrder.real_name));
            tvRealName.setTextColor(ContextCompat.getColor(activity, R.color.main_font_color));
            tvPhone.setText(productOrder.cellphone);
            // Four positional placeholders joined by spaces, filled in order with province, city,
            // district and street.
            tvAddressDetails.setText(String.format("收货地址：%1$s %2$s %3$s %4$s"
                    , productOrder.province, productOrder.city, productOrder.district, productOrder.street));
        }
    }

    private void postShipment() {
        // verify runs first, so its toasts still show when orderId is -1; past this check shipCrop
        // is non-null because verify returned true.
        if (verify() && orderId != -1) {
            shipmentUseCase.setParams(orderId, shipNo, shipCrop.code);
            shipmentUseCase.execute(new BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    // The result is set before finishing so the caller receives RESULT_OK; the
                    // OrderListEvent then reaches any EventBus subscriber.
                    setResult(RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new OrderListEvent());
                }
            });
        }
    }

    private void postDelivered() {
        // No courier or tracking number is needed here, so verify is skipped.
        if (orderId != -1) {
            deliveredUseCase.setParams(orderId);
            deliveredUseCase.execute(new BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    setResult(RESULT_OK);
                    finish();

                    EventBus.getDefault().post(new OrderListEvent());
                }
            });
        }
    }

    /**
     * Also stores shipNo as a side effect, and postShipment reads that value right after; a number
     * made only of spaces trims to empty and is rejected.
     */
    private boolean verify() {
        if (shipCrop == null) {
            ToastUtils.showToast("请先选择物流公司");
            return false;
        }
        shipNo = etShipNo.getText().toString().trim();
        if (TextUtils.isEmpty(shipNo)) {
            ToastUtils.showToast("请先输入快递单号");
            return false;
        }
        return true;
    }
}
