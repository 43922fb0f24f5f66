/*
 * Lists a user's bought insurance orders, one card per MyBuyComboBean.DataBean, with title, policy
 * number, yearly price, years, date range, contact details and a declare button. The adapter holds
 * an Activity because the button starts InsuranceDeclareActivity for a result with request code
 * 100, so the result returns to that activity. setData swaps the list and redraws, and
 * OrderViewHolder gets its views from ButterKnife. The button leads on only when the tapped item
 * has isDelete 0 and status 1; otherwise a toast explains why.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceDeclareActivity;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class InsuranceOrderAdapter extends RecyclerView.Adapter<InsuranceOrderAdapter.OrderViewHolder> {

    private List<MyBuyComboBean.DataBean> mData;


    /**
     * Must be an Activity, since startActivityForResult is called on it.
     */
    private Activity mContext;

    public InsuranceOrderAdapter(Activity context) {
        mContext = context;
    }


    public void setData(List<MyBuyComboBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_order, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
        holder.btnApplyDeclare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDelete is checked before status, so an item with isDelete 1 and status 1 still
                // gets the expired message, not the declare screen.
                if (mData.get(position).getIsDelete() == 0) {
                    if (mData.get(position).getStatus() == 1) {
                        Intent intent = new Intent(mContext, InsuranceDeclareActivity.class);
                        intent.putExtra("type", "mine");
                        intent.putExtra("id", mData.get(position).getId());
                        // Request code 100 marks this launch when the result comes back to
                        // mContext's onActivityResult.
                        mContext.startActivityForResult(intent, 100);
                    } else {
                        ToastUtil.showToast("后台正在处理您的申请，请耐心等待。");
                    }
                } else {
                    ToastUtil.showToast("您的保险已过期，快去重新购买吧。");
                }
            }
        });

        // The background follows status alone: 1 gives shape_can_declare, and any other value
        // gives shape_can_declare_false; isDelete plays no part here.
        if (mData.get(position).getStatus() == 1){
            holder.btnApplyDeclare.setBackgroundResource(R.drawable.shape_can_declare);
        }else{
            holder.btnApplyDeclare.setBackgroundResource(R.drawable.shape_can_declare_false);
        }

        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.insuranceNumber.setText(mData.get(position).getInsuranceNo());
        // The price is shown per year and the count in years. For example, a unit price of 200 and
        // number 3 show "200.0元/年" and "3年".
        holder.insurancePrice.setText(mData.get(position).getUnitPrice()+"元/年");
        holder.insuranceYears.setText(mData.get(position).getNumber()+"年");
        // Start and end dates are joined with 至 between them, start first.
        holder.insuranceEndDate.setText(mData.get(position).getStartDate()+"至"+mData.get(position).getEndDate());

        holder.insuranceUserName.setText(mData.get(position).getName());
        holder.insuranceUserPhone.setText(mData.get(position).getPhone());
        // Region and detail address are joined with no separator between them.
        holder.insuranceUserAddress.setText(mData.get(position).getAddress()+mData.get(position).getDetailAddress());

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills each annotated field from its id; the fields
         * stay package-visible so the binding class can assign them.
         */
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.btn_apply_declare)
        Button btnApplyDeclare;
        @BindView(R.id.insurance_number)
        TextView insuranceNumber;
        @BindView(R.id.insurance_price)
        TextView insurancePrice;
        @BindView(R.id.insurance_years)
        TextView insuranceYears;
        @BindView(R.id.insurance_end_date)
        TextView insuranceEndDate;
        @BindView(R.id.insurance_user_name)
        TextView insuranceUserName;
        @BindView(R.id.insurance_user_phone)
        TextView insuranceUserPhone;
        @BindView(R.id.insurance_user_address)
        TextView insuranceUserAddress;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
