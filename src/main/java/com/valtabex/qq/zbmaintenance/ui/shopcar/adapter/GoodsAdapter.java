/*
 * Shows goods rows with a picture, name, price and quantity, and changes the num stored in each
 * GoodsBean. A row whose num is below 1 shows only the cart icon; otherwise it shows the add and
 * subtract group with the number. Tapping the cart sets num to 1 and animates the group in. The
 * add and subtract buttons move num by one. Each bind and each tap calls notifyDataSetChanged on
 * the shared CategoryAdapter, which sums its category totals again.
 */
package com.valtabex.qq.zbmaintenance.ui.shopcar.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.shopcar.bean.GoodsBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private List<GoodsBean> mData;
    private Activity mContext;
    private CategoryAdapter categoryAdapter;
    private GlideUtil glideUtil;
    /**
     * categoryAdapter must be non-null, since every bind and click notifies it.
     */
    public GoodsAdapter(List<GoodsBean> data, Activity context,CategoryAdapter categoryAdapter) {
        mData = data;
        mContext = context;
        this.categoryAdapter=categoryAdapter;
        // One GlideUtil is shared by all rows and attached to each row's image view in turn.
        glideUtil = new GlideUtil();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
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
        GViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_goods, parent, false);
            holder = new GViewHolder();
            holder.itemMaterialAdd = convertView.findViewById(R.id.item_material_add);
            holder.itemMaterialDelete = convertView.findViewById(R.id.item_material_delete);
            holder.ivMaterialPic = convertView.findViewById(R.id.iv_material_pic);
            holder.ivShopCar = convertView.findViewById(R.id.iv_shop_car);
            holder.tvMaterialName = convertView.findViewById(R.id.tv_material_name);
            holder.tvGoodsPrice = convertView.findViewById(R.id.tv_goods_price);
            holder.itemMaterialNum = convertView.findViewById(R.id.item_material_num);
            holder.llAddJian=convertView.findViewById(R.id.ll_add_jian);
            convertView.setTag(holder);
        } else {
            holder = (GViewHolder) convertView.getTag();
        }
        holder.tvMaterialName.setText(mData.get(position).getTitle());
        // The price is shown after the ￥ sign, exactly as getPrice() returns it.
        holder.tvGoodsPrice.setText("￥"+mData.get(position).getPrice());
        holder.itemMaterialNum.setText(mData.get(position).getNum()+"");
        glideUtil.attach(holder.ivMaterialPic).injectImageWithNull(mData.get(position).getIcon());
        // Any num below 1, including a negative one, shows the cart icon.
        if (mData.get(position).getNum()<1){
            holder.llAddJian.setVisibility(View.GONE);
            holder.ivShopCar.setVisibility(View.VISIBLE);
            categoryAdapter.notifyDataSetChanged();
        }else {
            holder.llAddJian.setVisibility(View.VISIBLE);
            holder.ivShopCar.setVisibility(View.GONE);
            categoryAdapter.notifyDataSetChanged();
        }

        // The listeners below are set again on every bind. A recycled row's buttons therefore act
        // on the current position, and the listeners use this holder.
        final GViewHolder finalHolder = holder;
        holder.ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {        //商品的加操作
                // count starts at 0 and the pre-increment makes it 1, so the branch is always
                // taken. The tap stores 1 whatever num was before.
                int count = 0;
                if (++count>0){
                    finalHolder.ivShopCar.setVisibility(View.GONE);
                    finalHolder.llAddJian.setVisibility(View.VISIBLE);
                    finalHolder.llAddJian.setAnimation(getShowAnimation());

                }
                mData.get(position).setNum(count);
                finalHolder.itemMaterialNum.setText(count+"");
                categoryAdapter.notifyDataSetChanged();
                int[] loc = new int[2];
                finalHolder.ivShopCar.getLocationInWindow(loc);
                // Logs the cart icon's window x, then y, under the tag "fyg".
                for (int i = 0; i < loc.length; i++) {
                    Log.i("fyg", String.valueOf(loc[i]));
                }
                int[] startLocation = new int[2];// 存放动画开始的坐标
                v.getLocationInWindow(startLocation);
                ImageView ball = new ImageView(mContext);
                ball.setImageResource(R.mipmap.gouwuche_small);
            }
        });
        holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {        //商品的加操作
                // Raises the stored quantity by one and shows it in the row's number.
                int count = mData.get(position).getNum();
                // Example: a stored num of 2 becomes 3, and "3" is shown.
                mData.get(position).setNum(++count);
                finalHolder.itemMaterialNum.setText(count+"");
                categoryAdapter.notifyDataSetChanged();
                int[] loc = new int[2];
                finalHolder.ivShopCar.getLocationInWindow(loc);
                for (int i = 0; i < loc.length; i++) {
                    Log.i("fyg", String.valueOf(loc[i]));
                }
                int[] startLocation = new int[2];// 存放动画开始的坐标
                v.getLocationInWindow(startLocation);
                ImageView ball = new ImageView(mContext);
                ball.setImageResource(R.mipmap.gouwuche_small);
            }
        });
        finalHolder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {        //商品的减操作
            @Override
            public void onClick(View view) {
                // Lowers the stored quantity by one. When count < 2, that is when the quantity
                // reaches 0, the controls are swapped back to the cart icon.
                int count = mData.get(position).getNum();
                if (count<2){
                    // The hide animation is attached just before the group is set to GONE.
                    finalHolder.llAddJian.setAnimation(getHiddenAnimation());
                    finalHolder.llAddJian.setVisibility(View.GONE);
                    finalHolder.ivShopCar.setVisibility(View.VISIBLE);
                }
                // Example: num 3 is stored and shown as 2, and the controls stay. With num 1 the
                // stored value is 0 and the cart icon shows again.
                mData.get(position).setNum(--count);
                finalHolder.itemMaterialNum.setText(count+"");
                categoryAdapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Over 500 ms the group turns 720 degrees about its centre, slides in from two of its own
     * widths to the right, and fades from 0 to full alpha. AnimationSet(true) gives all three
     * parts one shared interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        set.addAnimation(alphaAnimation);

        set.setDuration(500);
        return set;
    }

    /**
     * The reverse of getShowAnimation: the group turns 720 degrees, slides two of its own widths
     * to the right, and fades to 0, over 500 ms.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        set.addAnimation(alphaAnimation);

        set.setDuration(500);
        return set;
    }

    /**
     * Created once for each inflated row and stored in the view tag, so recycled rows skip
     * findViewById.
     */
    class GViewHolder {
        ImageView ivMaterialPic;
        ImageView ivShopCar;
        TextView tvMaterialName;
        TextView tvGoodsPrice;
        LinearLayout llAddJian;

        ImageView itemMaterialAdd;//加操作
        TextView itemMaterialNum;//显示数字

        ImageView itemMaterialDelete;//减操作
    }
}
