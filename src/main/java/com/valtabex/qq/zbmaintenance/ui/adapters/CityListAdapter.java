/*
 * Feeds a ListView with one extra row in front of the cities: position 0 shows the current city,
 * and position p shows city p − 1 of mCities. Both getView and getLetterPosition take a city's
 * letter from the first character of its pinyin, uppercased, so the headers and the jumps agree.
 * Clicks go to an optional OnCityClickListener, either with the tapped city's name or as a click
 * on the location row.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.CityBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * City list of CitySelectActivity: the current city on top, then the cities in pinyin order, each
 * letter's first city headed by its letter, which SideLetterBar jumps to.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * View type of position 0; TYPE_CITY covers every other position.
     */
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_CITY = 1;
    private Context mContext;
    /**
     * Used as given; its order decides where the letter headers appear.
     */
    private List<CityBean> mCities;
    /**
     * May be null or empty, in which case the top row shows a fallback text.
     */
    private String mCurrentCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<CityBean> cities, String currentCity) {
        mContext = context;
        mCities = cities;
        mCurrentCity = currentCity;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    /**
     * List position of the first city under the letter, or -1 when none has it (ListView ignores
     * that selection). Other labels of the bar go to the top.
     */
    public int getLetterPosition(String letter) {
        // Null, empty, multi-character and non-letter labels all return position 0, the
        // current-city row.
        if (letter == null || letter.length() != 1 || !Character.isLetter(letter.charAt(0))) {
            return 0;
        }
        for (int i = 0; i < mCities.size(); i++) {
            // Lowercase input matches too, since both sides are uppercased.
            if (getLetter(i).equals(letter.toUpperCase())) {
                // Adds one for the current-city row: pinyins "anqing", "baoding", "beijing" make
                // "B" return 2.
                return i + 1;
            }
        }
        return -1;
    }

    private String getLetter(int cityIndex) {
        String pinyin = mCities.get(cityIndex).getPinyin();
        // A city with empty pinyin is grouped under "#".
        return TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        // With a null list only the current-city row is shown.
        return mCities == null ? 1 : mCities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the city name as a String and other positions return a CityBean, so
        // callers must check the type.
        return position == 0 ? mCurrentCity : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the ListView separate recycle pools, so a recycled view at position 0 is
        // always a location row and a city row always carries a CityViewHolder tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATION : TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_location, parent, false);
                // Only freshly inflated rows go through ScreenAdapterTools; recycled ones were
                // processed when first created.
                ScreenAdapterTools.getInstance().loadView(convertView);
            }
            TextView tvLocatedCity = convertView.findViewById(R.id.tv_located_city);
            tvLocatedCity.setText(TextUtils.isEmpty(mCurrentCity) ? "定位失败" : mCurrentCity);
            // The listener is set again on each call, replacing the one set before.
            tvLocatedCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCityClickListener != null) {
                        onCityClickListener.onLocationClick();
                    }
                }
            });
            return convertView;
        }
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder = new CityViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_letter);
            holder.llCity = convertView.findViewById(R.id.ll_city);
            holder.tvCityName = convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            // The cast holds because the separate view types keep location rows out of this
            // branch.
            holder = (CityViewHolder) convertView.getTag();
        }
        // Converts the list position back to a city index.
        final int index = position - 1;
        final String name = mCities.get(index).getName();
        holder.tvCityName.setText(name);
        // Headers need cities that share a first letter to sit next to each other: "anqing",
        // "aomen", "baoding" show A above the first, nothing above the second and B above the
        // third.
        String letter = getLetter(index);
        // The letter heads only the first city that starts with it.
        if (index == 0 || !letter.equals(getLetter(index - 1))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        // The name is captured on each bind, so a recycled row reports the city it currently
        // shows.
        holder.llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(name);
                }
            }
        });
        return convertView;
    }

    class CityViewHolder {
        TextView tvLetter;
        LinearLayout llCity;
        TextView tvCityName;
    }

    /**
     * The listener may be left unset; every click checks it for null first.
     */
    public interface OnCityClickListener {
        /**
         * Receives the displayed name, not the CityBean or its position.
         */
        void onCityClick(String name);

        void onLocationClick();
    }
}
