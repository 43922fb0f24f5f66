/*
 * Shows a material catalogue as a horizontal category strip above a grid of goods, lets the user
 * build a cart, and submits that cart against a chosen customer's order through
 * MaterialShopPresenter. initView attaches the presenter and asks for data, and the presenter
 * answers through the MaterialShopView callbacks: getMaterialDataSuccess rebuilds the category and
 * goods lists and their adapters, getCustomerDataSuccess opens the customer picker, and
 * workerMDownOrderSuccess empties the cart. The cart is selectedList, keyed by goods id, and its
 * values are the same bean objects the grid shows, so a count changed through handlerCarNum
 * appears in both the grid and the bottom sheet once update() recomputes the totals. Submitting
 * runs settlement button, then customer list, then customer picker, then confirm popup, then
 * downMaterialOrder.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.valtabex.qq.zbmaintenance.service.model.ReturnExplainBean;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaterialShopPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaterialShopView;
import com.valtabex.qq.zbmaintenance.ui.activities.PaySuccessActivity;
import com.valtabex.qq.zbmaintenance.ui.shopcar.adapter.MaterialCategoryAdapter;
import com.valtabex.qq.zbmaintenance.ui.shopcar.util.MyGridViewHeadFoot;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.KeyboardUtils;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.adapters.CustomerAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaterialShopView so the presenter can hand results back. Only the material list,
 * customer list and order submission callbacks do anything here.
 */
