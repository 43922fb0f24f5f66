/*
 * Shows a list of address records in a RecyclerView and routes taps on each row either back to the
 * hosting Activity or to an edit screen. setData supplies the list and triggers a full rebind.
 * onBindViewHolder fills each row's text and wires two click listeners that both read mData by the
 * bound position. A row tap hands the displayed text and the record id back through setResult and
 * finishes the Activity. The edit icon opens AddNewAddressActivity with the record's fields and
 * waits for a result.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.ui.activities.AddNewAddressActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.AddressViewHolder> {

    private List<AddressListBean.DataBean> mData;
    /**
     * Held as an Activity rather than a plain Context because the listeners call setResult, finish
     * and startActivityForResult on it.
     */
    private Activity mContext;
    /**
     * Only the value "manager" is checked; any other value, including null, leaves rows tappable.
     */
    private String mType;

    public AddressManagerAdapter(Activity context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * Stores the given list reference as is and redraws every row; a null list shows zero rows.
     */
    public void setData(List<AddressListBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_manager, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddressViewHolder holder, final int position) {
        // A disabled row does not deliver taps to the listener set below, so in "manager" mode
        // tapping a row returns nothing. In both branches the default-address icon stays hidden.
        if ("manager".equals(mType)) {
            holder.ivDefaultAddress.setVisibility(View.GONE);
            holder.rlClickAddress.setClickable(false);
            holder.rlClickAddress.setEnabled(false);
        } else {
            holder.ivDefaultAddress.setVisibility(View.GONE);
            holder.rlClickAddress.setClickable(true);
            holder.rlClickAddress.setEnabled(true);
        }
        holder.rlClickAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent();
                // The returned address is the row's full displayed text, built at the end of this
                // method, not just the address field.
                resultIntent.putExtra("address", holder.tvDetailAddress.getText().toString());
                resultIntent.putExtra("id", mData.get(position).getId());
                // The hosting Activity's caller receives result code 101 with the "address" and
                // "id" extras, and the hosting Activity then closes.
                mContext.setResult(101, resultIntent);
                mContext.finish();
            }
        });

        holder.ivEditorAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddNewAddressActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("name", mData.get(position).getName());
                intent.putExtra("phone", mData.get(position).getPhone());
                intent.putExtra("address", mData.get(position).getAddress());
                intent.putExtra("detailAddress", mData.get(position).getDetailAddress());
                intent.putExtra("location", mData.get(position).getLocation());
                intent.putExtra("type","editor");
                // Request code 100 lets the hosting Activity recognise this screen's result. The
                // "type" extra marks the launch as an edit of an existing record.
                mContext.startActivityForResult(intent, 100);
            }
        });

        // Example: address "A", detail "B", name "N", phone "P" gives three lines: "A", "B" and "N
        // P", with four spaces. A null field appears as the text "null" through string
        // concatenation.
        holder.tvDetailAddress.setText(mData.get(position).getAddress() + "\n" + mData.get(position).getDetailAddress() + "\n" + mData.get(position).getName() + "    " + mData.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_click_address)
        RelativeLayout rlClickAddress;
        @BindView(R.id.iv_default_address)
        ImageView ivDefaultAddress;
        @BindView(R.id.tv_detail_address)
        TextView tvDetailAddress;
        @BindView(R.id.iv_editor_address)
        ImageView ivEditorAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
