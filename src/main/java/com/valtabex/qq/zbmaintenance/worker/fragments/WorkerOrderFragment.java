/*
 * Shows a worker's orders in four tabs, switched by a radio group, with one RecyclerView and one
 * adapter per tab. All four are fed by a single WorkerPresenter that reports back to this fragment
 * through the WorkerView callbacks. Pull-to-refresh and each tab switch ask the presenter for the
 * list of the current orderType. The results fill the matching adapter, and a separate count call
 * fills the four badges. Action taps in the all-orders and in-service lists open popups: enter a
 * labor fee, confirm and then enter a supplement, or confirm completion; their success callbacks
 * move to another tab and reload. Another popup sums material and extra charges through money
 * fields shared with two inner adapters, and every popup dims the window until its dismiss
 * listener restores it.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.PayMaterialBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerMaterialSettlementBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOtherSettlementBean;
import com.valtabex.qq.zbmaintenance.service.presenter.WorkerPresenter;
import com.valtabex.qq.zbmaintenance.service.view.WorkerView;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SystemSetActivity;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessage;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerMessageActivity;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerAllOrderAdapter;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerReceiveAdapter;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerServiceAdapter;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerWaitCommentAdapter;
import com.valtabex.qq.zbmaintenance.worker.widget.MutilRadioGroup;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 师傅订单列表
 */
