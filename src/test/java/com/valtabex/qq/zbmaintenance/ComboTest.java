/*
 * Robolectric tests that drive the app's repair-package and insurance screens by real view taps,
 * then check the state the local StubServer keeps by reading it back over HTTP. Each test logs in,
 * opens or chains activities with next(), fills fields and asserts toasts, popups, started intents
 * and the server lists returned by mine(type). Helpers run the main looper around clicks, build
 * touch events for the year wheel and swipe menus, and hand picture-chooser and map results back
 * with receiveResult. The payment answer is set by reflection, and the @After hook resets it to
 * null so every test starts with payments unanswered.
 */
package com.valtabex.qq.zbmaintenance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.ui.activities.DiffRoleEnterActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceDeclareActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceFirstEnterActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MComboDeclareActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MComboDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyInsuranceOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyMComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PaySuccessActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressFromMapActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repair packages (combos) and insurance: buying, declaring, role entries, my packages. */
public class ComboTest extends AppTestBase {

    /**
     * Runs after every test, so a status set with alipay("9000") in one test cannot make payments
     * succeed in the next.
     */
    @After
    public void unpaid() throws Exception {
        alipay(null);
    }

    /**
     * Full purchase path: list, detail, buy popup, checkout, failed then successful payment,
     * success screen, my packages.
     */
    @Test
    public void buyAPackageChoosingItsOptionsPayAndSeeItUnderMyPackages() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.btn_maintenance_package));
        MaintenanceComboActivity combos = (MaintenanceComboActivity) next(main);
        ViewGroup list = combos.findViewById(R.id.recycle_combo);
        // The list holds two packages, and the card at index 1 is the one priced 399.0 per year.
        assertEquals(2, list.getChildCount());
        shot(combos, "combo-list");
        tap(list.getChildAt(1).findViewById(R.id.card_click));
        MComboDetailActivity detail = (MComboDetailActivity) next(combos);
        assertEquals("家庭维修全能套餐  399.0元/年", text(detail, R.id.combo_price));
        shot(detail, "combo-detail");

        tap(detail.findViewById(R.id.tv_buy_now));
        View form = popup().getContentView();
        set(form, R.id.edt_input_name, "张三");
        set(form, R.id.edt_input_id, "110101199001011234");
        set(form, R.id.edt_input_detail_address, "3号楼201");
        // Paying with name, id and detail address filled but no address chosen must be refused
        // with a toast, and the popup stays open.
        tap(form.findViewById(R.id.btn_pay_now));
        assertEquals("请选择您的地址", ShadowToast.getTextOfLatestToast());

        // The popup's content view is fetched again after each chooser returns, and the typed name
        // must survive the address pick.
        tap(form.findViewById(R.id.select_address));
        String place = pickPlace(detail);
        form = popup().getContentView();
        assertEquals(place, text(form, R.id.select_address));
        assertEquals("张三", text(form, R.id.edt_input_name));

        tap(form.findViewById(R.id.select_start_date));
        Dialog date = ShadowDialog.getLatestDialog();
        // The date dialog is confirmed with its preset date, and the text it leaves is kept as
        // start to compare with the server later.
        tap(withText(date.getWindow().getDecorView(), "确定"));
        form = popup().getContentView();
        String start = text(form, R.id.select_start_date);

        tap(form.findViewById(R.id.select_years));
        View years = popup().getContentView();
        View wheel = years.findViewById(R.id.year_wheelView);
        // A tap below the wheel's centre, at half plus a fifth of its height, moves one item on: 2
        // years, so the total is 2 × 399.0 = 798.0.
        touch(wheel, wheel.getHeight() / 2f + wheel.getHeight() / 5f);
        tap(years.findViewById(R.id.tv_ok));
        form = popup().getContentView();
        assertEquals("2年", text(form, R.id.select_years));
        assertEquals("798.0元", text(form, R.id.tv_total_money));

        tap(form.findViewById(R.id.btn_pay_now));
        // The order is created by a request before the checkout starts, so the test waits for the
        // started intent instead of reading it at once.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(detail).peekNextStartedActivity();
        PayCheckStandActivity pay = (PayCheckStandActivity) next(detail);
        assertEquals(2, toPay.getIntExtra("buyType", 0));
        int id = toPay.getIntExtra("id", 0);
        shot(pay, "combo-pay");
        // The count is taken before paying, so the failed payment below can be shown to add
        // nothing.
        int before = mine(1).size();

        tap(pay.findViewById(R.id.rl_click_alipay));
        tap(pay.findViewById(R.id.btn_to_pay));
        // With no answer set for PayTask, the payment fails with a toast, the checkout stays open
        // and no package is added.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(before, mine(1).size());
        alipay("9000");
        tap(pay.findViewById(R.id.btn_to_pay));
        waitUntil(pay::isFinishing);
        // The test itself sends the server's payment notice, with 2 and the order id, which must
        // be accepted.
        assertTrue(server.payNotify(2, id));
        // Robolectric does not pass results on by itself, so the checkout's result code is given
        // to the detail screen, which then starts the success screen.
        shadowOf(detail).receiveResult(toPay, shadowOf(pay).getResultCode(), null);
        PaySuccessActivity success = (PaySuccessActivity) next(detail);
        tap(success.findViewById(R.id.btn_look_order));
        MyMComboActivity mine = (MyMComboActivity) next(success);
        shot(mine, "combo-mine-bought");

        // The new order is first in the list: index 0 carries the id, name, address, years and
        // start date entered above.
        assertEquals(before + 1, mine(1).size());
        JsonObject bought = mine(1).get(0).getAsJsonObject();
        assertEquals(id, bought.get("id").getAsInt());
        assertEquals("张三", bought.get("name").getAsString());
        assertEquals(place, bought.get("address").getAsString());
        assertEquals(2, bought.get("number").getAsInt());
        assertEquals(start, bought.get("startDate").getAsString());
        ViewGroup rows = mine.findViewById(R.id.recycle_my_combo);
        assertEquals("家庭维修全能套餐", text(rows.getChildAt(0), R.id.combo_title));
        // The row shows the chosen place and the detail address joined with no separator.
        assertEquals(place + "3号楼201", text(rows.getChildAt(0), R.id.combo_user_address));
    }

    /**
     * The package screen opened straight, with type "maintenance", without going through the home
     * screen.
     */
    @Test
    public void packagesShowTheTextOnceAndRefreshAndLoadMoreAsTheCodeDoes() {
        MaintenanceComboActivity combos = launch(MaintenanceComboActivity.class, new Intent().putExtra("type", "maintenance"));
        ViewGroup list = combos.findViewById(R.id.recycle_combo);
        // The 300 ms of idling let the delayed description load into the web container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup web = combos.findViewById(R.id.ll_meal_web);
        assertEquals(1, web.getChildCount());
        // The container holds exactly one WebView, and that WebView was given HTML containing the
        // package text.
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("期内报修免上门费"));
        SmartRefreshLayout smart = combos.findViewById(R.id.smartLayout);
        // A refresh and a first load-more both leave the two rows, and a second load-more ends in
        // the "no more" toast.
        smart.autoRefresh();
        settle();
        assertEquals(2, list.getChildCount());
        smart.autoLoadmore();
        settle();
        assertEquals(2, list.getChildCount());
        smart.autoLoadmore();
        settle();
        assertEquals("没有更多套餐了！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the refreshes and more idling, the container still holds one WebView, so the text
        // is not added a second time.
        assertEquals(1, web.getChildCount());
    }

    /**
     * Declaring from my packages: the photo must be sent, and the server keeps its own copy, which
     * is compared byte for byte.
     */
    @Test
    public void declareUnderMyPackageUploadsThePhotoFirstThenSendsTheServerPath() throws Exception {
        MainActivity main = home();
        tap(main.findViewById(R.id.rb_mine));
        tap(main.findViewById(R.id.tv_my_combo));
        MyMComboActivity mine = (MyMComboActivity) next(main);
        ViewGroup rows = mine.findViewById(R.id.recycle_my_combo);
        assertEquals(1, rows.getChildCount());
        tap(rows.getChildAt(0).findViewById(R.id.btn_apply_declare));
        Intent toDeclare = shadowOf(mine).peekNextStartedActivity();
        MComboDeclareActivity declare = (MComboDeclareActivity) next(mine);
        // Opened from a package row, the screen hides the order-number field because the package
        // is already known.
        assertEquals(View.GONE, declare.findViewById(R.id.edt_m_combo_number).getVisibility());
        set(declare, R.id.edt_input_content, "厨房水管漏水");
        tap(declare.findViewById(R.id.tv_commit_declare));
        // Without a photo the commit is refused with a toast.
        assertEquals("上传照片有助于维修工帮您快速找到问题哦！", ShadowToast.getTextOfLatestToast());
        File photo = pickPhoto(declare, "leak.png");
        shot(declare, "combo-declare-mine");
        tap(declare.findViewById(R.id.tv_commit_declare));
        // The upload and the declaration run as requests, so the test waits until the confirmation
        // popup is showing.
        waitUntil(() -> popup() != null && popup().isShowing());

        JsonObject declared = mine(1).get(0).getAsJsonObject();
        assertDeclared(declared, "厨房水管漏水", photo);
        tap(popup().getContentView().findViewById(R.id.tv_know));
        // Closing the popup sets result code 101 on the declare screen.
        assertEquals(101, shadowOf(declare).getResultCode());
        // Once the list gets 101 it reloads, and the same row's declare button then answers with a
        // toast instead of opening the form again.
        shadowOf(mine).receiveResult(toDeclare, 101, null);
        settle();
        tap(rows.getChildAt(0).findViewById(R.id.btn_apply_declare));
        assertEquals("后台正在处理您的申请，请耐心等待。", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Declaring from the package list, where the order number is typed and the server looks the
     * package up by it.
     */
    @Test
    public void declareFromPackagesNeedsTheNumberAndFindsThePackageByIt() throws Exception {
        loginAs("13800000001", "123456");
        // The number of the user's first package is read from the server, so the test needs no
        // fixed value.
        String number = mine(1).get(0).getAsJsonObject().get("orderNo").getAsString();
        MaintenanceComboActivity combos = launch(MaintenanceComboActivity.class, new Intent().putExtra("type", "maintenance"));
        tap(combos.findViewById(R.id.tv_m_declare));
        MComboDeclareActivity declare = (MComboDeclareActivity) next(combos);
        assertEquals(View.VISIBLE, declare.findViewById(R.id.edt_m_combo_number).getVisibility());
        set(declare, R.id.edt_input_content, "卫生间灯不亮");
        File photo = pickPhoto(declare, "lamp.png");
        tap(declare.findViewById(R.id.tv_commit_declare));
        // With the number field empty the commit stops at a toast before anything is sent.
        assertEquals("请输入维修单号", ShadowToast.getTextOfLatestToast());
        set(declare, R.id.edt_m_combo_number, "ZB000");
        tap(declare.findViewById(R.id.tv_commit_declare));
        // An unknown number such as "ZB000" reaches the server, and its refusal comes back as a
        // toast.
        waitUntil(() -> "未找到对应的套餐订单".equals(ShadowToast.getTextOfLatestToast()));
        set(declare, R.id.edt_m_combo_number, number);
        tap(declare.findViewById(R.id.tv_commit_declare));
        waitUntil(() -> popup() != null && popup().isShowing());
        JsonObject declared = mine(1).get(0).getAsJsonObject();
        assertDeclared(declared, "卫生间灯不亮", photo);
        tap(popup().getContentView().findViewById(R.id.tv_know));
        // Here closing the popup finishes the screen.
        assertTrue(declare.isFinishing());
    }

    /**
     * For types 1 and 2, screens[type - 1] is the screen row 1 must open; for example type 2 gives
     * 2 rows, the title 出险报备 and InsuranceDeclareActivity.
     */
    @Test
    public void roleEntriesListTheRolesOfTheApplyTypeAndOpenItsDeclaration() {
        loginAs("13800000001", "123456");
        Class<?>[] screens = {MComboDeclareActivity.class, InsuranceDeclareActivity.class};
        for (int type = 1; type <= 2; type++) {
            DiffRoleEnterActivity roles = launch(DiffRoleEnterActivity.class, new Intent().putExtra("type", type));
            // The expected rows come from the same category call the screen makes, so the extras
            // can be checked against element 1.
            JsonArray expected = api("setMeal/category?type=" + type).getAsJsonArray();
            ViewGroup list = roles.findViewById(R.id.diff_recycle);
            assertEquals(type == 1 ? 3 : 2, list.getChildCount());
            assertEquals(type == 1 ? "维修套餐申报" : "出险报备", text(roles, R.id.tv_title));
            shot(roles, "combo-roles-" + type);
            tap(list.getChildAt(1).findViewById(R.id.img_diff_role));
            Intent opened = shadowOf(roles).getNextStartedActivity();
            assertEquals(screens[type - 1].getName(), opened.getComponent().getClassName());
            // Every role row opens its screen with type "home", plus the category id and name of
            // that row.
            assertEquals("home", opened.getStringExtra("type"));
            assertEquals(expected.get(1).getAsJsonObject().get("id").getAsInt(), opened.getIntExtra("categoryId", 0));
            assertEquals(expected.get(1).getAsJsonObject().get("name").getAsString(), opened.getStringExtra("name"));
        }
    }

    /**
     * Insurance entry screen: row 0 opens the boutique packages, row 1 opens a report form for the
     * category at index 1.
     */
    @Test
    public void insuranceEntriesOpenTheBoutiquePackagesOrAReportWithPhotosAndAddress() throws Exception {
        MainActivity main = home();
        // An insurance is bought and paid first, so its number can be typed into the report.
        int id = paidInsurance();
        String number = mine(2).get(0).getAsJsonObject().get("insuranceNo").getAsString();
        tap(main.findViewById(R.id.btn_maintenance_insurance));
        InsuranceFirstEnterActivity first = (InsuranceFirstEnterActivity) next(main);
        ViewGroup list = first.findViewById(R.id.diff_recycle);
        assertEquals(2, list.getChildCount());
        shot(first, "combo-insurance-first");
        tap(list.getChildAt(0).findViewById(R.id.img_diff_role));
        MaintenanceComboActivity boutique = (MaintenanceComboActivity) next(first);
        assertEquals("精品套餐", text(boutique, R.id.tv_title));
        assertEquals(2, ((ViewGroup) boutique.findViewById(R.id.recycle_combo)).getChildCount());
        // In the boutique list the bottom declare bar is hidden, yet the declare entry is still
        // shown and opens the report screen.
        assertEquals(View.GONE, boutique.findViewById(R.id.ll_bottom_declare).getVisibility());
        shot(boutique, "combo-boutique");
        assertTrue(boutique.findViewById(R.id.tv_m_declare).isShown());
        tap(boutique.findViewById(R.id.tv_m_declare));
        assertEquals("出险报备", text(next(boutique), R.id.tv_title));

        tap(list.getChildAt(1).findViewById(R.id.img_diff_role));
        InsuranceDeclareActivity report = (InsuranceDeclareActivity) next(first);
        assertEquals(api("setMeal/category?type=2").getAsJsonArray().get(1).getAsJsonObject().get("name").getAsString(),
                text(report, R.id.tv_title));
        set(report, R.id.ed_insurance_company, "平安保险");
        set(report, R.id.ed_insurance_number, number);
        set(report, R.id.edt_input_name, "李四");
        set(report, R.id.edt_phone_number, "13800000001");
        tap(report.findViewById(R.id.tv_commit_feedback));
        // With all fields filled but no area chosen, the commit is refused with a toast.
        assertEquals("请选择您所在地区", ShadowToast.getTextOfLatestToast());
        tap(report.findViewById(R.id.tv_select_area));
        String place = pickPlace(report);
        assertEquals(place, text(report, R.id.tv_select_area));
        set(report, R.id.edt_detail_address, "5号楼");
        set(report, R.id.edt_input_content, "暴雨淹了地板");
        File photo = pickPhoto(report, "flood.png");
        shot(report, "combo-insurance-report");
        tap(report.findViewById(R.id.tv_commit_feedback));
        waitUntil(() -> popup() != null && popup().isShowing());
        JsonObject declared = mine(2).get(0).getAsJsonObject();
        // The declaration lands on the insurance just bought, which is first in the type 2 list.
        assertEquals(id, declared.get("id").getAsInt());
        assertDeclared(declared, "暴雨淹了地板", photo);
    }

    /**
     * My insurance orders: row 0 is the one just paid, and row 1 is an expired one the server
     * already holds.
     */
    @Test
    public void myInsuranceOrdersDeleteAnExpiredOneAndRefuseAnUnexpiredOneWithAPopup() throws Exception {
        MainActivity main = home();
        int active = paidInsurance();
        tap(main.findViewById(R.id.rb_mine));
        tap(main.findViewById(R.id.tv_my_insurance_order));
        MyInsuranceOrderActivity orders = (MyInsuranceOrderActivity) next(main);
        ViewGroup rows = orders.findViewById(R.id.recycle_my_insurance);
        assertEquals(2, rows.getChildCount());
        shot(orders, "combo-my-insurance");
        tap(rows.getChildAt(1).findViewById(R.id.btn_apply_declare));
        // Declaring on the expired row gives a toast instead of the form.
        assertEquals("您的保险已过期，快去重新购买吧。", ShadowToast.getTextOfLatestToast());

        swipeDelete(rows.getChildAt(0));
        // Deleting the unexpired order is refused in a popup, and the server still lists two.
        assertEquals("该订单没有到期，暂时不能删除。", text(popup().getContentView(), R.id.tv_prompt_content));
        tap(popup().getContentView().findViewById(R.id.tv_know));
        assertEquals(2, mine(2).size());

        // Deleting the expired order removes its row and its server record and leaves only the
        // active id.
        swipeDelete(rows.getChildAt(1));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getChildCount());
        assertEquals(1, mine(2).size());
        assertEquals(active, mine(2).get(0).getAsJsonObject().get("id").getAsInt());
        shot(orders, "combo-my-insurance-deleted");
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity home() {
        // Every caller starts logged in as the same customer.
        loginAs("13800000001", "123456");
        return launch(MainActivity.class, new Intent());
    }

    /** An insurance the customer bought and paid (the payment's notice comes from the test). */
    private int paidInsurance() {
        // The purchase form points at the first type 2 package the server lists, for one unit.
        JsonObject form = new JsonObject();
        form.addProperty("objectId", api("setMeal/findAll?cityName=&pageNo=1&type=2").getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
        form.addProperty("name", "李四");
        form.addProperty("telePhone", "13800000001");
        form.addProperty("quantity", 1);
        int id = call("setMeal/purchase", form.toString()).getAsJsonObject().get("id").getAsInt();
        // The purchase alone is not paid; the test sends the notice with 3 and the new id and
        // returns that id.
        assertTrue(server.payNotify(3, id));
        return id;
    }

    /** Picks a small picture of the test's making in the picture chooser, as the user would. */
    private static File pickPhoto(Activity activity, String name) throws Exception {
        // The storage permission is granted first, and the last grid cell must then start an
        // ACTION_GET_CONTENT chooser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdapterView<?> grid = activity.findViewById(R.id.grid_picture);
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(activity.getCacheDir(), name);
        // A few bytes are written into the activity's cache; assertDeclared later compares them
        // with what the server serves.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length()});
        // The chooser's answer is a RESULT_OK with the file's URI, which is what the screen reads.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        return photo;
    }

    /** Chooses the current place on the map screen the activity opened; returns it. */
    private static String pickPlace(Activity activity) {
        // The intent is only peeked so it can be paired with the map's result; next() then opens
        // the map screen.
        Intent toMap = shadowOf(activity).peekNextStartedActivity();
        SelectAddressFromMapActivity map = (SelectAddressFromMapActivity) next(activity);
        tap(map.findViewById(R.id.ll_current_location));
        // The map's own result code and intent are handed back to the opener, and the
        // locationAddress extra is returned so callers can compare the text shown.
        shadowOf(activity).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        settle();
        return shadowOf(map).getResultIntent().getStringExtra("locationAddress");
    }

    /** Swipes a row of a swipe-menu list open and taps its delete button. */
    private static void swipeDelete(View row) {
        // A drag from near the right edge to x = 20 over 60 ms; for a 400 px row: down at 380,
        // moves to 200 and 20, up at 20.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 20, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, row.getWidth() / 2f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 20, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, y, 0));
        // A positive scroll shows the menu is open; child 1 of the row is then tapped.
        assertTrue(row.getScrollX() > 0);
        tap(((ViewGroup) row).getChildAt(1));
    }

    private static void tap(View view) {
        // Pending main-thread work runs before the click, and settle() runs what the click sets
        // off, so asserts see the result.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        settle();
    }

    /**
     * A down and an up at x = 10, 50 ms apart, at the given height, as a tap at a chosen point.
     */
    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static PopupWindow popup() {
        // The latest popup any screen showed, or null when none has; the waits check for null
        // before isShowing().
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * text exactly, or null when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The package is being handled, with the explanation and the photo as the server received and kept it. */
    private static void assertDeclared(JsonObject declared, String explain, File photo) throws IOException {
        // Status 2 and the text are checked, then the images URL is fetched and must return the
        // same bytes as the local file.
        assertEquals(2, declared.get("status").getAsInt());
        assertEquals(explain, declared.get("explain").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(declared.get("images").getAsString()));
    }

    /**
     * Throws if the id is missing or is not an EditText.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void set(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    /**
     * The shown text, read from a TextView found in the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same read, looked up under a view such as a popup or a list row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The Alipay stand-in's test setter: the answer of the following payments (null: unpaid). */
    private static void alipay(String status) throws Exception {
        // The static test setter is found by name and made accessible; invoke with null as target
        // because it is static.
        Method m = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredMethod("setResultStatusForTest", String.class);
        m.setAccessible(true);
        m.invoke(null, status);
    }

    /** The customer's packages of a type as the server lists them. */
    private static JsonArray mine(int type) {
        // Listed fresh on each call, so counts taken before and after an action differ only by
        // what the server changed.
        return api("setMeal/mySetMeal?type=" + type).getAsJsonArray();
    }

    private static JsonElement api(String pathAndQuery) {
        // GET when no body is given.
        return call(pathAndQuery, null);
    }

    /** Asks the server stand-in as the app does (GET, or POST of a JSON body) and returns the reply's data. */
    private static JsonElement call(String pathAndQuery, String json) {
        try {
            // The same local port and /api/ prefix the app uses; the token comes from the app's
            // preferences, empty when not logged in.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT
                    + "/api/" + pathAndQuery).openConnection();
            c.setRequestProperty("token", MyApplication.getSharedreferences().getString("token", ""));
            if (json != null) {
                // A body turns the request into a POST of UTF-8 JSON.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Any reply code other than 1000 fails the test, with the whole reply as the
                // message; otherwise only data is returned.
                assertEquals(reply.toString(), 1000, reply.get("code").getAsInt());
                return reply.get("data");
            }
        } catch (IOException e) {
            // The IOException is wrapped, so tests that do not declare it can still call api().
            throw new RuntimeException(e);
        }
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads the whole body at a full URL, such as the image address the server returned.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aPackageWhoseDetailFailedStillOpensItsYearChoice() {
        // With the server stopped, the detail load fails, yet the buy popup must still open its
        // year choice.
        StubServer.stop();
        MComboDetailActivity detail = launch(MComboDetailActivity.class, new Intent().putExtra("id", 1).putExtra("type", 1));
        tap(detail.findViewById(R.id.tv_buy_now));
        tap(popup().getContentView().findViewById(R.id.select_years));
        tap(popup().getContentView().findViewById(R.id.tv_ok));
        // Confirming without turning the wheel leaves the year field on its prompt text.
        assertEquals("请选择年限", text(popup().getContentView(), R.id.select_years));
        shot(detail, "combo-detail-no-data");
    }
}
