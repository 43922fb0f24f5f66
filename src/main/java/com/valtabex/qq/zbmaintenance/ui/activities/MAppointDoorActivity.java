/*
 * Books an on-site service visit. The screen gathers an address, a visit slot, a description and
 * up to six pictures, then passes them to AppointDoorPresenter, which answers through the
 * AppointDoorView methods at the end. init attaches the presenter and requests the time slots, the
 * saved address and the labour cost. getAppointTimeAddressSuccess stores that bean, which the time
 * popup and the address tap both read later. Submitting either places the order at once or, when
 * pictures were picked, uploads them first and places the order from updateMorePictureSuccess with
 * the returned image string. A placed order opens the pay screen under request code 1000, while
 * request code 23 serves both the picture picker and the address screens, told apart by result
 * code.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AppointTimeAndAddressBean;
import com.valtabex.qq.zbmaintenance.service.model.DoorPayBean;
import com.valtabex.qq.zbmaintenance.service.presenter.AppointDoorPresenter;
import com.valtabex.qq.zbmaintenance.service.view.AppointDoorView;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GifSizeFilter;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MAppointDoorActivity extends BaseOneActivity implements AppointDoorView {

    /**
     * Shared by the picture picker and both address screens. onActivityResult tells their replies
     * apart by result code: RESULT_OK for pictures, 101 for a chosen address, and 102 after an
     * address was added or edited.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.tv_appoint_door)
    TextView tvAppointDoor;
    @BindView(R.id.tv_self_jiesuan)
    TextView tvSelfJiesuan;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.grid_picture)
    MyGridView gridPicture;
    @BindView(R.id.tv_appoint_bottom)
    TextView tvAppointBottom;
    @BindView(R.id.door_appoint_money)
    TextView doorAppointMoney;
    @BindView(R.id.btn_commit_appoint)
    Button btnCommitAppoint;
    @BindView(R.id.btn_jiesuan_now)
    Button btnJiesuanNow;
    @BindView(R.id.rl_self_jiesuan)
    RelativeLayout rlSelfJiesuan;
    @BindView(R.id.edt_input_self_money)
    EditText edtInputSelfMoney;

    /**
     * Uris of the chosen pictures, kept index for index with mDataPath, so a delete at one
     * position removes the same picture from both. The grid's cell count and images are read from
     * this list.
     */
    private ArrayList mData;
    /**
     * File paths of the same pictures. When this list is non-empty, submitting uploads the
     * pictures before the order is placed.
     */
    private List<String> mDataPath;
    private UriAdapter mAdapter;
    private GlideUtil glideUtil;

    /**
     * Empty means no service address yet, which blocks both submit buttons. It is filled from the
     * loaded default address or from an address screen's reply.
     */
    private String strAddress = "";
    /**
     * Last items the wheels reported. Being fields, they keep their values after the popup closes
     * and carry over to the next popup.
     */
    private String mSelectDate = "";
    private String mSelectTime = "";

    private AppointDoorPresenter appointDoorPresenter;
    private AppointTimeAndAddressBean appointTimeAndAddressBean;

    /**
     * Captured when a submit button is tapped and reused by updateMorePictureSuccess, because the
     * upload answers later.
     */
    private String appointTime;
    private String realContent;
    private String selfMoney;
    private int addressId;
    private CustomDialog customDialog;
    /**
     * Set from the order reply and passed to PaySuccessActivity once payment succeeds.
     */
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_door;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        glideUtil = new GlideUtil();
        mData = new ArrayList();
        mDataPath = new ArrayList<>();
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is started and given this view before the first request, so the reply has
        // a view to call back.
        appointDoorPresenter = new AppointDoorPresenter(this);
        appointDoorPresenter.onCreate();
        appointDoorPresenter.attachView(this);
        appointDoorPresenter.getAppointTimeAndAddress();

        mAdapter = new UriAdapter();
        gridPicture.setAdapter(mAdapter);
        gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int count = parent.getChildCount();
                // While fewer than six pictures are chosen, the grid's last child is the add cell.
                // With six, the last cell is a picture, and addMainPicture's own limit check stops
                // the picker.
                if (position == count - 1) {
                    //添加图片
                    addMainPicture();
                }
            }
        });

    }

    /**
     * The two tabs swap which bottom controls show. The visit tab shows the labour cost and the
     * commit button; the self-settlement tab shows the amount input and the settle-now button. The
     * visibility of btnJiesuanNow is later read as the mode flag by updateMorePictureSuccess.
     */
    @OnClick({R.id.tv_appoint_door, R.id.tv_self_jiesuan, R.id.btn_commit_appoint, R.id.btn_jiesuan_now, R.id.back, R.id.tv_select_time, R.id.tv_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_appoint_door:
                tvAppointDoor.setBackgroundResource(R.drawable.shape_question_select_back);
                tvAppointDoor.setTextColor(getResources().getColor(R.color.white));
                tvSelfJiesuan.setBackgroundResource(0);
                tvSelfJiesuan.setTextColor(getResources().getColor(R.color.textColor));
                tvAppointBottom.setVisibility(View.VISIBLE);
                doorAppointMoney.setVisibility(View.VISIBLE);
                btnCommitAppoint.setVisibility(View.VISIBLE);
                btnJiesuanNow.setVisibility(View.GONE);
                rlSelfJiesuan.setVisibility(View.GONE);
                break;
            case R.id.tv_self_jiesuan:
                tvSelfJiesuan.setBackgroundResource(R.drawable.shape_question_select_back);
                tvSelfJiesuan.setTextColor(getResources().getColor(R.color.white));
                tvAppointDoor.setBackgroundResource(0);
                tvAppointDoor.setTextColor(getResources().getColor(R.color.textColor));
                tvAppointBottom.setVisibility(View.GONE);
                doorAppointMoney.setVisibility(View.GONE);
                btnCommitAppoint.setVisibility(View.GONE);
                btnJiesuanNow.setVisibility(View.VISIBLE);
                rlSelfJiesuan.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_commit_appoint:
                //提交上门预约
                appointTime = tvSelectTime.getText().toString();
                realContent = edtInputContent.getText().toString().trim();
                // The time counts as unchosen while the label still reads this prompt, because
                // tvSelectTime is rewritten only by the popup's confirm button.
                if ("".equals(strAddress)) {
                    ToastUtil.showToast("请选择您的服务地址");
                } else if ("请选择您预约的时间".equals(appointTime)) {
                    ToastUtil.showToast("请选择您要预约的时间");
                } else {
                    // With no pictures the order goes out at once with an empty image string.
                    // Otherwise the upload runs first and updateMorePictureSuccess places the
                    // order.
                    if (mDataPath.size() == 0) {
                        //直接预约
                        appointDoorPresenter.appointDoorOrder(addressId, realContent, "", appointTime);
                    } else {
                        //先上传图片
                        appointDoorPresenter.updatePics(mDataPath);
                    }
                }

                break;
            case R.id.btn_jiesuan_now:
                //自助服务 现场结算
                appointTime = tvSelectTime.getText().toString();
                realContent = edtInputContent.getText().toString().trim();
                // The amount is checked only for being non-empty. It is then read with
                // Integer.parseInt, which takes whole numbers, so "50" becomes 50.
                selfMoney = edtInputSelfMoney.getText().toString().trim();
                if ("".equals(strAddress)) {
                    ToastUtil.showToast("请选择您的服务地址");
                } else if ("请选择您预约的时间".equals(appointTime)) {
                    ToastUtil.showToast("请选择您要预约的时间");
                } else if ("".equals(selfMoney)) {
                    ToastUtil.showToast("请输入结算金额");
                } else {
                    if (mDataPath.size() == 0) {
                        //直接预约
                        appointDoorPresenter.userSelfSettlement(addressId, realContent, "", appointTime, Integer.parseInt(selfMoney));
                    } else {
                        //先上传图片
                        appointDoorPresenter.updatePics(mDataPath);
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_select_time:
                popDateTimeSelector();
                break;
            case R.id.tv_select_address:
                // appointTimeAndAddressBean is only set in getAppointTimeAndAddress's success
                // callback, so the tap does nothing until it has returned. With no saved address
                // the user is sent to add one; otherwise they pick from the existing list.
                if (appointTimeAndAddressBean == null) {
                    break;
                }
                if (appointTimeAndAddressBean.getData().getAddressVo()==null){
                    Intent intent = new Intent(this, AddNewAddressActivity.class);
                    intent.putExtra("type", "add");
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }else {
                    Intent intent = new Intent(this, SelectAddressActivity.class);
                    intent.putExtra("type", "select");
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                }
                break;
        }
    }

    /**
     * Builds a new popup on each tap and fills its wheels from the loaded bean. It dims the window
     * to 0.3 alpha while shown, and poponDismissListener restores full alpha when the popup
     * closes.
     */
    public void popDateTimeSelector() {
        PopupWindow popDateTime = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.pop_date_time_layout, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        final WheelView dateWheelView = convertView.findViewById(R.id.date_wheelView);
        final WheelView timeWheelView = convertView.findViewById(R.id.time_wheelView);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvOk = convertView.findViewById(R.id.tv_ok);

        // Without loaded data both wheels stay empty, and confirming leaves the label as it is.
        if (appointTimeAndAddressBean != null) {
            dateWheelView.setItems(appointTimeAndAddressBean.getData().getRepairDates());
            dateWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    mSelectDate = item;
                    // Choosing 今日上门 hides the time wheel, since that option needs no slot. The
                    // confirm button then writes the date alone.
                    if ("今日上门".equals(item)) {
                        timeWheelView.setVisibility(View.INVISIBLE);
                    } else {
                        timeWheelView.setVisibility(View.VISIBLE);
                    }
                }
            });
            timeWheelView.setItems(appointTimeAndAddressBean.getData().getRepairTimes());
            timeWheelView.setOnWheelListener(new WheelView.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int index, String item) {
                    mSelectTime = item;
                }
            });
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the date wheel never reported a choice, the label is left unchanged, so the
                // submit check still sees the prompt and refuses.
                if ("".equals(mSelectDate)) {
                    popDateTime.dismiss();
                    return;
                }
                if ("今日上门".equals(mSelectDate)) {
                    tvSelectTime.setText(mSelectDate);
                } else {
                    // Date and slot are joined by one space, so date D with slot T gives "D T".
                    // mSelectTime is whatever the time wheel last reported.
                    tvSelectTime.setText(mSelectDate + " " + mSelectTime);
                }
                tvSelectTime.setTextColor(getResources().getColor(R.color.textColor));
                popDateTime.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDateTime.dismiss();
            }
        });
        popDateTime.setContentView(convertView);
        popDateTime.setWidth(MyApplication.screenWidth);
        popDateTime.setHeight(MyApplication.getPxFromDp(300));
        // Together with setOutsideTouchable, this background lets a touch outside the popup
        // dismiss it. Dismissing fires the listener that undims the window.
        popDateTime.setBackgroundDrawable(new ColorDrawable(0));
        popDateTime.setTouchable(true);
        popDateTime.setOutsideTouchable(true);
        popDateTime.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        popDateTime.setFocusable(true);
        // rl_door serves only as the anchor for a bottom-left placement; the popup spans the
        // screen width and 300dp of height.
        popDateTime.showAtLocation((View) findViewById(R.id.rl_door), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        popDateTime.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 dims it behind the popup, and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    // 添加照片
    private void addMainPicture() {
        // The cap is checked before permission is asked. maxSelectable below then allows only the
        // remainder, so with 4 pictures already chosen the picker accepts 2 more.
        if (mData.size() >= 6) {
            Toast.makeText(this, "上传图片不能超过6张", Toast.LENGTH_SHORT).show();
            return;
        }

        // Storage permission is requested on every add. The picker opens only when permission is
        // granted; a refusal shows a toast instead.
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Matisse.from(MAppointDoorActivity.this)
                                    .choose(MimeType.ofAll(), false)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "com.valtabex.qq.zbmaintenance.fileprovider"))
                                    .maxSelectable(6 - mData.size())
                                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                    .gridExpectedSize(
                                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);

                            // getCount and getView read the activity's mData, not the adapter's
                            // mUris and mPaths, so this call mainly triggers a redraw of the
                            // current pictures.
                            mAdapter.setData(null, null);

                        } else {
                            Toast.makeText(MAppointDoorActivity.this, R.string.permission_request_denied, Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to both lists, so pictures from earlier picks stay; the
        // adapter then draws from mData.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAdapter.setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            mData.addAll(Matisse.obtainResult(data));
            mDataPath.addAll(Matisse.obtainPathResult(data));
        }

        // Address screens answer with the same request code. Result 101 carries the chosen address
        // text and its id, and the id defaults to 0 when absent.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == 101) {
            //地址选择的回调
            strAddress = data.getStringExtra("address");
            addressId = data.getIntExtra("id", 0);

            // An empty address puts the prompt back in change_color. strAddress then stays empty,
            // so submitting stays blocked.
            if (!"".equals(strAddress)) {
                tvSelectAddress.setText(strAddress);
                tvSelectAddress.setTextColor(getResources().getColor(R.color.textColor));
            } else {
                tvSelectAddress.setText("请选择服务地址");
                tvSelectAddress.setTextColor(getResources().getColor(R.color.change_color));
            }

        } else if (requestCode == 1000 && resultCode == 11) {
            //支付成功
            Intent intent = new Intent(MAppointDoorActivity.this, PaySuccessActivity.class);
            // Result 11 from the pay screen opens PaySuccessActivity with the stored orderId,
            // again under 1000, so its reply comes back through these same branches. Results 10
            // and 8 close this screen.
            intent.putExtra("id", orderId);
            intent.putExtra("IntentType", 140);
            startActivityForResult(intent, 1000);
        } else if (requestCode == 1000 && resultCode == 10) {
            //支付失败
            finish();
        } else if (requestCode == 1000 && resultCode == 8) {
            //取消支付
            finish();

        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == 102) {
            //新增或编辑地址成功
            appointDoorPresenter.getAppointTimeAndAddress();
        }

    }

    /**
     * Grid adapter whose cells are the pictures in mData, followed by one add cell while there are
     * fewer than six. It inflates a fresh cell on every call instead of reusing convertView.
     */
    private class UriAdapter extends BaseAdapter {

        private List<Uri> mUris;
        private List<String> mPaths;

        public void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Three pictures give 4 cells, the last being the add icon; six pictures give exactly
            // 6 cells with no add cell.
            int count = 0;
            if (mData.size() < 6) {
                count = mData == null ? 0 : mData.size() + 1;
            } else {
                count = mData == null ? 0 : mData.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            ScreenAdapterTools.getInstance().loadView(itemView);
            holder.imgUrl = itemView.findViewById(R.id.img_url);
            holder.deleteImg = itemView.findViewById(R.id.delete_picture);


            // Positions inside mData show that picture with its delete icon. The one extra
            // position shows the add icon with the delete icon hidden.
            if (position < mData.size()) {
                glideUtil.attach(holder.imgUrl).loadRectangleWithNull(mData.get(position).toString(), MAppointDoorActivity.this);
                Log.i("uri", mData.get(position).toString());
            } else {
                //添加的图标

                holder.imgUrl.setImageResource(R.mipmap.add_pic);
                holder.deleteImg.setVisibility(View.GONE);
            }

            // Deleting removes the same index from both lists so Uris and paths stay aligned, then
            // redraws. Below six pictures, the redraw brings the add cell back.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    mDataPath.remove(position);
                    notifyDataSetChanged();

                }
            });
            if (position < mData.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            return itemView;
        }

        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }

    }

    @Override
    public void showProgress() {
        // One dialog, built in init, is reused for every show and hide.
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void updateMorePictureSuccess(String msg, String images) {

        // The mode is read from the tab state at the moment the upload answers. The text values
        // were already saved into fields when the button was tapped.
        if (btnJiesuanNow.getVisibility() == View.VISIBLE) {
            appointDoorPresenter.userSelfSettlement(addressId, realContent, images, appointTime, Integer.parseInt(selfMoney));
        } else {
            appointDoorPresenter.appointDoorOrder(addressId, realContent, images, appointTime);
        }
    }

    /**
     * A failed upload only shows the message. No order is placed, and the chosen pictures stay, so
     * the user can submit again.
     */
    @Override
    public void updateMorePictureFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Keeps the new order id for the payment-success screen, then opens the pay screen with that
     * id and the price parsed from the reply's text into a double. The outcome comes back under
     * request code 1000.
     */
    @Override
    public void commitDoorAppointSuccess(DoorPayBean doorPayBean) {
        //提交上门文档  成功 1.弹出提示信息  2.跳转到支付界面
        orderId = doorPayBean.getData().getId();
        ToastUtil.showToast(doorPayBean.getMessage());

        //跳转到支付界面
        Intent intent = new Intent(this, PayCheckStandActivity.class);
        intent.putExtra("buyType", 1);
        intent.putExtra("id", doorPayBean.getData().getId());
        intent.putExtra("payPrice", Double.parseDouble(doorPayBean.getData().getPayPrice()));
        startActivityForResult(intent, 1000);

    }

    @Override
    public void commitDoorAppointFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getAppointTimeAddressSuccess(AppointTimeAndAddressBean bean) {
        // Storing the bean enables the time popup and the address tap. Without a saved address,
        // strAddress is reset to empty so submitting is refused. Otherwise the label gets three
        // lines: address, detail address, then name and phone separated by four spaces.
        appointTimeAndAddressBean = bean;
        // This callback also runs again after result 102, so a newly added or edited default
        // address replaces the one shown.
        if (bean.getData().getAddressVo()==null){
            strAddress = "";
        }else {
            strAddress = bean.getData().getAddressVo().getAddress() + "\n" +
                    bean.getData().getAddressVo().getDetailAddress() + "\n" +
                    bean.getData().getAddressVo().getName() + "    " + bean.getData().getAddressVo().getPhone();
            tvSelectAddress.setText(strAddress);
            tvSelectAddress.setTextColor(getResources().getColor(R.color.textColor));
            addressId = bean.getData().getAddressVo().getId();
        }


        // The labour cost is shown with the 元 suffix on the fee line, which is visible only on the
        // visit tab.
        doorAppointMoney.setText(bean.getData().getLaborCost() + "元");
    }

    @Override
    public void getAppointTimeAddressFailed(String msg) {
        ToastUtil.showToast(msg);
    }
}
