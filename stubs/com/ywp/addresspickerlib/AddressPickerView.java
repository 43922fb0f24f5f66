// Stand-in for com.ywp.addresspickerlib.AddressPickerView: province / city / district choice from a small region list it ships.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    /** Administrative code and name; a province code ends in 0000, a city code in 00. */
    private static final String[][] REGIONS = {
            {"110000", "北京市"}, {"110100", "北京市"}, {"110101", "东城区"}, {"110102", "西城区"},
            {"110105", "朝阳区"}, {"110108", "海淀区"},
            {"310000", "上海市"}, {"310100", "上海市"}, {"310101", "黄浦区"}, {"310104", "徐汇区"},
            {"310115", "浦东新区"},
            {"410000", "河南省"}, {"410100", "郑州市"}, {"410102", "中原区"}, {"410103", "二七区"},
            {"410105", "金水区"}, {"410300", "洛阳市"}, {"410302", "老城区"}, {"410303", "西工区"},
            {"410311", "洛龙区"},
            {"440000", "广东省"}, {"440100", "广州市"}, {"440103", "荔湾区"}, {"440104", "越秀区"},
            {"440106", "天河区"}, {"440300", "深圳市"}, {"440303", "罗湖区"}, {"440304", "福田区"},
            {"440305", "南山区"},
    };

    private final TextView[] tabs = new TextView[3];
    private final String[][] chosen = new String[3][];
    private final List<String[]> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private int level;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel == 0 || chosen[tabLevel - 1] != null) {
                        showLevel(tabLevel);
                    }
                }
            });
            bar.addView(tabs[i]);
        }
        bar.addView(new View(context), new LayoutParams(0, 1, 1));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(0xFF1E88E5);
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen[2] == null) {
                    Toast.makeText(getContext(), "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.onSureClick(chosen[0][1] + " " + chosen[1][1] + " " + chosen[2][1],
                            chosen[0][0], chosen[1][0], chosen[2][0]);
                }
            }
        });
        bar.addView(sure);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen[level] = shown.get(position);
                for (int i = level + 1; i < 3; i++) {
                    chosen[i] = null;
                }
                showLevel(Math.min(level + 1, 2));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        shown.clear();
        for (String[] region : REGIONS) {
            String code = region[0];
            boolean match;
            if (level == 0) {
                match = code.endsWith("0000");
            } else if (level == 1) {
                match = code.startsWith(chosen[0][0].substring(0, 2)) && code.endsWith("00") && !code.endsWith("0000");
            } else {
                match = code.startsWith(chosen[1][0].substring(0, 4)) && !code.endsWith("00");
            }
            if (match) {
                shown.add(region);
            }
        }
        adapter.clear();
        for (String[] region : shown) {
            adapter.add(region[1]);
        }
        for (int i = 0; i < 3; i++) {
            tabs[i].setText(chosen[i] != null ? chosen[i][1] : (i <= level ? "请选择" : ""));
            tabs[i].setTextColor(i == level ? 0xFFE53935 : 0xFF333333);
        }
    }
}
