/*
 * Presenter for the worker's order screens: each public request method shows a progress indicator
 * where needed, runs a DataManager call on the IO scheduler and delivers the outcome to the
 * attached WorkerView on the main thread. Each request has a field that caches its reply: onNext
 * stores the bean or raw JSON text there, and onCompleted checks it, treating code 1000 as success
 * and anything else as a failure carrying the server message. onCreate must run before any
 * request, and attachView before any callback fires, because both the DataManager and the
 * CompositeSubscription are built there and every callback goes through workerView. startLocation
 * separately feeds one AMap fix into the static fields of ConstantInfo. goToGaodeMap reuses the
 * detail cached by getWorkerOrderDetail to launch navigation.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.PayMaterialBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderNumBean;
import com.valtabex.qq.zbmaintenance.service.view.WorkerView;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Owns every subscription it starts through one CompositeSubscription, so onStop can cancel all
 * pending requests in a single call.
 */
public class WorkerPresenter implements BasePresenter {
    private Activity mContext;
    private WorkerView workerView;
    private WorkerOrderBean workerOrderBean;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    private PayMaterialBean mPayMaterialBean;
    /**
     * Raw response text for startService, workerSettlementCost, doneOrderNoPay and
     * notPayOtherMoney, written in onNext and parsed in the matching onCompleted; each request
     * type has its own field, so different kinds of request do not overwrite each other's text.
     */
    private String serviceStartJson,settlementJson,doneOrderNoPayJson,noMoneyJson;
    private WorkerOrderNumBean mWorkerOrderNumBean;
    /**
     * Filled by getWorkerOrderDetail and read again by goToGaodeMap for the destination
     * coordinates and address.
     */
    private WorkerOrderDetailBean orderDetailBean;
    /**
     * Created anew by every startLocation call; the listener and option below are replaced at the
     * same time.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Only stores the Activity; the DataManager and subscription container do not exist until
     * onCreate runs.
     */
    public WorkerPresenter(Activity mContext){
        this.mContext=mContext;
    }

    @Override
    public void onCreate() {
        // DataManager gets the Activity as its context; every request method below goes through
        // this instance.
        dataManager=new DataManager(mContext);
        // Requests add to this container, so calling any request method before onCreate fails on a
        // null field.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // In RxJava 1 a CompositeSubscription that has been unsubscribed also cancels anything
        // added later, so after a stop with pending work onCreate must run again before new
        // requests. The hasSubscriptions check leaves an empty container usable.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
        // Callbacks that need the view require attachView again after a stop.
        workerView=null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in does not implement WorkerView.
        workerView= (WorkerView) view;
    }


    /**
     * Sets up a one-shot, high-accuracy AMap fix with address lookup and mock locations disabled.
     * The listener publishes the result by writing static fields of ConstantInfo rather than
     * calling the view, so other code reads the position from there.
     */
    public void startLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        mLocationListener=new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // AMap reports a usable fix with error code 0; any other code only goes to the
                    // error log and leaves the ConstantInfo values as they were.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        // These static writes are the only output of a successful fix; lat and lng
                        // come straight from the fix, as decimal degrees.
                        ConstantInfo.lat=amapLocation.getLatitude();
                        ConstantInfo.lng=amapLocation.getLongitude();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        amapLocation.getAddress();//地址
                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        // The city name is kept for other code that reads ConstantInfo.mCity.
                        ConstantInfo.mCity=amapLocation.getCity();
                        amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAoiName();//获取当前定位点的AOI信息

