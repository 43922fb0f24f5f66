/*
 * Drives the app's booking screens end to end under Robolectric. Each test logs in through the
 * base class, clicks through real activities and checks toasts, on-screen texts and the orders the
 * server then returns. Activities are chained with open, which records the intent that started
 * each child so that answer can later pass the child's result back to its parent the way the
 * system would. Server state is read either through a DataManager blocking on its observables or,
 * for stored feedbacks, by reflection into the server object. Some tests stop the server midway to
 * check how screens behave when their requests fail.
 */
package com.valtabex.qq.zbmaintenance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.ui.activities.AddNewAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MAppointDoorActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceAppointDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceDoorOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceQuestionActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PaySuccessActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a repair: categories, a category's detail and booking, materials, questions, door visit. */
public class BookingTest extends AppTestBase {

    /**
     * Maps each child opened through open to the intent that started it, and answer looks the
     * intent up here, so any child passed to answer must come from open. JUnit builds a new test
     * instance for every test method, so the map starts empty in each test.
     */
    private final Map<Activity, Intent> intents = new HashMap<>();

    /** Starts the activity the given one started last, keeping its intent for the answer. */
    private Activity open(Activity from) {
        // Peeking leaves the intent in place for next, which consumes it through
        // getNextStartedActivity; without the peek there would be no intent to keep for
        // receiveResult.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Activity child = next(from);
        intents.put(child, intent);
        return child;
    }

