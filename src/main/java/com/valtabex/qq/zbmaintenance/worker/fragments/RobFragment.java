/*
 * Shows the orders a worker can grab and keeps that list, the city label and the location
 * permission prompt in step. initView registers on EventBus, builds the list, sets up a
 * RobOrderPresenter and starts location. The presenter then answers through the RobOrderView
 * methods to show progress, fill the list or report errors. The list is reloaded by
 * pull-to-refresh, by a city chosen in CitySelectActivity, by a successful grab and by an
 * EventMessage of "5". Each loaded list posts its size on EventBus.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.RobOrderBean;
import com.valtabex.qq.zbmaintenance.service.presenter.RobOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.RobOrderView;
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessage;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.adapters.RobOrderAdapter;
import com.valtabex.qq.zbmaintenance.worker.widget.GlobalParms;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RobFragment extends BaseFragment implements RobOrderView {

    /**
     * Only coarse location is checked and requested by verifyLocationPermissions.
     */
    private static String[] allpermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code passed with the location permission request in verifyLocationPermissions.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    /**
     * Identifies the city picker's answer in onActivityResult.
     */
    private final int CITY_REQUEST_CODE = 100;
    @BindView(R.id.recycle_rob_order)
    RecyclerView recycleRobOrder;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt;
    private RobOrderPresenter robOrderPresenter;
    private CustomDialog customDialog;
    private RobOrderAdapter robOrderAdapter;
    /**
     * The last loaded list. The grab click reads order ids from it by row position, so it must
     * match what the adapter shows.
     */
    private RobOrderBean mRobOrderBean;
    /** The order count posted last by any grab list; it is no reload request. */
    private static EventMessage countMessage;
    @Override
    public int initLayout() {
        return R.layout.fragment_rob_order;
    }

    @Override
    public void initView(View view) {
        // Registers first, so EventMessage and EventMessageOne posts are received from here on.
        // registerEvent skips the call if already registered.
        registerEvent();
        // With no city stored yet, a toast asks the user to turn on location permission, and the
        // app's system settings page is opened.
        if("".equals(ConstantInfo.mCity)){
            ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
            getAppDetailSettingIntent();
        }
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleRobOrder.setLayoutManager(manager);
        robOrderAdapter = new RobOrderAdapter(getActivity());

        recycleRobOrder.setAdapter(robOrderAdapter);
        // onCreate and attachView run before the first startLocation call below, so the presenter
        // is set up with this view when location starts.
        robOrderPresenter = new RobOrderPresenter(getActivity());
        robOrderPresenter.onCreate();
        robOrderPresenter.attachView(this);

        robOrderPresenter.startLocation(tvLocation);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull only asks for new data; the spinner is stopped in getOrderListSuccess or
                // getOrderListFailed.
                robOrderPresenter.getRobOrderData();
            }
        });

        robOrderAdapter.setOnRobClickListener(new RobOrderAdapter.OnRobClickListener() {
            @Override
            public void onRobListener(int position) {
                // Looks up the order in mRobOrderBean by the tapped position and asks the
                // presenter to grab it by id.
                robOrderPresenter.startRobOrder(mRobOrderBean.getData().get(position).getId());
            }
        });

        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label text goes to the picker under "mCity"; the picked city comes
                // back in onActivityResult.
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("mCity", tvLocation.getText().toString());
                startActivityForResult(intent, CITY_REQUEST_CODE);
            }
        });
    }


    protected void registerEvent() {
        // EventBus throws if one subscriber registers twice, so the check lets this run more than
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        // The check avoids unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取应用详情页面intent
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gingerbread and later open the system app details screen for this package. The older
        // branch sends the package name to the legacy settings class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(localIntent);
    }

    private void verifyLocationPermissions() {
        //1:检测哪些权限没有被允许
        boolean isNeedApplyPermission = false;
        // Runtime permission checks exist only from Android 6.0 on. On older versions nothing is
        // asked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < allpermissions.length; i++) {
                int permissionState = ContextCompat.checkSelfPermission(getActivity(), allpermissions[i]);
                // A single missing permission is enough to request the whole array.
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    isNeedApplyPermission = true;
                }
            }
            if (isNeedApplyPermission) {
                //需要申请权限
                ActivityCompat.requestPermissions(getActivity(), allpermissions, WRITE_COARSE_LOCATION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries location on every resume while no city is stored, for example after returning
        // from the settings page opened in initView.
        if("".equals(ConstantInfo.mCity)){
            robOrderPresenter.startLocation(tvLocation);
        }
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getOrderListSuccess(RobOrderBean robOrderBean) {
        // Stops the refresh spinner whether or not the load began with a pull.
        if(smartLayout != null){
           smartLayout.finishRefresh();
        }

        // An empty list shows the no-orders prompt; any orders hide it.
        if(robOrderBean.getData().size() == 0){
            llAllOrderPrompt.setVisibility(View.VISIBLE);
        }else{
            llAllOrderPrompt.setVisibility(View.GONE);
        }
        // Broadcasts the order count as a string, e.g. "3" for three orders. A count of 5 posts
        // "5", which the handler below tells from a reload request by this message.
        countMessage = new EventMessage(robOrderBean.getData().size()+"");
        EventBus.getDefault().post(countMessage);
        // Stored before the adapter gets the same list, so grab clicks index into the rows being
        // shown.
        mRobOrderBean = robOrderBean;
        robOrderAdapter.setData(robOrderBean.getData());
    }

    @Override
    public void getOrderListFailed(String msg) {
        if(smartLayout != null){
            smartLayout.finishRefresh();
        }
            // Only this exact message, "Please log in first!", opens LoginActivity. Request code
            // 10 is not handled in onActivityResult here.
            if("请先去登录吧！".equals(msg)){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent,10);
            }

        // The message is shown in every failure case, including the login case.
        ToastUtil.showToast(msg);
    }

    @Override
    public void robOrderSuccess(String msg) {
        ToastUtil.showToast(msg);
        // After a grab, the list is reloaded, ConstantInfo.robIntentFlag is set and
        // GlobalParms.sChangeFragment.change(2) is called. That static field must already be set,
        // or this step throws.
        robOrderPresenter.getRobOrderData();
        ConstantInfo.robIntentFlag = true;
        GlobalParms.sChangeFragment.change(2);
    }

    @Override
    public void robOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // An EventMessage with text "5" reloads the list, unless it is a count posted above.
        if ("5".equals(message.getMsg()) && message != countMessage) {
            robOrderPresenter.getRobOrderData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageOne message) {
        // "location" restarts the location lookup. "refuse" shows a prompt and requests the
        // permission again. Any other text is ignored.
        if("location".equals(message.getMsg())){
            robOrderPresenter.startLocation(tvLocation);
        }else if("refuse".equals(message.getMsg())){
            ToastUtil.showToast("请允许众帮我家获取您设备的位置信息,不然会影响您接单！");
            verifyLocationPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 101 from the city picker is handled. data is read without a null check,
        // so that result must carry an intent.
        if (requestCode == CITY_REQUEST_CODE && resultCode == 101) {
            String city = data.getStringExtra("resultCity");
            // Storing the city in ConstantInfo.mCity makes the empty-city checks in initView and
            // onResume stop restarting location.
            ConstantInfo.mCity = city;
            tvLocation.setText(city);
            robOrderPresenter.getRobOrderData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only on destroy, so events are still handled while the fragment is paused or
        // stopped.
        unRegisterEvent();
    }


}
