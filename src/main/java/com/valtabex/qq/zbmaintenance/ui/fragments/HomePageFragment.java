/*
 * Drives the home screen. On view creation it registers with EventBus, builds a presenter,
 * attaches itself as that presenter's HomePageView, and asks it for the service phone numbers, the
 * home page data and the current location. When the presenter calls back getHomePageDataSuccess,
 * the fragment fills the banner, a WebView built from the rich text, the order and evaluation
 * counters and two button images, and copies the staff-number settings into ConstantInfo. Clicks
 * open other screens, gated either on ConstantInfo.mCity being non-empty or on
 * ConstantInfo.userRole not being 0. The city is shared through ConstantInfo.mCity and refreshed
 * by the city picker result, by EventBus messages and in onResume. onDestroy releases the handler
 * queue, the WebView, the presenter and the EventBus registration, in that order.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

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
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceFirstEnterActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MAppointDoorActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceClassifyActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceComboActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceQuestionActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PlatformAllEvaluationActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.UserFeedbackActivity;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.HtmlUtils;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomePageView so the presenter can push results back to this fragment; only the
 * progress, home page data and home page failure callbacks have bodies here.
 */
public class HomePageFragment extends BaseFragment implements HomePageView {

    @BindView(R.id.banner_first_page)
    XBanner bannerFirstPage;
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.btn_user_feedback)
    ImageView btnUserFeedback;
    @BindView(R.id.btn_appointment_now)
    ImageView btnAppointmentNow;
    @BindView(R.id.tv_current_down_order_num)
    TextView tvCurrentDownOrderNum;
    @BindView(R.id.tv_current_evaluation_num)
    TextView tvCurrentEvaluationNum;
    @BindView(R.id.ll_add_web)
    LinearLayout llAddWeb;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.home_location)
    TextView homeLocation;
    @BindView(R.id.iv_zan_one)
    ImageView ivZanOne;
    /**
     * Progress dialog shown and dismissed by showProgress and hideProgress.
     */
    private CustomDialog customDialog;
    private GlideUtil glideUtil;
    /**
     * Banner image URLs; the same list feeds both the banner adapter and the full-screen preview,
     * so a banner position is also an index into the preview.
     */
    private List<String> mBannerUrlPath;
    /**
     * Created only inside the delayed initWeb Runnable, so it stays null until then; onDestroy
     * checks for null before tearing it down.
     */
    private WebView companyWeb;
    private HomePagePresenter homePagePresenter;
    /**
     * Handler on the constructing thread's Looper, used to delay WebView creation; onDestroy
     * empties its queue.
     */
    private Handler mHandler = new Handler();

    @Override
    public int initLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView(View view) {
        // Registers first so EventBus messages posted while the requests below are running reach
        // this fragment.
        registerEvent();
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        glideUtil = new GlideUtil();
        // The presenter is created, started and given this view before any request, because
        // results come back through the attached view.
        homePagePresenter = new HomePagePresenter(getActivity());
        homePagePresenter.onCreate();
        homePagePresenter.attachView(this);
        //初始化
        mBannerUrlPath = new ArrayList<>();
        //获取服务人员手机和客服电话信息
        homePagePresenter.getServicePeoplePhone();
        homePagePresenter.getHomepageData();
        //开始定位
        homePagePresenter.startLocation(homeLocation);
    }
    /**
     * Runtime permissions checked by verifyLocationPermissions; currently only coarse location.
     */
    private static String[] allpermissions = {"android.permission.ACCESS_COARSE_LOCATION"};//locationpermission
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    /**
     * 跳转到对应的权限设置界面
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // API 9 and later: the standard details action with a package URI built from the app's
            // package name.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // API 8 and earlier: targets the legacy InstalledAppDetails settings activity
            // directly, passing the package name as an extra.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Does nothing below API 23, where permissions are granted at install. flag turns true if any
     * listed permission is not granted, and a single request then covers the whole array; for
     * example, coarse location denied gives flag true and a request with code 100.
     */
    private void verifyLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//检查是否版本高于6.0
            int permission = 0;
            boolean flag = false;
            for (int i = 0; i < allpermissions.length; i++) {
                permission = ContextCompat.checkSelfPermission(getActivity(), allpermissions[i]);//检查此app是否有该权限
                if (permission != PackageManager.PERMISSION_GRANTED) {//如果没有该项权限的话
                    flag = true;
                }
            }

            if (flag) {//弹窗请求权限
                ActivityCompat.requestPermissions(getActivity(), allpermissions,
                        WRITE_COARSE_LOCATION_REQUEST_CODE);
            }

        }
    }

    /**
     * Posts a Runnable 100 ms later that builds a WebView, loads the rich text wrapped by
     * RichTextUtils.getHtmlData, exposes HtmlUtils.scriptInterface to page scripts, appends the
     * view to llAddWeb and hides the ivZanOne placeholder.
     */
    private void initWeb(final String richText) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Uses the fragment's activity as the WebView context; the Runnable runs on the
                // handler's thread, so the view is built there.
                companyWeb = new WebView(getActivity());
                companyWeb.getSettings().setJavaScriptEnabled(true);
                companyWeb.getSettings().setSupportZoom(true); //支持缩放
                companyWeb.getSettings().setBuiltInZoomControls(true);
                // Pinch zoom stays enabled through built-in controls while the on-screen zoom
                // buttons are hidden.
                companyWeb.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮

                companyWeb.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
                companyWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); //滚动条

                //设置编码格式
                companyWeb.getSettings().setDefaultTextEncodingName("UTF-8");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21 on, an https page may also load http resources; earlier versions
                    // do not have this setting.
                    companyWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // A null base URL loads the HTML as plain data; text encoding and mime type are
                // set explicitly so the rich text is read as UTF-8 HTML.
                companyWeb.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                // Page scripts reach the interface object under the name control.
                companyWeb.addJavascriptInterface(new HtmlUtils.scriptInterface(getActivity()), "control");
                companyWeb.setWebViewClient(new HtmlUtils.MyWebViewClient());
                llAddWeb.addView(companyWeb);
                ivZanOne.setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {//定位权限请求结果
            Log.i("success", "授权成功");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerFirstPage.startAutoPlay();
        //请求定位
        if ("".equals(ConstantInfo.mCity)) {
            homePagePresenter.startLocation(homeLocation);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerFirstPage.stopAutoPlay();
    }

    @OnClick({R.id.home_location, R.id.btn_appointment_now, R.id.btn_maintenance_class, R.id.btn_maintenance_question,
            R.id.btn_maintenance_package, R.id.btn_maintenance_insurance, R.id.btn_user_apply_maintenance,
            R.id.btn_user_feedback, R.id.ll_evaluation_num, R.id.ll_order_num})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Location-gated entries: with no city set, a toast asks the user to enable location
            // permission and the app settings screen opens instead.
            case R.id.btn_maintenance_question:
                if (!"".equals(ConstantInfo.mCity)) {
                    intent.setClass(getActivity(), MaintenanceQuestionActivity.class);
                    // MaintenanceQuestionActivity receives int type 0 here and 1 from the
                    // apply-maintenance button.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {//请求定位
                    ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
                    getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.btn_maintenance_class:
                if (!"".equals(ConstantInfo.mCity)) {
                    intent.setClass(getActivity(), MaintenanceClassifyActivity.class);
                    startActivity(intent);
                } else {//请求定位
                    ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
                    getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.btn_maintenance_package:
                if (!"".equals(ConstantInfo.mCity)) {
                    intent.setClass(getActivity(), MaintenanceComboActivity.class);
                    // Here type is passed as a String, not an int.
                    intent.putExtra("type", "maintenance");
                    startActivity(intent);
                } else {//请求定位
                    ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
                    getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.btn_maintenance_insurance:
                if (!"".equals(ConstantInfo.mCity)) {
                    intent.setClass(getActivity(), InsuranceFirstEnterActivity.class);
                    startActivity(intent);
                } else {//请求定位
                    ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
                    getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.btn_user_apply_maintenance:
                // userRole 0 is handled as not logged in: a dialog that ignores outside touches
                // offers login, its positive button opens LoginActivity, and the negative button
                // only closes it.
                if (ConstantInfo.userRole == 0) {
                    new CommonDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(false)
                            .setTitle("友情提示")
                            .setMessage("您登录后才能查看信息哦！")
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    intent.setClass(getActivity(), MaintenanceQuestionActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_user_feedback:
                if (ConstantInfo.userRole == 0) {
                    new CommonDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(false)
                            .setTitle("友情提示")
                            .setMessage("您登录后才能查看信息哦！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), UserFeedbackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_appointment_now:
                if (ConstantInfo.userRole == 0) {
                    new CommonDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(false)
                            .setTitle("友情提示")
                            .setMessage("您登录后才能查看信息哦！")
                            .setPositiveButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    intent.setClass(getActivity(), MAppointDoorActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.home_location:
                // Passes the label's current text as mCity and waits for a result under
                // CITY_REQUEST_CODE.
                Intent intentOther = new Intent(getActivity(), CitySelectActivity.class);
                intentOther.putExtra("mCity", homeLocation.getText().toString());
                startActivityForResult(intentOther, CITY_REQUEST_CODE);
                break;
            case R.id.ll_evaluation_num:
                // Unlike the entries above, the evaluation list needs neither a city nor a login.
                intent.setClass(getActivity(), PlatformAllEvaluationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Matched in onActivityResult together with result code 101.
     */
    private final int CITY_REQUEST_CODE = 100;

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getHomePageDataSuccess(FirstPageBean pageBean) {
        //填充第一页的数据
        initWeb(pageBean.getData().getText());
        // images is a comma-separated URL string: "a.jpg,b.jpg" gives two entries, and an empty
        // string gives a list with one empty entry. Arrays.asList returns a fixed-size list.
        mBannerUrlPath = Arrays.asList(pageBean.getData().getImages().split(","));
        bannerFirstPage.setData(mBannerUrlPath, null);
        bannerFirstPage.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(mBannerUrlPath)
                        .start();
            }
        });
        bannerFirstPage.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // FIT_XY stretches each image to fill the banner slot, ignoring aspect ratio.
                ImageView imgBanner = (ImageView) view;
                imgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                glideUtil.attach(imgBanner).loadRectangleWithNull(mBannerUrlPath.get(position), getActivity());
            }
        });
        // Counters are shown as prefixed text around the server-supplied numbers.
        tvCurrentDownOrderNum.setText("已有" + pageBean.getData().getOrderNumber() + "人下单");
        tvCurrentEvaluationNum.setText("已有" + pageBean.getData().getCommentTotalNumber() + "人评价");
        // Stored globally so other screens can read whether and which staff number to show.
        ConstantInfo.isShowWorkerNum = pageBean.getData().getIsShowStaffNumber();
        ConstantInfo.workerNum = pageBean.getData().getStaffNumber();
        // Both entry buttons take their images from the response.
        glideUtil.attach(btnUserFeedback).injectImageWithNull(pageBean.getData().getFeedBackImage());
        glideUtil.attach(btnAppointmentNow).injectImageWithNull(pageBean.getData().getDoorImage());
        ivZan.setVisibility(View.GONE);
        bannerFirstPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == CITY_REQUEST_CODE) && (resultCode == 101)) {
            String resultCity = data.getStringExtra("resultCity");
            ConstantInfo.mCity = resultCity;
            homeLocation.setText(resultCity);
            EventBus.getDefault().post("locationSelect");
        }
    }

    @Override
    public void getHomePageDataFailed(String msg) {
        ToastUtil.showToast(msg);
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

    /**
     * 注册EventBus事件
     */
    protected void registerEvent() {
        // The isRegistered check keeps a second call from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus事件
     */
    protected void unRegisterEvent() {
        // Guarded the same way, so calling it when not registered is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //定位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageOne message) {
        // Runs on the main thread. location restarts location lookup, noNetWorker shows a network
        // error toast, and any other message is ignored.
        if ("location".equals(message.getMsg())) {
            homePagePresenter.startLocation(homeLocation);
        } else if ("noNetWorker".equals(message.getMsg())) {
            ToastUtil.showToast("网络连接异常，请检查您的网络设置！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
        // Syncs the label with ConstantInfo.mCity whenever a locationSelect string is posted,
        // including the one posted by onActivityResult.
        if ("locationSelect".equals(data)) {
            homeLocation.setText(ConstantInfo.mCity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check because onDestroy clears the presenter reference.
        if (null != homePagePresenter) {
            homePagePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending Runnable, including an initWeb Runnable that has not
        // run yet, so it cannot build a WebView after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (companyWeb != null) {
            // The WebView is emptied, its history cleared and the view removed from its parent
            // before destroy, and the field is then cleared.
            companyWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            companyWeb.clearHistory();
            ((ViewGroup) companyWeb.getParent()).removeView(companyWeb);
            companyWeb.destroy();
            companyWeb = null;
        }
        if (null != homePagePresenter) {
            // Stops the presenter and drops the reference so later lifecycle calls skip it.
            homePagePresenter.onStop();
            homePagePresenter = null;
        }
        // Unregisters before super.onDestroy so no event reaches a destroyed fragment.
        unRegisterEvent();
        super.onDestroy();
    }

}
