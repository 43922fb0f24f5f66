/*
 * Shows the detail of one maintenance sub-category and takes the user through booking it. init
 * reads the category id from the intent and asks MaintenancePresenter for the detail.
 * getMClassifyDetailSuccess then fills the views, the material list, the comment list and a
 * WebView with the rich-text introduction. Two bottom popups, the info popup and the date/time
 * popup, open each other and share the selection fields strAddress, addressId, strDate and
 * strTime. Booking calls userAppointMaintenance; appointSuccess then opens payment, and
 * onActivityResult routes the results of the address, material and payment screens back into
 * reloads or popups. The static ConstantInfo fields mDetailType, materialType and mRepairType are
 * changed here and restored to 1, 1 and 2 when the user leaves.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AppointBean;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialListBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaintenancePresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaintenanceView;
import com.valtabex.qq.zbmaintenance.ui.adapters.AppointDateAdapter;
import com.valtabex.qq.zbmaintenance.ui.adapters.AppointTimeAdapter;
import com.valtabex.qq.zbmaintenance.ui.adapters.EvaluationAdapter;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.ui.widget.MYListView;
import com.valtabex.qq.zbmaintenance.ui.widget.ObservableScrollView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.HtmlUtils;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaintenanceView so the presenter can report loading state, detail data and booking
 * results back to this screen through the callbacks further down.
 */
