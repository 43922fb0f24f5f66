/*
 * City picker. It copies the bundled city database through DBManager, loads every city, and shows
 * them in a CityListAdapter that is also given the current city from the intent. The side letter
 * bar jumps the list to a letter's first position. Tapping a city returns it with result code 101
 * and closes the screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.CityBean;
import com.valtabex.qq.zbmaintenance.ui.adapters.CityListAdapter;
import com.valtabex.qq.zbmaintenance.ui.widget.SideLetterBar;
import com.valtabex.qq.zbmaintenance.utils.DBManager;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.util.List;

public class CitySelectActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listview_all_city)
    ListView listviewAllCity;
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;

    /**
     * Current city from the "mCity" extra; it stays null when the extra is missing and is passed
     * as-is to the adapter.
     */
    private String mCity;
    private DBManager dbManager;
    private CityListAdapter cityListAdapter;
    private List<CityBean> mAllCities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        if (getIntent() != null) {
            mCity = getIntent().getStringExtra("mCity");
        }

        tvTitle.setText("城市选择");

        getCityData();//读取城市列表
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 城市数据库复制、查询
     */
    private void getCityData() {
        // The database is copied before the query; an empty result only shows a toast, and the
        // empty list is still bound so the screen still opens.
        dbManager = new DBManager(this);
        dbManager.copyDBFile();
        mAllCities = dbManager.getAllCities();
        if (mAllCities.size() == 0) {
            ToastUtil.showToast("获取城市数据失败");
        }
        bindAdapter();
    }

    private void bindAdapter() {

        cityListAdapter = new CityListAdapter(this, mAllCities, mCity);
        listviewAllCity.setAdapter(cityListAdapter);
        cityListAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // Returns the name with the city suffix added, so "杭州" comes back as "杭州市" under
                // the key "resultCity".
                ToastUtil.showToast("您已经切换到" + name);
                Intent intent = new Intent();
                intent.putExtra("resultCity", name + "市");
                setResult(101, intent);
                finish();
            }

            // Taps on the location entry are ignored.
            @Override
            public void onLocationClick() {

            }
        });
        sideLetterBar.setOnLetterChangeListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter turns the letter into a list position, and setSelection jumps
                // straight to it.
                int position = cityListAdapter.getLetterPosition(letter);
                listviewAllCity.setSelection(position);
            }
        });
    }
}
