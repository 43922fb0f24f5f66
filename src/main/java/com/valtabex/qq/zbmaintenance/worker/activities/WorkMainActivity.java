/*
 * Runs the worker's main screen, where a bottom tab group swaps five fragments in one container.
 * Each fragment is added the first time its tab is picked; after that the others are hidden and it
 * is shown again. init registers the activity on EventBus, stores the screen size in MyApplication
 * and queues a JPush alias for the user. It also opens the message screen when the launch intent's
 * "type" extra is "1", shows the rob fragment and installs a global tab-switch callback. The fm
 * and transaction fields are shared by every switching path, and each path begins, fills and
 * commits its own transaction. EventBus events update the order count label, location permission
 * results go out as events, and two quick back presses end the app.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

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
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseActivity;
import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.utils.EventMessage;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.fragments.RobFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkMessageFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkerClassifyFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkerMaterialFragment;
import com.valtabex.qq.zbmaintenance.worker.fragments.WorkerOrderFragment;
import com.valtabex.qq.zbmaintenance.worker.widget.ChangeFragment;
import com.valtabex.qq.zbmaintenance.worker.widget.GlobalParms;
import com.valtabex.qq.zbmaintenance.worker.widget.MutilRadioGroup;

import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkMainActivity extends BaseActivity implements MutilRadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rb_rob_order)
    RadioButton rbRobOrder;
    @BindView(R.id.bottom_tab)
    MutilRadioGroup bottomTab;
    @BindView(R.id.rb_worker_message)
    RadioButton rbWorkerMessage;
    @BindView(R.id.rb_classify)
    RadioButton rbClassify;
    @BindView(R.id.rb_worker_order)
    RadioButton rbWorkerOrder;
    @BindView(R.id.rb_material)
    RadioButton rbMaterial;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    /**
     * Re-read on every switching path, so it always refers to the current activity's support
     * fragment manager.
     */
    private FragmentManager fm;
    /**
     * One field per tab fragment, null until that tab's fragment is first added; hideFragments
     * skips the null ones.
     */
    private RobFragment robFragment ;
    private WorkMessageFragment workMessageFragment;
    private WorkerMaterialFragment workerMaterialFragment;
    private WorkerClassifyFragment workerClassifyFragment;
    private WorkerOrderFragment workerOrderFragment;
    /**
     * Every path overwrites this with a fresh transaction before using it, so no transaction is
     * carried from one call to the next.
     */
    private FragmentTransaction transaction;
    /**
     * Time in ms of the back press that showed the exit toast; 0 means no press is pending.
     */
    private long lastBackPressedTime = 0;

    /**
     * Besides returning the layout, on API 21 and later this lays the content out under a
     * transparent status bar.
     */
    @Override
    protected int getLayoutId() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_work_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The alias is the user id as a string. The call only queues a message; the JPush request
        // runs from the handler.
        setAlias(ConstantInfo.userId + "");
        registerEvent();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pixel size is stored in static MyApplication fields for other code to read.
        MyApplication.screenWidth = metrics.widthPixels;
        MyApplication.screenHeight = metrics.heightPixels;
        bottomTab.setOnCheckedChangeListener(this);
        if (getIntent() != null) {
            // A launch with type "1" starts WorkerMessageActivity on top, and the rest of init
            // still sets up this screen beneath it.
            if ("1".equals(getIntent().getStringExtra("type"))) {
                Intent intent = new Intent(this, WorkerMessageActivity.class);
                startActivity(intent);
            }
        }
        //初始化界面
        setDefaultFragment();

        initData();
    }

    protected void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) { // 加上判断
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * For the location request code this posts one EventMessageOne per result entry: "location"
     * for granted and "refuse" otherwise. An empty result array posts nothing, and other request
     * codes go only to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RobFragment.WRITE_COARSE_LOCATION_REQUEST_CODE) {//定位
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                    EventBus.getDefault().post(new EventMessageOne("location"));
                } else {
                    EventBus.getDefault().post(new EventMessageOne("refuse"));

                }
            }
        }

    }

    /**
     * Message code for queued alias requests; handleMessage only logs any other code.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Created on the main thread, so both the first alias request and each timeout retry run
     * there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(WorkMainActivity.this,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;

                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Code 0 logs success. Code 6002 puts the same alias back on the handler after 60 000 ms, and
     * does so again on every further timeout. Any other code is only logged.
     */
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
                    break;
            }

        }

    };


    /**
     * Appending "" turns a null alias into the string "null" before it is queued.
     */
    private void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias + ""));
    }

    /**
     * The layout has the rob tab checked already, so setChecked calls no listener here and this
     * transaction alone adds the first RobFragment.
     */
    private void setDefaultFragment() {
        rbRobOrder.setChecked(true);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        robFragment = new RobFragment();
        transaction.add(R.id.myFragment,robFragment);
        transaction.commit();
    }

    /**
     * Checks the message tab and adds a new WorkMessageFragment whether or not one exists,
     * replacing the reference held in the field.
     */
    private void enterMessageFragment() {

        fm = getSupportFragmentManager();
        rbWorkerMessage.setChecked(true);
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        workMessageFragment = new WorkMessageFragment();
        transaction.add(R.id.myFragment, workMessageFragment);
        transaction.commit();
    }

    /**
     * Only records a hide for each fragment created so far; nothing changes on screen until the
     * caller commits.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (robFragment != null) {
            transaction.hide(robFragment);
        }
        if (workerOrderFragment != null) {
            transaction.hide(workerOrderFragment);
        }

        if (workMessageFragment != null) {
            transaction.hide(workMessageFragment);
        }

        if (workerMaterialFragment != null) {
            transaction.hide(workerMaterialFragment);
        }

        if (workerClassifyFragment != null) {
            transaction.hide(workerClassifyFragment);
        }
    }

    /**
     * Hides every existing fragment, then adds the chosen tab's fragment on first selection or
     * shows it again, so each keeps its state between switches. For example, rob → order → rob
     * adds RobFragment, then adds WorkerOrderFragment while hiding rob, then hides order and shows
     * the same RobFragment. An unknown id commits a transaction that only hides.
     */
    @Override
    public void onCheckedChanged(MutilRadioGroup group, int id) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (id) {
            case R.id.rb_rob_order:
                //设置全屏界面
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                if (robFragment == null) {

                    robFragment = new RobFragment();

                    transaction.add(R.id.myFragment, robFragment);
                } else {
                    transaction.show(robFragment);
                }
                break;

            case R.id.rb_worker_order:
                //设置全屏界面
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (workerOrderFragment == null) {
                    workerOrderFragment = new WorkerOrderFragment();
                    transaction.add(R.id.myFragment, workerOrderFragment);
                } else {
                    transaction.show(workerOrderFragment);
                }
                break;

            case R.id.rb_classify:
                //全屏布局，状态栏使用深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                if (workerClassifyFragment == null) {
                    workerClassifyFragment = new WorkerClassifyFragment();
                    transaction.add(R.id.myFragment, workerClassifyFragment);
                } else {
                    transaction.show(workerClassifyFragment);
                }
                break;
            // This tab sets no UI flags, so it keeps whatever flags the previous tab left.
            case R.id.rb_worker_message:
                if (workMessageFragment == null) {
                    workMessageFragment = new WorkMessageFragment();
                    transaction.add(R.id.myFragment, workMessageFragment);
                } else {
                    transaction.show(workMessageFragment);
                }
                break;
            case R.id.rb_material:
                //全屏布局，状态栏使用深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                if (workerMaterialFragment == null) {
                    workerMaterialFragment = new WorkerMaterialFragment();
                    transaction.add(R.id.myFragment, workerMaterialFragment);
                } else {
                    transaction.show(workerMaterialFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void initData() {
        // This is a global callback for switching tabs from elsewhere: 0 is rob, 1 is message, and
        // any other value is order. For the order tab it also forces a brand-new
        // WorkerOrderFragment in place of the one the checked-change path may have added.
        GlobalParms.setFragmentSelected(new ChangeFragment() {
            @Override
            public void change(int position) {
                if (position == 0) {
                    rbRobOrder.setChecked(true);
                } else if (position == 1) {
                    rbWorkerMessage.setChecked(true);
                } else {
                    rbWorkerOrder.setChecked(true);
                    fm = getSupportFragmentManager();
                                    transaction = fm.beginTransaction();
                                    hideFragments(transaction);
                                    // Removing the old instance, not just hiding it, leaves a
                                    // single WorkerOrderFragment in the container.
                                    if (workerOrderFragment != null) {
                                        transaction.remove(workerOrderFragment);
                                    }
                                    workerOrderFragment = new WorkerOrderFragment();
                                    transaction.add(R.id.myFragment,workerOrderFragment);
                                    transaction.commit();
                }

            }
        });
    }




    /**
     * Runs on the main thread so the label can be set directly; an empty string leaves the
     * previous count on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if(!"".equals(message.getMsg())){
            tvOrderNum.setText(message.getMsg());
        }

    }

    /**
     * Leaving takes two presses within 1500 ms. The first press finds lastBackPressedTime at 0, so
     * the gap is large and only the toast shows. Presses at 10 000 and 11 200 differ by 1200, so
     * the app exits. A press at 12 000 after one at 10 000 shows the toast again and starts a new
     * window.
     */
    @Override
    public void onBackPressed() {
        long backTime = new Date().getTime();
        if ((backTime - lastBackPressedTime) < 1500) {
            lastBackPressedTime = 0;
            // Finishes every activity AllActivitiesHolder tracks and then ends the process, so the
            // superclass back handling is never called.
            AllActivitiesHolder.finishAllAct();
            System.exit(0);
        } else {
            ToastUtil.showToast("再次点击退出");
            lastBackPressedTime = backTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so that events stop reaching this destroyed activity.
        unRegisterEvent();
    }


}
