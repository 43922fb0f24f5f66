/*
 * Drives the customer's message list and address screens under Robolectric and checks each screen
 * against what the StubServer holds. The helpers read the server directly over HTTP, using the
 * token kept in the app's shared preferences. They turn the server's records into the same strings
 * the list rows show and compare them with the text read from the RecyclerView's children. Tests
 * chain screens by taking the next started activity and passing results back with returnResult, so
 * a screen must have set its result and be finishing before its caller receives it. Several tests
 * write static fields on ConstantInfo before opening the screen that reads them.
 */
package com.valtabex.qq.zbmaintenance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.ui.activities.AddNewAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MAppointDoorActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MessageListActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PositionSearchActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressFromMapActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and service addresses on the customer side, against the server stand-in. */
public class MessageAddressTest extends AppTestBase {

    // ---------------------------------------------------------------- helpers

    /** Calls the stand-in's API with the kept token (a body makes it a POST) and returns the reply. */
    private JSONObject api(String path, String json) throws Exception {
        // The URL uses the port of the inherited server field. The token header is read from
        // shared preferences on every call, so a token swapped mid-test is the one that goes out.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/" + path).openConnection();
        c.setRequestProperty("token", MyApplication.getSharedreferences().getString("token", ""));
        // A non-null body turns on output, and HttpURLConnection then sends the request as a POST.
        // With a null body it stays a GET.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a refused call fails the
        // test instead of returning a reply. The whole body is parsed as one JSON object.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A door-repair order placed on the stand-in sends the customer one more message. */
    private void placeOrder() throws Exception {
        // Uses the first address the server lists as the service address. With no addresses,
        // getJSONObject(0) throws and the test fails.
        int addressId = api("address/findAll", null).getJSONArray("data").getJSONObject(0).getInt("id");
        // The reply is not checked. Only the message the new order produces matters to the
        // callers.
        api("doorRepair/addOrder", "{\"serviceAddressId\":" + addressId + ",\"serviceDate\":\"2026-12-20 10:00-12:00\",\"explain\":\"水管漏水\"}");
    }

    /** The customer's messages as the stand-in holds them, every page, as the rows show them. */
    private List<String> serverMessages() throws Exception {
        List<String> all = new ArrayList<>();
        // Starts at page 1 and ends only when a page comes back with an empty data array, so the
        // result holds every page in server order.
        for (int page = 1; ; page++) {
            JSONArray data = api("message/list?type=1&pageNo=" + page, null).getJSONArray("data");
            if (data.length() == 0) {
                return all;
            }
            for (int i = 0; i < data.length(); i++) {
                // Builds the same prefix-plus-order-number text that the row's order number view
                // shows, so the two lists compare string by string.
                all.add("订单编号：" + data.getJSONObject(i).getString("orderNo"));
            }
        }
    }

    /** The customer's addresses as the stand-in holds them, as the rows show them. */
    private List<String> serverAddresses() throws Exception {
        List<String> all = new ArrayList<>();
        JSONArray data = api("address/findAll", null).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject a = data.getJSONObject(i);
            // Address, detail address, and name plus four spaces plus phone, joined by newlines.
            // If the row layout's text changes, this format must change with it.
            all.add(a.getString("address") + "\n" + a.getString("detailAddress") + "\n" + a.getString("name") + "    " + a.getString("phone"));
        }
        return all;
    }

    /**
     * getChildCount counts only the rows the RecyclerView has laid out, not adapter items. The
     * result is what is on screen, in child order.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Taps the delete button of a row's swipe menu (the button beside the item). */
    private static void swipeDelete(RecyclerView list, int row) {
        ((ViewGroup) list.getChildAt(row)).getChildAt(1).performClick();
    }

