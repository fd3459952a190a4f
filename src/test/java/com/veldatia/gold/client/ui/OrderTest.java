package com.veldatia.gold.client.ui;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.veldatia.gold.AppFlow.find;
import static com.veldatia.gold.AppFlow.layout;
import static com.veldatia.gold.AppFlow.returnResult;
import static com.veldatia.gold.AppFlow.text;
import static com.veldatia.gold.AppFlow.texts;
import static com.veldatia.gold.AppFlow.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adviser's orders from the me tab: the list, an order's detail, and shipping a custom-product
 * order. Custom orders 701 and 704 wait for shipment in the stand-in's data; the tests that ship
 * them run last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderTest {

    @Test
    public void a1_ordersListOneItemAndManyItemRowsAndTheBuyerOpensTheProfile() {
        OrderListActivity orders = openOrders();
        View single = waitForRow(orders, "乳清蛋白粉");
        assertTrue(texts(single).containsAll(Arrays.asList("赵丽", "已发货", "¥199.00", "x1",
                "共1件商品 实付：", "(含运费¥0.00)")));
        assertEquals(View.GONE, single.findViewById(R.id.image_list).getVisibility());

        View many = waitForRow(orders, "已完成");
        LinearLayout thumbs = (LinearLayout) many.findViewById(R.id.image_list);
        assertEquals(View.VISIBLE, thumbs.getVisibility());
        assertEquals(3, thumbs.getChildCount());
        assertEquals(View.GONE, many.findViewById(R.id.rl_item_order).getVisibility());
        assertTrue(texts(many).containsAll(Arrays.asList("王小明", "共5件商品 实付：", "¥217.00")));

        // A custom-product order has no items: no item area, and its own price and carriage.
        View custom = waitForRow(orders, "王小明", "待发货");
        assertEquals(View.GONE, custom.findViewById(R.id.rl_item_order).getVisibility());
        assertEquals(View.GONE, custom.findViewById(R.id.image_list).getVisibility());
        assertEquals("¥299.00", text(custom, R.id.tv_order_price));
        assertEquals("(含运费¥0.00)", text(custom, R.id.tv_carriage));

        many.findViewById(R.id.tv_nickname).performClick();
        ConsumerProfileActivity profile = AppFlow.follow(ConsumerProfileActivity.class);
        assertEquals(2001, profile.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void a2_orderDetailShowsItemsPricesReceiverAndOpensTheTrackingPage() {
        OrderListActivity orders = openOrders();
        ProductOrderDetailActivity detail = openDetail(orders, "GO20240309002", "乳清蛋白粉");
        assertEquals("下单时间：2024-03-09", text(detail, R.id.tv_date));
        assertEquals("已发货", text(detail, R.id.tv_order_state));
        assertEquals("赵丽", text(detail, R.id.tv_nickname));
        assertTrue(texts(detail.findViewById(R.id.ll_goods)).containsAll(Arrays.asList("乳清蛋白粉", "x1", "¥199.00")));
        assertEquals("共1件商品 实付款：", text(detail, R.id.tv_order_total_title));
        assertEquals("¥199.00", text(detail, R.id.tv_order_total));
        assertEquals("收件人：赵丽", text(detail, R.id.tv_real_name));
        assertEquals("收货地址：浙江省 杭州市 西湖区 文三路 2 号", text(detail, R.id.tv_address_details));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_shipment).getVisibility());

        AppFlow.click(detail, R.id.btn_shipment);
        BrowserActivity browser = AppFlow.follow(BrowserActivity.class);
        assertTrue(browser.getIntent().getStringExtra(BrowserActivity.KEY_URL).endsWith("/pro/v1/shipments/702.html"));
    }

    @Test
    public void a3_shipmentAsksForCarrierThenNumberAndThePickerMarksTheChoice() {
        OrderListActivity orders = openOrders();
        ProductOrderDetailActivity detail = openDetail(orders, "GO20240310001", "王小明", "待发货");
        CustomShipmentActivity ship = openShipment(detail);

        AppFlow.click(ship, R.id.btn_confirm_send);
        assertEquals("请先选择物流公司", ShadowToast.getTextOfLatestToast());
        pickCarrier(ship, "顺丰速运");
        ((TextView) ship.findViewById(R.id.et_ship_no)).setText("   ");
        AppFlow.click(ship, R.id.btn_confirm_send);
        assertEquals("请先输入快递单号", ShadowToast.getTextOfLatestToast());
        assertFalse(ship.isFinishing());

        AppFlow.click(ship, R.id.rl_ship_crop);
        waitForCarriers();
        assertEquals(View.VISIBLE, findInDialog("顺丰速运", R.id.tv_check).getVisibility());
        assertEquals(View.INVISIBLE, findInDialog("圆通速递", R.id.tv_check).getVisibility());
    }

    @Test
    public void b1_shippingACustomOrderWithCarrierAndNumberShowsItAsShipped() {
        OrderListActivity orders = openOrders();
        ProductOrderDetailActivity detail = openDetail(orders, "GO20240310001", "王小明", "待发货");
        CustomShipmentActivity ship = openShipment(detail);
        assertEquals("收件人：王小明", text(ship, R.id.tv_real_name));
        assertEquals("收货地址：上海市 上海市 徐汇区 漕溪北路 1 号", text(ship, R.id.tv_address_details));

        pickCarrier(ship, "圆通速递");
        ((TextView) ship.findViewById(R.id.et_ship_no)).setText("YT9000000001");
        AppFlow.click(ship, R.id.btn_confirm_send);
        waitForShipped(detail, ship, "已发货");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_shipment).getVisibility());
        waitForRow(orders, "王小明", "已发货");
    }

    @Test
    public void b2_markingACustomOrderAsNeedingNoShipment() {
        OrderListActivity orders = openOrders();
        ProductOrderDetailActivity detail = openDetail(orders, "GO20240311004", "赵丽", "待发货");
        CustomShipmentActivity ship = openShipment(detail);
        AppFlow.click(ship, R.id.btn_dontneed_send);
        waitForShipped(detail, ship, "无需发货");
        waitForRow(orders, "赵丽", "无需发货");
    }

    // ---------------------------------------------------------------- helpers

    private static OrderListActivity openOrders() {
        HomeActivity home = AppFlow.loginToHome();
        AppFlow.click(home, R.id.tab_my);
        AppFlow.click(home, R.id.item_order);
        OrderListActivity orders = AppFlow.follow(OrderListActivity.class);
        AppFlow.idleFor(600);
        return orders;
    }

    private static ProductOrderDetailActivity openDetail(OrderListActivity orders, final String orderNo,
                                                         String... shown) {
        waitForRow(orders, shown).findViewById(R.id.ll_content).performClick();
        final ProductOrderDetailActivity detail = AppFlow.follow(ProductOrderDetailActivity.class);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("订单号：" + orderNo).equals(text(detail, R.id.tv_no));
            }
        });
        return detail;
    }

    private static CustomShipmentActivity openShipment(ProductOrderDetailActivity detail) {
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_send).getVisibility());
        AppFlow.click(detail, R.id.btn_send);
        return AppFlow.follow(CustomShipmentActivity.class);
    }

    private static void waitForCarriers() {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findInDialog("圆通速递", R.id.tv_name) != null;
            }
        });
    }

    private static void pickCarrier(CustomShipmentActivity ship, String name) {
        AppFlow.click(ship, R.id.rl_ship_crop);
        waitForCarriers();
        findInDialog(name, R.id.tv_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, text(ship, R.id.tv_ship_crop));
    }

    /** The shipment screen closes with RESULT_OK; the detail it returns to loads the new state. */
    private static void waitForShipped(final ProductOrderDetailActivity detail, final CustomShipmentActivity ship,
                                       final String state) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ship.isFinishing();
            }
        });
        returnResult(detail, ship);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return state.equals(text(detail, R.id.tv_order_state));
            }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.btn_send).getVisibility());
    }

    /** Lays the latest dialog out and returns the view with this id in the part that shows the text. */
    private static View findInDialog(String text, int id) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        return find(root, text, id);
    }
}
