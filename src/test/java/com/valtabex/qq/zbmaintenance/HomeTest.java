/*
 * Drives the customer-side MainActivity and the screens it opens under Robolectric, asserting what
 * each screen shows from the test server's data and which activity each entry starts. Most tests
 * begin with main(), which can log in first, builds and sets up the activity and settles; the
 * controller field keeps the last built activity so later steps can pause, resume or destroy it.
 * Clicks go through click(), which idles the main looper before the click and settles after it.
 * WebView content is checked by waiting past the delayed build with later() and then firing
 * onPageFinished through loadPage(). Tests that change how the server answers reach into its
 * private fields with inside().
 */
package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceFirstEnterActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MAppointDoorActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceClassifyActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceQuestionActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MessageListActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyInsuranceOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyMComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PersonalInfoActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PlatformAllEvaluationActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SystemSetActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.UserFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, introduction, city, evaluations, feedback, mine and personal info (customer side). */
public class HomeTest extends AppTestBase {

    /**
     * Controller of the MainActivity most recently built, either by main() or directly by a test;
     * lifecycle steps such as pause().resume() or destroy() act on whichever activity was built
     * last, so building a second one moves them to it.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Logs in only when login is true, so false gives a guest session; the intent goes to the
     * activity unchanged, which lets a test supply extras such as type.
     */
    private MainActivity main(boolean login, Intent intent) {
        if (login) {
            loginAs("13800000001", "123456");
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    /** Lets delayed posts (the pages' WebViews are built 100 ms later) run. */
    private static void later() {
        // 300 ms is three times the 100 ms delay, so every post scheduled that far ahead runs
        // before this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Clicks a view, letting ButterKnife's one-click-a-frame guard reset first. */
    private static void click(Activity activity, int id) {
        // Running pending main-looper work before the click lets the guard reset, so two clicks in
        // a row both register.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Turns the component class name of a started intent into its Class, so it can be compared
     * with the expected activity class; a name that does not load is rethrown unchecked and fails
     * the test.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks that the latest dialog is the login-required prompt by its message text, then presses
     * its positive button; the guest test then expects LoginActivity to be the next started
     * activity.
     */
    private static Dialog confirmDialogAndAccept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您登录后才能查看信息哦！", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        return dialog;
    }

    /**
     * Draws the dialog's decor view into an ARGB bitmap of the view's current size and writes it
     * as a PNG at full quality under target/screens.
     */
    private static void shotDialog(Dialog dialog, String name) throws Exception {
        View view = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Finishes the page load of the WebView in the given holder, as the browser engine would. */
    private static WebView loadPage(Activity activity, int holderId) {
        // The WebView is built after a delay, so it has to exist before the holder is searched for
        // it.
        later();
        ViewGroup holder = activity.findViewById(holderId);
        // The newest child of the holder is taken as the WebView.
        WebView web = (WebView) holder.getChildAt(holder.getChildCount() - 1);
        // Robolectric's WebView does not call its client by itself, so the finish callback is
        // invoked here; the idle that follows runs whatever that callback posts.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /**
     * After all five tabs are visited and rb_zb is chosen again, the container must still hold
     * exactly five children, index 1 must be the same View object as after the first visit (it was
     * not rebuilt), and only index 1 may be VISIBLE while every other child is GONE.
     */
    @Test
    public void tabsMakeEachFragmentOnceAndShowOnlyTheChosenOne() {
        MainActivity main = main(true, new Intent());
        ViewGroup box = main.findViewById(R.id.myFragment);
        shot(main, "home-main");
        click(main, R.id.rb_zb);
        View zb = box.getChildAt(1);
        click(main, R.id.rb_material);
        click(main, R.id.rb_message);
        click(main, R.id.rb_mine);
        click(main, R.id.rb_home);
        click(main, R.id.rb_zb);
        assertEquals(5, box.getChildCount());
        assertEquals(zb, box.getChildAt(1));
        for (int i = 0; i < box.getChildCount(); i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, box.getChildAt(i).getVisibility());
        }
    }

    /**
     * The service-people list is still empty after the delayed build and fills only once the
     * introduction page finishes loading, when it must hold two entries.
     */
    @Test
    public void introductionShowsTheTextAndThenTheServicePeople() {
        MainActivity main = main(true, new Intent());
        click(main, R.id.rb_zb);
        RecyclerView people = main.findViewById(R.id.recycle_service_people);
        later();
        assertEquals(0, people.getAdapter().getItemCount());
        WebView web = loadPage(main, R.id.ll_zb_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("所有师傅持证上岗"));
        assertEquals(2, people.getAdapter().getItemCount());
        shot(main, "home-zb");
    }

    /**
     * Publishing 1.15 must bring up a version dialog whose title and message come from the
     * published data, and its positive button must start an activity whose data ends with
     * files/zbmaintenance.apk.
     */
    @Test
    public void newerServerVersionIsOfferedAndTheSameIsNot() throws Exception {
        server.publishVersion("1.15", "修复若干问题");
        MainActivity main = main(false, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.15", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        shotDialog(dialog, "home-version");
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("files/zbmaintenance.apk"));

        server.publishVersion("1.14", "当前已是最新版本");
        // reset() clears the first launch's dialogs, so only the second launch's dialogs are
        // checked; with 1.14 published, none of them may contain a title view.
        ShadowDialog.reset();
        main(false, new Intent());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull(shown.findViewById(R.id.tv_dialog_title));
        }
    }

    @Test
    public void messageTypeOpensTheMessageList() {
        // An extra type of "1" makes MainActivity start MessageListActivity right at launch.
        MainActivity main = main(true, new Intent().putExtra("type", "1"));
        assertEquals(MessageListActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void homeShowsServerDataAndEachEntryOpensItsScreen() {
        MainActivity main = main(true, new Intent());
        assertEquals("北京市", ((TextView) main.findViewById(R.id.home_location)).getText().toString());
        assertEquals("已有8人下单", ((TextView) main.findViewById(R.id.tv_current_down_order_num)).getText().toString());
        assertEquals("已有12人评价", ((TextView) main.findViewById(R.id.tv_current_evaluation_num)).getText().toString());
        // The banner view must have three children after the home data loads.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.banner_first_page)).getChildCount());
        assertEquals("400-800-1234", ConstantInfo.servicePhone);
        WebView web = loadPage(main, R.id.ll_add_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("师傅快速上门"));
        shot(main, "home-home");
        // The two arrays are parallel: each entry view is paired with the activity it must open.
        // The question button and the apply button both lead to MaintenanceQuestionActivity.
        int[] ids = {R.id.btn_maintenance_question, R.id.btn_maintenance_class, R.id.btn_maintenance_package,
                R.id.btn_maintenance_insurance, R.id.btn_user_apply_maintenance, R.id.btn_user_feedback,
                R.id.btn_appointment_now, R.id.ll_evaluation_num};
        Class<?>[] screens = {MaintenanceQuestionActivity.class, MaintenanceClassifyActivity.class,
                MaintenanceComboActivity.class, InsuranceFirstEnterActivity.class, MaintenanceQuestionActivity.class,
                UserFeedbackActivity.class, MAppointDoorActivity.class, PlatformAllEvaluationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Activity screen = next(main);
            assertEquals(screens[i], screen.getClass());
            // Each opened screen is finished before the next click.
            screen.finish();
        }
    }

    @Test
    public void guestEntriesAskToLogInFirst() {
        MainActivity main = main(false, new Intent());
        click(main, R.id.btn_user_feedback);
        confirmDialogAndAccept();
        assertEquals(LoginActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
        click(main, R.id.rb_mine);
        click(main, R.id.ll_wait_pay);
        confirmDialogAndAccept();
        assertEquals(LoginActivity.class, classOf(shadowOf(main).getNextStartedActivity()));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_wait_pay_num).getVisibility());
    }

    @Test
    public void cityIsChosenByLetterAndReachesHome() {
        MainActivity main = main(true, new Intent());
        click(main, R.id.home_location);
        // The request is peeked, not consumed, so next() can still open the city screen and the
        // same intent can be used later to hand back the result.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        CitySelectActivity city = (CitySelectActivity) next(main);
        assertEquals("北京市", asked.getStringExtra("mCity"));
        ListView list = city.findViewById(R.id.listview_all_city);
        View bar = city.findViewById(R.id.side_letter_bar);
        // The side bar is split into 26 equal letter bands, and index 18 counted from A is S; the
        // touch goes to the middle of that band. For example, a 520 px bar gives 20 px bands and y
        // = 20 × 18.5 = 370.
        float sY = bar.getHeight() * (18 + 0.5f) / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, sY, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the touch, the list is scrolled so that the S header row is the first visible
        // child.
        View first = list.getChildAt(0);
        assertEquals("S", ((TextView) first.findViewById(R.id.tv_letter)).getText().toString());
        shot(city, "home-city");
        // Only the visible rows are scanned; the Shanghai row's ll_city part is kept because that
        // is the view the click goes to.
        View shanghai = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name != null && "上海".equals(name.getText().toString())) {
                shanghai = list.getChildAt(i).findViewById(R.id.ll_city);
            }
        }
        shanghai.performClick();
        assertEquals("您已经切换到上海", ShadowToast.getTextOfLatestToast());
        assertTrue(city.isFinishing());
        // Robolectric does not pass results between activities, so the finished city screen's
        // result code and intent are delivered to MainActivity against the original request
        // intent.
        shadowOf(main).receiveResult(asked, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The list shows 上海, but both the static city and the home header must read 上海市.
        assertEquals("上海市", ConstantInfo.mCity);
        assertEquals("上海市", ((TextView) main.findViewById(R.id.home_location)).getText().toString());
    }

    @Test
    public void evaluationsPageOnAndFilterByPictures() {
        // The first page holds 10 evaluations and one load-more adds 2, making 12; a further
        // load-more adds nothing and shows the no-more toast.
        PlatformAllEvaluationActivity all = launch(PlatformAllEvaluationActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.rv_all_evaluation);
        SmartRefreshLayout smart = all.findViewById(R.id.smart_layout);
        assertEquals(10, list.getAdapter().getItemCount());
        smart.autoLoadmore();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        shot(all, "home-evaluations");
        smart.autoLoadmore();
        settle();
        assertEquals("没有更多评价了喔！", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getItemCount());
        // The picture filter narrows the list to 4, and the count is reached asynchronously.
        // Switching back to all and refreshing returns the list to the first page of 10.
        click(all, R.id.have_pic_evaluation);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        shot(all, "home-evaluations-pictures");
        click(all, R.id.all_evaluation);
        smart.autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        loginAs("13800000001", "123456");
        UserFeedbackActivity feedback = launch(UserFeedbackActivity.class, new Intent());
        // Empty text is refused with a toast and the screen stays open. After typing, the
        // submission finishes the screen asynchronously, which is why the test waits before
        // checking the success toast.
        click(feedback, R.id.tv_commit_feedback);
        assertEquals("请给我们提点意见建议再提交吧！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("希望增加夜间上门");
        shot(feedback, "home-feedback");
        click(feedback, R.id.tv_commit_feedback);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineShowsUserAndCountsAndOpensItsEntries() {
        MainActivity main = main(true, new Intent());
        click(main, R.id.rb_mine);
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_login_register)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_wait_pay_num)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_service_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_ok_num).getVisibility());
        shot(main, "home-mine");
        int[] ids = {R.id.ll_login, R.id.ll_wait_pay, R.id.ll_wait_service, R.id.ll_wait_ok, R.id.ll_comment,
                R.id.rl_look_all_order, R.id.tv_my_insurance_order, R.id.tv_my_address, R.id.tv_system_set,
                R.id.iv_message, R.id.tv_my_material_order, R.id.tv_my_combo};
        Class<?>[] screens = {PersonalInfoActivity.class, MyOrderActivity.class, MyOrderActivity.class,
                MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class, MyInsuranceOrderActivity.class,
                SelectAddressActivity.class, SystemSetActivity.class, MessageListActivity.class,
                MaterialOrderActivity.class, MyMComboActivity.class};
        // tabs is indexed like ids and checked only for indexes 1 to 5, the order entries. For
        // example, ll_wait_pay at i = 1 must pass tabPosition 3, and rl_look_all_order at i = 5
        // must pass 0. Index 0 (personal info) and the entries from index 6 on carry no tab check.
        int[] tabs = {-1, 3, 2, 1, 4, 0};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            if (i > 0 && i < tabs.length) {
                assertEquals(tabs[i], intent.getIntExtra("tabPosition", -1));
            }
        }
    }

