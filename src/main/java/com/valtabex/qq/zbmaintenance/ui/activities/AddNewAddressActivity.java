/*
 * Form screen for adding or editing a service address, holding a name, a phone number, an area
 * picked on a map screen and a detail address. The "type" intent extra chooses the mode: "add"
 * starts from the current location in ConstantInfo, and any other value fills the fields from
 * intent extras, including a "lon,lat" location string. In add mode, a Timer wakes every 500 ms
 * and posts a message to the main-thread handler, which enables or greys out the save button
 * depending on whether the form is complete. On save, the input is validated and passed to
 * AddressPresenter. Its success callback toasts, returns result 102 and closes the screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.service.presenter.AddressPresenter;
import com.valtabex.qq.zbmaintenance.service.view.AddressView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.ywp.addresspickerlib.AddressPickerView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class AddNewAddressActivity extends BaseOneActivity implements AddressView {

    @BindView(R.id.edt_input_name)
    EditText edtInputName;  //输入姓名
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;   //输入电话号码
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;  //选择区域
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress; //输入详细地址
    @BindView(R.id.btn_save)
    Button btnSave; //保存
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete_text)
    ImageView ivDeleteText;
    private PopupWindow citySelectWindow;
    /**
     * Only the exact string "add" selects add mode. Any other value, including a missing extra
     * (null), is treated as edit.
     */
    private String mType;//add：添加，其他：编辑
    private String name;
    private String phone;
    private String address;
    private String detailAddress;
    private String location;
    /**
     * Read from the "id" extra in edit mode with a default of 0. In add mode it stays 0 but is
     * still sent with the request.
     */
    private int addressId;//编辑地址的id
    /**
     * The coordinates are sent as mLon + "," + mLat. For example, lon 120.15 and lat 30.28 become
     * "120.15,30.28", the same longitude-first order that edit mode parses.
     */
    private double mLon = 0.00;
    private double mLat = 0.00;
    private CustomDialog customDialog;
    private AddressPresenter addressPresenter;
    /**
     * TimerTask runs on the timer's own background thread, which is why the field check is relayed
     * through the handler rather than touching views directly.
     */
    private Timer timer = new Timer();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String userName = edtInputName.getText().toString();
                String userPhone = edtPhoneNumber.getText().toString();
                String address = tvSelectArea.getText().toString();
                String addressDetails = edtDetailAddress.getText().toString();
                // The form counts as complete only when name, phone and detail address are
                // non-empty and the area text differs from the prompt string. Otherwise the button
                // gets the grey background and stops taking clicks.
                if (!"".equals(userName) && !"".equals(userPhone) && !"请选择您的服务地址".equals(address) && !"".equals(addressDetails)) {
                    btnSave.setBackgroundResource(R.drawable.shape_yuyue_back);
                    btnSave.setClickable(true);
                } else {
                    btnSave.setBackgroundResource(R.drawable.shape_save_gray_back);
                    btnSave.setClickable(false);
                }
            }
        }
    };
    /**
     * Sends only a what=1 message. All view reads and writes happen in the handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mType = getIntent().getStringExtra("type");
            if ("add".equals(mType)) {
                tvTitle.setText("新增地址");
                // The first check runs after 1000 ms and then repeats every 500 ms. Edit mode
                // never starts the timer: it sets the active background once and never toggles the
                // button afterwards.
                timer.schedule(timerTask, 1000, 500);
                // The area and coordinates start from the shared current location, so saving works
                // without opening the map if that location is the wanted one.
                tvSelectArea.setText(ConstantInfo.currentAddress);
                tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
                mLat = ConstantInfo.lat;
                mLon = ConstantInfo.lng;
            } else {
                tvTitle.setText("编辑地址");
                btnSave.setBackgroundResource(R.drawable.shape_yuyue_back);
                addressId = getIntent().getIntExtra("id", 0);
                name = getIntent().getStringExtra("name");
                phone = getIntent().getStringExtra("phone");
                address = getIntent().getStringExtra("address");
                detailAddress = getIntent().getStringExtra("detailAddress");
                location = getIntent().getStringExtra("location");
                // The "location" extra must hold longitude, a comma, then latitude. For example,
                // "120.15,30.28" gives mLon 120.15 and mLat 30.28. A null extra or one with no
                // comma throws here.
                mLon = Double.parseDouble(location.split(",")[0]);
                mLat = Double.parseDouble(location.split(",")[1]);
                edtInputName.setText(name);
                edtPhoneNumber.setText(phone);
                edtDetailAddress.setText(detailAddress);
                tvSelectArea.setText(address);
                tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
            }
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is created and attached here, paused in onPause and stopped in onDestroy.
        // Its results arrive through the AddressView callbacks below.
        addressPresenter = new AddressPresenter(this);
        addressPresenter.onCreate();
        addressPresenter.attachView(this);
        // Only controls the clear icon: it is visible while the phone field has at least one
        // character.
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tv_select_area, R.id.btn_save, R.id.back, R.id.iv_delete_text})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_select_area:
                //地址选择
                intent = new Intent(this, SelectAddressFromMapActivity.class);
                // Request code 100 is matched in onActivityResult, and only a result code of 102
                // from the map screen is accepted.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_save:
                String userName = edtInputName.getText().toString();
                String userPhone = edtPhoneNumber.getText().toString();
                String address = tvSelectArea.getText().toString();
                String addressDetails = edtDetailAddress.getText().toString();

                // The checks run in the order name, phone, area. The first one that fails shows a
                // toast and stops without sending anything.
                if ("".equals(userName)) {
                    ToastUtil.showToast("请先输入您的姓名");
                    return;
                }
                if ("".equals(userPhone)) {
                    ToastUtil.showToast("请输入您的手机号");
                    return;
                }
                if ("请选择您的服务地址".equals(address)) {
                    ToastUtil.showToast("请选择您的服务地址");
                    return;
                }

                // The phone format is checked only after the emptiness checks. The request carries
                // the mode, the id, the area text, the details, the "lon,lat" string, the name and
                // the phone.
                if (isMobile(userPhone)) {
                    //通过网络请求添加地址信息
                    if ("add".equals(mType)) {
                        addressPresenter.addServiceAddress(mType, addressId, address, addressDetails, mLon + "," + mLat, userName, userPhone);
                    } else {
                        addressPresenter.addServiceAddress(mType, addressId, address, addressDetails, mLon + "," + mLat, userName, userPhone);
                    }
                } else {
                    ToastUtil.showToast("手机号输入不合法，请重新输入！");
                    return;
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete_text:
                edtPhoneNumber.setText("");
                break;
        }
    }

    /**
     * 正则表达式：验证手机号
     */
    private static boolean isMobile(String mobiles) {
        // The number must be exactly 11 digits: one of the three-digit prefixes 130-139, 140-149,
        // 150-159, 160-169, 170-178, 180-189 or 190-199, then eight more digits. For example,
        // "13812345678" matches, while "17912345678" and "12012345678" do not.
        String telRegex = "^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    //选择城市
    private void selectCityPopWindow() {
        // Builds a bottom-anchored popup the width of the screen that holds an address picker, and
        // dims the activity window to 0.3 alpha while it is open. Confirming a choice writes the
        // picked address into the area view and dismisses the popup, and the dismiss listener
        // restores full alpha.
        citySelectWindow = new PopupWindow();
        //加载布局
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_city_select, null);
        AddressPickerView addressView = convertView.findViewById(R.id.apvAddress);
        citySelectWindow.setContentView(convertView);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                tvSelectArea.setText(address);
                tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
                citySelectWindow.dismiss();
            }
        });
        citySelectWindow.setWidth(MyApplication.screenWidth);
        citySelectWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a transparent background drawable and outside touches allowed, a tap outside the
        // popup dismisses it, which runs the alpha-restoring listener.
        citySelectWindow.setBackgroundDrawable(new ColorDrawable(0));
        citySelectWindow.setTouchable(true);
        citySelectWindow.setOutsideTouchable(true);
        citySelectWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        citySelectWindow.setFocusable(true);
        //在左下角显示
        citySelectWindow.showAtLocation((View) findViewById(R.id.pop_main), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        citySelectWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 dims it behind a popup and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //关闭弹窗时恢复屏幕的背景透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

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
    public void getAddressListSuccess(AddressListBean listBean) {

    }

    @Override
    public void getAddressListFailed(String msg, int code) {

    }

    @Override
    public void addAddressSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Result 102 tells the calling screen that an address was saved.
        setResult(102);
        finish();

    }

    /**
     * On failure the screen stays open with the entered values, so the user can correct them and
     * save again.
     */
    @Override
    public void addAddressFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void modifyAddressSuccess(String msg) {

    }

    @Override
    public void modifyAddressFailed(String msg) {

    }

    @Override
    public void deleteAddressSuccess(String msg) {

    }

    @Override
    public void deleteAddressFailed(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result is 102, data is read without a null check. A missing "lon" or "lat"
        // extra falls back to 0.0.
        if (requestCode == 100 && resultCode == 102) {
            String locationAddress = data.getStringExtra("locationAddress");
            mLon = data.getDoubleExtra("lon", 0.00);
            mLat = data.getDoubleExtra("lat", 0.00);
            tvSelectArea.setText(locationAddress);
            tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (addressPresenter != null) {
            addressPresenter.pause();
        }
    }

    /**
     * The presenter is stopped and released before super.onDestroy. The timer work is cancelled
     * afterwards so that no further messages reach the handler of a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (addressPresenter != null) {
            addressPresenter.onStop();
            addressPresenter = null;
        }
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled task from the timer's queue after cancel has stopped the
            // timer thread.
            timer.purge();
            timer = null;
        }
    }
}