    /** Hands the result the given screen set back to the screen that started it, as the system would. */
    private static void returnResult(Activity from, Activity to) {
        // The result is only handed over once the screen is finishing. Each call pops one
        // started-for-result intent from the caller, so nested screens must be unwound innermost
        // first.
        assertTrue(from.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        // Result code and result intent pass through exactly as the finished screen set them.
        // settle then lets the caller's onActivityResult work run.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Logs in before MainActivity is created, so the token is already stored when the main screen
     * starts.
     */
    private static MainActivity customerMain() {
        loginAs("13800000001", "123456");
        return launch(MainActivity.class, new Intent());
    }

    // ---------------------------------------------------------------- messages

    /** Gives the customer eleven messages and opens the message tab on its first page of ten. */
    private RecyclerView firstTenMessages(MainActivity main) throws Exception {
        // Each placeOrder adds one message. Five of them on top of the six the customer starts
        // with (the count other tests wait for) give eleven.
        for (int i = 0; i < 5; i++) {
            placeOrder();
        }
        main.findViewById(R.id.rb_message).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.recycle_message);
        // Ten is the first page's size, so waiting for exactly ten rows means page one has loaded
        // and nothing more.
        waitUntil(() -> list.getChildCount() == 10);
        return list;
    }

    @Test
    public void messagesArePagedWithoutDuplicatesAndRefreshed() throws Exception {
        MainActivity main = customerMain();
        RecyclerView list = firstTenMessages(main);
        List<String> held = serverMessages();
        // Eleven held messages against ten shown rows leave exactly one for the second page.
        assertEquals(11, held.size());
        assertEquals(held.subList(0, 10), rows(list, R.id.message_order_number));

        // a new message shifts the server's pages: page 2 now starts with the last row already shown
        placeOrder();
        // The twelfth message pushes the old tenth message onto page 2 beside the eleventh. Only
        // one of those two is new, so the list must end at eleven rows, equal to the eleven held
        // before.
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        refresh.autoLoadmore();
        waitUntil(() -> list.getChildCount() == 11);
        assertEquals(held, rows(list, R.id.message_order_number));
        shot(main, "msg-fragment-paged");

        // an empty page ends the loading; the next pull only says so
        refresh.autoLoadmore();
        settle();
        refresh.autoLoadmore();
        settle();
        assertEquals("您没有更多消息了！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getChildCount());

        // A refresh reloads page one alone, so the list drops back to ten rows. These now match
        // the server's current first ten, newest message included.
        refresh.autoRefresh();
        waitUntil(() -> list.getChildCount() == 10);
        assertEquals(serverMessages().subList(0, 10), rows(list, R.id.message_order_number));
    }

    @Test
    public void openingAMessageMarksItReadAndTheSwipeMenuDeletesIt() throws Exception {
        MainActivity main = customerMain();
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        main.findViewById(R.id.iv_message).performClick();
        // The envelope on the mine tab opens MessageListActivity rather than switching tabs, and
        // it loads the same six messages.
        Activity messages = next(main);
        assertEquals(MessageListActivity.class, messages.getClass());
        RecyclerView list = messages.findViewById(R.id.recycle_message);
        waitUntil(() -> list.getChildCount() == 6);
        assertEquals(serverMessages(), rows(list, R.id.message_order_number));

        // Opening a message must update the server, where isClick becomes 1, and the row, whose
        // icon switches to the read drawable.
        list.getChildAt(0).findViewById(R.id.ll_click_message).performClick();
        waitUntil(() -> "已读".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 and the server's first message are the same one, because the two lists were just
        // found equal.
        assertEquals(1, api("message/list?type=1&pageNo=1", null).getJSONArray("data").getJSONObject(0).getInt("isClick"));
        ImageView icon = list.getChildAt(0).findViewById(R.id.img_message_status);
        assertEquals(R.mipmap.icon_xx_yidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shot(messages, "msg-list-read");

        // The text is captured before the delete, because the row views are reused once the list
        // changes.
        String deleted = rows(list, R.id.message_order_number).get(1);
        swipeDelete(list, 1);
        waitUntil(() -> list.getChildCount() == 5);
        settle();
        // After the delete, the rows must still match the server's list in order, not just shrink
        // by one.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<String> held = serverMessages();
        assertFalse(held.contains(deleted));
        assertEquals(held, rows(list, R.id.message_order_number));
        shot(messages, "msg-list-deleted");
    }

    @Test
    public void aGuestIsSentToLoginAndSeesTheMessagesAfterwards() {
        // No login has been made here, so the message tab shows the placeholder and a login button
        // instead of a list.
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_message).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_placeholder).getVisibility());
        assertEquals("请先去登录吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        shot(main, "msg-guest");

        main.findViewById(R.id.btn_login).performClick();
        // The login button starts LoginActivity for a result. The test launches that activity
        // itself with the same intent and later hands the result back to MainActivity.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = launch(LoginActivity.class, started);
        type(login, R.id.input_login_phone, "13800000001");
        type(login, R.id.edt_input_pass, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // Login finishes with result code 11. Feeding that code back with a null intent is what
        // makes the tab load its six messages and hide the placeholder.
        assertEquals(11, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(started, 11, null);
        RecyclerView list = main.findViewById(R.id.recycle_message);
        waitUntil(() -> list.getChildCount() == 6);
        assertEquals(View.GONE, main.findViewById(R.id.ll_placeholder).getVisibility());
    }

    // ---------------------------------------------------------------- addresses

    @Test
    public void addressesAreListedAddedEditedAndDeleted() throws Exception {
        MainActivity main = customerMain();
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        ConstantInfo.mCity = "北京市"; // as the located city is set once the location is known
        main.findViewById(R.id.tv_my_address).performClick();
        SelectAddressActivity select = (SelectAddressActivity) next(main);
        RecyclerView list = select.findViewById(R.id.recycle_my_address);
        assertEquals("地址管理", text(select, R.id.tv_title));
        // The customer starts with two addresses, as confirmed by the count check after the
        // refused saves.
        assertEquals(serverAddresses(), rows(list, R.id.tv_detail_address));

        // add: the form starts at the located place and refuses a missing name and a bad phone
        ConstantInfo.currentAddress = "北京市海淀区";
        select.findViewById(R.id.add_new_address).performClick();
        AddNewAddressActivity add = (AddNewAddressActivity) next(select);
        assertEquals("新增地址", text(add, R.id.tv_title));
        assertEquals("北京市海淀区", text(add, R.id.tv_select_area));
        // Validation runs name first, then phone, each with its own toast. The server still
        // holding two addresses shows neither refused save reached it.
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("请先输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_input_name, "赵六");
        type(add, R.id.edt_phone_number, "12345678901");
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("手机号输入不合法，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverAddresses().size());
        type(add, R.id.edt_phone_number, "13912345678");
        type(add, R.id.edt_detail_address, "中关村大街1号");
        shot(add, "addr-form");
        add.findViewById(R.id.btn_save).performClick();
        waitUntil(add::isFinishing);
        assertEquals("添加地址成功！", ShadowToast.getTextOfLatestToast());
        // The new address appears as row 0 and the list grows to three.
        returnResult(add, select);
        assertEquals("北京市海淀区\n中关村大街1号\n赵六    13912345678", rows(list, R.id.tv_detail_address).get(0));
        assertEquals(serverAddresses(), rows(list, R.id.tv_detail_address));

        // edit the second row: the form comes filled in and the same address changes, its location kept
        String location = api("address/findAll", null).getJSONArray("data").getJSONObject(1).getString("location");
        list.getChildAt(1).findViewById(R.id.iv_editor_address).performClick();
        AddNewAddressActivity edit = (AddNewAddressActivity) next(select);
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        assertEquals("张三", text(edit, R.id.edt_input_name));
        type(edit, R.id.edt_detail_address, "世纪大道200号");
        edit.findViewById(R.id.btn_save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("修改地址成功！", ShadowToast.getTextOfLatestToast());
        returnResult(edit, select);
        // Row 1 keeps its position after the edit and now contains the new detail address.
        assertTrue(rows(list, R.id.tv_detail_address).get(1).contains("世纪大道200号"));
        assertEquals(location, api("address/findAll", null).getJSONArray("data").getJSONObject(1).getString("location"));
        assertEquals(serverAddresses(), rows(list, R.id.tv_detail_address));
        shot(select, "addr-list-edited");

        // delete every one through the swipe menu; the list follows the stand-in down to none
        for (int left = 2; left >= 0; left--) {
            swipeDelete(list, 0);
            int expected = left;
            waitUntil(() -> list.getChildCount() == expected);
            settle();
            assertEquals(serverAddresses(), rows(list, R.id.tv_detail_address));
        }
        // With no rows left, the placeholder takes the list's place.
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_placeholder).getVisibility());
        shot(select, "addr-list-empty");
    }

    @Test
    public void theChosenAddressGoesBackToTheScreenThatAsked() throws Exception {
        loginAs("13800000001", "123456");
        // Opened from MAppointDoorActivity, the address list acts as a chooser with its own title.
        // Tapping a row sets result 101 carrying the address id instead of opening an editor.
        MAppointDoorActivity appoint = launch(MAppointDoorActivity.class, new Intent());
        appoint.findViewById(R.id.tv_select_address).performClick();
        SelectAddressActivity select = (SelectAddressActivity) next(appoint);
        assertEquals("选择服务地址", text(select, R.id.tv_title));
        RecyclerView list = select.findViewById(R.id.recycle_my_address);
        shot(select, "addr-select");
        list.getChildAt(1).findViewById(R.id.rl_click_address).performClick();
        assertEquals(101, shadowOf(select).getResultCode());
        assertEquals(api("address/findAll", null).getJSONArray("data").getJSONObject(1).getInt("id"),
                shadowOf(select).getResultIntent().getIntExtra("id", 0));
        returnResult(select, appoint);
        // The caller's field shows the chosen row's full text, which equals the server's record in
        // row format.
        assertEquals(serverAddresses().get(1), text(appoint, R.id.tv_select_address));
    }

    @Test
    public void thePlacePickedOnTheMapComesBackIntoTheForm() throws Exception {
        loginAs("13800000001", "123456");
        // The "add" type extra opens the form for a new address without another screen in front of
        // it.
        Intent intent = new Intent().putExtra("type", "add");
        AddNewAddressActivity add = launch(AddNewAddressActivity.class, intent);
        add.findViewById(R.id.tv_select_area).performClick();
        SelectAddressFromMapActivity map = (SelectAddressFromMapActivity) next(add);
        assertEquals("北京市东城区东长安街1号", text(map, R.id.tv_current_address));
        shot(map, "addr-map");
        // mCity is set before the search screen opens, since the search is read in that city.
        ConstantInfo.mCity = "北京市";
        map.findViewById(R.id.tv_search).performClick();
        PositionSearchActivity search = (PositionSearchActivity) next(map);
        // Typing alone runs the search, and one result is expected for this query.
        type(search, R.id.edt_search_content, "王府井");
        settle();
        RecyclerView found = search.findViewById(R.id.dialog_search_recycle);
        assertEquals(1, found.getChildCount());
        shot(search, "addr-map-search");
        found.getChildAt(0).findViewById(R.id.ll_search_main).performClick();
        // Results go back innermost first: the search screen to the map, then the map to the form.
        // Each hop is one returnResult.
        returnResult(search, map);
        returnResult(map, add);
        assertEquals("王府井大街 北京市东城区王府井大街", text(add, R.id.tv_select_area));

        type(add, R.id.edt_input_name, "钱七");
        type(add, R.id.edt_phone_number, "13912345678");
        type(add, R.id.edt_detail_address, "8号");
        add.findViewById(R.id.btn_save).performClick();
        waitUntil(add::isFinishing);
        // The saved record carries both the picked place's text and a location string, showing
        // that both travelled back through the two results into the save request.
        JSONObject saved = api("address/findAll", null).getJSONArray("data").getJSONObject(0);
        assertEquals("王府井大街 北京市东城区王府井大街", saved.getString("address"));
        assertEquals("116.410443,39.913689", saved.getString("location"));
    }

    @Test
    public void aLoadMoreTheServerRefusedIsAskedForAgain() throws Exception {
        MainActivity main = customerMain();
        RecyclerView list = firstTenMessages(main);
        // the login lapses on the server for one request
        String token = MyApplication.getSharedreferences().getString("token", "");
        MyApplication.getSharedreferences().edit().putString("token", "lapsed").commit();
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        // The refused page must not be counted as loaded. After the real token is restored, the
        // same pull has to fetch page 2 and reach eleven rows.
        refresh.autoLoadmore();
        waitUntil(() -> "请先去登录吧！".equals(ShadowToast.getTextOfLatestToast()));
        MyApplication.getSharedreferences().edit().putString("token", token).commit();
        refresh.autoLoadmore();
        waitUntil(() -> list.getChildCount() == 11);
        assertEquals(serverMessages(), rows(list, R.id.message_order_number));
    }

    @Test
    public void aLoadMoreThatCannotReachTheServerEndsItsSpinner() throws Exception {
        MainActivity main = customerMain();
        RecyclerView list = firstTenMessages(main);
        // Stops the static StubServer, so every later request in this test fails to connect.
        StubServer.stop();
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        // a spinner left going would take no second pull
        for (int i = 0; i < 2; i++) {
            // The toast record is reset before each pull, so the second wait needs a fresh toast
            // rather than the first one.
            ShadowToast.reset();
            refresh.autoLoadmore();
            waitUntil(() -> "网络连接异常,请检查后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Failed pulls add no rows, so the first page's ten stay.
        assertEquals(10, list.getChildCount());
    }

    @Test
    public void aMessageOpenedWhileTheTabReloadsShowsReadAfterwards() throws Exception {
        MainActivity main = customerMain();
        main.findViewById(R.id.rb_message).performClick();
        settle();
        RecyclerView list = main.findViewById(R.id.recycle_message);
        waitUntil(() -> list.getChildCount() == 6);
        list.getChildAt(0).findViewById(R.id.ll_click_message).performClick();
        // the answer to the tap is in and waits for the main thread when the user pulls to refresh
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        View refresh = main.findViewById(R.id.smartLayout);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // A synthetic drag from y 10 to y 300 at the horizontal centre, over 40 ms, is what starts
        // the pull-to-refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, 300, 0));
        // an exception that reaches the main thread's handler would end the app on a phone
        List<Throwable> uncaught = new ArrayList<>();
        // The thread's handler is swapped to collect exceptions only during the waits. The finally
        // block restores it, so the tests after this one keep the original handler.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            waitUntil(() -> "已读".equals(ShadowToast.getTextOfLatestToast()));
            waitUntil(() -> list.getChildCount() == 6);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list prints any caught exceptions when the test fails.
        assertEquals(new ArrayList<Throwable>(), uncaught);
        ImageView icon = list.getChildAt(0).findViewById(R.id.img_message_status);
        assertEquals(R.mipmap.icon_xx_yidu, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shot(main, "msg-fragment-read-reloaded");
    }

    @Test
    public void theAddressEntryLocatesAgainWhenThePermissionIsThereButNoCity() {
        // The property is cleared in finally, even when launch throws, so later tests locate
        // normally.
        System.setProperty("zb.location.lat", "none"); // the location fails at start
        MainActivity main;
        try {
            main = customerMain();
        } finally {
            System.clearProperty("zb.location.lat");
        }
        // The failed location leaves mCity empty, which is the state the address entry has to
        // handle.
        assertEquals("", ConstantInfo.mCity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        // With the permission granted and no city, the first tap locates and sets mCity without
        // opening a screen. Only the second tap opens the address list.
        main.findViewById(R.id.tv_my_address).performClick();
        settle();
        assertEquals("北京市", ConstantInfo.mCity);
        main.findViewById(R.id.tv_my_address).performClick();
        Activity addresses = next(main);
        assertEquals(SelectAddressActivity.class, addresses.getClass());
        shot(addresses, "addr-list-after-locating");
    }
}
