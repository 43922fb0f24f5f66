/*
 * Shows the user's material orders in a list filtered by three radio tabs and fetches them through
 * MaterialOrderPresenter. init registers this activity as the presenter's view and requests the
 * first list. Results arrive through getAllMaterialOrderSuccess, which fills the adapter, or
 * getAllMaterialOrderFailed, which shows a toast. Changing tab, or returning with request code 100
 * and result code 101, fetches again. The second argument depends on the checked tab: 1 for all, 2
 * for handle, 3 for done. The detail callbacks of the shared view interface do nothing here.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaterialOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaterialOrderView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.adapters.MaterialOrderAdapter;

// 材料订单
public class MaterialOrderActivity extends BaseOneActivity implements RadioGroup.OnCheckedChangeListener, MaterialOrderView{
    /**
     * Created in init. Each successful fetch replaces all of its data.
     */
    private MaterialOrderAdapter materialOrderAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_material)
    RadioGroup rgMaterial;
    @BindView(R.id.rv_material_order)
    RecyclerView rvMaterialOrder;
    @BindView(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @BindView(R.id.rb_handle_order)
    RadioButton rbHandleOrder;
    @BindView(R.id.rb_done_order)
    RadioButton rbDoneOrder;
    @BindView(R.id.ll_material_order_prompt)
    LinearLayout llMaterialOrderPrompt;
    /**
     * Loading dialog that showProgress opens and hideProgress closes.
     */
    private CustomDialog customDialog;
    private MaterialOrderPresenter materialOrderPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("材料订单");
        customDialog=new CustomDialog(this,R.style.CustomDialog);
        // onCreate and attachView run before any request so the presenter has this activity to
        // report back to.
        materialOrderPresenter=new MaterialOrderPresenter(this);
        materialOrderPresenter.onCreate();
        materialOrderPresenter.attachView(this);
        // Uses the same second argument, 1, that the all-orders tab sends, so the first list
        // matches that tab.
        materialOrderPresenter.getAllMaterialOrder(1,1);

        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvMaterialOrder.setLayoutManager(manager);
        materialOrderAdapter=new MaterialOrderAdapter(this);
        rvMaterialOrder.setAdapter(materialOrderAdapter);

        //设置item的分隔线
        rvMaterialOrder.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        // From here on, every tab change triggers a reload; the first load was requested directly
        // above.
        rgMaterial.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.back, R.id.return_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.return_rule:
                //退货规则
                Intent intent=new Intent(this,LookReturnExplainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        switch (id){
            case R.id.rb_all_order:
                materialOrderPresenter.getAllMaterialOrder(1,1);
                break;
            case R.id.rb_handle_order:
                materialOrderPresenter.getAllMaterialOrder(1,2);
                break;
            case R.id.rb_done_order:
                materialOrderPresenter.getAllMaterialOrder(1,3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The reload repeats the checked tab's request; if no tab is
        // checked, nothing is fetched.
        if (requestCode == 100) {
            if (resultCode == 101) {
                if(rbAllOrder.isChecked()){
                    materialOrderPresenter.getAllMaterialOrder(1,1);
                }else if(rbHandleOrder.isChecked()){
                    materialOrderPresenter.getAllMaterialOrder(1,2);
                }else if(rbDoneOrder.isChecked()){
                    materialOrderPresenter.getAllMaterialOrder(1,3);
                }

            }
        }
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getAllMaterialOrderSuccess(MaterialOrderBean materialOrderBean) {
        // An empty list hides the RecyclerView. The adapter still receives the empty data, so it
        // keeps no stale rows.
        if(materialOrderBean.getData().size()==0){
            rvMaterialOrder.setVisibility(View.GONE);
        }else {
            rvMaterialOrder.setVisibility(View.VISIBLE);
        }
        materialOrderAdapter.setData(materialOrderBean.getData());
    }

    @Override
    public void getAllMaterialOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMaterialOrderDetailSuccess(MaterialOrderDetailBean materialOrderDetailBean) {

    }

    @Override
    public void getMaterialOrderDetailFailed(String msg) {

    }
}
