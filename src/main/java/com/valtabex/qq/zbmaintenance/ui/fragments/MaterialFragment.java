/*
 * Runs a material shop screen: a presenter loads categories of goods, which fill a horizontal
 * category strip and a single goods grid built by flattening every category in order. The cart is
 * a SparseArray keyed by goods id whose values are the same bean objects the grid shows, so a
 * bean's number is both its grid count and its cart quantity, and update() recomputes the badge
 * and total after each change. Checkout runs as a chain of popups and screens: address and
 * delivery time feed popAppointInfo, the presenter places the order, a checkout screen takes
 * payment, and a paid result clears the cart. Picking a city reloads the goods, and string events
 * on EventBus can trigger a reload too.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.qqtheme.framework.widget.WheelView;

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
import com.valtabex.qq.zbmaintenance.ui.activities.CitySelectActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LookReturnExplainActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PayCheckStandActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.PaySuccessActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SelectAddressActivity;
import com.valtabex.qq.zbmaintenance.ui.shopcar.adapter.MaterialCategoryAdapter;
import com.valtabex.qq.zbmaintenance.ui.shopcar.util.MyGridViewHeadFoot;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.EventMessageOne;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.KeyboardUtils;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.ContextUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialFragment extends BaseFragment implements MaterialShopView {
    @BindView(R.id.home_location)
    TextView homeLocation;
    @BindView(R.id.edt_search_classify)
    EditText edtSearchClassify;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete_search_content)
    ImageView deleteSearchContent;
    //分类菜单
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    //商品列表
    @BindView(R.id.hgv_goods)
    MyGridViewHeadFoot hgvGoods;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.rl_bottom_shop)
    RelativeLayout rlBottomShop;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.btn_to_settlement)
    Button btnToSettlement;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.ll_material_prompt)
    LinearLayout llMaterialPrompt;
    @BindView(R.id.bottom_SheetLayout)
    BottomSheetLayout bottomSheetLayout;
    private MaterialCategoryAdapter materialCategoryAdapter;
    private GoodsAdapter goodsAdapter;
    private ShopProductAdapter productAdapter;
    /**
     * Categories from the last load that had at least one category; every grid position and
     * category lookup is computed from the order of this list.
     */
    private List<MaterialShopBean.DataBean.CategorysBean> categoryList = new ArrayList<>();
    /**
     * All goods of all categories concatenated in category order, so the goods of category i start
     * at the sum of the sizes of categories 0..i-1; for example, with sizes 3 and 5, category 1
     * starts at index 3.
     */
    private List<MaterialShopBean.DataBean.CategorysBean.ListBean> goodsList = new ArrayList<>();
    private CustomDialog customDialog;
    private MaterialShopPresenter materialShopPresenter;
    /**
     * Cart keyed by goods id; each value is the bean the grid displays, so changing its number
     * updates both views, and an id with number 0 is removed rather than kept.
     */
    private SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> selectedList;
    /**
     * Static "0.00" formatter created in initView, so money such as 12.5 shows as "12.50";
     * update() and popAppointInfo both depend on initView having run.
     */
    private static DecimalFormat df;
    /**
     * Scratch sum that update() fills from the cart and then resets to 0.0, so each call starts
     * from zero.
     */
    private Double totalMoney = 0.0;
    /**
     * Goods total from the most recent update(), read by popAppointInfo as the materials line
     * before freight is added.
     */
    private Double materialTotalMoney = 0.0;
    private View bottomSheet;
    /**
     * Address text shown in the order popup; an empty string means none is known, which makes
     * popAppointInfo keep the layout's placeholder.
     */
    private String strAddress = "";
    private MaterialShopBean mMaterialShopBean;
    /**
     * True until the first successful load adds the grid's header and footer, so later loads don't
     * add them again.
     */
    private boolean isFirstEnter = true;
    /**
     * Keyword sent with every load and refresh; an empty string is what the clear button and an
     * emptied search field send.
     */
    private String searchName = "";
    /**
     * Date and time picked on the wheels; both are reset to "" after an order is placed so the
     * next popup starts unset.
     */
    private String mSelectDate = "";
    private String mSelectTime = "";
    /**
     * Order id from the last successful order, passed on to the payment success screen.
     */
    private int mOrderId;
    /**
     * Request code for the city picker; the checkout screen is also started with 1000, so
     * onActivityResult tells them apart by resultCode (101 for a city, 11 for a payment).
     */
    private final int CITY_REQUEST_CODE = 1000;

    //动画
    private ViewGroup animMaskLayout;//动画层
    private Handler mHandler;
    /**
     * False while the grid scrolls because a category was tapped, so the scroll listener doesn't
     * pick a category of its own; the next touch-down on the grid sets it back to true.
     */
    private boolean scrollByUser=true;
    /**
     * Running start index of the current category while the scroll listener walks categoryList.
     */
    private int pos;

    /**
     * Each time the fragment becomes visible without a city, it asks the user to enable location
     * and opens this app's system settings page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if ("".equals(ConstantInfo.mCity)) {
                ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
                getAppDetailSettingIntent();
            }
        }
    }

    private static String[] allpermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * One handler for the location label, search, clear-search, cart and settlement views; the
     * cart and settlement branches both refuse to continue while the cart is empty.
     */
    @OnClick({R.id.tv_search, R.id.home_location, R.id.iv_delete_search_content, R.id.btn_to_settlement
            , R.id.rl_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_location:
                //定位
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("mCity", homeLocation.getText().toString());
                // The chosen city comes back through onActivityResult with CITY_REQUEST_CODE and
                // resultCode 101.
                startActivityForResult(intent, CITY_REQUEST_CODE);
                break;
            case R.id.iv_delete_search_content:
                // Emptying the text fires afterTextChanged, which resets the keyword and reloads
                // the full list.
                edtSearchClassify.setText("");
                break;
            case R.id.tv_search:
                searchName = edtSearchClassify.getText().toString().trim();
                // An empty or all-space keyword is rejected with a toast instead of being sent.
                if (!"".equals(searchName)) {
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    materialShopPresenter.getMaterialShopData(searchName);
                } else {
                    ToastUtil.showToast("请输入您想搜索的材料！");
                }
                break;
            case R.id.rl_shop_car:
                if (selectedList.size() == 0) {
                    ToastUtil.showToast("先去添加商品吧！");
                } else {
                    showBottomSheet();
                }
                break;
            case R.id.btn_to_settlement:
                if (selectedList.size() == 0) {
                    ToastUtil.showToast("您还没有添加商品，请先去添加商品吧！");
                } else {
                    // A single space as the time means no time is chosen yet; popAppointInfo then
                    // keeps the time placeholder.
                    popAppointInfo(strAddress, " ");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no city is known, an EventMessageOne carrying "location" is posted; this fragment's
        // own onEvent takes plain String events only, so it does not receive this object.
        if ("".equals(ConstantInfo.mCity)) {
            EventBus.getDefault().post(new EventMessageOne("location"));
        }

    }

    /**
     * Builds an intent that opens the system page for this app so the user can grant location
     * permission.
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as its own task rather than inside this
        // activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // On API 9 and newer, the standard app-details action opens with a package: URI built
            // from this app's package name.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // On API 8 and older, the settings app's InstalledAppDetails activity is started
            // directly and given the package name as an extra.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(intent);
    }

    private void verifyLocationPermissions() {//版本判断。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needApply = false;
            for (int i = 0; i < allpermissions.length; i++) {
                int checkPermission = ContextCompat.checkSelfPermission(getActivity(), allpermissions[i]);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {//检查是否有响应的权限
                    needApply = true;
                }
            }
            if (needApply) {
                ActivityCompat.requestPermissions(getActivity(), allpermissions, HomePageFragment.WRITE_COARSE_LOCATION_REQUEST_CODE);
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_material;
    }

    /**
     * Sets up the screen once the layout is bound; the presenter has to be attached before the
     * first load so its callbacks reach this view.
     */
    @Override
    public void initView(View view) {
        if ("".equals(ConstantInfo.mCity)) {
            ToastUtil.showToast("请先去权限里面打开应用的定位或位置权限");
            getAppDetailSettingIntent();
        }
        // Registers with EventBus so onEvent receives "locationSelect"; the matching unregister
        // happens in onDestroy.
        registerEvent();
        homeLocation.setText(ConstantInfo.mCity);
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        selectedList = new SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean>();
        // Must be created before any update() or popAppointInfo call, because both format money
        // with it.
        df = new DecimalFormat("0.00");
        materialShopPresenter = new MaterialShopPresenter(getActivity());
        materialShopPresenter.onCreate();
        materialShopPresenter.attachView(this);
        // First load with the empty keyword; results arrive in getMaterialDataSuccess.
        materialShopPresenter.getMaterialShopData(searchName);

        // Pull-to-refresh reloads with whatever keyword is current, and getMaterialDataSuccess
        // ends the refresh animation.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                materialShopPresenter.getMaterialShopData(searchName);
            }
        });
        edtSearchClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon appears as soon as there is any text; only afterTextChanged hides
                // it again, once the field is empty.
                if (!"".equals(charSequence.toString())) {
                    deleteSearchContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field becomes empty, by typing or through the clear icon, the keyword
                // resets to "" and the full list is reloaded.
                if ("".equals(editable.toString())) {
                    deleteSearchContent.setVisibility(View.GONE);
                    searchName = "";
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    materialShopPresenter.getMaterialShopData(searchName);
                }
            }
        });

    }

    private void initData() {
        goodsList.clear();
        goodsList.addAll(categoryList.get(0).getList());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(manager);
        materialCategoryAdapter = new MaterialCategoryAdapter(getActivity(), categoryList);
        rvCategory.setAdapter(materialCategoryAdapter);
        goodsAdapter = new GoodsAdapter(goodsList, getActivity(), materialCategoryAdapter);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view, null);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_view, null);
        hgvGoods.addHeaderView(headView);
        hgvGoods.addFooterView(footView);
        hgvGoods.setAdapter(goodsAdapter);
        addListener();
    }

    /**
     * Toggles the cart sheet: if it is showing it is dismissed, otherwise it opens with a freshly
     * built view, but only when the cart holds something.
     */
    private void showBottomSheet() {
        bottomSheet = createBottomSheetView();
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            if (selectedList.size() != 0) {
                bottomSheetLayout.showWithSheetView(bottomSheet);
            }
        }
    }

    private View createBottomSheetView() {
        // Inflated against the decor view with attachToRoot false, so the layout's root parameters
        // are resolved without adding the view to the window.
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_car_list, (ViewGroup) (getActivity().getWindow().getDecorView()), false);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView clearShopCar = convertView.findViewById(R.id.clear_shop_car);
        RecyclerView rvShopCarList = convertView.findViewById(R.id.rv_shop_car_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvShopCarList.setLayoutManager(manager);
        clearShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCart();
            }
        });
        // Replaces productAdapter with one over the live cart, so update() notifies the list shown
        // in the current sheet.
        productAdapter = new ShopProductAdapter(selectedList);
        rvShopCarList.setAdapter(productAdapter);
        // Adds a 2-pixel divider in the divide colour between cart rows.
        rvShopCarList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        return convertView;
    }

    private void popShopCarList() {
        PopupWindow popShopCar = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_car_list, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView clearShopCar = convertView.findViewById(R.id.clear_shop_car);
        RecyclerView rvShopCarList = convertView.findViewById(R.id.rv_shop_car_list);
        popShopCar.setContentView(convertView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvShopCarList.setLayoutManager(manager);
        productAdapter = new ShopProductAdapter(selectedList);
        rvShopCarList.setAdapter(productAdapter);
        rvShopCarList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        popShopCar.setWidth(MyApplication.screenWidth);
        popShopCar.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popShopCar.setBackgroundDrawable(new ColorDrawable(0));
        popShopCar.setTouchable(true);
        popShopCar.setOutsideTouchable(true);
        popShopCar.setAnimationStyle(R.style.style_down_to_up_animation);
        popShopCar.setFocusable(true);
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //获取在屏幕上的坐标
        rlBottomShop.getLocationOnScreen(location);
        //获取自身的长宽高
        convertView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = convertView.getMeasuredHeight();
        int popupWidth = convertView.getMeasuredWidth();
        //在控件上方显示
        popShopCar.showAtLocation(rlBottomShop, Gravity.NO_GRAVITY, (location[0]) + rlBottomShop.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
        popShopCar.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Shows the order summary with address, delivery time, materials, freight and total, and
     * places the order once both address and time are set. The address picker and the time picker
     * each close this popup, and the popup is shown again when they return.
     */
    private void popAppointInfo(String address, String time) {
        PopupWindow popupWindow = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pay_info, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        TextView returnRule = convertView.findViewById(R.id.return_rule);
        TextView selectAddress = convertView.findViewById(R.id.select_address);//选择地址
        TextView selectTime = convertView.findViewById(R.id.select_time);//选择时间
        TextView tvMaterialMoney = convertView.findViewById(R.id.tv_material_money);
        TextView tvTransMoney = convertView.findViewById(R.id.tv_trans_money);
        TextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
        Button btnPayNow = convertView.findViewById(R.id.btn_pay_now);
        popupWindow.setContentView(convertView);
        // Uses the goods total from the last update(); freight comes from the config of the last
        // successful load.
        tvMaterialMoney.setText(df.format(materialTotalMoney) + "元");
        tvTransMoney.setText(mMaterialShopBean.getData().getConfig().getFreightCost() + "元");
        // Going through BigDecimal rounds the sum of two doubles to cents before it is shown and
        // sent with the order; valueOf takes the sum's decimal text, so 17.345 rounds up.
        double f1 = materialTotalMoney + mMaterialShopBean.getData().getConfig().getFreightCost();
        // For example, 12.3 of goods plus 5 of freight gives 17.3, which is shown as "17.3元"
        // because a double drops trailing zeros.
        BigDecimal b = BigDecimal.valueOf(f1);
        //把f1取四舍五入，并精确到到小数点后两位
        double allMoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvTotalMoney.setText(allMoney + "元");//f1四舍五入精确到小数点后两位
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // An empty address keeps the placeholder text and colour; any other value is shown in the
        // normal text colour.
        if (!"".equals(address)) {
            selectAddress.setText(address);
            selectAddress.setTextColor(getResources().getColor(R.color.textColor));
        }
        // The single-space sentinel keeps the time placeholder; onActivityResult passes " " as
        // well when neither the date nor the time is set.
        if (!" ".equals(time)) {
            selectTime.setText(time);
            selectTime.setTextColor(getResources().getColor(R.color.textColor));
        }
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Missing choices are detected by comparing the labels with these placeholder
                // strings, so they must stay identical to the texts in layout_pay_info.
                if ("请选择您的服务地址".equals(selectAddress.getText().toString())) {
                    ToastUtil.showToast("请选择您的收货地址");
                } else if ("请选择您配送的时间".equals(selectTime.getText().toString())) {
                    ToastUtil.showToast("请选择您要配送的时间！");
                } else {
                    popupWindow.dismiss();
                    // Walks the cart in key order and appends a comma after each id and each
                    // quantity; with ids 5 and 9 the id list reads "5,9," before trimming.
                    StringBuilder strIdsBuilder = new StringBuilder();
                    StringBuilder strNumbersBuilder = new StringBuilder();
                    for (int i = 0; i < selectedList.size(); i++) {
                        strIdsBuilder.append(selectedList.valueAt(i).getId()).append(",");
                        strNumbersBuilder.append(selectedList.valueAt(i).getNumber()).append(",");
                    }
                    // Drops the final comma, so "5,9," becomes "5,9".
                    String strIds = strIdsBuilder.toString().substring(0, strIdsBuilder.toString().length() - 1);
                    String strNums = strNumbersBuilder.toString().substring(0, strNumbersBuilder.toString().length());
                    materialShopPresenter.downMaterialOrder(addressId, strIds, strNums, 0, allMoney, time, 1);
                }
            }
        });

        selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address picker answers with request 100 and result 101; onActivityResult
                // then stores the address and id and reopens this popup.
                Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
                intent.putExtra("type", "select");
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });

        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The date/time popup calls popAppointInfo again when OK is pressed, which brings
                // back a summary that carries the chosen time.
                popDateTimeSelector();

            }
        });

        returnRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LookReturnExplainActivity.class);
                startActivity(intent);
            }
        });

        popupWindow.setWidth(MyApplication.screenWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        //设置系统透明度
        backgroundAlpha(0.3f);
        popupWindow.setFocusable(true);
        // Anchored at the bottom-left of the screen's root layout at full screen width, so it
        // slides up from the bottom edge.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popupWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Lets the user pick a delivery date and time from the lists in the loaded config, then
     * reopens the order popup with that choice as text.
     */
    public void popDateTimeSelector() {
        PopupWindow popDateTime = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_date_time_layout, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        WheelView dateWheelView = convertView.findViewById(R.id.date_wheelView);
        WheelView timeWheelView = convertView.findViewById(R.id.time_wheelView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOk = convertView.findViewById(R.id.tv_ok);
        // Without loaded data the wheels stay empty, and OK still reopens the order popup with the
        // current mSelectDate and mSelectTime.
        if (mMaterialShopBean != null) {
            dateWheelView.setItems(mMaterialShopBean.getData().getConfig().getRepairDates());
            dateWheelView.setTextColor(getResources().getColor(R.color.date_true));
            dateWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // callback on wheel item selected
                    mSelectDate = item;
                    // The same-day option needs no time slot, so the time wheel is hidden and OK
                    // sends the date alone.
                    if ("今日上门".equals(item)) {
                        timeWheelView.setVisibility(View.INVISIBLE);
                    } else {
                        timeWheelView.setVisibility(View.VISIBLE);
                    }
                }
            });

            timeWheelView.setItems(mMaterialShopBean.getData().getConfig().getRepairTimes());
            timeWheelView.setTextColor(getResources().getColor(R.color.date_true));
            timeWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    // callback on wheel item selected
                    mSelectTime = item;
                }
            });
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDateTime.dismiss();
                // For the same-day item the time text is just that item; for any other date D and
                // slot T the text is "D T".
                if ("今日上门".equals(mSelectDate)) {
                    popAppointInfo(strAddress, mSelectDate);
                } else {
                    popAppointInfo(strAddress, mSelectDate + " " + mSelectTime);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDateTime.dismiss();
            }
        });
        popDateTime.setContentView(convertView);
        popDateTime.setWidth(MyApplication.screenWidth);
        popDateTime.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popDateTime.setBackgroundDrawable(new ColorDrawable(0));
        popDateTime.setTouchable(true);
        popDateTime.setOutsideTouchable(true);
        popDateTime.setAnimationStyle(R.style.style_down_to_up_animation);
        //设置系统透明度
        backgroundAlpha(0.3f);
        popDateTime.setFocusable(true);
        popDateTime.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popDateTime.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Empties the cart and sets every bean in every category to 0, then rebuilds the grid data
     * from all categories and refreshes badge, total and lists.
     */
    public void clearCart() {
        selectedList.clear();
        goodsList.clear();
        // With no categories, only the cart is cleared and update() runs; the grid adapter is left
        // alone.
        if (categoryList.size() > 0) {
            for (int j = 0; j < categoryList.size(); j++) {
                for (int i = 0; i < categoryList.get(j).getList().size(); i++) {
                    categoryList.get(j).getList().get(i).setNumber(0);
                }
            }
            for (int i = 0; i < categoryList.size(); i++) {
                goodsList.addAll(categoryList.get(i).getList());
            }
            goodsAdapter.setData(goodsList);
        }
        update(true);
    }

    private void popSelectPayType(double price, int id, int type) {
        PopupWindow popPayType = new PopupWindow();
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay_type_layout, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        RadioGroup group = convertView.findViewById(R.id.rg_pay_type);
        RadioButton rbWechat = convertView.findViewById(R.id.rb_wechat);
        RadioButton rbAlipy = convertView.findViewById(R.id.rb_alipy);
        TextView tvConfirmPay = convertView.findViewById(R.id.tv_confirm_pay);
        tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rbWechat.isChecked()) {
                } else if (rbAlipy.isChecked()) {
                }

            }
        });
        popPayType.setContentView(convertView);
        popPayType.setWidth(MyApplication.screenWidth);
        popPayType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popPayType.setBackgroundDrawable(new ColorDrawable(0));
        popPayType.setTouchable(true);
        popPayType.setOutsideTouchable(true);
        popPayType.setAnimationStyle(R.style.style_down_to_up_animation);
        //设置系统透明度
        backgroundAlpha(0.3f);
        popPayType.setFocusable(true);
        popPayType.showAtLocation((View) getActivity().findViewById(R.id.rl_material), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popPayType.setOnDismissListener(new poponDismissListener());
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    private int addressId;

    /**
     * Replaces the shop data after each load or refresh. When at least one category is present, it
     * rebuilds the lists, carries cart quantities over to the new beans and recreates the
     * adapters; when there are none, it shows the empty prompt and clears the cart.
     */
    @Override
    public void getMaterialDataSuccess(MaterialShopBean materialShopBean) {
        // Ends a pull-to-refresh if one is running; the null check covers a call that arrives when
        // the bound view isn't there.
        if (smartLayout != null) {
            smartLayout.finishRefresh();
        }
        if (materialShopBean.getData().getCategorys().size() > 0) {
            if (materialShopBean.getData().getConfig().getAddressVo() != null) {
                // The address text has three lines: address, detail address, then name and phone
                // separated by four spaces; an address id from the server replaces any earlier
                // one.
                strAddress = materialShopBean.getData().getConfig().getAddressVo().getAddress() + "\n" + materialShopBean.getData().getConfig().getAddressVo().getDetailAddress() + "\n" + materialShopBean.getData().getConfig().getAddressVo().getName() + "    " + materialShopBean.getData().getConfig().getAddressVo().getPhone();
                addressId = materialShopBean.getData().getConfig().getAddressVo().getId();
            }
            llMaterialPrompt.setVisibility(View.GONE);
            // Kept for freight cost and the date/time lists, which popAppointInfo and
            // popDateTimeSelector read later.
            mMaterialShopBean = materialShopBean;
            categoryList.clear();
            categoryList.addAll(materialShopBean.getData().getCategorys());
            goodsList.clear();
            for (int i = 0; i < categoryList.size(); i++) {
                goodsList.addAll(categoryList.get(i).getList());
            }
            // A reload builds new bean objects, so quantities already in the cart are copied onto
            // the matching new beans by id. Without this, the grid would show 0 for goods still in
            // the cart. The cart then holds the new beans, so + and − change both.
            if (selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        if (selectedList.valueAt(i).getId() == goodsList.get(j).getId()) {
                            goodsList.get(j).setNumber(selectedList.valueAt(i).getNumber());
                            // Puts the new bean into the cart slot so later +/- presses change the
                            // object the grid actually shows.
                            selectedList.setValueAt(i, goodsList.get(j));
                        }
                    }
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvCategory.setLayoutManager(manager);
            // Adapters are built anew on each load, so addListener below has to attach the click
            // and scroll listeners again.
            materialCategoryAdapter = new MaterialCategoryAdapter(getActivity(), categoryList);
            rvCategory.setAdapter(materialCategoryAdapter);
            // Titles the grid with the first category, since the new adapter starts at the top of
            // the list.
            tvMaterialTitle.setText(categoryList.get(0).getName());
            goodsAdapter = new GoodsAdapter(goodsList, getActivity(), materialCategoryAdapter);

            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view, null);
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_view, null);
            // isFirstEnter lets only the first successful load add the header and footer; later
            // loads inflate views that are never added.
            if (isFirstEnter) {
                hgvGoods.addHeaderView(headView);
                hgvGoods.addFooterView(footView);
                isFirstEnter = false;
            }
            hgvGoods.setAdapter(goodsAdapter);
            addListener();
        } else {
            llMaterialPrompt.setVisibility(View.VISIBLE);
            // An empty result shows the prompt and also empties the cart, so nothing stays
            // selected from goods that are no longer listed.
            clearCart();
        }


    }

    @Override
    public void getMaterialDataFailed(String msg) {

    }

    /**
     * Clears the chosen date and time so the next order popup starts unset, then opens the
     * checkout screen; a result of 11 for request 1000 means payment succeeded.
     */
    @Override
    public void downMaterialOrderSuccess(double price, int id, int type) {
        mSelectDate = "";
        mSelectTime = "";
        mOrderId = id;
        Intent intent = new Intent(getActivity(), PayCheckStandActivity.class);
        intent.putExtra("buyType", type);
        intent.putExtra("id", id);
        intent.putExtra("payPrice", price);
        startActivityForResult(intent, 1000);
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

    }

    @Override
    public void getCustomerDataFailed(String msg) {

    }

    @Override
    public void workerMDownOrderSuccess(String msg) {

    }

    @Override
    public void workerMDownOrderFailed(String msg) {

    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); the popups
     * pass 0.3 to dim it and the dismiss listener passes 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Shared by every popup here to undo the dimming when the popup closes, however it is closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }

    }


    /**
     * Grid adapter over the flattened goods. Each cell shows a cart icon while the bean's number
     * is below 1, and +/- controls with the count otherwise; every press goes through
     * handlerCarNum, which refreshes the whole grid.
     */
    public class GoodsAdapter extends BaseAdapter {
        private List<MaterialShopBean.DataBean.CategorysBean.ListBean> mData;
        private Activity mContext;
        private MaterialCategoryAdapter categoryAdapter;
        private GlideUtil glideUtil;

        public GoodsAdapter(List<MaterialShopBean.DataBean.CategorysBean.ListBean> mData, Activity mContext,
                            MaterialCategoryAdapter categoryAdapter) {
            this.mData = mData;
            this.mContext = mContext;
            this.categoryAdapter = categoryAdapter;
            glideUtil = new GlideUtil();
        }

        /**
         * Swaps in a new list and redraws; clearCart passes the same goodsList instance after
         * refilling it.
         */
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
            // The position serves as the row id, since rows are not tracked by goods id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GViewHolder holder;
            // Classic view-holder reuse: the child views are looked up once per inflated cell and
            // stored in its tag.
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
            holder.tvGoodsPrice.setText(mData.get(position).getPrice() + "元");
            holder.itemMaterialNum.setText(mData.get(position).getNumber() + "");
            // Loads the goods image into the cell through the app's Glide helper.
            glideUtil.attach(holder.ivMaterialPic).injectImageWithNull(mData.get(position).getImage());
            holder.ivMaterialPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the picture opens a full-screen preview of that single image.
                    ImagePreview
                            .getInstance()
                            .setContext(getActivity())
                            .setImage(mData.get(position).getImage())
                            .start();
                }
            });
            // The same cell view is reused for other goods, so both branches set visibility
            // explicitly rather than relying on the earlier state.
            if (mData.get(position).getNumber() < 1) {
                holder.llAddJian.setVisibility(View.GONE);
                holder.ivShopCar.setVisibility(View.VISIBLE);
            } else {
                holder.llAddJian.setVisibility(View.VISIBLE);
                holder.ivShopCar.setVisibility(View.GONE);

            }

            // The inner click listeners need a final reference to this holder.
            GViewHolder finalHolder = holder;
            holder.ivShopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A userRole of 0 is treated as not logged in, and the login prompt is shown
                    // instead of adding anything.
                    if (ConstantInfo.userRole == 0) {
                        gotoLogin();
                    } else {
                        // When the cart already holds this id, the controls are swapped in at once
                        // with the show animation; otherwise the grid refresh from update() makes
                        // the swap.
                        int count = getSelectedItemCountById(mData.get(position).getId());
                        if (count > 0) {
                            finalHolder.ivShopCar.setVisibility(View.GONE);
                            finalHolder.llAddJian.setVisibility(View.VISIBLE);
                            finalHolder.llAddJian.setAnimation(getShowAnimation());
                        }
                        // Adds one unit: a bean not in the cart enters it with number 1, and a
                        // bean already there is raised by one.
                        handlerCarNum(1, mData.get(position), true);

//动画效果----start----
                        int[] loc = new int[2];
                        // This position is only written to the log; the ball's flight starts from
                        // the clicked view's own position, read below.
                        finalHolder.ivShopCar.getLocationInWindow(loc);
                        for (int i = 0; i < loc.length; i++) {
                            Log.i("fyg", String.valueOf(loc[i]));
                        }
//                        调用动画向购物车移动  startLocation是起始坐标
                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                        // The clicked view's window coordinates become the ball's starting margins
                        // in setAnim.
                        v.getLocationInWindow(startLocation);// 获取按钮在窗口中的X、Y坐标（这也是动画开始的坐标）
                        ImageView ball = new ImageView(mContext);// 动画用的小图标
                        ball.setImageResource(R.mipmap.gouwuche_small);// 设置图标图片
                        setAnim(ball, startLocation);// 开始执行动画
//动画效果----end----

                    }
                }
            });
            holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the cart's count onto the bean before incrementing; when the bean is
                    // the cart's own object this leaves the number unchanged, and when it isn't in
                    // the cart the count is 0 and handlerCarNum starts it at 1.
                    int count = getSelectedItemCountById(mData.get(position).getId());
                    mData.get(position).setNumber(count);
                    handlerCarNum(1, mData.get(position), true);
