/*
 * Shows one tab of the user's order list, filtered by an order-state value read from the fragment
 * arguments, and lets the user act on each order according to its status. A pull-to-refresh asks
 * MyOrderPresenter for orders of that state, and the presenter answers through the MyOrderView
 * callbacks. A successful load toggles the empty prompt and hands the list to the inner adapter,
 * which picks labels, colours and buttons per order status. Row actions open the detail, payment,
 * evaluation or cancel-reason screens for a result, and onActivityResult reloads the list when
 * those screens return the expected result codes. Flags in ConstantInfo are consumed once to open
 * a detail screen automatically, and an EventBus message can finish the host activity.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.CancelOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MyOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MyOrderView;
import com.valtabex.qq.zbmaintenance.ui.activities.CancelReasonActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MyOrderDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.UserEvaluationActivity;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessage;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleOrderFragment extends BaseFragment implements MyOrderView {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycle_order)
    RecyclerView recycleOrder;
    /**
     * Empty-list prompt, made visible only when a load returns a list with zero orders.
     */
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Filter passed to every getMyOrderData call. It stays 0 until initView copies the
     * "orderState" argument into it.
     */
    private int orderType=0;
    /**
     * Created in initView and set to null in onDestroy, so the refresh listener and lifecycle
     * methods check it for null before use.
     */
    private MyOrderPresenter myOrderPresenter;
    /**
     * The detail, evaluation and cancel-reason screens are all started with this code.
     */
    private final int ORDER_DETAIL_CODE=100;//订单调转请求码
    /**
     * Cleared on the first unusable-token callback, so further such callbacks for this fragment
     * instance only stop the refresh indicator.
     */
    private boolean  onlyOnce=true;//只跳转一次登录界面

    @Override
    public int initLayout() {
        return R.layout.fragment_single_order;
    }
    @Override
    public void initView(View view) {
        // Callers must supply an int "orderState" argument; it becomes the filter for every load
        // and reload.
        orderType=(int)getArguments().get("orderState");
        Log.i("走一走",""+orderType);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll its rows by itself.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleOrder.setLayoutManager(layoutManager);
        myOrderAdapter = new MyOrderAdapter();
        recycleOrder.setAdapter(myOrderAdapter);
        //获取订单列表数据
        myOrderPresenter=new MyOrderPresenter(getActivity());
        myOrderPresenter.onCreate();
        myOrderPresenter.attachView(this);
        // Starts the refresh header; the actual request is made in the refresh listener with the
        // current orderType.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(myOrderPresenter!=null) {
                    myOrderPresenter.getMyOrderData(orderType);
                }
            }
        });
        // Registration lets onMessageEvent receive EventMessage posts; it is undone in onDestroy.
        registerEvent();
    }

    /**
     * 注册EventBus
     */
    protected void registerEvent() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Both progress callbacks do nothing; the refresh header is the only loading indicator, and
     * the result callbacks stop it.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Stops the refresh, shows the empty prompt for an empty list and hides it otherwise, then
     * replaces the adapter's rows with the returned list.
     */
    @Override
    public void getMyOrderInfoSuccess(MyOrderBean bean) {
        if(smartLayout!=null){
            smartLayout.finishRefresh();
        }
        if(bean!=null&& bean.getData().size()==0){
            if(llAllOrderPrompt!=null) {
                llAllOrderPrompt.setVisibility(View.VISIBLE);
            }
        }else{
            if(llAllOrderPrompt!=null) {
                llAllOrderPrompt.setVisibility(View.GONE);
            }
            // The flag is cleared before opening the detail, so it fires once per setting. The
            // screen opened is the first order in the returned list, started for a result so its
            // return can trigger a reload.
            if(ConstantInfo.paySuccessIntentOrderDetail){//支付成功跳转订单详情
                ConstantInfo.paySuccessIntentOrderDetail=false;
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                intent.putExtra("orderState", bean.getData().get(0).getOrderStatus());
                intent.putExtra("orderId", bean.getData().get(0).getId());
                startActivityForResult(intent,ORDER_DETAIL_CODE);
            }
        }
        // Replaces the adapter's list reference rather than appending to it, and notifies a full
        // data change.
        myOrderAdapter.setData(bean.getData());
    }

    /**
     * On failure the adapter keeps whatever rows it already showed; only the refresh is stopped
     * and the message shown.
     */
    @Override
    public void getMyOrderInfoFailed(String msg) {
        if(smartLayout!=null){
            smartLayout.finishRefresh();
        }
        ToastUtil.showToast(msg);
    }

    /**
     * The cancel, cancel-reason, detail and material-return callbacks are empty here. Cancelling
     * goes through CancelReasonActivity, and this list catches up through onActivityResult.
     */
    @Override
    public void cancelMyOrderSuccess(CancelOrderBean bean) {

    }

    @Override
    public void cancelMyOrderFailed(String msg) {

    }

    @Override
    public void getCancelReasonSuccess(CancelReasonBean reasonBean) {

    }

    @Override
    public void getCancelReasonFailed(String string) {

    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean detailBean) {

    }

    @Override
    public void getOrderDetailFailed(String msg) {

    }

    /**
     * Reloads with the same filter after a delete, so the removed order drops out of the list.
     */
    @Override
    public void deleteMyOrderSuccess(String msg) {
        ToastUtil.showToast(msg);
        myOrderPresenter.getMyOrderData(orderType);
    }

    @Override
    public void deleteMyOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Stops the refresh header first, so it does not keep spinning when no data will arrive.
     */
    @Override
    public void noUseTokenPrompt() {
        if(smartLayout!=null){
            smartLayout.finishRefresh();
        }
        if(onlyOnce){
            onlyOnce=false;
            ToastUtil.showToast("请先去登陆吧");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void materialReturnSuccess(String msg) {

    }

    @Override
    public void materialReturnFailed(String msg) {

    }

    //订单列表Adapter
    private class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderViewHolder> {

        /**
         * Null until the first setData; getItemCount treats null as zero rows.
         */
        private List<MyOrderBean.DataBean> mData;

        public void setData(List<MyOrderBean.DataBean> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            // Holders are never returned to the pool. Visibility and text changed by one status
            // branch therefore stay with the row they were set for instead of passing to another
            // order.
            holder.setIsRecyclable(false);
            holder.maintenanceName.setText(mData.get(position).getCategoryName());
           //订单状态
            if(mData.get(position).getOrderStatus()==1||mData.get(position).getOrderStatus()==11){//待支付
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.orderStatus.setText("待支付");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.state_one_color));
                if (mData.get(position).getOrderType() == 1) {
                    holder.btnCancelOrder.setVisibility(View.VISIBLE);
                } else if (mData.get(position).getOrderType() == 2) {
                    holder.btnCancelOrder.setVisibility(View.GONE);
                }
                holder.btnToPay.setText("去支付");
                holder.btnToPay.setBackgroundResource(R.drawable.shape_to_pay_back);
            }else if(mData.get(position).getOrderStatus()==2){
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.orderStatus.setText("待接单");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.state_one_color));
                holder.btnToPay.setVisibility(View.GONE);
            } else if(mData.get(position).getOrderStatus()==3){
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.orderStatus.setText("待服务");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.state_one_color));
            }else if(mData.get(position).getOrderStatus()==4){
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.orderStatus.setText("服务中");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
            }else if(mData.get(position).getOrderStatus()==5){
                holder.llOrderBottom.setVisibility(View.GONE);
                holder.orderStatus.setText("退款中");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.state_one_color));
            }else if(mData.get(position).getOrderStatus()==6){
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.orderStatus.setText("待评价");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.state_one_color));
                holder.btnCancelOrder.setVisibility(View.GONE);
                holder.btnToPay.setText("去评价");
                holder.btnToPay.setBackgroundResource(R.drawable.shape_to_common_back);
            }else if(mData.get(position).getOrderStatus()==7){
                holder.orderStatus.setText("已完成");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.textColor));
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("删除订单");
            }else if(mData.get(position).getOrderStatus()==8){
                holder.orderStatus.setText("已退款");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.textColor));
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("删除订单");
            }else if(mData.get(position).getOrderStatus()==9){
                holder.orderStatus.setText("用户取消");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.textColor));
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("删除订单");
            }else if(mData.get(position).getOrderStatus()==10){
                holder.orderStatus.setText("系统取消");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.textColor));
                holder.llOrderBottom.setVisibility(View.VISIBLE);
                holder.btnToPay.setVisibility(View.GONE);
                holder.btnCancelOrder.setText("删除订单");
            }else if(mData.get(position).getOrderStatus()==12){
                holder.orderStatus.setText("结算完成");
                holder.orderStatus.setTextColor(getResources().getColor(R.color.textColor));
                holder.llOrderBottom.setVisibility(View.GONE);
                holder.btnToPay.setVisibility(View.GONE);
            }

            holder.orderNumber.setText(mData.get(position).getOrderNo());
            // Renders the time followed by the weekday in parentheses; a time T with week W shows
            // as "T(W)".
            holder.orderTime.setText(mData.get(position).getOrderTime()+"("+mData.get(position).getWeek()+")");
            holder.orderMoney.setText("￥"+mData.get(position).getPrice());
            holder.tvServiceAddress.setText(mData.get(position).getAddress());
            //订单详情
            holder.llClickOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                    intent.putExtra("orderState", mData.get(position).getOrderStatus());
                    intent.putExtra("orderId", mData.get(position).getId());
                    startActivityForResult(intent,ORDER_DETAIL_CODE);
                }
            });
            //取消订单
            holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //1待支付，2待接单，3待服务，4服务中，11待支付-取消订单
                    if(mData.get(position).getOrderStatus()==1||mData.get(position).getOrderStatus()==2||mData.get(position).getOrderStatus()==3||mData.get(position).getOrderStatus()==4||mData.get(position).getOrderStatus()==11){
                        popCancelPrompt(mData.get(position).getId(),mData.get(position).getOrderStatus(),mData.get(position).getPayType());
                    }else if(mData.get(position).getOrderStatus()==7||mData.get(position).getOrderStatus()==8
                            ||mData.get(position).getOrderStatus()==9||mData.get(position).getOrderStatus()==10){//7已完成，8已退款，9用户取消，10系统取消-删除订单
                        // The presenter deletes only after the positive button is pressed; the
                        // outcome arrives in deleteMyOrderSuccess or deleteMyOrderFailed.
                        new CommonDialog.Builder(getActivity())
                                .setCanceledOnTouchOutside(false)
                                .setTitle("友情提示")
                                .setMessage("删除订单后没办法恢复,确定要删除订单吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        myOrderPresenter.deleteMyOrder(mData.get(position).getId());
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .show();
                    }
                }
            });
            //立即支付去评价
            holder.btnToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mData.get(position).getOrderStatus()==6){//去评价
                        Intent intent = new Intent(getActivity(), UserEvaluationActivity.class);
                        intent.putExtra("orderId", mData.get(position).getId());
                        // Uses ORDER_DETAIL_CODE, so a 101 result from the evaluation screen
                        // reloads the list like the detail screen does.
                        startActivityForResult(intent,ORDER_DETAIL_CODE);
                    }else if(mData.get(position).getOrderStatus()==1||mData.get(position).getOrderStatus()==11){//去支付
                        Intent intent = new Intent(getActivity(), PayCheckStandActivity.class);
                        if(mData.get(position).getOrderType()==1) {
                            intent.putExtra("buyType", mData.get(position).getOrderType());
                        }else if(mData.get(position).getOrderType()==2){
                            intent.putExtra("buyType", 4);
                            intent.putExtra("totalMoney",mData.get(position).getTotalPrice());
                        }
                        intent.putExtra("id", mData.get(position).getId());
                        intent.putExtra("labor",mData.get(position).getLaborCost());
                        intent.putExtra("material",mData.get(position).getMaterialCost());
                        intent.putExtra("freight",mData.get(position).getFreightCost());
                        intent.putExtra("payPrice",mData.get(position).getPayPrice());
                        Log.i("payPrice",""+mData.get(position).getPrice());
                        // Request code 1000 is kept apart from ORDER_DETAIL_CODE; onActivityResult
                        // reloads only when this request returns result code 11.
                        startActivityForResult(intent,1000);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView can lay out before the first load.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Looks up each row's views once per holder, so onBindViewHolder only sets their content.
         */
        public class OrderViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llClickOrder;
            TextView maintenanceName;
            TextView orderStatus;
            TextView orderNumber;
            TextView orderTime;
            TextView tvServiceAddress;
            TextView orderMoney;
            TextView btnToPay;
            TextView btnCancelOrder;
            LinearLayout llOrderBottom;

            public OrderViewHolder(View itemView) {
                super(itemView);
                llClickOrder=itemView.findViewById(R.id.ll_click_order);
                maintenanceName = itemView.findViewById(R.id.maintenance_name);
                orderStatus = itemView.findViewById(R.id.order_status);
                orderNumber = itemView.findViewById(R.id.order_number);
                orderTime = itemView.findViewById(R.id.order_time);
                tvServiceAddress = itemView.findViewById(R.id.tv_service_address);
                orderMoney = itemView.findViewById(R.id.order_money);
                btnToPay = itemView.findViewById(R.id.btn_to_pay);
                btnCancelOrder = itemView.findViewById(R.id.btn_cancel_order);
                llOrderBottom = itemView.findViewById(R.id.ll_order_bottom);
            }
        }
    }

    //取消订单提示的自定义弹窗
    private void popCancelPrompt( final int orderId,final int orderState,final int payType) {
        PopupWindow cancelPop = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_cancel, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvConfirmCancel = convertView.findViewById(R.id.tv_confirm_cancel);
        TextView tvNoCancel = convertView.findViewById(R.id.tv_no_cancel);
        cancelPop.setContentView(convertView);
        tvNoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPop.dismiss();
            }
        });
        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelPop.dismiss();
                Intent intent = new Intent(getActivity(), CancelReasonActivity.class);//选择取消原因
                intent.putExtra("orderId",orderId);
                intent.putExtra("orderStatus",orderState);
                intent.putExtra("payType",payType);
                startActivityForResult(intent,ORDER_DETAIL_CODE);
            }
        });
        // The width comes from the screen width stored in MyApplication, so the popup spans the
        // screen rather than its content.
        cancelPop.setWidth(MyApplication.screenWidth);
        cancelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background. The popup needs a background drawable for the
        // outside-touch dismissal set below.
        cancelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelPop.setTouchable(true);
        cancelPop.setOutsideTouchable(true);
        cancelPop.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the whole activity window to 0.3 alpha while the popup is up. The dismiss listener
        // restores 1, whichever way the popup closes.
        backgroundAlpha(0.3f);
        // Focusable lets the popup take input, including the back key, which dismisses it and so
        // runs the dismiss listener.
        cancelPop.setFocusable(true);
        // Anchors on the activity's rl_order view, so the host activity's layout must contain that
        // id.
        cancelPop.showAtLocation((View) getActivity().findViewById(R.id.rl_order), Gravity.CENTER, 0, 0);
        // Attached after showing, but it still runs on the later dismiss, restoring the window
        // alpha.
        cancelPop.setOnDismissListener(new poponDismissListener());
    }

    //      弹窗消失监听
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the host activity's whole window, not just this fragment. It needs the
     * fragment to be attached, since it goes through getActivity.
     */
    public void backgroundAlpha(float bgAlpha) {
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 from any screen started with ORDER_DETAIL_CODE reloads the list with the
        // current filter.
        if (requestCode == ORDER_DETAIL_CODE && resultCode == 101) {
            myOrderPresenter.getMyOrderData(orderType);
            // The flag is cleared before use, so the detail opens once. It is started without a
            // result, so its return does not reload this list.
            if(ConstantInfo.cancelLookDetail){
                ConstantInfo.cancelLookDetail=false;
                // Both extras default to 0 when the result lacks them.
                final int orderId = data.getIntExtra("orderId", 0);
                final int orderState = data.getIntExtra("orderState", 0);
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                intent.putExtra("orderState", orderState);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        }else if(requestCode==1000&&resultCode==11){//支付回调
            myOrderPresenter.getMyOrderData(orderType);
        }
    }

    /**
     * Delivered on the main thread, so finishing the activity happens on the UI thread whichever
     * thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if(!"".equals(message.getMsg())){//收到非空消息时关闭页面
            getActivity().finish();
            Log.i("测试",orderType+"");
        }
    }

    /**
     * Pauses the presenter with the fragment; the presenter object is kept and reused after
     * resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(myOrderPresenter!=null){
            myOrderPresenter.pause();
        }
    }

    /**
     * Stops the presenter and drops the reference, so later refresh or pause calls skip it.
     * EventBus unregistration follows super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if(myOrderPresenter!=null){
            myOrderPresenter.onStop();
            myOrderPresenter=null;
        }
        super.onDestroy();
        unRegisterEvent();
    }

}