public class WorkerMaterialFragment extends BaseFragment implements MaterialShopView {
    private Handler mHanlder;
    @BindView(R.id.home_location)
    TextView homeLocation;
    @BindView(R.id.iv_delete_search_content)
    ImageView deleteSearchContent;
    @BindView(R.id.edt_search_classify)
    EditText edtSearchClassify;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.hgv_goods)
    MyGridViewHeadFoot hgvGoods;
    @BindView(R.id.btn_to_settlement)
    Button btnToSettlement;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.ll_material_prompt)
    LinearLayout llMaterialPrompt;
    @BindView(R.id.rl_bottom_shop)
    RelativeLayout rlBottomShop;
    @BindView(R.id.bottom_SheetLayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Replaced on every setAnim call. Each overlay still removes itself when its own animation
     * ends, because the listener captures its own local reference.
     */
    private ViewGroup anim_mask_layout;//动画层
    private CustomDialog customDialog;
    private MaterialShopPresenter materialShopPresenter;
    /**
     * Categories from the last non-empty response, in server order. The scroll sync and the
     * category tap both index into this list by position, so its order must match goodsList.
     */
    private List<MaterialShopBean.DataBean.CategorysBean> categoryList = new ArrayList<>();
    /**
     * Every category's goods joined in category order. A grid position minus the header cells maps
     * onto this list, and GoodsAdapter holds this same list instance.
     */
    private List<MaterialShopBean.DataBean.CategorysBean.ListBean> goodsList = new ArrayList<>();
    /**
     * The cart, keyed by goods id. A value is the bean the grid shows, and its number field is the
     * quantity in the cart. An id stays in the cart only while its quantity is at least 1.
     */
    private SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> selectedList;
    private MaterialCategoryAdapter materialCategoryAdapter;
    private GoodsAdapter goodsAdapter;
    private ShopProductAdapter productAdapter;
    private MaterialShopBean mMaterialShopBean;
    /**
     * Scratch sum used inside update(). It is reset to 0.0 after each pass, and materialTotalMoney
     * keeps the last result.
     */
    private Double totalMoney = 0.0;
    private Double materialTotalMoney = 0.0;
    /**
     * Set in initView to two decimals, so a total of 12.5 is shown as 12.50.
     */
    private static DecimalFormat df;
    /**
     * strAddress and addressId are filled only by onActivityResult.
     */
    private String strAddress = "";
    private int addressId;
    /**
     * The header and footer views are added only on the first successful load, so later refreshes
     * do not stack extra ones.
     */
    private boolean isFirstEnter = true;
    /**
     * The filter sent with each load. An empty value loads everything. It is kept so that a
     * pull-to-refresh repeats the current search.
     */
    private String searchName = "";
    /**
     * Zero means no customer has been picked. The customer popup sets it, the submission sends it,
     * and it goes back to 0 after a successful submission.
     */
    private int mOrderId = 0;
    /**
     * Rebuilt on every showBottomSheet call, including calls that only close the sheet.
     */
    private View bottomSheet;

    @Override
    public int initLayout() {
        return R.layout.fragment_material_worker;
    }

    @Override
    public void initView(View view) {
        // Shows the city held in ConstantInfo.mCity as the location label.
        homeLocation.setText(ConstantInfo.mCity);
        btnToSettlement.setText("提交材料");
        // One dialog instance serves both showProgress and hideProgress.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        selectedList = new SparseArray<>();
        df = new DecimalFormat("0.00");
        materialShopPresenter = new MaterialShopPresenter(getActivity());
        // onCreate and attachView run before the first request, so the presenter's callbacks reach
        // this fragment.
        materialShopPresenter.onCreate();
        materialShopPresenter.attachView(this);
        materialShopPresenter.getMaterialShopData(searchName);
        /**
         *  下拉刷新时重新获取材料数据
         */
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both getMaterialDataSuccess and getMaterialDataFailed stop the refresh spinner.
                materialShopPresenter.getMaterialShopData(searchName);
            }
        });
        /**
         * 搜索框实时监听
         */
        edtSearchClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only shows the clear icon. Hiding it happens in afterTextChanged once the
                // text is empty.
                if (!"".equals(charSequence.toString())) {
                    deleteSearchContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field, whether by deleting text or through the clear icon, resets
                // the filter and reloads the full catalogue. Typing text does not search by
                // itself; a search runs only on a tv_search click.
                if ("".equals(editable.toString())) {
                    deleteSearchContent.setVisibility(View.GONE);
                    searchName = "";
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    materialShopPresenter.getMaterialShopData(searchName);
                }
            }
        });
    }

    /**
     * Toggles the sheet. If it is open, it closes. If it is closed, it opens only when the cart
     * holds something.
     */
    private void showBottomSheet() {
        bottomSheet = createBottomSheetView();
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();

        } else {
            if (selectedList.size() == 0) {
                return;
            }
            bottomSheetLayout.showWithSheetView(bottomSheet);

        }
    }

    private View createBottomSheetView() {
        // Inflated with the decor view as parent but not attached, so the root's layout params
        // resolve while the sheet layout stays in charge of placing the view.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_car_list,
                (ViewGroup) getActivity().getWindow().getDecorView(), false);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView clearShopCar = convertView.findViewById(R.id.clear_shop_car);
        RecyclerView rvShopCarList = convertView.findViewById(R.id.rv_shop_car_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvShopCarList.setLayoutManager(manager);
        clearShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCart();
            }
        });
        // The field is reassigned so that update() notifies the adapter of the sheet being shown.
        // The adapter wraps the live selectedList rather than a copy.
        productAdapter = new ShopProductAdapter(selectedList);
        rvShopCarList.setAdapter(productAdapter);
        rvShopCarList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        return convertView;
    }

    /**
     * Empties the cart, sets the number of every bean in every category to 0, rebuilds goodsList
     * from the categories, and then calls update(true). That call resets the badge and total and
     * closes the sheet, since the cart is now empty.
     */
    public void clearCart() {
        selectedList.clear();
        goodsList.clear();
        // Skipped when no categories have loaded. That also keeps goodsAdapter, which is null
        // until the first non-empty load, from being used.
        if (categoryList.size() > 0) {
            for (int j = 0; j < categoryList.size(); j++) {
                for (int i = 0; i < categoryList.get(j).getList().size(); i++) {
                    categoryList.get(j).getList().get(i).setNumber(0);
                }
            }
            for (int i = 0; i < categoryList.size(); i++) {
                goodsList.addAll(categoryList.get(i).getList());
            }
            // goodsList is the list the adapter already holds, so this mostly serves to trigger a
            // redraw.
            goodsAdapter.setData(goodsList);
        }
        update(true);
    }

    /**
     * Confirmation popup before submitting. Only the settlement button, which first checks that
     * the cart is not empty, leads here through the customer picker.
     */
    private void popOrNotCommitPrompt() {
        final PopupWindow popOrNotCommit = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_commit_material, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOK = convertView.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder strIdsBuilder = new StringBuilder();
                StringBuilder strNumbersBuilder = new StringBuilder();
                // SparseArray keeps its keys sorted, so ids come out in ascending order and
                // quantities in the same order. For example, a cart {3: 2 units, 7: 1 unit} gives
                // "3,7" and "2,1".
                for (int i = 0; i < selectedList.size(); i++) {
                    strIdsBuilder.append(selectedList.valueAt(i).getId()).append(",");
                    strNumbersBuilder.append(selectedList.valueAt(i).getNumber()).append(",");
                }
                // Cuts off the trailing comma. This assumes at least one entry, which the
                // settlement button check ensures.
                String strIds = strIdsBuilder.toString().substring(0, strIdsBuilder.toString().length() - 1);
                String strNums = strNumbersBuilder.toString().substring(0, strNumbersBuilder.toString().length() - 1);
                // Sends the chosen customer's mOrderId along with the id and quantity lists. The
                // other arguments are fixed values.
                materialShopPresenter.downMaterialOrder(0, strIds, strNums, mOrderId, 0.0,"", 2);
                popOrNotCommit.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popOrNotCommit.dismiss();
            }
        });
        popOrNotCommit.setContentView(convertView);
        // Screen width minus 100 pixels, centred, which leaves a margin on each side.
        popOrNotCommit.setWidth(MyApplication.screenWidth - 100);
        popOrNotCommit.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        popOrNotCommit.setBackgroundDrawable(new ColorDrawable(0));
        popOrNotCommit.setTouchable(true);
        popOrNotCommit.setOutsideTouchable(true);
        popOrNotCommit.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the whole activity window while the popup shows. poponDismissListener restores it
        // when the popup closes.
        backgroundAlpha(0.3f);
        popOrNotCommit.setFocusable(true);
        // Anchored to the activity's rl_material view, so that view must exist in the hosting
        // layout.
        popOrNotCommit.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.CENTER, 0, 0);
        popOrNotCommit.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Customer picker built from the presenter's customer list. Tapping a row marks it and copies
     * that customer's orderId into mOrderId.
     */
    private void popSelectCustomer(CustomerBean customerBean) {
        PopupWindow popCustomer = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_customer_layout, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        RecyclerView rvCustomer = convertView.findViewById(R.id.rv_customer);
        Button btnConfirm = convertView.findViewById(R.id.btn_confirm);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCustomer.setLayoutManager(manager);
        CustomerAdapter customerAdapter = new CustomerAdapter(getActivity(), customerBean.getData());
        rvCustomer.setAdapter(customerAdapter);
        rvCustomer.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        customerAdapter.setOnItemCustomerClickListener(new CustomerAdapter.OnItemCustomerClickListener() {
            @Override
            public void onItemClick(int position) {
                customerAdapter.setCheckPosition(position);
                // mOrderId is not reset when this popup opens, so a pick from an earlier visit
                // still counts until a submission succeeds.
                mOrderId = customerBean.getData().get(position).getOrderId();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means nothing has been picked, so the picker stays open and a toast asks
                // for a choice.
                if (mOrderId == 0) {
                    ToastUtil.showToast("请先选择客户！");
                } else {
                    popCustomer.dismiss();
                    // The picker closes first, then the confirmation opens. Each popup's dismiss
                    // listener restores full opacity before the next one dims the window again.
                    popOrNotCommitPrompt();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCustomer.dismiss();
            }
        });
        popCustomer.setContentView(convertView);
        popCustomer.setWidth(MyApplication.screenWidth);
        // Half the screen height, anchored to the bottom-left corner of rl_material.
        popCustomer.setHeight(MyApplication.screenHeight / 2);
        popCustomer.setBackgroundDrawable(new ColorDrawable(0));
        popCustomer.setTouchable(true);
        popCustomer.setOutsideTouchable(true);
        popCustomer.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        popCustomer.setFocusable(true);
        popCustomer.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popCustomer.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Success notice shown after a submission. Both of its buttons only close it.
     */
    private void popCommitSuccessPrompt() {
        final PopupWindow returnPop = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_commit_success, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvBackFirst = convertView.findViewById(R.id.tv_back_first);
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvBackFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnPop.dismiss();
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnPop.dismiss();
            }
        });
        returnPop.setContentView(convertView);
        returnPop.setWidth(MyApplication.screenWidth);
        returnPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        returnPop.setBackgroundDrawable(new ColorDrawable(0));
        returnPop.setTouchable(true);
        returnPop.setOutsideTouchable(true);
        returnPop.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        returnPop.setFocusable(true);
        returnPop.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.CENTER, 0, 0);
        returnPop.setOnDismissListener(new poponDismissListener());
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
    public void getMaterialDataSuccess(MaterialShopBean materialShopBean) {
        // Ends the pull-to-refresh animation for both the first load and refreshes. The null check
        // covers a call that arrives after the views are gone.
        if (smartLayout != null) {
            smartLayout.finishRefresh();
        }
        // With no categories, the prompt shows and the cart is cleared. categoryList and the grid
        // keep their previous contents, with their counts set to 0 by clearCart.
        if (materialShopBean.getData().getCategorys().size() > 0) {
            llMaterialPrompt.setVisibility(View.GONE);
            mMaterialShopBean = materialShopBean;
            categoryList.clear();
            categoryList.addAll(materialShopBean.getData().getCategorys());
            goodsList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                goodsList.addAll(categoryList.get(i).getList());
            }
            // The fresh goods objects from the server start with their own counts. Copying the
            // counts by matching id keeps the grid showing what is already in the cart after a
            // refresh or search. The cart then holds the new beans, so + and − change both.
            if (selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        // For example, if the cart holds id 5 with 3 units, the new bean with id 5
                        // gets number 3 and replaces the cart's value. Cart items missing from the
                        // new response, such as ones a search filtered out, keep their old bean.
                        if (selectedList.valueAt(i).getId() == goodsList.get(j).getId()) {
                            goodsList.get(j).setNumber(selectedList.valueAt(i).getNumber());
                            selectedList.setValueAt(i, goodsList.get(j));
                        }
                    }
                }
            }
            // A new layout manager and new adapters are created on every load, so the listeners
            // must be attached again (see addListener below).
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvCategory.setLayoutManager(manager);
            materialCategoryAdapter = new MaterialCategoryAdapter(getActivity(), categoryList);

            rvCategory.setAdapter(materialCategoryAdapter);
            // Index 0 is valid here because of the size check above.
            tvMaterialTitle.setText(categoryList.get(0).getName());
            // The adapter gets goodsList itself, so later in-place edits by clearCart reach it.
            goodsAdapter = new GoodsAdapter(goodsList, getActivity(), materialCategoryAdapter);
            /**
             * 在给GridView设置适配器之前添加头布局和脚布局
             */
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view, null);
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_view, null);
            // Header and footer views are inflated on every load, but they are used only the first
            // time.
            if (isFirstEnter) {
                hgvGoods.addHeaderView(headView);
                hgvGoods.addFooterView(footView);
                isFirstEnter = false;
            }
            hgvGoods.setAdapter(goodsAdapter);
            // Needed on every load, because materialCategoryAdapter was just replaced and the old
            // adapter's listener went with it.
            addListener();
        } else {
            llMaterialPrompt.setVisibility(View.VISIBLE);
            clearCart();
        }

    }

    /**
     * A failed load leaves the current lists and the cart as they were.
     */
    @Override
    public void getMaterialDataFailed(String msg) {
        if (smartLayout != null) {
            smartLayout.finishRefresh();
        }
        ToastUtil.showToast(msg);
    }

    /**
     * Required by MaterialShopView. This screen takes no action here, nor in the explain and
     * payment callbacks that follow.
     */
    @Override
    public void downMaterialOrderSuccess(double price, int id, int type) {

    }

    @Override
    public void downMaterialOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void lookReturnExplainSuccess(ReturnExplainBean explainBean) {

    }

    @Override
    public void lookReturnExplainFailed(String msg) {

    }

    @Override
    public void getWeChatPayInfoSuccess(WXBean wxBean) {

    }

    @Override
    public void getWeChatPayInfoFailed(String msg) {

    }

    @Override
    public void getAlipayPayInfoSuccess(String msg) {

    }

    @Override
    public void getAlipayPayInfoFailed(String msg) {

    }

    @Override
    public void getCustomerDataSuccess(CustomerBean customerBean) {
        // Opens the picker only when the customer list arrives. A failed request does nothing, as
        // getCustomerDataFailed is empty.
        popSelectCustomer(customerBean);
    }

    @Override
    public void getCustomerDataFailed(String msg) {

    }

    @Override
    public void workerMDownOrderSuccess(String msg) {
        // The cart is emptied and mOrderId reset before the success popup, so the next cart starts
        // with no customer picked.
        clearCart();
        mOrderId = 0;
        ToastUtil.showToast(msg);
        popCommitSuccessPrompt();
    }

    @Override
    public void workerMDownOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Changes the alpha of the activity's window attributes, which dims the whole screen behind a
     * popup: 0.3 while a popup shows, 1f after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Running start index of the current category, used only inside the scroll listener.
     */
    private int pos;

    /**
     * 为true时，滚动商品列表会同步更新选中的分类
     */
    private boolean noEntScroll = true;

    // 监听分类点击和商品列表滚动
    private void addListener() {
        // Category tap. Sums the sizes of all earlier categories and adds the header cells to find
        // the grid position of the category's first item. For example, with sizes 4, 3 and 5,
        // tapping index 2 gives 4 + 3 + 2 = 9. Index 0 scrolls to the very top, header included.
        materialCategoryAdapter.setOnItemSelectClickListener(new MaterialCategoryAdapter.OnItemSelectClickListener() {
            @Override
            public void OnItemListener(int position) {
                tvMaterialTitle.setText(categoryList.get(position).getName());
                materialCategoryAdapter.setSelection(position);
                rvCategory.scrollToPosition(position);
                int gridPosition = 0;
                if (position == 0) {
                    gridPosition = 0;
                } else {
                    for (int i = 0; i < position; i++) {
                        gridPosition += categoryList.get(i).getList().size();
                    }
                    //header占2个位置
                    gridPosition += 2;
                }
                // Stops the scroll sync from choosing a category again during this scroll. The
                // next finger-down turns the sync back on.
                noEntScroll = false;
                hgvGoods.smoothScrollToPositionFromTop(gridPosition, 0);//滚动到该分类的第一个商品
                // Jumps straight to the position, so the grid lands there even if the smooth
                // scroll is cut short.
                hgvGoods.setSelection(gridPosition);
            }
        });
        // Returns false so the grid still handles the touch. The only effect is to turn the scroll
        // sync back on.
        hgvGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        noEntScroll = true;
                        break;
                }
                return false;
            }
        });
        hgvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Finds the category whose range [pos, pos + size) holds the first visible
                // position. For example, with sizes 4, 3 and 5 and first visible position 5:
                // category 0 covers 0 to 3 and does not match, category 1 covers 4 to 6 and
                // matches, so category 1 is selected and its name shown.
                if (noEntScroll) {
                    pos = 0;
                    for (int j = 0; j < categoryList.size(); j++) {
                        if (pos <= absListView.getFirstVisiblePosition()) {
                            if (absListView.getFirstVisiblePosition() < pos + categoryList.get(j).getList().size()) {
                                materialCategoryAdapter.setSelection(j);
                                rvCategory.scrollToPosition(j);
                                tvMaterialTitle.setText(categoryList.get(j).getName());
                            }
                        }
                        pos += categoryList.get(j).getList().size();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

    }

    @OnClick({R.id.tv_search, R.id.btn_to_settlement, R.id.iv_delete_search_content, R.id.rl_shop_car, R.id.iv_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The text is trimmed, so input made only of spaces counts as empty and is not
                // searched.
                searchName = edtSearchClassify.getText().toString().trim();
                if (!"".equals(searchName)) {
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    materialShopPresenter.getMaterialShopData(searchName);
                } else {
                    ToastUtil.showToast("请输入您想搜索的材料！");
                }
                break;
            case R.id.btn_to_settlement:
                // The customer list is requested only when the cart is not empty. On success,
                // getCustomerDataSuccess opens the picker.
                if (selectedList.size() == 0)
                    ToastUtil.showToast("您还没有添加商品，请先去添加商品吧！");
                else {
                    materialShopPresenter.getCustomerData();
                }
                break;
            case R.id.iv_delete_search_content:
                // Setting empty text triggers afterTextChanged, which hides the icon and reloads
                // the full catalogue.
                edtSearchClassify.setText("");
                break;
            case R.id.rl_shop_car:
                // With an empty cart only a toast shows. Otherwise the sheet is toggled.
                if (selectedList.size() == 0) {
                    ToastUtil.showToast("先去添加商品吧！");
                } else {
                    showBottomSheet();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching pair of request and result codes stores the returned address extras, with id
        // 0 when the extra is absent. The second pair opens PaySuccessActivity and waits on
        // request code 1000 again.
        if (requestCode == 100 && resultCode == 101) {
            strAddress = data.getStringExtra("address");
            addressId = data.getIntExtra("id", 0);
        } else if (requestCode == 1000 && resultCode == 11) {
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            intent.putExtra("IntentType", 120);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Flies a small cart image from the tapped button toward the cart icon. The image goes in a
     * full-window overlay placed on the decor view, so it draws above all content. X moves
     * linearly while Y accelerates, which bends the path into a falling curve. endX = 40 − startX,
     * so the ball ends 40 pixels from the window's left edge. endY is the cart icon's window Y
     * minus the start Y. For example, a start at (600, 900) with the cart at y 1700 gives endX
     * −560 and endY 800, so the ball ends at (40, 1700).
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // Captured separately from the field, so each animation removes its own overlay even if a
        // later tap has already replaced anim_mask_layout.
        final ViewGroup animLayout = anim_mask_layout;
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        ivCar.getLocationInWindow(endLocation);// ivCar是购物车图标

        // 计算位移
        int endX = 0 - startLocation[0] + 40;// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);//true:图片停在动画结束位置

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's duration applies to both translations, so they start and end together over 800
        // ms.
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the ball once it reaches the cart, and takes its overlay layer off the decor
                // view once this frame is drawn.
                v.setVisibility(View.GONE);
                // Removal is posted rather than done at once, so the overlay is not taken out of
                // the view tree while the animation callback is still running.
                animLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) animLayout.getParent()).removeView(animLayout);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * @return 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The overlay matches the parent in width and height, has a transparent background, and is
        // added on top of the decor view's existing children.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // The view is placed with margins because the overlay is a LinearLayout. As its only
        // child, the margins act as window coordinates. The same view is returned.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    //获取指定商品在购物车中的数量
    public int getSelectedItemCountById(int id) {
        // An id missing from the cart counts as 0.
        MaterialShopBean.DataBean.CategorysBean.ListBean temp = selectedList.get(id);
        return temp == null ? 0 : temp.getNumber();

    }

    /**
     * 加入/移除购物车优化
     *
     * @param type 0：减去1个商品 1：添加一个商品
     * @param goodsBean 加入或减去的商品
     */
    public void handlerCarNum(int type, MaterialShopBean.DataBean.CategorysBean.ListBean goodsBean, boolean refreshGoodList) {
        // Type 0 removes the item when its cart count is 1, setting the bean's number to 0;
        // otherwise it takes one from the bean. Type 1 adds a missing item with number 1, or adds
        // one to the bean's number. Any other type value only refreshes. For example, 3 units
        // minus one gives 2, 1 unit minus one removes the item, and plus on a missing item gives
        // 1. Counting on goodsBean is correct only because the cart stores that same instance.
        if (type == 0) {
            MaterialShopBean.DataBean.CategorysBean.ListBean temp = selectedList.get(goodsBean.getId());
            // Taking one away from an item that is not in the cart changes nothing.
            if (temp != null) {
                if (temp.getNumber() < 2) {
                    goodsBean.setNumber(0);
                    selectedList.remove(goodsBean.getId());
                } else {
                    int i = goodsBean.getNumber();
                    i = i - 1;
                    goodsBean.setNumber(i);
                }
                //购物车商品减少
            }
        } else if (type == 1) {
            MaterialShopBean.DataBean.CategorysBean.ListBean temp = selectedList.get(goodsBean.getId());
            if (temp == null) {
                goodsBean.setNumber(1);
                // For keys that are not larger than every existing key, SparseArray.append falls
                // back to an ordinary insert, so the keys stay sorted by id.
                selectedList.append(goodsBean.getId(), goodsBean);
                //购物车商品增加
            } else {
                int i = goodsBean.getNumber();
                i = i + 1;
                goodsBean.setNumber(i);
            }
        }
        // Every cart change ends here, so the badge, the total and both lists stay in step.
        update(refreshGoodList);
    }

    /**
     * Sums the quantity and the price times quantity over the cart. For example, id 3 with 2 units
     * at 1.5 and id 7 with 1 unit at 10 give a count of 3 and a total of 13.0, shown as ￥13.00.
     */
    private void update(boolean refreshGoodList) {
        int size = selectedList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            MaterialShopBean.DataBean.CategorysBean.ListBean item = selectedList.valueAt(i);
            count += item.getNumber();
            totalMoney += item.getNumber() * item.getPrice();
        }
        materialTotalMoney = totalMoney;
        tvTotalMoney.setText("￥" + df.format(totalMoney));
        totalMoney = 0.0;
        // With an empty cart the badge is hidden, though its text is still set to 0.
        if (count < 1) {
            tvGoodsNum.setVisibility(View.GONE);
        } else {
            tvGoodsNum.setVisibility(View.VISIBLE);
        }
        tvGoodsNum.setText(String.valueOf(count));
        //刷新一下Adapter
        if (productAdapter != null) {
            // The sheet adapter is null until the sheet has been opened once.
            productAdapter.notifyDataSetChanged();
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        // Closes the sheet once its last item is removed, so an empty sheet is never left open.
        if (bottomSheetLayout.isSheetShowing() && selectedList.size() < 1) {
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * Shared by all three popups, so any way a popup closes brings the window back to full
     * opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * GridView的适配器
     */
    public class GoodsAdapter extends BaseAdapter {
        /**
         * The fragment's goodsList itself, not a copy, until setData swaps in another list.
         */
        private List<MaterialShopBean.DataBean.CategorysBean.ListBean> mData;
        private Activity mContext;
        private MaterialCategoryAdapter categoryAdapter;
        private GlideUtil glideUtil;

        public GoodsAdapter(List<MaterialShopBean.DataBean.CategorysBean.ListBean> mData, Activity mContext, MaterialCategoryAdapter categoryAdapter) {
            this.mData = mData;
            this.mContext = mContext;
            this.categoryAdapter = categoryAdapter;
            glideUtil = new GlideUtil();
        }

        public void setData(List<MaterialShopBean.DataBean.CategorysBean.ListBean> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        /**
         * Rows are reused through a holder stored as the view's tag. Listeners are set again on
         * every bind, so each click acts on the item at the row's current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_goods, parent, false);
                ScreenAdapterTools.getInstance().loadView(convertView);
                holder = new GViewHolder();
                holder.itemMaterialAdd = convertView.findViewById(R.id.item_material_add);
                holder.itemMaterialDelete = convertView.findViewById(R.id.item_material_delete);
                holder.ivMaterialPic = convertView.findViewById(R.id.iv_material_pic);
                holder.ivShopCar = convertView.findViewById(R.id.iv_shop_car);
                holder.tvMaterialName = convertView.findViewById(R.id.tv_material_name);
                holder.tvGoodsPrice = convertView.findViewById(R.id.tv_goods_price);
                holder.itemMaterialNum = convertView.findViewById(R.id.item_material_num);
                holder.llAddJian = convertView.findViewById(R.id.ll_add_jian);
                convertView.setTag(holder);
            } else {
                holder = (GViewHolder) convertView.getTag();
            }
            holder.tvMaterialName.setText(mData.get(position).getName());
            // The price is shown as it is, followed by the yuan character, with no decimal
            // formatting.
            holder.tvGoodsPrice.setText(mData.get(position).getPrice() + "元");
            holder.itemMaterialNum.setText(mData.get(position).getNumber() + "");
            glideUtil.attach(holder.ivMaterialPic).injectImageWithNull(mData.get(position).getImage());
            holder.ivMaterialPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the picture opens a full-screen preview of that item's image.
                    ImagePreview.getInstance()
                            .setContext(getActivity())
                            .setImage(mData.get(position).getImage())
                            .start();
                }
            });
            // Items with no quantity show the cart icon. Items already in the cart show the plus
            // and minus controls.
            if (mData.get(position).getNumber() < 1) {
                holder.llAddJian.setVisibility(View.GONE);
                holder.ivShopCar.setVisibility(View.VISIBLE);
            } else {
                holder.llAddJian.setVisibility(View.VISIBLE);
                holder.ivShopCar.setVisibility(View.GONE);
            }
            /**
             * 按钮的点击
             */
            GViewHolder finalHolder = holder;
            holder.ivShopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//获得商品添加到购物车
                    // The cart icon only shows when the row's number is below 1, so the count is
                    // normally 0 here. The row then switches to the plus and minus controls when
                    // handlerCarNum's update redraws the grid.
                    int count = getSelectedItemCountById(mData.get(position).getId());
                    if (count > 0) {
                        finalHolder.ivShopCar.setVisibility(View.GONE);
                        finalHolder.llAddJian.setVisibility(View.VISIBLE);
                        finalHolder.llAddJian.setAnimation(getShowAnimation());
                    }
                    handlerCarNum(1, mData.get(position), true);
                    //商品购买的动画
                    int[] loc = new int[2];
                    // These coordinates are only logged. The animation starts from the tapped view
                    // v.
                    finalHolder.ivShopCar.getLocationInWindow(loc);
                    for (int i = 0; i < loc.length; i++) {
                        Log.i("fyg", String.valueOf(loc[i]));
                    }
                    int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                    v.getLocationInWindow(startLocation);
                    ImageView ball = new ImageView(mContext);// 动画小球
                    ball.setImageResource(R.mipmap.gouwuche_small);// 设置小球的图片
                    setAnim(ball, startLocation);// 开始执行动画
                }
            });

            /**
             * 加减号的点击
             */
            holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the cart's count onto the row's bean before adding, so the increment
                    // starts from the cart's value. For example, a cart count of 2 becomes 3; an
                    // item not in the cart gets 0 and then 1.
                    int count = getSelectedItemCountById(mData.get(position).getId());
                    mData.get(position).setNumber(count);
                    handlerCarNum(1, mData.get(position), true);

                    //商品购买的动画
                    int[] loc = new int[2];
                    finalHolder.ivShopCar.getLocationInWindow(loc);
                    for (int i = 0; i < loc.length; i++) {
                        Log.i("fyg", String.valueOf(loc[i]));
                    }
                    int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                    v.getLocationInWindow(startLocation);
                    ImageView ball = new ImageView(mContext);// 动画小球
                    ball.setImageResource(R.mipmap.gouwuche_small);// 设置小球的图片
                    setAnim(ball, startLocation);// 开始执行动画
                }
            });
            holder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the last unit goes, the controls animate away before handlerCarNum sets
                    // the number to 0 and removes the item.
                    int count = getSelectedItemCountById(mData.get(position).getId());
                    if (count < 2) {
                        finalHolder.llAddJian.setAnimation(getHiddenAnimation());
                        finalHolder.llAddJian.setVisibility(View.GONE);
                        finalHolder.ivShopCar.setVisibility(View.VISIBLE);
                    }
                    handlerCarNum(0, mData.get(position), true);

                }
            });
            return convertView;
        }

        /**
         * 组装器
         */
        class GViewHolder {
            /**
             * Views of one grid row, looked up once when the row is first inflated.
             */
            ImageView itemMaterialAdd, itemMaterialDelete, ivMaterialPic, ivShopCar;
            TextView tvMaterialName, tvGoodsPrice, itemMaterialNum;
            LinearLayout llAddJian;
        }

        /**
         * @return 返回出现的动画
         */
        private Animation getShowAnimation() {
            // Spins twice around the centre while sliding in from two widths to the right and
            // fading in, over 500 ms. The parts share one interpolator.
            AnimationSet set = new AnimationSet(true);

            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);

            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);

            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            set.addAnimation(alpha);

            set.setDuration(500);
            return set;
        }

        /**
         * @return 返回消失的动画
         */
        private Animation getHiddenAnimation() {
            // The reverse of the show animation: spins twice while sliding out two widths to the
            // right and fading out, over 500 ms.
            AnimationSet set = new AnimationSet(true);

            RotateAnimation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);

            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);

            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            set.addAnimation(alpha);

            set.setDuration(500);
            return set;
        }
    }

    /**
     * 已选择商品列表适配器
     */
    private class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ShopCarViewHolder> {
        /**
         * The live selectedList, so rows appear in ascending id order and show current counts
         * after each notify.
         */
        private SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> mData;
        private GlideUtil glideUtil;

        public ShopProductAdapter(SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> selectedList) {
            this.mData = selectedList;
            glideUtil = new GlideUtil();
        }

        @NonNull
        @Override
        public ShopCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_list, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new ShopCarViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShopCarViewHolder holder, final int position) {
            // The position is an index into the SparseArray, not a goods id.
            glideUtil.attach(holder.itemMaterialPic).loadRectangleWithNull(mData.valueAt(position).getImage(), getActivity());
            holder.tvMaterialName.setText(mData.valueAt(position).getName());
            holder.tvMaterialPrice.setText("￥" + mData.valueAt(position).getPrice());
            holder.itemMaterialNum.setText(mData.valueAt(position).getNumber() + "");
            holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // handlerCarNum ends in update(), which refreshes this adapter and the grid
                    // and closes the sheet when the last item is removed.
                    handlerCarNum(1, mData.valueAt(position), true);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
            holder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlerCarNum(0, mData.valueAt(position), true);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the cart size, so an empty cart shows no rows.
            return mData == null ? 0 : mData.size();
        }

        public class ShopCarViewHolder extends RecyclerView.ViewHolder {
            ImageView itemMaterialPic, itemMaterialDelete, itemMaterialAdd;
            TextView tvMaterialName, tvMaterialPrice, itemMaterialNum;

            public ShopCarViewHolder(View itemView) {
                super(itemView);
                // All six views are looked up once, when the holder is created.
                itemMaterialPic = itemView.findViewById(R.id.item_material_pic);
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                tvMaterialPrice = itemView.findViewById(R.id.tv_material_price);
                itemMaterialDelete = itemView.findViewById(R.id.item_material_delete);
                itemMaterialAdd = itemView.findViewById(R.id.item_material_add);
                itemMaterialNum = itemView.findViewById(R.id.item_material_num);
            }
        }
    }
}