                        // Plain string concatenation, so a missing street or number turns into the
                        // text "null" inside the stored value.
                        ConstantInfo.currentLocationInfo=amapLocation.getStreet()+amapLocation.getStreetNum();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        if (mLocationOption.isOnceLocationLatest()) {
            mLocationOption.setOnceLocationLatest(true);
        }
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
    /**
     * Loads the worker's order list for the given state value, which is passed unchanged to
     * DataManager, and shows progress until the stream ends.
     */
    public void getWorkerOrderData(int stateValue){
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.getWorkerOrderData(stateValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerOrderBean>() {
                    @Override
                    public void onCompleted() {
                        // If the stream completes without emitting, no view callback runs and only
                        // the progress indicator is hidden.
                        if(workerOrderBean!=null){
                            if(workerOrderBean.getCode()==1000){
                                workerView.getWorkerOrderDataSuccess(workerOrderBean);
                            }else if(workerOrderBean.getCode()==8007){
                                workerView.getWorkerOrderDataFailed("请先去登录吧！");
                            }else{
                                workerView.getWorkerOrderDataFailed(workerOrderBean.getMessage());

                            }
                        }
                       // Runs whether or not a bean arrived, so the indicator is hidden on every
                       // normal completion; onError hides it as well.
                       workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        workerView.hideProgress();
                    }

                    @Override
                    public void onNext(WorkerOrderBean orderBean) {
                        // Only caches the bean; the view is notified in onCompleted, once the
                        // stream has finished.
                        workerOrderBean=orderBean;
                    }
                }));
    }
    /**
     * Fetches order counts with no progress indicator, and onError only logs, so a network failure
     * is not shown to the user.
     */
    public void getWorkerOrderNum(){
        mCompositeSubscription.add(dataManager.getWorkerNumBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerOrderNumBean>() {
                    @Override
                    public void onCompleted() {
                        if(mWorkerOrderNumBean!=null){
                            if(mWorkerOrderNumBean.getCode()==1000){
                                workerView.getOrderNumSuccess(mWorkerOrderNumBean);
                            }else{
                                workerView.getOrderNumFailed(mWorkerOrderNumBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(WorkerOrderNumBean workerOrderNumBean) {
                        mWorkerOrderNumBean=workerOrderNumBean;
                    }
                }));
    }
    /**
     * Marks the given order as started; success shows a fixed message, failure shows the message
     * returned by the server.
     */
    public void startService(int orderId){
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.startService(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(serviceStartJson!=null){
                            try {
                                // message is read before code, so a reply without a message field
                                // throws JSONException and neither callback runs, even if code is
                                // 1000.
                                JSONObject jsonObject=new JSONObject(serviceStartJson);
                                String msg=jsonObject.getString("message");
                                if(jsonObject.getInt("code")==1000){
                                    workerView.startServiceSuccess("开始服务");
                                }else{
                                    workerView.startServiceFailed(msg);
                                }

                            } catch (JSONException e) {
                                // A malformed reply is only printed; the view gets no result, but
                                // hideProgress below still runs.
                                e.printStackTrace();
                            }
                        }
                        workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        workerView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response into memory and consumes the
                            // body, so it is read once here and kept for onCompleted.
                            serviceStartJson=body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing the field after a read failure makes onCompleted skip
                            // parsing and just hide the progress.
                            serviceStartJson = null;
                        }
                    }
                }));
    }
    /**
     * Sends the settlement amount and remark for an order through DataManager.firstPayMoney;
     * unlike startService, both success and failure pass the server's own message to the view.
     */
    public void workerSettlementCost(int orderId,double totalPrice,String remark){
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.firstPayMoney(orderId,totalPrice,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(settlementJson!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(settlementJson);
                                String msg=jsonObject.getString("message");
                                if(jsonObject.getInt("code")==1000){
                                    workerView.settlementCostSuccess(msg);
                                }else{
                                    workerView.settlementCostFailed(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                       workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the log line here, the reverse of the other
                        // handlers; the order has no effect on the result.
                        workerView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            settlementJson=body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            settlementJson = null;
                        }
                    }
                }));
    }
    /**
     * Marks the order as done but still waiting for payment; success shows a fixed text, failure
     * shows the server message.
     */
    public void doneOrderNoPay(int orderId){
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.doneOrderNoPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(doneOrderNoPayJson!=null){
                            try {
                                // Parsed the same way as the other raw-JSON replies, so a missing
                                // message field also suppresses both callbacks.
                                JSONObject jsonObject=new JSONObject(doneOrderNoPayJson);
                                String  msg=jsonObject.getString("message");
                                if(jsonObject.getInt("code")==1000){
                                    workerView.doneServiceOrderSuccess("已完成，等待用户付款");
                                }else{
                                    workerView.doneServiceOrderFailed(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        workerView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            doneOrderNoPayJson=body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            doneOrderNoPayJson = null;
                        }
                    }
                }));
    }

    /**
     * Loads one order's detail and caches it in orderDetailBean, which goToGaodeMap needs later.
     */
    public void getWorkerOrderDetail(int orderId) {
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.getWorkerOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        if(orderDetailBean!=null){
                            if(orderDetailBean.getCode()==1000){
                                workerView.getWorkerOrderDetailSuccess(orderDetailBean);
                            }else{
                                // Failure reuses the order-list failure callback, so the view
                                // handles both kinds of failure in the same place.
                                workerView.getWorkerOrderDataFailed(orderDetailBean.getMessage());

                            }
                        }
                       workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        workerView.hideProgress();
                    }

                    @Override
                    public void onNext(WorkerOrderDetailBean detailBean) {
                       orderDetailBean=detailBean;
                    }
                }));
    }
    /**
     * Loads payment material data for an order with no progress indicator; errors are only logged,
     * so the view hears nothing on a network failure.
     */
    public void getPayMaterialData(int orderId){
        mCompositeSubscription.add(dataManager.getPayMaterialBean(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayMaterialBean>() {
                    @Override
                    public void onCompleted() {
                        if(mPayMaterialBean!=null){
                            if(mPayMaterialBean.getCode()==1000){
                                workerView.getPayMaterialSuccess(mPayMaterialBean);
                            }else{
                                workerView.getPayMaterialFailed(mPayMaterialBean.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(PayMaterialBean payMaterialBean) {
                        mPayMaterialBean=payMaterialBean;
                    }
                }));
    }

    /**
     * Reports that the order needs no extra payment; both outcomes pass the server message to the
     * view.
     */
    public void notPayOtherMoney(int orderId) {
        workerView.showProgress();
        mCompositeSubscription.add(dataManager.notNeedOtherMoney(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(noMoneyJson!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(noMoneyJson);
                                String msg=jsonObject.getString("message");
                                if(jsonObject.getInt("code")==1000){
                                    workerView.notPayOtherMoneySuccess(msg);
                                }else{
                                    workerView.notPayOtherMoneyFailed(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        workerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        workerView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            noMoneyJson=body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            noMoneyJson = null;
                        }
                    }
                }));
    }

    /**
     * Opens turn-by-turn navigation to the customer's address in the map app whose package
     * isInstalled checks. getWorkerOrderDetail must have completed successfully first, because the
     * destination comes from orderDetailBean.
     */
    public void goToGaodeMap() {
        if(!isInstalled("com.autonavi.minimap")){
          ToastUtil.showToast("请先安装高德地图客户端");
        }else {
            boolean isOpen;
            // Reads the system setting for the GPS provider; if it is off, the user only gets a
            // toast and no navigation starts.
            isOpen = Settings.Secure.isLocationProviderEnabled(mContext.getContentResolver(), LocationManager.GPS_PROVIDER);
            if (isOpen) {
                if (orderDetailBean.getData().getLocation() != null) {
                    // The location is expected as "longitude,latitude": "116.40,39.90" splits into
                    // ["116.40","39.90"] and becomes LatLng(39.90, 116.40). Any other number of
                    // parts skips navigation without a message, and non-numeric parts make
                    // parseDouble throw.
                    List<String> locationStrList = Arrays.asList(orderDetailBean.getData().getLocation().split(","));
                    Log.i("size", "" + locationStrList.size());
                    if (locationStrList.size() == 2) {
                        // The stored coordinates are converted with BD2GCJ before use, because the
                        // navigation URI is given the converted latitude and longitude.
                        LatLng gcjLatLng = BD2GCJ(new LatLng(Double.parseDouble(locationStrList.get(1)), Double.parseDouble(locationStrList.get(0))));
                        Log.i("经度", "" + locationStrList.get(0));
                        Log.i("纬度", "" + locationStrList.get(1));
                        // Builds the map app's navi URI from the converted point plus the fixed
                        // dev and style values.
                        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
                        // The destination uses the coordinates converted to GCJ-02 above.
                        // keywords is appended without URL encoding, so the address text goes into
                        // the URI as-is.
                        stringBuffer.append("&lat=").append(gcjLatLng.latitude)
                                .append("&lon=").append(gcjLatLng.longitude)
                                .append("&keywords=" + orderDetailBean.getData().getDetailAddress())
                                .append("&dev=")
                                .append(0)
                                .append("&style=")
                                .append(2);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                        // Setting the package limits the VIEW intent to that map app, so no
                        // chooser appears.
                        intent.setPackage("com.autonavi.minimap");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // startActivity throws ActivityNotFoundException if the package is present
                        // but cannot handle this URI.
                        mContext.startActivity(intent);

                    }
                }
            } else {
                //提示用户打开GPS
                    ToastUtil.showToast("为了提高导航的精准度,请先手动打开GPS");

            }

        }

    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    public static LatLng BD2GCJ(LatLng bdLatLng) {
        // Removes fixed offsets from both axes and turns the point into a radius z and an angle
        // theta, each shifted by a small sine or cosine term. Longitude comes back from
        // z·cos(theta) and latitude from z·sin(theta). Example: BD (lat 0.006, lng 0.0065) gives x
        // = y = 0, so z = 0 and the result is (0, 0) whatever theta is.
        double x = bdLatLng.longitude - 0.0065, y = bdLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        return new LatLng(tempLat, tempLon);

    }
    /**
     *  检查手机上是否安装了指定的软件
     */
    private boolean isInstalled(String packageName) {
        // Fetches every installed package with flags 0 and does a linear search for an exact name
        // match; a null list counts as not installed.
        PackageManager manager = mContext.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        boolean isInstalled = false;
        if (null == pkgList)
            return false;
        for (PackageInfo pInfo : pkgList) {
            // The loop stops at the first match, since one hit is enough to return true.
            if (pInfo.packageName.equals(packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }
}
