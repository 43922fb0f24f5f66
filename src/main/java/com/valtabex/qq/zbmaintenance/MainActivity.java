/*
 * Runs a bottom-tab screen where the checked RadioGroup button picks which of five fragments fills
 * R.id.myFragment. Each fragment is created the first time its tab is picked and after that is
 * only hidden or shown. At start-up the activity registers the user id as a JPush alias through a
 * Handler that retries on timeout, stores the screen size in MyApplication, shows the home tab and
 * asks a HomePagePresenter for version data. A server version above 1.14 goes to UpdateManager.
 * Location-permission results are passed on over EventBus, and two quick back presses end the app.
 */
package com.valtabex.qq.zbmaintenance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtabex.qq.zbmaintenance.base.BaseActivity;
import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.presenter.HomePagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;
import com.valtabex.qq.zbmaintenance.ui.activities.MessageListActivity;
import com.valtabex.qq.zbmaintenance.ui.fragments.HomePageFragment;
import com.valtabex.qq.zbmaintenance.ui.fragments.MaterialFragment;
import com.valtabex.qq.zbmaintenance.ui.fragments.MessageFragment;
import com.valtabex.qq.zbmaintenance.ui.fragments.MineFragment;
import com.valtabex.qq.zbmaintenance.ui.fragments.ZBFragment;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.update.UpdateManager;

