/*
 * Runs one high-accuracy location fix when the screen opens and shows the resulting address. The
 * listener stores the address, latitude and longitude in fields that the click handler reads
 * later. Tapping the current-location row returns that stored place, or shows a wait toast while
 * mAddress is still null. Tapping search opens PositionSearchActivity with the city, and a reply
 * with result code 22 is passed straight back through backWithAddress. onDestroy releases the
 * location client.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

/**
 * Chooses a place: the current location, or one found by keyword in PositionSearchActivity. The
 * place goes back to the caller's request with result code 102 and the extras "locationAddress",
 * "lon" and "lat".
 */
public class SelectAddressFromMapActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    /**
     * Request code for the search screen; onActivityResult also needs result code 22 before it
     * uses the reply.
     */
    private final int SEARCH_CODE = 21;//搜索请求码
    private AMapLocationClient mLocationClient;
    private String mAddress;
    /**
     * Both stay 0.0 until a fix succeeds, and they are only read once mAddress is set.
     */
    private double mLat, mLon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("选择地址");
        tvCurrentAddress.setText("正在定位...");
        startLocation();
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // An error code of 0 means success. A null location or any other code shows the
                // failure text and leaves mAddress null, so with a single fix the current-location
                // row keeps showing the wait toast.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    mAddress = amapLocation.getAddress();
                    mLat = amapLocation.getLatitude();
                    mLon = amapLocation.getLongitude();
                    tvCurrentAddress.setText(mAddress);
                } else {
                    tvCurrentAddress.setText("定位失败");
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The address is needed because a non-null mAddress is what the click handler treats as
        // ready.
        mLocationOption.setNeedAddress(true);
        // The client stops after one result, so the shown address does not change later.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.ll_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search://关键字搜索
                Intent intent = new Intent(this, PositionSearchActivity.class);
                intent.putExtra("city", ConstantInfo.mCity);
                startActivityForResult(intent, SEARCH_CODE);
                break;
            case R.id.ll_current_location://当前位置
                if (mAddress == null) {
                    ToastUtil.showToast("正在定位，请稍候");
                } else {
                    backWithAddress(mAddress, mLat, mLon);
                }
                break;
        }
    }

    private void backWithAddress(String address, double lat, double lon) {
        Intent intent = new Intent();
        intent.putExtra("locationAddress", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        // The current-location path and the search path both return under 102, so the caller gets
        // the same three extras either way.
        setResult(102, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes leaves this screen open with nothing returned. A missing lat or
        // lon extra falls back to 0.0.
        if (requestCode == SEARCH_CODE && resultCode == 22) {
            // The search hands back "title\nsnippet"; the callers show the address on one line.
            backWithAddress(data.getStringExtra("address").replace("\n", " "),
                    data.getDoubleExtra("lat", 0.00), data.getDoubleExtra("lon", 0.00));
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers a destroy that comes before startLocation ran, and nulling the field
        // keeps the released client from being used again.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
