/*
 * Shows the profile tab. On every resume it redraws the header from the static login state in
 * ConstantInfo and asks HomePagePresenter for order counts, which return through
 * getAllOrderNumSuccess and set the four badges. Taps pass through one handler that shows a login
 * dialog to a logged-out user (userRole 0) and otherwise opens the matching screen. The address
 * entry may instead start a location-permission check, which ends in an EventBus event that the
 * subscriber turns into a presenter location request. Of the HomePageView callbacks, only the
 * order-count success changes the view.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.presenter.HomePagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MessageListActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyInsuranceOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyMComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PersonalInfoActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SystemSetActivity;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主界面
 */
public class MineFragment extends BaseFragment implements HomePageView {
    @BindView(R.id.user_pic)
    CircleImageView userPic;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_wait_pay_num)
    TextView tvWaitPayNum;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_ok_num)
    TextView tvOkNum;
    /**
     * Created in initView and reused by onResume to load the user's picture into userPic.
     */
    private GlideUtil glideUtil;
    /**
     * Created and attached in initView. onResume, the location event and the order-count reply all
     * depend on it; onDestroy stops and clears it.
     */
    private HomePagePresenter homePagePresenter;
    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        // Registers this fragment as an EventBus subscriber before the presenter is built; the
        // matching unregister is in onDestroy.
        registerEvent();
        glideUtil=new GlideUtil();
        homePagePresenter=new HomePagePresenter(getActivity());
        homePagePresenter.onCreate();
        homePagePresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any nonzero userRole counts as logged in. The header is rebuilt on every resume, so it
        // follows changes that other screens make to ConstantInfo.
        if (ConstantInfo.userRole!=0){//用户
            // Without an icon URL, the default user picture is shown.
            if (ConstantInfo.userIcon!=null){
                Log.i("icon",ConstantInfo.userIcon);
                glideUtil.attach(userPic).injectImageWithNull(ConstantInfo.userIcon);
            }else {
                userPic.setImageResource(R.mipmap.image_user);
            }
            tvIntroduce.setVisibility(View.GONE);//个性签名
            tvLoginRegister.setText(ConstantInfo.userName);
        }else {//没有登录
            // A logout elsewhere returns here, so the last user's picture and name give way to the
            // login prompt again.
            userPic.setImageResource(R.mipmap.image_user);
            tvIntroduce.setVisibility(View.VISIBLE);
            tvLoginRegister.setText("登录/注册");
            tvOkNum.setVisibility(View.INVISIBLE);
            tvServiceNum.setVisibility(View.INVISIBLE);
            tvWaitPayNum.setVisibility(View.INVISIBLE);
            tvCommentNum.setVisibility(View.INVISIBLE);
        }
        // Order counts are requested on every resume, whether or not a user is logged in.
        homePagePresenter.getOrderNum();
    }

    @OnClick({R.id.ll_login, R.id.ll_wait_pay, R.id.ll_wait_service, R.id.ll_wait_ok, R.id.ll_comment, R.id.tv_my_insurance_order,
              R.id.rl_look_all_order,R.id.tv_my_address, R.id.tv_system_set, R.id.iv_message,R.id.tv_my_material_order,R.id.tv_my_combo})
    public void onViewClicked(View view) {
        // One Intent serves every branch. On a logged-out tap it goes to gotoLogin, whose confirm
        // button points it at LoginActivity.
        Intent intent=new Intent();
        // Every case repeats the userRole 0 check, and a new entry needs it too or it would open
        // without a login. The four status rows open MyOrderActivity with tabPosition 1 to 4, and
        // the all-orders row uses 0.
        switch (view.getId()) {
            case R.id.ll_login:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(),PersonalInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_wait_pay:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(),MyOrderActivity.class);
                    intent.putExtra("tabPosition",3);//跳转到待付款
                    startActivity(intent);
                }
                break;
            case R.id.ll_wait_service:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(),MyOrderActivity.class);
                    intent.putExtra("tabPosition",2);//跳转到待服务
                    startActivity(intent);
                }
                break;
            case R.id.ll_wait_ok:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(),MyOrderActivity.class);
                    intent.putExtra("tabPosition",1);//跳转到待完成
                    startActivity(intent);
                }

                break;
            case R.id.ll_comment:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(),MyOrderActivity.class);
                    intent.putExtra("tabPosition",4);//去评价
                    startActivity(intent);
                }

                break;
            case R.id.tv_my_insurance_order:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), MyInsuranceOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_look_all_order:
                //查看全部订单
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tabPosition",0);//默认展示全部
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_address:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    // An empty city means no location yet, so ask for the location permission
                    // (or locate again, if it is granted) instead of opening the address list;
                    // the user must tap again once the city is known.
                    if ("".equals(ConstantInfo.mCity)){
                        verifyLocationPermissions();
                    }else{
                        intent.setClass(getActivity(), SelectAddressActivity.class);
                        intent.putExtra("type","manager");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_system_set:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), SystemSetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_message:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), MessageListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_material_order:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), MaterialOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_combo:
                if (ConstantInfo.userRole==0){
                    gotoLogin(intent);
                }else{
                    intent.setClass(getActivity(), MyMComboActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 先登录
     * @param intent
     */
    private void gotoLogin(final Intent intent) {
        // The intent is final so the click listener can capture it; LoginActivity opens only when
        // the user presses the confirm button.
        new CommonDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitle("友情提示")
                .setMessage("您登录后才能查看信息哦！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent.setClass(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 注册EventBus
     */
    protected void registerEvent(){
        // EventBus throws if the same subscriber registers twice, so the check makes a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 解绑EventBus
     */
    protected void unRegisterEvent(){
        // The check lets this run even when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageOne message){
        // Only the "location" message is handled. The presenter is given a new TextView that is
        // never added to this fragment's layout.
        if ("location".equals(message.getMsg())){
            homePagePresenter.startLocation(new TextView(getActivity()));
        }
    }
    //所要申请的权限
    private static String[] allpermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    /**
     * Checks every entry of allpermissions, and if any is not granted it requests them all through
     * the activity using HomePageFragment's location request code, so the result reaches the
     * activity rather than this fragment. When all are granted, it posts the "location" event that
     * onMessageEvent turns into a location request. Below API 23 it does nothing.
     */
    private void verifyLocationPermissions() {
        //判断Android版本是否不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needApply = false;
            for (int i = 0; i < allpermissions.length; i++) {
                int checkPermission = ContextCompat.checkSelfPermission(getActivity(),allpermissions[i]);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    needApply = true;
                }
            }
            if (needApply) {
                ActivityCompat.requestPermissions(getActivity(),allpermissions,HomePageFragment.WRITE_COARSE_LOCATION_REQUEST_CODE);
            } else {
                // Already granted: locate as a fresh grant does.
                EventBus.getDefault().post(new EventMessageOne("location"));
            }
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The callbacks with empty bodies are HomePageView methods that this screen does not use.
     */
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
        // Each count is prefixed with an empty string so that setText receives a String; a bare
        // int would be read as a string resource id. Mapping: type3 is service, type4 is wait-pay,
        // type5 is comment and type2 is completed.
        tvServiceNum.setText(""+orderNumBean.getData().getType3());
        tvWaitPayNum.setText(""+orderNumBean.getData().getType4());
        tvCommentNum.setText(""+orderNumBean.getData().getType5());
        tvOkNum.setText(""+orderNumBean.getData().getType2());
        // A zero count hides its badge with INVISIBLE, which keeps the space it takes in the
        // layout. Example: type4 = 2 shows "2" on the wait-pay badge, while type5 = 0 hides the
        // comment badge.
        if (orderNumBean.getData().getType3()==0){
            tvServiceNum.setVisibility(View.INVISIBLE);
        }else {
            tvServiceNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType4()==0){
            tvWaitPayNum.setVisibility(View.INVISIBLE);
        }else {
            tvWaitPayNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType5()==0){
            tvCommentNum.setVisibility(View.INVISIBLE);
        }else {
            tvCommentNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType2()==0){
            tvOkNum.setVisibility(View.INVISIBLE);
        }else {
            tvOkNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed count request leaves the badges as they were.
     */
    @Override
    public void getAllOrderNumFailed(String msg) {

    }

    @Override
    public void getVersionDataSuccess(VersionBean versionBean) {

    }

    @Override
    public void getVersionDataFailed(String msg) {

    }

    @Override
    public void getAllCommentListSuccess(AllCommentBean allCommentBean) {

    }

    @Override
    public void getAllCommentListFailed(String msg) {

    }
    @Override
    public void onPause() {
        super.onPause();
        if (homePagePresenter != null) {
            // Checked for null because onDestroy clears the presenter.
            homePagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (homePagePresenter != null) {
            // The presenter is stopped and cleared, then the EventBus subscription is dropped, so
            // no later event reaches onMessageEvent.
            homePagePresenter.onStop();
            homePagePresenter = null;
        }
        unRegisterEvent();
        super.onDestroy();
    }
}
