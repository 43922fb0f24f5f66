/*
 * Switches between order lists with a radio group, one cached fragment per tab. init applies the
 * starting tab by checking its button, which fires onCheckedChanged, which maps the button to an
 * index for showOrderFragment. That method hides every fragment already made, then adds the chosen
 * one on first use or shows it again, all in one transaction. As a result only one list is visible
 * at a time, and each list keeps its state while hidden.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.ui.fragments.SingleOrderFragment;

/**
 * My orders: five tabs (0 all, 1 to finish, 2 to serve, 3 to pay, 4 to review), the "tabPosition"
 * extra picks the first one. Each tab holds a SingleOrderFragment whose "orderState" is the tab
 * position plus 1, the order list type (1 all, and 2 to 5 as the order counts' type2 to type5).
 */
public class MyOrderActivity extends BaseOneActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_order)
    RadioGroup rgOrder;
    @BindView(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @BindView(R.id.rb_wait_finish)
    RadioButton rbWaitFinish;
    @BindView(R.id.rb_wait_service)
    RadioButton rbWaitService;
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_wait_comment)
    RadioButton rbWaitComment;

    /**
     * Indexed by tab position 0 to 4. A slot stays null until its tab is first selected.
     */
    private SingleOrderFragment[] orderFragments = new SingleOrderFragment[5];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("我的订单");
        int tabPosition = 0;
        if (getIntent() != null) {
            // Must be 0 to 4, the indices of the tabs array below; any other value throws
            // ArrayIndexOutOfBoundsException at the lookup.
            tabPosition = getIntent().getIntExtra("tabPosition", 0);
        }
        // Registered before the button is checked, so checking it runs onCheckedChanged and the
        // first fragment appears. In the reverse order nothing would show until the user taps a
        // tab.
        rgOrder.setOnCheckedChangeListener(this);
        // The array order must match the indices used in onCheckedChanged.
        RadioButton[] tabs = {rbAllOrder, rbWaitFinish, rbWaitService, rbWaitPay, rbWaitComment};
        tabs[tabPosition].setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids not listed fall through and leave the current fragment in place.
        switch (id) {
            case R.id.rb_all_order:
                showOrderFragment(0);
                break;
            case R.id.rb_wait_finish:
                showOrderFragment(1);
                break;
            case R.id.rb_wait_service:
                showOrderFragment(2);
                break;
            case R.id.rb_wait_pay:
                showOrderFragment(3);
                break;
            case R.id.rb_wait_comment:
                showOrderFragment(4);
                break;
        }
    }

    private void showOrderFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The loop also hides the fragment about to be shown; the show later in the same
        // transaction makes it visible again.
        for (SingleOrderFragment fragment : orderFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (orderFragments[position] == null) {
            orderFragments[position] = new SingleOrderFragment();
            Bundle bundle = new Bundle();
            // For example, the wait-pay button maps to position 3, so its fragment is created with
            // orderState 4.
            bundle.putInt("orderState", position + 1);
            orderFragments[position].setArguments(bundle);
            transaction.add(R.id.fl_order, orderFragments[position]);
        } else {
            transaction.show(orderFragments[position]);
        }
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
