/*
 * Exercises the customer's material shop under Robolectric: putting goods in the cart from the
 * grid, the cart sheet and its totals, the order popup with its address and time, the checkstand,
 * search, city change, and material orders with a refund. shop() logs in, opens MainActivity on
 * the material tab and waits for the goods grid; orders() opens the order list from the mine tab.
 * Screens started for a result are answered by hand through result(), and what the app stored is
 * checked against raw JSON fetched from the server with server(path). Views are mostly found by
 * their text through find() and goods().
 */
package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.ui.activities.CancelReasonActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material shop and material orders, customer side. */
public class MaterialShopTest extends AppTestBase {

    /**
     * Depth-first search that returns the first TextView whose text contains the given substring,
     * checking a parent before its children; it returns null when nothing matches, which tests use
     * to wait until goods leave the grid.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Both overloads read a TextView's text by id, one under a view such as a list row or popup,
     * the other in an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the click's own work (and ButterKnife's debounce reset) run. */
    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The customer's material tab, loaded from the stand-in. */
    private static MainActivity shop() {
        loginAs("13800000001", "123456");
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_material));
        // The grid is treated as loaded once it has more than two cells.
        waitUntil(() -> ((GridView) main.findViewById(R.id.hgv_goods)).getChildCount() > 2);
        return main;
    }

    /** The grid cell that shows the named goods. */
    private static View goods(Activity main, String name) {
        // Only the cells the grid currently shows are searched, so a test first waits for the
        // goods it needs to be displayed.
        GridView grid = main.findViewById(R.id.hgv_goods);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (find(grid.getChildAt(i), name) != null) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no goods " + name);
    }

    private static View popup() {
        // The latest popup must still be showing, so a popup that was dismissed fails here instead
        // of giving stale views.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void shotView(View view, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** What the stand-in answers the logged-in user for a path, as raw JSON. */
    private static String server(String path) throws IOException {
        // Sends the logged-in user's stored token as the token header; without a saved token the
        // header is empty. The body is read whole as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/api/" + path).openConnection();
        c.setRequestProperty("token", MyApplication.getSharedreferences().getString("token", ""));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Picks the first date and time on the wheels, which reopens the order popup. */
    private static View pickTime(View pay) {
        // Confirms the time wheels in their first position; callers must continue with the
        // returned view, which is the order popup shown again.
        tap(pay.findViewById(R.id.select_time));
        tap(popup().findViewById(R.id.tv_ok));
        return popup();
    }

    /** The material orders screen, opened from the mine tab. */
    private static MaterialOrderActivity orders(MainActivity main) {
        tap(main.findViewById(R.id.rb_mine));
        tap(main.findViewById(R.id.tv_my_material_order));
        MaterialOrderActivity orders = (MaterialOrderActivity) next(main);
        // The list fills asynchronously, so the screen is returned only after it shows at least
        // one row.
        waitUntil(() -> ((ViewGroup) orders.findViewById(R.id.rv_material_order)).getChildCount() > 0);
        return orders;
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    private static void result(Activity caller, Activity done) {
        // The finished screen's own intent is used as the request, which is the intent the caller
        // started it with.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    @Test
    public void orderPlacedInShopIsStoredAndListed() throws Exception {
        MainActivity main = shop();
        shot(main, "mshop-goods");
        tap(goods(main, "PPR水管").findViewById(R.id.iv_shop_car));
        tap(goods(main, "PPR水管").findViewById(R.id.item_material_add));
        tap(goods(main, "弯头").findViewById(R.id.iv_shop_car));
        tap(main.findViewById(R.id.rl_shop_car));
        shot(main, "mshop-cart-sheet");
        tap(main.findViewById(R.id.rl_shop_car));
        tap(main.findViewById(R.id.btn_to_settlement));
        View pay = pickTime(popup());
        assertTrue(text(pay, R.id.select_address).startsWith("上海市"));
        assertEquals("27.00元", text(pay, R.id.tv_material_money));
        assertEquals("37.0元", text(pay, R.id.tv_total_money));
        shotView(pay.getRootView(), "mshop-pay-info");
        tap(pay.findViewById(R.id.btn_pay_now));

        PayCheckStandActivity stand = (PayCheckStandActivity) next(main);
        int id = stand.getIntent().getIntExtra("id", 0);
        assertEquals(5, stand.getIntent().getIntExtra("buyType", 0));
        assertEquals(37.0, stand.getIntent().getDoubleExtra("payPrice", 0), 0.001);
        shot(stand, "mshop-checkstand");
        // The first pay tap comes before any pay method is chosen; Alipay is then picked and
        // payment is tried again.
        tap(stand.findViewById(R.id.btn_to_pay));
        tap(stand.findViewById(R.id.rl_click_alipay));
        tap(stand.findViewById(R.id.btn_to_pay));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stand.isFinishing());
        assertTrue(server("materialMallOrder/detail?id=" + id).contains("\"orderStatus\":0"));

        MaterialOrderActivity orders = orders(main);
        View row = ((ViewGroup) orders.findViewById(R.id.rv_material_order)).getChildAt(0);
        String detail = server("materialMallOrder/detail?id=" + id);
        // Extracts the orderNo value from the raw JSON with a regex; for {"orderNo":"M1",...} it
        // yields M1.
        String orderNo = detail.replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
        assertEquals("订单编号：" + orderNo, text(row, R.id.tv_order_number));
        assertEquals("PPR水管×2、弯头×1", text(row, R.id.tv_order_goods));
        assertEquals("37.0元", text(row, R.id.tv_order_price));
        shot(orders, "mshop-orders");
        tap(row.findViewById(R.id.ll_click_order));
        MaterialOrderDetailActivity shown = (MaterialOrderDetailActivity) next(orders);
        waitUntil(() -> orderNo.equals(text(shown, R.id.tv_order_number)));
        assertEquals("27.0元", text(shown, R.id.tv_order_material_money));
        assertEquals("37.0元", text(shown, R.id.tv_order_total_price));
        // The detail screen must list two goods rows, one per kind of goods in the order.
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.rv_goods)).getChildCount());
        shot(shown, "mshop-order-detail");
    }

    @Test
    public void cartCountsTotalsAndChecksBeforeOrdering() throws Exception {
        loginAs("13800000001", "123456");
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        // Every saved address is deleted first, so the order popup opens with no address and
        // refuses to pay.
        for (AddressListBean.DataBean a : data.getAllAddress().toBlocking().first().getData()) {
            data.deleteAddress(a.getId()).toBlocking().first();
        }
        MainActivity main = shop();
        tap(main.findViewById(R.id.rl_shop_car));
        assertEquals("先去添加商品吧！", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.btn_to_settlement));
        assertEquals("您还没有添加商品，请先去添加商品吧！", ShadowToast.getTextOfLatestToast());

        tap(goods(main, "PPR水管").findViewById(R.id.iv_shop_car));
        for (int i = 0; i < 3; i++) {
            // The first tap adds an elbow through the cart icon, which is then replaced by a plus
            // control; taps two and three use that control.
            tap(goods(main, "弯头").findViewById(i == 0 ? R.id.iv_shop_car : R.id.item_material_add));
        }
        assertEquals("4", text(main, R.id.tv_goods_num));
        assertEquals("21.00元", text(main, R.id.tv_total_money));
        tap(main.findViewById(R.id.rl_shop_car));
        ViewGroup sheet = main.findViewById(R.id.rv_shop_car_list);
        tap(sheet.getChildAt(1).findViewById(R.id.item_material_delete));
        assertEquals("2", text(goods(main, "弯头"), R.id.item_material_num));
        tap(sheet.getChildAt(0).findViewById(R.id.item_material_delete));
        assertEquals("2", text(main, R.id.tv_goods_num));
        assertEquals("6.00元", text(main, R.id.tv_total_money));
        // With the pipe gone, its cart icon must be VISIBLE again.
        assertEquals(View.VISIBLE, goods(main, "PPR水管").findViewById(R.id.iv_shop_car).getVisibility());
        tap(main.findViewById(R.id.rl_shop_car));

        tap(main.findViewById(R.id.btn_to_settlement));
        View pay = popup();
        tap(pay.findViewById(R.id.btn_pay_now));
        assertEquals("请选择您的收货地址", ShadowToast.getTextOfLatestToast());
        // An address is added only now, so the address screen has exactly this one to pick; the
        // stored order must carry it and a material cost of 6.0.
        data.addServiceAddress("add", 0, "广州市天河区", "体育西路1号", "", "李四", "13800000009").toBlocking().first();
        tap(pay.findViewById(R.id.select_address));
        SelectAddressActivity select = (SelectAddressActivity) next(main);
        tap(select.findViewById(R.id.rl_click_address));
        result(main, select);
        pay = popup();
        assertTrue(text(pay, R.id.select_address).contains("体育西路1号"));
        tap(pay.findViewById(R.id.btn_pay_now));
        assertEquals("请选择您要配送的时间！", ShadowToast.getTextOfLatestToast());
        tap(pickTime(pay).findViewById(R.id.btn_pay_now));
        int id = next(main).getIntent().getIntExtra("id", 0);
        String stored = server("materialMallOrder/detail?id=" + id);
        assertTrue(stored, stored.contains("体育西路1号") && stored.contains("\"materialCost\":6.0"));

        tap(main.findViewById(R.id.rl_shop_car));
        // Clearing the cart hides the count badge, sets the total to 0.00 and removes the sheet's
        // list from the view tree.
        tap(main.findViewById(R.id.clear_shop_car));
        assertEquals(View.GONE, main.findViewById(R.id.tv_goods_num).getVisibility());
        assertEquals("0.00元", text(main, R.id.tv_total_money));
        assertNull(main.findViewById(R.id.rv_shop_car_list));
    }

    @Test
    public void aReloadLeavesTheCartOnTheGoodsThatTheGridShows() {
        MainActivity main = shop();
        tap(goods(main, "弯头").findViewById(R.id.iv_shop_car));
        tap(goods(main, "弯头").findViewById(R.id.item_material_add));
        ((EditText) main.findViewById(R.id.edt_search_classify)).setText("弯头");
        tap(main.findViewById(R.id.tv_search));
        waitUntil(() -> find(main.findViewById(R.id.hgv_goods), "PPR水管") == null);
        assertEquals("2", text(goods(main, "弯头"), R.id.item_material_num));
        tap(goods(main, "弯头").findViewById(R.id.item_material_add));
        assertEquals("3", text(goods(main, "弯头"), R.id.item_material_num));
        assertEquals("3", text(main, R.id.tv_goods_num));
        assertEquals("9.00元", text(main, R.id.tv_total_money));
    }

    @Test
    public void searchAndCity() {
        MainActivity main = shop();
        tap(main.findViewById(R.id.tv_search));
        assertEquals("请输入您想搜索的材料！", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edt_search_classify)).setText("插座");
        tap(main.findViewById(R.id.tv_search));
        waitUntil(() -> find(main.findViewById(R.id.hgv_goods), "PPR水管") == null);
        assertEquals("电工", text(main, R.id.tv_material_title));
        goods(main, "五孔插座");
        shot(main, "mshop-search");
        ((EditText) main.findViewById(R.id.edt_search_classify)).setText("水龙头");
        tap(main.findViewById(R.id.tv_search));
        waitUntil(() -> main.findViewById(R.id.ll_material_prompt).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.iv_delete_search_content));
        waitUntil(() -> main.findViewById(R.id.ll_material_prompt).getVisibility() == View.GONE);
        goods(main, "PPR水管");

        tap(main.findViewById(R.id.home_location));
        CitySelectActivity city = (CitySelectActivity) next(main);
        assertEquals("北京市", city.getIntent().getStringExtra("mCity"));
        ListView list = city.findViewById(R.id.listview_all_city);
        // Scrolls straight to the S section through the adapter's letter position, and the click
        // goes to the parent of the Shanghai text view.
        list.setSelection(((com.valtabex.qq.zbmaintenance.ui.adapters.CityListAdapter) list.getAdapter()).getLetterPosition("S"));
        settle();
        tap((View) find(list, "上海").getParent());
        result(main, city);
        assertEquals("上海市", ConstantInfo.mCity);
        assertEquals("上海市", text(main, R.id.home_location));
        // Changing city must also reload the grid, after which the category title must read 管件.
        assertEquals("管件", text(main, R.id.tv_material_title));
    }

    @Test
    public void materialOrdersExplainAndRefund() throws Exception {
        MaterialOrderActivity orders = orders(shop());
        ViewGroup list = orders.findViewById(R.id.rv_material_order);
        // Of the two orders listed under all, the done tab must keep only the one marked 已完成.
        assertEquals(2, list.getChildCount());
        tap(orders.findViewById(R.id.rb_done_order));
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("已完成", text(list.getChildAt(0), R.id.tv_order_status));
        tap(orders.findViewById(R.id.rb_all_order));
        waitUntil(() -> list.getChildCount() == 2);

        tap(orders.findViewById(R.id.return_rule));
        Activity explain = next(orders);
        // The explanation page's WebView is built after a delay, so the looper is run 200 ms ahead
        // before reading its loaded HTML.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WebView web = (WebView) ((ViewGroup) explain.findViewById(R.id.ll_add_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("7天内申请退货"));
        shot(explain, "mshop-return-explain");

        // The row is found by its goods text, and its parent is taken as the row holding the
        // status and return controls.
        View row = (View) find(list, "PPR水管×2").getParent();
        tap(row.findViewById(R.id.tv_apply_return));
        CancelReasonActivity cancel = (CancelReasonActivity) next(orders);
        assertEquals("退款原因", text(cancel, R.id.tv_title));
        ViewGroup reasons = cancel.findViewById(R.id.recycle_cancel_reason);
        waitUntil(() -> reasons.getChildCount() > 0);
        View reason = reasons.getChildAt(0).findViewById(R.id.cb_reason);
        tap(reason);
        // Committing the chosen reason shows a popup that must be acknowledged before the result
        // is handed back to the order list.
        tap(cancel.findViewById(R.id.btn_commit));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(popup().findViewById(R.id.tv_know));
        result(orders, cancel);
        View returned = (View) find(list, "PPR水管×2").getParent();
        // The refunded order must show 已退货 and no return button, and its detail screen must show a
        // refund of 24.0 (2 × 12.00 for the pipes) and the reason text that was chosen.
        assertEquals("已退货", text(returned, R.id.tv_order_status));
        assertEquals(View.GONE, returned.findViewById(R.id.tv_apply_return).getVisibility());
        shot(orders, "mshop-orders-refunded");
        tap(returned.findViewById(R.id.ll_click_order));
        Activity detail = next(orders);
        waitUntil(() -> detail.findViewById(R.id.rl_return).getVisibility() == View.VISIBLE);
        assertEquals("24.0元", text(detail, R.id.tv_order_return_price));
        assertEquals(((TextView) reason).getText().toString(), text(detail, R.id.tv_explain));
        shot(detail, "mshop-order-refunded-detail");
    }

    @Test
    public void anOrderToAnAddressDeletedMeanwhileIsRefusedWithTheServersWord() {
        MainActivity main = shop();
        tap(goods(main, "弯头").findViewById(R.id.iv_shop_car));
        tap(main.findViewById(R.id.btn_to_settlement));
        View pay = pickTime(popup());
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        for (AddressListBean.DataBean a : data.getAllAddress().toBlocking().first().getData()) {
            data.deleteAddress(a.getId()).toBlocking().first();
        }
        tap(pay.findViewById(R.id.btn_pay_now));
        waitUntil(() -> "请选择服务地址".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        shot(main, "mshop-order-refused");
    }
}