    @Test
    public void personalInfoSavesNameAndPickedHeadImageAndMineShowsThem() throws Exception {
        MainActivity main = main(true, new Intent());
        click(main, R.id.rb_mine);
        click(main, R.id.ll_login);
        PersonalInfoActivity info = (PersonalInfoActivity) next(main);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*");
        // One fake gallery activity is registered for both the pick intent and the crop intent, so
        // the screen finds a handler for each.
        for (Intent handled : new Intent[]{pick, crop}) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = "gallery";
            app.activityInfo.name = "gallery.Pick";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, app);
        }
        click(info, R.id.rl_head_icon);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) popup.getContentView()).getChildAt(1).performClick();
        Intent asked = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // Returning the picked URI must make the screen start the crop request.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropAsked = shadowOf(info).getNextStartedActivity();
        // The crop request names its output file through EXTRA_OUTPUT; a 40×40 solid-colour PNG is
        // written there in place of a crop app's output, and RESULT_OK is then sent with no data,
        // so the screen can only read the image from that file.
        Uri out = cropAsked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF2E7D32);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(info).receiveResult(cropAsked, Activity.RESULT_OK, null);
        settle();
        // The icon value is captured before saving, so the test can require that saving changes
        // ConstantInfo.userIcon.
        String oldIcon = ConstantInfo.userIcon;
        ((EditText) info.findViewById(R.id.edt_input_name)).setText("李四");
        shot(info, "home-personal-info");
        click(info, R.id.btn_save_info);
        waitUntil(info::isFinishing);
        assertEquals("李四", ConstantInfo.userName);
        assertNotEquals(oldIcon, ConstantInfo.userIcon);
        // The mine tab is checked after MainActivity is paused and resumed, which is when the new
        // name must appear there.
        controller.pause().resume();
        settle();
        assertEquals("李四", ((TextView) main.findViewById(R.id.tv_login_register)).getText().toString());
        shot(main, "home-mine-changed");
    }

    @Test
    public void leavingBeforeTheHomeOrIntroductionPageIsBuiltBuildsNone() {
        // Builds the activity without main(), so its delayed WebView build is still pending when
        // the home data arrives; destroying the activity and then letting the delay pass must
        // leave the holder empty.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        TextView orders = main.findViewById(R.id.tv_current_down_order_num);
        waitUntil(() -> orders.getText().toString().equals("已有8人下单"));
        ViewGroup home = main.findViewById(R.id.ll_add_web);
        assertEquals(0, home.getChildCount());
        controller.pause().stop().destroy();
        later();
        assertEquals(0, home.getChildCount());

        // The same check follows for the introduction page, as a guest.
        main = main(false, new Intent());
        click(main, R.id.rb_zb);
        ViewGroup zb = main.findViewById(R.id.ll_zb_web);
        assertEquals(0, zb.getChildCount());
        controller.pause().stop().destroy();
        later();
        assertEquals(0, zb.getChildCount());
    }

    @Test
    public void afterALogoutTheMineTabAsksToLogInAgain() {
        // Logging out from system settings and confirming must finish that screen; after
        // MainActivity resumes, the mine tab must show the login/register label and the
        // tv_introduce text again.
        MainActivity main = main(true, new Intent());
        click(main, R.id.rb_mine);
        click(main, R.id.tv_system_set);
        SystemSetActivity set = (SystemSetActivity) next(main);
        click(set, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        assertTrue(set.isFinishing());
        controller.pause().resume();
        settle();
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_login_register)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_introduce).getVisibility());
        shot(main, "home-mine-logged-out");
    }

    @Test
    public void aFailedEvaluationPageEndsItsSpinnerAndIsAskedAgainAndAnEmptyAnswerEmptiesTheList() throws Exception {
        PlatformAllEvaluationActivity all = launch(PlatformAllEvaluationActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.rv_all_evaluation);
        SmartRefreshLayout smart = all.findViewById(R.id.smart_layout);
        // the stand-in refuses the comment list for a while, as a failing server would
        Map<String, Object> routes = inside(server, "routes");
        Object comments = routes.get("api/commentList");
        Object refused = routes.get("api/address/findAll");
        routes.put("api/commentList", refused);
        smart.autoLoadmore();
        settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        routes.put("api/commentList", comments);
        smart.autoLoadmore();
        settle();
        // After the refused load-more, a second one still reaches 12, so the refused page was not
        // counted as loaded.
        assertEquals(12, list.getAdapter().getItemCount());
        // A refused refresh followed by a normal one must leave exactly the first page of 10.
        routes.put("api/commentList", refused);
        smart.autoRefresh();
        settle();
        routes.put("api/commentList", comments);
        smart.autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());

        ((List<?>) inside(inside(server, "db"), "comments")).clear();
        smart.autoRefresh();
        settle();
        assertEquals(0, list.getChildCount());
        shot(all, "home-evaluations-none");
    }

    @Test
    public void aDiscardedCropLeavesTheHeadImageAsItWas() throws Exception {
        // Cancelling the crop must leave ConstantInfo.userIcon as it was, while saving the new
        // name still succeeds.
        MainActivity main = main(true, new Intent());
        click(main, R.id.rb_mine);
        click(main, R.id.ll_login);
        PersonalInfoActivity info = (PersonalInfoActivity) next(main);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "gallery";
        app.activityInfo.name = "gallery.Pick";
        // A single fake gallery ResolveInfo is registered for both the pick and the crop intents.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"), app);
        click(info, R.id.rl_head_icon);
        ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shot(info, "home-personal-info-crop-discarded");
        String icon = ConstantInfo.userIcon;
        ((EditText) info.findViewById(R.id.edt_input_name)).setText("李四");
        click(info, R.id.btn_save_info);
        waitUntil(info::isFinishing);
        assertEquals("李四", ConstantInfo.userName);
        assertEquals(icon, ConstantInfo.userIcon);
    }

    /** A field inside the server stand-in, for a test that changes how it answers. */
    @SuppressWarnings("unchecked")
    private static <T> T inside(Object of, String name) throws ReflectiveOperationException {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(of);
    }
}
