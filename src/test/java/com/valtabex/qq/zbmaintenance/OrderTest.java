/*
 * Walks the customer's order flows through Robolectric: tabbed order lists, detail, cancel with a
 * reason, the two payment paths, pay-success routing and evaluation. Each step is checked against
 * the StubServer's state over HTTP. The static api helper calls the server at its default port,
 * requires reply code 1000 and returns the data, so any refused call fails the test at that point.
 * Order state is compared as orderStatus numbers read back through stateOf. The PayTask and
 * WXAPIFactory classes have package-private static hooks that payAnswer sets by reflection, and
 * clearLeftovers resets both before and after every test.
 */
package com.valtabex.qq.zbmaintenance;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.ui.activities.CancelReasonActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialShowActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyInsuranceOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyMComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PaySuccessActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PlatformAllEvaluationActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.UserEvaluationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, order detail, cancel, pay, pay success and evaluation, from the mine tab. */
public class OrderTest extends AppTestBase {

    /** The pay stand-ins' test answers outlive a test. */
    @Before
    @After
    public void clearLeftovers() throws Exception {
        // Each hook is set to null. The parameter type passed must match the declared one exactly,
        // because getDeclaredMethod looks methods up by signature.
        payAnswer("com.alipay.sdk.app.PayTask", "setResultStatusForTest", String.class, null);
        // The nested PaidAnswer type is loaded by its binary name, with the $ separator, since it
        // is not referenced at compile time here.
        payAnswer("com.tencent.mm.sdk.openapi.WXAPIFactory", "setPaidAnswerForTest",
                Class.forName("com.tencent.mm.sdk.openapi.WXAPIFactory$PaidAnswer"), null);
    }

