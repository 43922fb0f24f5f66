// Stand-in for AMap's POI search (com.amap.api.services.poisearch.PoiSearch): searches a small place list shipped here by keyword and city.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getCity() {
            return city;
        }
    }

    /** city, name, address, latitude, longitude */
    private static final String[][] PLACES = {
            {"北京市", "天安门广场", "北京市东城区东长安街", "39.903179", "116.397755"},
            {"北京市", "王府井大街", "北京市东城区王府井大街", "39.913689", "116.410443"},
            {"北京市", "北京站", "北京市东城区毛家湾胡同甲13号", "39.902842", "116.427031"},
            {"北京市", "北京西站", "北京市丰台区莲花池东路118号", "39.894920", "116.321750"},
            {"北京市", "中关村", "北京市海淀区中关村大街", "39.983424", "116.316794"},
            {"北京市", "三里屯", "北京市朝阳区三里屯路", "39.933370", "116.454670"},
            {"上海市", "人民广场", "上海市黄浦区人民大道", "31.232179", "121.475537"},
            {"上海市", "外滩", "上海市黄浦区中山东一路", "31.240018", "121.490317"},
            {"上海市", "陆家嘴", "上海市浦东新区陆家嘴环路", "31.239703", "121.499763"},
            {"郑州市", "二七广场", "河南省郑州市二七区人民路", "34.756580", "113.669370"},
            {"郑州市", "郑州东站", "河南省郑州市金水区心怡路", "34.760430", "113.777500"},
            {"郑州市", "郑州大学", "河南省郑州市中原区科学大道100号", "34.818440", "113.537190"},
            {"广州市", "广州塔", "广东省广州市海珠区阅江西路222号", "23.106440", "113.324520"},
            {"广州市", "天河城", "广东省广州市天河区天河路208号", "23.132040", "113.322370"},
            {"深圳市", "深圳湾公园", "广东省深圳市南山区滨海大道", "22.516380", "113.953740"},
            {"深圳市", "华强北", "广东省深圳市福田区华强北路", "22.543560", "114.085470"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * AMap's search service is never contacted: the built-in PLACES list is searched on the main
     * thread, and the result code is always 1000.
     */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * The type is ignored, and the lowercased keyword is matched as a substring of name plus
     * address. Cities are compared without a trailing 市. For example, keyword 广场 with city 上海
     * finds 人民广场. It matches 天安门广场 and 二七广场 too, but those cities are listed as suggestions only
     * when nothing is found.
     */
    private PoiResult search() {
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
        String city = cityKey(query.city);
        List<PoiItem> found = new ArrayList<>();
        List<String> otherCities = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (int i = 0; i < PLACES.length; i++) {
                String[] p = PLACES[i];
                if (!(p[1] + p[2]).toLowerCase(Locale.ROOT).contains(keyword)) {
                    continue;
                }
                if (city.isEmpty() || cityKey(p[0]).equals(city)) {
                    found.add(new PoiItem(new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4])),
                            p[1], p[2]));
                } else if (!otherCities.contains(p[0])) {
                    otherCities.add(p[0]);
                }
            }
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i));
        }
        return new PoiResult(query, page, found.isEmpty() ? otherCities : new ArrayList<String>());
    }

    private static String cityKey(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