    /** Hands the finished child's result back to the activity that started it. */
    private void answer(Activity parent, Activity child) {
        // Pairs the child's recorded result code and data with the original request intent, so the
        // parent's onActivityResult sees a matching request. settle then lets any request the
        // parent makes in response finish and reach the screen.
        shadowOf(parent).receiveResult(intents.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * Accepts either an activity or a view, so the same helpers can search a whole screen, a
     * single list row or a popup's content. For an activity the search starts at the window's
     * decor view.
     */
    private static View view(Object in, int id) {
        return (in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in).findViewById(id);
    }

    /**
     * Fails with ClassCastException unless the id names a TextView or one of its subclasses, such
     * as EditText.
     */
    private static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    /** Clicks, then runs the main looper: ButterKnife drops a click that follows another too quickly. */
    private static void click(Object in, int id) {
        view(in, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Returns the content of the popup window the application showed most recently. A click that
     * opens a nested popup therefore redirects later calls to that newer popup.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The cast comes from findViewById's generic return type, so an id naming a plain view fails
     * with ClassCastException at the caller.
     */
    private static ViewGroup rows(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Builds a new DataManager on each call. Tests block on its observables from the test thread
     * to read server data without going through any screen.
     */
    private static DataManager api() {
        return new DataManager(MyApplication.getContext());
    }

    private static MyOrderBean.DataBean latestOrder() {
        // Takes the first entry of page 1 of the user's orders, which the tests treat as the order
        // just placed. It throws if that page is empty.
        return api().getMyOrderData(1).toBlocking().first().getData().get(0);
    }

    private Activity home() {
        // Launches the main screen as a fresh activity after the login completes, rather than
        // following the intent the login screen started.
        loginAs("13800000001", "123456");
        return launch(MainActivity.class, new Intent());
    }

    private Activity classify(Activity main) {
        // The main screen's category button starts the category screen, and open launches it and
        // records its intent.
        click(main, R.id.btn_maintenance_class);
        return open(main);
    }

    /** Opens the first subcategory of the first category: 水龙头维修. */
    private Activity detail() {
        Activity classify = classify(home());
        ViewGroup row = (ViewGroup) rows(classify, R.id.classify_recycle).getChildAt(0);
        // Unfolds the first category row. settle lets its subcategory grid fill before the first
        // grid cell is clicked.
        click(row, R.id.ll_show_second);
        settle();
        ((GridView) row.findViewById(R.id.gv_classify_second)).getChildAt(0).performClick();
        // The grid cell's click starts the detail screen from the category activity, so open reads
        // that screen's started intents, not the main screen's.
        return open(classify);
    }

    /** Picks the first date and time in the time popup of the booking popup. */
    private static void pickTime() {
        // Assumes the booking popup is already showing. This click opens the time popup, so the
        // next popup() call finds tv_ok in the newer window.
        click(popup(), R.id.select_time);
        click(popup(), R.id.tv_ok);
    }

    /** Adds one photo through the picture grid's add tile, answering the picker with a file. */
    private static void addPhoto(Activity a) throws Exception {
        // Granted first so the add tile goes straight to the picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = a.findViewById(R.id.grid_picture);
        // The add tile is the grid's last child. Before any photo the grid holds only that tile,
        // so last is 0; after one photo there are 2 children, which is exactly last + 2.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The picker is requested with ACTION_GET_CONTENT, so the test answers as a content picker
        // would: with a URI in the result data.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(a.getCacheDir(), "leak.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a few bytes so that the file exists and has content when the screen reads it.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Delivered straight to the form, without answer, because the picker is never launched as
        // an activity in the test.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        assertEquals(last + 2, grid.getChildCount());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> storedFeedbacks() {
        try {
            // Reaches the list the server fills with received feedbacks through its private field
            // db and that object's field feedbacks. Renaming either field breaks this at run time,
            // with the reflection error wrapped in a RuntimeException.
            Field db = StubServer.class.getDeclaredField("db");
            db.setAccessible(true);
            // Looks the list up on the declared type of db, so it depends on that field's declared
            // class, not on a subclass.
            Field list = db.getType().getDeclaredField("feedbacks");
            list.setAccessible(true);
            return (List<Map<String, String>>) list.get(db.get(server));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void categoriesOfTheCityAreSearchedByName() {
        Activity classify = classify(home());
        ViewGroup list = rows(classify, R.id.classify_recycle);
        // For the default city the list holds three categories, all folded.
        assertEquals(3, list.getChildCount());
        assertEquals("展开", text(list.getChildAt(0), R.id.judge_tv));
        shot(classify, "book-classify");

        type(classify, R.id.edt_search_classify, "门锁");
        click(classify, R.id.tv_search);
        settle();
        // The search narrows the list to one category, whose row shows the unfolded label instead
        // of the folded one.
        assertEquals(1, list.getChildCount());
        assertEquals("门窗维修", text(list.getChildAt(0), R.id.tv_classify_first));
        assertEquals("收起", text(list.getChildAt(0), R.id.judge_tv));
        shot(classify, "book-classify-search");

        // clearing the box lists every category again, folded
        click(classify, R.id.iv_delete_search_content);
        settle();
        assertEquals(3, list.getChildCount());
        assertEquals("展开", text(list.getChildAt(2), R.id.judge_tv));
        // Searching with the emptied box shows a prompt toast instead of a result list.
        click(classify, R.id.tv_search);
        assertEquals("请输入您想搜索的内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesAreThoseOfTheChosenCity() {
        Activity main = home();
        // Set after the main screen is up but before the category screen opens, so only the
        // category list uses the new city. The base class restores the field before the next test.
        ConstantInfo.mCity = "广州市";
        ViewGroup list = rows(classify(main), R.id.classify_recycle);
        assertEquals(2, list.getChildCount());
        assertEquals("家电维修", text(list.getChildAt(1), R.id.tv_classify_first));
    }

    @Test
    public void aBookingNeedsATimeAndShowsInTheOrders() {
        Activity detail = detail();
        // With no visit and no materials chosen, the booking is refused with a toast. Choosing the
        // door visit then shows the 40.0元 labor price.
        click(detail, R.id.rb_not_enter);
        click(detail, R.id.tv_appoint);
        assertEquals("您必须选择材料哦", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.rb_enter_door);
        assertEquals("水龙头维修", text(detail, R.id.tv_classify_name));
        assertEquals("40.0元", text(detail, R.id.people_appoint_money));
        assertTrue(rows(detail, R.id.recycle_service).getChildCount() > 0);
        shot(detail, "book-detail");

        click(detail, R.id.tv_appoint);
        click(popup(), R.id.btn_appoint_now);
        // The booking popup refuses to submit until a time is picked.
        assertEquals("请选择您要预约的时间！", ShadowToast.getTextOfLatestToast());

        // the address: the older of the user's two (the screen offers the latest)
        click(popup(), R.id.select_address);
        Activity addresses = open(detail);
        assertEquals(SelectAddressActivity.class, addresses.getClass());
        // Tapping this row finishes the address screen with a result. answer passes it back so the
        // popup shows that address.
        click(rows(addresses, R.id.recycle_my_address).getChildAt(1), R.id.rl_click_address);
        answer(detail, addresses);
        assertTrue(text(popup(), R.id.tv_service_address).contains("建国路"));

        pickTime();
        // Kept so it can be compared with the stored service time. The screen shows three spaces
        // between the date and the time where the server stores one, hence the replace below.
        String time = text(popup(), R.id.tv_service_time);
        click(popup(), R.id.btn_appoint_now);
        settle();
        // Submitting creates the order and starts the checkout screen from the detail screen.
        Activity pay = open(detail);
        assertEquals(PayCheckStandActivity.class, pay.getClass());
        assertEquals("40.0元", text(pay, R.id.order_total_money));
        shot(pay, "book-pay");

        MyOrderBean.DataBean order = latestOrder();
        assertEquals("水龙头维修", order.getCategoryName());
        assertTrue(order.getAddress().startsWith("北京市"));
        assertEquals(time.replace("   ", " "),
                api().getOrderDetailData(order.getId()).toBlocking().first().getData().getServiceTime());

        // Hands the detail screen result code 11 for the checkout request. In response it starts
        // the success screen, which open then launches.
        shadowOf(detail).receiveResult(intents.get(pay), 11, null);
        Activity done = open(detail);
        assertEquals(PaySuccessActivity.class, done.getClass());
        shot(done, "book-pay-success");
    }

    @Test
    public void aBookingNeedsAnAddressAddedFirst() {
        loginAs("13800000001", "123456");
        // Deletes every address of the user through the API, so the detail screen finds none to
        // offer.
        for (AddressListBean.DataBean a : api().getAllAddress().toBlocking().first().getData()) {
            api().deleteAddress(a.getId()).toBlocking().first();
        }
        Activity detail = detail();
        click(detail, R.id.tv_appoint);
        pickTime();
        click(popup(), R.id.btn_appoint_now);
        assertEquals("请选择您的服务地址", ShadowToast.getTextOfLatestToast());

        click(popup(), R.id.select_address);
        Activity add = open(detail);
        assertEquals(AddNewAddressActivity.class, add.getClass());
        type(add, R.id.edt_input_name, "张三");
        type(add, R.id.edt_phone_number, "13800000001");
        type(add, R.id.edt_detail_address, "3号楼");
        // The area field opens a map screen. Its current-location choice is passed back to the
        // form through answer.
        click(add, R.id.tv_select_area);
        Activity map = open(add);
        click(map, R.id.ll_current_location);
        answer(add, map);
        // Saving finishes the add screen with a result, which answer hands back to the detail
        // screen once the save request has settled.
        click(add, R.id.btn_save);
        settle();
        answer(detail, add);

        click(detail, R.id.tv_appoint);
        // Reopening the booking popup shows the address just added.
        assertTrue(text(popup(), R.id.tv_service_address).contains("3号楼"));
        click(popup(), R.id.btn_appoint_now);
        settle();
        assertEquals(PayCheckStandActivity.class, open(detail).getClass());
        assertEquals("水龙头维修", latestOrder().getCategoryName());
    }

    @Test
    public void chosenMaterialsAreBookedAndListed() {
        Activity detail = detail();
        assertTrue(view(detail, R.id.tv_select_replace).isShown());
        click(detail, R.id.tv_select_replace);
        Activity select = open(detail);
        ViewGroup list = rows(select, R.id.recycle_select_material);
        assertEquals(2, list.getChildCount());
        // Two taps on the first material's add button raise its count to 2.
        click(list.getChildAt(0), R.id.item_material_add);
        click(list.getChildAt(0), R.id.item_material_add);
        settle();
        assertEquals("2", text(list.getChildAt(0), R.id.item_material_num));
        shot(select, "book-materials");
        click(select, R.id.btn_select_ok);
        settle();
        answer(detail, select);

        // Only one material line appears, because only the first material was given a count. Its
        // line comes to 30.0元.
        assertEquals(1, ((ListView) detail.findViewById(R.id.select_material_list_view)).getAdapter().getCount());
        assertEquals("30.0元", text(detail, R.id.material_money));
        shot(detail, "book-detail-materials");
        click(detail, R.id.tv_appoint);
        pickTime();
        click(popup(), R.id.btn_appoint_now);
        settle();
        Activity pay = open(detail);
        assertEquals("30.0元", text(pay, R.id.tv_material_money));

        // Opens the order detail directly, keyed by the new order's id, to check that the material
        // quantity was stored with the order.
        Intent intent = new Intent().putExtra("orderId", latestOrder().getId());
        Activity order = launch(MyOrderDetailActivity.class, intent);
        click(order, R.id.ll_material_list);
        Activity shown = open(order);
        ViewGroup items = rows(shown, R.id.recycle_material_show);
        assertEquals(1, items.getChildCount());
        assertEquals("数量：2", text(items.getChildAt(0), R.id.item_material_num));
        shot(shown, "book-materials-shown");
    }

    @Test
    public void questionsOpenTheirContent() {
        Activity main = home();
        click(main, R.id.btn_maintenance_question);
        Activity questions = open(main);
        ViewGroup list = rows(questions, R.id.knowledge_recycle);
        assertEquals(3, list.getChildCount());
        shot(questions, "book-questions");
        click(list.getChildAt(0), R.id.tv_question_title);
        Activity question = open(questions);
        // Advances the main looper's clock by 200 ms, so tasks posted with a delay of up to that
        // run before the WebView is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WebView page = (WebView) ((ViewGroup) question.findViewById(R.id.ll_add_web)).getChildAt(0);
        // The question body is checked through the last loadDataWithBaseURL call, because the
        // WebView renders nothing under Robolectric.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("总阀门"));
        shot(question, "book-question");

        // The question search filters the list down to a single entry.
        type(questions, R.id.edt_search_content, "空调");
        click(questions, R.id.tv_search);
        settle();
        assertEquals(1, list.getChildCount());
        click(questions, R.id.question_feedback);
        shot(questions, "book-questions-feedback");
    }

    @Test
    public void aRepairRequestUploadsItsPhotosBeforeSending() throws Exception {
        Activity main = home();
        click(main, R.id.btn_user_apply_maintenance);
        Activity form = open(main);
        type(form, R.id.edt_input_name, "张三");
        type(form, R.id.edt_phone_number, "13800000001");
        click(form, R.id.tv_commit_feedback);
        // Each missing input is refused in turn with its own toast: the region first, then a
        // photo.
        assertEquals("请选择您所在地区", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_select_area);
        Activity map = open(form);
        click(map, R.id.ll_current_location);
        answer(form, map);
        type(form, R.id.edt_detail_address, "建国路88号");
        click(form, R.id.tv_commit_feedback);
        assertEquals("上传照片有助于维修工帮您快速找到问题哦！", ShadowToast.getTextOfLatestToast());

        addPhoto(form);
        type(form, R.id.edt_input_content, "厨房水管漏水");
        shot(form, "book-request");
        click(form, R.id.tv_commit_feedback);
        // The form sends only after its photo upload finishes on another thread. So the test polls
        // the server's stored feedbacks instead of relying on settle's fixed wait.
        waitUntil(() -> !storedFeedbacks().isEmpty());
        Map<String, String> sent = storedFeedbacks().get(0);
        assertEquals("厨房水管漏水", sent.get("explain"));
        assertTrue(sent.get("address").startsWith("北京市"));
        // The images field is checked only for the substring files/.
        assertTrue(sent.get("images").contains("files/"));
        settle();
        // After sending, a popup appears, and its button finishes the form.
        click(popup(), R.id.tv_know);
        assertTrue(form.isFinishing());
    }

    @Test
    public void aDoorVisitNeedsATimeThenGoesToPay() throws Exception {
        Activity main = home();
        click(main, R.id.btn_appointment_now);
        Activity door = open(main);
        // The door screen fills in the user's address and a 30.0元 price loaded from the server.
        assertTrue(text(door, R.id.tv_select_address).contains("世纪大道100号"));
        assertEquals("30.0元", text(door, R.id.door_appoint_money));
        click(door, R.id.btn_commit_appoint);
        assertEquals("请选择您要预约的时间", ShadowToast.getTextOfLatestToast());

        click(door, R.id.tv_select_time);
        click(popup(), R.id.tv_ok);
        addPhoto(door);
        click(door, R.id.btn_commit_appoint);
        // Awaited with waitUntil rather than read at once, because the toast comes only after the
        // photo upload started by this click.
        waitUntil(() -> "请描述您的问题".equals(ShadowToast.getTextOfLatestToast()));
        type(door, R.id.edt_input_content, "门锁坏了");
        shot(door, "book-door");
        click(door, R.id.btn_commit_appoint);
        settle();
        assertEquals("30.0元", text(open(door), R.id.order_total_money));
        OrderDetailBean.DataBean order = api().getOrderDetailData(latestOrder().getId()).toBlocking().first().getData();
        assertEquals("门锁坏了", order.getExplain());
        // Images are stored as one comma-separated string, so one entry means exactly one photo
        // was sent.
        assertEquals(1, order.getImages().split(",").length);
    }

    @Test
    public void aSelfSettledDoorVisitPaysTheEnteredAmount() {
        Activity main = home();
        click(main, R.id.btn_appointment_now);
        Activity door = open(main);
        // Switches to self settlement. That mode uses its own submit button and needs an entered
        // amount, which is checked before the description.
        click(door, R.id.tv_self_jiesuan);
        click(door, R.id.tv_select_time);
        click(popup(), R.id.tv_ok);
        click(door, R.id.btn_jiesuan_now);
        assertEquals("请输入结算金额", ShadowToast.getTextOfLatestToast());
        type(door, R.id.edt_input_self_money, "88");
        type(door, R.id.edt_input_content, "自己结算");
        shot(door, "book-door-self");
        click(door, R.id.btn_jiesuan_now);
        settle();
        // An entered 88 is shown as 88.0元 on checkout, and the order is stored under a fixed
        // category name.
        assertEquals("88.0元", text(open(door), R.id.order_total_money));
        assertEquals("上门自助结算", latestOrder().getCategoryName());
    }

    @Test
    public void unopenedScreensShowWhatTheirCodeSets() {
        // Launched with empty intents to check the texts and lists these screens set without
        // extras.
        Activity doors = launch(MaintenanceDoorOrderActivity.class, new Intent());
        assertEquals("维修预约", text(doors, R.id.tv_title));
        assertEquals(0, rows(doors, R.id.rv_material_order).getChildCount());
        shot(doors, "book-door-orders");
        Activity appoint = launch(MaintenanceAppointDetailActivity.class, new Intent());
        assertFalse(appoint.isFinishing());
        shot(appoint, "book-appoint-detail");
    }

    @Test
    public void aDoorVisitThatCannotReachTheServerSaysSo() {
        Activity main = home();
        click(main, R.id.btn_appointment_now);
        Activity door = open(main);
        click(door, R.id.tv_select_time);
        click(popup(), R.id.tv_ok);
        type(door, R.id.edt_input_content, "门锁坏了");
        // Stopping the server after the form is complete makes the submit fail. The screen must
        // then show the network toast, stay open and start nothing.
        StubServer.stop();
        click(door, R.id.btn_commit_appoint);
        waitUntil(() -> "网络连接异常,请检查后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(door.isFinishing());
        assertEquals(null, shadowOf(door).getNextStartedActivity());
        shot(door, "book-door-offline");
    }

    @Test
    public void screensWhoseDataFailedIgnoreTheTapsThatNeedIt() {
        loginAs("13800000001", "123456");
        // Stopped before launch, so the door screen's initial loads fail. Tapping the address then
        // starts nothing, and the time field keeps its placeholder text.
        StubServer.stop();
        Activity door = launch(MAppointDoorActivity.class, new Intent());
        click(door, R.id.tv_select_address);
        assertNull(shadowOf(door).getNextStartedActivity());
        click(door, R.id.tv_select_time);
        click(popup(), R.id.tv_ok);
        assertEquals("请选择您预约的时间", text(door, R.id.tv_select_time));
        shot(door, "book-door-no-data");

        // The detail screen is also opened offline, with a subcategory id, and a booking tap must
        // not close it.
        Activity detail = launch(MaintenanceDetailActivity.class, new Intent().putExtra("smallClassifyId", 1));
        click(detail, R.id.tv_appoint);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theVisitChoiceMadeAfterTheMaterialsIsTheOneBooked() {
        Activity detail = detail();
        click(detail, R.id.tv_select_replace);
        Activity select = open(detail);
        click(rows(select, R.id.recycle_select_material).getChildAt(0), R.id.item_material_add);
        click(select, R.id.btn_select_ok);
        settle();
        answer(detail, select);
        // Switching to no visit after choosing materials must drop the labor cost. The popup total
        // must then equal the stored pay price.
        click(detail, R.id.rb_not_enter);
        settle();
        click(detail, R.id.tv_appoint);
        String total = text(popup(), R.id.tv_total_money);
        shot(detail, "book-detail-no-visit");
        pickTime();
        click(popup(), R.id.btn_appoint_now);
        settle();
        OrderDetailBean.DataBean order = api().getOrderDetailData(latestOrder().getId()).toBlocking().first().getData();
        assertEquals(0, order.getLaborCost(), 0);
        // Joining the number with 元 yields, for example, 30.0元 for a pay price of 30.0, the same
        // form the screens show.
        assertEquals(order.getPayPrice() + "元", total);
    }

    @Test
    public void theRequestFormsClearIconEmptiesTheFieldBesideIt() {
        // The type extra opens the request form directly, without going through the main screen.
        Activity form = launch(MaintenanceQuestionActivity.class, new Intent().putExtra("type", 1));
        type(form, R.id.edt_phone_number, "13800000001");
        type(form, R.id.edt_detail_address, "建国路88号");
        click(form, R.id.iv_delete_text);
        shot(form, "book-request-cleared");
        // The cleared field is found as the second child of the icon's parent row, so this check
        // depends on that layout order.
        ViewGroup row = (ViewGroup) view(form, R.id.iv_delete_text).getParent();
        assertEquals("", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
