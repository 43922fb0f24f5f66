/*
 * Turns each presenter call into a call on one shared RetrofitService, which the first constructor
 * builds from the base_url string resource, with Gson reading replies and RxJava Observables as
 * return values. Methods with several values pack them through json() into one JSON object whose
 * keys are the names written beside each value; the rest pass their arguments straight through,
 * with getMaterialShopData adding the chosen city. Every request passes one OkHttp interceptor
 * that sends the token kept in the app's SharedPreferences and stores any new one a reply carries,
 * so the session outlives any one instance. No request goes out until the returned Observable is
 * subscribed.
 */
package com.valtabex.qq.zbmaintenance.service.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.AppointTimeAndAddressBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.DoorPayBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.LabelBean;
import com.valtabex.qq.zbmaintenance.service.model.LoginBean;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.service.model.MQuestionBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.PayMaterialBean;
import com.valtabex.qq.zbmaintenance.service.model.PersonalInfoBean;
import com.valtabex.qq.zbmaintenance.service.model.ReturnExplainBean;
import com.valtabex.qq.zbmaintenance.service.model.RobOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.ThreeLoginBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * The presenters' single way to the server: each method hands its values on to the matching
 * RetrofitService call. Bodies built here are sent as JSON objects whose keys are the names used
 * below; login and register send form fields. The kept token goes out as header "token", and a
 * non-empty "token" header of a reply is kept.
 */
public class DataManager {
    /**
     * Static, so every instance shares it; only the first constructor's Context is used, and later
     * ones are ignored.
     */
    private static RetrofitService service;

