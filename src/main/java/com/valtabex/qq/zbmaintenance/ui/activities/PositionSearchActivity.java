/*
 * Lets the user search for a place by keyword and return it to the calling screen. Every edit of
 * the search box builds a new AMap POI query for the city passed in the intent and runs it
 * asynchronously. onPoiSearched shows the results only if they belong to the query issued last, so
 * replies to earlier keystrokes are dropped. Tapping a row hides the keyboard, returns its address
 * and coordinates as a result, clears ConstantInfo.judgeMoveOrClick and closes the screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class PositionSearchActivity extends BaseOneActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.edt_search_content)
    EditText edtSearchContent;
    @BindView(R.id.dialog_search_recycle)
    RecyclerView dialogSearchRecycle;
    /**
     * Read from the "city" intent extra in init and used for every query; it stays null if the
     * extra is missing.
     */
    private String mCity;
    private SearchAdapter searchAdapter;
    private List<PoiItem> poiItems;
    private PoiResult poiResult;
    private String deepType = "";
    /**
     * The most recent query; onPoiSearched accepts a result only when its query equals this one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取当前的城市
        if (getIntent()!=null){
            mCity = getIntent().getStringExtra("city");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dialogSearchRecycle.setLayoutManager(manager);
        searchAdapter = new SearchAdapter();
        dialogSearchRecycle.setAdapter(searchAdapter);

        poiItems = new ArrayList<>();
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change, including clearing the box, starts a new search.
                textChangeSearch(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }
    //高德POI搜索回调函数
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops stale replies: typing "a" then "ab" issues two queries, and if the "a"
                // reply arrives last, query already holds the "ab" query, so that reply is
                // ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // getPois is used before the null check below, so a null list would throw
                    // here first.
                    Log.i("Items", "" + poiItems.size());
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键词相关的城市信息


                    // When nothing is found only the toast shows; the adapter keeps the rows from
                    // the previous search.
                    if (poiItems != null && poiItems.size() > 0) {
                        searchAdapter.setData(poiItems);
                    } else {
                        ToastUtil.showToast("没有查询到结果！");
                    }
                } else {
                    Log.i("TAG", "无结果");
                }
            }
        } else {
            Log.i("TAG", "无结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void textChangeSearch(CharSequence charSequence) {

        // Only page 0 is ever requested, at most 20 items each, for the trimmed text.
        String newText = charSequence.toString().trim();
        int currentpage = 0;// 第几页
        query = new PoiSearch.Query(newText, deepType,
                mCity);
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentpage);// 设置查第一页
        // A new PoiSearch is built per keystroke with this activity as its listener.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
        /**
         * Null until the first setData, which getItemCount treats as zero rows.
         */
        private List<PoiItem> mData;

        public void setData(List<PoiItem> data) {
            // Holds the list passed in rather than a copy, then redraws every row.
            this.mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            ScreenAdapterTools.getInstance().loadView(itemView);
            return new SearchViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            holder.tvCityName.setText(mData.get(position).getTitle());
            holder.tvCityContent.setText(mData.get(position).getSnippet());
            // The click reads mData at the position bound here, so it returns the place shown in
            // this row.
            holder.llSearchMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //隐藏键盘
                    hideKeyboard();
                    Intent intent = new Intent();
                    //获取最新的位置
                    intent.putExtra("address",mData.get(position).getTitle()+"\n"+mData.get(position).getSnippet());
                    intent.putExtra("lat",mData.get(position).getLatLonPoint().getLatitude());
                    Log.i("test",""+mData.get(position).getLatLonPoint().getLatitude());
                    intent.putExtra("lon",mData.get(position).getLatLonPoint().getLongitude());
                    // The result code 22 and these extras go back to whichever activity started
                    // this one for a result.
                    setResult(22,intent);
                    ConstantInfo.judgeMoveOrClick = false;
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }


        public class SearchViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llSearchMain;
            TextView tvCityName;
            TextView tvCityContent;

            public SearchViewHolder(View itemView) {
                super(itemView);
                llSearchMain = itemView.findViewById(R.id.ll_search_main);
                tvCityName = itemView.findViewById(R.id.tv_city_name);
                tvCityContent = itemView.findViewById(R.id.tv_city_content);
            }
        }
    }

    //隐藏键盘的操作
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS: the keyboard is not hidden if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
