/*
 * Drives the worker screens end to end against the test server. The customer account books and
 * pays orders through blocking DataManager calls, then worker accounts log in through the app and
 * tap through tabs, lists and popups. Outcomes are awaited with waitUntil polls on the view tree
 * or on the latest toast, not with fixed sleeps. The helpers at the bottom search only visible
 * views, because hidden fragments keep views with the same ids. The kept token in MyApplication's
 * preferences and the static ConstantInfo.mCity are shared between screens and tests, so tests
 * reset them before relying on them.
 */
package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.utils.EventMessage;
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SystemSetActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkMainActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerMaterialShowActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerMessageActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import rx.Observable;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The worker side: tabs, grabbing, serving and settling orders, the material shop, messages. */
public class WorkerTest extends AppTestBase {

    @Test
    public void mainScreenMakesEachTabOnceAndSetsTheAlias() {
        WorkMainActivity main = worker("13800000002");
        // The main screen stores the user id as the push alias; reading it back from that
        // preferences file shows it was set on opening.
        assertEquals(String.valueOf(ConstantInfo.userId), RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        ViewGroup box = main.findViewById(R.id.myFragment);
        // Every bottom tab is clicked once first, so each fragment exists before the box's child
        // count is taken.
        int[] tabs = {R.id.rb_worker_order, R.id.rb_classify, R.id.rb_material, R.id.rb_worker_message, R.id.rb_rob_order};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
        }
        int made = box.getChildCount();
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            // A second round of clicks must reuse the fragments already made, and exactly one of
            // them may be visible at a time.
            assertEquals(made, box.getChildCount());
            int shown = 0;
            for (int i = 0; i < box.getChildCount(); i++) {
                shown += box.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(1, shown);
        }
        main.findViewById(R.id.rb_worker_order).performClick();
        settle();
        main.findViewById(R.id.iv_message).performClick();
        assertEquals(WorkerMessageActivity.class, next(main).getClass());
        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(SystemSetActivity.class, next(main).getClass());
        // Launched with the extra type set to "1", the main screen goes straight on to the
        // worker's messages.
        WorkMainActivity fromPush = launch(WorkMainActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(WorkerMessageActivity.class, next(fromPush).getClass());
    }

    @Test
    public void aGrabSwitchesToTheOrdersAndASecondGrabOfTheSameOrderIsRefused() {
        // The late worker's screen and row are captured first, so that row can still be tapped
        // after the order has gone to the other worker.
        WorkMainActivity late = worker("13800000003");
        View lateRow = row(late, R.id.recycle_rob_order, "水龙头维修");
        WorkMainActivity first = worker("13800000002");
        // The first worker grabs the order; success also switches the bottom bar to the order tab.
        tap(row(first, R.id.recycle_rob_order, "水龙头维修").findViewById(R.id.order_rob_now));
        toast("抢单成功");
        settle();
        assertTrue(((RadioButton) first.findViewById(R.id.rb_worker_order)).isChecked());
        shot(first, "worker-grabbed");
        // the grab's list refresh posts its count as an EventMessage, which this screen takes as "show the serving tab"
        waitUntil(() -> "2".equals(text(visible(first, R.id.rg_order), R.id.tv_receive_num)));

        // Logging the late worker in again sends the stale row's grab with that worker's token,
        // and the server refuses it.
        worker("13800000003");
        tap(lateRow.findViewById(R.id.order_rob_now));
        toast("手慢了，该订单已被抢");
    }

    @Test
    public void theGrabListFollowsTheCityTheFiveEventAndAPull() throws Exception {
        WorkMainActivity main = worker("13800000002");
        main.findViewById(R.id.tv_location).performClick();
        // The city picker is started with the current city, 北京市, in its mCity extra.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("北京市", pick.getStringExtra("mCity"));
        // Request code 101 with a resultCity extra is how the screen reads the picked city; 上海市
        // swaps the list to that city's orders.
        shadowOf(main).receiveResult(pick, 101, new Intent().putExtra("resultCity", "上海市"));
        assertNotNull(row(main, R.id.recycle_rob_order, "世纪大道"));
        assertNull(find(main.findViewById(R.id.recycle_rob_order), "建国路"));

        // Posting EventMessage "5" on the default bus reloads the grab list for whatever city
        // ConstantInfo holds now.
        ConstantInfo.mCity = "北京市";
        EventBus.getDefault().post(new EventMessage("5"));
        assertNotNull(row(main, R.id.recycle_rob_order, "建国路"));

        // A city with no orders: the pull refresh ends with the empty-list prompt shown.
        ConstantInfo.mCity = "广州市";
        ((SmartRefreshLayout) main.findViewById(R.id.smartLayout)).autoRefresh();
        waitUntil(() -> main.findViewById(R.id.ll_all_order_prompt).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBookedOrderIsGrabbedServedAndSettledAndTheCustomerSeesIt() throws Exception {
        // As the customer, a door repair is booked at the default address with two picture links,
        // and payNotify with 1 and its id opens it to grabs.
        loginAs("13800000001", "123456");
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        int address = get(dm.getAppointTimeAddress()).getData().getAddressVo().getId();
        String pics = "http://127.0.0.1:18080/files/a.png,http://127.0.0.1:18080/files/b.png";
        int id = get(dm.doorAppoint(address, "厨房水管漏水", pics, "2026-12-20 10:00-12:00")).getData().getId();
        assertTrue(server.payNotify(1, id));

        WorkMainActivity main = worker("13800000002");
        // The booking sits at the customer's 上海市 address, so the list is switched to that city
        // before searching for it.
        pickCity(main, "上海市");
        tap(row(main, R.id.recycle_rob_order, "上门维修").findViewById(R.id.order_rob_now));
        toast("抢单成功");
        settle();

        // After the grab the order sits in the receive tab, where the same button starts service.
        visible(main, R.id.rb_receive_order).performClick();
        tap(row(main, R.id.rv_receive_order, "上门维修").findViewById(R.id.order_rob_now));
        toast("开始服务");
        View serving = row(main, R.id.rv_service_order, "上门维修");
        // In the serving tab the row's button now reads 结算, the label used for settling.
        assertEquals("结算", text(serving, R.id.order_rob_now));

        tap(serving.findViewById(R.id.order_rob_now));
        enterCost("30", "更换水管");
        // A fee of 30 is refused because the toast requires more than the booked fee; 120 is
        // accepted and the row waits at 结算中.
        assertEquals("实际的维修费必须大于预约费！", ShadowToast.getTextOfLatestToast());
        enterCost("120", "更换水管");
        serving(main, "结算中");

        // Only after payNotify with 4 and the id does a pull refresh show the order as 结算完成.
        assertTrue(server.payNotify(4, id));
        ((SmartRefreshLayout) visible(main, R.id.smartLayout)).autoRefresh();
        serving(main, "结算完成");
        shot(main, "worker-settled");
        // An added cost goes through a confirm popup, then the same fee popup, and needs its own
        // payNotify before the order shows settled again.
        tap(row(main, R.id.rv_service_order, "上门维修").findViewById(R.id.tv_add_cost));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        enterCost("20", "加装阀门");
        serving(main, "结算中");
        assertTrue(server.payNotify(4, id));
        ((SmartRefreshLayout) visible(main, R.id.smartLayout)).autoRefresh();
        serving(main, "结算完成");
        // Finishing asks for confirmation; afterwards the comment tab is checked.
        tap(row(main, R.id.rv_service_order, "上门维修").findViewById(R.id.tv_done));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        toast("已完成，等待用户付款");
        assertTrue(((RadioButton) visible(main, R.id.rb_order_comment)).isChecked());

        row(main, R.id.rv_comment_order, "上门维修").findViewById(R.id.ll_click).performClick();
        Activity detail = next(main);
        assertEquals(WorkerOrderDetailActivity.class, detail.getClass());
        // The detail fills in asynchronously, so the address is polled before the other fields are
        // read; two cost rows follow the two settled fees.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_service_address).contains("世纪大道"));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.rv_order_cost)).getChildCount());
        assertEquals("厨房水管漏水", text(detail.getWindow().getDecorView(), R.id.tv_maintenance_content));
        shot(detail, "worker-detail");
        ((ViewGroup) detail.findViewById(R.id.grid_pic)).getChildAt(1).findViewById(R.id.img_maintenance_pic).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.dismiss();
        detail.findViewById(R.id.img_navigation).performClick();
        settle();
        // Navigation, as it runs here, ends in a toast that contains the address.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("世纪大道"));

        // Back as the customer, the mine tab's comment entry must list the finished order.
        loginAgain("13800000001");
        MainActivity home = launch(MainActivity.class, new Intent());
        home.findViewById(R.id.rb_mine).performClick();
        settle();
        home.findViewById(R.id.ll_comment).performClick();
        Activity orders = next(home);
        waitUntil(() -> find(orders.getWindow().getDecorView(), "上门维修") != null);
    }

    @Test
    public void theDetailOfAnOpenOrderListsTheMaterialsTheCustomerChose() throws Exception {
        loginAgain("13800000001");
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        // The first subcategory under the first 水龙头 category in 上海市 is used for both the material
        // and the booking.
        int sub = get(dm.getAllClassifyData("上海市", "水龙头")).getData().get(0).getSubCategorys().get(0).getId();
        // getMaterialData is read as raw JSON; the first item of data supplies the id saved now
        // and the name checked at the end.
        JSONObject material = new JSONObject(get(dm.getMaterialData(sub, 1)).string()).getJSONArray("data").getJSONObject(0);
        get(dm.saveSelectMaterial(material.getInt("id") + "", "2", sub));
        int address = get(dm.getAppointTimeAddress()).getData().getAddressVo().getId();
        // userAppoint's answer is read as raw JSON to take data.id, the order id to pay.
        int id = new JSONObject(get(dm.userAppoint(sub, 1, "2026-12-21 10:00-12:00", address, 1)).string())
                .getJSONObject("data").getInt("id");
        assertTrue(server.payNotify(1, id));

        WorkMainActivity main = worker("13800000002");
        pickCity(main, "上海市");
        // the list of the city before (北京市) holds a 水龙头维修 order too
        waitUntil(() -> find(visible(main, R.id.recycle_rob_order), "北京市") == null);
        row(main, R.id.recycle_rob_order, "水龙头维修").findViewById(R.id.ll_click).performClick();
        Activity detail = next(main);
        // The materials entry shows only after the detail has loaded; tapping it must show the
        // customer's material by name.
        waitUntil(() -> detail.findViewById(R.id.ll_material_list).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ll_material_list).performClick();
        Activity shown = next(detail);
        assertEquals(WorkerMaterialShowActivity.class, shown.getClass());
        assertNotNull(find(shown.getWindow().getDecorView(), material.getString("name")));
        shot(shown, "worker-material-show");
    }

    @Test
    public void categoriesAreSearchedByNameInTheCurrentCity() {
        WorkMainActivity main = worker("13800000002");
        main.findViewById(R.id.rb_classify).performClick();
        settle();
        ((EditText) visible(main, R.id.edt_search_classify)).setText("门锁");
        visible(main, R.id.tv_search).performClick();
        // Searching 门锁 in the current city keeps 门窗维修 and drops 家电维修.
        waitUntil(() -> find(visible(main, R.id.classify_recycle), "家电维修") == null);
        assertNotNull(find(visible(main, R.id.classify_recycle), "门窗维修"));
        shot(main, "worker-classify-search");
        // The same search in 广州市 ends with the empty prompt.
        ConstantInfo.mCity = "广州市";
        visible(main, R.id.tv_search).performClick();
        waitUntil(() -> visible(main, R.id.ll_all_order_prompt) != null);
    }

    @Test
    public void theMaterialCartIsSubmittedAgainstAChosenCustomerOrder() throws Exception {
        WorkMainActivity main = worker("13800000002");
        main.findViewById(R.id.rb_material).performClick();
        settle();
        visible(main, R.id.btn_to_settlement).performClick();
        // With an empty cart the settle button only toasts and goes no further.
        assertEquals("您还没有添加商品，请先去添加商品吧！", ShadowToast.getTextOfLatestToast());
        java.util.List<View> carts = new java.util.ArrayList<>();
        // Collects every cart icon in the goods grid into carts until there are at least two; all
        // does not check visibility, so the grid itself is taken through visible.
        waitUntil(() -> all(visible(main, R.id.hgv_goods), R.id.iv_shop_car, carts).size() > 1);
        carts.get(0).performClick();
        carts.get(1).performClick();
        settle();
        // Two cart taps give a bottom bar count of 2.
        assertEquals("2", text(visible(main, R.id.rl_bottom_shop), R.id.tv_goods_num));
        visible(main, R.id.rl_shop_car).performClick();
        settle();
        shot(main, "worker-material-cart");
        visible(main, R.id.btn_to_settlement).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        View pick = popup().getContentView();
        pick.findViewById(R.id.btn_confirm).performClick();
        // Settling opens a popup to choose the customer order the materials go with; confirming
        // without a choice is refused.
        assertEquals("请先选择客户！", ShadowToast.getTextOfLatestToast());
        ViewGroup customers = pick.findViewById(R.id.rv_customer);
        // The customer's order is listed by the customer's phone number.
        assertNotNull(find(customers, "13800000001"));
        customers.getChildAt(0).findViewById(R.id.rl_click_item).performClick();
        pick.findViewById(R.id.btn_confirm).performClick();
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        toast("材料下单成功");
        // A successful material order resets the cart count to 0.
        assertEquals("0", text(visible(main, R.id.rl_bottom_shop), R.id.tv_goods_num));

        DataManager dm = new DataManager(main);
        // Checked through the API: the first order from getWorkerOrderData(2) has both cart items
        // as material payments.
        int orderId = get(dm.getWorkerOrderData(2)).getData().get(0).getId();
        assertEquals(2, get(dm.getPayMaterialBean(orderId)).getData().size());
    }

    @Test
    public void workerMessagesPageAreMarkedReadAndSwipedAway() {
        loginAgain("13800000002");
        WorkerMessageActivity messages = launch(WorkerMessageActivity.class, new Intent());
        ViewGroup list = messages.findViewById(R.id.recycle_message);
        // One message is there; the first load-more adds no row and the second toasts that there
        // are no more.
        waitUntil(() -> list.getChildCount() == 1);
        shot(messages, "worker-messages");
        SmartRefreshLayout smart = messages.findViewById(R.id.smartLayout);
        smart.autoLoadmore();
        settle();
        assertEquals(1, list.getChildCount());
        smart.autoLoadmore();
        settle();
        assertEquals("您没有更多消息了！", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).findViewById(R.id.ll_click_message).performClick();
        toast("已读");
        android.widget.ImageView mark = list.getChildAt(0).findViewById(R.id.img_message_status);
        // Tapping a message marks it read, and its status icon is then created from icon_xx_yidu.
        assertEquals(R.mipmap.icon_xx_yidu, shadowOf(mark.getDrawable()).getCreatedFromResId());

        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        waitUntil(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_placeholder).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the worker in (dropping any kept login) and opens the worker's main screen. */
    private static WorkMainActivity worker(String phone) {
        // next gives the screen the login started; a worker account must land on WorkMainActivity.
        Activity main = next(loginAgain(phone));
        assertEquals(WorkMainActivity.class, main.getClass());
        return (WorkMainActivity) main;
    }

    private static <T> T get(Observable<T> call) {
        // Subscribes on the io scheduler and blocks the test thread for the first item, so setup
        // calls finish in order before screens are driven.
        return call.subscribeOn(Schedulers.io()).toBlocking().first();
    }

    private static void toast(String text) {
        // Matches the latest toast exactly; an older toast with the same text would also pass,
        // which is why tests call ShadowToast.reset() before waiting again.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the order in the serving tab shows that state. */
    private static void serving(Activity main, String state) {
        // The row is looked up again on every poll, because each refresh rebinds the list with new
        // row views.
        waitUntil(() -> state.equals(text(row(main, R.id.rv_service_order, "上门维修"), R.id.order_rob_now)));
    }

    private static void enterCost(String money, String detail) {
        // Takes the latest popup, so the fee popup must be the last one opened; tv_know submits
        // the entered fee and detail.
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.edt_input_money)).setText(money);
        ((EditText) pop.findViewById(R.id.et_input_detail)).setText(detail);
        pop.findViewById(R.id.tv_know).performClick();
    }

    /** Picks the city as the city screen answers it. */
    private static void pickCity(Activity main, String city) {
        main.findViewById(R.id.tv_location).performClick();
        // Answers the city screen with request code 101 and the resultCity extra, the pair the
        // main screen reads.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 101, new Intent().putExtra("resultCity", city));
    }

    private static Activity loginAgain(String phone) {
        // Removing the token first makes loginAs pass through the login screen rather than a kept
        // login; commit writes it before that happens.
        MyApplication.getSharedreferences().edit().remove("token").commit();
        return loginAs(phone, "123456");
    }

    /** Taps a button guarded by the app's double-click throttle (one second per button id). */
    private static void tap(View button) {
        // Settling twice before the click keeps a recent click on the same button id from being
        // throttled, and once after lets its results post.
        settle();
        settle();
        button.performClick();
        settle();
    }

    /** Waits for the row holding the text in the shown list of that id, and returns it. */
    private static View row(Activity a, int listId, String text) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        waitUntil(() -> {
            ViewGroup list = (ViewGroup) visible(a, listId);
            // The list may not be shown yet; null just means the poll tries again.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The shown view of that id (hidden fragments keep views of the same ids). */
    private static View visible(Activity a, int id) {
        return visible(a.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first; a hidden view returns null at once, which prunes its subtree, so views inside
     * hidden fragments are never found.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Unlike visible, this takes hidden views too and appends into the caller's list, so a lambda
     * can fill a list the test reads afterwards.
     */
    private static java.util.List<View> all(View v, int id, java.util.List<View> into) {
        if (v != null && v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** A shown text view holding the text. */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Uses contains rather than equals, so a street name matches a whole address line or a
        // phone number matches a longer text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Casts the view found by id straight to TextView, so the id must exist under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup the application has seen, which may already be dismissed; callers check
        // isShowing when that matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void fiveOpenOrdersAreLoadedOnceAndNotOverAndOver() {
        // Four paid bookings join the grab list; the fifth booking stays unpaid for now.
        loginAgain("13800000001");
        for (int i = 0; i < 4; i++) {
            book(true);
        }
        int sixth = book(false);
        WorkMainActivity main = worker("13800000002");
        pickCity(main, "上海市");
        ViewGroup list = (ViewGroup) visible(main, R.id.recycle_rob_order);
        // Waits for five rows in 上海市 before paying the held-back booking.
        waitUntil(() -> list.getChildCount() == 5);
        // the count "5" that the list posts is no reload request: an order opened now shows on a pull
        assertTrue(server.payNotify(1, sixth));
        settle();
        // After settling, still five rows: paying the sixth order did not reload the list by
        // itself.
        assertEquals(5, list.getChildCount());
        shot(main, "worker-five-orders");
    }

    @Test
    public void theServingTabKeepsEachOrdersButtonsAndRefusesAFeeThatIsNoNumber() throws Exception {
        loginAgain("13800000001");
        int id = book(true);
        loginAgain("13800000002");
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        // The worker's first order from getWorkerOrderData(2) becomes the second serving row.
        int grabbed = get(dm.getWorkerOrderData(2)).getData().get(0).getId();
        get(dm.startRobOrder(id));
        get(dm.startService(id));
        get(dm.startService(grabbed));
        get(dm.firstPayMoney(id, 120, "更换水管"));
        // The new booking is grabbed, started, charged 120 and paid through payNotify with 4, so
        // it is settled; the other order is only started.
        assertTrue(server.payNotify(4, id));

        WorkMainActivity main = worker("13800000002");
        main.findViewById(R.id.rb_worker_order).performClick();
        settle();
        visible(main, R.id.rb_order_service).performClick();
        ViewGroup list = (ViewGroup) visible(main, R.id.rv_service_order);
        waitUntil(() -> list.getChildCount() == 2);
        tap(list.getChildAt(0).findViewById(R.id.tv_add_cost));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        // A lone dot is refused as no number, like blank input on the settle button below.
        enterCost(".", "加装阀门");
        assertEquals("请输入实际的维修费！", ShadowToast.getTextOfLatestToast());
        // The refused popup stays open, so it is closed before the next one is opened.
        popup().dismiss();
        tap(list.getChildAt(1).findViewById(R.id.order_rob_now));
        enterCost("  ", "更换水管");
        assertEquals("请输入实际的维修费！", ShadowToast.getTextOfLatestToast());
        popup().dismiss();

        // the settled order is done; its row now shows the one still to settle, without its buttons
        tap(list.getChildAt(0).findViewById(R.id.tv_done));
        // the done order's tab is asked for twice, and each answer fills the tab checked when it lands:
        // 服务中 is tapped once both answers have bound the comment list's first row
        int[] commentBinds = {0};
        ((ViewGroup) main.findViewById(R.id.rv_comment_order)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only the first row's title is watched; each change to its text counts as one
                // bind of that row.
                if (((ViewGroup) parent).indexOfChild(child) == 0) {
                    ((TextView) child.findViewById(R.id.worker_order_title)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            commentBinds[0]++;
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        toast("已完成，等待用户付款");
        waitUntil(() -> commentBinds[0] == 2);
        visible(main, R.id.rb_order_service).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        // The remaining row is the unsettled order, still offering 结算.
        assertEquals("结算", text(list.getChildAt(0), R.id.order_rob_now));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_bottom_button).getVisibility());

        // finished elsewhere, it leaves the tab on a pull
        get(dm.doneOrderNoPay(grabbed));
        ((SmartRefreshLayout) visible(main, R.id.smartLayout)).autoRefresh();
        // Both the empty prompt and a zero row count are checked, so a row left over from an
        // earlier bind would fail the test.
        waitUntil(() -> visible(main, R.id.ll_all_order_prompt) != null);
        assertEquals(0, list.getChildCount());
        shot(main, "worker-serving-empty");
    }

    @Test
    public void theDetailsLinksWaitForTheDetail() {
        // With the stub server stopped the detail never loads, so neither the navigation nor the
        // material link may start a screen.
        StubServer.stop();
        Activity detail = launch(WorkerOrderDetailActivity.class, new Intent().putExtra("orderId", 1));
        detail.findViewById(R.id.img_navigation).performClick();
        detail.findViewById(R.id.ll_material_list).performClick();
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aReadMarkAnsweredAfterARefreshFindsItsMessage() throws Exception {
        loginAgain("13800000002");
        WorkerMessageActivity messages = launch(WorkerMessageActivity.class, new Intent());
        // Run on the messages screen first and then on the main screen's message tab.
        markWhileRefreshing(messages.findViewById(R.id.recycle_message), messages.findViewById(R.id.smartLayout));

        loginAgain("13800000001");
        int id = book(true);
        WorkMainActivity main = worker("13800000002");
        get(new DataManager(main).startRobOrder(id));
        main.findViewById(R.id.rb_worker_message).performClick();
        settle();
        markWhileRefreshing((ViewGroup) visible(main, R.id.recycle_message), (SmartRefreshLayout) visible(main, R.id.smartLayout));
    }

    @Test
    public void aRefusedLoadMoreOfMessagesIsAskedForAgain() {
        loginAgain("13800000001");
        int[] ids = new int[10];
        for (int i = 0; i < ids.length; i++) {
            // Each booking is paid so it can be grabbed, and each grab adds one message.
            ids[i] = book(true);
        }
        WorkMainActivity main = worker("13800000002");
        DataManager dm = new DataManager(main);
        for (int id : ids) {
            get(dm.startRobOrder(id));
        }
        // eleven messages: a full first page and one more
        loadMoreAfterARefusal(launch(WorkerMessageActivity.class, new Intent()).getWindow().getDecorView());
        main.findViewById(R.id.rb_worker_message).performClick();
        settle();
        // Repeated on the main screen's message tab, whose list is looked up under that screen's
        // window.
        loadMoreAfterARefusal(main.getWindow().getDecorView());
    }

    @Test
    public void theMaterialCartFollowsTheGridAfterASearchAndNoBallStays() {
        WorkMainActivity main = worker("13800000002");
        main.findViewById(R.id.rb_material).performClick();
        settle();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The decor's child count is taken before any cart animation, to check later that nothing
        // extra stays attached.
        int layers = decor.getChildCount();
        tap(row(main, R.id.hgv_goods, "弯头").findViewById(R.id.iv_shop_car));
        // Cart then plus gives 弯头 a count of 2 before the search.
        tap(row(main, R.id.hgv_goods, "弯头").findViewById(R.id.item_material_add));
        ((EditText) visible(main, R.id.edt_search_classify)).setText("弯头");
        tap(visible(main, R.id.tv_search));
        waitUntil(() -> find(visible(main, R.id.hgv_goods), "PPR水管") == null);
        // After the search narrows the grid to 弯头, the row keeps its count of 2, and a further add
        // updates both the row and the bottom bar.
        assertEquals("2", text(row(main, R.id.hgv_goods, "弯头"), R.id.item_material_num));
        tap(row(main, R.id.hgv_goods, "弯头").findViewById(R.id.item_material_add));
        assertEquals("3", text(row(main, R.id.hgv_goods, "弯头"), R.id.item_material_num));
        assertEquals("3", text(visible(main, R.id.rl_bottom_shop), R.id.tv_goods_num));

        // Advances the main looper by a second so running cart animations can end before the
        // layers are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shot(main, "worker-material-search");
        settle();
        assertEquals(layers, decor.getChildCount());
    }

    @Test
    public void eachGrabPutsOneFreshOrderTabInPlaceOfTheLast() {
        loginAgain("13800000001");
        book(true);
        book(true);
        WorkMainActivity main = worker("13800000002");
        pickCity(main, "上海市");
        ViewGroup box = main.findViewById(R.id.myFragment);
        int[] made = new int[2];
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.rb_rob_order).performClick();
            settle();
            ViewGroup list = (ViewGroup) visible(main, R.id.recycle_rob_order);
            waitUntil(() -> list.getChildCount() > 0);
            // Reset so the second round's toast wait cannot pass on the first round's 抢单成功.
            ShadowToast.reset();
            tap(list.getChildAt(0).findViewById(R.id.order_rob_now));
            toast("抢单成功");
            settle();
            // The box size after each grab is recorded; equal sizes mean each grab leaves the same
            // number of fragments.
            made[i] = box.getChildCount();
        }
        assertEquals(made[0], made[1]);
        shot(main, "worker-second-grab");
    }

    /** Books a door repair as the logged-in customer at the default address (上海市); paid, it is open to grab. */
    private int book(boolean paid) {
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        int address = get(dm.getAppointTimeAddress()).getData().getAddressVo().getId();
        // Books with an empty picture list at the customer's default address.
        int id = get(dm.doorAppoint(address, "厨房水管漏水", "", "2026-12-20 10:00-12:00")).getData().getId();
        // Unpaid bookings skip payNotify; paid ones must get a true answer.
        assertTrue(!paid || server.payNotify(1, id));
        return id;
    }

    /**
     * Taps the first unread message as a refresh starts, which it does before the read mark is
     * answered. An answer that throws goes to the main thread's uncaught handler, which on a phone
     * ends the app.
     */
    private static void markWhileRefreshing(ViewGroup list, SmartRefreshLayout smart) throws Exception {
        ShadowToast.reset();
        waitUntil(() -> list.getChildCount() > 0);
        Throwable[] crash = new Throwable[1];
        // Exceptions reaching this thread's uncaught handler are kept in crash rather than ending
        // the test run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The refresh starts before the click, so the read answer arrives while the list is being
        // reloaded.
        smart.autoRefresh();
        list.getChildAt(0).findViewById(R.id.ll_click_message).performClick();
        // Gives the read request time to be answered before waiting for the toast.
        Thread.sleep(300);
        toast("已读");
        waitUntil(() -> list.getChildCount() > 0);
        // The handler is removed before asserting, so a failure does not leave it installed for
        // later tests.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
        // The reloaded first row must show the read icon, so the late answer found its message
        // among the new rows.
        android.widget.ImageView mark = list.getChildAt(0).findViewById(R.id.img_message_status);
        assertEquals(R.mipmap.icon_xx_yidu, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    /**
     * Loads more with a token the server refuses, then with the right one: the second page shows.
     * A refused refresh then leaves no row that the list no longer holds.
     */
    private static void loadMoreAfterARefusal(View screen) {
        ViewGroup list = (ViewGroup) visible(screen, R.id.recycle_message);
        SmartRefreshLayout smart = (SmartRefreshLayout) visible(screen, R.id.smartLayout);
        // Starts from a full first page of ten rows.
        waitUntil(() -> list.getChildCount() == 10);
        ShadowToast.reset();
        String token = MyApplication.getSharedreferences().getString("token", "");
        // The saved token is swapped for "stale", so the server refuses the load-more and the app
        // asks the user to log in.
        MyApplication.getSharedreferences().edit().putString("token", "stale").commit();
        smart.autoLoadmore();
        toast("请先去登录吧！");
        // With the real token back, the repeated load-more must bring the eleventh row.
        MyApplication.getSharedreferences().edit().putString("token", token).commit();
        smart.autoLoadmore();
        waitUntil(() -> list.getChildCount() == 11);
        ShadowToast.reset();
        MyApplication.getSharedreferences().edit().putString("token", "stale").commit();
        smart.autoRefresh();
        toast("请先去登录吧！");
        MyApplication.getSharedreferences().edit().putString("token", token).commit();
        // After the refused refresh the list must be empty, not still showing the eleven old rows.
        assertEquals(0, list.getChildCount());
    }
}