    @Test
    public void eachTabListsTheOrdersOfItsState() {
        // Entering through the to-pay entry must also select that tab's radio button.
        MyOrderActivity orders = openOrders(R.id.ll_wait_pay);
        assertTrue(((RadioButton) orders.findViewById(R.id.rb_wait_pay)).isChecked());
        assertEquals("待支付", status(rows(orders).getChildAt(0)));
        assertEquals(1, rows(orders).getChildCount());
        shot(orders, "order-list-to-pay");
        // Tabs and expected counts pair by index, from the seeded data: all 6, the second tab 0,
        // the third 3, to-comment 1.
        int[] tabs = {R.id.rb_all_order, R.id.rb_wait_finish, R.id.rb_wait_service, R.id.rb_wait_comment};
        int[] counts = {6, 0, 3, 1};
        for (int i = 0; i < tabs.length; i++) {
            tap(orders.findViewById(tabs[i]));
            settle();
            assertEquals(counts[i], rows(orders).getChildCount());
        }
        // The loop ends on the to-comment tab, so its single row is checked here.
        assertEquals("待评价", status(rows(orders).getChildAt(0)));

        tap(orders.findViewById(R.id.rb_wait_pay));
        // The type=4 list is the to-pay list. payNotify marks its first order paid on the server,
        // and the refresh must then drop that order from the tab.
        int id = api(token(), "myOrder/order?type=4").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        assertTrue(server.payNotify(1, id));
        View refresh = rows(orders);
        // Walks up the parents from the list until it reaches the refresh layout. This assumes the
        // list sits inside it.
        while (refresh.getId() != R.id.smartLayout) {
            refresh = (View) refresh.getParent();
        }
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refresh).autoRefresh();
        waitUntil(() -> rows(orders).getChildCount() == 0);
    }

    @Test
    public void aFinishedOrderCanBeDeleted() {
        MyOrderActivity orders = openOrders(R.id.rl_look_all_order);
        // The finished row's cancel button asks for confirmation. Confirming removes the order,
        // taking the list from six rows to five.
        View done = rowWithStatus(orders, "已完成");
        tap(done.findViewById(R.id.btn_cancel_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        waitUntil(() -> rows(orders).getChildCount() == 5);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsCostsMaterialsAndPictures() throws Exception {
        loginAs("13800000001", "123456");
        // Creates a fresh to-pay order, which the detail checks below are compared against.
        int id = orderWithMaterials();
        MyOrderActivity orders = openOrders(R.id.ll_wait_pay);
        tap(rowWithStatus(orders, "待支付").findViewById(R.id.ll_click_order));
        Activity detail = next(orders);
        shot(detail, "order-detail-materials");
        JsonObject o = api(token(), "myOrder/detail?id=" + id).getAsJsonObject();
        assertEquals(o.get("orderNo").getAsString(), text(detail, R.id.tv_order_number));
        // The cost is shown as Java's double text plus the unit, so a material cost of 60 reads
        // "60.0元".
        assertEquals(o.get("materialCost").getAsDouble() + "元", text(detail, R.id.tv_material_money));
        tap(detail.findViewById(R.id.ll_material_list));
        MaterialShowActivity materials = (MaterialShowActivity) next(detail);
        shot(materials, "order-materials");
        ViewGroup list = materials.findViewById(R.id.recycle_material_show);
        // One row per material in the server's detail.
        assertEquals(o.getAsJsonArray("materials").size(), list.getChildCount());
        tap(list.getChildAt(0).findViewById(R.id.item_material_pic));
        // Tapping a material picture shows it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelNeedsAReasonThenTheOrderShowsCancelled() {
        MyOrderActivity orders = openOrders(R.id.ll_wait_service);
        View row = rowWithStatus(orders, "待接单");
        String no = ((TextView) row.findViewById(R.id.order_number)).getText().toString();
        tap(row.findViewById(R.id.btn_cancel_order));
        tap(popup().getContentView().findViewById(R.id.tv_confirm_cancel));
        // The intent is peeked before next pops it, so the cancel result can be handed back to the
        // list later.
        Intent toReason = shadowOf(orders).peekNextStartedActivity();
        CancelReasonActivity reason = (CancelReasonActivity) next(orders);
        // Committing without a reason is refused with a toast, and the server still has the order
        // in state 2.
        tap(reason.findViewById(R.id.btn_commit));
        assertEquals("请选择取消订单的理由吧，有助于我们改进服务！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stateOf(no));
        ViewGroup reasons = reason.findViewById(R.id.recycle_cancel_reason);
        tap(reasons.getChildAt(0).findViewById(R.id.cb_reason));
        tap(reason.findViewById(R.id.btn_commit));
        waitUntil(() -> popup() != null
                && popup().getContentView().findViewById(R.id.tv_look_order) != null);
        // Once a reason is chosen, the commit moves the order to state 8 on the server, and a
        // popup offers to view the order.
        assertEquals(8, stateOf(no));
        shot(reason, "order-cancelled-prompt");
        tap(popup().getContentView().findViewById(R.id.tv_look_order));
        // Viewing the order sets result 101 on the reason screen and opens a detail that now
        // offers deletion.
        assertEquals(101, shadowOf(reason).getResultCode());
        Activity detail = next(reason);
        assertEquals("删除订单", text(detail, R.id.tv_click_order));
        shot(detail, "order-detail-cancelled");
        shadowOf(orders).receiveResult(toReason, 101, shadowOf(reason).getResultIntent());
        // With the result back, the wait-service tab drops from three rows to two.
        waitUntil(() -> rows(orders).getChildCount() == 2);

        // the next cancellation asks for its own reason again
        View second = rowWithStatus(orders, "待接单");
        String secondNo = ((TextView) second.findViewById(R.id.order_number)).getText().toString();
        tap(second.findViewById(R.id.btn_cancel_order));
        tap(popup().getContentView().findViewById(R.id.tv_confirm_cancel));
        // This commit has no reason chosen, so the second order must stay in state 2.
        tap(next(orders).findViewById(R.id.btn_commit));
        assertEquals(2, stateOf(secondNo));
    }

    @Test
    public void alipayAnswersUnpaidUntilATestPaysThenPaySuccessShowsTheOrder() throws Exception {
        MyOrderActivity orders = openOrders(R.id.ll_wait_pay);
        tap(rowWithStatus(orders, "待支付").findViewById(R.id.ll_click_order));
        Activity detail = next(orders);
        tap(detail.findViewById(R.id.tv_click_order));
        // The order id is read from the peeked intent before next takes it.
        Intent toPay = shadowOf(detail).peekNextStartedActivity();
        int id = toPay.getIntExtra("id", 0);
        PayCheckStandActivity pay = (PayCheckStandActivity) next(detail);
        shot(pay, "order-pay");
        tap(pay.findViewById(R.id.rl_click_alipay));
        tap(pay.findViewById(R.id.btn_to_pay));
        // Without a test answer, the PayTask path reports failure. The screen stays open and the
        // order stays in state 1.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, api(token(), "myOrder/detail?id=" + id).getAsJsonObject().get("orderStatus").getAsInt());

        // With the status string set, the same button completes the payment and finishes the
        // screen.
        payAnswer("com.alipay.sdk.app.PayTask", "setResultStatusForTest", String.class, "9000");
        tap(pay.findViewById(R.id.btn_to_pay));
        waitUntil(pay::isFinishing);
        // The test notifies the server itself, which moves the order from state 1 to 2, as checked
        // at the end.
        assertTrue(server.payNotify(1, id));
        assertEquals(11, shadowOf(pay).getResultCode());
        // Result 11 handed to the detail is what makes it open PaySuccessActivity.
        shadowOf(detail).receiveResult(toPay, 11, null);
        PaySuccessActivity success = (PaySuccessActivity) next(detail);
        shot(success, "order-pay-success");
        tap(success.findViewById(R.id.btn_look_order));
        Activity paid = next(success);
        assertEquals(MyOrderDetailActivity.class, paid.getClass());
        assertEquals("取消订单", text(paid, R.id.tv_click_order));
        assertEquals(2, api(token(), "myOrder/detail?id=" + id).getAsJsonObject().get("orderStatus").getAsInt());
    }

    @Test
    public void weChatPaysOnlyWithATestAnswerAndBackingOutGives8() throws Exception {
        loginAs("13800000001", "123456");
        int id = orderWithMaterials();
        // The screen is built through a controller, so the test can drive pause and resume, which
        // is where the screen reads the payment outcome.
        Intent intent = new Intent().putExtra("buyType", 1).putExtra("id", id).putExtra("payPrice", 1.0);
        ActivityController<PayCheckStandActivity> c = Robolectric.buildActivity(PayCheckStandActivity.class, intent).setup();
        PayCheckStandActivity pay = c.get();
        tap(pay.findViewById(R.id.btn_to_pay));
        settle();
        // With no paid answer set, pausing and resuming leaves the screen open.
        c.pause().resume();
        assertFalse(pay.isFinishing());

        Class<?> answer = Class.forName("com.tencent.mm.sdk.openapi.WXAPIFactory$PaidAnswer");
        // The proxy implements every PaidAnswer method by notifying the server and setting the
        // paid flag. It returns null, which only works for methods that do not return a primitive.
        Object paid = Proxy.newProxyInstance(answer.getClassLoader(), new Class<?>[]{answer}, (p, m, a) -> {
            server.payNotify(1, id);
            ConstantInfo.judgeWechatPaySuccess = true;
            return null;
        });
        payAnswer("com.tencent.mm.sdk.openapi.WXAPIFactory", "setPaidAnswerForTest", answer, paid);
        tap(pay.findViewById(R.id.btn_to_pay));
        waitUntil(() -> ConstantInfo.judgeWechatPaySuccess);
        // Resuming after the flag is set finishes the screen with result 11, and the server order
        // is in state 2.
        c.pause().resume();
        assertTrue(pay.isFinishing());
        assertEquals(11, shadowOf(pay).getResultCode());
        assertEquals(2, api(token(), "myOrder/detail?id=" + id).getAsJsonObject().get("orderStatus").getAsInt());

        PayCheckStandActivity again = launch(PayCheckStandActivity.class, intent);
        // Backing out of the pay screen sets result 8.
        again.onBackPressed();
        assertEquals(8, shadowOf(again).getResultCode());
    }

    @Test
    public void anAddedCostShowsInTheDetailAndGoesToPayAsType4() throws Exception {
        // The worker token comes from a direct login, because the app session below belongs to the
        // customer.
        String worker = tokenOf("13800000002");
        loginAs("13800000001", "123456");
        JsonObject taken = null;
        // Keeps the last listed order in state 3. If there is none, taken stays null and reading
        // its id throws.
        for (JsonElement e : api(token(), "myOrder/order?type=3").getAsJsonArray()) {
            taken = e.getAsJsonObject().get("orderStatus").getAsInt() == 3 ? e.getAsJsonObject() : taken;
        }
        int id = taken.get("id").getAsInt();
        api(worker, "staff/startService?id=" + id);
        // The worker starts the service and adds a cost of 150 with a remark, which turns the
        // order into one waiting for payment.
        api(worker, "staff/pay?id=" + id + "&payPrice=150&remark=" + "%E6%8D%A2%E9%98%80%E9%97%A8");
        MyOrderActivity orders = openOrders(R.id.ll_wait_pay);
        // rowWithStatus also matches on order number, which picks out this exact order.
        tap(rowWithStatus(orders, taken.get("orderNo").getAsString()).findViewById(R.id.ll_click_order));
        Activity detail = next(orders);
        shot(detail, "order-detail-added-cost");
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.rv_order_cost)).getChildCount());
        assertTrue(shows(detail.findViewById(R.id.rv_order_cost), "换阀门"));
        tap(detail.findViewById(R.id.tv_click_order));
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        // The added cost goes to pay as buyType 4, with a total of 150.
        assertEquals(4, toPay.getIntExtra("buyType", 0));
        assertEquals(150, toPay.getDoubleExtra("totalMoney", 0), 0.001);
    }

    @Test
    public void paySuccessViewOrderOpensTheScreenOfItsTypeAndHomeClosesTheRest() {
        // Each case is IntentType, comboType and the screen expected. With IntentType 100,
        // comboType picks between the two screens.
        Object[][] cases = {{100, 1, MyMComboActivity.class}, {100, 0, MyInsuranceOrderActivity.class},
                {120, 0, MaterialOrderDetailActivity.class}, {140, 0, MyOrderDetailActivity.class}};
        for (Object[] k : cases) {
            Intent intent = new Intent().putExtra("IntentType", (int) k[0]).putExtra("comboType", (int) k[1]).putExtra("id", 7);
            PaySuccessActivity success = launch(PaySuccessActivity.class, intent);
            tap(success.findViewById(R.id.btn_look_order));
            Intent started = shadowOf(success).getNextStartedActivity();
            assertEquals(((Class<?>) k[2]).getName(), started.getComponent().getClassName());
            // The id travels as either "id" or "orderId" depending on the screen, so the larger of
            // the two is checked: 0 for the 100 cases, 7 otherwise.
            assertEquals((int) k[0] == 100 ? 0 : 7, Math.max(started.getIntExtra("id", 0), started.getIntExtra("orderId", 0)));
            // Every view-order tap sets result 10 on the success screen.
            assertEquals(10, shadowOf(success).getResultCode());
        }
        Activity below = launch(MyOrderDetailActivity.class, new Intent());
        PaySuccessActivity success = launch(PaySuccessActivity.class, new Intent());
        tap(success.findViewById(R.id.btn_back_first));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // Going home must finish the pay-success screen and also the detail screen launched
        // beneath it.
        assertTrue(below.isFinishing() && success.isFinishing());
    }

    @Test
    public void evaluatingAFinishedOrderShowsTheCommentToAll() throws Exception {
        MyOrderActivity orders = openOrders(R.id.ll_comment);
        View row = rowWithStatus(orders, "待评价");
        String no = ((TextView) row.findViewById(R.id.order_number)).getText().toString();
        // On a to-comment row, this button opens the evaluation screen.
        tap(row.findViewById(R.id.btn_to_pay));
        UserEvaluationActivity eva = (UserEvaluationActivity) next(orders);
        ((EditText) eva.findViewById(R.id.edt_input_content)).setText("师傅很专业");
        tap(eva.findViewById(R.id.tv_commit));
        // Content alone is refused until a label is ticked.
        assertEquals("请给我们的安装师傅选择一个标签吧！", ShadowToast.getTextOfLatestToast());
        ViewGroup labels = eva.findViewById(R.id.grid_tab);
        View label = labels.getChildAt(0).findViewById(R.id.cb_tab);
        tap(label);

        shadowOf(eva.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdapterView<?> pics = eva.findViewById(R.id.grid_picture);
        // The last grid cell adds a picture. Storage permission is granted first so the tap goes
        // straight to the content picker.
        pics.performItemClick(pics.getChildAt(pics.getChildCount() - 1), pics.getChildCount() - 1, 0);
        Intent pick = shadowOf(eva).peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(eva.getCacheDir(), "eva.png");
        // A small file in the cache directory is returned as the picked content, giving the upload
        // a real file to send.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(eva).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        shot(eva, "order-evaluate");
        tap(eva.findViewById(R.id.tv_commit));
        waitUntil(eva::isFinishing);
        assertEquals(101, shadowOf(eva).getResultCode());
        // Evaluation moves the order to state 7, and the comment then appears on the public list,
        // which needs no token.
        assertEquals(7, stateOf(no));

        PlatformAllEvaluationActivity all = launch(PlatformAllEvaluationActivity.class, new Intent());
        shot(all, "order-evaluation-shown");
        assertTrue(shows(all.getWindow().getDecorView(), "师傅很专业"));
        JsonObject first = api(null, "commentList?pageNo=1&type=1").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("师傅很专业", first.get("content").getAsString());
        // The stored label is the text of the ticked label.
        assertEquals(((TextView) label).getText().toString(), first.get("label").getAsString());
        assertFalse(first.get("images").getAsString().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the customer in, opens the mine tab and taps one of its order entries. */
    private MyOrderActivity openOrders(int entry) {
        // Logs in only when no token is kept, so a test that logged in already keeps its session.
        if (token().isEmpty()) {
            loginAs("13800000001", "123456");
        }
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_mine));
        settle();
        tap(main.findViewById(entry));
        MyOrderActivity orders = (MyOrderActivity) next(main);
        // Waits until a tab fragment is visible with its view created.
        waitUntil(() -> rows(orders) != null);
        return orders;
    }

    /** The rows of the visible tab's list. */
    @SuppressWarnings("deprecation")
    private static ViewGroup rows(MyOrderActivity orders) {
        // Returns the list of the first visible framework fragment that has a view, or null before
        // one is shown.
        for (Fragment f : orders.getFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.recycle_order);
            }
        }
        return null;
    }

    /** The first row of the visible tab with this status or order number. */
    private static View rowWithStatus(MyOrderActivity orders, String status) {
        ViewGroup list = rows(orders);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches on an exact status text, or on an order number view containing the
            // given text.
            if (status.equals(status(list.getChildAt(i))) || shows(list.getChildAt(i).findViewById(R.id.order_number), status)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + status);
    }

    /** Taps a view and lets the main looper run, as ButterKnife's click debouncing needs. */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Whether a text view under the given view shows this text. */
    private static boolean shows(View view, String text) {
        // Depth-first search for any TextView whose text contains the given text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in through the server stand-in directly and returns the token it gives. */
    private static String tokenOf(String phone) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT
                + "/api/login?username=" + phone + "&password=123456").openConnection();
        // The token comes from the response header, so the body is only opened to send the
        // request.
        c.getInputStream().close();
        return c.getHeaderField("token");
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.order_status)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String token() {
        return MyApplication.getSharedreferences().getString("token", "");
    }

    /** The server's state of the customer's order with this number. */
    private static int stateOf(String orderNo) {
        // The type=1 list holds every order. It returns -1 when no order has this number.
        for (JsonElement e : api(token(), "myOrder/order?type=1").getAsJsonArray()) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return e.getAsJsonObject().get("orderStatus").getAsInt();
            }
        }
        return -1;
    }

    /** Books the first repair with its first material, as the booking screens do; returns its id. */
    private static int orderWithMaterials() {
        // Takes the first category's first subcategory and its first material, adds two of it, and
        // books at the first address. The new order's id is returned.
        int sub = api(null, "category/findAll").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("subCategorys").get(0).getAsJsonObject().get("id").getAsInt();
        int material = api(token(), "category/material/detail?subCategoryId=" + sub).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsInt();
        api(token(), "category/addMaterial?subCategoryId=" + sub + "&materialIds=" + material + "&materialNumbers=2");
        int address = api(token(), "address/findAll").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        return api(token(), "order/repairOrder?type=1&subCategoryId=" + sub + "&addressId=" + address
                + "&serviceDate=2030-01-01%2010:00").getAsJsonObject().get("id").getAsInt();
    }

    /** Asks the server stand-in directly (as the app would) and returns the reply's data. */
    private static JsonElement api(String token, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT
                    + "/api/" + pathAndQuery).openConnection();
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Any code other than 1000 fails with the whole reply as the message.
                assertEquals(reply.toString(), 1000, reply.get("code").getAsInt());
                return reply.get("data");
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The pay stand-ins' test-only switches (package-private there). */
    private static void payAnswer(String type, String method, Class<?> arg, Object value) throws Exception {
        // The hooks are static, so they are called with a null receiver after being made
        // accessible.
        Method m = Class.forName(type).getDeclaredMethod(method, arg);
        m.setAccessible(true);
        m.invoke(null, value);
    }

    @Test
    public void anEvaluationRefusedAndSentAgainHoldsItsPhotoOnce() throws Exception {
        MyOrderActivity orders = openOrders(R.id.ll_comment);
        tap(rowWithStatus(orders, "待评价").findViewById(R.id.btn_to_pay));
        UserEvaluationActivity eva = (UserEvaluationActivity) next(orders);
        tap(((ViewGroup) eva.findViewById(R.id.grid_tab)).getChildAt(0).findViewById(R.id.cb_tab));
        shadowOf(eva.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdapterView<?> pics = eva.findViewById(R.id.grid_picture);
        pics.performItemClick(pics.getChildAt(pics.getChildCount() - 1), pics.getChildCount() - 1, 0);
        Intent pick = shadowOf(eva).peekNextStartedActivity();
        File photo = new File(eva.getCacheDir(), "eva.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(eva).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        ((EditText) eva.findViewById(R.id.edt_input_content)).setText("  ");
        tap(eva.findViewById(R.id.tv_commit));
        waitUntil(() -> "请输入评价内容".equals(ShadowToast.getTextOfLatestToast()));
        shot(eva, "order-evaluate-refused");
        ((EditText) eva.findViewById(R.id.edt_input_content)).setText("师傅很专业");
        tap(eva.findViewById(R.id.tv_commit));
        waitUntil(eva::isFinishing);
        JsonObject first = api(null, "commentList?pageNo=1&type=1").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // After a refused submit and a successful one, the stored images hold a single
        // comma-separated entry, so the photo was not uploaded twice.
        assertEquals(1, first.get("images").getAsString().split(",").length);
    }
}