    public DataManager(Context context) {
        // The null check sits inside the class lock, so two threads constructing at once build the
        // service only once.
        synchronized (DataManager.class) {
            if (service == null) {
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Preferences are read on each request, not once, so a token stored or
                        // cleared later applies to the next call; MyApplication must already be
                        // created, since getSharedreferences goes through its instance.
                        SharedPreferences sp = MyApplication.getSharedreferences();
                        Request.Builder builder = chain.request().newBuilder();
                        String token = sp.getString("token", "");
                        // An empty stored token sends no header at all; header() replaces, rather
                        // than adds to, any token header already on the request.
                        if (!"".equals(token)) {
                            builder.header("token", token);
                        }
                        Response response = chain.proceed(builder.build());
                        // Only a non-empty reply header replaces the kept token, so replies
                        // without one leave it as it was.
                        String newToken = response.header("token");
                        if (newToken != null && !"".equals(newToken)) {
                            // commit writes before the response is handed back, so a request made
                            // right after this reply already carries the new token.
                            sp.edit().putString("token", newToken).commit();
                        }
                        return response;
                    }
                }).build();
                // Retrofit rejects a base URL whose path does not end in '/', so the resource must
                // keep that slash; the relative paths in RetrofitService resolve against it.
                service = new Retrofit.Builder()
                        .baseUrl(context.getString(R.string.base_url))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(RetrofitService.class);
            }
        }
    }

    /** Builds a JSON body from name, value pairs. */
    private static RequestBody json(Object... pairs) {
        // Names sit at even positions with their values right after, so the count must be even: an
        // odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1], and a non-String name
        // throws ClassCastException.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // A repeated name keeps its last value, and HashMap gives the JSON keys no fixed
            // order.
            map.put((String) pairs[i], pairs[i + 1]);
        }
        // Gson leaves null values out by default, so a null argument drops its key instead of
        // sending null. Example: json("id", 3, "payPrice", 12.5) sends {"id":3,"payPrice":12.5},
        // keys in either order.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    // 账号
    public Observable<LoginBean> LoginAccount(String phone, String password) {
        // Nothing from the reply body is kept here; the interceptor stores only a token header
        // that the reply carries.
        return service.loginApp(phone, password);
    }

    public Observable<ResponseBody> getRegisterCode(String phone) {
        return service.getRegisterCode(phone);
    }

    public Observable<LoginBean> phoneCodeLogin(String code, String phone) {
        return service.phoneCodeLoginApp(code, phone);
    }

    public Observable<ThreeLoginBean> threePartLogin(String openId) {
        // Answers with a ThreeLoginBean rather than a LoginBean; binding a phone to the same
        // openId goes through threeLoginBindPhone.
        return service.threePartLogin(openId);
    }

    public Observable<ResponseBody> threeLoginBindPhone(String code, String openId, String phone) {
        return service.threeLoginBindPhone(code, openId, phone);
    }

    public Observable<ResponseBody> changePhone(String phone, String code) {
        return service.changePhone(phone, code);
    }

    public Observable<ResponseBody> modifyPass(String newPassword, String oldPassword) {
        // Both passwords go as JSON string values under newPassword and oldPassword.
        return service.modifyPass(json("newPassword", newPassword, "oldPassword", oldPassword));
    }

    public Observable<ResponseBody> setPassword(String password) {
        // Sends {"password": ...} alone, with no old password, unlike modifyPass.
        return service.setPassword(json("password", password));
    }

    public Observable<ResponseBody> judgePhoneOrRegister(String phone) {
        return service.judgePhoneOrRegister(phone);
    }

    public Observable<ResponseBody> registerAccount(String phone, String password, String code) {
        // The service takes code, password, phone, the reverse of this method's order; all three
        // are Strings, so a swapped argument would still compile.
        return service.registerAccount(code, password, phone);
    }

    public Observable<PersonalInfoBean> getPersonalInfo() {
        return service.getPersonalInfo();
    }

    public Observable<ResponseBody> modifyPersonalInfo(String headImage, String name) {
        // A null headImage or name is left out of the body rather than sent as null (see json).
        return service.modifyPersonalInfo(json("headImage", headImage, "name", name));
    }

    public Observable<ResponseBody> updateSinglePic(MultipartBody.Part part) {
        // The multipart part is built by the caller and sent as it is; updateImages does the same
        // for a list.
        return service.updateSinglePic(part);
    }

    public Observable<ResponseBody> updateImages(List<MultipartBody.Part> parts) {
        return service.updateImages(parts);
    }

    // 地址
    public Observable<ResponseBody> addServiceAddress(String type, int id, String address, String detailAddress,
                                                      String location, String name, String phone) {
        // An id of 0 adds an address; an edit sends the id of the address it changes.
        return service.addServiceAddress(json("id", "add".equals(type) ? 0 : id, "address", address,
                "detailAddress", detailAddress, "location", location, "name", name, "phone", phone));
    }

    public Observable<ResponseBody> deleteAddress(int id) {
        // The id is sent as given; nothing here checks that it names an existing address.
        return service.deleteAddress(id);
    }

    public Observable<AddressListBean> getAllAddress() {
        return service.getAllAddressList();
    }

    // 首页
    public Observable<FirstPageBean> getHomePageData() {
        return service.getHomePageData();
    }

    public Observable<OrderNumBean> getOrderNum() {
        return service.getOrderNum();
    }

    public Observable<ZBDateBean> getZBData() {
        return service.getZBIntroduceData();
    }

    public Observable<AllCommentBean> getAllComment(int pageNo, int type) {
        // pageNo and type reach the service unchanged; which page number comes first is up to the
        // caller.
        return service.getAllCommentList(pageNo, type);
    }

    public Observable<ResponseBody> getServicePhone() {
        return service.getServicePhone();
    }

    public Observable<VersionBean> getVersionData() {
        return service.getVersionInfo();
    }

    public Observable<ResponseBody> commitFeedback(String content) {
        // One-key body: {"content": ...}.
        return service.commitFeedback(json("content", content));
    }

    // 上门维修
    public Observable<DoorPayBean> doorAppoint(int serviceAddressId, String explain, String images, String serviceDate) {
        // images is a single String, so several images must already be joined into it by the
        // caller; serviceAddressId goes as a JSON number.
        return service.doorRepairAppoint(json("serviceAddressId", serviceAddressId, "explain", explain,
                "images", images, "serviceDate", serviceDate));
    }

    public Observable<DoorPayBean> doorUserSelfSettlement(int serviceAddressId, String explain, String images,
                                                          String serviceDate, int payPrice) {
        // Same body as doorAppoint plus payPrice, which is an int here while the pay-info calls
        // take a double.
        return service.userSelfSettlement(json("serviceAddressId", serviceAddressId, "explain", explain,
                "images", images, "serviceDate", serviceDate, "payPrice", payPrice));
    }

    public Observable<AppointTimeAndAddressBean> getAppointTimeAddress() {
        return service.getAppointTimeAndAddress();
    }

    public Observable<MClassifyBean> getAllClassifyData(String cityName, String searchName) {
        // City and search text go through as they are; the city is not read from ConstantInfo
        // here.
        return service.getAllClassifyData(cityName, searchName);
    }

    public Observable<MSmallClassifyDetailBean> getMClassifyDetailData(int id, int type, int costType) {
        return service.getMClassifyDetailData(id, type, costType);
    }

    public Observable<ResponseBody> getMaterialData(int subCategoryId, int type) {
        return service.getAllMaterialListData(subCategoryId, type);
    }

    public Observable<ResponseBody> saveSelectMaterial(String materialIds, String materialNumbers, int subCategoryId) {
        // Sent as three separate values, not a JSON body; materialIds and materialNumbers are each
        // one String.
        return service.addSelectedMaterial(materialIds, materialNumbers, subCategoryId);
    }

    public Observable<ResponseBody> userAppoint(int subCategoryId, int type, String serviceDate, int addressId, int costType) {
        // The address key here is addressId, where doorAppoint uses serviceAddressId.
        return service.maintenanceAppoint(json("subCategoryId", subCategoryId, "type", type,
                "serviceDate", serviceDate, "addressId", addressId, "costType", costType));
    }

    public Observable<MQuestionBean> getAllMQuestion() {
        return service.getAllMQuestionData();
    }

    public Observable<MQuestionBean> getSingleMQuestion(String title) {
        // Looks up by title, where getAllMQuestion takes no filter; both reply as MQuestionBean.
        return service.getSingleQuestion(title);
    }

    public Observable<ResponseBody> userFeedBack(String name, String phone, String address, String detailAddress,
                                                 String explain, String images) {
        // name and phone are taken from the arguments, not from the signed-in user's values in
        // ConstantInfo.
        return service.userFeedBack(json("name", name, "phone", phone, "address", address,
                "detailAddress", detailAddress, "explain", explain, "images", images));
    }

    // 套餐
    public Observable<AllComboBean> getAllComboData(String cityName, int pageNo, int type) {
        // cityName is passed in, unlike getMaterialShopData, which reads the city itself.
        return service.getAllCombo(cityName, pageNo, type);
    }

    public Observable<ComboDetailBean> getComboDetailData(int id, int type) {
        return service.getComboDetail(id, type);
    }

    public Observable<DiffRoleBean> getDiffRoleData(int type) {
        return service.getDiffRoleData(type);
    }

    public Observable<ResponseBody> getMealRichText() {
        return service.getMealRichText();
    }

    public Observable<MyBuyComboBean> getMyBuyCombos(int type) {
        return service.getMyBuyCombo(type);
    }

    public Observable<ResponseBody> deleteMyCombo(int id, int type) {
        return service.deleteMyCombo(id, type);
    }

    public Observable<ResponseBody> toBuyMCombo(int objectId, String name, String telePhone, String idCard,
                                                String fullCity, String detailAddress, String specialReq,
                                                int quantity, double payAmount, int type) {
        // payAmount is a double, so Gson writes 99 as 99.0; quantity and type go as JSON integers,
        // and a null string argument drops its key.
        return service.mComboBuy(json("objectId", objectId, "name", name, "telePhone", telePhone,
                "idCard", idCard, "fullCity", fullCity, "detailAddress", detailAddress, "specialReq", specialReq,
                "quantity", quantity, "payAmount", payAmount, "type", type));
    }

    public Observable<ResponseBody> mComboDeclare(int categoryId, int classId, String images, String orderNo, String explain) {
        return service.mComboDeclare(json("categoryId", categoryId, "classId", classId, "images", images,
                "orderNo", orderNo, "explain", explain));
    }

    public Observable<ResponseBody> mInsuranceDeclare(int categoryId, int classId, String insuranceCompany,
                                                      String insuranceNumber, String applicantName,
                                                      String applicantPhone, String fullCity, String detailAddress,
                                                      String images, String explain, int insuranceType) {
        // Posts to the same mComboDeclare endpoint as the method above, told apart only by the
        // insurance keys and insuranceType in the body.
        return service.mComboDeclare(json("categoryId", categoryId, "classId", classId,
                "insuranceCompany", insuranceCompany, "insuranceNumber", insuranceNumber,
                "applicantName", applicantName, "applicantPhone", applicantPhone, "fullCity", fullCity,
                "detailAddress", detailAddress, "images", images, "explain", explain,
                "insuranceType", insuranceType));
    }

    // 材料商城
    public Observable<MaterialShopBean> getMaterialShopData(String materialName) {
        // The city is read from ConstantInfo.mCity when this is called, so it is the empty string
        // until a city has been located or chosen.
        return service.getMaterialShopData(ConstantInfo.mCity, materialName);
    }

    public Observable<ResponseBody> addMaterialOrder(int addressId, String dictoryIds, String dictoryNumbers,
                                                     int orderType, double price, String serviceDate, int type) {
        // price is a double and orderType and type are ints, each a JSON number; the ids and their
        // numbers go as two Strings.
        return service.addMaterialOrder(json("addressId", addressId, "dictoryIds", dictoryIds,
                "dictoryNumbers", dictoryNumbers, "orderType", orderType, "price", price,
                "serviceDate", serviceDate, "type", type));
    }

    public Observable<ReturnExplainBean> getReturnExplain() {
        return service.getReturnExplain();
    }

    public Observable<CustomerBean> getCustomerData() {
        return service.getCustomer();
    }

    public Observable<MaterialOrderBean> getAllMaterialOrder(int pageNo, int type) {
        return service.getAllMaterialOrderData(pageNo, type);
    }

    public Observable<MaterialOrderDetailBean> getMaterialOrderDetail(int id) {
        return service.getMaterialOrderDetail(id);
    }

    public Observable<ResponseBody> materialOrderReturn(int cancelId, int id) {
        // cancelId comes first, matching the service's order, though reversing the two ints would
        // still compile.
        return service.materialOrderRefund(cancelId, id);
    }

    // 支付
    public Observable<ResponseBody> getAlipyPayInfo(int id, double payPrice, int type) {
        // The raw ResponseBody is handed back; reading it is left to the caller, as with
        // getWeChatPayInfo.
        return service.getAlipyOrderinfo(id, payPrice, type);
    }

    public Observable<ResponseBody> getWeChatPayInfo(int id, double payPrice, int type) {
        return service.getWeChatInfo(id, payPrice, type);
    }

    // 我的订单
    public Observable<MyOrderBean> getMyOrderData(int type) {
        return service.getMyOrderInfo(type);
    }

    public Observable<OrderDetailBean> getOrderDetailData(int id) {
        return service.getOrderDetailData(id);
    }

    public Observable<CancelReasonBean> getCancelReason() {
        return service.getCancelReasonData();
    }

    public Observable<ResponseBody> cancelMyOrder(int orderId, int cancelId) {
        // orderId comes before cancelId, the reverse of materialOrderReturn, where the cancel id
        // comes first.
        return service.cancelMyOrder(orderId, cancelId);
    }

    public Observable<ResponseBody> deleteMyOrder(int orderId) {
        return service.deleteMyOrder(orderId);
    }

    public Observable<LabelBean> getAllLabelData() {
        return service.getAllLabelData();
    }

    public Observable<ResponseBody> userEvaluationOrder(String content, String images, String label, int orderId) {
        // images and label are each a single String; orderId goes as a JSON number.
        return service.userToEvaluation(json("content", content, "images", images, "label", label, "orderId", orderId));
    }

    // 消息
    public Observable<MessageBean> getAllMessageData(int pageNo, int type) {
        return service.getAllMessageData(pageNo, type);
    }

    public Observable<ResponseBody> clickMessageBack(int messageId) {
        return service.clickMessageBack(messageId);
    }

    public Observable<ResponseBody> deleteMessage(int messageId) {
        return service.deleteMessage(messageId);
    }

    // 员工
    public Observable<RobOrderBean> getRobOrderData(String cityName) {
        // The city is passed in by the caller rather than read from ConstantInfo.
        return service.getRobOrderList(cityName);
    }

    public Observable<ResponseBody> startRobOrder(int orderId) {
        return service.startRobOrder(orderId);
    }

    public Observable<WorkerOrderBean> getWorkerOrderData(int type) {
        return service.getWorkerOrderData(type);
    }

    public Observable<WorkerOrderNumBean> getWorkerNumBean() {
        return service.getWorkerOrderNumBean();
    }

    public Observable<WorkerOrderDetailBean> getWorkerOrderDetail(int orderId) {
        return service.getWorkerOrderDetail(orderId);
    }

    public Observable<PayMaterialBean> getPayMaterialBean(int id) {
        return service.getPayMaterial(id);
    }

    public Observable<ResponseBody> startService(int orderId) {
        return service.startService(orderId);
    }

    public Observable<ResponseBody> firstPayMoney(int id, double payPrice, String remark) {
        // payPrice is a double and remark a String; a null remark is left out of the body.
        return service.firstPayMoney(json("id", id, "payPrice", payPrice, "remark", remark));
    }

    public Observable<ResponseBody> notNeedOtherMoney(int orderId) {
        return service.notNeedOtherMoney(orderId);
    }

    public Observable<ResponseBody> doneOrderNoPay(int orderId) {
        // Returns the raw body; what it says about the order is read by the caller.
        return service.doneOrderNoPay(orderId);
    }
}
