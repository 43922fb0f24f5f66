/*
 * Shows the user's purchased combos in a RecyclerView, one item_my_combo row per entry, and lets
 * the user start a declaration from a row. The host hands in the list through setData, which
 * replaces the reference and redraws everything. onBindViewHolder fills the nine views that
 * OrderViewHolder binds with ButterKnife and wires the declare button. The context is kept as an
 * Activity because the button launches MComboDeclareActivity with startActivityForResult, so the
 * result returns to that Activity's onActivityResult under request code 100.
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
import com.valtabex.qq.zbmaintenance.ui.activities.MComboDeclareActivity;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class MyMComboAdapter extends RecyclerView.Adapter<MyMComboAdapter.OrderViewHolder> {

  private Activity mContext;//上下文
  private List<MyBuyComboBean.DataBean> mData;//订单数据源


  public MyMComboAdapter(Activity context) {
    mContext = context;
  }

  /**
   * The list is stored by reference, not copied; a null list gives zero rows.
   */
  public void setData(List<MyBuyComboBean.DataBean> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    //加载布局文件item_my_combo
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_my_combo, viewGroup, false);
    ScreenAdapterTools.getInstance().loadView(view);
    return new OrderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull OrderViewHolder holder, final int position) {
    /**
     * 申报点击事件
     */
    holder.btnApplyDeclare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The click reads the row through the position captured at bind time. A row whose isDelete
        // is not 0 only gets the expired-combo toast. Otherwise status 1 opens the declare screen
        // with the row id and type "mine", and any other status shows a please-wait toast.
        if (mData.get(position).getIsDelete()==0){
          if (mData.get(position).getStatus()==1){
            Intent intent = new Intent(mContext, MComboDeclareActivity.class);
            intent.putExtra("id", mData.get(position).getId());
            intent.putExtra("type", "mine");
            mContext.startActivityForResult(intent, 100);
          }else{
            ToastUtil.showToast("后台正在处理您的申请，请耐心等待。");
          }
        }else{
          ToastUtil.showToast("您的套餐已过期，快去重新购买吧。");
        }
      }
    });
    // The button background follows status alone: 1 gives shape_can_declare and anything else
    // gives shape_can_declare_false. isDelete is checked only when the button is clicked.
    if (mData.get(position).getStatus() == 1) {
      holder.btnApplyDeclare.setBackgroundResource(R.drawable.shape_can_declare);
    } else {
      holder.btnApplyDeclare.setBackgroundResource(R.drawable.shape_can_declare_false);
    }
    //设置数据
    holder.comboTitle.setText(mData.get(position).getTitle());
    holder.comboNumber.setText(mData.get(position).getOrderNo());
    // The unit price is shown per year and the number field is shown as years, e.g. 300 and 2 give
    // "300.0元/年" and "2年".
    holder.comboPrice.setText(mData.get(position).getUnitPrice() + "元/年");
    holder.comboYears.setText(mData.get(position).getNumber() + "年");
    // The date field shows start and end joined by 至, with no spaces.
    holder.comboEndDate.setText(mData.get(position).getStartDate() + "至" + mData.get(position).getEndDate());
    holder.comboUserName.setText(mData.get(position).getName());
    holder.comboUserPhone.setText(mData.get(position).getPhone());
    // The address is the region part followed directly by the detail part, with no separator.
    holder.comboUserAddress.setText(mData.get(position).getAddress() + mData.get(position).getDetailAddress());
  }

  @Override
  public int getItemCount() {
    //判断数据为空则为0，否则为订单数据源中的值大小
    return mData == null ? 0 : mData.size();
  }


  public class OrderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.combo_title)
    TextView comboTitle;
    @BindView(R.id.btn_apply_declare)
    Button btnApplyDeclare;
    @BindView(R.id.combo_number)
    TextView comboNumber;
    @BindView(R.id.combo_price)
    TextView comboPrice;
    @BindView(R.id.combo_years)
    TextView comboYears;
    @BindView(R.id.combo_end_date)
    TextView comboEndDate;
    @BindView(R.id.combo_user_name)
    TextView comboUserName;
    @BindView(R.id.combo_user_phone)
    TextView comboUserPhone;
    @BindView(R.id.combo_user_address)
    TextView comboUserAddress;


    public OrderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);//控件绑定
    }

  }
}