public class MaintenanceDetailActivity extends BaseOneActivity implements MaintenanceView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_classify_name)
    TextView tvClassifyName;
    @BindView(R.id.img_classify_pic)
    ImageView imgClassifyPic;
    @BindView(R.id.tv_material_intro)
    TextView tvMaterialIntro;
    @BindView(R.id.tv_rich_text)
    TextView tvRichText;
    @BindView(R.id.tv_select_replace)
    TextView tvSelectReplace;
    @BindView(R.id.select_material_list_view)
    MYListView selectMaterialListView;
    @BindView(R.id.rb_enter_door)
    RadioButton rbEnterDoor;
    @BindView(R.id.rb_not_enter)
    RadioButton rbNotEnter;
    @BindView(R.id.rg_ornot_enter)
    RadioGroup rgOrnotEnter;
    @BindView(R.id.people_appoint_money)
    TextView peopleAppointMoney;
    @BindView(R.id.material_money)
    TextView materialMoney;
    @BindView(R.id.transport_money)
    TextView transportMoney;
    @BindView(R.id.title_zb)
    TextView titleZb;
    @BindView(R.id.title_money)
    TextView titleMoney;
    @BindView(R.id.title_service)
    TextView titleService;
    @BindView(R.id.tv_service_evaluation)
    TextView tvServiceEvaluation;
    @BindView(R.id.v_indicator_zb)
    View vIndicatorZb;
    @BindView(R.id.v_indicator_money)
    View vIndicatorMoney;
    @BindView(R.id.v_indicator_service)
    View vIndicatorService;
    @BindView(R.id.sv_maintenance)
    ObservableScrollView svMaintenance;
    @BindView(R.id.rl_zb)
    RelativeLayout rlZb;
    @BindView(R.id.ll_money_standard)
    LinearLayout llMoneyStandard;
    @BindView(R.id.rl_money_standard)
    LinearLayout rlMoneyStandard;
    @BindView(R.id.recycle_service)
    RecyclerView recycleService;
    @BindView(R.id.ll_service_evaluation)
    LinearLayout llServiceEvaluation;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.bottom_maintenance)
    LinearLayout bottomMaintenance;
    @BindView(R.id.ll_maintenance_classify_title)
    LinearLayout llMaintenanceClassifyTitle;
    @BindView(R.id.ll_material_relation)
    LinearLayout llMaterialRelation;
    @BindView(R.id.tv_money_standard)
    TextView tvMoneyStandard;
    /**
     * Latest detail returned by the presenter; it is null until the first success. The image
     * click, the book button and popAppointTime check it first. popAppointInfo reads it without a
     * check, but it is only reached from paths that start after a load.
     */
    private MSmallClassifyDetailBean smallClassifyDetailBean;
    private GlideUtil glideUtil;
    private EvaluationAdapter evaluationAdapter;
    private AppointDateAdapter appointDateAdapter;
    private AppointTimeAdapter appointTimeAdapter;
    /**
     * Address id sent with the booking; it comes either from the detail's AddressVo or from the
     * SelectAddressActivity result.
     */
    private int addressId;
    /**
     * Selected date, written by the date wheel. While nothing is chosen, strDate + "   " + strTime
     * is exactly three spaces, and popAppointInfo treats that as "no time".
     */
    private String strDate = "";
    /**
     * Selected time slot, written by the time wheel; it is joined with strDate when the popup is
     * shown and when the booking is sent.
     */
    private String strTime = "";
    /**
     * Address text shown in the info popup; popAppointInfo treats the empty value as "no address
     * yet".
     */
    private String strAddress = "";
    private CustomDialog customDialog;
    /**
     * Sub-category id from the "smallClassifyId" extra, 0 if missing; it is sent with every detail
     * request, the material screen and the booking.
     */
    private int classifyId = 0;
    private String classifyName;
    private String role;
    private MaintenancePresenter maintenancePresenter;
    /**
     * Order id from appointSuccess, handed on to PaySuccessActivity after a successful payment.
     */
    private int orderId;
    /**
     * Request code for AddNewAddressActivity; a 102 result under this code reloads the detail so
     * the new address can arrive through AddressVo.
     */
    public final static int REQUEST_CODE_CHOOSE = 23; //只可以选择添加地址的requestCode
    private WebView moneyWebView;
    /**
     * Changed by the radio group and by the material-selection result, and sent with every detail
     * request and with the booking.
     */
    private int costType = 1;//1表示需上门，2表示不需上门

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        glideUtil = new GlideUtil();
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // Copies the launch extras; when role is "worker" the bottom bar, which holds the service
        // and booking buttons, is hidden.
        if (getIntent() != null){
            classifyId = getIntent().getIntExtra("smallClassifyId",0);
            classifyName = getIntent().getStringExtra("classifyName");
            role = getIntent().getStringExtra("role");
            // The constant is on the left, so a missing "role" extra (null) simply keeps the
            // bottom bar.
            if ("worker".equals(role)){
                bottomMaintenance.setVisibility(View.GONE);
            }
            tvTitle.setText(classifyName);
        }
        // The presenter is created, started and attached before the first request at the end of
        // init, so its callbacks have a view to reach.
        maintenancePresenter = new MaintenancePresenter(this);
        maintenancePresenter.onCreate();
        maintenancePresenter.attachView(this);
        initScrollListener();
        // Vertical scrolling is disabled so the comment list does not scroll by itself and
        // svMaintenance, which holds it, does the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleService.setLayoutManager(manager);
        evaluationAdapter = new EvaluationAdapter(this);
        recycleService.setAdapter(evaluationAdapter);
        recycleService.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,2, getResources().getColor(R.color.divide)));
        // Any change of the visit choice reloads the detail with the new costType, since the
        // prices depend on it; a checked id other than rb_enter_door maps to 2.
        rgOrnotEnter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                costType = checkedId == R.id.rb_enter_door ? 1 : 2;
                maintenancePresenter.getMClassifyDetailData(classifyId,ConstantInfo.mDetailType,costType);
            }
        });

        // First load; it uses whatever value ConstantInfo.mDetailType holds at this moment, which
        // is 1 after a normal exit from this screen.
        maintenancePresenter.getMClassifyDetailData(classifyId,ConstantInfo.mDetailType,costType);
    }

    /**
     * Runs once per detail load, so each reload (radio change, material choice, new address) drops
     * the old WebView from llMoneyStandard and adds a new one 100 ms later. moneyWebView always
     * points to the newest one.
     */
    private void initWeb(String richText) {
        //清除原版富文本
        llMoneyStandard.removeAllViews();
        //解析富文本
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moneyWebView = new WebView(MaintenanceDetailActivity.this);
                //开启js
                moneyWebView.getSettings().setJavaScriptEnabled(true);
                moneyWebView.getSettings().setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
                moneyWebView.getSettings().setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
                moneyWebView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
                // 隐藏竖向滚动条
                moneyWebView.setVerticalScrollBarEnabled(false);
                // 滚动条覆盖在内容之上
                moneyWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // UTF-8
                moneyWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                // setMixedContentMode exists only from API 21, so older devices keep their default
                // handling of http content inside the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    WebSettings webSettings = moneyWebView.getSettings();
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // The HTML comes from RichTextUtils.getHtmlData wrapping the introduction text; a
                // null base URL means relative links have no origin to resolve against.
                moneyWebView.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                // Scripts in the loaded page can reach HtmlUtils.scriptInterface under the
                // JavaScript name "control".
                moneyWebView.addJavascriptInterface(new HtmlUtils.scriptInterface(MaintenanceDetailActivity.this), "control");
                moneyWebView.setWebViewClient(new HtmlUtils.MyWebViewClient());
                llMoneyStandard.addView(moneyWebView);
            }
        },100);
    }

    /**
     * Keeps the three section tabs in step with manual scrolling. For example, with rlZb 800 px,
     * the title bar 100 px and llMoneyStandard 600 px, heightTwo is 700 and heightThree is 1300.
     * Then y=500 selects the first tab, y=900 the price tab and y=1500 the service tab.
     */
    private void initScrollListener() {
        svMaintenance.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Heights are read on every scroll event rather than cached, so they follow the
                // content after a reload or after the WebView grows.
                int heightTwo = rlZb.getHeight() - llMaintenanceClassifyTitle.getHeight();
                int heightThree = heightTwo + llMoneyStandard.getHeight();
                Log.i("heighy", "" + y);
                Log.i("heigh", "" + heightThree);
                // The floating tab bar is hidden only at the very top (y == 0) and shown for any
                // other offset.
                if (y == 0){
                    llMaintenanceClassifyTitle.setVisibility(View.GONE);
                }else {
                    llMaintenanceClassifyTitle.setVisibility(View.VISIBLE);
                }
                // The ranges are strict, so at exactly y == heightTwo or y == heightThree no
                // branch runs and the tabs keep their previous state.
                if (y > 0 && y < heightTwo){
                    titleZb.setTextColor(getResources().getColor(R.color.textSelectColor));
                    vIndicatorZb.setVisibility(View.VISIBLE);
                    titleMoney.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorMoney.setVisibility(View.INVISIBLE);
                    titleService.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorService.setVisibility(View.INVISIBLE);
                }else if (y > heightTwo && y < heightThree){
                    titleZb.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorZb.setVisibility(View.INVISIBLE);
                    titleMoney.setTextColor(getResources().getColor(R.color.textSelectColor));
                    vIndicatorMoney.setVisibility(View.VISIBLE);
                    titleService.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorService.setVisibility(View.INVISIBLE);
                }else if (y > heightThree){
                    titleZb.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorZb.setVisibility(View.INVISIBLE);
                    titleMoney.setTextColor(getResources().getColor(R.color.textColor));
                    vIndicatorMoney.setVisibility(View.INVISIBLE);
                    titleService.setTextColor(getResources().getColor(R.color.textSelectColor));
                    vIndicatorService.setVisibility(View.VISIBLE);
                }
                // Both positions are read into the reused arrays only to be logged; nothing else
                // in the listener uses them.
                tvServiceEvaluation.getLocationInWindow(locationInWindow);
                Log.i("LocationY", "" + locationInWindow[1]);
                tvServiceEvaluation.getLocationOnScreen(locationOnScreen);
                Log.i("Location1Y", "" + locationOnScreen[1]);

            }
        });
    }
    /**
     * Allocated once and overwritten on each scroll event by the two location calls above.
     */
    int[] locationInWindow = new int[2];
    int[] locationOnScreen = new int[2];

    /**
     * One handler for all bound clicks, told apart by view id.
     */
    @OnClick({R.id.back, R.id.tv_select_replace, R.id.tv_service, R.id.tv_appoint, R.id.title_zb, R.id.title_money, R.id.title_service,R.id.img_classify_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_classify_pic:
                // Preview opens only after a detail has loaded, using the same image URL shown in
                // imgClassifyPic.
                if (smallClassifyDetailBean != null){
                    ImagePreview.getInstance()
                            .setContext(this)
                            .setImage(smallClassifyDetailBean.getData().getImage())
                            .start();
                }
                break;
            // Restores the static ConstantInfo values that getMClassifyDetailSuccess and
            // onActivityResult change, the same way onBackPressed does, before closing.
            case R.id.back:
                ConstantInfo.materialType = 1;
                ConstantInfo.mDetailType = 1;
                ConstantInfo.mRepairType = 2;//1表示更换维修，2表示简单维修
                finish();
                break;
            case R.id.tv_select_replace:
                // Request code 100 is also used for SelectAddressActivity; onActivityResult tells
                // them apart by result code, 102 for a material choice and 101 for an address.
                Intent intent = new Intent(this, SelectMaterialActivity.class);
                intent.putExtra("id", classifyId);
                startActivityForResult(intent, 100);
                break;
            case R.id.title_zb:
                // The first section scrolls to its top with no offset; the other two subtract 45dp
                // converted to pixels.
                svMaintenance.scrollTo(0, rlZb.getTop());
                // The tab highlight is set here directly because scrollTo alone may land on a
                // strict boundary that the scroll listener ignores.
                titleZb.setTextColor(getResources().getColor(R.color.textSelectColor));
                vIndicatorZb.setVisibility(View.VISIBLE);
                titleMoney.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorMoney.setVisibility(View.INVISIBLE);
                titleService.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorService.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_money:
                svMaintenance.scrollTo(0, rlMoneyStandard.getTop() - MyApplication.getPxFromDp(45));
                titleZb.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorZb.setVisibility(View.INVISIBLE);
                titleMoney.setTextColor(getResources().getColor(R.color.textSelectColor));
                vIndicatorMoney.setVisibility(View.VISIBLE);
                titleService.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorService.setVisibility(View.INVISIBLE);
                break;
            case R.id.title_service:
                svMaintenance.scrollTo(0, llServiceEvaluation.getTop() - MyApplication.getPxFromDp(45));
                titleZb.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorZb.setVisibility(View.INVISIBLE);
                titleMoney.setTextColor(getResources().getColor(R.color.textColor));
                vIndicatorMoney.setVisibility(View.INVISIBLE);
                titleService.setTextColor(getResources().getColor(R.color.textSelectColor));
                vIndicatorService.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_service:
                // The call is placed only after the user confirms; outside touches do not close
                // the dialog.
                new CommonDialog.Builder(MaintenanceDetailActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("友情提示")
                        .setMessage("确定要给优修客服打电话吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RichTextUtils.requestPermission(ConstantInfo.servicePhone,MaintenanceDetailActivity.this);
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_appoint:
                // With "no visit" chosen and mRepairType still 2 (no material chosen), booking is
                // refused, because that combination would leave nothing to book.
                if (rbNotEnter.isChecked() && ConstantInfo.mRepairType == 2){
                    ToastUtil.showToast("您必须选择材料哦");
                }else if (smallClassifyDetailBean != null){
                    // A default address in the loaded detail overrides any earlier choice in
                    // strAddress and addressId each time the book button is pressed.
                    if (smallClassifyDetailBean.getData().getAddressVo() != null){
                        addressId = smallClassifyDetailBean.getData().getAddressVo().getId();
                        strAddress = smallClassifyDetailBean.getData().getAddressVo().getAddress() + smallClassifyDetailBean.getData().getAddressVo().getDetailAddress() +
                                "\n" + smallClassifyDetailBean.getData().getAddressVo().getName() + ": " + smallClassifyDetailBean.getData().getAddressVo().getPhone();
                    }
                    // Without a chosen date and time this passes "   ", so the popup hides the
                    // time row.
                    popAppointInfo(strAddress, strDate + "   " + strTime);
                }
                break;
        }
    }

    /**
     * Bottom popup with date and time wheels whose items come from the loaded detail. Each wheel
     * writes its value into strDate or strTime as soon as it reports a selection, so the values
     * stay even after Cancel.
     */
    private void popAppointTime() {
        PopupWindow popupTime = new PopupWindow();
        View convertView = LayoutInflater.from(MaintenanceDetailActivity.this).inflate(R.layout.layout_appoint_time, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOk = convertView.findViewById(R.id.tv_ok);
        WheelView dateWheelView = convertView.findViewById(R.id.date_wheelView);
        WheelView timeWheelView = convertView.findViewById(R.id.time_wheelView);

        if (smallClassifyDetailBean != null){
            dateWheelView.setItems(smallClassifyDetailBean.getData().getRepairDates());
            dateWheelView.setTextColor(getResources().getColor(R.color.date_true));
            dateWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    strDate = item;
                }
            });

            timeWheelView.setItems(smallClassifyDetailBean.getData().getRepairTimes());
            timeWheelView.setTextColor(getResources().getColor(R.color.date_true));
            timeWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    strTime = item;
                }
            });
        }



        // Cancel reopens the info popup with "   ", which hides the time row for that showing.
        // strDate and strTime still hold any scrolled values and return on the next full reopen.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupTime.dismiss();
                popAppointInfo(strAddress, "   ");
            }
        });

        // OK reopens the info popup with the date and time joined by three spaces, the same format
        // used everywhere else on this screen.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupTime.dismiss();
                popAppointInfo(strAddress, strDate + "   " + strTime);
            }
        });


        popupTime.setContentView(convertView);
        popupTime.setWidth(MyApplication.screenWidth);
        popupTime.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown only if the detail is null; otherwise the wheels are left empty.
        popupTime.setBackgroundDrawable(new ColorDrawable(0));//设置为0，全透明，但不能删掉这一句话，否则点击其他部分不会消失
        //如果希望点击外部或者返回键时隐藏popupwindow，必须同时实现下面三个函数
        popupTime.setTouchable(true);
        popupTime.setOutsideTouchable(true);
        popupTime.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the activity window to 30% while the popup is open; poponDismissListener restores
        // full opacity on dismiss.
        backgroundAlpha(0.3f);
        popupTime.setFocusable(true);
        // Anchored to the bottom-left of rl_detail at full screen width, so it slides up from the
        // bottom edge.
        popupTime.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        popupTime.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Shared by both popups. Whichever one closes restores the window alpha to 1, and the popup
     * that opens next dims it again.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Summary popup for booking. An address of "" hides the address row and a time of exactly "
     * " hides the time row, and the row labels change only when a value is present. The total
     * comes from the detail's payPrice.
     */
    private void popAppointInfo(String address, String time) {
        PopupWindow popupWindow = new PopupWindow();
        View convertView = LayoutInflater.from(MaintenanceDetailActivity.this).inflate(R.layout.layout_appoint_info, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        TextView selectAddress = convertView.findViewById(R.id.select_address);
        TextView tvServiceAddress = convertView.findViewById(R.id.tv_service_address);
        TextView selectTime = convertView.findViewById(R.id.select_time);
        TextView tvServiceTime = convertView.findViewById(R.id.tv_service_time);
        TextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
        Button btnAppointNow = convertView.findViewById(R.id.btn_appoint_now);

        popupWindow.setContentView(convertView);
        if (!"".equals(address)) {
            selectAddress.setText("服务地址");
            tvServiceAddress.setVisibility(View.VISIBLE);
        } else {
            tvServiceAddress.setVisibility(View.GONE);
        }
        if (!"   ".equals(time)) {
            selectTime.setText("服务时间");
            tvServiceTime.setVisibility(View.VISIBLE);
        } else {
            tvServiceTime.setVisibility(View.GONE);
        }
        tvServiceAddress.setText(address);
        tvServiceTime.setText(time);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Reads smallClassifyDetailBean without a null check; every path into this method starts
        // after a detail has loaded.
        tvTotalMoney.setText(smallClassifyDetailBean.getData().getPayPrice() + "元");
        btnAppointNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking is checked against what the popup shows: a hidden address row, or a time
                // text of exactly three spaces, stops it with a toast.
                if (tvServiceAddress.getVisibility() == View.GONE){
                    ToastUtil.showToast("请选择您的服务地址");
                }else if ("   ".equals(tvServiceTime.getText().toString())){
                    ToastUtil.showToast("请选择您要预约的时间！");
                }else {
                    popupWindow.dismiss();
                    // The booking joins date and time with a single space, unlike the three spaces
                    // used for display; for example, strDate "D" and strTime "T" are sent as "D
                    // T".
                    maintenancePresenter.userAppointMaintenance(classifyId,ConstantInfo.mRepairType,strDate + " " +strTime,addressId,costType);
                }
            }
        });

        selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an address present, the user picks from the list (request 100, result 101
                // brings back "address" and "id"). Without one, they add a new address
                // (REQUEST_CODE_CHOOSE, result 102 reloads the detail). Either result path reopens
                // or refreshes the popup.
                if (!"".equals(address)) {
                    //弹到地址列表
                    Intent intent = new Intent(MaintenanceDetailActivity.this, SelectAddressActivity.class);
                    intent.putExtra("type", "select");
                    startActivityForResult(intent, 100);
                } else {
                    //弹到添加新地址
                    Intent intent = new Intent(MaintenanceDetailActivity.this, AddNewAddressActivity.class);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }
                popupWindow.dismiss();
            }
        });

        // Only one popup is open at a time: this one closes before the time popup opens, and the
        // time popup reopens this one when it closes.
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popAppointTime();
            }
        });

        popupWindow.setWidth(MyApplication.screenWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is set up the same way as the time popup: full width, transparent background,
        // dismissed by outside touch or back, and dims the window while open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置为0，全透明，但不能删掉这一句话，否则点击其他部分不会消失
        //如果希望点击外部或者返回键时隐藏popupwindow，必须同时实现下面三个函数
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new poponDismissListener());
    }
    /**
     * 设置首选界面透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * The presenter drives these two around its requests; customDialog is built in init, before
     * any request starts.
     */
    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getMClassifyDataSuccess(MClassifyBean mClassifyBean) {

    }

    @Override
    public void getMClassifyDataFailed(String msg) {

    }

    /**
     * Called on each load. It stores the bean for the popups, switches between the placeholder and
     * the comment list, fills the name, image, material text and labour cost, and rebuilds the
     * material list before reloading the introduction WebView.
     */
    @Override
    public void getMClassifyDetailSuccess(MSmallClassifyDetailBean smallClassifyDetailBean) {
        this.smallClassifyDetailBean = smallClassifyDetailBean;
        // An empty comment list shows the placeholder and does not hand the empty list to the
        // adapter.
        if (smallClassifyDetailBean.getData().getCommentVos().size() == 0){
            llPlaceholder.setVisibility(View.VISIBLE);
        }else {
            llPlaceholder.setVisibility(View.GONE);
            evaluationAdapter.setData(smallClassifyDetailBean.getData().getCommentVos());
        }
        tvClassifyName.setText(smallClassifyDetailBean.getData().getName());
        glideUtil.attach(imgClassifyPic).injectImageWithNull(smallClassifyDetailBean.getData().getImage());
        tvMaterialIntro.setText(smallClassifyDetailBean.getData().getMaterialStr() + "");
        peopleAppointMoney.setText(smallClassifyDetailBean.getData().getLaborCost() + "元");
        // The visit option repeats the labour cost, for example "需上门(50元)" when getLaborCost() is
        // 50.
        rbEnterDoor.setText("需上门(" +smallClassifyDetailBean.getData().getLaborCost() + "元)");
        // When material data is present, the material block shows material and freight costs. When
        // it is absent, the block is hidden, the button reads "选择" and mRepairType returns to 2,
        // which the book button then checks.
        if (smallClassifyDetailBean.getData().getMaterialVos() != null){
            llMaterialRelation.setVisibility(View.VISIBLE);
            materialMoney.setText(smallClassifyDetailBean.getData().getMaterialCost() + "元");
            transportMoney.setText(smallClassifyDetailBean.getData().getFreightCost() + "元");
            materialShowAdapter = new MaterialShowAdapter(smallClassifyDetailBean.getData().getMaterialVos());
            selectMaterialListView.setAdapter(materialShowAdapter);
        }else {
            tvSelectReplace.setText("选择");
            ConstantInfo.mRepairType = 2;
            List<MSmallClassifyDetailBean.DataBean.MaterialVosBean> mData = new ArrayList<>();
            // An empty list rather than null, so the list view is cleared of any earlier
            // materials.
            materialShowAdapter = new MaterialShowAdapter(mData);
            selectMaterialListView.setAdapter(materialShowAdapter);
            llMaterialRelation.setVisibility(View.GONE);
        }
        initWeb(smallClassifyDetailBean.getData().getIntroduce());
    }

    /**
     * A failed load leaves the previous bean and the views as they were.
     */
    @Override
    public void getMClassifyDetailFailed(String msg) {

    }

    @Override
    public void getMaterialListDataSuccess(MaterialListBean materialListBean) {

    }

    @Override
    public void getMaterialListDataFailed(String msg, int code) {

    }

    @Override
    public void saveMaterialSuccess(String msg) {

    }

    @Override
    public void saveMaterialFailed(String msg, int code) {

    }

    @Override
    public void appointSuccess(AppointBean appointBean) {
        if (appointBean != null){
            orderId = appointBean.getData().getId();
            ToastUtil.showToast(appointBean.getMessage());
            Intent intent = new Intent(MaintenanceDetailActivity.this,PayCheckStandActivity.class);
            intent.putExtra("buyType",1);
            intent.putExtra("id",appointBean.getData().getId());
            intent.putExtra("labor",appointBean.getData().getLaborCost());
            intent.putExtra("payPrice",appointBean.getData().getPayPrice());
            intent.putExtra("material",appointBean.getData().getMaterialCost());
            intent.putExtra("freight",appointBean.getData().getFreightCost());
            startActivityForResult(intent,1000);
        }
    }

    @Override
    public void appointFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    private MaterialShowAdapter materialShowAdapter;

    /**
     * Routes results by request and result code. Under 100, result 101 is an address and result
     * 102 a material choice. Under 1000, result 11 opens PaySuccessActivity under 1000 again, and
     * 10 or 8 close this screen. A 102 under REQUEST_CODE_CHOOSE reloads after adding an address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) { //来自于选择地址
            // Result 101 is expected to carry a non-null Intent with "address" and "id"; the info
            // popup then reopens with the current date and time.
            strAddress = data.getStringExtra("address");
            addressId = data.getIntExtra("id", 0);
            popAppointInfo(strAddress, strDate + "   " + strTime);
        } else if (requestCode == 100 && resultCode == 102) {//来自于维修选择
            // A material choice switches the statics to detail type 2 and repair type 1. The
            // reload then returns the material data, and the book button's material check no
            // longer blocks.
            ConstantInfo.materialType = 2;
            ConstantInfo.mDetailType = 2;
            ConstantInfo.mRepairType = 1;//1表示更换维修，2表示简单维修
            tvSelectReplace.setText("更换");
            // costType is taken again from the radio buttons so the reload matches what is on
            // screen.
            if (rbEnterDoor.isChecked()){
                costType = 1;
            }else {
                costType = 2;
            }
            maintenancePresenter.getMClassifyDetailData(classifyId,ConstantInfo.mDetailType,costType);
        }
        else if (requestCode == 1000 && resultCode == 11){//支付成功直接跳转
            Intent intent = new Intent(MaintenanceDetailActivity.this,PaySuccessActivity.class);
            intent.putExtra("id",orderId);
            intent.putExtra("IntentType",140);
            // Request 1000 is reused, so PaySuccessActivity's 10, 8 or 11 results come back
            // through these same branches.
            startActivityForResult(intent,1000);
        }else if (requestCode == 1000 && resultCode == 10){
            finish();
        }else if (requestCode == 1000 && resultCode == 8){
            finish();
        }else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == 102){
            maintenancePresenter.getMClassifyDetailData(classifyId,ConstantInfo.mDetailType,costType);
        }
    }

    /**
     * Read-only rows for the chosen materials; a null list counts as zero rows.
     */
    private class MaterialShowAdapter extends BaseAdapter {
        List<MSmallClassifyDetailBean.DataBean.MaterialVosBean> mData;

        public MaterialShowAdapter(List<MSmallClassifyDetailBean.DataBean.MaterialVosBean> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused via the holder stored in the view tag. The price column shows price
         * times quantity, for example 12 × 3 gives "36元".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MShowViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_select_material, null);
                ScreenAdapterTools.getInstance().loadView(convertView);
                holder = new MShowViewHolder();
                holder.itemMaterialName = convertView.findViewById(R.id.item_material_name);
                holder.itemMaterialNum = convertView.findViewById(R.id.item_material_num);
                holder.itemMaterialPrice = convertView.findViewById(R.id.item_material_price);
                convertView.setTag(holder);
            } else {
                holder = (MShowViewHolder) convertView.getTag();
            }
            holder.itemMaterialName.setText(mData.get(position).getName());
            holder.itemMaterialNum.setText(mData.get(position).getNumber() + "");
            holder.itemMaterialPrice.setText((mData.get(position).getPrice() * mData.get(position).getNumber()) + "元");
            return convertView;
        }

        class MShowViewHolder {
            TextView itemMaterialName;
            TextView itemMaterialNum;
            TextView itemMaterialPrice;
        }
    }

    /**
     * Restores the same static defaults as the back button; they are set after super, so the
     * restore happens while the screen is already finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ConstantInfo.materialType = 1;
        ConstantInfo.mDetailType = 1;
        ConstantInfo.mRepairType = 2;//1表示更换维修，2表示简单维修
    }

    /**
     * Forwards the pause to the presenter, if one was created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (maintenancePresenter != null){
            maintenancePresenter.pause();
        }

    }

    /**
     * The WebView is emptied, detached from its parent and destroyed before super.onDestroy. The
     * presenter is stopped and cleared so that no callback reaches this activity afterwards.
     */
    @Override
    public void onDestroy() {
        if (moneyWebView != null){
            moneyWebView.loadDataWithBaseURL(null,"", "text/html","utf-8", null);
            moneyWebView.clearHistory();
            ((ViewGroup)moneyWebView.getParent()).removeView(moneyWebView);
            moneyWebView.destroy();
            moneyWebView = null;
        }
        if (maintenancePresenter != null){
            maintenancePresenter.onStop();
            maintenancePresenter = null;
        }
        super.onDestroy();
    }
}
