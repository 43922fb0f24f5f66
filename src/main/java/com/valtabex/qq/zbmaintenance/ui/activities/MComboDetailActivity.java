/*
 * Shows one service package's detail screen, with its title, yearly price and rich-text content,
 * loaded through MComboPresenter. It then collects buyer details in a bottom popup and submits a
 * purchase. The popup is rebuilt on every open. Before opening the address, start-date or years
 * picker, it copies the typed text into activity fields and dismisses itself; each picker then
 * reopens it through popAppointInfo with the saved values. payPrice is the chosen year count times
 * unitPrice, where unitPrice comes from the detail response. After a successful purchase it starts
 * the pay screen and handles that screen's result codes in onActivityResult.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MComboPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.HtmlUtils;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.ywp.addresspickerlib.AddressPickerView;
import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the MComboView for its presenter; of the view callbacks, only the progress, detail and
 * purchase ones do anything here.
 */
public class MComboDetailActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.combo_price)
    TextView comboPrice;
    @BindView(R.id.img_combo_insurance)
    ImageView imgComboInsurance;
    @BindView(R.id.ll_add_web)
    LinearLayout llAddWeb;
    private CustomDialog customDialog;
    private MComboPresenter mComboPresenter;
    private WebView comboWebView;
    /**
     * Package id taken from the launching intent; it is sent with both the detail request and the
     * purchase request.
     */
    private int id;
    private PopupWindow citySelectWindow;
    /**
     * Choices and typed text kept in fields so they survive the popup being discarded and rebuilt;
     * an empty string means nothing has been entered yet, and the popup then keeps its layout
     * placeholder.
     */
    private String selectArea = "";
    private String selectStartDate = "";
    private String selectYears = "";
    private String inputName = "";
    private String inputPhone = "";
    private String inputIdNumber = "";
    private String inputDetailAddress = "";
    /**
     * Today's date, captured once in init; mMonth is 1-based and all three values serve as the
     * earliest selectable start date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Total to pay, recomputed whenever a year option is chosen; it stays 0 until then, so the
     * form first shows "0.0元".
     */
    private double payPrice = 0;
    /**
     * Per-year price copied from the detail response; it is 0 until that response arrives.
     */
    private double unitPrice = 0;
    private PopupWindow yearsWindow;
    private PopupWindow popupWindow;
    private YearsAdapter yearsAdapter;
    /**
     * 1 selects the repair-package variant of titles, icon and pay type; any other value,
     * including the default 0, selects the other variant.
     */
    private int mType = 0;
    private ComboDetailBean comboDetailBean;
    /**
     * True once the wheel has reported a selection since the years window opened; OK and Cancel
     * reset it to false.
     */
    private boolean isSelect =false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
            mType = getIntent().getIntExtra("type", 0);
            if (mType == 1) {
                tvTitle.setText("维修套餐详情");
                imgComboInsurance.setImageResource(R.mipmap.icon_combo_price);
            } else {
                tvTitle.setText("精品套餐详情");
                imgComboInsurance.setImageResource(R.mipmap.icon_baoxian_s);
            }
        }
        final Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March yields 2 and is stored as 3, the form the date
        // picker range calls use.
        mMonth = now.get(Calendar.MONTH) + 1;
        mDay = now.get(Calendar.DAY_OF_MONTH);
        // The presenter is created, then attached, then asked for the detail; the answer arrives
        // in getMComboDetailSuccess or getMComboDetailFailed.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
        mComboPresenter.getComboDetailData(id, mType);
    }

    @OnClick({R.id.back, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_buy_now:
                // Passes the saved selections so a reopened form shows what was chosen before.
                popAppointInfo(selectArea, selectYears, selectStartDate);
                break;
        }
    }

    /**
     * Builds the content WebView on a Handler created on the calling thread, 100 ms later, then
     * appends it to llAddWeb; every call adds one more WebView.
     */
    private void initWeb(String richText) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @SuppressLint("JavascriptInterface")
            @Override
            public void run() {
                comboWebView = new WebView(MComboDetailActivity.this);
                comboWebView.getSettings().setJavaScriptEnabled(true);
                comboWebView.getSettings().setSupportZoom(true);
                comboWebView.getSettings().setBuiltInZoomControls(true);
                comboWebView.getSettings().setDisplayZoomControls(false);
                //设置不显示垂直滚动条
                comboWebView.setVerticalScrollBarEnabled(false);
                comboWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                comboWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    comboWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // The HTML wrapper comes from RichTextUtils.getHtmlData; with a null base URL,
                // relative links in the content have no origin to resolve against.
                comboWebView.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(richText), "text/html", "UTF-8", null);
                // Page scripts can reach the HtmlUtils.scriptInterface object under the name
                // "control".
                comboWebView.addJavascriptInterface(new HtmlUtils.scriptInterface(MComboDetailActivity.this), "control");
                comboWebView.setWebViewClient(new HtmlUtils.MyWebViewClient());
                llAddWeb.addView(comboWebView);
            }
        }, 100);
    }

    /**
     * Rebuilds the buy form popup from scratch. The three arguments and the saved input fields are
     * applied only when non-empty, so untouched pickers keep their layout placeholder text. The
     * validation in the pay button relies on that placeholder text.
     */
    private void popAppointInfo(final String address, String years, String startDate) {
        popupWindow = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_pop_buy_combo, null);

        ScreenAdapterTools.getInstance().loadView(convertView);

        TextView tvTitleDetail = convertView.findViewById(R.id.tv_title_detail);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        final EditText edtInputName = convertView.findViewById(R.id.edt_input_name);
        final EditText edtInputPhone = convertView.findViewById(R.id.edt_input_phone);
        final EditText edtInputId = convertView.findViewById(R.id.edt_input_id);
        final TextView selectAddress = convertView.findViewById(R.id.select_address);
        final EditText edtInputDetailAddress = convertView.findViewById(R.id.edt_input_detail_address);
        final TextView selectStartDate = convertView.findViewById(R.id.select_start_date);
        final TextView selectYears = convertView.findViewById(R.id.select_years);
        TextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
        // The phone field starts with the logged-in user's number; a value the user typed earlier
        // replaces it just below.
        edtInputPhone.setText(ConstantInfo.userPhone);
        // payPrice is a double, so 2 years at 150.0 shows as "300.0元".
        tvTotalMoney.setText(payPrice + "元");
        if (mType == 1) {
            tvTitleDetail.setText("维修信息完善");
        } else {
            tvTitleDetail.setText("投保信息填写");
        }
        Button btnPayNow = convertView.findViewById(R.id.btn_pay_now);
        popupWindow.setContentView(convertView);
        if (!"".equals(address)) {
            selectAddress.setText(address);
            selectAddress.setTextColor(getResources().getColor(R.color.textColorTwo));
        }
        if (!"".equals(years)) {
            selectYears.setText(years);
            selectYears.setTextColor(getResources().getColor(R.color.textColorTwo));
        }
        if (!"".equals(startDate)) {
            selectStartDate.setText(startDate);
            selectStartDate.setTextColor(getResources().getColor(R.color.textColorTwo));
        }
        if (!"".equals(inputName)) {
            edtInputName.setText(inputName);
        }
        if (!"".equals(inputPhone)) {
            edtInputPhone.setText(inputPhone);
        }
        if (!"".equals(inputIdNumber)) {
            edtInputId.setText(inputIdNumber);
        }
        if (!"".equals(inputDetailAddress)) {
            edtInputDetailAddress.setText(inputDetailAddress);
        }
        // Closing only dismisses the form; typed text that was not saved by a picker click is
        // lost.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text is copied into fields before dismissing, because this popup and its
                // EditTexts are discarded; the next popAppointInfo call restores them.
                inputName = edtInputName.getText().toString();
                inputPhone = edtInputPhone.getText().toString();
                inputIdNumber = edtInputId.getText().toString();
                inputDetailAddress = edtInputDetailAddress.getText().toString();
                popupWindow.dismiss();
                Intent intent = new Intent(MComboDetailActivity.this, SelectAddressFromMapActivity.class);
                // Request code 100; onActivityResult reopens the form only when the map screen
                // returns result code 102.
                startActivityForResult(intent, 100);
            }
        });
        selectStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputName = edtInputName.getText().toString();
                inputPhone = edtInputPhone.getText().toString();
                inputIdNumber = edtInputId.getText().toString();
                inputDetailAddress = edtInputDetailAddress.getText().toString();
                popupWindow.dismiss();
                selectDate();
            }
        });
        selectYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputName = edtInputName.getText().toString();
                inputPhone = edtInputPhone.getText().toString();
                inputIdNumber = edtInputId.getText().toString();
                inputDetailAddress = edtInputDetailAddress.getText().toString();
                popupWindow.dismiss();
                selectYears();
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in form order, and the first missing one shows its toast and
                // stops; nothing is sent until all pass.
                String userName = edtInputName.getText().toString();
                String userPhone = edtInputPhone.getText().toString();
                String userId = edtInputId.getText().toString();
                String address = selectAddress.getText().toString();
                String detailAddress = edtInputDetailAddress.getText().toString();
                String startDate = selectStartDate.getText().toString();
                String selectYear = selectYears.getText().toString();
                if ("".equals(userName)) {
                    ToastUtil.showToast("请输入您的名字！");
                } else if ("".equals(userPhone)) {
                    ToastUtil.showToast("请输入您的手机号！");
                } else if ("".equals(userId)) {
                    ToastUtil.showToast("请输入您的身份证号");
                } else if ("请选择您的地址".equals(address)) {
                    ToastUtil.showToast("请选择您的地址");
                } else if ("".equals(detailAddress)) {
                    ToastUtil.showToast("请输入您的详细地址");
                } else if ("请选择开始日期".equals(startDate)) {
                    ToastUtil.showToast("请选择开始日期");
                } else if ("请选择年限".equals(selectYear)) {
                    ToastUtil.showToast("请选择年限");
                } else {
                    // 年限可能带或不带"年"后缀
                    int number = selectYear.contains("年")
                            ? Integer.parseInt(selectYear.substring(0, selectYear.length() - 1))
                            : Integer.parseInt(selectYear);
                    // The year count is parsed from the displayed text, for example "3年" becomes
                    // 3. Text that is not digits after removing the suffix throws
                    // NumberFormatException. payPrice is sent as last computed, not recalculated
                    // from the parsed number.
                    mComboPresenter.toBuyCombo(id, userName, userPhone, userId, address, detailAddress, startDate, number, payPrice, mType);
                }
            }
        });


        // Full screen width, with a height that wraps the form.
        popupWindow.setWidth(MyApplication.screenWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the activity window to 30% alpha; poponDismissListener restores it to full opacity
        // when any of these popups closes.
        backgroundAlpha(0.3f);
        popupWindow.setFocusable(true);
        // Anchored to the root layout at the bottom-left, so the form slides up from the bottom
        // edge.
        popupWindow.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popupWindow.setOnDismissListener(new poponDismissListener());
    }


    /**
     * Region picker popup; confirming stores the chosen address text and reopens the buy form with
     * it. The region codes are ignored.
     */
    private void selectCityPopWindow() {
        citySelectWindow = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_city_select, null);
        AddressPickerView addressView = convertView.findViewById(R.id.apvAddress);
        citySelectWindow.setContentView(convertView);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                selectArea = address;
                citySelectWindow.dismiss();
                popAppointInfo(selectArea, selectYears, selectStartDate);
            }
        });

        citySelectWindow.setWidth(MyApplication.screenWidth);
        citySelectWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        citySelectWindow.setBackgroundDrawable(new ColorDrawable(0));
        citySelectWindow.setTouchable(true);
        citySelectWindow.setOutsideTouchable(true);
        citySelectWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        citySelectWindow.setFocusable(true);
        citySelectWindow.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        citySelectWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Bottom date picker limited to today through 31 December 2150, with today preselected.
     */
    private void selectDate() {

        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(mYear, mMonth, mDay);//开始范围
        picker.setRangeEnd(2150, 12, 31);//结束范围
        picker.setSelectedItem(mYear, mMonth, mDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored as the picker's year, month and day strings joined by "-", and shown
                // as-is in the form and sent with the purchase.
                selectStartDate = year + "-" + month + "-" + day;
                popAppointInfo(selectArea, selectYears, selectStartDate);
            }
        });
        picker.show();

    }

    /**
     * Shows the year options from the detail response both as a clickable list and as a wheel, in
     * a popup one third of the screen high. Before the detail has loaded, comboDetailBean is null,
     * so both are left empty and OK only reopens the form.
     */
    private void selectYears() {
        yearsWindow = new PopupWindow(this);
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_years_select, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        RecyclerView recycleYears = convertView.findViewById(R.id.recycle_years);
        WheelView<String> yearWheelView = convertView.findViewById(R.id.year_wheelView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOk = convertView.findViewById(R.id.tv_ok);
        yearsWindow.setContentView(convertView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleYears.setLayoutManager(manager);
        if (comboDetailBean != null) {
            yearsAdapter = new YearsAdapter(comboDetailBean.getData().getYears());
            recycleYears.setAdapter(yearsAdapter);
            yearWheelView.setData(comboDetailBean.getData().getYears());
            yearWheelView.setShowDivider(true);

            yearWheelView.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onWheelScroll(int scrollOffsetY) {

                }

                @Override
                public void onWheelItemChanged(int oldPosition, int newPosition) {

                }

                @Override
                public void onWheelSelected(int position) {
                    // A wheel selection updates the choice and the price at once; for example,
                    // "2年" at unitPrice 150.0 gives payPrice 300.0.
                    isSelect = true;
                    selectYears = comboDetailBean.getData().getYears().get(position);
                    if(selectYears.contains("年")) {
                        payPrice = Integer.parseInt(selectYears.substring(0, selectYears.length() - 1)) * unitPrice;
                    }else{
                        payPrice = Integer.parseInt(selectYears) * unitPrice;
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }
            });
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearsWindow.dismiss();
                // If the wheel reported nothing since opening, OK falls back to the first option,
                // so the form never returns from OK with no years when options exist.
                if(!isSelect&&comboDetailBean!=null&&comboDetailBean.getData().getYears().size()>0){
                    selectYears = comboDetailBean.getData().getYears().get(0);
                    if(selectYears.contains("年")) {
                        payPrice = Integer.parseInt(selectYears.substring(0, selectYears.length() - 1)) * unitPrice;
                    }else{
                        payPrice = Integer.parseInt(selectYears) * unitPrice;
                    }
                }
                // isSelect is cleared after reopening the form, so the next years window starts
                // fresh.
                popAppointInfo(selectArea, selectYears, selectStartDate);
                isSelect = false;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearsWindow.dismiss();
                // Cancel does not undo a years value or price already set by the wheel while the
                // window was open.
                popAppointInfo(selectArea, selectYears, selectStartDate);
                isSelect = false;
            }
        });
        yearsWindow.setWidth(MyApplication.screenWidth);
        yearsWindow.setHeight(MyApplication.screenHeight / 3);
        yearsWindow.setBackgroundDrawable(new ColorDrawable(0));
        yearsWindow.setTouchable(true);
        yearsWindow.setOutsideTouchable(true);
        yearsWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        yearsWindow.setFocusable(true);
        yearsWindow.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        yearsWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Changes the alpha of the whole activity window; 1.0 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0 ~ 1.0之间
        getWindow().setAttributes(lp);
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
    public void getMComboSuccess(AllComboBean bean) {

    }

    @Override
    public void getMComboFailed(String msg) {

    }

    /**
     * Keeps the bean for the years picker, replaces the title with the package title, and stores
     * the per-year price before loading the rich-text content.
     */
    @Override
    public void getMComboDetailSuccess(ComboDetailBean detailBean) {
        this.comboDetailBean = detailBean;
        tvTitle.setText(detailBean.getData().getTitle() + "详情");
        comboPrice.setText(detailBean.getData().getTitle() + "  " + detailBean.getData().getPrice() + "元/年");
        unitPrice = detailBean.getData().getPrice();
        initWeb(detailBean.getData().getContent());
    }

    @Override
    public void getMComboDetailFailed(String msg) {

    }

    /**
     * Opens the pay screen with buyType 2 for the repair variant and 3 otherwise, passing the
     * order values returned by the server rather than the local ones.
     */
    @Override
    public void buyComboSuccess(ComboBuyBean bean) {
        Intent intent = new Intent(this, PayCheckStandActivity.class);
        if (mType == 1) {
            intent.putExtra("buyType", 2);
        } else {
            intent.putExtra("buyType", 3);
        }
        intent.putExtra("id", bean.getData().getId());
        intent.putExtra("year", bean.getData().getNumber());
        intent.putExtra("unitPrice", bean.getData().getUnitPrice());
        intent.putExtra("payPrice", bean.getData().getPayPrice());
        // Appending "" turns the insurance number into a String extra, whatever its type.
        intent.putExtra("orderNumber", bean.getData().getInsuranceNo() + "");
        // The form is dismissed here because a failed purchase leaves it open for correction.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        startActivityForResult(intent, 1000);
    }

    @Override
    public void buyComboFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void mComboDeclareSuccess(String msg) {

    }

    @Override
    public void mComboDeclareFailed(String msg) {

    }

    @Override
    public void getMyBuyComboSuccess(MyBuyComboBean bean) {

    }

    @Override
    public void getMyBuyComboFailed(String msg) {

    }

    @Override
    public void deleteMyComboSuccess(String msg) {

    }

    @Override
    public void deleteMyComboFailed(String msg) {

    }

    @Override
    public void updateMorePictureSuccess(String msg, String images) {

    }

    @Override
    public void updateMorePictureFailed(String msg) {

    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean diffRoleBean) {

    }

    @Override
    public void getDiffRoleFailed(String msg) {

    }

    /**
     * Shared dismiss listener for every popup in this screen; it only restores the window alpha
     * that backgroundAlpha(0.3f) lowered when the popup opened.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 11 from the pay screen opens the success screen under the same request code, so
        // that screen's result also comes back here; result 10 closes this screen.
        if (requestCode == 1000 && resultCode == 11) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("IntentType", 100);
            intent.putExtra("comboType", mType);
            startActivityForResult(intent, 1000);
        } else if (requestCode == 1000 && resultCode == 10) {
            finish();
        } else if (requestCode == 100 && resultCode == 102) {
            // The address picked on the map becomes the selected area and is shown in the reopened
            // form.
            String locationAddress = data.getStringExtra("locationAddress");
            selectArea = locationAddress;
            popAppointInfo(selectArea, selectYears, selectStartDate);
        }
    }

    /**
     * List of year options; each row shows its option with a "年" suffix added when it is missing,
     * and a tap sets the choice and the price and then reopens the form.
     */
    private class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.ViewHolder> {
        private List<String> mData;

        public YearsAdapter(List<String> mData) {
            this.mData = mData;
            Log.i(mData.size()+"","888");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_years, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            if(mData.get(position).contains("年")) {
                holder.tvSelectYears.setText(mData.get(position));
            }else{
                holder.tvSelectYears.setText(mData.get(position) + "年");
            }
            holder.tvSelectYears.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectYears takes the displayed text, which always ends in "年", while the
                    // price is computed from the raw option; for "5" at 100.0, selectYears is "5年"
                    // and payPrice is 500.0.
                    selectYears = holder.tvSelectYears.getText().toString();
                    yearsWindow.dismiss();
                    if(mData.get(position).contains("年")){
                        payPrice = Integer.parseInt(mData.get(position).substring(0,mData.get(position).length()-1))*unitPrice;
                    }else{
                        payPrice = Integer.parseInt(mData.get(position))*unitPrice;
                    }
                    popAppointInfo(selectArea, selectYears, selectStartDate);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows instead of failing.
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSelectYears;

            public ViewHolder(View itemView) {
                super(itemView);
                // Holds the single text view each row uses for its option.
                tvSelectYears = itemView.findViewById(R.id.tv_select_years);
            }
        }
    }

    /**
     * Pauses the presenter along with the activity; the null check matters because onDestroy
     * clears the reference.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mComboPresenter != null) {
            mComboPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter and drops the reference before the activity is destroyed, so later
        // callbacks do not reach a dead screen through this field.
        if (mComboPresenter != null) {
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }

}
