/*
 * Declares the HTTP contract for the maintenance app's backend as Retrofit annotations. It covers
 * customer login and registration, account settings, addresses, uploads, repair appointments and
 * payment, packages, the material mall, messages and comments, followed by a staff section for
 * listing, grabbing and servicing orders. Each method returns an RxJava 1 Observable that sends
 * its request only when subscribed. That Observable emits either a parsed bean or a raw
 * ResponseBody, whose JSON the caller must read and parse itself. Arguments reach the server in
 * one of four ways: form fields, URL query parameters, prebuilt bodies or multipart parts.
 */
package com.valtabex.qq.zbmaintenance.service.manager;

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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {
    //登录接口
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginBean> loginApp(@Field("username") String account, @Field("password") String password);

    //三方登录
    @POST("api/wxlogin")
    Observable<ThreeLoginBean> threePartLogin(@Query("openId") String openId);

    //三方登录中绑定手机号
    @POST("api/bindingPhone")
    Observable<ResponseBody> threeLoginBindPhone(@Query("code") String code, @Query("openId") String openId, @Query("phone") String phone);

    //判断手机号是注册还是登录
    @GET("api/checkPhone")
    Observable<ResponseBody> judgePhoneOrRegister(@Query("phone") String phone);

    //注册时获取验证码
    @GET("api/verficationCode?")
    Observable<ResponseBody> getRegisterCode(@Query("phone") String phone);

    //注册完成
    @FormUrlEncoded
    @POST("api/register")
    Observable<ResponseBody> registerAccount(@Field("code") String code, @Field("password") String password, @Field("phone") String phone);


    //手机验证码登录
    @GET("api/codeLogin")
    Observable<LoginBean> phoneCodeLoginApp(@Query("code") String code, @Query("phone") String phone);

    // 获取首页图表数据
    @GET("api/index")
    Observable<FirstPageBean> getHomePageData();

    //获取我的界面 订单数量
    @GET("api/myOrder/orderNumber")
    Observable<OrderNumBean> getOrderNum();

    //更改密码
    @POST("api/myOrder/updatePassword")
    Observable<ResponseBody> modifyPass(@Body RequestBody body);

    //设置密码
    @POST("api/myOrder/addPassword")
    Observable<ResponseBody> setPassword(@Body RequestBody body);

    //换绑手机号第二步时判断验证码
    @POST("api/myOrder/replacePhone")
    Observable<ResponseBody> changePhone(@Query("phone") String phone, @Query("code") String code);

    //获取客服电话号码
    @GET("api/phone")
    Observable<ResponseBody> getServicePhone();

    //删除地址
    @GET("api/address/delete")
    Observable<ResponseBody> deleteAddress(@Query("id") int addressId);

    //获取用户所有地址列表
    @GET("api/address/findAll")
    Observable<AddressListBean> getAllAddressList();

    //添加地址
    @POST("api/address/add")
    Observable<ResponseBody> addServiceAddress(@Body RequestBody body);

    //手机端上传单张图片
    @POST("api/upload/image")
    @Multipart
    Observable<ResponseBody> updateSinglePic(@Part MultipartBody.Part body);

    //手机端上传文件
    @POST("api/upload/images")
    @Multipart
    Observable<ResponseBody> updateImages(@Part List<MultipartBody.Part> parts);

    //获取介绍数据
    @GET("api/introduce")
    Observable<ZBDateBean> getZBIntroduceData();

    //意见反馈界面
    @POST("api/consultation/feedback")
    Observable<ResponseBody> userFeedBack(@Body RequestBody body);

    //提交反馈
    @POST("api/feedBack")
    Observable<ResponseBody> commitFeedback(@Body RequestBody body);

    //提交评论
    @POST("api/myOrder/comment")
    Observable<ResponseBody> userToEvaluation(@Body RequestBody body);

    //首页上门维修预约界面
    @POST("api/order/repairOrder")
    Observable<ResponseBody> maintenanceAppoint(@Body RequestBody body);

    //上门预约时的,预约时间,地址,显示现在所在城市
    @GET("api/doorRepair/info")
    Observable<AppointTimeAndAddressBean> getAppointTimeAndAddress();

    //首页上门维修预约界面 支付宝支付
    @POST("api/pay/aliPay")
    Observable<ResponseBody> getAlipyOrderinfo(@Query("id") int id, @Query("payPrice") double payPrice, @Query("type") int type);

    //首页上门维修预约界面 微信支付
    @POST("api/pay/wxPay")
    Observable<ResponseBody> getWeChatInfo(@Query("id") int id, @Query("payPrice") double payPrice, @Query("type") int type);

    //提交上门自助
    @POST("api/doorRepair/addOrder")
    Observable<DoorPayBean> doorRepairAppoint(@Body RequestBody body);

    //上门自助结算支付
    @POST("api/doorRepair/settlement")
    Observable<DoorPayBean> userSelfSettlement(@Body RequestBody body);

    //获取我的界面的订单数据
    @GET("api/myOrder/order")
    Observable<MyOrderBean> getMyOrderInfo(@Query("type") int type);

    //获取我的订单详情
    @GET("api/myOrder/detail")
    Observable<OrderDetailBean> getOrderDetailData(@Query("id") int id);

    //取消我的订单
    @POST("api/myOrder/cancelOrder")
    Observable<ResponseBody> cancelMyOrder(@Query("orderId") int orderId, @Query("cancelId") int cancelId);

    //询价下单
    @POST("api/category/addMaterial")
    Observable<ResponseBody> addSelectedMaterial(@Query("materialIds") String materialIds, @Query("materialNumbers") String materialNumbers, @Query("subCategoryId") int subCategoryId);

    //材料物品下单
    @POST("api/materialMall/addOrder2")
    Observable<ResponseBody> addMaterialOrder(@Body RequestBody body);

    //获取用户信息
    @GET("api/materialMall/getUser")
    Observable<CustomerBean> getCustomer();

    //当地服务找人维修
    //获取所有的大类
    @GET("api/category/findAll")
    Observable<MClassifyBean> getAllClassifyData(@Query("cityName") String cityName, @Query("searchName") String searchName);

    //获取所有的标签
    @GET("api/myOrder/label")
    Observable<LabelBean> getAllLabelData();

    //获取咨询问题列表
    @GET("api/consultation/question")
    Observable<MQuestionBean> getAllMQuestionData();

    //根据标题获取单个咨询问题
    @GET("api/consultation/question")
    Observable<MQuestionBean> getSingleQuestion(@Query("title") String title);

    //根据小类获取不同的详情
    @GET("api/category/detail")
    Observable<MSmallClassifyDetailBean> getMClassifyDetailData(@Query("id") int id, @Query("type") int type, @Query("costType") int costType);

    //获取取消订单的原因
    @GET("api/myOrder/cancel")
    Observable<CancelReasonBean> getCancelReasonData();

    //获取套餐的富文本
    @GET("api/setMeal/text")
    Observable<ResponseBody> getMealRichText();

    //获取所有套餐
    @GET("api/setMeal/findAll")
    Observable<AllComboBean> getAllCombo(@Query("cityName") String cityName, @Query("pageNo") int pageNo, @Query("type") int type);

    //获取适用角色
    @GET("api/setMeal/category")
    Observable<DiffRoleBean> getDiffRoleData(@Query("type") int type);

    //我的套餐获取套餐列表
    @GET("api/setMeal/mySetMeal")
    Observable<MyBuyComboBean> getMyBuyCombo(@Query("type") int type);

    //删除我的套餐或者点击过期减号
    @POST("api/setMeal/delete")
    Observable<ResponseBody> deleteMyCombo(@Query("id") int id, @Query("type") int type);

    //购买时的参数列表
    @GET("api/setMeal/detail")
    Observable<ComboDetailBean> getComboDetail(@Query("id") int id, @Query("type") int type);

    //套餐购买
    @POST("api/setMeal/purchase")
    Observable<ResponseBody> mComboBuy(@Body RequestBody body);

    //提交保修申报
    @POST("api/setMeal/declare")
    Observable<ResponseBody> mComboDeclare(@Body RequestBody body);

    //维修材料商城获取所有的材料大类
    @GET("api/materialMall/findAll")
    Observable<MaterialShopBean> getMaterialShopData(@Query("cityName") String cityName, @Query("searchName") String materialName);

    //材料商城里面的小类的材料商品列表
    @GET("api/category/material/detail")
    Observable<ResponseBody> getAllMaterialListData(@Query("subCategoryId") int subCategoryId, @Query("type") int type);

    //材料退款说明
    @GET("api/materialMall/refundExplain")
    Observable<ReturnExplainBean> getReturnExplain();

    //材料我的订单
    @GET("api/materialMallOrder/findAll")
    Observable<MaterialOrderBean> getAllMaterialOrderData(@Query("pageNo") int pageNo, @Query("type") int type);

    //材料退款
    @POST("api/materialMallOrder/refund")
    Observable<ResponseBody> materialOrderRefund(@Query("cancelId") int cancelId, @Query("id") int id);

    //材料我的订单详情
    @GET("api/materialMallOrder/detail")
    Observable<MaterialOrderDetailBean> getMaterialOrderDetail(@Query("id") int id);

    //消息列表
    @GET("api/message/list")
    Observable<MessageBean> getAllMessageData(@Query("pageNo") int pageNo, @Query("type") int type);

    //根据消息的id去执行单条消息阅读
    @POST("api/message/click")
    Observable<ResponseBody> clickMessageBack(@Query("id") int messageId);

    //删除消息
    @POST("api/message/delete")
    Observable<ResponseBody> deleteMessage(@Query("id") int messageId);

    //获取所有的评论
    @GET("api/commentList")
    Observable<AllCommentBean> getAllCommentList(@Query("pageNo") int page, @Query("type") int type);

    //删除我的订单
    @POST("api/myOrder/delete")
    Observable<ResponseBody> deleteMyOrder(@Query("orderId") int id);

    //用户设置个人信息时调用
    @POST("api/myOrder/updateUserInfo")
    Observable<ResponseBody> modifyPersonalInfo(@Body RequestBody body);

    //获取用户详细信息
    @GET("api/myOrder/getUserInfo")
    Observable<PersonalInfoBean> getPersonalInfo();

    //获取版本信息
    @GET("api/apk")
    Observable<VersionBean> getVersionInfo();



/******************************************************来自员工的用户界面***********************************************************************/
    //获取员工订单首页数据
    @GET("api/staff/order")
    Observable<WorkerOrderBean> getWorkerOrderData(@Query("type") int type);

    //获取员工订单详情
    @GET("api/staff/detail")
    Observable<WorkerOrderDetailBean> getWorkerOrderDetail(@Query("id") int orderId);

    //抢单
    @POST("api/staff/grabSingle")
    Observable<ResponseBody> startRobOrder( @Query("id") int orderId);

    //开始上门服务
    @POST("api/staff/startService")
    Observable<ResponseBody> startService(@Query("id") int orderId);

    //上门服务,不用再付款了,点击不再付款 之后执行这个
    @POST("api/staff/notPay")
    Observable<ResponseBody> notNeedOtherMoney(@Query("orderId") int orderId);

    //上门服务,再次付款,上传部分图片,然后再付钱
    @POST("api/staff/pay")
    Observable<ResponseBody> firstPayMoney(@Body RequestBody body);

    //获取员工订单数量
    @GET("api/staff/orderNumber")
    Observable<WorkerOrderNumBean> getWorkerOrderNumBean();

    //获取订单需支付的材料
    @GET("api/staff/material")
    Observable<PayMaterialBean> getPayMaterial(@Query("id") int id);

    //抢单界面 根据城市获取抢单列表
    @GET("api/staff/list")
    Observable<RobOrderBean> getRobOrderList(@Query("cityName") String cityName);

    //上门服务完成,无需付款
    @POST("api/staff/notPay")
    Observable<ResponseBody> doneOrderNoPay(@Query("orderId") int orderId);
}