public class WorkerOrderFragment extends BaseFragment implements MutilRadioGroup.OnCheckedChangeListener, WorkerView {
    @BindView(R.id.worker_pic)
    CircleImageView workerPic;
    @BindView(R.id.worker_name)
    TextView workerName;
    @BindView(R.id.rg_order)
    MutilRadioGroup rgOrder;
    @BindView(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @BindView(R.id.rb_receive_order)
    RadioButton rbReceiveOrder;
    @BindView(R.id.rb_order_service)
    RadioButton rbOrderService;
    @BindView(R.id.rb_order_comment)
    RadioButton rbOrderComment;
    @BindView(R.id.rv_all_order)
    RecyclerView rvAllOrder;
    @BindView(R.id.rv_comment_order)
    RecyclerView rvCommentOrder;
    @BindView(R.id.rv_service_order)
    RecyclerView rvServiceOrder;
    @BindView(R.id.rv_receive_order)
    RecyclerView rvReceiveOrder;
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt; //提示订单
    /**
     * One vertical layout manager per order list, each created in initView and never shared
     * between lists.
     */
    LinearLayoutManager managerAll;
    LinearLayoutManager managerReceive;
    LinearLayoutManager managerService;
    LinearLayoutManager managerComment;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    /**
     * Pull-to-refresh container; its listener, set in initView, reloads both the current tab's
     * list and the four counts.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    /**
     * Progress dialog that the presenter drives through showProgress and hideProgress.
     */
    private CustomDialog customDialog;

    /**
     * Created and attached in initView, then handed to three of the four list adapters, so they
     * share this one instance with the fragment.
     */
    private WorkerPresenter workerPresenter;
    private int orderType = 1; //1全部订单2已接单3服务中4待评价
    private WorkerAllOrderAdapter workerAllOrderAdapter;
    /**
     * Holds the list from the last successful load, whatever tab it was for; the item-done
     * listeners index into it by adapter position.
     */
    private WorkerOrderBean workerOrderBean;
    private WorkerReceiveAdapter workerReceiveAdapter;
    private WorkerServiceAdapter workerServiceAdapter;
    private WorkerWaitCommentAdapter workerWaitCommentAdapter;
    /**
     * Passed by getPayMaterialSuccess as the fee floor of the material popup, whose submit
     * requires the entered total to be strictly greater.
     */
    private double mLaborCostMoney;
    private double mMaterialMoney; //材料合计
    private double mOtherSettlementMoney; //其他费用合计
    private double mTotalMoney; //总额
    /**
     * This is the very list object of the open extra-charge popup, because WorkerOtherSettlement's
     * constructor and setData assign it here; the add-line button and that adapter's watchers all
     * read and change it through this field.
     */
    private List<WorkerOtherSettlementBean> mData;

    /**
     * Layout that the base class inflates for this fragment.
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_worker_order;
    }

    /**
     * Created in initView and used by onResume to load the avatar into workerPic.
     */
    private GlideUtil glideUtil;
    /**
     * Kept in fields so each popup's submit listener dismisses the popup most recently built,
     * since every call replaces the field with a new PopupWindow.
     */
    private PopupWindow popOrderDone;
    private PopupWindow popOrderDoneOne;

    @Override
    public void initView(View view) {
        // Paired with unRegisterEvent in onDestroy so this fragment gets EventMessage posts only
        // while it exists.
        registerEvent();
        workerName.setText(ConstantInfo.userName);
        glideUtil = new GlideUtil();
        workerPresenter = new WorkerPresenter(getActivity());
        workerPresenter.onCreate();
        // Attaching this fragment as the view is what routes every presenter result to the
        // callbacks further down.
        workerPresenter.attachView(this);
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        managerAll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAllOrder.setLayoutManager(managerAll);
        workerAllOrderAdapter = new WorkerAllOrderAdapter(getActivity(), workerPresenter);
        rvAllOrder.setAdapter(workerAllOrderAdapter);
        managerReceive = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvReceiveOrder.setLayoutManager(managerReceive);
        workerReceiveAdapter = new WorkerReceiveAdapter(getActivity(), workerPresenter);
        rvReceiveOrder.setAdapter(workerReceiveAdapter);
        managerService = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvServiceOrder.setLayoutManager(managerService);
        workerServiceAdapter = new WorkerServiceAdapter(getActivity(), workerPresenter);
        rvServiceOrder.setAdapter(workerServiceAdapter);
        managerComment = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCommentOrder.setLayoutManager(managerComment);
        // Unlike the other three adapters, the to-comment adapter gets no presenter and no
        // done-click listener here.
        workerWaitCommentAdapter = new WorkerWaitCommentAdapter(getActivity());
        rvCommentOrder.setAdapter(workerWaitCommentAdapter);
        // From here on, a tab change goes through onCheckedChanged, which loads that tab and swaps
        // the visible list.
        rgOrder.setOnCheckedChangeListener(this);
        // The type code sent by the adapter picks the popup: 4 asks for the labor fee, 12 confirms
        // a supplement, 13 confirms completion. Any other code does nothing, and so does a tap
        // before the first list has arrived.
        workerServiceAdapter.setOnItemDoneClickListener(new WorkerServiceAdapter.OnItemDoneClickListener() {
            @Override
            public void onItemDoneClick(int position, int type) {
                if (workerOrderBean != null) {
                    if (type == 4) {
                        // position indexes workerOrderBean, so the id and the booked labor cost
                        // come from the row the worker tapped in the list last loaded.
                        inputMoneyPopWindow(workerOrderBean.getData().get(position).getId(), workerOrderBean.getData().get(position).getLaborCost());
                    } else if (type == 12) {
                        popConfirmSupplement(workerOrderBean.getData().get(position).getId());
                    } else if (type == 13) {
                        popConfirmDone(workerOrderBean.getData().get(position).getId());
                    }
                }

            }
        });
        // Same code-to-popup mapping as the in-service list, so both lists open the same three
        // flows for an order.
        workerAllOrderAdapter.setOnItemDoneClickListener(new WorkerAllOrderAdapter.OnItemDoneClickListener() {
            @Override
            public void onItemDoneClick(int position, int type) {
                if (workerOrderBean != null) {
                    if (type == 4) { //输入维修费
                        inputMoneyPopWindow(workerOrderBean.getData().get(position).getId(), workerOrderBean.getData().get(position).getLaborCost());
                    } else if (type == 12) { //补充费用
                        popConfirmSupplement(workerOrderBean.getData().get(position).getId());
                    } else if (type == 13) { //确认完成
                        popConfirmDone(workerOrderBean.getData().get(position).getId());
                    }
                }
            }
        });
        // One-shot flag: when set, the fragment opens on the received tab instead of all orders,
        // and clearing it stops a later rebuild from doing so again.
        if (ConstantInfo.robIntentFlag) {
            orderType = 2;
            rbReceiveOrder.setChecked(true);
            rvAllOrder.setVisibility(View.GONE);
            rvReceiveOrder.setVisibility(View.VISIBLE);
            rvServiceOrder.setVisibility(View.GONE);
            rvCommentOrder.setVisibility(View.GONE);
            ConstantInfo.robIntentFlag = false;
        }
        // Starts the first load; the refresh listener below fetches the list for orderType, which
        // is 2 when the flag above was set and 1 otherwise, together with the counts.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                workerPresenter.getWorkerOrderData(orderType);
                workerPresenter.getWorkerOrderNum();
            }
        });

    }

    /**
     * Reloads the avatar on every resume, so a new icon set elsewhere shows on return; with no
     * icon the bundled default image is used.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ConstantInfo.userIcon != null) {
            Log.i("icon", ConstantInfo.userIcon);
            glideUtil.attach(workerPic).injectImageWithNull(ConstantInfo.userIcon);
        } else {
            workerPic.setImageResource(R.mipmap.image_user);
        }


    }

    /**
     * Each branch follows the same pattern: it sets orderType, fetches that tab's list, shows only
     * its RecyclerView, and highlights only its count badge. The counts themselves are not fetched
     * again on a tab switch.
     */
    @Override
    public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_all_order:
                orderType = 1;
                // The fetch runs before the views change; its result reaches
                // getWorkerOrderDataSuccess, which fills the adapter matching orderType.
                workerPresenter.getWorkerOrderData(orderType);
                rvAllOrder.setVisibility(View.VISIBLE);
                rvReceiveOrder.setVisibility(View.GONE);
                rvServiceOrder.setVisibility(View.GONE);
                rvCommentOrder.setVisibility(View.GONE);
                // The selected badge uses shape_service_order with white text; the other three go
                // back to shape_no_select_order with textColorTwo.
                tvAllNum.setBackgroundResource(R.drawable.shape_service_order);
                tvAllNum.setTextColor(getResources().getColor(R.color.white));
                tvReceiveNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvReceiveNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvServiceNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvServiceNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvCommentNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvCommentNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                break;
            case R.id.rb_receive_order:
                orderType = 2;
                workerPresenter.getWorkerOrderData(orderType);
                rvAllOrder.setVisibility(View.GONE);
                rvReceiveOrder.setVisibility(View.VISIBLE);
                rvServiceOrder.setVisibility(View.GONE);
                rvCommentOrder.setVisibility(View.GONE);
                tvAllNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvAllNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvReceiveNum.setBackgroundResource(R.drawable.shape_service_order);
                tvReceiveNum.setTextColor(getResources().getColor(R.color.white));
                tvServiceNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvServiceNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvCommentNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvCommentNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                break;
            case R.id.rb_order_service:
                orderType = 3;
                workerPresenter.getWorkerOrderData(orderType);
                rvAllOrder.setVisibility(View.GONE);
                rvReceiveOrder.setVisibility(View.GONE);
                rvServiceOrder.setVisibility(View.VISIBLE);
                rvCommentOrder.setVisibility(View.GONE);
                tvAllNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvAllNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvReceiveNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvReceiveNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvServiceNum.setBackgroundResource(R.drawable.shape_service_order);
                tvServiceNum.setTextColor(getResources().getColor(R.color.white));
                tvCommentNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvCommentNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                break;
            case R.id.rb_order_comment:
                orderType = 4;
                workerPresenter.getWorkerOrderData(orderType);
                rvAllOrder.setVisibility(View.GONE);
                rvReceiveOrder.setVisibility(View.GONE);
                rvServiceOrder.setVisibility(View.GONE);
                rvCommentOrder.setVisibility(View.VISIBLE);
                tvAllNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvAllNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvReceiveNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvReceiveNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvServiceNum.setBackgroundResource(R.drawable.shape_no_select_order);
                tvServiceNum.setTextColor(getResources().getColor(R.color.textColorTwo));
                tvCommentNum.setBackgroundResource(R.drawable.shape_service_order);
                tvCommentNum.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }


    /**
     * Popup for the actual labor fee of order id. Submit needs both fields filled and a fee
     * strictly above laborCost, the booked fee read from the tapped row.
     */
    private void inputMoneyPopWindow(final int id, final double laborCost) {
        popOrderDone = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_input_money, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        final EditText edtInputMoney = convertView.findViewById(R.id.edt_input_money);
        final EditText etInputDetail = convertView.findViewById(R.id.et_input_detail);
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fee is trimmed but the detail text is not, so a detail of only spaces passes
                // the empty check.
                String money = edtInputMoney.getText().toString().trim();
                String contentDetail = etInputDetail.getText().toString();
                // Both fields must be non-empty. A fee of only spaces or a lone decimal point is
                // no amount either.
                if ("".equals(money) || ".".equals(money)) {
                    ToastUtil.showToast("请输入实际的维修费！");
                } else if ("".equals(contentDetail)) {
                    ToastUtil.showToast("请输入维修费用详情！");
                } else {
                    // Strictly greater: with laborCost 50, entering 50 shows the toast and 50.01
                    // is submitted; the popup stays open after a rejected entry.
                    if (laborCost < Double.parseDouble(money)) {
                        // Dismissing first restores the window alpha; the outcome arrives later
                        // through settlementCostSuccess or settlementCostFailed.
                        popOrderDone.dismiss();
                        workerPresenter.workerSettlementCost(id, Double.parseDouble(money), contentDetail);
                    } else {
                        ToastUtil.showToast("实际的维修费必须大于预约费！");
                    }
                }

            }
        });
        popOrderDone.setContentView(convertView);
        popOrderDone.setWidth(MyApplication.screenWidth);
        popOrderDone.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable of 0x000000 has alpha 0, so the popup background is fully transparent;
        // setting a background also lets the outside-touchable setting dismiss the popup on an
        // outside tap.
        popOrderDone.setBackgroundDrawable(new ColorDrawable(0x000000));
        popOrderDone.setTouchable(true);
        popOrderDone.setOutsideTouchable(true);
        popOrderDone.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        // Dims the whole activity window to 30% while the popup shows; poponDismissListener sets
        // it back to 1 on any dismissal.
        backgroundAlpha(0.3f);
        popOrderDone.setFocusable(true);
        // Anchored to the activity's ll_worker view and centred; getActivity() must be non-null
        // here, so these popups assume the fragment is attached.
        popOrderDone.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        popOrderDone.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Yes/no popup before a supplementary charge; only the OK button leads on to the amount entry
     * for the same order id.
     */
    private void popConfirmSupplement(final int id) {
        final PopupWindow popCSupplement = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_confirm_supplement, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOK = convertView.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCSupplement.dismiss();
                // Dismissing restores full alpha; the next popup then dims the window again to 0.3
                // as it opens.
                supplementMoneyPopWindow(id);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCSupplement.dismiss();
            }
        });
        popCSupplement.setContentView(convertView);
        // 100 pixels narrower than the screen, unlike the full-width input popups.
        popCSupplement.setWidth(MyApplication.screenWidth - 100);
        popCSupplement.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popCSupplement.setBackgroundDrawable(new ColorDrawable(0x000000));
        popCSupplement.setTouchable(true);
        popCSupplement.setOutsideTouchable(true);
        popCSupplement.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        backgroundAlpha(0.3f);
        popCSupplement.setFocusable(true);
        popCSupplement.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        popCSupplement.setOnDismissListener(new poponDismissListener());


    }

    /**
     * Amount entry for a supplementary charge. It has the same empty checks as the labor-fee popup
     * but no lower bound, so "0" is accepted, and it uses the same presenter call,
     * workerSettlementCost.
     */
    private void supplementMoneyPopWindow(final int id) {
        final PopupWindow popOrderSupplement = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_input_money_supplement, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        final EditText edtInputMoney = convertView.findViewById(R.id.edt_input_money);
        final EditText etInputDetail = convertView.findViewById(R.id.et_input_detail);
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String money = edtInputMoney.getText().toString().trim();
                String contentDetail = etInputDetail.getText().toString();
                // Rejecting a lone "." keeps Double.parseDouble below from throwing on it.
                if ("".equals(money) || ".".equals(money)) {
                    ToastUtil.showToast("请输入实际的维修费！");
                } else if ("".equals(contentDetail)) {
                    ToastUtil.showToast("请输入补充费用详情！");
                } else {
                    popOrderSupplement.dismiss();
                    workerPresenter.workerSettlementCost(id, Double.parseDouble(money), contentDetail);
                }

            }
        });
        popOrderSupplement.setContentView(convertView);
        popOrderSupplement.setWidth(MyApplication.screenWidth);
        popOrderSupplement.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popOrderSupplement.setBackgroundDrawable(new ColorDrawable(0x000000));
        popOrderSupplement.setTouchable(true);
        popOrderSupplement.setOutsideTouchable(true);
        popOrderSupplement.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        backgroundAlpha(0.3f);
        popOrderSupplement.setFocusable(true);
        popOrderSupplement.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        popOrderSupplement.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Confirmation popup; only OK sends doneOrderNoPay for the order id, and Cancel just
     * dismisses.
     */
    private void popConfirmDone(final int id) {
        final PopupWindow popDone = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_done, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOK = convertView.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDone.dismiss();
                workerPresenter.doneOrderNoPay(id);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDone.dismiss();
            }
        });
        popDone.setContentView(convertView);
        popDone.setWidth(MyApplication.screenWidth);
        popDone.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popDone.setBackgroundDrawable(new ColorDrawable(0x000000));
        popDone.setTouchable(true);
        popDone.setOutsideTouchable(true);
        popDone.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        backgroundAlpha(0.3f);
        popDone.setFocusable(true);
        popDone.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        popDone.setOnDismissListener(new poponDismissListener());

    }

    /**
     * The order id read by promptNeedPopWindow's buttons, by getPayMaterialSuccess and by the
     * submit map of the material popup.
     */
    private int mOrderId;

    /**
     * Asks whether extra charges are needed for mOrderId. "Need" loads the material list, whose
     * success callback opens inputMoneyOnePopWindow; "not need" sends notPayOtherMoney, whose
     * success moves to the to-comment tab.
     */
    private void promptNeedPopWindow() {
        final PopupWindow needWindow = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_prompt_user, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvNeed = convertView.findViewById(R.id.tv_need);
        TextView tvNotNeed = convertView.findViewById(R.id.tv_not_need);
        tvNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needWindow.dismiss();
                workerPresenter.getPayMaterialData(mOrderId);
            }
        });
        tvNotNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needWindow.dismiss();
                workerPresenter.notPayOtherMoney(mOrderId);
            }
        });
        needWindow.setContentView(convertView);
        needWindow.setWidth(MyApplication.screenWidth);
        needWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        needWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        needWindow.setTouchable(true);
        needWindow.setOutsideTouchable(true);
        needWindow.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        backgroundAlpha(0.3f);
        needWindow.setFocusable(true);
        needWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        needWindow.setOnDismissListener(new poponDismissListener());

    }


    /**
     * Builds the charge popup: one material row per item in payMaterialBean and up to five
     * extra-charge rows. Each edit recomputes mMaterialMoney, mOtherSettlementMoney and
     * mTotalMoney, and submit needs the total to be above laborCost.
     */
    private void inputMoneyOnePopWindow(final int id, final double laborCost, PayMaterialBean payMaterialBean) {
        // Each popup starts from nothing entered, not from the sums of an earlier one.
        mMaterialMoney = mOtherSettlementMoney = mTotalMoney = 0.0;
        // Stored in the field so the submit listener can dismiss this exact popup.
        popOrderDoneOne = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_input_money_one, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        popOrderDoneOne.setContentView(convertView);
        TextView tvMaterialTitle = convertView.findViewById(R.id.tv_material_title);
        LinearLayout llPayMaterial = convertView.findViewById(R.id.ll_pay_material);
        RecyclerView recycleMaterialSettlement = convertView.findViewById(R.id.recycle_material_settlement);
        RecyclerView recycleOtherSettlement = convertView.findViewById(R.id.recycle_other_settlement);
        ImageView ivAddLine = convertView.findViewById(R.id.iv_add_line);
        final TextView tvTotalPrice = convertView.findViewById(R.id.tv_total_price);
        TextView tvCommit = convertView.findViewById(R.id.tv_commit);

        final List<WorkerMaterialSettlementBean> mMaterialList = new ArrayList<>();
        // With no materials, the title and the material section are hidden and only the
        // extra-charge rows count toward the total.
        if (payMaterialBean.getData().size() == 0) {
            tvMaterialTitle.setVisibility(View.GONE);
            llPayMaterial.setVisibility(View.GONE);
        } else {
            tvMaterialTitle.setVisibility(View.VISIBLE);
            llPayMaterial.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the list never scrolls on its own inside the
            // popup.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            };
            recycleMaterialSettlement.setLayoutManager(manager);
            // One row per material, built with its id and name and zero starting values, so
            // untouched rows add nothing to the material sum.
            for (int i = 0; i < payMaterialBean.getData().size(); i++) {
                mMaterialList.add(new WorkerMaterialSettlementBean(payMaterialBean.getData().get(i).getId(), payMaterialBean.getData().get(i).getName(), 0, 0.0, 0.0));
            }
            // The material adapter gets its own list and the shared total label; it writes the
            // fragment's money fields directly.
            recycleMaterialSettlement.setAdapter(new WorkerMSettlement(mMaterialList, tvTotalPrice));
            recycleMaterialSettlement.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        }
        LinearLayoutManager otherManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recycleOtherSettlement.setLayoutManager(otherManager);
        final List<WorkerOtherSettlementBean> mOtherList = new ArrayList<>();
        // Starts with one blank extra-charge row; a price of 0.0 makes onBindViewHolder show it
        // with empty fields.
        mOtherList.add(0, new WorkerOtherSettlementBean("", 0.0));

        // Constructing this adapter also points the fragment's mData at mOtherList, so the
        // add-line button below grows the same list that submit reads.
        final WorkerOtherSettlement otherSettlementAdapter = new WorkerOtherSettlement(mOtherList, tvTotalPrice);
        recycleOtherSettlement.setAdapter(otherSettlementAdapter);
        recycleOtherSettlement.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        ivAddLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Caps extra rows at five: with 5 rows present the toast shows and nothing is
                // added.
                if (mData.size() < 5) {
                    mData.add(new WorkerOtherSettlementBean("", 0.0));
                    // mData is already the adapter's list, so this call mostly triggers
                    // notifyDataSetChanged to show the new blank row.
                    otherSettlementAdapter.setData(mData);
                } else {
                    ToastUtil.showToast("您最多输入5项！");
                }

            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A total of exactly 0 means nothing was entered. mTotalMoney is a fragment field,
                // so its value is whatever the adapters last computed in this popup.
                if (mTotalMoney == 0) {
                    ToastUtil.showToast("请输入实际的维修费！");
                } else {
                    // Strictly greater than the booked fee: with laborCost 80, a total of 80.0 is
                    // refused and 80.5 passes.
                    if (laborCost < mTotalMoney) {
                        // Drops extra rows whose price is 0 before serialising; the i-- re-checks
                        // the index a removal shifts into. For prices [0, 5, 0], the first removal
                        // leaves [5, 0], i returns to 0, 5 is kept, and the last 0 is removed.
                        for (int i = 0; i < mOtherList.size(); i++) {
                            if (mOtherList.get(i).getPrice() == 0) {
                                mOtherList.remove(i);
                                i--;
                            }
                        }
                        // The map keys are id, payPrice, materialDto and remarkDto; Gson writes
                        // the two lists as JSON arrays of their beans.
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mOrderId);
                        map.put("payPrice", mTotalMoney);
                        map.put("materialDto", mMaterialList);
                        map.put("remarkDto", mOtherList);
                        String json = new Gson().toJson(map);
                        Log.i("json", json);
                        popOrderDoneOne.dismiss();
                    } else {
                        ToastUtil.showToast("当前合计费用小于预约费，请核对后重新提交！");
                    }
                }
            }
        });

        popOrderDoneOne.setWidth(MyApplication.screenWidth);
        popOrderDoneOne.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popOrderDoneOne.setBackgroundDrawable(new ColorDrawable(0x000000));
        popOrderDoneOne.setTouchable(true);
        popOrderDoneOne.setOutsideTouchable(true);
        popOrderDoneOne.setAnimationStyle(R.style.style_down_to_up_animation); //设置动画
        backgroundAlpha(0.3f);
        popOrderDoneOne.setFocusable(true);
        popOrderDoneOne.showAtLocation((View) getActivity().findViewById(R.id.ll_worker), Gravity.CENTER, 0, 0);
        popOrderDoneOne.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Adapter for the material rows. Each row holds a quantity and a unit cost, and any edit
     * recomputes that row's subtotal, the material sum and the popup total.
     */
    private class WorkerMSettlement extends RecyclerView.Adapter<WorkerMSettlement.MViewHolder> {
        /**
         * This private list shadows the fragment's mData, so material rows never mix with the
         * extra-charge list.
         */
        private List<WorkerMaterialSettlementBean> mData;
        private TextView tvTotalPrice;

        public WorkerMSettlement(List<WorkerMaterialSettlementBean> mData, TextView tvTotalPrice) {
            this.mData = mData;
            this.tvTotalPrice = tvTotalPrice;
        }

        @NonNull
        @Override
        public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_material_subtotal, parent, false);
            ScreenAdapterTools.getInstance().loadView(convertView);
            return new MViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MViewHolder holder, final int position) {
            holder.tvMaterialName.setText(mData.get(position).getName());
            // Quantity watcher: it stores a subtotal only when the cost field is also filled, and
            // otherwise just shows a toast and leaves the row as it was.
            holder.etMaterialNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!"".equals(editable.toString())) {
                        if ("".equals(holder.etMaterialPeopleMoney.getText().toString().trim())) {
                            ToastUtil.showToast("请输入人工费");
                        } else {
                            // The quantity is parsed as an int and the cost as a double. For
                            // example, 3 × 0.1 gives 0.30000000000000004, which the next step
                            // rounds half-up to 0.3, so 3 × 12.5 shows 37.5.
                            double exactSubtotal = Integer.parseInt(editable.toString()) * Double.parseDouble(holder.etMaterialPeopleMoney.getText().toString().trim());
                            double subtotal = new BigDecimal(exactSubtotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            holder.tvMoneySubtotal.setText(subtotal + "");
                            mData.get(position).setNumber(Integer.parseInt(editable.toString()));
                            mData.get(position).setLaborCost(Double.parseDouble(holder.etMaterialPeopleMoney.getText().toString().trim()));
                            mData.get(position).setTotalPrice(subtotal);
                            // The sum is rebuilt from every row rather than adjusted, so editing
                            // one row replaces its old subtotal instead of adding to it.
                            mMaterialMoney = 0.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mMaterialMoney = mMaterialMoney + mData.get(i).getTotalPrice();
                            }
                            // The total is the latest extra-charge sum plus the new material sum,
                            // and the label appends 元.
                            mTotalMoney = mOtherSettlementMoney + mMaterialMoney;
                            tvTotalPrice.setText(mTotalMoney + "元");

                        }

                    } else {
                        // A cleared quantity zeroes the row's count and subtotal but keeps its
                        // cost, or 0.0 if that field is empty too, then recomputes both sums the
                        // same way.
                        holder.tvMoneySubtotal.setText("0");
                        mData.get(position).setNumber(0);
                        if ("".equals(holder.etMaterialPeopleMoney.getText().toString().trim())) {
                            mData.get(position).setLaborCost(0.0);
                        } else {
                            mData.get(position).setLaborCost(Double.parseDouble(holder.etMaterialPeopleMoney.getText().toString().trim()));
                        }
                        mData.get(position).setTotalPrice(0.0);
                        mMaterialMoney = 0.0;
                        for (int i = 0; i < mData.size(); i++) {
                            mMaterialMoney = mMaterialMoney + mData.get(i).getTotalPrice();
                        }
                        mTotalMoney = mOtherSettlementMoney + mMaterialMoney;
                        tvTotalPrice.setText(mTotalMoney + "元");
                    }
                }
            });
            // Cost watcher, the mirror of the quantity watcher: it needs a quantity before it
            // computes a subtotal.
            holder.etMaterialPeopleMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!"".equals(editable.toString())) {
                        if ("".equals(holder.etMaterialNum.getText().toString().trim())) {
                            ToastUtil.showToast("请输入材料数量");
                        } else {
                            // Same calculation with the roles swapped: the other field's text is
                            // parsed as the int quantity and this field's text as the cost.
                            double exactSubtotal = Integer.parseInt(holder.etMaterialNum.getText().toString().trim()) * Double.parseDouble(editable.toString());
                            double subtotal = new BigDecimal(exactSubtotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            holder.tvMoneySubtotal.setText(subtotal + "");
                            mData.get(position).setNumber(Integer.parseInt(holder.etMaterialNum.getText().toString().trim()));
                            mData.get(position).setLaborCost(Double.parseDouble(editable.toString()));
                            mData.get(position).setTotalPrice(subtotal);
                            mMaterialMoney = 0.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mMaterialMoney = mMaterialMoney + mData.get(i).getTotalPrice();
                            }
                            mTotalMoney = mOtherSettlementMoney + mMaterialMoney;
                            tvTotalPrice.setText(mTotalMoney + "元");

                        }

                    } else {
                        // A cleared cost zeroes the row's cost and subtotal but keeps any quantity
                        // already typed.
                        holder.tvMoneySubtotal.setText("0");
                        if ("".equals(holder.etMaterialNum.getText().toString().trim())) {
                            mData.get(position).setNumber(0);
                        } else {
                            mData.get(position).setNumber(Integer.parseInt(holder.etMaterialNum.getText().toString().trim()));
                        }
                        mData.get(position).setLaborCost(0.0);
                        mData.get(position).setTotalPrice(0.0);
                        mMaterialMoney = 0.0;
                        for (int i = 0; i < mData.size(); i++) {
                            mMaterialMoney = mMaterialMoney + mData.get(i).getTotalPrice();
                        }
                        mTotalMoney = mOtherSettlementMoney + mMaterialMoney;
                        tvTotalPrice.setText(mTotalMoney + "元");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Caches the row's name label, the two input fields and the subtotal label so bind does
         * not look them up again.
         */
        public class MViewHolder extends RecyclerView.ViewHolder {
            TextView tvMaterialName;
            EditText etMaterialNum;
            EditText etMaterialPeopleMoney;
            TextView tvMoneySubtotal;

            public MViewHolder(View itemView) {
                super(itemView);
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                etMaterialNum = itemView.findViewById(R.id.et_material_num);
                etMaterialPeopleMoney = itemView.findViewById(R.id.et_material_people_money);
                tvMoneySubtotal = itemView.findViewById(R.id.et_money_subtotal);

            }
        }
    }

    /**
     * Adapter for extra-charge rows, each an amount plus a remark. It reads and writes the
     * fragment's mData, not a list of its own, and updates mOtherSettlementMoney and mTotalMoney.
     */
    private class WorkerOtherSettlement extends RecyclerView.Adapter<WorkerOtherSettlement.OViewHolder> {
        private TextView tvTotalPrice;

        /**
         * Writes the fragment field rather than an adapter field, which is how the add-line button
         * and submit see these rows.
         */
        public WorkerOtherSettlement(List<WorkerOtherSettlementBean> data, TextView tvTotalPrice) {
            mData = data;
            this.tvTotalPrice = tvTotalPrice;
        }

        /**
         * Swaps in the list and redraws every row; the add-line button passes the same list it has
         * just grown.
         */
        public void setData(List<WorkerOtherSettlementBean> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_other_money, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new OViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final OViewHolder holder, final int position) {
            // Keeps this holder out of the recycled pool, so it is not handed to another row
            // position while its watchers still refer to this one.
            holder.setIsRecyclable(false);
            // Only a positive price restores text, so a row whose price is 0 is shown blank,
            // remark included.
            if (mData.get(position).getPrice() > 0) {
                holder.otherSettlement.setText(mData.get(position).getPrice() + "");
                holder.edOtherRemark.setText(mData.get(position).getRemark());
            } else {
                holder.otherSettlement.setText("");
                holder.edOtherRemark.setText("");
            }
            // Remark watcher: after the delay it stores the remark and, when the amount field is
            // filled, its parsed amount, then recomputes the sums.
            holder.edOtherRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {

                    //延迟200毫秒刷新
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!"".equals(editable.toString())) {
                                // A remark without an amount gets a toast and is stored with price
                                // 0.0, so submit will drop that row.
                                if ("".equals(holder.otherSettlement.getText().toString())) {
                                    ToastUtil.showToast("请输入金额");
                                    mData.get(position).setPrice(0.0);
                                    mData.get(position).setRemark(editable.toString());
                                } else {
                                    mData.get(position).setPrice(Double.parseDouble(holder.otherSettlement.getText().toString()));
                                    mData.get(position).setRemark(editable.toString());
                                }
                            } else {
                                if ("".equals(holder.otherSettlement.getText().toString())) {
                                    mData.get(position).setPrice(0.0);
                                } else {
                                    mData.get(position).setPrice(Double.parseDouble(holder.otherSettlement.getText().toString()));
                                }
                                mData.get(position).setRemark("");
                            }
                            // The extra-charge sum is rebuilt from every row in mData, then added
                            // to the current material sum.
                            mOtherSettlementMoney = 0.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mOtherSettlementMoney = mOtherSettlementMoney + mData.get(i).getPrice();
                            }
                            // Unlike the material adapter, this total is rounded to two places
                            // half-up: 0.1 + 0.2 = 0.30000000000000004 is shown as 0.3元.
                            double total = mOtherSettlementMoney + mMaterialMoney;
                            BigDecimal exactTotal = new BigDecimal(total);
                            mTotalMoney = exactTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvTotalPrice.setText(mTotalMoney + "元");

                        }
                    }, 200);
                }
            });
            // Amount watcher, the mirror of the remark watcher: an amount is stored even without a
            // remark, which only triggers a toast.
            holder.otherSettlement.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {

                    //延迟200毫秒刷新
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!"".equals(editable.toString())) {
                                if ("".equals(holder.edOtherRemark.getText().toString())) {
                                    ToastUtil.showToast("请输入结算备注描述");
                                    mData.get(position).setPrice(Double.parseDouble(editable.toString()));
                                    mData.get(position).setRemark("");
                                } else {
                                    mData.get(position).setPrice(Double.parseDouble(editable.toString()));
                                    mData.get(position).setRemark(holder.edOtherRemark.getText().toString());
                                }

                            } else {
                                // A cleared amount sets the price to 0.0, so the row no longer
                                // counts and submit will drop it, but any remark is still stored.
                                mData.get(position).setPrice(0.0);
                                if ("".equals(holder.edOtherRemark.getText().toString())) {
                                    mData.get(position).setRemark("");
                                } else {
                                    mData.get(position).setRemark(holder.edOtherRemark.getText().toString());
                                }
                            }
                            mOtherSettlementMoney = 0.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mOtherSettlementMoney = mOtherSettlementMoney + mData.get(i).getPrice();
                            }
                            double total = mOtherSettlementMoney + mMaterialMoney;
                            BigDecimal exactTotal = new BigDecimal(total);
                            mTotalMoney = exactTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvTotalPrice.setText(mTotalMoney + "元");
                        }
                    }, 200);

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Holds the amount and remark inputs that the two watchers read from each other.
         */
        public class OViewHolder extends RecyclerView.ViewHolder {
            private EditText otherSettlement;
            private EditText edOtherRemark;

            public OViewHolder(View itemView) {
                super(itemView);
                otherSettlement = itemView.findViewById(R.id.other_settlement);
                edOtherRemark = itemView.findViewById(R.id.ed_other_remark);
            }
        }
    }

    //设置poponDismissListener监听给popupwindow添加事件
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        public void onDismiss() {
            // Every popup in this fragment uses this listener, so any dismissal, by button or by
            // outside touch, brings the window back to full opacity.
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment; the popups pass 0.3
     * on show and 1 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The settings and message icons each open their activity with a plain start, with no result
     * expected back.
     */
    @OnClick({R.id.iv_setting, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                Intent intent = new Intent(getActivity(), SystemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_message: //消息
                Intent messageIntent = new Intent(getActivity(), WorkerMessageActivity.class);
                startActivity(messageIntent);
                break;
        }
    }

    @Override
    public void showProgress() {
        // Shown and hidden by the presenter around its requests.
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    /**
     * Keeps the list for the item-done listeners, ends any pull-to-refresh, then fills the adapter
     * of orderType as it stands when the result arrives.
     */
    @Override
    public void getWorkerOrderDataSuccess(WorkerOrderBean orderBean) {
        this.workerOrderBean = orderBean;
        // Guards the call in case the bound view is no longer present when the result arrives.
        if (smartLayout != null) {
            smartLayout.finishRefresh();
        }
        if (orderType == 1) { //所有
            // An empty result shows the shared prompt with text for that tab and empties the
            // tab's list, so no old row is left to tap.
            if (orderBean.getData().size() == 0) {
                llAllOrderPrompt.setVisibility(View.VISIBLE);
                tvOrder.setText("您还没有订单，快去抢单吧！");
                workerAllOrderAdapter.setData(orderBean.getData());
            } else {
                llAllOrderPrompt.setVisibility(View.GONE);
                workerAllOrderAdapter.setData(orderBean.getData());
            }
        } else if (orderType == 2) { //已接单
            if (orderBean.getData().size() == 0) {
                llAllOrderPrompt.setVisibility(View.VISIBLE);
                tvOrder.setText("您暂时没有已接单的订单。");
                workerReceiveAdapter.setData(orderBean.getData());
            } else {
                llAllOrderPrompt.setVisibility(View.GONE);
                workerReceiveAdapter.setData(orderBean.getData());
            }
        } else if (orderType == 3) { //服务中
            if (orderBean.getData().size() == 0) {
                llAllOrderPrompt.setVisibility(View.VISIBLE);
                tvOrder.setText("您暂时没有服务中的订单。");
                workerServiceAdapter.setData(orderBean.getData());
            } else {
                llAllOrderPrompt.setVisibility(View.GONE);
                workerServiceAdapter.setData(orderBean.getData());
            }
        } else if (orderType == 4) { //待评价
            if (orderBean.getData().size() == 0) {
                llAllOrderPrompt.setVisibility(View.VISIBLE);
                tvOrder.setText("您暂时没有待评价的订单。");
                workerWaitCommentAdapter.setData(orderBean.getData());
            } else {
                llAllOrderPrompt.setVisibility(View.GONE);
                workerWaitCommentAdapter.setData(orderBean.getData());
            }
        }
    }

    /**
     * Ends the refresh on failure too, so the spinner does not keep turning.
     */
    @Override
    public void getWorkerOrderDataFailed(String msg) {
        if (smartLayout != null) {
            smartLayout.finishRefresh();
        }
        // Only this exact message opens LoginActivity, with request code 10; the toast is shown in
        // every failure case.
        if ("请先去登录吧！".equals(msg)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 10);
        }
        ToastUtil.showToast(msg);
    }

    /**
     * After service starts, the fragment moves to the in-service tab and reloads both that list
     * and the counts.
     */
    @Override
    public void startServiceSuccess(String msg) {
        ToastUtil.showToast(msg);
        rbOrderService.setChecked(true);
        orderType = 3;
        workerPresenter.getWorkerOrderData(orderType);
        workerPresenter.getWorkerOrderNum();
    }

    @Override
    public void startServiceFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * A completed order moves the fragment to the to-comment tab with a fresh list and counts.
     */
    @Override
    public void doneServiceOrderSuccess(String msg) {
        ToastUtil.showToast(msg);
        rbOrderComment.setChecked(true);
        orderType = 4;
        workerPresenter.getWorkerOrderData(orderType);
        workerPresenter.getWorkerOrderNum();
    }

    @Override
    public void doneServiceOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getWorkerOrderDetailSuccess(WorkerOrderDetailBean detailBean) {

    }

    @Override
    public void getWorkerOrderDetailFailed(String msg) {

    }

    /**
     * Badge mapping: type1 goes to all, type3 to received, type6 to in-service and type5 to
     * to-comment.
     */
    @Override
    public void getOrderNumSuccess(WorkerOrderNumBean orderNumBean) {
        tvAllNum.setText(orderNumBean.getData().getType1() + "");
        tvReceiveNum.setText(orderNumBean.getData().getType3() + "");
        tvServiceNum.setText(orderNumBean.getData().getType6() + "");
        tvCommentNum.setText(orderNumBean.getData().getType5() + "");
        // A zero count hides its badge with INVISIBLE, which keeps its space in the layout so the
        // tabs do not shift.
        if (orderNumBean.getData().getType1() == 0) {
            tvAllNum.setVisibility(View.INVISIBLE);
        } else {
            tvAllNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType3() == 0) {
            tvReceiveNum.setVisibility(View.INVISIBLE);
        } else {
            tvReceiveNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType6() == 0) {
            tvServiceNum.setVisibility(View.INVISIBLE);
        } else {
            tvServiceNum.setVisibility(View.VISIBLE);
        }
        if (orderNumBean.getData().getType5() == 0) {
            tvCommentNum.setVisibility(View.INVISIBLE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderNumFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Opens the charge popup for mOrderId with mLaborCostMoney as the floor the total must exceed.
     */
    @Override
    public void getPayMaterialSuccess(PayMaterialBean materialBean) {
        inputMoneyOnePopWindow(mOrderId, mLaborCostMoney, materialBean);
    }

    @Override
    public void getPayMaterialFailed(String msg) {

    }

    /**
     * Same tab move as a completed order: to-comment, with list and counts reloaded.
     */
    @Override
    public void notPayOtherMoneySuccess(String msg) {
        ToastUtil.showToast(msg);
        rbOrderComment.setChecked(true);
        orderType = 4;
        workerPresenter.getWorkerOrderData(orderType);
        workerPresenter.getWorkerOrderNum();
    }

    @Override
    public void notPayOtherMoneyFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reloads only the current tab's list; the counts are not fetched again here.
     */
    @Override
    public void settlementCostSuccess(String msg) {
        ToastUtil.showToast(msg);
        workerPresenter.getWorkerOrderData(orderType);
    }

    @Override
    public void settlementCostFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The isRegistered check keeps EventBus from throwing when this fragment is already
     * registered.
     */
    protected void registerEvent() {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters only if registered, so an unmatched call is harmless.
     */
    protected void unRegisterEvent() {
        //注销事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any EventMessage, whatever its text, moves to the in-service tab and reloads its list and
     * the counts; delivery is on the main thread, so the views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        Log.i("msg", "" + message.getMsg());
        rbOrderService.setChecked(true);
        orderType = 3;
        workerPresenter.getWorkerOrderData(orderType);
        workerPresenter.getWorkerOrderNum();
    }

    /**
     * Unregisters before the base class tears down, so no event reaches this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        unRegisterEvent();
        super.onDestroy();
    }
}