import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HomePageView {
    /**
     * These ButterKnife-bound views are read in init, so they must already be bound when init
     * runs.
     */
    @BindView(R.id.bottom_tab)
    RadioGroup bottomTab;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    private FragmentManager fm;
    /**
     * Every tab method overwrites fm and transaction, begins its own transaction and commits it
     * before it returns.
     */
    private FragmentTransaction transaction;
    /**
     * Each fragment field stays null until its tab is first shown, and hideFragments and
     * onCheckedChanged read null as not yet added.
     */
    private ZBFragment zbFragment;
    private MaterialFragment materialFragment;
    private HomePageFragment homePageFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private HomePagePresenter homePagePresenter;

    @Override
    protected int getLayoutId() {
        // 内容延伸到状态栏下，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the insets fixed as bars appear; later setSystemUiVisibility calls replace this
            // whole value.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    /**
     * Because super is skipped, no view or fragment state goes into outState, so a recreated
     * activity restores no fragments and starts from the single add in setDefaultFragment.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The alias is queued for mHandler; userId + "" turns the id into text, so 42 becomes
        // "42".
        setAlias(ConstantInfo.userId + "");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;
        bottomTab.setOnCheckedChangeListener(this);

        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            // Extra type "1" puts MessageListActivity on top at once, while this activity still
            // sets up its tabs and presenter underneath.
            if ("1".equals(type)) {
                Intent intent = new Intent(MainActivity.this, MessageListActivity.class);
                startActivity(intent);
            }
        }
        setDefaultFragment();
        // The calls run as create, onCreate, attachView and then the version request, so the
        // presenter holds this view before it is asked for data.
        homePagePresenter = new HomePagePresenter(this);
        homePagePresenter.onCreate();
        homePagePresenter.attachView(this);
        homePagePresenter.getVersionData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == HomePageFragment.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // Each grantResults entry is judged on its own: a granted one posts
            // EventMessageOne("location") and a denied one shows the toast, so one of each does
            // both. An empty array does neither.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new EventMessageOne("location"));
                } else {
                    ToastUtil.showToast("请允许众帮我家获取您设备的位置信息！");
                }
            }
        }
    }

    /**
     * 设置别名
     */
    private void setAlias(String alias) {
        // Sending through mHandler means the first attempt and the retries from mAliasCallback
        // follow the same path into JPush.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias + ""));
    }

    private static final int MSG_SET_ALIAS = 1001;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(MainActivity.this, (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success" + alias;
                    Log.i("TAGSuccess", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("TAG", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("TAG", logs);
            }
        }
    };


    /**
     * rbHome is already checked in the layout, so checking it fires no onCheckedChanged; the one
     * HomePageFragment is added here.
     */
    private void setDefaultFragment() {
        rbHome.setChecked(true);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        homePageFragment = new HomePageFragment();
        transaction.add(R.id.myFragment, homePageFragment);
        // Light status bar gives dark icons; this call replaces the flags from getLayoutId, so
        // their layout flags are cleared, as in the rb_home branch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        transaction.commit();
    }

    private void enterMessageFragment() {
        fm = getSupportFragmentManager();
        rbMessage.setChecked(true);
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        messageFragment = new MessageFragment();
        transaction.add(R.id.myFragment, messageFragment);
        transaction.commit();

    }

    /**
     * Only adds hide operations to the caller's transaction and never commits. Hiding keeps each
     * fragment added with its view and state, unlike remove. The null checks skip tabs not yet
     * opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (zbFragment != null) {
            transaction.hide(zbFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (materialFragment != null) {
            transaction.hide(materialFragment);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each switch hides all fragments, then adds the chosen one on its first visit or shows it
        // later, and commits once.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        // An id matching no case, such as -1 from a cleared group, leaves every fragment hidden
        // after the commit.
        switch (id) {
            case R.id.rb_home:
                // Flags are set again on each switch, and home, rb_zb and message use a light
                // status bar alone.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (homePageFragment == null) {
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.myFragment, homePageFragment);
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case R.id.rb_zb:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (zbFragment == null) {
                    zbFragment = new ZBFragment();
                    transaction.add(R.id.myFragment, zbFragment);
                } else {
                    transaction.show(zbFragment);
                }
                break;
            case R.id.rb_material:
                // Material adds LAYOUT_FULLSCREEN, so its content draws under a status bar with
                // dark icons.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (materialFragment == null) {
                    materialFragment = new MaterialFragment();
                    transaction.add(R.id.myFragment, materialFragment);
                } else {
                    transaction.show(materialFragment);
                }
                break;
            case R.id.rb_message:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.myFragment, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case R.id.rb_mine:
                // Mine leaves out the light flag, so the status icons turn light and the content
                // draws under the bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.myFragment, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Holds the time in milliseconds of the last press that showed the toast; 0 means none, so the
     * first press only toasts.
     */
    private long lastBackPressedTime = 0;

    //再按一次退出程序
    @Override
    public void onBackPressed() {
        // Two presses less than 1500 ms apart end the app. A press at 10000 stores 10000 and
        // toasts. A press at 11200 gives 1200 < 1500, calls finishAllAct and then System.exit(0).
        // A press at 12000 instead gives 2000, toasts again and stores 12000. super is never
        // called.
        long currentBackPressedTime = new Date().getTime();
        if ((currentBackPressedTime - lastBackPressedTime) < 1500) {
            lastBackPressedTime = 0;
            AllActivitiesHolder.finishAllAct();
            System.exit(0);
        } else {
            ToastUtil.showToast("再次点击退出");
            lastBackPressedTime = currentBackPressedTime;
        }
    }

    /**
     * Progress and the other data callbacks stay empty; of HomePageView, only
     * getVersionDataSuccess acts.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getHomePageDataSuccess(FirstPageBean pageBean) {

    }

    @Override
    public void getHomePageDataFailed(String msg) {

    }


    @Override
    public void getZBDataSuccess(ZBDateBean dateBean) {

    }

    @Override
    public void getZBDataFailed(String msg) {

    }

    @Override
    public void commitFeedbackSuccess(String msg) {

    }

    @Override
    public void commitFeedbackFailed(String msg) {

    }

    @Override
    public void getAllOrderNumSuccess(OrderNumBean orderNumBean) {

    }

    @Override
    public void getAllOrderNumFailed(String msg) {

    }

    @Override
    public void getVersionDataSuccess(VersionBean versionBean) {
        if (versionBean.getData() != null) {
            Log.i("version", versionBean.getData().getCode() + "666");
            // 服务器版本高于当前版本时提示更新
            if (Double.valueOf(versionBean.getData().getCode()).compareTo(Double.valueOf("1.14")) > 0) {
                String lastVersionName = versionBean.getData().getCode();
                String introduceDes = versionBean.getData().getIntroduce();
                String downloadUrl =versionBean.getData().getUrl();
                // Passes the server's introduction text, URL and code through the UpdateManager
                // chain and calls update() last.
                UpdateManager.getInstance()
                        .init(this)
                        .updateContent(introduceDes)
                        .downloadUrl(downloadUrl)
                        .lastestVerName(lastVersionName)
                        .update();
            }
        }
    }

    /**
     * A failed version check is dropped, with no prompt and no message.
     */
    @Override
    public void getVersionDataFailed(String msg) {

    }

    @Override
    public void getAllCommentListSuccess(AllCommentBean allCommentBean) {

    }

    @Override
    public void getAllCommentListFailed(String msg) {

    }
}