//动画效果----start----
                    int[] loc = new int[2];
                    finalHolder.ivShopCar.getLocationInWindow(loc);
                    for (int i = 0; i < loc.length; i++) {
                        Log.i("fyg", String.valueOf(loc[i]));
                    }
//                        调用动画向购物车移动  startLocation是起始坐标
                    int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                    v.getLocationInWindow(startLocation);// 获取按钮在窗口中的X、Y坐标（这也是动画开始的坐标）
                    ImageView ball = new ImageView(mContext);// 动画用的小图标
                    ball.setImageResource(R.mipmap.gouwuche_small);// 设置图标图片
                    setAnim(ball, startLocation);// 开始执行动画
//动画效果----end----
                }
            });
            holder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = getSelectedItemCountById(mData.get(position).getId());
                    // A count below 2 means this press removes the last unit, so the controls hide
                    // with an animation and the cart icon returns before the cart update.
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
         * Spins the controls twice (720°) around their centre while sliding them in from two of
         * their own widths to the right and fading from 0 to 1, all over 500 ms.
         */
        private Animation getShowAnimation() {
            AnimationSet set = new AnimationSet(true);
            Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            Animation alpha = new AlphaAnimation(0, 1);
            set.addAnimation(alpha);
            set.setDuration(500);
            return set;
        }


        /**
         * The same effect in reverse, used when the last unit is removed: spin, slide out two
         * widths to the right and fade to 0.
         */
        private Animation getHiddenAnimation() {
            AnimationSet set = new AnimationSet(true);
            Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(rotate);
            Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(translate);
            Animation alpha = new AlphaAnimation(1, 0);
            set.addAnimation(alpha);
            set.setDuration(500);
            return set;
        }

        class GViewHolder {
            ImageView itemMaterialAdd;
            ImageView itemMaterialDelete;
            TextView itemMaterialNum;
            TextView tvMaterialName;
            TextView tvGoodsPrice;
            ImageView ivShopCar;
            ImageView ivMaterialPic;
            LinearLayout llAddJian;
        }
    }

    /**
     * Flies a small cart icon from the pressed button toward the cart. Each call adds a new
     * full-screen transparent layer to the decor view and places the icon at the start point with
     * margins. The icon then moves on X at a constant speed and on Y with acceleration, which
     * draws a falling curve over 800 ms.
     */
    public void setAnim(final View v, int[] startLocation) {
        animMaskLayout = null;
        animMaskLayout = createAnimLayout();
        animMaskLayout.addView(v);//把动画小球添加到动画层
        // Sets margins equal to the start coordinates, so before moving the icon sits exactly
        // where the button is in the window.
        final View view = addViewToAnimLayout(animMaskLayout, v, startLocation);

        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标

        ivCar.getLocationInWindow(endLocation);// ivCar是购物车图标

        // 计算位移
        int endX = 0 - startLocation[0] + 40;// 动画位移的X坐标
        // Vertical distance from the button to the cart icon; a button at y 900 and the cart at y
        // 1800 give 900 pixels downward.
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
//        创建匀速线性插值器
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
//        保存动画结束的状态
        translateAnimationX.setFillAfter(true);
//        创建Y轴动画
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
//        创建自由落体插值器
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
//        保存动画结束的状态
        translateAnimationY.setFillAfter(true);
//        创建动画集合 所有动画都一个时间
        AnimationSet set = new AnimationSet(false);
        // The set keeps no end state; instead the listener below hides the icon when the flight
        // ends.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);

//        启动动画
        set.setDuration(800);
        // The set passes false to AnimationSet, so each part keeps its own interpolator instead of
        // sharing one.
        view.startAnimation(set);


        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the icon at the end; its layer stays attached to the decor view.
                v.setVisibility(View.GONE);//动画执行完毕后，隐藏
            }
        });


    }

    /**
     * Builds a transparent LinearLayout that fills the window and adds it to the decor view, so
     * animated icons can draw above all other content.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Gives the layer a fixed id, Integer.MAX_VALUE − 1.
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view at the given window coordinates by using them as left and top margins inside
     * the full-window LinearLayout.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Looks the id up in the cart; SparseArray.get returns null for an absent key, and that case
     * counts as 0.
     */
    public int getSelectedItemCountById(int id) {
        MaterialShopBean.DataBean.CategorysBean.ListBean cartItem = selectedList.get(id);
        return cartItem == null ? 0 : cartItem.getNumber();
    }

    /**
     * Changes the cart by one unit: type 0 removes one, type 1 adds one, and any other value
     * changes nothing but still recomputes totals. The bean passed in is the object stored and
     * counted, so the grid and cart lists show the new number after update().
     */
    public void handlerCarNum(int type, MaterialShopBean.DataBean.CategorysBean.ListBean goodsBean, boolean refreshGoodList) {
        if (type == 0) {
            MaterialShopBean.DataBean.CategorysBean.ListBean cartItem = selectedList.get(goodsBean.getId());
            if (cartItem != null) {
                // At a cart quantity of 1, a decrement sets the bean to 0 and removes the id; for
                // example, 3 becomes 2, but 1 leaves the cart.
                if (cartItem.getNumber() < 2) {
                    goodsBean.setNumber(0);
                    selectedList.remove(goodsBean.getId());
                } else {
                    int number = goodsBean.getNumber();
                    number--;
                    goodsBean.setNumber(number);
                }
            }
        } else if (type == 1) {
            MaterialShopBean.DataBean.CategorysBean.ListBean cartItem = selectedList.get(goodsBean.getId());
            // A new id enters the cart with number 1; SparseArray.append also accepts keys smaller
            // than the current largest and puts them in order.
            if (cartItem == null) {
                goodsBean.setNumber(1);
                selectedList.append(goodsBean.getId(), goodsBean);
            } else {
                int number = goodsBean.getNumber();
                number++;
                goodsBean.setNumber(number);
            }
        }
        update(refreshGoodList);
    }

    /**
     * Recomputes the item count and money from the whole cart rather than from the last change,
     * then refreshes badge, total, both lists and the sheet. For example, 2 units at 3.5 and 1
     * unit at 10 give a badge of 3 and "17.00元".
     */
    private void update(boolean refreshGoodList) {
        int size = selectedList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            MaterialShopBean.DataBean.CategorysBean.ListBean item = selectedList.valueAt(i);
            count += item.getNumber();
            totalMoney = totalMoney + item.getNumber() * item.getPrice();
        }
        // Kept for popAppointInfo before the scratch sum is reset.
        materialTotalMoney = totalMoney;
        tvTotalMoney.setText(df.format(totalMoney) + "元");
        totalMoney = 0.0;
        // The badge is hidden at 0 items but still given the text "0".
        if (count < 1) {
            tvGoodsNum.setVisibility(View.GONE);

        } else {
            tvGoodsNum.setVisibility(View.VISIBLE);
        }
        tvGoodsNum.setText(String.valueOf(count));
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        // Closes the cart sheet once the last item is removed, so an empty sheet never stays open.
        if (bottomSheetLayout.isSheetShowing() && selectedList.size() < 1) {
            bottomSheetLayout.dismissSheet();
        }

    }

    /**
     * Lists the live cart inside the bottom sheet; row positions map to cart entries through
     * valueAt, so rows follow ascending goods id, and a row leaves the list when its quantity
     * reaches 0.
     */
    private class ShopProductAdapter extends RecyclerView.Adapter<ShopProductAdapter.ShopCarViewHolder> {
        private SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> mData;
        private GlideUtil glideUtil;

        public ShopProductAdapter(SparseArray<MaterialShopBean.DataBean.CategorysBean.ListBean> mData) {
            this.mData = mData;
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
        public void onBindViewHolder(@NonNull ShopCarViewHolder holder, int position) {
            // Loads the image with the rectangular style of the Glide helper.
            glideUtil.attach(holder.itemMaterialPic).loadRectangleWithNull(mData.valueAt(position).getImage(), getActivity());
            holder.tvMaterialName.setText(mData.valueAt(position).getName());
            holder.tvMaterialPrice.setText(mData.valueAt(position).getPrice() + "元");
            holder.itemMaterialNum.setText("" + mData.valueAt(position).getNumber());
            holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same add/remove path as the grid, so quantities and totals stay in step
                    // in both views.
                    handlerCarNum(1, mData.valueAt(position), true);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
            holder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the last unit drops the id from the cart; update() then notifies
                    // this adapter and closes the sheet if the cart is now empty.
                    handlerCarNum(0, mData.valueAt(position), true);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the live cart, so it changes as soon as handlerCarNum adds or removes an id.
            return mData == null ? 0 : mData.size();
        }

        public class ShopCarViewHolder extends RecyclerView.ViewHolder {
            ImageView itemMaterialPic;
            TextView tvMaterialName;
            TextView tvMaterialPrice;
            ImageView itemMaterialDelete;
            ImageView itemMaterialAdd;
            TextView itemMaterialNum;

            public ShopCarViewHolder(View itemView) {
                super(itemView);
                itemMaterialPic = itemView.findViewById(R.id.item_material_pic);
                tvMaterialName = itemView.findViewById(R.id.tv_material_name);
                tvMaterialPrice = itemView.findViewById(R.id.tv_material_price);
                itemMaterialDelete = itemView.findViewById(R.id.item_material_delete);
                itemMaterialAdd = itemView.findViewById(R.id.item_material_add);
                itemMaterialNum = itemView.findViewById(R.id.item_material_num);
            }
        }
    }

    /**
     * Links category selection with the grid in both directions: tapping a category scrolls the
     * grid to its first goods, and a user scroll that settles selects the category of the first
     * visible cell.
     */
    private void addListener() {
        materialCategoryAdapter.setOnItemSelectClickListener(new MaterialCategoryAdapter.OnItemSelectClickListener() {
            @Override
            public void OnItemListener(int position) {
                tvMaterialTitle.setText(categoryList.get(position).getName());
                materialCategoryAdapter.setSelection(position);//标记选中的分类
                rvCategory.scrollToPosition(position);
                int gridPosition;
                // The target grid position is the sum of the sizes of all earlier categories plus
                // 2; with sizes 3 and 5, tapping category 2 gives 3 + 5 + 2 = 10, and category 0
                // goes to position 0.
                if (position == 0) {
                    gridPosition = 0;
                } else {
                    gridPosition = 0;
                    for (int i = 0; i < position; i++) {
                        gridPosition += categoryList.get(i).getList().size();
                    }
                    gridPosition += 2;
                }
                // Marks this scroll as programmatic so onScrollStateChanged leaves the tapped
                // selection alone.
                scrollByUser=false;
                Log.i("on", "走了");
                // Starts a smooth scroll and then jumps directly with setSelection, which puts the
                // target cell at the top.
                hgvGoods.smoothScrollToPositionFromTop(gridPosition, 0);
                hgvGoods.setSelection(gridPosition);//设置选择的item位置显示在List顶部。
            }
        });

        hgvGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Any new touch means the user scrolls again, so scroll states once more
                        // update the category.
                        scrollByUser=true;
                        break;
                }
                // Returning false leaves the touch to the grid's normal scrolling.
                return false;
            }
        });
        hgvGoods.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Finds the category whose range [pos, pos + size) holds the first visible
                // position; with sizes 3, 5 and 4, a first visible position of 6 falls in [3, 8),
                // so category 1 is selected.
                if(scrollByUser){
                    Log.i("onScrollStateChanged", "走了");
                    pos = 0;
                    for (int i = 0; i < categoryList.size(); i++) {

                        /**第一个显示的item落在该分类的商品范围内时，选中该分类*/

                        if (pos <= view.getFirstVisiblePosition()) {
                            if (view.getFirstVisiblePosition() < pos + categoryList.get(i).getList().size()) {
                                //设置选中
                                materialCategoryAdapter.setSelection(i);//标记选中的分类
                                rvCategory.scrollToPosition(i);
                                tvMaterialTitle.setText(categoryList.get(i).getName());

                            }
                        }
                        pos = pos + categoryList.get(i).getList().size();
                    }
                }


            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only logs; category tracking happens when the scroll state changes.
                Log.i("onScroll", "走了");

            }
        });

    }

    /**
     * Handles three results: an address picked (request 100, result 101), payment done (request
     * 1000, result 11) and a city picked (CITY_REQUEST_CODE, result 101).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            strAddress = data.getStringExtra("address");
            addressId = data.getIntExtra("id", 0);
            // Reopens the order popup with the new address; with no date or time chosen the time
            // text is " ", which keeps the placeholder.
            popAppointInfo(strAddress, mSelectDate + " " + mSelectTime);
        } else if (requestCode == 1000 && resultCode == 11) {
            // A paid order empties the cart before the success screen opens for the stored order
            // id.
            clearCart();
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            intent.putExtra("id", mOrderId);
            intent.putExtra("IntentType", 120);
            startActivityForResult(intent, 1000);
        } else if (requestCode == CITY_REQUEST_CODE && resultCode == 101) {//城市选择器
            String city = data.getStringExtra("resultCity");
            // Stores the city in the shared ConstantInfo.mCity, which onResume and onHiddenChanged
            // read to decide whether location is missing.
            ConstantInfo.mCity = city;
            homeLocation.setText(city);
            // Posts the plain string "locationSelect", which this fragment's own onEvent also
            // receives; that handler reloads the goods as well.
            EventBus.getDefault().post("locationSelect");
            // Resets the grid title while the reload for the new city runs.
            tvMaterialTitle.setText("材料");
            materialShopPresenter.getMaterialShopData(searchName);
        }
    }

    /**
     * Asks the user to log in; confirming opens the login screen, and cancelling just closes the
     * dialog.
     */
    private void gotoLogin() {
        new CommonDialog.Builder(getActivity()).setCanceledOnTouchOutside(false)
                .setTitle("友情提示")
                .setMessage("您登录后才能查看信息哦！")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //EventBus的注册
    protected void registerEvent() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it isn't registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //EventBus的解注册
    protected void unRegisterEvent() {
        // Checked first so unregistering an object that isn't registered is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for every String posted on EventBus; only "locationSelect" is
     * handled, by showing the current city and reloading with the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
        if ("locationSelect".equals(data)) {
            homeLocation.setText(ConstantInfo.mCity);
            materialShopPresenter.getMaterialShopData(searchName);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is destroyed so EventBus keeps no reference to it.
        unRegisterEvent();
        super.onDestroy();
    }
}
