/*
 * Exercises the maintenance shop. setUp logs in, and most tests begin with openCart, which opens
 * the product list and taps the cart icon on the given rows. Totals are read from the screen,
 * toasts from the custom toast view and orders from the server's data. The orders array already
 * holds two entries, so new orders are read from index 2 on.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.qt.solarapk.Phone;
import com.qt.solarapk.R;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
        phone.login("13800000000", "123456");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 19: products, cart badge, detail, cart, settle, the server holds the orders
    @Test
    public void productsGoToCartAndBecomeOrders() {
        // Row 0 is tapped twice, so the cart has three lines: product 1 with quantity 2, plus one
        // each of product 2 and the row-2 product.
        openCart(0, 0, 1, 2);
        assertEquals("3", text("tv_cart_count"));
        ListView products = (ListView) phone.find("lv_product_list");
        shadowOf(products).performItemClick(1);
        WebView web = (WebView) phone.waitFor(ProductInfoActivity.class).findViewById(R.id.web_product_info);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("productid=2"));
        phone.back();
        phone.tap("im_cart_enter");
        phone.waitFor(CartLIstActivity.class);
        // Deleting the row-2 line asks for confirmation; the positive button confirms it, leaving
        // products 1 and 2.
        tapRow("lv_cart_list", 2, R.id.tv_commodity_delete);
        ((AlertDialog) phone.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        phone.tap("ck_all");
        // 697.0 = 2 × 199.0 for product 1 plus 1 × 299.0 for product 2, the unit prices that
        // cartTotalFollowsChecksAndCounts implies.
        assertEquals("合计:¥697.0", text("tv_show_price"));
        phone.tap("tv_settlement");
        phone.waitFor(SubmitOrderActivity.class);
        assertEquals("合计:¥697.0", text("tv_submit_total"));
        phone.tap("tv_submit_settlement");
        phone.waitFor(CartLIstActivity.class);
        assertEquals("已提交运维订单", toast());
        JSONArray orders = phone.server.data().getJSONArray("orders");
        Set<String> lines = new HashSet<>();
        for (int i = 2; i < orders.size(); i++) {
            lines.add(orders.getJSONObject(i).getString("product_id") + ":" + orders.getJSONObject(i).get("quantity"));
        }
        assertEquals(Set.of("1:2", "2:1"), lines);
        assertEquals(4, orders.size());
    }

    // settling twice orders each line once; a line the server refuses is told, and settling again sends it alone
    @Test
    public void settlingOrdersEachLineOnce() {
        openCart(0, 1);
        phone.tap("im_cart_enter");
        phone.waitFor(CartLIstActivity.class);
        phone.tap("ck_all");
        phone.tap("tv_settlement");
        phone.waitFor(SubmitOrderActivity.class);
        JSONArray products = phone.server.data().getJSONArray("products");
        // With product 2 gone from the server, its line is refused with the not-found toast while
        // product 1 is ordered.
        Object second = products.remove(1);
        View settle = phone.find("tv_submit_settlement");
        // Two clicks with no time run between them; a second submission would push orders above 4.
        settle.performClick();
        settle.performClick();
        phone.run(1500);
        assertEquals("电站或产品不存在", toast());
        assertTrue(phone.front() instanceof SubmitOrderActivity);
        // Put back at the same index; settling again sends only the refused line, so the total
        // stays at 4 orders.
        products.add(1, second);
        phone.tap("tv_submit_settlement");
        phone.waitFor(CartLIstActivity.class);
        JSONArray orders = phone.server.data().getJSONArray("orders");
        assertEquals(4, orders.size());
        assertEquals(Set.of("1", "2"), Set.of(orders.getJSONObject(2).getString("product_id"),
                orders.getJSONObject(3).getString("product_id")));
    }

    // job 20: the more-products grid, a product opens its detail with the partner button
    @Test
    public void moreProductsOpenDetail() {
        phone.launch(MoreProductActivity.class, new Intent());
        phone.run(1500);
        assertTrue(phone.texts().containsAll(List.of("户用光伏", "光伏车棚", "敬请期待")));
        // Grid position 3 is the fourth product, so its detail loads /h5/home_products/4.
        shadowOf((GridView) phone.find("grid_more_product")).performItemClick(3);
        HomeWebDetailActivity detail = phone.waitFor(HomeWebDetailActivity.class);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_cache)).getLastLoadedUrl().endsWith("/h5/home_products/4"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_partner).getVisibility());
    }

    // the cart's total follows check, uncheck, + and -; nothing checked cannot be settled
    @Test
    public void cartTotalFollowsChecksAndCounts() {
        openCart(0, 0, 1);
        phone.tap("im_cart_enter");
        phone.waitFor(CartLIstActivity.class);
        // No line starts checked, so the total is 0.0 with items in the cart.
        assertEquals("合计:¥0.0", text("tv_show_price"));
        tapRow("lv_cart_list", 0, R.id.ck_chose);
        assertEquals("合计:¥398.0", text("tv_show_price"));
        tapRow("lv_cart_list", 0, R.id.iv_add);
        assertEquals("合计:¥597.0", text("tv_show_price"));
        tapRow("lv_cart_list", 1, R.id.iv_add);
        // Adding to an unchecked line leaves the total alone; row 1 now holds 2 of product 2.
        assertEquals("合计:¥597.0", text("tv_show_price"));
        tapRow("lv_cart_list", 0, R.id.iv_sub);
        tapRow("lv_cart_list", 0, R.id.iv_sub);
        // Row 0 goes 3 → 2 → 1, and the third minus leaves it at 1, so the total is one unit:
        // 199.0.
        tapRow("lv_cart_list", 0, R.id.iv_sub);
        assertEquals("合计:¥199.0", text("tv_show_price"));
        tapRow("lv_cart_list", 1, R.id.ck_chose);
        // 199.0 + 2 × 299.0 = 797.0, and the button counts the two checked lines.
        assertEquals("合计:¥797.0", text("tv_show_price"));
        assertEquals("结算(2)", text("tv_settlement"));
        tapRow("lv_cart_list", 0, R.id.ck_chose);
        tapRow("lv_cart_list", 1, R.id.ck_chose);
        assertEquals("合计:¥0.0", text("tv_show_price"));
        phone.tap("tv_settlement");
        assertEquals("请您先勾选某个商品", toast());
        assertTrue(phone.front() instanceof CartLIstActivity);
    }

    // the product list, with a tap on the cart of each given row
    private void openCart(int... rows) {
        phone.launch(ProductListActivity.class, new Intent());
        phone.run(1500);
        assertTrue(phone.texts().contains("年度运维套餐"));
        for (int row : rows) {
            tapRow("lv_product_list", row, R.id.im_product_cart);
        }
    }

    private void tapRow(String list, int row, int id) {
        ((ListView) phone.find(list)).getChildAt(row).findViewById(id).performClick();
        phone.run(300);
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text comes from its tv_toastMsg view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toastMsg)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }
}
